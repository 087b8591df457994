/*
 * Spring Data repository that reads assignment requests together with the DataApproval row that
 * tracks their workflow, linked by DataApproval.objectRef equal to the request id and module
 * 'Employment'. Most JPQL queries build AssignmentRequestDTO or AssignmentRequestHistoryDTO
 * through constructor expressions. Each DTO also carries the category type, the attachment, and
 * VwEmpAssignment rows for the requester, the subject employee, the direct-to and the
 * substitute-for positions. It also gets the serverPath string and the result of f_get_empname on
 * the current approver. Lookups fall into requester views, admin views without the requester
 * filter, approver inbox views, action history read from DataApprovalDetail, and two native
 * queries that return raw column maps for paged history lists; the native pair differ only in that
 * findAssignmentHistory also requires the current assignment's position to appear in
 * temp_hierarchy_all_position with depth >= 0.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.dto.employment.AssignmentRequestDTO;
import com.pridelia.talents.app.dto.employment.AssignmentRequestHistoryDTO;
import com.pridelia.talents.app.model.hr.AssignmentRequest;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

/**
 * The entity id type is Long, and inherited CRUD, paging and sorting come from
 * PagingAndSortingRepository. In the filtered queries a null optional parameter turns its
 * condition off through the ':x is null or ...' pattern. LIKE parameters are used exactly as
 * passed, so any '%' wildcards must already be in the string: requestNo '%0042%' matches any
 * request number containing 0042, and requestNo null matches all. categoryName restricts
 * DataApproval.objectRefName in every DTO query. The native history queries join only
 * hr_assignment rows valid on the current date. In both of them subordinateEmployeeNo filters on
 * the employee the approval is for rather than the requester, and null disables it. Each native
 * value query is paired with a countQuery carrying the same joins and filters, so page totals
 * agree with page content.
 */
public interface AssignmentRequestRepository extends PagingAndSortingRepository<AssignmentRequest, Long> {

    /**
     * Returns the requests of one employment whose Employment-module approval is still 'In
     * Progress', plus approved ones whose needSync is true. Rejected requests, and approved ones
     * with needSync false or null, are left out. No category filter is applied here.
     */
    @Query("select pr from AssignmentRequest pr " +
            "join DataApproval da on pr.id = da.objectRef and da.module='Employment' " +
            "where pr.employmentId = :employmentId " +
            "AND (da.status='In Progress' OR (da.status='Approved' AND pr.needSync=true) ) ")
    List<AssignmentRequest> findPendingAndNeedSync(@Param("employmentId") long employmentId);

    /**
     * Loads one DataApproval by id only if the given employee is its requester: VwEmpAssignment
     * vea is joined on DataApproval.empRequest and then filtered on :employeeId, so passing the
     * subject employee's id when someone else filed the request yields empty.
     * AttachmentDataApproval and the four extra VwEmpAssignment joins are left joins, so a missing
     * attachment, supervisor, substitute or person leaves that DTO part null instead of dropping
     * the row, while RequestCategoryType is an inner join and must exist for the category. The
     * ':serverPath = :serverPath' condition holds for any non-null path; a null path makes it
     * unknown under SQL rules and no row is returned.
     */
    @Query("select new com.pridelia.talents.app.dto.employment.AssignmentRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), spv, subsFor, rqstr, rqste) from AssignmentRequest pr " +
            "join DataApproval da on pr.id = da.objectRef and da.module='Employment' and da.objectRefName in (:categoryName)" +
            " left join AttachmentDataApproval ada on ada.dataApproval = da.id join VwEmpAssignment vea on da.empRequest = vea.employeeId join " +
            "RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name LEFT JOIN VwEmpAssignment spv on spv.employmentId=pr.chgEmploymentDirectToId " +
            "LEFT JOIN VwEmpAssignment subsFor on subsFor.employmentId=pr.chgSubtituteFor LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest " +
            "LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId where vea.employeeId = :employeeId " +
            "and :serverPath = :serverPath AND da.id = :dataApprovalId ")
    Optional<AssignmentRequestDTO> findByEmployeeAndId(@Param("employeeId") long employeeId, @Param("dataApprovalId") long dataApprovalId, @Param("serverPath") String serverPath, @Param("categoryName") List<String> categoryName);

