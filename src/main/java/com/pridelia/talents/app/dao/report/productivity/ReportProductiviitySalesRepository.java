/*
 * Queries ReportProductivitySales by period, regional and branch, joining employee records where
 * Employment.name equals nip, and also reads UploadReportProductivity rows of one upload batch.
 * The entity-returning queries select only rp and group by rp.id, so each report appears once
 * however many joined rows match. The aggregate queries return untyped lists of Object[] rows.
 * Periode is compared as a String throughout.
 */
package com.pridelia.talents.app.dao.report.productivity;

import com.pridelia.talents.app.model.report.productivity.ReportProductivitySales;
import com.pridelia.talents.app.model.report.productivity.UploadReportProductivity;

import java.util.List;
import java.util.Set;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface ReportProductiviitySalesRepository extends PagingAndSortingRepository<ReportProductivitySales, Long> {

	// Averages for one SO (by employee number) in a periode
	@Query(value = "SELECT rp.periode, job.name, AVG(rp.actualLendingAmount), AVG(rp.actualLendingUnit), AVG(rp.productivity) " + "FROM ReportProductivitySales rp "
			+ "LEFT JOIN Employment he ON he.name = rp.nip " + "LEFT JOIN Assignment ha ON ha.employmentId = he.id "
			+ "LEFT JOIN Position p ON p.id = ha.positionId " + "LEFT JOIN JobTitle job ON job.id = p.jobTitleId "
			+ "WHERE rp.periode = :periode AND rp.nip = :employeeNo " + "GROUP BY rp.periode")
	List findReportBySO(@Param("periode") String periode, @Param("employeeNo") String employeeNo);

	// List All BM BY periode (joined with position and employee)
	@Query(value = "SELECT rp FROM ReportProductivitySales rp " + "LEFT JOIN Employment he ON he.name = rp.nip " + "LEFT JOIN Regional hr ON hr.id = rp.id_regional "
			+ "LEFT JOIN Assignment ha ON ha.employmentId = he.id " + "LEFT JOIN Position p ON p.id = ha.positionId "
			+ "LEFT JOIN Employee e ON e.id = he.employeeId " + "WHERE rp.periode = :periode " + "GROUP BY rp.id")
	List<ReportProductivitySales> findReportByBM(@Param("periode") String periode);

	/**
	 * Same as findReportByBM but limited to one regional. The LEFT JOINs add no filter, so every
	 * report of that periode and regional is returned even without a matching employee.
	 */
	@Query(value = "SELECT rp FROM ReportProductivitySales rp " + "LEFT JOIN Employment he ON he.name = rp.nip " + "LEFT JOIN Regional hr ON hr.id = rp.id_regional "
			+ "LEFT JOIN Assignment ha ON ha.employmentId = he.id " + "LEFT JOIN Position p ON p.id = ha.positionId "
			+ "LEFT JOIN Employee e ON e.id = he.employeeId " + "WHERE rp.periode = :periode AND rp.id_regional = :id_regional " + "GROUP BY rp.id")
	List<ReportProductivitySales> findAllReportSales(@Param("periode") String periode, @Param("id_regional") Long id_regional);

	/**
	 * Unlike the exact-match queries, >= keeps the given periode and every period whose text sorts
	 * after it, for one branch of one regional.
	 */
	@Query(value = "SELECT rp FROM ReportProductivitySales rp " + "LEFT JOIN Employment he ON he.name = rp.nip " + "LEFT JOIN Regional hr ON hr.id = rp.id_regional "
			+ "LEFT JOIN Assignment ha ON ha.employmentId = he.id " + "LEFT JOIN Position p ON p.id = ha.positionId "
			+ "WHERE rp.periode >= :periode AND rp.id_regional = :id_regional AND rp.id_branch = :id_branch " + "GROUP BY rp.id")
	List<ReportProductivitySales> findAllReportSalesByBranch(@Param("periode") String periode, @Param("id_regional") Long id_regional,
			@Param("id_branch") Long id_branch);

	/**
	 * Returns one row per regional: its name and the average productivity over all periods from
	 * the given one on. The name is null when no Regional matches id_regional.
	 */
	@Query(value = "SELECT hr.name, AVG(rp.productivity) FROM ReportProductivitySales rp " + "LEFT JOIN Employment he ON he.name = rp.nip "
			+ "LEFT JOIN Regional hr ON hr.id = rp.id_regional " + "WHERE rp.periode >= :periode " + "GROUP BY rp.id_regional")
	List findAllReportSalesByAllRegional(@Param("periode") String periode);

	/**
	 * Reads the upload entity, not this repository's own type. Rows of the batch that have an
	 * errorText are left out.
	 */
	@Query("SELECT up FROM UploadReportProductivity up " + "WHERE up.uploadBatchId=:batchId " + "AND up.errorText IS NULL order by up.id")
	Set<UploadReportProductivity> findAllByUploadBatchId(@Param("batchId") Long uploadBatchId);

}
