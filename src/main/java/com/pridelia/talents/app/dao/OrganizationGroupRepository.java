/*
 * Pages and looks up organization groups by name, and finds an employee's group through their
 * current primary assignment.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.OrganizationGroup;
import com.pridelia.talents.app.model.hrnew.HROrganizationGroup;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface OrganizationGroupRepository extends PagingAndSortingRepository<OrganizationGroup, Long>{
	Page<OrganizationGroup> findByNameContains(String name, Pageable pageable);

	Optional<OrganizationGroup> findByName(String value);
	
	/**
	 * Walks from the employment to the primary assignment whose dates cover today, then to its
	 * position, organization and organization group, comparing the argument with the employment's
	 * name field. The result is an HROrganizationGroup, not this repository's entity. Two primary
	 * assignments in force today make the Optional lookup throw.
	 */
	@Query("select hog from HREmployment he join HRAssignment ha on he.id = ha.employmentId and current_date between ha.startDate and ha.endDate and ha.primaryFlag = true "
			+ "join HRPosition hp on ha.positionId = hp.id join HROrganization ho on hp.organizationId = ho.id join HROrganizationGroup hog on ho.organizationGroupId = hog.id "
			+ "where he.name = :employeeNo ")
	Optional<HROrganizationGroup> findByEmployeeNo(@Param("employeeNo") String currentUser);
	
}
