/*
 * Read-only JPQL lookups over ReportProductivitySales for one branch of one regional. Each returns
 * an untyped list of Object[] rows rather than entities.
 */
package com.pridelia.talents.app.dao.report.productivity;

import com.pridelia.talents.app.model.report.productivity.ReportProductivitySales;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface ReportDetailRepository extends PagingAndSortingRepository<ReportProductivitySales, Long> {

	/**
	 * Each row holds eight values in SELECT order, one row per periode and nip pair. The method's
	 * id_regional binds to :regionalId and id_work_location binds to :id. Because periode is a
	 * String, <= keeps every period whose text sorts at or before the given one. The newest report
	 * ids come first.
	 */
	@Query(value = "SELECT rp.periode as periode, job.name, e.name, AVG(rp.actualLendingAmount), AVG(rp.actualLendingUnit), AVG(rp.productivity), wl.name, rp.nip FROM WorkLocation wl "
			+ "RIGHT JOIN ReportProductivitySales rp ON rp.id_branch = wl.id " + "RIGHT JOIN Regional hr ON hr.id = wl.regionalId "
			+ "RIGHT JOIN Employment he ON he.name = rp.nip " + "RIGHT JOIN Assignment ha ON ha.employmentId = he.id "
			+ "RIGHT JOIN Position p ON p.id = ha.positionId " + "RIGHT JOIN Employee e ON e.id = he.employeeId "
			+ "RIGHT JOIN JobTitle job ON job.id = p.jobTitleId " + "WHERE rp.id_regional = :regionalId "
			+ "AND rp.id_branch = :id AND rp.periode <= :periode " + "GROUP BY rp.periode, rp.nip " + "ORDER BY rp.id DESC")
	List findReportDetail(@Param("regionalId") Long id_regional, @Param("id") Long id_work_location,
			@Param("periode") String periode);

	/**
	 * Returns one row per matching report, pairing nip with productivity for an exact periode;
	 * nothing is averaged or grouped.
	 */
	@Query(value = "SELECT rp.nip, rp.productivity FROM ReportProductivitySales rp " + "WHERE rp.id_regional = :id_regional AND rp.id_branch = :id_branch AND rp.periode = :periode")
	List findReportAllEmployee(@Param("id_regional") Long id_regional, @Param("id_branch") Long id_branch,
			@Param("periode") String periode);

}
