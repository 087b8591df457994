/*
 * Paging and sorting repository for Regional rows keyed by Long, plus lookup by exact name.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.Regional;

import java.util.Optional;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface RegionalRepository extends PagingAndSortingRepository<Regional, Long> {

	/**
	 * Gives an empty Optional when no name matches.
	 */
	Optional<Regional> findByName(String name);
}