    /**
     * Looks up the role, cast to string, that an employee holds in a workflow master through
     * ApprovalGroupDetail membership of the WorkflowDetail's approval group. wfMasterId arrives as
     * a string and is cast to long inside the query; when it is null the ':wfMasterId is not null'
     * guard makes the condition false and the Optional comes back empty.
     */
    @Query("select cast(wmd.role as string) from WorkflowDetail wmd join ApprovalGroupDetail wagd " +
            "on wagd.approvalGroupId = wmd.approvalGroupId where (:wfMasterId is not null and " +
            "wmd.wfMasterId = cast(:wfMasterId as long)) AND wagd.employeeId = :employeeId ")
    Optional<String> findRoleByEmployeeIdAndMasterId(@Param("employeeId") long employeeId, @Param("wfMasterId") String wfMasterId);

    /**
     * Pages the requests filed by one employee, with the same joins and requester scoping as
     * findByEmployeeAndId. Requests with isByAdmin true are excluded, and since '!= true' is
     * unknown for a null isByAdmin, rows with a null flag are excluded too. A null status returns
     * all statuses. The date range compares only the date part of requestDate and applies only
     * when both bounds are set: start 1 March with end null returns every date, while start 1
     * March and end 31 March includes requests made on 31 March at any hour.
     */
    @Query("select new com.pridelia.talents.app.dto.employment.AssignmentRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), spv, subsFor, rqstr, rqste) from AssignmentRequest pr " +
            "join DataApproval da on pr.id = da.objectRef and da.module='Employment' and da.objectRefName in (:categoryName)" +
            " left join AttachmentDataApproval ada on ada.dataApproval = da.id join VwEmpAssignment vea on da.empRequest = vea.employeeId join " +
            "RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name LEFT JOIN VwEmpAssignment spv on spv.employmentId=pr.chgEmploymentDirectToId " +
            "LEFT JOIN VwEmpAssignment subsFor on subsFor.employmentId=pr.chgSubtituteFor LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest " +
            "LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId where vea.employeeId = :employeeId " +
            "and da.isByAdmin != true and :serverPath = :serverPath AND (da.status = :status or :status is null ) and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) and (:requestNo is null or pr.requestNo like :requestNo) ")
    Page<AssignmentRequestDTO> findByEmployeeAndStatus(@Param("employeeId") long employeeId, @Param("status") String status, @Param("requestDateStart") Date requestDateStart, @Param("requestDateEnd") Date requestDateEnd, Pageable pageable, @Param("serverPath") String serverPath, @Param("categoryName") List<String> categoryName, @Param("requestNo") String requestNo);

    /**
     * Admin variant of findByEmployeeAndStatus with no requester filter and no isByAdmin filter,
     * so it pages requests of every employee in the given categories, including ones filed by
     * admins. Status, date range and requestNo behave as in the requester variant; the parameter
     * order differs, with status first and no employee id.
     */
    @Query("select new com.pridelia.talents.app.dto.employment.AssignmentRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), spv, subsFor, rqstr, rqste) from AssignmentRequest pr " +
            "join DataApproval da on pr.id = da.objectRef and da.module='Employment' and da.objectRefName in (:categoryName)" +
            " left join AttachmentDataApproval ada on ada.dataApproval = da.id join VwEmpAssignment vea on da.empRequest = vea.employeeId join " +
            "RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name LEFT JOIN VwEmpAssignment spv on spv.employmentId=pr.chgEmploymentDirectToId " +
            "LEFT JOIN VwEmpAssignment subsFor on subsFor.employmentId=pr.chgSubtituteFor LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest " +
            "LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId " +
            "where :serverPath = :serverPath AND (da.status = :status or :status is null ) and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) and (:requestNo is null or pr.requestNo like :requestNo) ")
    Page<AssignmentRequestDTO> findByEmployeeAndStatusAdmin(@Param("status") String status, @Param("requestDateStart") Date requestDateStart, @Param("requestDateEnd") Date requestDateEnd, Pageable pageable, @Param("serverPath") String serverPath, @Param("categoryName") List<String> categoryName, @Param("requestNo") String requestNo);

