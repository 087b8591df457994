/*
 * Stores assessment weights and finds the single weight set for a position level.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.AssessmentWeightEntity;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface AssessmentWeightRepository extends JpaRepository<AssessmentWeightEntity, Long> {
	
	/**
	 * Returns null when no weight has this position level, and throws when more than one does.
	 */
	AssessmentWeightEntity findByPositionLevelId(long positionLevelId);
	
}
