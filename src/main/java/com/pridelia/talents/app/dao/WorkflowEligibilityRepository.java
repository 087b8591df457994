/*
 * Resolves which workflow applies to a request by matching eligibility rows on category, work
 * location type and position level, optionally narrowed by transfer type and the employee's
 * development program, and reads eligibility rows with their workflow, category and position level
 * loaded.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.WorkflowEligibility;
import com.pridelia.talents.app.projection.wf.workfloweligibility.WorkflowEligibilityAllProj;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface WorkflowEligibilityRepository extends PagingAndSortingRepository<WorkflowEligibility, Long> {
    Optional<WorkflowEligibility> findByCategoryIdAndWorkLocationTypeAndPositionLevelId(Long categoryId, String workLocationType, Long positionLevelId);
    /**
     * An eligibility matches when its workflow's developmentProgram equals the employee's
     * employment value, or is 'Yes' and the employment value is anything but 'No', or is 'All'.
     * For example, an employment value 'Yes' matches workflows set to 'Yes' or 'All' but not 'No'.
     * A null transferType skips the transfer filter.
     */
    @Query("select we from WorkflowEligibility we join Workflow w on we.workflowId = w.id  join HREmployment hemp on (hemp.developmentProgram = w.developmentProgram) " +
            "or (w.developmentProgram = 'Yes' and hemp.developmentProgram != 'No') " +
            "or (w.developmentProgram = 'All')" +
            "join HREmployee he on he.id = hemp.employeeId and he.id = :employeeId " +
            " where (w.transferType = :transferType or :transferType is null) and we.categoryId = :categoryId and we.workLocationType = :workLocationType and we.positionLevelId = :positionLevel")
    Optional<WorkflowEligibility> findByCategoryIdAndWorkLocationTypeAndPositionLevelIdAndTransferType(@Param("categoryId")Long categoryId, @Param("workLocationType")String workLocationType, @Param("positionLevel")Long positionLevel, @Param("transferType")String transferType, @Param("employeeId")Long employeeId);
    /**
     * The category is resolved by name in a subquery, which must yield at most one id for the
     * comparison to work.
     */
    @Query("select we from WorkflowEligibility we where we.workLocationType  = :workLocationType and we.positionLevelId = :positionLevelId and we.categoryId = (select rct.id from RequestCategoryType rct where rct.name = :categoryName)")
    Optional<WorkflowEligibility> findByCategoryNameAndWorkLocationTypeAndPositionLevelId(@Param("categoryName")String categoryName, @Param("workLocationType")String workLocationType, @Param("positionLevelId")Long positionLevelId);

    @EntityGraph(attributePaths = {"workflow", "positionLevel", "requestCategoryType"})
    @Query("SELECT we from WorkflowEligibility we " +
            "WHERE we.workflowId=:workflowId")
    List<WorkflowEligibilityAllProj> findByWorkflowId(@Param("workflowId") Long workflowId, Sort sort);

    @Query("SELECT we from WorkflowEligibility we  " +
            "LEFT JOIN FETCH we.workflow LEFT JOIN FETCH we.requestCategoryType LEFT JOIN FETCH we.positionLevel " +
            "WHERE we.id=:id")
    Optional<WorkflowEligibilityAllProj> findByIdFetch(@Param("id") Long id);

    /**
     * Returns the eligibility with the lowest workflowId in a category, ignoring location type and
     * position level.
     */
    Optional<WorkflowEligibility> findTopByCategoryIdOrderByWorkflowIdAsc(Long categoryId);
}
