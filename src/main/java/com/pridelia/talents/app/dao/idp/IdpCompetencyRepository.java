/*
 * Pages through IDP competencies filtered by name.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.IdpCompetency;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface IdpCompetencyRepository  extends PagingAndSortingRepository<IdpCompetency, Long> {

	/**
	 * Uses equality, not LIKE, so only competencies whose name matches exactly are returned.
	 */
	@Query("select idc from IdpCompetency idc where idc.name = :name ")
	Page<IdpCompetency> findByCNameCustom(Pageable pageable, @Param(value="name") String name);
}
