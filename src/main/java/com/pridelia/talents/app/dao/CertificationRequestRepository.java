/*
 * Spring Data repository that reads certification requests together with their
 * 'Personal'/'Certificate' DataApproval records. It serves the employee's own view (latest
 * request, own list, one detail), the approver's inbox (open approvals assigned to a matching
 * approver), and the approver's history built from DataApprovalDetail action rows. Most read
 * queries build CertificationRequestDTO or CertificationRequestHistoryDTO through JPQL constructor
 * expressions, so the column order in each select must match a DTO constructor. Module and
 * objectRefName are fixed string literals in every query, so approvals stored under other names
 * never appear.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.dto.personal.CertificationRequestDTO;
import com.pridelia.talents.app.dto.personal.CertificationRequestHistoryDTO;
import com.pridelia.talents.app.model.hr.CertificationRequest;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface CertificationRequestRepository extends PagingAndSortingRepository <CertificationRequest,Long> {

    /**
     * Picks the single request with the highest id among this employee's requests whose approval
     * is 'In Progress' or 'Approved'; rejected or other statuses are ignored, and the result is
     * empty when none qualify. Example: ids 10 (Approved), 12 (Rejected) and 11 (In Progress) give
     * request 11.
     */
    @Query("select pr from CertificationRequest pr where pr.id = (select max(p2.id) from CertificationRequest p2, DataApproval d2 where d2.objectRef=p2.id AND d2.module='Personal' AND d2.objectRefName='Certificate' and p2.employeeId = :employeeId and (d2.status='In Progress' or d2.status='Approved'))")
    Optional<CertificationRequest> findByEmployeeId(@Param("employeeId")Long employeeId);


    /**
     * The status condition in the where clause drops rows where the left join found no approval,
     * so only approved requests flagged needSync for this certification are returned. The query
     * must match at most one row for the Optional result.
     */
    @Query("select pr from CertificationRequest pr left join DataApproval da on da.objectRef=pr.id AND da.module='Personal' AND da.objectRefName='Certificate' where pr.employeeId = :employeeId and da.status='Approved' AND pr.needSync=true AND pr.certificationId=:certificationId")
    Optional<CertificationRequest> findNeedSyncByEmployeeId(@Param("employeeId")Long employeeId,@Param("certificationId")Long certificationId);
    /**
     * The parameter named employeeId is bound to :certificationId; this returns the request for
     * that certification whose approval is still 'In Progress'.
     */
    @Query("select pr from CertificationRequest pr left join DataApproval da on da.objectRef=pr.id AND da.module='Personal' AND da.objectRefName='Certificate' where pr.certificationId = :certificationId and da.status='In Progress'")
    Optional<CertificationRequest> findByCertificationId(@Param("certificationId")Long employeeId);
    /**
     * f_get_empname is a database function called on currentAssignApprover, and
     * concat('',:serverPath) passes the server path into the DTO as a string. The left join keeps
     * requests without attachments (ada is null), and the inner joins drop requests with no
     * VwEmpAssignment or RequestCategoryType match. Matching on both employeeId and dataApprovalId
     * limits the lookup to the employee's own approval.
     */
    @Query("select new com.pridelia.talents.app.dto.personal.CertificationRequestDTO(pr,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover), concat('',:serverPath) ) from CertificationRequest pr join DataApproval da on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Certificate'" +
            " left join AttachmentDataApproval ada on ada.dataApproval = da.id"+
            " join VwEmpAssignment vea on pr.employeeId = vea.employeeId "+
            " join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name " +
            "where pr.employeeId = :employeeId and :serverPath = :serverPath AND da.id = :dataApprovalId ")
    Optional<CertificationRequestDTO> findByEmployeeAndId(@Param("employeeId") long employeeId,@Param("dataApprovalId")long dataApprovalId, @Param("serverPath")String serverPath);

   /**
    * A null status matches every status; the date range applies only when both bounds are given,
    * so a start with a null end is ignored. Date() cuts requestDate to its day, making the end
    * bound cover that whole day. requestNo is matched with like, so the caller supplies any
    * wildcards. Each attachment of a request yields its own row in the page.
    */
   @Query("select new com.pridelia.talents.app.dto.personal.CertificationRequestDTO(pr,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover), concat('',:serverPath) ) from CertificationRequest pr join DataApproval da on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Certificate'" +
            " left join AttachmentDataApproval ada on ada.dataApproval = da.id"+
            " join VwEmpAssignment vea on pr.employeeId = vea.employeeId "+
            " join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name " +
            "where pr.employeeId = :employeeId and :serverPath = :serverPath AND (da.status = :status or :status is null ) and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) and (:requestNo is null or pr.requestNo like :requestNo) ")
    Page<CertificationRequestDTO> findByEmployeeAndStatus(@Param("employeeId") long employeeId,@Param("status")String status,@Param("requestDateStart") Date requestDateStart,@Param("requestDateEnd") Date requestDateEnd,Pageable page,@Param("serverPath")String serverPath,@Param("requestNo")String requestNo);

   /**
    * An approval with no expiredDate never expires; once current_date passes expiredDate it leaves
    * the inbox. currentAssignApprover is compared with like, so the caller's pattern decides how
    * an approver id is found inside it. The ppl term must be a non-null pattern (for example '%')
    * because like against null matches no row.
    */
   @Query("select new com.pridelia.talents.app.dto.personal.CertificationRequestDTO(pr,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover), concat('',:serverPath) ) from CertificationRequest pr join DataApproval da on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Certificate'" +
           " left join AttachmentDataApproval ada on ada.dataApproval = da.id"+
           " join VwEmpAssignment vea on pr.employeeId = vea.employeeId "+
           " join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name " +
           "where current_date() <= nvl(da.expiredDate,current_date()) and :serverPath = :serverPath and da.status = :status and da.currentAssignApprover like :approverEmployeeId and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) and (vea.name like :ppl or vea.employeeNo like :ppl or pr.requestNo like :ppl) ")
    Page<CertificationRequestDTO> findNeedApprovalBy(@Param("approverEmployeeId") String approverEmployeeId,
                                                     @Param("status")String status,
                                                     @Param("serverPath")String serverPath,
                                                     @Param("requestDateStart") Date requestDateStart,
                                                     @Param("requestDateEnd") Date requestDateEnd,
                                                     @Param("ppl") String ppl,
                                                     Pageable page);

   /**
    * Looks up one approval for an approver by pattern, without the status and expiry checks of
    * findNeedApprovalBy.
    */
   @Query("select new com.pridelia.talents.app.dto.personal.CertificationRequestDTO(pr,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover), concat('',:serverPath) ) from CertificationRequest pr join DataApproval da on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Certificate'" +
           " left join AttachmentDataApproval ada on ada.dataApproval = da.id"+
           " join VwEmpAssignment vea on pr.employeeId = vea.employeeId "+
           " join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name " +
           "where :serverPath = :serverPath and da.id = :dataApprovalId and da.currentAssignApprover like :approverEmployeeId ")
    Optional<CertificationRequestDTO> findNeedApprovalById(@Param("approverEmployeeId")String approverEmployeeId,@Param("dataApprovalId")long dataApprovalId,@Param("serverPath")String serverPath);


    /**
     * Starts from DataApprovalDetail, so each action an approver took becomes its own row. A null
     * status keeps only 'Approved' and 'Rejected' actions; otherwise the action must equal status.
     * The actor is matched exactly as a Long, unlike the inbox's like pattern. veaApp is the
     * acting employee's assignment, and actions by employees without one are dropped by the inner
     * join.
     */
    @Query("select new com.pridelia.talents.app.dto.personal.CertificationRequestHistoryDTO(pr,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover), concat('',:serverPath),dad, veaApp) from DataApprovalDetail dad " +
            "left join DataApproval da on da.id = dad.dataApprovalId "+
            "left join AttachmentDataApproval ada on ada.dataApproval = da.id "+
            "join CertificationRequest pr  on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Certificate' "+
            "join VwEmpAssignment vea on pr.employeeId = vea.employeeId "+
            "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name " +
            " join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId " +
            " where  :serverPath = :serverPath and (dad.action = :status or (:status is null and dad.action in ('Approved','Rejected') ) ) and dad.actionByEmployeeId = :approverEmployeeId "+
            "and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd    or :requestDateStart is null or :requestDateEnd is null) and (vea.name like :ppl or vea.employeeNo like :ppl or pr.requestNo like :ppl) ")
    Page<CertificationRequestHistoryDTO> findHistoryApproval(@Param("approverEmployeeId") Long approverEmployeeId,
                                                             @Param("status")String status,
                                                             @Param("serverPath")String serverPath,
                                                             @Param("requestDateStart") Date requestDateStart,
                                                             @Param("requestDateEnd") Date requestDateEnd,
                                                             @Param("ppl") String ppl,
                                                             Pageable page);
    /**
     * Fetches one action row by its DataApprovalDetail id, only when that action was taken by the
     * given approver.
     */
    @Query("select new com.pridelia.talents.app.dto.personal.CertificationRequestHistoryDTO(pr,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover), concat('',:serverPath),dad, veaApp) from DataApprovalDetail dad " +
            "left join DataApproval da on da.id = dad.dataApprovalId "+
            "left join AttachmentDataApproval ada on ada.dataApproval = da.id "+
            "join CertificationRequest pr  on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Certificate' "+
            "join VwEmpAssignment vea on pr.employeeId = vea.employeeId "+
            "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name " +
            " join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId " +
            " where  :serverPath = :serverPath and dad.actionByEmployeeId = :approverEmployeeId  and dad.id = :dataApprovalDetailId ")
    Optional<CertificationRequestHistoryDTO> findHistoryApprovalByIdAndEmployee(@Param("approverEmployeeId") long approverEmployeeId,
                                                                                @Param("dataApprovalDetailId") long id,
                                                                                @Param("serverPath") String serverPath);

    /**
     * Returns every recorded action (action not null) on one approval, unpaged and ordered by the
     * caller's Sort, by any actor.
     */
    @Query("select new com.pridelia.talents.app.dto.personal.CertificationRequestHistoryDTO(pr,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover), concat('',:serverPath),dad, veaApp) from DataApprovalDetail dad " +
            "left join DataApproval da on da.id = dad.dataApprovalId "+
            "left join AttachmentDataApproval ada on ada.dataApproval = da.id "+
            "join CertificationRequest pr  on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Certificate' "+
            "join VwEmpAssignment vea on pr.employeeId = vea.employeeId "+
            "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name" +
            " join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId "  +
            " where  :serverPath = :serverPath and dad.action is not null and da.id = :dataApprovalId ")
    List<CertificationRequestHistoryDTO> findHistoryApprovalByDataApprovalId(@Param("dataApprovalId") Long id,
                                                                             @Param("serverPath") String serverPath,
                                                                             Sort by);
}
