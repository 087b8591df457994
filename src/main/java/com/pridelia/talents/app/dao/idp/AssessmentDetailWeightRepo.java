/*
 * Pages through assessment detail weight rows filtered by assessment.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.AssessmentDetailWeightEntity;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface AssessmentDetailWeightRepo extends PagingAndSortingRepository<AssessmentDetailWeightEntity, Long>{
	/**
	 * The Pageable sets the page size, page number and sort of the rows for the given assessment.
	 */
	@Query("Select adw from AssessmentDetailWeightEntity adw where adw.assessmentId= :assessmentId")
	Page<AssessmentDetailWeightEntity> findByAssessId(@Param("assessmentId") Long assessmentId, Pageable pageable);
}
