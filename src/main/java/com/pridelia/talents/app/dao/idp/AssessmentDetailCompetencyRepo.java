/*
 * Pages through the competency rows of assessment detail weights, filtered by assessment or by
 * detail weight. It also finds rows that would duplicate a given one, for checks made before
 * saving.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.AssessmentDetailWeightCompetencyEntity;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface AssessmentDetailCompetencyRepo extends PagingAndSortingRepository<AssessmentDetailWeightCompetencyEntity, Long>{
	/**
	 * The Pageable sets the page size, page number and sort of the rows for one assessment.
	 */
	@Query("Select adw from AssessmentDetailWeightCompetencyEntity adw where adw.assessmentId= :assessmentId")
	Page<AssessmentDetailWeightCompetencyEntity> findByAssessId(@Param("assessmentId") Long assessmentId, Pageable pageable);
	
	/**
	 * Same paging as the assessment lookup, but filtered by the detail weight the rows belong to.
	 */
	@Query("Select adw from AssessmentDetailWeightCompetencyEntity adw where adw.assessmentDtlWeightId= :assessmentDtlWeightId")
	Page<AssessmentDetailWeightCompetencyEntity> findByAssessDtWId(@Param("assessmentDtlWeightId") Long assessmentDtlWeightId, Pageable pageable);
	
	/**
	 * Finds other rows with the same assessment, detail weight and competency. Passing the saved
	 * row's id leaves that row out, so an update does not match itself. A null id makes the
	 * inequality unknown in SQL, so no row matches.
	 */
	@Query("Select adw from AssessmentDetailWeightCompetencyEntity adw where adw.assessmentId= :assessmentId and adw.assessmentDtlWeightId= :assessmentDtlWeightId "
			+ " and adw.idpCompetencyId= :idpCompetencyId "
			+ " and adw.id!= :id ")
	List<AssessmentDetailWeightCompetencyEntity> findDuplicateData(
			@Param("id") Long id
			,@Param("assessmentId") Long assessmentId
			,@Param("idpCompetencyId") Long idpCompetencyId
			,@Param("assessmentDtlWeightId") Long assessmentDtlWeightId
			);
}
