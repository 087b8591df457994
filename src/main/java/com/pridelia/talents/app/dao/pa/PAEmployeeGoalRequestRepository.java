/*
 * Declares read queries for employee goal change requests, each tied to its DataApproval row in
 * the 'Performance' module under the 'Employee Goal' name. Apart from the first two lookups, every
 * query builds an EmployeeGoalRequestDTO or EmployeeGoalRequestHistoryDTO through a JPQL
 * constructor expression. Each DTO is assembled from the request, approval, attachment,
 * employee-assignment, request-category, goal-plan and goal-library rows. The methods fall into
 * four groups: the requester's own views, views of admin-filed approvals (isByAdmin=true), the
 * approver's pending queue, and approval history read from DataApprovalDetail. Every DTO query
 * takes serverPath only to copy it into the DTO, and the methods share no state and need no call
 * order.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalRequestDTO;
import com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalRequestHistoryDTO;
import com.pridelia.talents.app.model.pa.PAEmployeeGoalRequest;
import com.pridelia.talents.app.projection.pa.employeegoalrequest.PAEmployeeGoalRequestBaseProj;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

/**
 * Spring Data generates the implementation, and the inherited methods such as findById and save
 * are keyed on PAEmployeeGoalRequest ids. Most declared methods instead key on DataApproval or
 * DataApprovalDetail ids, or filter by employee.
 */
public interface PAEmployeeGoalRequestRepository extends JpaRepository<PAEmployeeGoalRequest, Long> {
    /**
     * Returns the request for a goal whose approval is still 'In Progress'; the inner join drops
     * requests that have no matching Performance/'Employee Goal' approval. The status string must
     * match exactly. If two in-progress requests exist for the same goal, Spring Data throws for
     * the single-result Optional rather than pick one, so at most one open request per goal must
     * exist for this to return.
     */
    @Query("SELECT req FROM PAEmployeeGoalRequest req JOIN DataApproval da on da.objectRef=req.id AND da.module='Performance' AND da.objectRefName='Employee Goal' WHERE req.employeeGoalId=:employeeGoalId AND da.status='In Progress'")
    Optional<PAEmployeeGoalRequestBaseProj> findByEmployeeGoalId(@Param("employeeGoalId") Long employeeGoalId);

    /**
     * Same lookup, narrowed to approvals whose empRequest equals employeeId. Although written as a
     * LEFT JOIN, the WHERE tests on da.status and da.empRequest are not true when no approval row
     * matched. Requests without an in-progress approval from that requester are therefore
     * excluded, as with an inner join, and an empty Optional means none is open for that pair.
     */
    @Query("SELECT req FROM PAEmployeeGoalRequest req LEFT JOIN DataApproval da on da.objectRef=req.id AND da.module='Performance' AND da.objectRefName='Employee Goal' WHERE req.employeeGoalId=:employeeGoalId AND da.status='In Progress' AND da.empRequest=:employeeId ")
    Optional<PAEmployeeGoalRequestBaseProj> findByEmployeeGoalIdAndEmployeeRequest(@Param("employeeGoalId") Long employeeGoalId, @Param("employeeId") Long employeeId);

    /**
     * Loads one non-admin request by DataApproval id, but only when that approval's empRequest is
     * employeeId: vea is joined on da.empRequest and then filtered to the caller, so another
     * employee's id yields an empty Optional. f_get_empname is a database function applied to
     * currentAssignApprover. The ':serverPath = :serverPath' test filters nothing for a non-null
     * value, but a null serverPath makes it unknown and no row comes back. Each attachment row
     * from the left join adds a result row, so an approval with two attachments gives two rows and
     * the Optional lookup fails.
     */
    @Query(value = "select new com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), rqstr, rqste, empGoalPlan, gp, gl) "
            + "from PAEmployeeGoalRequest pr "
            + "join DataApproval da on pr.id = da.objectRef and da.module='Performance' and da.objectRefName = 'Employee Goal' and da.isByAdmin=false "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join VwEmpAssignment vea on da.empRequest = vea.employeeId "
            + "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
            + "LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest "
            + "LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId "
            + "LEFT JOIN PAEmployeeGoalPlan empGoalPlan on empGoalPlan.id=pr.employeeGoalPlanId "
            + "LEFT JOIN PAGoalPlan gp on gp.id=empGoalPlan.goalPlanId "
            + "LEFT JOIN PAGoalLibrary gl on gl.id=pr.chgGoalLibraryId "
            + "where vea.employeeId = :employeeId and :serverPath = :serverPath "
            + "AND da.id = :dataApprovalId ")
    Optional<EmployeeGoalRequestDTO> findByEmployeeAndId(@Param("employeeId") long employeeId, @Param("dataApprovalId") long dataApprovalId, @Param("serverPath") String serverPath);

