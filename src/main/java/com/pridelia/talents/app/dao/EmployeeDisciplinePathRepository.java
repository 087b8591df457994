/*
 * Reads EmployeeDisciplinePath records through paging repository methods, plus one query that
 * starts from an employee discipline by its id.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.EmployeeDisciplinePath;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface EmployeeDisciplinePathRepository extends PagingAndSortingRepository<EmployeeDisciplinePath, Long> {

    /**
     * The left join begins at EmployeeDiscipline, so a discipline with no path row still produces
     * a row, with empdp null.
     */
    @Query("select empdp, a.disciplineId from EmployeeDiscipline a left join EmployeeDisciplinePath empdp on empdp.employeeDisciplineId = a.id  where a.id = :employeeDisciplineId")
    EmployeeDisciplinePath findDocumentByEmployeeDisciplineId(@Param("employeeDisciplineId") Long employeeDisciplineId);
}
