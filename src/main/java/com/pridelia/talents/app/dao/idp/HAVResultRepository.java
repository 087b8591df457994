/*
 * Reads human asset value result definitions, as a list of the active ones in a category or as a
 * paged search by name.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.HAVResultEntity;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface HAVResultRepository extends PagingAndSortingRepository<HAVResultEntity, Long> {
	/**
	 * Only rows with status 1 are returned, and the category must match exactly.
	 */
	@Query("select havs from HAVResultEntity havs where havs.category = :category and havs.status=1 ")
	List<HAVResultEntity> findByCategory(@Param(value="category") String category);

	/**
	 * There is no status filter here, and the caller supplies any % wildcards, since a name
	 * without them matches only exactly.
	 */
	@Query("select havs from HAVResultEntity havs where havs.name like :name ")
	Page<HAVResultEntity> findByCNameCustom(Pageable pageable,
			@Param(value="name") String name);
	
	

}