    /**
     * Admin counterpart of findByEmployeeAndId: it keeps only approvals with isByAdmin=true, makes
     * no requester check, and joins vea on da.employeeId, the employee the request is about,
     * instead of on the requester. The extra empRqst alias, joined on da.empRequest, is passed as
     * a thirteenth constructor argument. That binds it to a different EmployeeGoalRequestDTO
     * constructor than the twelve-argument queries, so any change to the argument list must match
     * that constructor's signature.
     */
    @Query(value = "select new com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), rqstr, rqste, empGoalPlan, gp, gl, empRqst) "
            + "from PAEmployeeGoalRequest pr "
            + "join DataApproval da on pr.id = da.objectRef and da.module='Performance' and da.objectRefName = 'Employee Goal' and da.isByAdmin=true "
            + "LEFT JOIN VwEmpAssignment empRqst on empRqst.employeeId=da.empRequest "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join VwEmpAssignment vea on da.employeeId = vea.employeeId "
            + "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
            + "LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest "
            + "LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId "
            + "LEFT JOIN PAEmployeeGoalPlan empGoalPlan on empGoalPlan.id=pr.employeeGoalPlanId "
            + "LEFT JOIN PAGoalPlan gp on gp.id=empGoalPlan.goalPlanId "
            + "LEFT JOIN PAGoalLibrary gl on gl.id=pr.chgGoalLibraryId "
            + "where :serverPath = :serverPath AND da.id = :dataApprovalId ")
    Optional<EmployeeGoalRequestDTO> findByEmployeeAndIdAdmin(@Param("dataApprovalId") long dataApprovalId, @Param("serverPath") String serverPath);

    /**
     * Pages the caller's own non-admin requests with optional filters. A null status matches every
     * status. The date filter applies only when both bounds are set, and if either bound is null
     * the range is ignored entirely. Date() cuts the time off requestDate, so both end days are
     * included in full. requestNo is matched with LIKE, so the caller adds any wildcards, such as
     * '%' around a fragment, and a null requestNo skips the filter. Ordering comes only from the
     * Pageable.
     */
    @Query(value = "select new com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), rqstr, rqste, empGoalPlan, gp, gl) "
            + "from PAEmployeeGoalRequest pr "
            + "join DataApproval da on pr.id = da.objectRef and da.module='Performance' and da.objectRefName = 'Employee Goal' and da.isByAdmin=false "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join VwEmpAssignment vea on da.empRequest = vea.employeeId "
            + "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
            + "LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest "
            + "LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId "
            + "LEFT JOIN PAEmployeeGoalPlan empGoalPlan on empGoalPlan.id=pr.employeeGoalPlanId "
            + "LEFT JOIN PAGoalPlan gp on gp.id=empGoalPlan.goalPlanId "
            + "LEFT JOIN PAGoalLibrary gl on gl.id=pr.chgGoalLibraryId "
            + "where vea.employeeId = :employeeId and :serverPath = :serverPath AND (da.status = :status or :status is null ) "
            + "and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) "
            + "and (:requestNo is null or pr.requestNo like :requestNo) ")
    Page<EmployeeGoalRequestDTO> findByEmployeeAndStatus(@Param("employeeId") long employeeId, @Param("status") String status, @Param("requestDateStart") Date requestDateStart, @Param("requestDateEnd") Date requestDateEnd, Pageable pageable, @Param("serverPath") String serverPath, @Param("requestNo") String requestNo);

