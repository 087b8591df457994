/*
 * Holds the JPQL queries behind the FKP recruitment approval screens. Every query joins an
 * FKPRequest to its DataApproval row by objectRef, limited to module Recruitment and objectRefName
 * FKP. Most queries build FKPRequestDTO or FKPRequestHistoryApprovalDTO through constructor
 * expressions that also carry the requester's assignment, the request category, any attachment,
 * the database function f_get_empname of the current approver, and the serverPath string.
 * Requester views filter on isByAdmin false and the requester's employment id, admin views on
 * isByAdmin true, pending views on the current approver, and history views on DataApprovalDetail
 * action rows.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.dto.FKPRequestDTO;
import com.pridelia.talents.app.dto.FKPRequestHistoryApprovalDTO;
import com.pridelia.talents.app.model.hr.FKPRequest;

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
 * For the Page-returning methods, Spring Data derives the count query from these JPQL strings, so
 * join changes also change the reported totals.
 */
public interface FKPRequestRepository extends JpaRepository<FKPRequest, Long> {

	/**
	 * Counts requests for one position that are still In Progress, or Approved with needSync still
	 * true; for example, one In Progress request plus one Approved request with needSync false
	 * gives 1.
	 */
	@Query("select count(ar) from FKPRequest ar "
			+ "join DataApproval da on ar.id = da.objectRef and da.module='Recruitment' and da.objectRefName='FKP' "
			+ "where ar.positionId = :positionId and (da.status='In Progress' or (da.status='Approved' and ar.needSync=true))")
	Integer countPendingAndNeedSync(@Param("positionId") Long positionId);

	/**
	 * A null expiredDate counts as today, so that request never expires. The approver id is a
	 * String matched with like, so the caller supplies the pattern. Date() drops the time, and
	 * between includes both ends; if either bound is null the date filter is off. The left join on
	 * attachments keeps a request that has none, with a null attachment, but a request with
	 * several attachments appears once per attachment.
	 */
	@Query("select new com.pridelia.talents.app.dto.FKPRequestDTO(ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath)) "
			+ "from FKPRequest ar "
			+ "join DataApproval da on ar.id = da.objectRef and da.module='Recruitment' and da.objectRefName='FKP' "
			+ "join VwEmpAssignment vea on ar.requestEmploymentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
			+ "where current_date() <= nvl(da.expiredDate,current_date()) and :serverPath = :serverPath and da.status = :status "
			+ "and da.currentAssignApprover like :approverEmployeeId "
			+ "and (Date(ar.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) "
			+ "and (vea.name like :ppl or vea.employeeNo like :ppl or ar.requestNo like :ppl)")
	Page<FKPRequestDTO> findNeedApprovalBy(@Param("approverEmployeeId") String approverEmployeeId,
			@Param("status") String status, @Param("serverPath") String serverPath,
			@Param("requestDateStart") Date requestDateStart, @Param("requestDateEnd") Date requestDateEnd,
			@Param("ppl") String ppl, Pageable pageable);

	/**
	 * Checks only the approval id and the approver pattern; status and expiry are not tested, so
	 * an item can still be read after it has left the pending list.
	 */
	@Query("select new com.pridelia.talents.app.dto.FKPRequestDTO(ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath)) "
			+ "from FKPRequest ar "
			+ "join DataApproval da on ar.id = da.objectRef and da.module='Recruitment' and da.objectRefName='FKP' "
			+ "join VwEmpAssignment vea on ar.requestEmploymentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
			+ "where :serverPath = :serverPath and da.id = :dataApprovalId and da.currentAssignApprover like :approverEmployeeId")
	Optional<FKPRequestDTO> findNeedApprovalById(@Param("approverEmployeeId") String approverEmployeeId,
			@Param("dataApprovalId") long dataApprovalId, @Param("serverPath") String serverPath);

	/**
	 * Returns the requester's own, non-admin requests. A null status means every status, and a
	 * null requestNo drops that filter, while any other value, the empty string included, is
	 * matched with like.
	 */
	@Query("select new com.pridelia.talents.app.dto.FKPRequestDTO(ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath)) "
			+ "from FKPRequest ar "
			+ "join DataApproval da on ar.id = da.objectRef and da.module='Recruitment' and da.objectRefName='FKP' and da.isByAdmin=false "
			+ "join VwEmpAssignment vea on ar.requestEmploymentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
			+ "where ar.requestEmploymentId = :employmentId and :serverPath = :serverPath and (da.status = :status or :status is null) "
			+ "and (Date(ar.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) "
			+ "and (:requestNo is null or ar.requestNo like :requestNo)")
	Page<FKPRequestDTO> findByEmployeeAndStatus(@Param("employmentId") long employmentId, @Param("status") String status,
			@Param("serverPath") String serverPath, @Param("requestDateStart") Date requestDateStart,
			@Param("requestDateEnd") Date requestDateEnd, Pageable pageable, @Param("requestNo") String requestNo);

	/**
	 * Lists every admin-entered request with no employment filter. ppl is matched against the
	 * requestee found through da.employeeId; because that join is a left join, a request with no
	 * such assignment row matches ppl only through its requestNo.
	 */
	@Query("select new com.pridelia.talents.app.dto.FKPRequestDTO(ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath)) "
			+ "from FKPRequest ar "
			+ "join DataApproval da on ar.id = da.objectRef and da.module='Recruitment' and da.objectRefName='FKP' and da.isByAdmin=true "
			+ "join VwEmpAssignment vea on ar.requestEmploymentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
			+ "LEFT JOIN VwEmpAssignment empRqstee on empRqstee.employeeId=da.employeeId "
			+ "where :serverPath = :serverPath and (da.status = :status or :status is null) "
			+ "and (Date(ar.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) "
			+ "and (empRqstee.name like :ppl or empRqstee.employeeNo like :ppl or ar.requestNo like :ppl)")
	Page<FKPRequestDTO> findByEmployeeAndStatusAdmin(@Param("status") String status,
			@Param("serverPath") String serverPath, @Param("requestDateStart") Date requestDateStart,
			@Param("requestDateEnd") Date requestDateEnd, @Param("ppl") String ppl, Pageable pageable);

