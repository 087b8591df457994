/*
 * Looks up learning rating models by id, name or status, or without a filter, with paging on every
 * list query. Results are either full entities or the LearningRatingModelBaseProj projection.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.LearningRatingModelEntity;
import com.pridelia.talents.app.projection.idp.LearningRatingModelBaseProj;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface LearningRatingModelRepository extends PagingAndSortingRepository<LearningRatingModelEntity, Long> {

  @Query("select lrm from LearningRatingModelEntity lrm where lrm.id = :id")
  Optional<LearningRatingModelBaseProj> findByIdCustom(Long id);

  @Query("select lrm from LearningRatingModelEntity lrm")
  Page<LearningRatingModelBaseProj> findAllCustom(Pageable pageable);

  /**
   * Name must match exactly here, while findByNameCustom below uses like with a pattern the caller
   * supplies.
   */
  @Query("select lrm from LearningRatingModelEntity lrm where lrm.name = :name and status = :status")
  Page<LearningRatingModelEntity> findByNameCustomanStatus(@Param("name") String name, @Param("status") String status,
      Pageable pageable);

  @Query("select lrm from LearningRatingModelEntity lrm where lrm.name like :name")
  Page<LearningRatingModelEntity> findByNameCustom(@Param("name") String name, Pageable pageable);

  /**
   * Status is compared as a String in this model, unlike the Integer status used by the learning
   * library queries.
   */
  @Query("select lrm from LearningRatingModelEntity lrm where lrm.status = :status")
  Page<LearningRatingModelBaseProj> findAllByStatus(@Param("status") String status, Pageable pageable);
}
