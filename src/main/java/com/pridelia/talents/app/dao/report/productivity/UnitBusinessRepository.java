/*
 * Loads UnitBusiness entities, either all of them or those of one regional, optionally narrowed to
 * one branch.
 */
package com.pridelia.talents.app.dao.report.productivity;

import com.pridelia.talents.app.model.report.productivity.UnitBusiness;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface UnitBusinessRepository extends PagingAndSortingRepository<UnitBusiness, Long> {

	/**
	 * The join repeats each UnitBusiness once for every WorkLocation of its regional, and DISTINCT
	 * collapses those copies. Only ub is selected, so the result holds no WorkLocation or Regional
	 * values.
	 */
	@Query(value = "SELECT DISTINCT ub FROM UnitBusiness ub "
			+ "LEFT JOIN FETCH WorkLocation wl ON wl.regionalId = ub.regionalId " + "LEFT JOIN FETCH Regional hr ON hr.id = wl.regionalId "
			+ "WHERE ub.regionalId=:regionalId")
	List<UnitBusiness> findListUnitBusinessbyRegional(@Param("regionalId") Long regionalId);

	@Override
	List<UnitBusiness> findAll();

	/**
	 * Adds ub.id_branch to the regional filter and returns an empty list when no unit matches
	 * both.
	 */
	@Query(value = "SELECT DISTINCT ub FROM UnitBusiness ub "
			+ "LEFT JOIN FETCH WorkLocation wl ON wl.regionalId = ub.regionalId " + "LEFT JOIN FETCH Regional hr ON hr.id = wl.regionalId "
			+ "WHERE ub.regionalId=:regionalId AND ub.id_branch = :id_branch")
	List<UnitBusiness> findListUnitBusinessbyBranch(@Param("regionalId") Long regionalId, @Param("id_branch") Long id_branch);

}
