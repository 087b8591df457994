/*
 * Looks up Employee entities by name pattern, by the name column of their employment, by office
 * mail, by id list or by employment id. One lookup fetches an employee's employment, payroll and
 * selected bank in a single query and returns a profile projection.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.Employee;
import com.pridelia.talents.app.projection.hr.employee.EmployeeProfileProj;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface EmployeeRepository extends PagingAndSortingRepository<Employee,Long> {
    /**
     * Case-insensitive match on first or last name with one shared pattern, so the caller adds
     * wildcards, for example "%ann%".
     */
    @Query("select p from Employee p where UPPER(p.firstName) like UPPER(?1) or UPPER(p.lastName) like UPPER(?1)")
    List<Employee> search(String name);

    /**
     * Native query that matches on the employment row's name column. The SpEL ?#{#pageable}
     * appends the paging clause, and ordering by employee id keeps pages stable.
     */
    @Query(value = "select hr_employee.* from hr_employee join hr_employment on hr_employee.id = hr_employment.employee_id where" +
            " hr_employment.name = :npk ORDER BY hr_employee.id ?#{#pageable}",
            nativeQuery = true)
    List<Employee> findByNpk(@Param("npk") String npk, Pageable pageable);

    /**
     * The return type is not Optional, so this gives null when no employee has that office mail.
     */
    @Query
    Employee findByOfficeMail(String email);

    @Query
    List<Employee> findByIdIn(List<Long> ids);

    /**
     * Fetch joins load employment, its payroll and the selected bank together with the employee.
     * Left joins keep an employee who lacks any of them.
     */
    @Query("SELECT e FROM Employee e " +
            "Left Join fetch e.employment empl " +
            "left join fetch empl.employeePayroll ep " +
            "LEFT JOIN fetch ep.selectedBank " +
            "WHERE e.id=:id")
    Optional<EmployeeProfileProj> findByIdFetch(@Param("id") Long id);

    /**
     * Starts from the employment row and left-joins its employee, so at most the one employee of
     * that employment is returned. The id arrives as a String.
     */
    @Query(value = "SELECT e.* FROM hr_employment m LEFT JOIN hr_employee e ON m.employee_id = e.id" +
            " WHERE m.id = :employmentid ORDER BY e.id ",
            nativeQuery = true)
    List<Employee> findByEmploymentId(@Param("employmentid") String employmentId);


}
