/*
 * Reads employee biodata change requests together with their approval state. Each query links an
 * EmployeeRequest to a DataApproval row tagged module 'Personal' and objectRefName 'Biodata'
 * through objectRef equal to the request id. Plain lookups return the request entity. The DTO
 * queries build BiodataRequestDTO from the request, its RequestCategoryType, the approval, the
 * requester's VwEmpAssignment row, an optional attachment, the f_get_empname value for the current
 * approver and the server path. History queries start from DataApprovalDetail action rows and also
 * carry the actor's assignment row.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.dto.personal.BiodataRequestDTO;
import com.pridelia.talents.app.dto.personal.BiodataRequestHistoryDTO;
import com.pridelia.talents.app.model.hr.EmployeeRequest;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface EmployeeRequestRepository extends PagingAndSortingRepository<EmployeeRequest, Long> {

  /**
   * Finds the employee's request whose biodata approval is 'In Progress'. The approval is
   * left-joined, but the status test sits in the where clause, so requests with no approval row
   * are dropped. An Optional holds at most one row, so two open requests make the call fail rather
   * than pick one.
   */
  @Query("select pr from EmployeeRequest pr left join DataApproval da on da.objectRef=pr.id "
      + "AND da.module='Personal' AND da.objectRefName='Biodata' "
      + "where pr.employeeId = :employeeId and da.status='In Progress'")
  Optional<EmployeeRequest> findByEmployeeId(@Param("employeeId") Long employeeId);

  /**
   * Uses the same join, but matches an approved request whose needSync flag is still true. The
   * one-row limit applies here too.
   */
  @Query("select pr from EmployeeRequest pr left join DataApproval da on da.objectRef=pr.id "
      + "AND da.module='Personal' AND da.objectRefName='Biodata' "
      + "where pr.employeeId = :employeeId and da.status='Approved' "
      + "AND pr.needSync=true ")
  Optional<EmployeeRequest> findNeedSyncByEmployeeId(@Param("employeeId") Long employeeId);



  /**
   * Loads one approval by its DataApproval id, and only if the request belongs to the given
   * employee; another employee's approval id gives an empty result. The serverPath self-comparison
   * holds for any non-null path, so it filters nothing, while a null path makes it unknown and
   * returns no row. concat('', :serverPath) hands the path to the DTO. The left join leaves the
   * attachment null when there is none.
   */
  @Query("select new com.pridelia.talents.app.dto.personal.BiodataRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath))"
      + " from EmployeeRequest pr join DataApproval da on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Biodata'"
      + " left join AttachmentDataApproval ada on ada.dataApproval = da.id"
      + " join VwEmpAssignment vea on pr.employeeId = vea.employeeId"
      + " join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name"
      + " where pr.employeeId = :employeeId and :serverPath = :serverPath AND da.id = :dataApprovalId ")
  Optional<BiodataRequestDTO> findByEmployeeAndId(@Param("employeeId") long employeeId,
      @Param("dataApprovalId") long dataApprovalId, @Param("serverPath") String serverPath);

  /**
   * Pages an employee's own requests. A null status or a null requestNo turns that filter off. The
   * date filter applies only when both bounds are set; it compares Date(pr.requestDate)
   * inclusively against them. requestNo is a like pattern, for example "%12%". Each attachment on
   * an approval gives its own row.
   */
  @Query("select new com.pridelia.talents.app.dto.personal.BiodataRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath))"
      + " from EmployeeRequest pr join DataApproval da on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Biodata'"
      + " left join AttachmentDataApproval ada on ada.dataApproval = da.id"
      + " join VwEmpAssignment vea on pr.employeeId = vea.employeeId"
      + " join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name"
      + " where pr.employeeId = :employeeId and :serverPath = :serverPath AND (da.status = :status or :status is null ) "
      + "and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) "
      + "and (:requestNo is null or pr.requestNo like :requestNo) ")
  Page<BiodataRequestDTO> findByEmployeeAndStatus(@Param("employeeId") long employeeId,
      @Param("status") String status, @Param("requestDateStart") Date requestDateStart,
      @Param("requestDateEnd") Date requestDateEnd, Pageable pageable,
      @Param("serverPath") String serverPath, @Param("requestNo") String requestNo);


  /**
   * Pages requests waiting on an approver. The status must match exactly, and
   * currentAssignApprover must match the like pattern. nvl turns a missing expiredDate into today,
   * so approvals with no expiry always pass, while an expiredDate before today excludes the row.
   * ppl has no null escape: a null ppl matches nothing, so "%" is needed to list all.
   */
  @Query("select new com.pridelia.talents.app.dto.personal.BiodataRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath))"
      + " from EmployeeRequest pr join DataApproval da on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Biodata'"
      + " left join AttachmentDataApproval ada on ada.dataApproval = da.id"
      + " join VwEmpAssignment vea on pr.employeeId = vea.employeeId"
      + " join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name"
      + " where current_date() <= nvl(da.expiredDate,current_date()) and :serverPath = :serverPath "
      + "and da.status = :status and da.currentAssignApprover like :approverEmployeeId"
      + " and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) "
      + "and (vea.name like :ppl or vea.employeeNo like :ppl or pr.requestNo like :ppl) ")
  Page<BiodataRequestDTO> findNeedApprovalBy(@Param("approverEmployeeId") String approverEmployeeId,
      @Param("status") String status, @Param("serverPath") String serverPath,
      @Param("requestDateStart") Date requestDateStart, @Param("requestDateEnd") Date requestDateEnd,
      @Param("ppl") String ppl, Pageable pageable);

  /**
   * Fetches one approval for the approver by id and approver pattern. It makes no status or expiry
   * check.
   */
  @Query("select new com.pridelia.talents.app.dto.personal.BiodataRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath))"
      + " from EmployeeRequest pr join DataApproval da on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Biodata'"
      + " left join AttachmentDataApproval ada on ada.dataApproval = da.id"
      + " join VwEmpAssignment vea on pr.employeeId = vea.employeeId"
      + " join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name"
      + " where :serverPath = :serverPath and da.id = :dataApprovalId"
      + " and da.currentAssignApprover like :approverEmployeeId ")
  Optional<BiodataRequestDTO> findNeedApprovalById(@Param("approverEmployeeId") String approverEmployeeId,
      @Param("dataApprovalId") long dataApprovalId, @Param("serverPath") String serverPath);

  /**
   * Pages the actions one employee has taken. A null status keeps only 'Approved' and 'Rejected'
   * actions; any other status must equal the action exactly. veaApp resolves the actor's
   * assignment row, while vea stays the requester's. The date and ppl filters work as in the
   * pending list.
   */
  @Query("select new com.pridelia.talents.app.dto.personal.BiodataRequestHistoryDTO(pr, rct, da, vea, ada, function('f_get_empname', da.currentAssignApprover), concat('',:serverPath), dad, veaApp)"
      + " from DataApprovalDetail dad"
      + " left join DataApproval da on da.id = dad.dataApprovalId"
      + " left join AttachmentDataApproval ada on ada.dataApproval = da.id"
      + " join EmployeeRequest pr  on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Biodata'"
      + " join VwEmpAssignment vea on pr.employeeId = vea.employeeId"
      + " join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
      + " join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId "
      + " where  :serverPath = :serverPath and (dad.action = :status or (:status is null and dad.action in ('Approved','Rejected') ) ) and dad.actionByEmployeeId = :approverEmployeeId "
      + "and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd "
      + "   or :requestDateStart is null or :requestDateEnd is null) and (vea.name like :ppl or vea.employeeNo like :ppl or pr.requestNo like :ppl) ")
  Page<BiodataRequestHistoryDTO> findHistoryApproval(@Param("approverEmployeeId") Long approverEmployeeId,
      @Param("status") String status, @Param("serverPath") String serverPath, @Param("requestDateStart") Date requestDateStart,
      @Param("requestDateEnd") Date requestDateEnd, @Param("ppl") String ppl, Pageable pageable);

  /**
   * Returns one history entry by detail id, only if the given employee performed that action.
   */
  @Query("select new com.pridelia.talents.app.dto.personal.BiodataRequestHistoryDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), dad, veaApp)"
      + " from DataApprovalDetail dad"
      + " left join DataApproval da on da.id = dad.dataApprovalId"
      + " left join AttachmentDataApproval ada on ada.dataApproval = da.id"
      + " join EmployeeRequest pr  on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Biodata'"
      + " join VwEmpAssignment vea on pr.employeeId = vea.employeeId"
      + " join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
      + " join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId "
      + " where  :serverPath = :serverPath and dad.actionByEmployeeId = :approverEmployeeId "
      + " and dad.id = :dataApprovalDetailId ")
  Optional<BiodataRequestHistoryDTO> findHistoryApprovalByIdAndEmployee(@Param("approverEmployeeId") long approverEmployeeId,
      @Param("dataApprovalDetailId") long dataApprovalDetailId, @Param("serverPath") String serverPath);


  /**
   * Lists every non-null action on one approval, whoever took it. The caller's Sort sets the
   * order.
   */
  @Query("select new com.pridelia.talents.app.dto.personal.BiodataRequestHistoryDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), dad, veaApp)"
      + " from DataApprovalDetail dad"
      + " left join DataApproval da on da.id = dad.dataApprovalId"
      + " left join AttachmentDataApproval ada on ada.dataApproval = da.id"
      + " join EmployeeRequest pr  on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Biodata'"
      + " join VwEmpAssignment vea on pr.employeeId = vea.employeeId"
      + " join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name"
      + " join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId "
      + " where  :serverPath = :serverPath "
      + "and dad.action is not null and da.id = :dataApprovalId ")
  List<BiodataRequestHistoryDTO> findHistoryApprovalByDataApprovalId(@Param("dataApprovalId") Long dataApprovalId, @Param("serverPath") String serverPath,
      Sort sort);

}
