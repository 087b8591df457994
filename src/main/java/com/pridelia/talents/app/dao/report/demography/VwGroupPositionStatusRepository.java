/*
 * Counts assignments per position group. One query breaks the count down by eight employment
 * statuses for staff hired on or after a date. The other gives a single total per group for staff
 * hired within a date range. Both queries reach the group name through Position, MPP and
 * PositionGroup, so a row that is unlinked at any step lands in a group with a null name.
 */
package com.pridelia.talents.app.dao.report.demography;

import com.pridelia.talents.app.model.hr.Employee;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface VwGroupPositionStatusRepository extends PagingAndSortingRepository<Employee, Long> {
    /**
     * Because the query starts from HRAssignment, the hireDate condition on the left-joined
     * Employee drops assignments with no employee, since a null date fails the comparison. A
     * status column with no matching rows in a group sums to null. Rows are ordered by group name
     * ascending.
     */
    @Query("SELECT " +
            "SUM(CASE WHEN ha.employeeStatus = 'Permanent' THEN 1 END) AS Permanent, " +
            "SUM(CASE WHEN ha.employeeStatus = 'Contract 1' THEN 1 END) AS Contract_1, " +
            "SUM(CASE WHEN ha.employeeStatus = 'Contract 2' THEN 1 END) AS Contract_2, " +
            "SUM(CASE WHEN ha.employeeStatus = 'Contract' THEN 1 END) AS Contract, " +

            "SUM(CASE WHEN ha.employeeStatus = 'Out Source Head Count' THEN 1 END) AS OS_HEAD, " +
            "SUM(CASE WHEN ha.employeeStatus = 'Out Source Non Head Count' THEN 1 END) AS OS_NON_HEAD, " +
            "SUM(CASE WHEN ha.employeeStatus = 'Probation' THEN 1 END) AS Probation, " +
            "SUM(CASE WHEN ha.employeeStatus = 'Trainee' THEN 1 END) AS Trainee, " +
            "pg.name " +
            "FROM HRAssignment ha " +
            "LEFT JOIN Position p ON p.id = ha.positionId " +
            "LEFT JOIN MPP m ON m.id = p.mppId " +
            "LEFT JOIN PositionGroup pg ON pg.id = m.positionGroupId " +
            "LEFT JOIN HREmployment het ON het.id = ha.employmentId " +
            "LEFT JOIN Employee he ON he.id = het.employeeId " +
            "WHERE he.hireDate >= :date " +
            "GROUP BY pg.name " +
            "ORDER BY pg.name ASC")
    List findAllViewPositionStatus(@Param("date") Date now);

    /**
     * Both date bounds are inclusive. COUNT(m.positionGroupId) counts only rows whose MPP has a
     * positionGroupId, so employees with no such link add 0 even to the null-named group.
     */
    @Query("SELECT COUNT(m.positionGroupId), pg.name FROM Employee e LEFT JOIN HREmployment het ON het.employeeId = e.id LEFT JOIN HRAssignment ha ON ha.employmentId = het.id LEFT JOIN Position p ON p.id = ha.positionId LEFT JOIN MPP m ON m.id = p.mppId LEFT JOIN PositionGroup pg ON pg.id = m.positionGroupId WHERE e.hireDate >= :date AND e.hireDate <= :date2 GROUP BY pg.name")
    List findAllSUMGroupPosition(@Param("date") Date date, @Param("date2") Date date2);
}