	/**
	 * Same scope as findByEmployeeAndStatus, for a single approval id; empty when the approval
	 * belongs to another employment or was entered by an admin.
	 */
	@Query("select new com.pridelia.talents.app.dto.FKPRequestDTO(ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath)) "
			+ "from FKPRequest ar "
			+ "join DataApproval da on ar.id = da.objectRef and da.module='Recruitment' and da.objectRefName='FKP' and da.isByAdmin=false "
			+ "join VwEmpAssignment vea on ar.requestEmploymentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
			+ "where ar.requestEmploymentId = :employmentId and :serverPath = :serverPath and da.id = :dataApprovalId")
	Optional<FKPRequestDTO> findByEmployeeAndId(@Param("employmentId") long employmentId,
			@Param("dataApprovalId") long dataApprovalId, @Param("serverPath") String serverPath);

	/**
	 * Adds the assignment of da.empRequest as an eighth constructor argument, null when no row
	 * matches; only the approval id filters.
	 */
	@Query("select new com.pridelia.talents.app.dto.FKPRequestDTO(ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath), empRqst) "
			+ "from FKPRequest ar "
			+ "join DataApproval da on ar.id = da.objectRef and da.module='Recruitment' and da.objectRefName='FKP' and da.isByAdmin=true "
			+ "join VwEmpAssignment vea on ar.requestEmploymentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
			+ "LEFT JOIN VwEmpAssignment empRqst on empRqst.employeeId=da.empRequest "
			+ "where :serverPath = :serverPath and da.id = :dataApprovalId")
	Optional<FKPRequestDTO> findByEmployeeAndIdAdmin(@Param("dataApprovalId") long dataApprovalId,
			@Param("serverPath") String serverPath);

	/**
	 * Starts from action rows: only rows this approver acted on, compared with = rather than like,
	 * and with a null status only Approved and Rejected actions; the inner join to veaApp drops an
	 * action whose actor has no assignment row.
	 */
	@Query("select new com.pridelia.talents.app.dto.FKPRequestHistoryApprovalDTO(br,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath),dad,veaApp) "
			+ "from DataApprovalDetail dad left join DataApproval da on da.id = dad.dataApprovalId "
			+ "join FKPRequest br on br.id = da.objectRef and da.module='Recruitment' and da.objectRefName='FKP' "
			+ "join VwEmpAssignment vea on br.requestEmploymentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
			+ "join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId "
			+ "where :serverPath = :serverPath and (dad.action = :status or (:status is null and dad.action in ('Approved','Rejected'))) "
			+ "and dad.actionByEmployeeId = :approverEmployeeId "
			+ "and (Date(br.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) "
			+ "and (vea.name like :ppl or vea.employeeNo like :ppl or br.requestNo like :ppl)")
	Page<FKPRequestHistoryApprovalDTO> findHistoryApproval(@Param("approverEmployeeId") Long approverEmployeeId,
			@Param("status") String status, @Param("serverPath") String serverPath,
			@Param("requestDateStart") Date requestDateStart, @Param("requestDateEnd") Date requestDateEnd,
			@Param("ppl") String ppl, Pageable pageable);

	/**
	 * Reads one action row by its detail id, and only if this approver performed it.
	 */
	@Query("select new com.pridelia.talents.app.dto.FKPRequestHistoryApprovalDTO(ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath),dad,veaApp) "
			+ "from DataApprovalDetail dad left join DataApproval da on da.id = dad.dataApprovalId "
			+ "join FKPRequest ar on ar.id = da.objectRef and da.module='Recruitment' and da.objectRefName='FKP' "
			+ "join VwEmpAssignment vea on ar.requestEmploymentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
			+ "join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId "
			+ "where :serverPath = :serverPath and dad.actionByEmployeeId = :approverEmployeeId and dad.id = :dataApprovalDetailId")
	Optional<FKPRequestHistoryApprovalDTO> findHistoryApprovalByIdAndEmployee(
			@Param("approverEmployeeId") long approverEmployeeId,
			@Param("dataApprovalDetailId") long dataApprovalDetailId, @Param("serverPath") String serverPath);

	/**
	 * Returns every action row with a non-null action for one approval, whichever approver took
	 * it, ordered by the Sort argument.
	 */
	@Query("select new com.pridelia.talents.app.dto.FKPRequestHistoryApprovalDTO(ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath),dad,veaApp) "
			+ "from DataApprovalDetail dad left join DataApproval da on da.id = dad.dataApprovalId "
			+ "join FKPRequest ar on ar.id = da.objectRef and da.module='Recruitment' and da.objectRefName='FKP' "
			+ "join VwEmpAssignment vea on ar.requestEmploymentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
			+ "join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId "
			+ "where :serverPath = :serverPath and dad.action is not null and da.id = :dataApprovalId")
	List<FKPRequestHistoryApprovalDTO> findHistoryApprovalByDataApprovalId(@Param("dataApprovalId") Long dataApprovalId,
			@Param("serverPath") String serverPath, Sort sort);
}
