/*
 * Paged name searches over Position rows. The LIKE pattern is bound as given, so wildcards come
 * from the caller.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.Position;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface PositionRepository extends PagingAndSortingRepository<Position, Long> {

	/**
	 * No date filter is applied, so positions match whatever their start or end dates.
	 */
	@Query(value = "SELECT p FROM Position p WHERE p.name LIKE :name",
			countQuery = "SELECT COUNT(p) FROM Position p WHERE p.name LIKE :name")
	Page<Position> findByNameContains(@Param("name") String name, Pageable pageable);

	/**
	 * Active means today lies inclusively between startDate and endDate. A null startDate or
	 * endDate leaves the position out.
	 */
	@Query(value = "SELECT p FROM Position p WHERE p.name LIKE :name "
			+ "AND current_date BETWEEN p.startDate AND p.endDate",
			countQuery = "SELECT COUNT(p) FROM Position p WHERE p.name LIKE :name "
					+ "AND current_date BETWEEN p.startDate AND p.endDate")
	Page<Position> findByNameContainsActive(@Param("name") String name, Pageable pageable);

	/**
	 * Restricts the search to active positions in the same organization as position positionId,
	 * which may itself appear in the page. An unknown positionId makes the subquery null and the
	 * page empty.
	 */
	@Query(value = "SELECT p FROM Position p WHERE p.name LIKE :name "
			+ "AND current_date BETWEEN p.startDate AND p.endDate "
			+ "AND p.organizationId = (SELECT cp.organizationId FROM Position cp WHERE cp.id = :positionId) "
			+ "ORDER BY p.name",
			countQuery = "SELECT COUNT(p) FROM Position p WHERE p.name LIKE :name "
					+ "AND current_date BETWEEN p.startDate AND p.endDate "
					+ "AND p.organizationId = (SELECT cp.organizationId FROM Position cp WHERE cp.id = :positionId)")
	Page<Position> findByNameAndPositionId(@Param("name") String name, @Param("positionId") Long positionId,
			Pageable pageable);
}
