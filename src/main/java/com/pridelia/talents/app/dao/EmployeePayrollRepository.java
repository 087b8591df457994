/*
 * Reads EmployeePayroll records for a person, either by employee id through that employee's
 * Employment rows or directly by employment id. Each lookup comes in two flavours: the record with
 * the highest id, or the record with the latest endDate.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.dto.EmployeePayrollDTO;
import com.pridelia.talents.app.model.hr.EmployeePayroll;

import java.util.Optional;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface EmployeePayrollRepository extends PagingAndSortingRepository<EmployeePayroll,Long> {
    /**
     * Takes the highest payroll id across all of the employee's employments and wraps it in the
     * DTO.
     */
    @Query("Select new com.pridelia.talents.app.dto.EmployeePayrollDTO(py) from EmployeePayroll py WHERE py.id=(select max(py2.id) from EmployeePayroll py2 where py2.employmentId IN (select empl.id from Employment empl where empl.employeeId=:employeeId))")
    Optional<EmployeePayrollDTO> findByEmployeeId(@Param("employeeId")Long employeeId);
    /**
     * The employment subquery is compared with =, so the employee must have at most one employment
     * row. Ties on the maximum endDate return several rows and make this single-result call fail.
     */
    @Query("Select new com.pridelia.talents.app.dto.EmployeePayrollDTO(py) from EmployeePayroll py WHERE py.employmentId=(select empl.id from Employment empl where empl.employeeId=:employeeId) " +
            "AND py.endDate=(SELECT MAX(endDate) from EmployeePayroll py2 where py2.employmentId=py.employmentId)")
    Optional<EmployeePayrollDTO> findLatestByEmployeeId(@Param("employeeId")Long employeeId);
    /**
     * The Java parameter is named employeeId but is bound as employmentId. The result is that
     * employment's payroll with the highest id.
     */
    @Query("Select py from EmployeePayroll py WHERE py.id=(select max(py2.id) from EmployeePayroll py2 where py2.employmentId=:employmentId)")
    Optional<EmployeePayroll> findByEmploymentId(@Param("employmentId") Long employeeId);
    /**
     * Picks the record with the latest endDate. Ties on that date make this single-result call
     * fail.
     */
    @Query("Select py from EmployeePayroll py WHERE py.employmentId=:employmentId " +
            "AND py.endDate=(SELECT MAX(endDate) from EmployeePayroll py2 where py2.employmentId=py.employmentId)")
    Optional<EmployeePayroll> findLatestByEmploymentId(@Param("employmentId")Long employeeId);
}
