/*
 * Gives plain JpaRepository CRUD over learning rating model details, the same entity that
 * LearningRatingModelDetailRepository pages by model id.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.LearningRatingModelDetailEntity;

import org.springframework.data.jpa.repository.JpaRepository;

public interface RatingModelDetailRepository extends JpaRepository<LearningRatingModelDetailEntity, Long> {

}
