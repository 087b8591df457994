/*
 * Paging repository for WorkExperience rows owned by an employee.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.WorkExperience;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface WorkExperienceRepository extends PagingAndSortingRepository<WorkExperience, Long> {

    /**
     * Converts a string id before delegating, so a null id stays null. A non-numeric string throws
     * NumberFormatException.
     */
    default WorkExperience findByIdAndEmployeeId(String id, Long employeeId) {
        return findByIdAndEmployeeId(id == null ? null : Long.valueOf(id), employeeId);
    }

    /**
     * Matches only when the record belongs to the given employee. It returns null otherwise.
     */
    WorkExperience findByIdAndEmployeeId(Long id, Long employeeId);

    List<WorkExperience> findByEmployeeId(Long employeeId);
}
