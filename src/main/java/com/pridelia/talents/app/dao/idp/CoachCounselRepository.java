/*
 * Basic JPA create, read, update and delete access to coach and counsel records.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.CoachCounselEntity;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CoachCounselRepository extends JpaRepository<CoachCounselEntity, Long>{
	
}
