/*
 * Computes per-branch and overall averages of ReportProductivitySales for summary figures, each
 * returned as an untyped list of Object[] rows or single values.
 */
package com.pridelia.talents.app.dao.report.productivity;

import com.pridelia.talents.app.model.report.productivity.ReportProductivitySales;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface ReportSummaryRepository extends PagingAndSortingRepository<ReportProductivitySales, Long> {

	/**
	 * Returns one row per branch: average lending units, branch name and regional name. The
	 * regional filter is on WorkLocation.regionalId, not on the report's own id_regional.
	 */
	@Query(value = "SELECT AVG(rp.actualLendingUnit), wl.name, hr.name FROM WorkLocation wl "
			+ "RIGHT JOIN ReportProductivitySales rp ON rp.id_branch = wl.id "
			+ "RIGHT JOIN Regional hr ON hr.id = wl.regionalId " + "WHERE wl.regionalId = :regionalId AND rp.periode = :periode "
			+ "GROUP BY rp.id_branch")
	List findReportSummaryAvgRegional(@Param("regionalId") Long id_regional, @Param("periode") String periode);

	/**
	 * With no WHERE or GROUP BY, a single average over every report of every period and regional
	 * comes back as the list's only element.
	 */
	@Query(value = "SELECT AVG(rp.productivity) FROM WorkLocation wl "
			+ "RIGHT JOIN ReportProductivitySales rp ON rp.id_branch = wl.id "
			+ "RIGHT JOIN Regional hr ON hr.id = wl.regionalId "
	)
	List findReportSummaryAvgNational();

	/**
	 * Each row ends with the WorkLocation entity itself after its name, so a row carries five
	 * values.
	 */
	@Query(value = "SELECT AVG(rp.actualLendingAmount), AVG(rp.targetLendingAmount), AVG(rp.productivity), wl.name as branch_name, wl FROM WorkLocation wl "
			+ "RIGHT JOIN ReportProductivitySales rp ON rp.id_branch = wl.id "
			+ "RIGHT JOIN Regional hr ON hr.id = wl.regionalId " + "WHERE wl.regionalId = :regionalId AND rp.periode = :periode "
			+ "GROUP BY rp.id_branch")
	List findReportSummary(@Param("regionalId") Long id_regional, @Param("periode") String periode);

	/**
	 * Like the branch-level findReportAllEmployee, but covers every branch of the regional for an
	 * exact periode.
	 */
	@Query(value = "SELECT rp.nip, rp.productivity FROM ReportProductivitySales rp " + "WHERE rp.id_regional = :id_regional AND rp.periode = :periode")
	List findReportAllEmployee(@Param("id_regional") Long id_regional, @Param("periode") String periode);

}
