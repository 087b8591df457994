/*
 * Reads grades, ordering them numerically by casting name to int, so grade names are expected to
 * hold integers.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.dto.IdLabelDTO;
import com.pridelia.talents.app.model.hr.Grade;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface GradeRepository extends PagingAndSortingRepository<Grade, Long> {

  /**
   * With names "2", "10" and "9", the order is 2, 9, 10 rather than the text order 10, 2, 9.
   */
  @Query("select new com.pridelia.talents.app.dto.IdLabelDTO(g.id,g.name) from Grade g order by cast(g.name as int) asc")
  List<IdLabelDTO> findAllCustom();
  
  /**
   * Pages grades whose name matches the like pattern, still in numeric name order.
   */
  @Query("select g from Grade g where g.name like :name order by cast(g.name as int) asc")
  Page<Grade> findByName(@Param("name") String name,Pageable pageable);
}
