/*
 * Counts people per position or job title. One query reads live Employee records hired on or after
 * a date and splits them across eight employment statuses per Position. The other groups the
 * ReportDemography rows of one periode by the JobTitle reached through HREmployment, HRAssignment
 * and Position.
 */
package com.pridelia.talents.app.dao.report.demography;

import com.pridelia.talents.app.model.hr.Employee;
import com.pridelia.talents.app.model.report.demography.ReportDemography;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface VwPositionStatusRepository extends PagingAndSortingRepository<ReportDemography, Long> {

    /**
     * Groups by position id, so two positions with the same name come back as separate rows,
     * ordered by name. A status column with no matching assignment sums to null.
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
            "p.name " +
            "FROM Employee e " +
            "LEFT JOIN FETCH HREmployment he ON he.employeeId = e.id " +
            "LEFT JOIN FETCH HRAssignment ha ON ha.employmentId = he.id " +
            "LEFT JOIN FETCH Position p ON p.id = ha.positionId " +
            "WHERE e.hireDate >= :date " +
            "GROUP BY p.id " +
            "ORDER BY p.name ASC")
    List findAllViewPositionStatus(@Param("date") Date now);

    /**
     * Report rows are tied to staff by matching HREmployment.name to rd.nip. A row with no match,
     * or whose chain stops before JobTitle, is counted under a null job name. A row whose
     * employment has several assignments is counted once per assignment.
     */
    @Query("SELECT COUNT(rd.id), job.name FROM ReportDemography rd LEFT JOIN HREmployment he ON he.name = rd.nip LEFT JOIN HRAssignment ha ON ha.employmentId = he.id LEFT JOIN Position p ON p.id = ha.positionId LEFT JOIN JobTitle job ON job.id = p.jobTitleId WHERE rd.periode = :periode GROUP BY job.name")
    List findAllSUMPosition(@Param("periode") String periode);
}
