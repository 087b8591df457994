/*
 * Splits headcount by gender and employment status. One query reads live Employee records hired on
 * or after a date and recognises eight fixed status values. The other reads the ReportDemography
 * rows of one periode and groups them by whatever employeeType text they hold.
 */
package com.pridelia.talents.app.dao.report.demography;

import com.pridelia.talents.app.model.hr.Employee;
import com.pridelia.talents.app.model.report.demography.ReportDemography;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface VwGenderStatusRepository extends PagingAndSortingRepository<ReportDemography, Long> {
    /**
     * The inner CASE yields 1 only for the eight listed statuses, and the outer one yields it only
     * for gender 'Female' or 'Male', so an employee counts in a column only when both match; any
     * other gender is counted nowhere. The status column and the GROUP BY use the same CASE, which
     * maps each listed status to itself and every other value, including a missing assignment, to
     * null. All those rows therefore share one null group, whose sums are null. Each row is an
     * Object[] of female, male and status.
     */
    @Query("SELECT " +
            "SUM(case when e.gender = 'Female' then (case when ha.employeeStatus = 'Permanent' then 1 when ha.employeeStatus = 'Contract 1' then 1 when ha.employeeStatus = 'Contract 2' then 1 when ha.employeeStatus = 'Contract' then 1 when ha.employeeStatus = 'Out Source Head Count' then 1 when ha.employeeStatus = 'Out Source Non Head Count' then 1 when ha.employeeStatus = 'Probation' then 1 when ha.employeeStatus = 'Trainee' then 1 end) end) as female, " +
            "SUM(case when e.gender = 'Male' then (case when ha.employeeStatus = 'Permanent' then 1 when ha.employeeStatus = 'Contract 1' then 1 when ha.employeeStatus = 'Contract 2' then 1 when ha.employeeStatus = 'Contract' then 1 when ha.employeeStatus = 'Out Source Head Count' then 1 when ha.employeeStatus = 'Out Source Non Head Count' then 1 when ha.employeeStatus = 'Probation' then 1 when ha.employeeStatus = 'Trainee' then 1 end) end) as male, " +
            "case when ha.employeeStatus = 'Permanent' then 'Permanent' when ha.employeeStatus = 'Contract 1' then 'Contract 1' when ha.employeeStatus = 'Contract 2' then 'Contract 2' when ha.employeeStatus = 'Contract' then 'Contract' when ha.employeeStatus = 'Out Source Head Count' then 'Out Source Head Count' when ha.employeeStatus = 'Out Source Non Head Count' then 'Out Source Non Head Count' when ha.employeeStatus = 'Probation' then 'Probation' when ha.employeeStatus = 'Trainee' then 'Trainee' end as status " +
            "from Employee e " +
            "LEFT JOIN HREmployment he ON he.employeeId = e.id " +
            "LEFT JOIN HRAssignment ha ON ha.employmentId = he.id " +
            "WHERE e.hireDate >= :date " +
            "GROUP BY case when ha.employeeStatus = 'Permanent' then 'Permanent' when ha.employeeStatus = 'Contract 1' then 'Contract 1' when ha.employeeStatus = 'Contract 2' then 'Contract 2' when ha.employeeStatus = 'Contract' then 'Contract' when ha.employeeStatus = 'Out Source Head Count' then 'Out Source Head Count' when ha.employeeStatus = 'Out Source Non Head Count' then 'Out Source Non Head Count' when ha.employeeStatus = 'Probation' then 'Probation' when ha.employeeStatus = 'Trainee' then 'Trainee' end")
    List findAllViewGenderStatus(@Param("date") Date date);

    /**
     * Each row is an Object[] holding the count of report rows and their employeeType, and rows
     * with a null employeeType form their own group.
     */
    @Query("SELECT COUNT(rd.id), rd.employeeType FROM ReportDemography rd WHERE rd.periode = :periode GROUP BY rd.employeeType")
    List findAllSUMStatus(@Param("periode") String periode);
}
