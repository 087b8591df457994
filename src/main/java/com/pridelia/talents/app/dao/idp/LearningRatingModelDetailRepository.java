/*
 * Pages through the detail rows that belong to one learning rating model, selected by their
 * ratingModelId, alongside the inherited CRUD and sorting methods.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.LearningRatingModelDetailEntity;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface LearningRatingModelDetailRepository
    extends PagingAndSortingRepository<LearningRatingModelDetailEntity, Long> {

  /**
   * Page number, size and sort come from the Pageable argument, and a model with no details yields
   * an empty page.
   */
  @Query("select lrmdt from LearningRatingModelDetailEntity lrmdt where lrmdt.ratingModelId = :ratingModelId")
  Page<LearningRatingModelDetailEntity> findByLrmId(@Param("ratingModelId") Long ratingModelId, Pageable pageable);

}
