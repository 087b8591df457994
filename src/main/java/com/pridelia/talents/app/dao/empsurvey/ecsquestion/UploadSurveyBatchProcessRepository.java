/*
 * Spring Data repository for upload batch process records that changes a batch's status by id and
 * lists batches with their employment and employee rows.
 */
package com.pridelia.talents.app.dao.empsurvey.ecsquestion;

import com.pridelia.talents.app.model.empsurvey.ecsquestion.UploadSurveyBatchProcess;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

public interface UploadSurveyBatchProcessRepository extends JpaRepository<UploadSurveyBatchProcess, Long>{
	
	/**
	 * The bulk update writes directly to the table, so an instance already loaded in the
	 * persistence context keeps its old status.
	 */
	@Transactional
	@Modifying
	@Query("UPDATE UploadSurveyBatchProcess SET status=:status WHERE id=:jobId")
	public void updateStatus(@Param("jobId") Long jobId, 
			@Param("status") String status);
	
	List<UploadSurveyBatchProcess> findAll();
	
	/**
	 * Each array holds the batch, its Employment and its Employee, and the left joins leave the
	 * last two null when nothing matches.
	 */
	@Query("SELECT usbp, empt, emp FROM UploadSurveyBatchProcess usbp "
            + "LEFT JOIN Employment empt ON empt.id = usbp.employmentId "
            + "LEFT JOIN Employee emp ON emp.id = empt.employeeId")
    List<Object[]> findAllWithEmpNoAndEmpName();
}
