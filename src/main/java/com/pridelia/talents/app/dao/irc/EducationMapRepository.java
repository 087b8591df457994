/*
 * Returns all education map rows as a List in the order the given Sort sets, narrowing the
 * Iterable that the base interface's findAll returns.
 */
package com.pridelia.talents.app.dao.irc;

import com.pridelia.talents.app.model.irc.EducationMap;

import java.util.List;

import org.springframework.data.domain.Sort;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface EducationMapRepository extends PagingAndSortingRepository<EducationMap, Long> {

  List<EducationMap> findAll(Sort descr);

}
