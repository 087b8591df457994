/*
 * Counts people by education level per position level. One query reads live Employee records hired
 * on or after a date and groups them by the name of their HRPositionLevel. The other counts the
 * ReportDemography rows of one periode per level text.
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
public interface VwLevelEducationRepository extends PagingAndSortingRepository<ReportDemography, Long> {
    /**
     * The per-level counts work as in the education-by-status query, so an empty cell sums to
     * null. Employees missing any link down to HRPositionLevel fall into a group with a null name.
     * Rows are ordered by level name ascending.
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
            "l.name " +
            "FROM Employee he "   +
            "LEFT JOIN HREmployment het ON het.employeeId = he.id " +
            "LEFT JOIN HRAssignment ha ON ha.employmentId = het.id " +
            "LEFT JOIN Position p ON p.id = ha.positionId " +
            "LEFT JOIN HRPositionLevel l ON l.id = p.positionLevelId " +
            "WHERE he.hireDate >= :date " +
            "GROUP BY l.name " +
            "ORDER BY l.name ASC")
    List findAllViewLevelEducation(@Param("date") Date now);

    /**
     * Each row is an Object[] of the count and the level text, with no split by education.
     */
    @Query("SELECT COUNT(rd.id), rd.level FROM ReportDemography rd WHERE rd.periode = :periode GROUP BY rd.level")
    List findAllSUMLevelPosition(@Param("periode") String periode);
}
