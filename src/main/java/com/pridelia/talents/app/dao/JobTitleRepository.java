/*
 * Pages job titles by name pattern or by id.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.JobTitle;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface JobTitleRepository extends PagingAndSortingRepository<JobTitle, Long>{
	/**
	 * The argument is the LIKE pattern as given, so the caller supplies any % wildcards.
	 */
	@Query("select j from JobTitle j where j.name like ?1 order by j.name")
	Page<JobTitle> findByNameContainsOrderByName(String name, Pageable pagination);

	/**
	 * The page holds at most the one row with that id.
	 */
	Page<JobTitle> findOneById(Long id, Pageable pagination);

}
