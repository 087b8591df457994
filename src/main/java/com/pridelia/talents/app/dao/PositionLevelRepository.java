/*
 * Looks up PositionLevel rows by id, by name, by an employee's current primary assignment, by an
 * assessment, or by a range of sequence values. The last three run native SQL on the underlying
 * tables.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.PositionLevel;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface PositionLevelRepository extends JpaRepository<PositionLevel, Long> {

	PositionLevel findOneById(Long id);

	/**
	 * A null name returns every level; otherwise name is a LIKE pattern taken as given. Results
	 * sort by sequence, then by name.
	 */
	@Query("SELECT pl FROM PositionLevel pl WHERE (pl.name LIKE :name OR :name IS NULL) ORDER BY pl.sequence, pl.name")
	List<PositionLevel> findAllWCriteria(@Param("name") String name);

	/**
	 * Exact name match. A list is returned, so every level with a duplicate name comes back.
	 */
	@Query("SELECT pl FROM PositionLevel pl WHERE pl.name = :name")
	List<PositionLevel> findbyName(@Param("name") String name);

	/**
	 * Follows the employment's primary assignment that is active today to its position and then
	 * its level. The COALESCE sentinel reads a null end_date as open-ended. Two active primary
	 * assignments would give two levels.
	 */
	@Query(value = "SELECT pl.* FROM hr_position_level pl "
			+ "JOIN hr_position p ON p.position_level_id = pl.id "
			+ "JOIN hr_assignment a ON a.position_id = p.id "
			+ "WHERE a.employment_id = :employmentId AND a.primary_flag = TRUE "
			+ "AND CURRENT_DATE BETWEEN a.start_date AND COALESCE(a.end_date, '4000-12-31')",
			nativeQuery = true)
	List<PositionLevel> findByEmploymentId(@Param("employmentId") String employmentId);

	/**
	 * Same path as the employment lookup, but it starts from the assessment's employment_id, and
	 * an unknown assessment gives an empty list.
	 */
	@Query(value = "SELECT pl.* FROM idp_assessment asm "
			+ "JOIN hr_assignment a ON a.employment_id = asm.employment_id AND a.primary_flag = TRUE "
			+ "AND CURRENT_DATE BETWEEN a.start_date AND COALESCE(a.end_date, '4000-12-31') "
			+ "JOIN hr_position p ON p.id = a.position_id "
			+ "JOIN hr_position_level pl ON pl.id = p.position_level_id "
			+ "WHERE asm.id = :assessmentId",
			nativeQuery = true)
	List<PositionLevel> findByAssessmentId(@Param("assessmentId") String assessmentId);

	/**
	 * Returns levels whose sequence lies inclusively between the two given levels' sequences. If
	 * idFrom's sequence exceeds idTo's, BETWEEN matches nothing, and an unknown id makes its
	 * subquery null, which also empties the result.
	 */
	@Query(value = "SELECT pl.* FROM hr_position_level pl "
			+ "WHERE pl.`sequence` BETWEEN (SELECT f.`sequence` FROM hr_position_level f WHERE f.id = :idFrom) "
			+ "AND (SELECT t.`sequence` FROM hr_position_level t WHERE t.id = :idTo) "
			+ "ORDER BY pl.`sequence`",
			nativeQuery = true)
	List<PositionLevel> findAllBetweenById(@Param("idFrom") String idFrom, @Param("idTo") String idTo);
}
