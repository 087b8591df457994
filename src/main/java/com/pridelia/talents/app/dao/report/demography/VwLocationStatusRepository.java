/*
 * Counts people by work location type. One query reads live Employee records hired on or after a
 * date and splits them by employee status. The other groups the ReportDemography rows of one
 * periode by the type of the WorkLocation whose name equals companyOffice.
 */
package com.pridelia.talents.app.dao.report.demography;

import com.pridelia.talents.app.model.hr.Employee;
import com.pridelia.talents.app.model.report.demography.ReportDemography;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface VwLocationStatusRepository extends PagingAndSortingRepository<ReportDemography, Long> {
    /**
     * Types outside the six listed, and employees with no assignment or location, are counted in
     * no column. A missing assignment also places the row in the null status group.
     */
    @Query("SELECT " +
            "SUM(CASE WHEN wl.type = 'Branch' THEN 1 END) AS branch, " +
            "SUM(CASE WHEN wl.type = 'Fleet' THEN 1 END) AS fleet, " +
            "SUM(CASE WHEN wl.type = 'HO' THEN 1 END) AS ho, " +
            "SUM(CASE WHEN wl.type = 'Regional' THEN 1 END) AS regional, " +
            "SUM(CASE WHEN wl.type = 'Satelite' THEN 1 END) AS satelite, " +
            "SUM(CASE WHEN wl.type = 'Pool' THEN 1 END) AS pool, " +
            "ha.employeeStatus " +
            "FROM Employee e " +
            "LEFT JOIN HREmployment he ON he.employeeId = e.id " +
            "LEFT JOIN HRAssignment ha ON ha.employmentId = he.id " +
            "LEFT JOIN WorkLocation wl ON wl.id = ha.locationId " +
            "WHERE e.hireDate >= :date " +
            "GROUP BY ha.employeeStatus " +
            "ORDER BY ha.employeeStatus ASC")
    List findAllViewLocationStatus(@Param("date") Date now);

    /**
     * The join matches on name, so a companyOffice with no WorkLocation of that name is counted
     * under a null type. A name shared by several locations counts the row once per location.
     */
    @Query("SELECT COUNT(rd.id), hwl.type FROM ReportDemography rd LEFT JOIN WorkLocation hwl ON hwl.name = rd.companyOffice WHERE rd.periode = :periode GROUP BY hwl.type")
    List findAllSUMLocation(@Param("periode") String periode);
}