    /**
     * Approver inbox: pages requests whose currentAssignApprover matches approverEmployeeId as a
     * LIKE pattern and whose status equals status exactly, with no null bypass, so a null status
     * matches nothing. An approval with a null expiredDate counts as not expired because nvl falls
     * back to today; one that expired yesterday is dropped, one expiring today stays. ppl is a
     * single search term tried against the subject employee's name and number and the request
     * number; it also has no null bypass, so returning everything needs '%'. Because the subject
     * employee row is left-joined, a request without one can still match through requestNo.
     */
    @Query("select new com.pridelia.talents.app.dto.employment.AssignmentRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), spv, subsFor, rqstr, rqste) from AssignmentRequest pr " +
            "join DataApproval da on pr.id = da.objectRef and da.module='Employment' and da.objectRefName in (:categoryName)" +
            " left join AttachmentDataApproval ada on ada.dataApproval = da.id join VwEmpAssignment vea on da.empRequest = vea.employeeId join " +
            "RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name LEFT JOIN VwEmpAssignment spv on spv.employmentId=pr.chgEmploymentDirectToId " +
            "LEFT JOIN VwEmpAssignment subsFor on subsFor.employmentId=pr.chgSubtituteFor LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest " +
            "LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId " +
            "where current_date() <= nvl(da.expiredDate,current_date()) and :serverPath = :serverPath and da.status = :status and da.currentAssignApprover like :approverEmployeeId and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) and (rqste.name like :ppl or rqste.employeeNo like :ppl or pr.requestNo like :ppl)")
    Page<AssignmentRequestDTO> findNeedApprovalBy(@Param("approverEmployeeId") String approverEmployeeId, @Param("status") String status, @Param("serverPath") String serverPath, @Param("requestDateStart") Date requestDateStart, @Param("requestDateEnd") Date requestDateEnd, @Param("ppl") String ppl, Pageable pageable, @Param("categoryName") List<String> categoryName);

    /**
     * Fetches one approval for the detail screen when approverEmployeeId matches
     * currentAssignApprover as a LIKE pattern. Unlike findNeedApprovalBy there is no status or
     * expiry condition, so the row is returned whatever its status or expiredDate.
     */
    @Query("select new com.pridelia.talents.app.dto.employment.AssignmentRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), spv, subsFor, rqstr, rqste) from AssignmentRequest pr " +
            "join DataApproval da on pr.id = da.objectRef and da.module='Employment' and da.objectRefName in (:categoryName)" +
            " left join AttachmentDataApproval ada on ada.dataApproval = da.id join VwEmpAssignment vea on da.empRequest = vea.employeeId join " +
            "RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name LEFT JOIN VwEmpAssignment spv on spv.employmentId=pr.chgEmploymentDirectToId " +
            "LEFT JOIN VwEmpAssignment subsFor on subsFor.employmentId=pr.chgSubtituteFor LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest " +
            "LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId " +
            "where :serverPath = :serverPath and da.id = :dataApprovalId and da.currentAssignApprover like :approverEmployeeId")
    Optional<AssignmentRequestDTO> findNeedApprovalById(@Param("approverEmployeeId") String approverEmployeeId, @Param("dataApprovalId") long dataApprovalId, @Param("serverPath") String serverPath, @Param("categoryName") List<String> categoryName);

    /**
     * Pages the actions one approver took, starting from DataApprovalDetail rows whose
     * actionByEmployeeId equals approverEmployeeId. Although DataApproval is left-joined, the
     * following inner join to AssignmentRequest on its objectRef removes any detail whose approval
     * is outside the Employment module or the given categories. With status null only 'Approved'
     * and 'Rejected' actions are returned; with a status, only that action. The date range and ppl
     * behave as in findNeedApprovalBy, and the DTO also carries the DataApprovalDetail row.
     */
    @Query("select new com.pridelia.talents.app.dto.employment.AssignmentRequestHistoryDTO(pr, rct, da, vea, ada, function('f_get_empname', da.currentAssignApprover), " +
            "concat('',:serverPath), dad, spv, subsFor, rqstr, rqste) from DataApprovalDetail dad left join DataApproval da on da.id = dad.dataApprovalId and da.module='Employment' and da.objectRefName in (:categoryName) left join AttachmentDataApproval ada on " +
            "ada.dataApproval = da.id join AssignmentRequest pr  on pr.id = da.objectRef join VwEmpAssignment vea on da.empRequest = vea.employeeId " +
            "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name " +
            " LEFT JOIN VwEmpAssignment spv on spv.employmentId=pr.chgEmploymentDirectToId LEFT JOIN VwEmpAssignment subsFor on subsFor.employmentId=pr.chgSubtituteFor " +
            "LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId " +
            " where  :serverPath = :serverPath and (dad.action = :status or (:status is null and dad.action in ('Approved','Rejected') ) )" +
            " and dad.actionByEmployeeId = :approverEmployeeId " +
            "and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd " +
            "   or :requestDateStart is null or :requestDateEnd is null) and (rqste.name like :ppl or rqste.employeeNo like :ppl or pr.requestNo like :ppl)")
    Page<AssignmentRequestHistoryDTO> findHistoryApproval(@Param("approverEmployeeId") Long approverEmployeeId, @Param("status") String status, @Param("serverPath") String serverPath, @Param("requestDateStart") Date requestDateStart, @Param("requestDateEnd") Date requestDateEnd, @Param("ppl") String ppl, Pageable pageable, @Param("categoryName") List<String> categoryName);

