/*
 * Writes IDP performance results through a native SQL insert instead of saving a PerformanceModel
 * entity.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.idp.PerformanceModel;

import java.util.Date;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

public interface IdpPerformanceRepository extends JpaRepository<PerformanceModel,Long> {

	/**
	 * The native insert writes straight to the idp_performance table, so no entity is created or
	 * returned and the caller does not get the generated key. The caller must supply every audit
	 * field, because the statement fills none of them itself.
	 */
	@Transactional
	@Modifying
	@Query(value = "INSERT INTO idp_performance (employee_no, periode, result, status, created_by, created_date, modified_by, modified_date) VALUES (:employeeNo, :periode, :result, :status, :createdBy, :createdDate, :modifiedBy, :modifiedDate)", nativeQuery = true)
	void insertIdpPerformance(
		@Param("employeeNo") String employeeNo,
		@Param("periode") String periode,
		@Param("result") String result,
		@Param("status") int status,
		@Param("createdBy") String createdBy,
		@Param("createdDate") Date createdDate,
		@Param("modifiedBy") String modifiedBy,
		@Param("modifiedDate") Date modifiedDate
	);

}
