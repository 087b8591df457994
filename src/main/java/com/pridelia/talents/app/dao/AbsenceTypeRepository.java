/*
 * Repository for absence types that offers lookups by category id or name, a filtered listing and
 * a single fetch that loads the category eagerly.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.dto.AbsenceTypeRequestDTO;
import com.pridelia.talents.app.model.hr.AbsenceType;
import com.pridelia.talents.app.projection.hr.absencetype.AbsenceTypeBaseProj;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface AbsenceTypeRepository extends PagingAndSortingRepository<AbsenceType, Long> {

	@Query("select new com.pridelia.talents.app.dto.AbsenceTypeRequestDTO(u) from AbsenceType u where  u.categoryId = :categoryId")
	List<AbsenceTypeRequestDTO> findByCategoryIdCustom(
			@Param("categoryId") Long categoryId);

	/**
	 * The subquery must return at most one category for the name. An unknown name matches nothing
	 * and gives an empty list.
	 */
	@Query("select new com.pridelia.talents.app.dto.AbsenceTypeRequestDTO(u) from AbsenceType u where  u.categoryId = (select id from RequestCategoryType rct where rct.name = :categoryName)")
	List<AbsenceTypeRequestDTO> findByCategoryNameCustom(
			@Param("categoryName") String categoryName);
	
	/**
	 * Each null criterion switches its filter off, the like patterns carry the caller's wildcards,
	 * and results are ordered by code, then name.
	 */
	@Query("SELECT a FROM AbsenceType a WHERE (a.name like :name OR :name IS NULL) "
			+ "AND (a.activeFlag=:status OR :status IS NULL) AND (a.code like :code OR :code IS NULL) order by a.code,a.name ")
	List<AbsenceTypeBaseProj> findAllWCriteria(
			@Param("name") String name,
			@Param("status") Boolean status, @Param("code") String code);
	
	/**
	 * The fetch join loads the category in the same query, so it can be read without a later lazy
	 * load.
	 */
	@Query("SELECT a FROM AbsenceType a LEFT JOIN FETCH a.category WHERE a.id=:id")
	Optional<AbsenceType> findByIdFetch(@Param("id") Long id);
}