    /**
     * Admin listing with the same status, date and requestNo filters as findByEmployeeAndStatus,
     * but over isByAdmin=true approvals of every employee. Here vea holds the subject employee and
     * empRqst the requester, mapped through the thirteen-argument constructor.
     */
    @Query(value = "select new com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), rqstr, rqste, empGoalPlan, gp, gl, empRqst) "
            + "from PAEmployeeGoalRequest pr "
            + "join DataApproval da on pr.id = da.objectRef and da.module='Performance' and da.objectRefName = 'Employee Goal'  and da.isByAdmin=true "
            + "LEFT JOIN VwEmpAssignment empRqst on empRqst.employeeId=da.empRequest "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join VwEmpAssignment vea on da.employeeId = vea.employeeId "
            + "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
            + "LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest "
            + "LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId "
            + "LEFT JOIN PAEmployeeGoalPlan empGoalPlan on empGoalPlan.id=pr.employeeGoalPlanId "
            + "LEFT JOIN PAGoalPlan gp on gp.id=empGoalPlan.goalPlanId "
            + "LEFT JOIN PAGoalLibrary gl on gl.id=pr.chgGoalLibraryId "
            + "where :serverPath = :serverPath AND (da.status = :status or :status is null ) "
            + "and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) "
            + "and (:requestNo is null or pr.requestNo like :requestNo) ")
    Page<EmployeeGoalRequestDTO> findByEmployeeAndStatusAdmin(@Param("status") String status, @Param("requestDateStart") Date requestDateStart, @Param("requestDateEnd") Date requestDateEnd, Pageable pageable, @Param("serverPath") String serverPath, @Param("requestNo") String requestNo);

    /**
     * Approver's pending queue across both admin and non-admin approvals. An approval with no
     * expiredDate is treated by nvl as expiring today, so it never drops out, while one whose
     * expiredDate has passed is hidden. status is compared with '=', so unlike the employee
     * listings a null status returns nothing. currentAssignApprover is matched with LIKE against
     * approverEmployeeId, so the caller supplies the pattern. ppl must be non-null; '%' keeps
     * every row where the subject's name, employee number or requestNo is set. Oldest requests
     * come first.
     */
    @Query(value = "select new com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), rqstr, rqste, empGoalPlan, gp, gl) "
            + "from PAEmployeeGoalRequest pr "
            + "join DataApproval da on pr.id = da.objectRef and da.module='Performance' and da.objectRefName = 'Employee Goal' "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join VwEmpAssignment vea on da.empRequest = vea.employeeId "
            + "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
            + "LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest "
            + "LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId "
            + "LEFT JOIN PAEmployeeGoalPlan empGoalPlan on empGoalPlan.id=pr.employeeGoalPlanId "
            + "LEFT JOIN PAGoalPlan gp on gp.id=empGoalPlan.goalPlanId "
            + "LEFT JOIN PAGoalLibrary gl on gl.id=pr.chgGoalLibraryId "
            + "where current_date() <= nvl(da.expiredDate,current_date()) and :serverPath = :serverPath and da.status = :status and da.currentAssignApprover like :approverEmployeeId "
            + "and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd  or :requestDateStart is null or :requestDateEnd is null) "
            + "and (rqste.name like :ppl or rqste.employeeNo like :ppl or pr.requestNo like :ppl) "
            + "ORDER BY pr.requestDate ")
    Page<EmployeeGoalRequestDTO> findNeedApprovalBy(@Param("approverEmployeeId") String approverEmployeeId, @Param("status") String status, @Param("serverPath") String serverPath, @Param("requestDateStart") Date requestDateStart, @Param("requestDateEnd") Date requestDateEnd, @Param("ppl") String ppl, Pageable pageable);

