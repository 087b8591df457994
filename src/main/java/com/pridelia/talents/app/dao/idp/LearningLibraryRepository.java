/*
 * Reads learning library entries through Spring Data, by id through the inherited paging and
 * sorting methods or through four JPQL queries. The queries return pages filtered by name pattern,
 * status or both, and one list query checks name uniqueness.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.LearningLibraryEntity;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface LearningLibraryRepository extends PagingAndSortingRepository<LearningLibraryEntity, Long> {

  /**
   * The name is matched with like and no wildcards are added here, so callers pass the pattern
   * themselves, e.g. %java% for a partial match.
   */
  @Query("select lb from LearningLibraryEntity lb where lb.status= :status and lb.name like :name ")
  Page<LearningLibraryEntity> findByCNameStatusCustom(Pageable pageable, @Param("name") String CName,
      @Param("status") Integer status);

  /**
   * Returns rows with exactly this name other than the given id. An empty list means no other
   * record holds the name.
   */
  @Query("select lb from LearningLibraryEntity lb where lb.id!= :id and lb.name= :name ")
  List<LearningLibraryEntity> findNotUniqueName(@Param("name") String cName, @Param("id") Long id);

  @Query("select lb from LearningLibraryEntity lb where lb.name like :name ")
  Page<LearningLibraryEntity> findByCNameCustom(Pageable pageable, @Param("name") String cName);

  @Query("select lb from LearningLibraryEntity lb where lb.status = :status ")
  Page<LearningLibraryEntity> findByStatusCustom(Pageable pageable, @Param("status") Integer status);
}
