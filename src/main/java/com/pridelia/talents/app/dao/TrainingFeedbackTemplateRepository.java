/*
 * Paging repository for TrainingFeedbackTemplate. It adds a name-pattern search and a List-typed
 * fetch of all rows.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.training.TrainingFeedbackTemplate;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface TrainingFeedbackTemplateRepository extends PagingAndSortingRepository<TrainingFeedbackTemplate, Long> {

    /**
     * name is used as a LIKE pattern, so callers supply wildcards. A null name matches no row.
     */
    @Query("select fbtemp from TrainingFeedbackTemplate fbtemp where fbtemp.name like :name ")
    List<TrainingFeedbackTemplate> findByNameCustom(@Param("name") String name);

    /**
     * Returns all templates as a List, unordered.
     */
    @Query("select fbtemp from TrainingFeedbackTemplate fbtemp")
    List<TrainingFeedbackTemplate> findAllCustom();

    }
