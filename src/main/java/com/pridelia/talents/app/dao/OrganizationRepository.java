/*
 * Spring Data repository for Organization rows keyed by Long, adding two paged name searches to
 * the inherited paging and sorting methods.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.Organization;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface OrganizationRepository extends PagingAndSortingRepository<Organization, Long> {

	/**
	 * The name is bound to LIKE as given, so any % wildcards must come from the caller, and
	 * without them the match is exact. The countQuery supplies the page total.
	 */
	@Query(value = "SELECT o FROM Organization o WHERE o.name LIKE :name ORDER BY o.name",
			countQuery = "SELECT COUNT(o) FROM Organization o WHERE o.name LIKE :name")
	Page<Organization> findByNameContainsOrderByName(@Param("name") String name, Pageable pageable);

	/**
	 * Keeps only organizations that have at least one Position whose startDate to endDate range
	 * includes today, inclusive at both ends. Under SQL null rules, a position with a null start
	 * or end date never counts.
	 */
	@Query(value = "SELECT o FROM Organization o WHERE o.name LIKE :name "
			+ "AND EXISTS (SELECT 1 FROM Position p WHERE p.organizationId = o.id "
			+ "AND current_date BETWEEN p.startDate AND p.endDate) ORDER BY o.name",
			countQuery = "SELECT COUNT(o) FROM Organization o WHERE o.name LIKE :name "
					+ "AND EXISTS (SELECT 1 FROM Position p WHERE p.organizationId = o.id "
					+ "AND current_date BETWEEN p.startDate AND p.endDate)")
	Page<Organization> findOrganizationForReport(@Param("name") String name, Pageable pageable);
}
