/*
 * Spring Data repository for CategoryProductivity rows keyed by Long, with findAll redeclared so
 * callers get a List instead of an Iterable.
 */
package com.pridelia.talents.app.dao.report.productivity;

import com.pridelia.talents.app.model.report.productivity.CategoryProductivity;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CategoryProductivityRepository extends PagingAndSortingRepository<CategoryProductivity, Long> {

	@Override
	List<CategoryProductivity> findAll();

}
