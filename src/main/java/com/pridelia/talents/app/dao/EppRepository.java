/*
 * Spring Data repository for Epp rows, adding a name-pattern search and lookups of status-1 rows
 * by whether their start and end dates contain a given request date.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.Epp;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface EppRepository extends PagingAndSortingRepository<Epp, Long> {
  
  /**
   * The name is bound as the whole LIKE pattern, so callers supply any wildcards.
   */
  @Query("select epp from Epp epp where epp.name like :name")
  Page<Epp> findAllCustomName(@Param("name") String name, Pageable pageable);
  
  /**
   * The request date string is converted by Date(), and grouping by endDateEpp keeps one row per
   * end date.
   */
  @Query("select epp from Epp epp where Date(:requestDate) between startDateEpp and endDateEpp and statusEpp = 1 GROUP BY endDateEpp")
  Optional<Epp> findAllCustomDate(@Param("requestDate") String requestDate);
  
  /**
   * Same filter inverted, returning every status-1 row whose range excludes the date.
   */
  @Query("select epp from Epp epp where Date(:requestDate) not between startDateEpp and endDateEpp and statusEpp = 1 GROUP BY endDateEpp")
  List<Epp> findSpecificRulesCustomDate(@Param("requestDate") String requestDate);
  

}
