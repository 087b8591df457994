/*
 * Counts the ReportDemography rows of one periode into five age bands with a single aggregate
 * query, which returns one row of counts.
 */
package com.pridelia.talents.app.dao.report.demography;

import com.pridelia.talents.app.model.report.demography.ReportDemography;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface VwAgeGenderRepository extends PagingAndSortingRepository<ReportDemography, Long> {
    /**
     * The bands do not overlap: BETWEEN is inclusive, so 50 falls in age_40_50 and 51 in age_50,
     * while 40 lands only in age_40_50. A band with no matching rows sums to null rather than 0
     * because the CASE has no ELSE, and rows with a null age are counted in no band.
     */
    @Query("SELECT " +
            "SUM(CASE WHEN rd.age > 50 THEN 1 END) as age_50, " +
            "SUM(CASE WHEN rd.age BETWEEN 40 AND 50 THEN 1 END) as age_40_50, " +
            "SUM(CASE WHEN rd.age >= 30 AND rd.age < 40 THEN 1 END) as age_30_40, " +
            "SUM(CASE WHEN rd.age >= 20 AND rd.age < 30 THEN 1 END) as age_20_30, " +
            "SUM(CASE WHEN rd.age < 20 THEN 1 END) as age_20 " +
            "FROM ReportDemography rd " +
            "WHERE rd.periode = :periode")
    List findAllSUMAge(@Param("periode") String periode);
}
