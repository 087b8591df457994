/*
 * Basic JPA access to assessments, where findAll returns every assessment as a List.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.AssessmentEntity;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface AssessmentRepository extends JpaRepository<AssessmentEntity, Long>{
	
	List<AssessmentEntity> findAll();

}
