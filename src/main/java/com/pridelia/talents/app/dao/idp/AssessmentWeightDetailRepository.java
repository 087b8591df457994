/*
 * Stores assessment weight details and lists the details of one assessment weight.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.AssessmentWeightDetailEntity;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface AssessmentWeightDetailRepository extends JpaRepository<AssessmentWeightDetailEntity, Long> {
	List<AssessmentWeightDetailEntity> findByAssessmentWeightId(Long assessmentWeightId);
}
