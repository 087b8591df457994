/*
 * Basic JPA create, read, update and delete access to individual development plan detail rows.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.IndividuDevPlanDtlEntity;

import org.springframework.data.jpa.repository.JpaRepository;

public interface IndividuDevPlanDtlRepository extends JpaRepository<IndividuDevPlanDtlEntity, Long> {
	
}
