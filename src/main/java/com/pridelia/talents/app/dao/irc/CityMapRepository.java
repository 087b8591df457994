/*
 * Reads city map rows in two ways: as a page filtered by a substring of descr and ordered by
 * descr, or as a full list in an order the caller chooses.
 */
package com.pridelia.talents.app.dao.irc;

import com.pridelia.talents.app.model.irc.CityMap;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface CityMapRepository extends PagingAndSortingRepository<CityMap, Long> {

  /**
   * Contains makes this a substring match, so callers pass the bare text without % signs. The
   * method name fixes the descr ordering.
   */
  Page<CityMap> findByDescrContainsOrderByDescr(String descr, Pageable pageable);

  List<CityMap> findAll(Sort descr);

}
