/*
 * Reads benefit plans, either as entities or projected through DTO constructors that receive the
 * whole plan entity.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.dto.BenefitPlanDTO;
import com.pridelia.talents.app.dto.BenefitPlanSettingDTO;
import com.pridelia.talents.app.model.hr.BenefitPlan;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface BenefitPlanRepository extends CrudRepository<BenefitPlan, Long> {

	/**
	 * Returns only plans whose status equals the literal 'Active', with no paging.
	 */
	@Query("select new com.pridelia.talents.app.dto.BenefitPlanDTO(u) "
			+ "from BenefitPlan u "
			+ " where u.status = 'Active' and u.categoryId = :categoryId"
			)
	List<BenefitPlanDTO> findByCategoryIdAndActiveStatus(@Param("categoryId")Long categoryId);

	/**
	 * The separate count query gives the page total over all plans.
	 */
	@Query(value = "select new com.pridelia.talents.app.dto.BenefitPlanSettingDTO(u) "
			+ "from BenefitPlan u",
			countQuery = "select count(u) from BenefitPlan u")
	Page<BenefitPlanSettingDTO> getListBenefitPlan(Pageable pageable);

	Page<BenefitPlan> findAll(Pageable pageable);

	/**
	 * The argument is used as the LIKE pattern unchanged, so a search for names containing a value
	 * needs the caller to wrap it in %.
	 */
	@Query("select b from BenefitPlan b where b.name like ?1")
	Page<BenefitPlan> findByNameContains(String name, Pageable pageable);
}
