/*
 * Stores assessment position level details and can delete every detail of one assessment at once.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.AssessmentDetailPositionLevelEntity;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

public interface AssessmentDetailPositionLevelRepository extends JpaRepository<AssessmentDetailPositionLevelEntity, Long> {

	/**
	 * A bulk delete runs in its own transaction and removes every row of the assessment without
	 * loading them, so entity lifecycle callbacks do not run.
	 */
	@Modifying
	@Transactional
	@Query("DELETE FROM AssessmentDetailPositionLevelEntity Where assessment_id= :assessmentId")
	void deleteByAssessmentId(@Param("assessmentId") Long assessmentId);
}
