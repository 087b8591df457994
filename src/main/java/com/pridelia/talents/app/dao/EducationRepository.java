/*
 * Spring Data builds these queries from the method names, giving paged, sorted Education storage
 * plus lookups limited to one employee.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.Education;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface EducationRepository extends PagingAndSortingRepository<Education, Long> {
    /**
     * Returns null unless a row matches both ids.
     */
    Education findByIdAndEmployeeId(Long id,Long employeeId);

    /**
     * The id argument is matched against the employee id.
     */
    List<Education> findByEmployeeId(Long id);
}
