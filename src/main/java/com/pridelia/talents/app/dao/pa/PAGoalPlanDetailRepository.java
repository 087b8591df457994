/*
 * Pages through the detail lines of a goal plan and fetches a single line within a plan, loading
 * the plan and goal library associations with each line.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAGoalPlanDetail;
import com.pridelia.talents.app.projection.pa.goalplandetail.PAGoalPlanDetailProj;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface PAGoalPlanDetailRepository extends PagingAndSortingRepository<PAGoalPlanDetail, Long> {
    @EntityGraph(attributePaths = {"goalPlan", "goalLibrary"})
    @Query("select pgd from PAGoalPlanDetail pgd where goalPlanId = :goalPlanId")
    Page<PAGoalPlanDetailProj> findAllByGoalPlanId(@Param("goalPlanId") Long goalPlanId, Pageable pageable);

    /**
     * The id is only found when it belongs to the given plan; otherwise the result is empty.
     */
    @EntityGraph(attributePaths = {"goalPlan", "goalLibrary"})
    @Query("select pgd from PAGoalPlanDetail pgd where goalPlanId = :goalPlanId and id = :id")
    Optional<PAGoalPlanDetailProj> findAByIdAndGoalPlanId(@Param("goalPlanId") Long goalPlanId,
                                                          @Param("id") Long id);
}