    /**
     * Admin history over all approvers' actions: there is no actionByEmployeeId filter and, unlike
     * findHistoryApproval, a null status applies no action filter at all, so details with any
     * action value, including a null action, are returned.
     */
    @Query("select new com.pridelia.talents.app.dto.employment.AssignmentRequestHistoryDTO(pr, rct, da, vea, ada, function('f_get_empname', da.currentAssignApprover), " +
            "concat('',:serverPath), dad, spv, subsFor, rqstr, rqste) from DataApprovalDetail dad " +
            "left join DataApproval da on da.id = dad.dataApprovalId and da.module='Employment' and da.objectRefName in (:categoryName) left join AttachmentDataApproval ada on " +
            "ada.dataApproval = da.id join AssignmentRequest pr  on pr.id = da.objectRef join VwEmpAssignment vea on da.empRequest = vea.employeeId " +
            "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name " +
            " LEFT JOIN VwEmpAssignment spv on spv.employmentId=pr.chgEmploymentDirectToId LEFT JOIN VwEmpAssignment subsFor on subsFor.employmentId=pr.chgSubtituteFor " +
            "LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId " +
            " where  :serverPath = :serverPath and (dad.action = :status or (:status is null  ) ) " +
            "and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd " +
            "   or :requestDateStart is null or :requestDateEnd is null) and (rqste.name like :ppl or rqste.employeeNo like :ppl or pr.requestNo like :ppl)")
    Page<AssignmentRequestHistoryDTO> findHistoryApprovalAdmin(@Param("status") String status, @Param("serverPath") String serverPath, @Param("requestDateStart") Date requestDateStart, @Param("requestDateEnd") Date requestDateEnd, @Param("ppl") String ppl, Pageable pageable, @Param("categoryName") List<String> categoryName);

    /**
     * Fetches one DataApprovalDetail by id for the approver who performed it. This DTO constructor
     * takes an extra VwEmpAssignment, veaApp, for the actor; it is an inner join, so a detail
     * whose actor has no VwEmpAssignment row is not found even when the id and approver match.
     */
    @Query("select new com.pridelia.talents.app.dto.employment.AssignmentRequestHistoryDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), " +
            "concat('',:serverPath), dad, veaApp, spv, subsFor, rqstr, rqste) from DataApprovalDetail dad " +
            "left join DataApproval da on da.id = dad.dataApprovalId and da.objectRefName in (:categoryName) and da.module='Employment' left join AttachmentDataApproval ada on " +
            "ada.dataApproval = da.id join AssignmentRequest pr  on pr.id = da.objectRef join VwEmpAssignment vea on da.empRequest = vea.employeeId " +
            "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name " +
            "join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId " +
            " LEFT JOIN VwEmpAssignment spv on spv.employmentId=pr.chgEmploymentDirectToId LEFT JOIN VwEmpAssignment subsFor on subsFor.employmentId=pr.chgSubtituteFor " +
            "LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId " +
            " where  :serverPath = :serverPath and dad.actionByEmployeeId = :approverEmployeeId " +
            " and dad.id = :dataApprovalDetailId ")
    Optional<AssignmentRequestHistoryDTO> findHistoryApprovalByIdAndEmployee(@Param("approverEmployeeId") long approverEmployeeId, @Param("dataApprovalDetailId") long dataApprovalDetailId, @Param("serverPath") String serverPath, @Param("categoryName") List<String> categoryName);

