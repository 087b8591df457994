/*
 * Basic JPA create, read, update and delete access to coach and counsel PIC rows.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.CoachCounselPICEntity;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CoachCounselPICRepository extends JpaRepository<CoachCounselPICEntity, Long> {
	
}
