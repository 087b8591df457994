/*
 * Basic JPA create, read, update and delete access to individual development plans.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.IndividuDevPlanEntity;

import org.springframework.data.jpa.repository.JpaRepository;

public interface IndividuDevPlanRepository extends JpaRepository<IndividuDevPlanEntity, Long> {
	
}
