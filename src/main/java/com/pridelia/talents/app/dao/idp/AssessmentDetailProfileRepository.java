/*
 * Stores assessment detail profiles and can find rows that would duplicate a given row's
 * competency within an assessment.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.AssessmentDetailProfileEntity;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface AssessmentDetailProfileRepository extends JpaRepository<AssessmentDetailProfileEntity, Long>{
	/**
	 * A match means another row, one with a different id, already links this assessment to this
	 * competency. With a null id nothing matches.
	 */
	@Query("Select adw from AssessmentDetailProfileEntity adw where adw.assessmentId= :assessmentId"
			+ " and adw.idpCompetencyId= :idpCompetencyId "
			+ " and adw.id!= :id ")
	List<AssessmentDetailProfileEntity> findDuplicateData(
			@Param("id") Long id,
			@Param("assessmentId") Long assessmentId, 
			@Param("idpCompetencyId") Long idpCompetencyId
			);
}
