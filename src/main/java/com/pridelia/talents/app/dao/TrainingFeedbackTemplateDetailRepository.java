/*
 * Paging repository for TrainingFeedbackTemplateDetail rows. It adds JPQL searches by name pattern
 * and by parent template, and returns list results in place of the inherited Iterable.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.training.TrainingFeedbackTemplateDetail;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface TrainingFeedbackTemplateDetailRepository extends PagingAndSortingRepository<TrainingFeedbackTemplateDetail, Long> {

    /**
     * name is a LIKE pattern, so callers add any % wildcards. A null name matches nothing.
     */
    @Query("select fbtempdt from TrainingFeedbackTemplateDetail fbtempdt where fbtempdt.name like :name ")
    List<TrainingFeedbackTemplateDetail> findByNameCustom(@Param("name") String name);

    /**
     * Returns every detail row whose feedbackTemplateId equals the given parent id, in no set
     * order.
     */
    @Query("select fbtempdt from TrainingFeedbackTemplateDetail fbtempdt where fbtempdt.feedbackTemplateId = :feedbackTemplateId ")
    List<TrainingFeedbackTemplateDetail> findByParentCustom(@Param("feedbackTemplateId") Long feedbackTemplateId);

    /**
     * Same rows as the inherited findAll, but typed as a List.
     */
    @Query("select fbtempdt from TrainingFeedbackTemplateDetail fbtempdt")
    List<TrainingFeedbackTemplateDetail> findAllCustom();

}
