/*
 * Basic JPA access to IDP schedule rows, where findAll returns them all as a List.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.idp.IDPScheduled;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface IDPScheduledRepository extends JpaRepository<IDPScheduled, Long>{
	List<IDPScheduled> findAll();

}
