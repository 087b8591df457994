/*
 * Counts people by last education level from two sources. One source is live Employee records
 * hired on or after a date, split by the employee status on their assignments. The other is the
 * ReportDemography rows of one periode. Each query returns one count column per level from S3 down
 * to SMK, and any other education value is counted nowhere.
 */
package com.pridelia.talents.app.dao.report.demography;

import com.pridelia.talents.app.model.hr.Employee;
import com.pridelia.talents.app.model.report.demography.ReportDemography;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface VwEducationStatusRepository extends PagingAndSortingRepository<ReportDemography, Long> {
    /**
     * Each SUM is null rather than 0 when a status group has no one at that level, since the CASE
     * has no ELSE. The left joins keep employees without employment or assignment, and those
     * employees form a group whose status is null. An employee with several assignments is counted
     * once per assignment. Each row is an Object[] of nine counts followed by the status, in
     * descending status order.
     */
    @Query("SELECT " +
            "SUM(CASE when he.lastEducation = 'S3' THEN 1 END) AS COUNT_S3, " +
            "SUM(CASE when he.lastEducation = 'S2' THEN 1 END) AS COUNT_S2, " +
            "SUM(CASE when he.lastEducation = 'S1' THEN 1 END) AS COUNT_S1, " +
            "SUM(CASE when he.lastEducation = 'D4' THEN 1 END) AS COUNT_D4, " +
            "SUM(CASE when he.lastEducation = 'D3' THEN 1 END) AS COUNT_D3, " +
            "SUM(CASE when he.lastEducation = 'D2' THEN 1 END) AS COUNT_D2," +
            "SUM(CASE when he.lastEducation = 'D1' THEN 1 END) AS COUNT_D1, " +
            "SUM(CASE when he.lastEducation = 'SMA' THEN 1 END) AS COUNT_SMA, " +
            "SUM(CASE when he.lastEducation = 'SMK' THEN 1 END) AS COUNT_SMK, " +
            "ha.employeeStatus as status " +
            "FROM Employee he "   +
            "LEFT JOIN HREmployment het ON het.employeeId = he.id " +
            "LEFT JOIN HRAssignment ha ON ha.employmentId = het.id " +
            "WHERE he.hireDate >= :date " +
            "GROUP BY ha.employeeStatus " +
            "ORDER BY ha.employeeStatus DESC")
    List findAllViewEducationStatus(@Param("date") Date date);

    /**
     * Returns one row of nine counts over the periode's ReportDemography rows, in the same column
     * order as the live query but with no status column.
     */
    @Query("SELECT " +
            "SUM(CASE when rd.education  = 'S3' THEN 1 END) AS COUNT_S3, " +
            "SUM(CASE when rd.education  = 'S2' THEN 1 END) AS COUNT_S2, " +
            "SUM(CASE when rd.education  = 'S1' THEN 1 END) AS COUNT_S1, " +
            "SUM(CASE when rd.education  = 'D4' THEN 1 END) AS COUNT_D4, " +
            "SUM(CASE when rd.education  = 'D3' THEN 1 END) AS COUNT_D3, " +
            "SUM(CASE when rd.education  = 'D2' THEN 1 END) AS COUNT_D2, " +
            "SUM(CASE when rd.education  = 'D1' THEN 1 END) AS COUNT_D1, " +
            "SUM(CASE when rd.education  = 'SMA' THEN 1 END) AS COUNT_SMA, " +
            "SUM(CASE when rd.education  = 'SMK' THEN 1 END) AS COUNT_SMK " +
            "FROM ReportDemography rd WHERE rd.periode = :periode")
    List findAllSUMEducation(@Param("periode") String periode);
}
