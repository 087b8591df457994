/*
 * Reads the steps of a workflow master, either as plain entities in the caller's sort or as
 * projections with workflow and approvalGroup loaded, and one step by id with the same
 * associations fetched.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.WorkflowDetail;
import com.pridelia.talents.app.projection.wf.workflowdetail.WorkflowDetailAllProj;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface WorkflowDetailRepository extends PagingAndSortingRepository<WorkflowDetail, Long> {
    List<WorkflowDetail> findByWfMasterId(Long workFlowMaster, Sort sort);

    /**
     * The entity graph loads workflow and approvalGroup together with the steps, so reading them
     * from the projection needs no further query per step.
     */
    @EntityGraph(attributePaths = {"workflow", "approvalGroup"})
    @Query("SELECT wd FROM WorkflowDetail wd WHERE wd.wfMasterId=:wfMasterId")
    List<WorkflowDetailAllProj> findByWfMasterIdFetch(@Param("wfMasterId") Long wfMasterId, Sort sort);

    @Query("SELECT wd FROM WorkflowDetail wd " +
            " LEFT JOIN FETCH wd.workflow LEFT JOIN FETCH wd.approvalGroup " +
            "WHERE wd.id=:id")
    Optional<WorkflowDetailAllProj> findByIdFetch(@Param("id") Long id);
}