    /**
     * Lists all goal approvals regardless of status, approver, expiry or admin flag. It filters
     * only by the date range (when both bounds are set) and the required ppl pattern, and sorts
     * newest request first.
     */
    @Query(value = "select new com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), rqstr, rqste, empGoalPlan, gp, gl) "
            + "from PAEmployeeGoalRequest pr "
            + "join DataApproval da on pr.id = da.objectRef and da.module='Performance' and da.objectRefName = 'Employee Goal' "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join VwEmpAssignment vea on da.empRequest = vea.employeeId "
            + "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
            + "LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest "
            + "LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId "
            + "LEFT JOIN PAEmployeeGoalPlan empGoalPlan on empGoalPlan.id=pr.employeeGoalPlanId "
            + "LEFT JOIN PAGoalPlan gp on gp.id=empGoalPlan.goalPlanId "
            + "LEFT JOIN PAGoalLibrary gl on gl.id=pr.chgGoalLibraryId "
            + "where :serverPath = :serverPath "
            + "and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd  or :requestDateStart is null or :requestDateEnd is null) "
            + "and (rqste.name like :ppl or rqste.employeeNo like :ppl or pr.requestNo like :ppl) "
            + "ORDER BY pr.requestDate DESC ")
    Page<EmployeeGoalRequestDTO> findShowApprovalBy(@Param("serverPath") String serverPath, @Param("requestDateStart") Date requestDateStart, @Param("requestDateEnd") Date requestDateEnd,@Param("ppl") String ppl, Pageable pageable);

    /**
     * Fetches a single approval by id with no status, approver or ownership condition. More than
     * one attachment row still makes this single-result lookup fail.
     */
    @Query(value = "select new com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), rqstr, rqste, empGoalPlan, gp, gl) "
            + "from PAEmployeeGoalRequest pr "
            + "join DataApproval da on pr.id = da.objectRef and da.module='Performance' and da.objectRefName = 'Employee Goal' "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join VwEmpAssignment vea on da.empRequest = vea.employeeId "
            + "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
            + "LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest "
            + "LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId "
            + "LEFT JOIN PAEmployeeGoalPlan empGoalPlan on empGoalPlan.id=pr.employeeGoalPlanId "
            + "LEFT JOIN PAGoalPlan gp on gp.id=empGoalPlan.goalPlanId "
            + "LEFT JOIN PAGoalLibrary gl on gl.id=pr.chgGoalLibraryId "
            + "where :serverPath = :serverPath "
            + "and da.id = :dataApprovalId ")
    Optional<EmployeeGoalRequestDTO> findShowApprovalById(@Param("dataApprovalId") long dataApprovalId, @Param("serverPath") String serverPath);

    /**
     * Builds the step history of one approval, one row per DataApprovalDetail, multiplied by its
     * attachments. The left join to DataApproval acts as an inner join because pr is inner-joined
     * on da.objectRef and da.id is tested in WHERE. veaApp is an inner join on actionByEmployeeId,
     * so a detail whose actor has no assignment row is left out, including one whose
     * actionByEmployeeId is null. No ordering is applied.
     */
    @Query(value = "select new com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalRequestHistoryDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), dad, veaApp, rqstr, rqste, empGoalPlan, gp, gl) "
            + "from DataApprovalDetail dad "
            + "left join DataApproval da on da.id = dad.dataApprovalId and da.objectRefName = 'Employee Goal' and da.module='Performance' "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join PAEmployeeGoalRequest pr  on pr.id = da.objectRef "
            + "join VwEmpAssignment vea on da.empRequest = vea.employeeId "
            + "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
            + "join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId "
            + "LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest "
            + "LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId "
            + "LEFT JOIN PAEmployeeGoalPlan empGoalPlan on empGoalPlan.id=pr.employeeGoalPlanId "
            + "LEFT JOIN PAGoalPlan gp on gp.id=empGoalPlan.goalPlanId "
            + "LEFT JOIN PAGoalLibrary gl on gl.id=pr.chgGoalLibraryId "
            + "where  :serverPath = :serverPath "
            + "and da.id = :dataApprovalId ")
    List<EmployeeGoalRequestHistoryDTO> findShowHistoryApprovalByDataApprovalId(@Param("dataApprovalId") Long dataApprovalId, @Param("serverPath") String serverPath);