    /**
     * Lists the action trail of one DataApproval, skipping details whose action is still null.
     * Order comes only from the Sort argument, since the query has no order by. The same inner
     * join to veaApp applies, so actions by employees missing from VwEmpAssignment are left out.
     */
    @Query("select new com.pridelia.talents.app.dto.employment.AssignmentRequestHistoryDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), " +
            "concat('',:serverPath), dad, veaApp, spv, subsFor, rqstr, rqste) from DataApprovalDetail dad " +
            "left join DataApproval da on da.id = dad.dataApprovalId and da.objectRefName in (:categoryName) and da.module='Employment' left join AttachmentDataApproval ada on " +
            "ada.dataApproval = da.id join AssignmentRequest pr  on pr.id = da.objectRef join VwEmpAssignment vea on da.empRequest = vea.employeeId " +
            "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name " +
            "join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId " +
            " LEFT JOIN VwEmpAssignment spv on spv.employmentId=pr.chgEmploymentDirectToId LEFT JOIN VwEmpAssignment subsFor on subsFor.employmentId=pr.chgSubtituteFor " +
            "LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId " +
            " where  :serverPath = :serverPath and dad.action is not null and da.id = :dataApprovalId ")
    List<AssignmentRequestHistoryDTO> findHistoryApprovalByDataApprovalId(@Param("dataApprovalId") Long dataApprovalId, @Param("serverPath") String serverPath, Sort sort, @Param("categoryName") List<String> categoryName);

    /**
     * Resolves the AssignmentRequest behind a DataApproval id, here named workflowId, with no
     * category filter, so any Employment-module approval resolves. A null workflowId matches
     * nothing and yields an empty Optional.
     */
    @Query("select ar from AssignmentRequest ar " +
            "JOIN DataApproval da on ar.id = da.objectRef " +
            "and da.module = 'Employment' " +
            "where da.id = :workflowId")
    Optional<AssignmentRequest> findAssignmentRequestBasedOnWorkflow(@Param("workflowId") Long workflowId);

