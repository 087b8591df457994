/*
 * Gives EppCheclist entities, keyed by Long, only the inherited paging and sorting operations.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.EppCheclist;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface EppChecklistRepository extends PagingAndSortingRepository<EppCheclist, Long> {
  
}
