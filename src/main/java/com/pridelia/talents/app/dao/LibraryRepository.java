package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.Library;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface LibraryRepository extends PagingAndSortingRepository<Library, Long>{
	Page<Library> findByFileNameContains(String fileName, Pageable pageable);
}