    /**
     * Pages every goal request of one employment, keyed on pr.employmentId. No approval status is
     * checked, so requests in any approval status are included.
     */
    @Query(value = "select new com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), rqstr, rqste, empGoalPlan, gp, gl) "
            + "from PAEmployeeGoalRequest pr "
            + "join DataApproval da on pr.id = da.objectRef and da.module='Performance' and da.objectRefName = 'Employee Goal' "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join VwEmpAssignment vea on da.empRequest = vea.employeeId "
            + "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
            + "LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest "
            + "LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId "
            + "LEFT JOIN PAEmployeeGoalPlan empGoalPlan on empGoalPlan.id=pr.employeeGoalPlanId "
            + "LEFT JOIN PAGoalPlan gp on gp.id=empGoalPlan.goalPlanId "
            + "LEFT JOIN PAGoalLibrary gl on gl.id=pr.chgGoalLibraryId "
            + "where :serverPath = :serverPath "
            + "and pr.employmentId = :employmentId ")
    Page<EmployeeGoalRequestDTO> findWaitingApprovalList(@Param("employmentId") Long employmentId, @Param("serverPath") String serverPath, Pageable pageable);

    /**
     * Single-item form of findNeedApprovalBy: the approval must match both the id and the
     * approverEmployeeId LIKE pattern. Neither status nor expiredDate is checked here, so a caller
     * matching currentAssignApprover can still load an approval after it has expired.
     */
    @Query(value = "select new com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), rqstr, rqste, empGoalPlan, gp, gl) "
            + "from PAEmployeeGoalRequest pr "
            + "join DataApproval da on pr.id = da.objectRef and da.module='Performance' and da.objectRefName = 'Employee Goal' "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join VwEmpAssignment vea on da.empRequest = vea.employeeId "
            + "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
            + "LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest "
            + "LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId "
            + "LEFT JOIN PAEmployeeGoalPlan empGoalPlan on empGoalPlan.id=pr.employeeGoalPlanId "
            + "LEFT JOIN PAGoalPlan gp on gp.id=empGoalPlan.goalPlanId "
            + "LEFT JOIN PAGoalLibrary gl on gl.id=pr.chgGoalLibraryId "
            + "where :serverPath = :serverPath "
            + "and da.id = :dataApprovalId "
            + "and da.currentAssignApprover like :approverEmployeeId ")
    Optional<EmployeeGoalRequestDTO> findNeedApprovalById(@Param("approverEmployeeId") String approverEmployeeId, @Param("dataApprovalId") long dataApprovalId, @Param("serverPath") String serverPath);

    /**
     * Pages the decisions an approver has made. A non-null status must equal dad.action exactly,
     * while a null status keeps only 'Approved' and 'Rejected' actions, so other action values
     * appear only when asked for by name. approverEmployeeId is compared with '=' here, not LIKE.
     * The date and ppl filters work as in findNeedApprovalBy. No veaApp is selected, so this uses
     * the thirteen-argument EmployeeGoalRequestHistoryDTO constructor, and ordering comes from the
     * Pageable.
     */
    @Query(value = "select new com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalRequestHistoryDTO(pr, rct, da, vea, ada, function('f_get_empname', da.currentAssignApprover), concat('',:serverPath), dad, rqstr, rqste, empGoalPlan, gp, gl) "
            + "from DataApprovalDetail dad "
            + "left join DataApproval da on da.id = dad.dataApprovalId and da.module='Performance' and da.objectRefName = 'Employee Goal' "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join PAEmployeeGoalRequest pr  on pr.id = da.objectRef "
            + "join VwEmpAssignment vea on da.empRequest = vea.employeeId "
            + "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
            + "LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest "
            + "LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId "
            + "LEFT JOIN PAEmployeeGoalPlan empGoalPlan on empGoalPlan.id=pr.employeeGoalPlanId "
            + "LEFT JOIN PAGoalPlan gp on gp.id=empGoalPlan.goalPlanId "
            + "LEFT JOIN PAGoalLibrary gl on gl.id=pr.chgGoalLibraryId "
            + "where  :serverPath = :serverPath and (dad.action = :status or (:status is null and dad.action in ('Approved','Rejected') ) ) and dad.actionByEmployeeId = :approverEmployeeId "
            + "and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd "
            + "or :requestDateStart is null or :requestDateEnd is null) "
            + "and (rqste.name like :ppl or rqste.employeeNo like :ppl or pr.requestNo like :ppl) ")
    Page<EmployeeGoalRequestHistoryDTO> findHistoryApproval(@Param("approverEmployeeId") Long approverEmployeeId, @Param("status") String status, @Param("serverPath") String serverPath, @Param("requestDateStart") Date requestDateStart, @Param("requestDateEnd") Date requestDateEnd, @Param("ppl") String ppl, Pageable pageable);