    // assignment request history restricted to positions in temp_hierarchy_all_position
    @Query(
            value = "select pr.request_no," +
                    "pr.id as request_id ," +
                    "pr.request_date," +
                    "pr.remark," +
                    "pr.action_request as request_action," +
                    "da.id as data_approval_id," +
                    "da.current_approval_level," +
                    "da.approval_level," +
                    "da.current_assign_approver," +
                    "f_get_empname(da.current_assign_approver) as current_assign_approver_name," +
                    "da.employee_id," +
                    "rqste.name as employee_name," +
                    "rqste.employee_no as employee_no," +
                    "da.emp_request," +
                    "rqstr.name as emp_request_name," +
                    "rqstr.employee_no as emp_request_no," +
                    "da.status as request_status," +
                    "da.is_by_admin " +
                    " from " +
                    "  hr_assignment_request as pr " +
                    "  JOIN wf_data_approval as da on pr.id = da.object_ref_id " +
                    "and da.object_ref_name in (:categoryName) " +
                    " and da.module = 'Employment' " +
                    "  LEFT JOIN wf_data_approval_attachment as ada ON ada.data_approval_id = da.id " +
                    "  JOIN vw_employee_assignment as vea ON da.employee_id = vea.employee_id " +
                    "JOIN hr_request_category_type as rct ON da.module = rct.module and da.object_ref_name = rct.name " +
                    "    " +
                    "    join hr_assignment as ha on ha.id = pr.assignment_id AND current_date between ha.start_date and ha.end_date" +
                    "" +
                    "    join temp_hierarchy_all_position as hap on ha.position_id = hap.id and hap.depth >= 0" +
                    " " +
                    "LEFT JOIN vw_employee_assignment as spv ON spv.employment_id = pr.chg_employment_direct_to_id " +
                    "  LEFT JOIN vw_employee_assignment as subsFor ON subsFor.employment_id = pr.chg_subtitute_for " +
                    "  LEFT JOIN vw_employee_assignment as rqstr ON rqstr.employee_id = da.emp_request " +
                    "  LEFT JOIN vw_employee_assignment as rqste ON rqste.employee_id = da.employee_id " +
                    " WHERE 1=1 " +
                    "  AND current_date between ha.start_date and ha.end_date  " +
                    "  AND (:subordinateEmployeeNo is null or vea.employee_no = :subordinateEmployeeNo) " +
                    "   AND ( da.status = :status " +
                    " OR :status IS NULL ) " +
                    " " +
                    "    AND ( " +
                    " Date( pr.request_date ) BETWEEN :requestDateStart " +
                    " AND :requestDateEnd " +
                    " OR :requestDateStart IS NULL " +
                    " OR :requestDateEnd IS NULL" +
                    " ) " +
                    " " +
                    "  AND (:requestNo IS NULL " +
                    "        OR pr.request_no LIKE :requestNo " +
                    " )",
            countQuery =
                    "select count(pr.id) from " +
                            "  hr_assignment_request as pr " +
                            "  JOIN wf_data_approval as da on pr.id = da.object_ref_id " +
                            "and da.object_ref_name in (:categoryName) and da.module = 'Employment' " +
                            "  LEFT JOIN wf_data_approval_attachment as ada ON ada.data_approval_id = da.id " +
                            "  JOIN vw_employee_assignment as vea ON da.employee_id = vea.employee_id " +
                            "JOIN hr_request_category_type as rct ON da.module = rct.module and da.object_ref_name = rct.name " +
                            "" +
                            "    join hr_assignment as ha on ha.id = pr.assignment_id AND current_date between ha.start_date and ha.end_date" +
                            "" +
                            "    join temp_hierarchy_all_position as hap on ha.position_id = hap.id and hap.depth >= 0" +
                            " " +
                            "LEFT JOIN vw_employee_assignment as spv ON spv.employment_id = pr.chg_employment_direct_to_id " +
                            "  LEFT JOIN vw_employee_assignment as subsFor ON subsFor.employment_id = pr.chg_subtitute_for " +
                            "  LEFT JOIN vw_employee_assignment as rqstr ON rqstr.employee_id = da.emp_request " +
                            "  LEFT JOIN vw_employee_assignment as rqste ON rqste.employee_id = da.employee_id " +
                            " WHERE 1=1 " +
                            "    AND current_date between ha.start_date and ha.end_date" +
                            "    AND (:subordinateEmployeeNo is null or vea.employee_no = :subordinateEmployeeNo) " +
                            "   AND ( da.status = :status " +
                            " OR :status IS NULL ) " +
                            " " +
                            "    AND ( " +
                            " Date( pr.request_date ) BETWEEN :requestDateStart " +
                            " AND :requestDateEnd " +
                            " OR :requestDateStart IS NULL " +
                            " OR :requestDateEnd IS NULL" +
                            " ) " +
                            " " +
                            "  AND (:requestNo IS NULL " +
                            "        OR pr.request_no LIKE :requestNo " +
                            " ) ", nativeQuery = true)
    Page<List<Map<String, Object>>> findAssignmentHistory(@Param("status") String status,
                                                               @Param("requestDateStart") Date requestDateStart,
                                                               @Param("requestDateEnd") Date requestDateEnd,
                                                               @Param("requestNo") String requestNo,
                                                               @Param("categoryName") List<String> categoryName,
                                                               @Param("subordinateEmployeeNo") String subordinateEmployeeNo,
                                                               Pageable Pageable);

