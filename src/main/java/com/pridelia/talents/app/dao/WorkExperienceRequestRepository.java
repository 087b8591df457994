/*
 * Reads work experience change requests together with their approvals, which are DataApproval rows
 * linked by objectRef to the request id and tagged module 'Personal' and objectRefName 'Work
 * Experience'. Employee-side queries find the current or pending request and page an employee's
 * own submissions. Approver-side queries page items waiting on an approver and the actions that
 * approver already took, with a by-id lookup behind each list. The DTO queries join request,
 * approval, optional attachment, employee assignment and category type, and pass serverPath
 * unchanged into the DTO constructor. The trailing methods are single-value lookups over other
 * request tables and users.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.dto.personal.WorkExperienceRequestDTO;
import com.pridelia.talents.app.dto.personal.WorkExperienceRequestHistoryDTO;
import com.pridelia.talents.app.model.hr.WorkExperienceRequest;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface WorkExperienceRequestRepository extends PagingAndSortingRepository<WorkExperienceRequest, Long> {
    /**
     * Returns the request with the highest id among this employee's requests whose approval is In
     * Progress or Approved; the subquery applies the same filter, so the max is taken only over
     * such requests. Rejected or otherwise ended requests are never returned, and the Optional is
     * empty when none qualify. Because the status test sits in the where clause, a request without
     * a matching approval row is dropped, so the left join acts as an inner join here.
     */
    @Query("select pr from WorkExperienceRequest pr "
            + "left join DataApproval da on da.objectRef=pr.id "
            + "AND da.module='Personal' AND da.objectRefName='Work Experience' "
            + "where pr.employeeId = :employeeId and (da.status='In Progress' or da.status='Approved') "
            + "and pr.id = (select max(pr2.id) from WorkExperienceRequest pr2, DataApproval da2 "
            + "where da2.objectRef=pr2.id AND da2.module='Personal' AND da2.objectRefName='Work Experience' "
            + "and pr2.employeeId = :employeeId and (da2.status='In Progress' or da2.status='Approved'))")
    Optional<WorkExperienceRequest> findByEmployeeId(@Param("employeeId")Long employee);

    /**
     * Finds the Approved request for one work experience record that still has needSync set; a
     * request still In Progress is not returned, and several matching rows make the single result
     * fail.
     */
    @Query("select pr from WorkExperienceRequest pr "
            + "left join DataApproval da on da.objectRef=pr.id "
            + "AND da.module='Personal' AND da.objectRefName='Work Experience' "
            + "where pr.employeeId = :employeeId and da.status='Approved' and pr.needSync=true and pr.workExperienceId=:workExperienceId")
    Optional<WorkExperienceRequest> findNeedSyncByEmployeeId(@Param("employeeId")Long employee, @Param("workExperienceId") Long workExperienceId);

    /**
     * Finds the pending request for one work experience record: only an In Progress approval
     * counts, so approved or rejected requests for the same record are ignored.
     */
    @Query("select pr from WorkExperienceRequest pr "
            + "left join DataApproval da on da.objectRef=pr.id "
            + "AND da.module='Personal' AND da.objectRefName='Work Experience' "
            + "where pr.employeeId = :employeeId and pr.workExperienceId = :workExperienceId"
            + "  and da.status='In Progress'")
    Optional<WorkExperienceRequest> findByWorkExperienceId(@Param("employeeId")Long employee, @Param("workExperienceId") Long workExperienceId);

    /**
     * Loads one approval as a DTO for its own employee: matching both da.id and pr.employeeId
     * means an id belonging to another employee gives an empty Optional. The attachment join is
     * outer, so ada is null when there is none, while the assignment and category joins are inner
     * and drop the row if either is missing. The :serverPath = :serverPath test filters nothing
     * for a non-null path, but a null path makes it unknown and no row matches.
     */
    @Query("select new com.pridelia.talents.app.dto.personal.WorkExperienceRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath)) from "
            + "WorkExperienceRequest pr join DataApproval da on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Work Experience' "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join VwEmpAssignment vea on pr.employeeId = vea.employeeId join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name where pr.employeeId = :employeeId "
            + "and :serverPath = :serverPath AND da.id = :dataApprovalId ")
    Optional<WorkExperienceRequestDTO> findByEmployeeAndId(@Param("employeeId") long employeeId, @Param("dataApprovalId")long dataApprovalId, @Param("serverPath") String serverPath);

    /**
     * Pages one employee's requests with optional filters: a null status lists every status, the
     * date range applies only when both bounds are given, and a null requestNo skips the number
     * filter. requestNo is matched with like, so the caller adds any wildcards. Date() drops the
     * time of requestDate, so a request made late on the end day still falls inside the range.
     */
    @Query("select new com.pridelia.talents.app.dto.personal.WorkExperienceRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath)) from "
            + "WorkExperienceRequest pr join DataApproval da on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Work Experience' "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join VwEmpAssignment vea on pr.employeeId = vea.employeeId join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name where pr.employeeId = :employeeId "
            + "and :serverPath = :serverPath AND (da.status = :status or :status is null ) and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) and (:requestNo is null or pr.requestNo like :requestNo)")
    Page<WorkExperienceRequestDTO> findByEmployeeAndStatus(@Param("employeeId") long employeeId, @Param("status") String status,
                                                                @Param("requestDateStart") java.util.Date requestDateStart,
                                                                @Param("requestDateEnd") java.util.Date requestDateEnd,
                                                                Pageable pageable, @Param("serverPath") String serverPath, @Param("requestNo") String requestNo);

    /**
     * Pages approvals waiting on an approver. An approval whose expiredDate has passed is skipped,
     * while a null expiredDate falls back to the current date and never expires. Status is
     * required here, with no null fallback. approverEmployeeId and ppl are compared with like, so
     * wildcards in the arguments widen the match; ppl is tried against employee name, employee
     * number and request number, and a null ppl matches nothing.
     */
    @Query("select new com.pridelia.talents.app.dto.personal.WorkExperienceRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath)) from "
            + "WorkExperienceRequest pr join DataApproval da on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Work Experience' "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join VwEmpAssignment vea on pr.employeeId = vea.employeeId join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
            + "where current_date() <= nvl(da.expiredDate,current_date()) and :serverPath = :serverPath and da.status = :status "
            + "and da.currentAssignApprover like :approverEmployeeId and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) and (vea.name like :ppl or vea.employeeNo like :ppl or pr.requestNo like :ppl) ")
    Page<WorkExperienceRequestDTO> findNeedApprovalBy(@Param("approverEmployeeId") String approverEmployeeId, @Param("status") String status, @Param("serverPath") String serverPath,
                                                           @Param("requestDateStart") java.util.Date requestDateStart,
                                                           @Param("requestDateEnd") java.util.Date requestDateEnd,
                                                        @Param("ppl") String ppl,
                                                           Pageable pageable);

    /**
     * Loads one approval for an approver by id with the same like match on currentAssignApprover;
     * unlike the list query it checks neither status nor expiry.
     */
    @Query("select new com.pridelia.talents.app.dto.personal.WorkExperienceRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath)) from "
            + "WorkExperienceRequest pr join DataApproval da on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Work Experience' "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join VwEmpAssignment vea on pr.employeeId = vea.employeeId join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
            + "where :serverPath = :serverPath and da.id = :dataApprovalId "
            + "and da.currentAssignApprover like :approverEmployeeId ")
    Optional<WorkExperienceRequestDTO> findNeedApprovalById(@Param("approverEmployeeId") String approverEmployeeId, @Param("dataApprovalId") long dataApprovalId, @Param("serverPath") String serverPath);

    /**
     * Pages the actions an approver has taken, one row per DataApprovalDetail, with veaApp holding
     * the acting employee's assignment. A null status means both Approved and Rejected actions;
     * any other value must equal the action exactly. The approver id is a Long compared with
     * equals, unlike the like match on the pending side.
     */
    @Query("select new com.pridelia.talents.app.dto.personal.WorkExperienceRequestHistoryDTO(pr, rct, da, vea, ada, function('f_get_empname', da.currentAssignApprover), concat('',:serverPath), dad, veaApp) from DataApprovalDetail dad left join DataApproval da on da.id = dad.dataApprovalId " +
            "left join AttachmentDataApproval ada on ada.dataApproval = da.id join WorkExperienceRequest pr  on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Work Experience' join VwEmpAssignment vea on pr.employeeId = vea.employeeId " +
            "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name  join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId  where  :serverPath = :serverPath " +
            "and (dad.action = :status or (:status is null and dad.action in ('Approved','Rejected') ) ) " +
            "and dad.actionByEmployeeId = :approverEmployeeId " +
            "and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd " +
            "   or :requestDateStart is null or :requestDateEnd is null) and (vea.name like :ppl or vea.employeeNo like :ppl or pr.requestNo like :ppl) ")
    Page<WorkExperienceRequestHistoryDTO> findHistoryApproval(@Param("approverEmployeeId") Long approverEmployeeId, @Param("status") String status, @Param("serverPath") String serverPath,
                                                              @Param("requestDateStart") java.util.Date requestDateStart,
                                                              @Param("requestDateEnd") java.util.Date requestDateEnd,
                                                              @Param("ppl") String ppl, Pageable pageable);

    /**
     * Loads one action by its DataApprovalDetail id, only when the given approver performed it;
     * otherwise the Optional is empty.
     */
    @Query("select new com.pridelia.talents.app.dto.personal.WorkExperienceRequestHistoryDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), dad, veaApp) from DataApprovalDetail dad left join DataApproval da on da.id = dad.dataApprovalId " +
            "left join AttachmentDataApproval ada on ada.dataApproval = da.id join WorkExperienceRequest pr  on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Work Experience' join VwEmpAssignment vea on pr.employeeId = vea.employeeId " +
            "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name  join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId  where  :serverPath = :serverPath " +
            "and dad.actionByEmployeeId = :approverEmployeeId " +
            " and dad.id = :dataApprovalDetailId ")
    Optional<WorkExperienceRequestHistoryDTO> findHistoryApprovalByIdAndEmployee(@Param("approverEmployeeId") long approverEmployeeId, @Param("dataApprovalDetailId") long dataApprovalDetailId, @Param("serverPath") String serverPath);

    /**
     * Lists every recorded action on one approval, skipping detail rows whose action is still
     * null, in the order of the caller's Sort.
     */
    @Query("select new com.pridelia.talents.app.dto.personal.WorkExperienceRequestHistoryDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), dad, veaApp) from DataApprovalDetail dad left join DataApproval da on da.id = dad.dataApprovalId " +
            "left join AttachmentDataApproval ada on ada.dataApproval = da.id join WorkExperienceRequest pr  on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Work Experience' join VwEmpAssignment vea on pr.employeeId = vea.employeeId " +
            "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId  where  :serverPath = :serverPath " +
            "and dad.action is not null and da.id = :dataApprovalId ")
    List<WorkExperienceRequestHistoryDTO> findHistoryApprovalByDataApprovalId(@Param("dataApprovalId") Long dataApprovalId, @Param("serverPath") String serverPath, Sort sort);

    /**
     * Returns the id for this request number, or null when none exists; several rows with the same
     * number make the single-value return fail.
     */
    @Query("SELECT pr.id FROM WorkExperienceRequest pr WHERE pr.requestNo = :requestNo")
    Long findIdUserRequest(@Param("requestNo") String requestNo);

    /**
     * Unlike the queries above this does not filter by module, so approvals of any request type
     * with the same employee and objectRef match.
     */
    @Query("select wda.currentAssignApprover from DataApproval wda where wda.employeeId = :employeId and wda.objectRef = :objectRefId")
    String findUserApprover(@Param("employeId") Long employeeId, @Param("objectRefId") Long objectRefId);
    @Query("select wda.empRequest from DataApproval wda where wda.id = :dataApprovalId")
    Long findUserApproverDevice(@Param("dataApprovalId") Long dataApprovalId);
    /**
     * The in clause receives a single id, so it acts as an equality test on the user's employeeId.
     */
    @Query("select u.deviceID from User u where employeeId in (:employeDeviceid)")
    String findDeviceIdApprover(@Param("employeDeviceid") Long employeeId);
    /**
     * actualTime is compared as given, with no Date() truncation, so only an exact time match
     * returns an id.
     */
    @Query("SELECT pr.id FROM TMEmpDaily pr WHERE pr.employmentId = :employmentId AND pr.actualTime = :actualTime")
    Long findIdCheckInOut(@Param("employmentId") Long employmentId, @Param("actualTime") Date actualTime);
    /**
     * The empId argument is matched against the approval id, and the approval's employeeId is
     * returned.
     */
    @Query("select wda.employeeId from DataApproval wda where wda.id = :empId")
    Long findUserIdEmployee(@Param("empId") Long empId);
    /**
     * This and the following lookups repeat the request-number pattern of findIdUserRequest for
     * AbsenceRequest, OvtRequest, PayrollRequest, FKPRequest, MPPRequest and
     * PAEmployeeGoalRequest, each returning null when no row matches.
     */
    @Query("SELECT pr.id FROM AbsenceRequest pr WHERE pr.requestNo = :requestNo")
    Long findIdUserRequestAbsence(@Param("requestNo") String requestNo);
    @Query("SELECT pr.id FROM OvtRequest pr WHERE pr.requestNo = :requestNo")
    Long findIdUserRequestOvertime(@Param("requestNo") String requestNo);
    @Query("SELECT pr.id FROM PayrollRequest pr WHERE pr.requestNo = :requestNo")
    Long findIdUserRequestPayroll(@Param("requestNo") String requestNo);
    @Query("SELECT pr.id FROM FKPRequest pr WHERE pr.requestNo = :requestNo")
    Long findIdUserRequestFkp(@Param("requestNo") String requestNo);
    @Query("SELECT pr.id FROM MPPRequest pr WHERE pr.requestNo = :requestNo")
    Long findIdUserRequestMPP(@Param("requestNo") String requestNo);
    @Query("SELECT pr.id FROM PAEmployeeGoalRequest pr WHERE pr.requestNo = :requestNo")
    Long findIdUserRequestGoals(@Param("requestNo") String requestNo);
}