    /**
     * Loads one history step by DataApprovalDetail id, only if approverEmployeeId is the one who
     * acted on it, so another approver gets an empty Optional. veaApp supplies the actor's
     * assignment, so the actor must have a VwEmpAssignment row.
     */
    @Query(value = "select new com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalRequestHistoryDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), dad, veaApp, rqstr, rqste, empGoalPlan, gp, gl) "
            + "from DataApprovalDetail dad "
            + "left join DataApproval da on da.id = dad.dataApprovalId and da.objectRefName = 'Employee Goal' and da.module='Performance' "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join PAEmployeeGoalRequest pr  on pr.id = da.objectRef "
            + "join VwEmpAssignment vea on da.empRequest = vea.employeeId "
            + "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
            + "join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId "
            + "LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest "
            + "LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId "
            + "LEFT JOIN PAEmployeeGoalPlan empGoalPlan on empGoalPlan.id=pr.employeeGoalPlanId "
            + "LEFT JOIN PAGoalPlan gp on gp.id=empGoalPlan.goalPlanId "
            + "LEFT JOIN PAGoalLibrary gl on gl.id=pr.chgGoalLibraryId "
            + "where  :serverPath = :serverPath and dad.actionByEmployeeId = :approverEmployeeId "
            + "and dad.id = :dataApprovalDetailId ")
    Optional<EmployeeGoalRequestHistoryDTO> findHistoryApprovalByIdAndEmployee(@Param("approverEmployeeId") long approverEmployeeId, @Param("dataApprovalDetailId") long dataApprovalDetailId, @Param("serverPath") String serverPath);

    /**
     * Same step history as findShowHistoryApprovalByDataApprovalId, but limited to details with a
     * non-null action, so steps not yet acted on are excluded. Rows are ordered by the Sort the
     * caller passes.
     */
    @Query(value = "select new com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalRequestHistoryDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), dad, veaApp, rqstr, rqste, empGoalPlan, gp, gl) "
            + "from DataApprovalDetail dad "
            + "left join DataApproval da on da.id = dad.dataApprovalId and da.objectRefName = 'Employee Goal' and da.module='Performance' "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join PAEmployeeGoalRequest pr  on pr.id = da.objectRef "
            + "join VwEmpAssignment vea on da.empRequest = vea.employeeId "
            + "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
            + "join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId "
            + "LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest "
            + "LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId "
            + "LEFT JOIN PAEmployeeGoalPlan empGoalPlan on empGoalPlan.id=pr.employeeGoalPlanId "
            + "LEFT JOIN PAGoalPlan gp on gp.id=empGoalPlan.goalPlanId "
            + "LEFT JOIN PAGoalLibrary gl on gl.id=pr.chgGoalLibraryId "
            + "where  :serverPath = :serverPath "
            + "and dad.action is not null "
            + "and da.id = :dataApprovalId ")
    List<EmployeeGoalRequestHistoryDTO> findHistoryApprovalByDataApprovalId(@Param("dataApprovalId") Long dataApprovalId, @Param("serverPath") String serverPath, Sort sort);
}
