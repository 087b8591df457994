/*
 * Paging repository over the VwApprovalSummary view. It lists and counts pending approvals
 * assigned to an approver, optionally narrowed by requester id, requester name or module.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.VwApprovalSummary;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface VwApprovalSummaryRepository extends PagingAndSortingRepository<VwApprovalSummary, Long> {
    /**
     * currentAssignApproval is matched as a substring of emp. A null employeeId or employeeName
     * turns that filter off, and a non-null name is matched as a substring of fullName. The
     * Pageable only limits the rows, because ORDER BY modifiedDate is fixed in the query.
     */
    @Query("SELECT u FROM VwApprovalSummary u WHERE u.currentAssignApproval like %:emp% AND u.status=:status and ((u.empRequest = :employeeId or :employeeId is null) and (:employeeName is null or u.fullName like concat('%',:employeeName,'%'))) order by modifiedDate")
    List<VwApprovalSummary> findNeedApproval(@Param("emp") String emp, @Param("status") String status,@Param("employeeId") Long employeeId, Pageable pageable, @Param("employeeName") String employeeName);

    /**
     * Like findNeedApproval, but also requires an exact module, and there is no name filter.
     */
    @Query("SELECT u FROM VwApprovalSummary u WHERE u.currentAssignApproval like %:emp% AND u.status=:status AND  u.module=:module and (u.empRequest = :employeeId or :employeeId is null) order by modifiedDate")
    List<VwApprovalSummary> findNeedApprovalAndModule(@Param("emp") String emp, @Param("status") String status,@Param("module") String module, Pageable pageable, @Param("employeeId") Long employeeId);

    /**
     * The count comes back as a one-element list. Rows of module time_management are left out, and
     * countNeedApprovalTM counts exactly those.
     */
    @Query("SELECT COUNT(u.id) FROM VwApprovalSummary u WHERE u.module <> 'time_management' and u.currentAssignApproval like %:emp% AND u.status=:status  and ((u.empRequest = :employeeId or :employeeId is null) and (:employeeName is null or u.fullName like concat('%',:employeeName,'%')))")
    List<Long> countNeedApproval(@Param("emp") String emp, @Param("status") String status, @Param("employeeId") Long employeeId, @Param("employeeName") String employeeName);

    /**
     * Same filters as countNeedApproval, but counts only time_management rows.
     */
    @Query("SELECT COUNT(u.id) FROM VwApprovalSummary u WHERE u.module = 'time_management' and u.currentAssignApproval like %:emp% AND u.status=:status  and ((u.empRequest = :employeeId or :employeeId is null) and (:employeeName is null or u.fullName like concat('%',:employeeName,'%')))")
    List<Long> countNeedApprovalTM(@Param("emp") String emp, @Param("status") String status, @Param("employeeId") Long employeeId, @Param("employeeName") String employeeName);

    /**
     * Counts the rows findNeedApprovalAndModule would return without paging.
     */
    @Query("SELECT COUNT(u.id) FROM VwApprovalSummary u WHERE u.currentAssignApproval like %:emp% AND u.status=:status  AND u.module=:module and (u.empRequest = :employeeId or :employeeId is null)")
    List<Long> countNeedApprovalAndModule(@Param("emp") String emp, @Param("status") String status,@Param("module") String module,@Param("employeeId") Long employeeId);
}
