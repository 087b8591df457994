/*
 * Pages library entries whose file name matches a pattern.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.Library;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface LibraryRepository extends PagingAndSortingRepository<Library, Long>{
	/**
	 * The argument is used unchanged as the LIKE pattern, so any wildcards must be part of it.
	 */
	@Query("select l from Library l where l.fileName like ?1")
	Page<Library> findByFileNameContains(String fileName, Pageable pageable);
}
