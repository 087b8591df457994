/*
 * Reads MPP requests joined to their approval workflow records and returns them as MPPRequestDTO
 * or MPPRequestHistoryDTO for approver inboxes, requester lists, admin lists and approval history.
 * Each query ties a request to its DataApproval row of module MPP, the requester's assignment
 * view, an optional attachment, and the request category matched by module and object reference
 * name. The server path argument is passed unchanged into each DTO through concat, along with the
 * result of the database function f_get_empname on the current approver value. Two further lookups
 * check whether an MPP is used by a request that is still pending.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.dto.recruitment.MPPRequestDTO;
import com.pridelia.talents.app.dto.recruitment.MPPRequestHistoryDTO;
import com.pridelia.talents.app.model.hr.MPPRequest;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface MPPRequestRepository extends JpaRepository<MPPRequest, Long> {
    /**
     * Approver inbox: keeps approvals that have not expired, counting a null expiry date as today,
     * that have the given status, and whose current approver value matches approverEmployeeId as a
     * LIKE pattern. The date range applies only when both bounds are set. ppl is matched against
     * the requester's name, the employee number or the request number. Because the attachment is a
     * left join, an approval with several attachments yields one DTO per attachment.
     */
    @Query("select new com.pridelia.talents.app.dto.recruitment.MPPRequestDTO(ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath)) "
            + "from MPPRequest ar "
            + "join DataApproval da on ar.id = da.objectRef and da.module='MPP'  "
            + "join VwEmpAssignment vea on ar.requestEmploymentId = vea.employmentId "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
            + "where current_date() <= nvl(da.expiredDate,current_date()) and :serverPath = :serverPath and da.status = :status and da.currentAssignApprover like :approverEmployeeId and (Date(ar.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) and (vea.name like :ppl or vea.employeeNo like :ppl or ar.requestNo like :ppl)")
    public Page<MPPRequestDTO> findNeedApprovalBy(@Param("approverEmployeeId") String approverEmployeeId, @Param("status") String status, @Param("serverPath") String serverPath, @Param("requestDateStart") Date requestDateStart, @Param("requestDateEnd") Date requestDateEnd, @Param("ppl") String ppl,
            Pageable pageable);
    
    /**
     * Finds a request whose destination is this MPP and that is either approved but still flagged
     * needSync, or still in progress. The status test in the WHERE clause drops requests that have
     * no approval row. More than one match makes the Optional lookup throw.
     */
    @Query("select ar from MPPRequest ar left join DataApproval da on da.objectRef=ar.id AND da.module='MPP' where ar.mppIdDest = :mppId and ((da.status='Approved' and ar.needSync=true) OR (da.status='In Progress'))")
    public Optional<MPPRequest> findPendingTransaction(@Param("mppId") Long mppId);
    
    /**
     * Applies the same test as findPendingTransaction to requests that use the MPP as their
     * source.
     */
    @Query("select ar from MPPRequest ar left join DataApproval da on da.objectRef=ar.id AND da.module='MPP' where ar.mppIdSource = :mppId and ((da.status='Approved' and ar.needSync=true) OR (da.status='In Progress'))")
    public Optional<MPPRequest> findSourceOnUse(@Param("mppId") Long mppId);

    /**
     * Returns a single approval by id for an approver, with no expiry or status filter. The
     * approver check uses the same LIKE match as the inbox.
     */
    @Query("select new com.pridelia.talents.app.dto.recruitment.MPPRequestDTO(ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath)) "
            + "from MPPRequest ar  "
            + "join DataApproval da on ar.id = da.objectRef and da.module='MPP'  "
            + "join VwEmpAssignment vea on ar.requestEmploymentId = vea.employmentId "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
            + "where  :serverPath = :serverPath and da.id = :dataApprovalId and da.currentAssignApprover like :approverEmployeeId")
    public Optional<MPPRequestDTO> findNeedApprovalById(@Param("approverEmployeeId") String approverEmployeeId, @Param("dataApprovalId") long dataApprovalId, @Param("serverPath") String serverPath);

    /**
     * Requester's own list: returns only approvals not created by an admin, for the given
     * employment. A null status, a missing date bound or a null requestNo each switches its filter
     * off. Spring Data recognises the Pageable by its type, so its place among the named
     * parameters does not matter.
     */
    @Query("select new com.pridelia.talents.app.dto.recruitment.MPPRequestDTO(ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath)) "
            + "from MPPRequest ar  "
            + "join DataApproval da on ar.id = da.objectRef and da.module='MPP' and da.isByAdmin=false "
            + "join VwEmpAssignment vea on ar.requestEmploymentId = vea.employmentId "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
            + "where  ar.requestEmploymentId = :employmentId and :serverPath = :serverPath and (da.status = :status or :status is null ) and (Date(ar.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) and (:requestNo is null or ar.requestNo like :requestNo)")
    public Page<MPPRequestDTO> findByEmployeeAndStatus(
        @Param("employmentId") long employmentId, 
        @Param("status") String status, 
        @Param("serverPath") String serverPath, 
        @Param("requestDateStart") Date requestDateStart, 
        @Param("requestDateEnd") Date requestDateEnd,
        Pageable pageable,
        @Param("requestNo") String requestNo);

    /**
     * Admin list: returns only approvals flagged isByAdmin. The person searched by ppl is the
     * employee on the approval, joined from the assignment view by employee id. The left join
     * keeps approvals without such an employee, and those can then match only through the request
     * number. Status and date filters behave as in the requester list.
     */
    @Query("select new com.pridelia.talents.app.dto.recruitment.MPPRequestDTO(ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath)) "
            + "from MPPRequest ar  "
            + "join DataApproval da on ar.id = da.objectRef and da.module='MPP'  and da.isByAdmin=true "
            + "join VwEmpAssignment vea on ar.requestEmploymentId = vea.employmentId "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
            + "LEFT JOIN VwEmpAssignment empRqstee on empRqstee.employeeId=da.employeeId "
            + "where  :serverPath = :serverPath and (da.status = :status or :status is null ) and (Date(ar.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) and (empRqstee.name like :ppl or empRqstee.employeeNo like :ppl or ar.requestNo like :ppl)")
    public Page<MPPRequestDTO> findByEmployeeAndStatusAdmin(
            @Param("status") String status,
            @Param("serverPath") String serverPath,
            @Param("requestDateStart") Date requestDateStart,
            @Param("requestDateEnd") Date requestDateEnd,
            @Param("ppl") String ppl,
            Pageable pageable
            );

    /**
     * Returns a single approval by id, but only when it belongs to the given employment and was
     * not created by an admin.
     */
    @Query("select new com.pridelia.talents.app.dto.recruitment.MPPRequestDTO(ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath)) "
            + "from MPPRequest ar  "
            + "join DataApproval da on ar.id = da.objectRef and da.module='MPP' and da.isByAdmin=false "
            + "join VwEmpAssignment vea on ar.requestEmploymentId = vea.employmentId "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
            + "where  ar.requestEmploymentId = :employmentId and :serverPath = :serverPath and da.id = :dataApprovalId")
    public Optional<MPPRequestDTO> findByEmployeeAndId(@Param("employmentId") long employmentId, @Param("dataApprovalId") long dataApprovalId, @Param("serverPath") String serverPath);

    /**
     * Admin form of the single lookup, with no employment check. It also passes the assignment of
     * the employee in empRequest to the wider DTO constructor, or null when none matches.
     */
    @Query("select new com.pridelia.talents.app.dto.recruitment.MPPRequestDTO(ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath), empRqst) "
            + "from MPPRequest ar  "
            + "join DataApproval da on ar.id = da.objectRef and da.module='MPP' and da.isByAdmin=true "
            + "join VwEmpAssignment vea on ar.requestEmploymentId = vea.employmentId "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
            + "LEFT JOIN VwEmpAssignment empRqst on empRqst.employeeId=da.empRequest "
            + "where  :serverPath = :serverPath and da.id = :dataApprovalId")
    public Optional<MPPRequestDTO> findByEmployeeAndIdAdmin(@Param("dataApprovalId") long dataApprovalId, @Param("serverPath") String serverPath);

    /**
     * Approval history of one approver, read from the approval detail rows that approver acted on,
     * so a request can appear once per action. A null status limits actions to Approved and
     * Rejected, while a given status must equal the action. The approver id is matched exactly
     * here, not as a pattern, and veaApp carries the acting approver's assignment.
     */
    @Query("select new com.pridelia.talents.app.dto.recruitment.MPPRequestHistoryDTO(ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath),dad,veaApp) "
            + "from DataApprovalDetail dad left join DataApproval da  on da.id = dad.dataApprovalId join  MPPRequest ar  on ar.id = da.objectRef "
            + "and da.module='MPP'   join VwEmpAssignment vea on ar.requestEmploymentId = vea.employmentId left join AttachmentDataApproval ada on ada.dataApproval = da.id join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId  where  :serverPath = :serverPath and (dad.action = :status or (:status is null and dad.action in ('Approved','Rejected') ) ) and dad.actionByEmployeeId = :approverEmployeeId and (Date(ar.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) and (vea.name like :ppl or vea.employeeNo like :ppl or ar.requestNo like :ppl)")
    public Page<MPPRequestHistoryDTO> findHistoryApproval(@Param("approverEmployeeId") Long approverEmployeeId, @Param("status") String status, @Param("serverPath") String serverPath, @Param("requestDateStart") Date requestDateStart, @Param("requestDateEnd") Date requestDateEnd, @Param("ppl") String ppl,
            Pageable pageable);

    /**
     * Full trail of one approval: every detail row with a recorded action, in the order given by
     * the Sort argument.
     */
    @Query("select new com.pridelia.talents.app.dto.recruitment.MPPRequestHistoryDTO(ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath),dad,veaApp) "
            + "from DataApprovalDetail dad left join DataApproval da  on da.id = dad.dataApprovalId join  MPPRequest ar  on ar.id = da.objectRef "
            + "and da.module='MPP'   join VwEmpAssignment vea on ar.requestEmploymentId = vea.employmentId left join AttachmentDataApproval ada on ada.dataApproval = da.id join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId "
            + " where  :serverPath = :serverPath and dad.action is not null and da.id = :dataApprovalId "
            + "  ")
    public List<MPPRequestHistoryDTO> findHistoryApprovalByDataApprovalId(@Param("dataApprovalId") Long dataApprovalId, @Param("serverPath") String serverPath, Sort sort);

    /**
     * Returns one history entry by detail id, but only when the given approver performed it.
     */
    @Query("select new com.pridelia.talents.app.dto.recruitment.MPPRequestHistoryDTO(ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath),dad,veaApp) "
            + "from DataApprovalDetail dad left join DataApproval da  on da.id = dad.dataApprovalId join  MPPRequest ar  on ar.id = da.objectRef "
            + "and da.module='MPP'   join VwEmpAssignment vea on ar.requestEmploymentId = vea.employmentId left join AttachmentDataApproval ada on ada.dataApproval = da.id join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId "
            + " where  :serverPath = :serverPath and dad.actionByEmployeeId = :approverEmployeeId  and dad.id = :dataApprovalDetailId")
    public Optional<MPPRequestHistoryDTO> findHistoryApprovalByIdAndEmployee(@Param("approverEmployeeId") long approverEmployeeId, @Param("dataApprovalDetailId") long dataApprovalDetailId, @Param("serverPath") String serverPath);
}
