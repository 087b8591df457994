/*
 * Reads learning library entries, as a paged search with optional filters, a list by exact name or
 * a list by id.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.HclLibraryEntity;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface HclLearningLibraryRepository extends PagingAndSortingRepository<HclLibraryEntity, Long> {
	/**
	 * A null parameter turns its condition off. For example, name null and status 1 returns every
	 * entry with status 1, and both null returns all entries.
	 */
	@Query("select hlb from HclLibraryEntity hlb where (hlb.name like :name or :name is null) and (hlb.status = :status or :status is null)"
			)
	Page<HclLibraryEntity> getListData(@Param("name") String name, 
			@Param("status") Integer status,
			Pageable pageable);
	
	/**
	 * An exact match with no wildcards, so it can find entries whose name already exists.
	 */
	@Query("select hlb from HclLibraryEntity hlb where hlb.name = :name")
	List<HclLibraryEntity> getListByName(@Param("name") String name);
	
	/**
	 * Returns a list rather than a single entity, and the list is empty when the id does not
	 * exist.
	 */
	@Query("select hlb from HclLibraryEntity hlb where hlb.id = :id")
	List<HclLibraryEntity> getDtlData(@Param("id") Long id);
}
