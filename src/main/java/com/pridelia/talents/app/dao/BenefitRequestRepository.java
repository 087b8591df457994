/*
 * Queries benefit requests together with their approval workflow. Each projection joins the
 * request to its DataApproval row of module 'Benefit', the requester's assignment view, and the
 * plan with its category type. It can also join a family member, a reason and attachments. The
 * result is a BenefitRequestDTO, or for history a DataApprovalDetailDTO, which adds the action
 * record and the acting approver. The methods serve the requester's own list, an approver's
 * pending queue, an approver's past actions, the full action trail of one approval, and counts of
 * live requests per plan.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.dto.BenefitRequestDTO;
import com.pridelia.talents.app.dto.DataApprovalDetailDTO;
import com.pridelia.talents.app.model.hr.BenefitRequest;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface BenefitRequestRepository extends PagingAndSortingRepository<BenefitRequest, Long> {

	/**
	 * The database function f_get_empname turns currentAssignApprover into the value shown for the
	 * approver, and concat('',:serverPath) passes serverPath into the DTO. The condition
	 * :serverPath = :serverPath filters nothing. A null status drops the status filter. The date
	 * filter applies only when both bounds are given and compares the request's day inclusively.
	 * Attachments are left joined without narrowing, so a request with several attachments yields
	 * one row per attachment.
	 */
	@Query("select new com.pridelia.talents.app.dto.BenefitRequestDTO(bp,br,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath),f,bpr) from BenefitRequest br "
			+ "join DataApproval da on br.id = da.objectRef and da.module ='Benefit' " + "join VwEmpAssignment vea on br.employeeId = vea.employeeId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join BenefitPlan bp on br.benefitPlanId = bp.id "
			+ "join RequestCategoryType rct on rct.id = bp.categoryId "
			+ "left join Family f on br.familyId = f.id "
			+ "left join BenefitPlanReason bpr on br.benefitPlanReasonId = bpr.id "
			+ "where  br.employeeId = :employeeId and :serverPath = :serverPath"
			+ " and (da.status = :status or :status is null )"
			+ " and (Date(br.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null)")
	Page<BenefitRequestDTO> findByEmployeeAndStatus(@Param("employeeId") long employeeId,
			@Param("status") String status, @Param("serverPath") String serverPath,
			@Param("requestDateStart") Date requestDateStart, @Param("requestDateEnd") Date requestDateEnd,
			Pageable pageable);

	/**
	 * Returns one request of the given owner by approval id. The attachment condition keeps only
	 * the row with the highest attachment id, or the row with none, so several attachments do not
	 * multiply the result.
	 */
	@Query("select new com.pridelia.talents.app.dto.BenefitRequestDTO(bp,br,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath),f,bpr) from BenefitRequest br " + "join DataApproval da on br.id = da.objectRef and da.module ='Benefit' "
			+ "join VwEmpAssignment vea on br.employeeId = vea.employeeId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join BenefitPlan bp on br.benefitPlanId = bp.id "
			+ "join RequestCategoryType rct on rct.id = bp.categoryId "
			+ "left join Family f on br.familyId = f.id "
			+ "left join BenefitPlanReason bpr on br.benefitPlanReasonId = bpr.id "
			+ "where  br.employeeId = :employeeId and :serverPath = :serverPath " + "and da.id = :dataApprovalId "
			+ "and (ada.id is null or ada.id = (select max(a2.id) from AttachmentDataApproval a2 where a2.dataApproval = da.id))")
	Optional<BenefitRequestDTO> findByEmployeeAndId(@Param("employeeId") long employeeId,
			@Param("dataApprovalId") long dataApprovalId, @Param("serverPath") String serverPath);

	/**
	 * Builds the pending queue for an approver. An approval with no expiredDate falls back to
	 * today and always passes, while one that expired before today drops out. Status is required
	 * here and has no null bypass. The approver id is matched with LIKE, so any wildcards in the
	 * argument apply. ppl is matched against name or employee number, and a null ppl matches no
	 * row, since LIKE with null is never true.
	 */
	@Query("select new com.pridelia.talents.app.dto.BenefitRequestDTO(bp,br,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath),f,bpr) from BenefitRequest br " + "join DataApproval da on br.id = da.objectRef and da.module ='Benefit' join VwEmpAssignment vea on br.employeeId = vea.employeeId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join BenefitPlan bp on br.benefitPlanId = bp.id "
			+ "join RequestCategoryType rct on rct.id = bp.categoryId "
			+ "left join Family f on br.familyId = f.id "
			+ "left join BenefitPlanReason bpr on br.benefitPlanReasonId = bpr.id where current_date() <= nvl(da.expiredDate,current_date()) and :serverPath = :serverPath " + "and da.status = :status "
			+ "and da.currentAssignApprover like :approverEmployeeId" + " and "
			+ "(Date(br.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) "
			+ "and (vea.name like :ppl or vea.employeeNo like :ppl)")
	Page<BenefitRequestDTO> findNeedApprovalBy(@Param("approverEmployeeId") String approverEmployeeId,
			@Param("status") String status, @Param("serverPath") String serverPath,
			@Param("requestDateStart") Date requestDateStart, @Param("requestDateEnd") Date requestDateEnd,
			@Param("ppl") String ppl, Pageable pageable);

	/**
	 * Returns a single pending item for an approver by approval id, using the same
	 * latest-attachment rule. Unlike the queue, it has no expiry, status or date filter.
	 */
	@Query("select new com.pridelia.talents.app.dto.BenefitRequestDTO(bp,br,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath),f,bpr) from BenefitRequest br " + "join DataApproval da on br.id = da.objectRef and da.module ='Benefit' "
			+ "join VwEmpAssignment vea on br.employeeId = vea.employeeId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join BenefitPlan bp on br.benefitPlanId = bp.id "
			+ "join RequestCategoryType rct on rct.id = bp.categoryId "
			+ "left join Family f on br.familyId = f.id "
			+ "left join BenefitPlanReason bpr on br.benefitPlanReasonId = bpr.id "
			+ "where  :serverPath = :serverPath and da.id = :dataApprovalId "
			+ "and (ada.id is null or ada.id = (select max(a2.id) from AttachmentDataApproval a2 where a2.dataApproval = da.id)) "
			+ "and da.currentAssignApprover like :approverEmployeeId")
	Optional<BenefitRequestDTO> findNeedApprovalById(@Param("approverEmployeeId") String approverEmployeeId,
			@Param("dataApprovalId") long dataApprovalId, @Param("serverPath") String serverPath);

	/**
	 * Starts from the action records, so each past action is one row. Despite the left join, the
	 * inner join to BenefitRequest also drops details whose DataApproval is missing. veaApp is the
	 * assignment of the employee who acted. A null status selects only 'Approved' and 'Rejected'
	 * actions, and any other value must match exactly. The approver is compared by equality on a
	 * numeric id, not with LIKE as in the pending queue.
	 */
	@Query("select new com.pridelia.talents.app.dto.DataApprovalDetailDTO(bp,br,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath),f,bpr,dad,veaApp) from DataApprovalDetail dad left join DataApproval da "
			+ " on da.id = dad.dataApprovalId" + " join  "
			+ "BenefitRequest br  on br.id = da.objectRef and da.module ='Benefit' "
			+ "join VwEmpAssignment vea on br.employeeId = vea.employeeId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join BenefitPlan bp on br.benefitPlanId = bp.id "
			+ "join RequestCategoryType rct on rct.id = bp.categoryId "
			+ "left join Family f on br.familyId = f.id "
			+ "left join BenefitPlanReason bpr on br.benefitPlanReasonId = bpr.id "
			+ "join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId " + " where  :serverPath = :serverPath and "
			+ "(dad.action = :status or (:status is null and dad.action in ('Approved','Rejected') ) ) and dad.actionByEmployeeId = :approverEmployeeId and "
			+ "(Date(br.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) "
			+ "and (vea.name like :ppl or vea.employeeNo like :ppl)")
	Page<DataApprovalDetailDTO> findHistoryApproval(@Param("approverEmployeeId") Long approverEmployeeId,
			@Param("status") String status, @Param("serverPath") String serverPath,
			@Param("requestDateStart") Date requestDateStart, @Param("requestDateEnd") Date requestDateEnd,
			@Param("ppl") String ppl, Pageable pageable);

	/**
	 * Returns one action record by its id, and only if the given employee performed it.
	 */
	@Query("select new com.pridelia.talents.app.dto.DataApprovalDetailDTO(bp,br,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath),f,bpr,dad,veaApp) from DataApprovalDetail dad left join DataApproval da "
			+ " on da.id = dad.dataApprovalId" + " join  "
			+ "BenefitRequest br  on br.id = da.objectRef and da.module ='Benefit' "
			+ "join VwEmpAssignment vea on br.employeeId = vea.employeeId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join BenefitPlan bp on br.benefitPlanId = bp.id "
			+ "join RequestCategoryType rct on rct.id = bp.categoryId "
			+ "left join Family f on br.familyId = f.id "
			+ "left join BenefitPlanReason bpr on br.benefitPlanReasonId = bpr.id "
			+ "join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId " + " where  :serverPath = :serverPath and dad.actionByEmployeeId = :approverEmployeeId "
			+ " and dad.id = :dataApprovalDetailId")
	Optional<DataApprovalDetailDTO> findHistoryApprovalByIdAndEmployee(@Param("approverEmployeeId") long approverEmployeeId,
			@Param("dataApprovalDetailId") long dataApprovalDetailId, @Param("serverPath") String serverPath);

	/**
	 * Returns the full trail of one approval: every detail row with a non-null action, from any
	 * approver, in the order the Sort gives.
	 */
	@Query("select new com.pridelia.talents.app.dto.DataApprovalDetailDTO(bp,br,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath),f,bpr,dad,veaApp) from DataApprovalDetail dad left join DataApproval da "
			+ " on da.id = dad.dataApprovalId" + " join  "
			+ "BenefitRequest br  on br.id = da.objectRef and da.module ='Benefit' "
			+ "join VwEmpAssignment vea on br.employeeId = vea.employeeId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join BenefitPlan bp on br.benefitPlanId = bp.id "
			+ "join RequestCategoryType rct on rct.id = bp.categoryId "
			+ "left join Family f on br.familyId = f.id "
			+ "left join BenefitPlanReason bpr on br.benefitPlanReasonId = bpr.id "
			+ "join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId " + " where  :serverPath = :serverPath"
			+ " and dad.action is not null"
			+ " and da.id = :dataApprovalId "
			+ "  ")
	List<DataApprovalDetailDTO> findHistoryApprovalByDataApprovalId(@Param("dataApprovalId") Long dataApprovalId,
			@Param("serverPath") String serverPath, Sort sort);

	/**
	 * Counts the employee's requests for a plan whose approval is 'Approved' or 'In Progress'. For
	 * example, one approved, one in-progress and one rejected request give 2.
	 */
	@Query("select count(br) from BenefitRequest br join DataApproval da on br.id = da.objectRef and da.module ='Benefit'"
			+ " where br.benefitPlanId = :benefitPlanId and br.employeeId =:employeeId and da.status in ('Approved','In Progress')")
	Integer getCountRequest(@Param("benefitPlanId") Long benefitPlanId, @Param("employeeId") Long employeeId);

	/**
	 * Uses the same status rule, limited to transactions whose day falls between startDate and
	 * endDate inclusive. The Pageable only caps and orders the rows, since a List carries no
	 * total.
	 */
	@Query("select br  from BenefitRequest br join DataApproval da on br.id = da.objectRef and da.module ='Benefit'"
			+ " where br.benefitPlanId = :benefitPlanId and br.employeeId =:employeeId and da.status in ('Approved','In Progress') and"
			+ " Date(br.transactionDate) between Date(:startDate) and Date(:endDate)")
	List<BenefitRequest> findByEmployeeAndBenefitPlanId(@Param("benefitPlanId") Long benefitPlanId,
			@Param("employeeId") Long employeeId, @Param("startDate") Date startDate,
			@Param("endDate") Date endDate, Pageable pageable);

}
