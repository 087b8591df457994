/*
 * Basic JPA create, read, update and delete access to assessment detail weight competency rows.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.AssessmentDetailWeightCompetencyEntity;

import org.springframework.data.jpa.repository.JpaRepository;

public interface AssessmentDetailCompetencyRepository extends JpaRepository<AssessmentDetailWeightCompetencyEntity, Long> {

}