    // assignment request history without the position hierarchy restriction
    @Query(
            value = "select pr.request_no," +
                    "pr.id as request_id ," +
                    "pr.request_date," +
                    "pr.remark," +
                    "pr.action_request as request_action," +
                    "da.id as data_approval_id," +
                    "da.current_approval_level," +
                    "da.approval_level," +
                    "da.current_assign_approver," +
                    "f_get_empname(da.current_assign_approver) as current_assign_approver_name," +
                    "da.employee_id," +
                    "rqste.name as employee_name," +
                    "rqste.employee_no as employee_no," +
                    "da.emp_request," +
                    "rqstr.name as emp_request_name," +
                    "rqstr.employee_no as emp_request_no," +
                    "da.status as request_status," +
                    "da.is_by_admin " +
                    " from " +
                    "  hr_assignment_request as pr " +
                    "  JOIN wf_data_approval as da on pr.id = da.object_ref_id " +
                    "and da.object_ref_name in (:categoryName) " +
                    " and da.module = 'Employment' " +
                    "  LEFT JOIN wf_data_approval_attachment as ada ON ada.data_approval_id = da.id " +
                    "  JOIN vw_employee_assignment as vea ON da.employee_id = vea.employee_id " +
                    "JOIN hr_request_category_type as rct ON da.module = rct.module and da.object_ref_name = rct.name " +
                    "    " +
                    "    join hr_assignment as ha on ha.id = pr.assignment_id AND current_date between ha.start_date and ha.end_date" +
                    " " +
                    "LEFT JOIN vw_employee_assignment as spv ON spv.employment_id = pr.chg_employment_direct_to_id " +
                    "  LEFT JOIN vw_employee_assignment as subsFor ON subsFor.employment_id = pr.chg_subtitute_for " +
                    "  LEFT JOIN vw_employee_assignment as rqstr ON rqstr.employee_id = da.emp_request " +
                    "  LEFT JOIN vw_employee_assignment as rqste ON rqste.employee_id = da.employee_id " +
                    " WHERE 1=1 " +
                    "      AND current_date between ha.start_date and ha.end_date  " +
                    "     AND (:subordinateEmployeeNo is null or vea.employee_no = :subordinateEmployeeNo) " +
                    "   AND ( da.status = :status " +
                    " OR :status IS NULL ) " +
                    " " +
                    "    AND ( " +
                    " Date( pr.request_date ) BETWEEN :requestDateStart " +
                    " AND :requestDateEnd " +
                    " OR :requestDateStart IS NULL " +
                    " OR :requestDateEnd IS NULL" +
                    " ) " +
                    " " +
                    " AND (:requestNo IS NULL " +
                    "        OR pr.request_no LIKE :requestNo " +
                    " )",
            countQuery =
                    "select count(pr.id) from " +
                            "  hr_assignment_request as pr " +
                            "  JOIN wf_data_approval as da on pr.id = da.object_ref_id " +
                            "and da.object_ref_name in (:categoryName) " +
                            " and da.module = 'Employment' " +
                            "  LEFT JOIN wf_data_approval_attachment as ada ON ada.data_approval_id = da.id " +
                            "  JOIN vw_employee_assignment as vea ON da.employee_id = vea.employee_id " +
                            "JOIN hr_request_category_type as rct ON da.module = rct.module and da.object_ref_name = rct.name " +
                            "" +
                            "    join hr_assignment as ha on ha.id = pr.assignment_id AND current_date between ha.start_date and ha.end_date" +
                            " " +
                            "LEFT JOIN vw_employee_assignment as spv ON spv.employment_id = pr.chg_employment_direct_to_id " +
                            "  LEFT JOIN vw_employee_assignment as subsFor ON subsFor.employment_id = pr.chg_subtitute_for " +
                            "  LEFT JOIN vw_employee_assignment as rqstr ON rqstr.employee_id = da.emp_request " +
                            "  LEFT JOIN vw_employee_assignment as rqste ON rqste.employee_id = da.employee_id " +
                            " WHERE 1=1 " +
                            "   AND current_date between ha.start_date and ha.end_date" +
                            "    AND (:subordinateEmployeeNo is null or vea.employee_no = :subordinateEmployeeNo) " +
                            "   AND ( da.status = :status " +
                            " OR :status IS NULL ) " +
                            " " +
                            "    AND ( " +
                            " Date( pr.request_date ) BETWEEN :requestDateStart " +
                            " AND :requestDateEnd " +
                            " OR :requestDateStart IS NULL " +
                            " OR :requestDateEnd IS NULL" +
                            " ) " +
                            " " +
                            "  AND (:requestNo IS NULL " +
                            "        OR pr.request_no LIKE :requestNo " +
                            " ) ", nativeQuery = true)
    Page<List<Map<String, Object>>> findAssignmentHistoryAll(@Param("status") String status,
                                                             @Param("requestDateStart") Date requestDateStart,
                                                             @Param("requestDateEnd") Date requestDateEnd,
                                                             @Param("requestNo") String requestNo,
                                                             @Param("categoryName") List<String> categoryName,
                                                             @Param("subordinateEmployeeNo") String subordinateEmployeeNo,
                                                             Pageable Pageable);
}
