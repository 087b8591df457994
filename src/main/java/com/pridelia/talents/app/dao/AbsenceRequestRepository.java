/*
 * Spring Data repository that reads absence requests together with their approval record, employee
 * assignment, absence type, category and attachment, and builds the DTOs in the query itself. The
 * employee's own list and the admin list are kept apart by DataApproval.isByAdmin, while the
 * approver list and history queries span both. The history queries start from DataApprovalDetail,
 * so they return one row per approval action. The last two methods count requests that still hold
 * or await approval.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.dto.AbsenceHistoryApprovalDTO;
import com.pridelia.talents.app.dto.AbsenceRequestDTO;
import com.pridelia.talents.app.model.hr.AbsenceRequest;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

/**
 * Each DTO query inner-joins the approval, assignment, type and category, so a request missing any
 * of them drops out; the attachment left join yields one row per attachment.
 */
public interface AbsenceRequestRepository extends PagingAndSortingRepository<AbsenceRequest, Long> {

	/**
	 * Inbox of the given approver. A null expiredDate is read as today, so approvals with no
	 * expiry stay listed and those past expiry are hidden. The date range filters only when both
	 * bounds are set: with either one null the whole range test passes. The like patterns take
	 * their wildcards from the caller. serverPath is compared with itself and passed into the DTO
	 * through concat, so a null value matches no row.
	 */
	@Query("select new com.pridelia.talents.app.dto.AbsenceRequestDTO(at,ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath)) from AbsenceRequest ar "
			+ "join DataApproval da on ar.id = da.objectRef and da.module='Absence' join VwEmpAssignment vea on ar.employmentId = vea.employmentId "
			+ " left join AttachmentDataApproval ada on ada.dataApproval = da.id join AbsenceType at on ar.absenceTypeId = at.id "
			+ " join RequestCategoryType rct on rct.id = at.categoryId "
			+ " where current_date() <= nvl(da.expiredDate,current_date()) and :serverPath = :serverPath "
			+ "and da.status = :status and da.currentAssignApprover like :approverEmployeeId "
			+ "and (Date(ar.requestDate) between :requestDateStart and :requestDateEnd or "
			+ ":requestDateStart is null or :requestDateEnd is null) "
			+ "and (vea.name like :ppl or vea.employeeNo like :ppl or ar.requestNo like :ppl)")
	Page<AbsenceRequestDTO> findNeedApprovalBy(
			@Param("approverEmployeeId") String approverEmployeeId,
			@Param("status") String status,
			@Param("serverPath") String serverPath, 
			@Param("requestDateStart") Date requestDateStart,
			@Param("requestDateEnd") Date requestDateEnd,
			@Param("ppl") String ppl,
			Pageable pageable);

	/**
	 * The employee's own non-admin requests; a null status or requestNo switches that filter off.
	 */
	@Query("select new com.pridelia.talents.app.dto.AbsenceRequestDTO(at,ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath)) from AbsenceRequest ar "
			+ "join DataApproval da on ar.id = da.objectRef and da.module='Absence' and da.isByAdmin=false "
			+ "join VwEmpAssignment vea on ar.employmentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join AbsenceType at on ar.absenceTypeId = at.id "
			+ "join RequestCategoryType rct on rct.id = at.categoryId " 
			+ " where  ar.employmentId = :employmentId and :serverPath = :serverPath "
			+ "and (da.status = :status or :status is null ) "
			+ "and (Date(ar.requestDate) between :requestDateStart and :requestDateEnd or "
			+ ":requestDateStart is null or :requestDateEnd is null) "
			+ "and (:requestNo is null or ar.requestNo like :requestNo)")
	Page<AbsenceRequestDTO> findByEmployeeAndStatus(
			@Param("employmentId") long employmentId,
			@Param("status") String status,
			@Param("serverPath") String serverPath,
			@Param("requestDateStart") Date requestDateStart,
			@Param("requestDateEnd") Date requestDateEnd, 
			@Param("requestNo") String requestNo, 
			Pageable pageable);
	
	/**
	 * Admin-entered requests of any employee. The search text is matched against the requestee,
	 * joined through da.employeeId, and not against the assignment of the request. A row without a
	 * requestee match can only pass through its request number.
	 */
	@Query("select new com.pridelia.talents.app.dto.AbsenceRequestDTO(at,ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath)) from AbsenceRequest ar "
			+ "join DataApproval da on ar.id = da.objectRef and da.module='Absence' AND da.isByAdmin=true "
			+ "join VwEmpAssignment vea on ar.employmentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join AbsenceType at on ar.absenceTypeId = at.id "
			+ "join RequestCategoryType rct on rct.id = at.categoryId "
			+ "LEFT JOIN VwEmpAssignment empRqstee on empRqstee.employeeId=da.employeeId " 
			+ "where  :serverPath = :serverPath "
			+ "and (da.status = :status or :status is null ) "
			+ "and (Date(ar.requestDate) between :requestDateStart and :requestDateEnd or "
			+ ":requestDateStart is null or :requestDateEnd is null) "
			+ "and (empRqstee.name like :ppl or empRqstee.employeeNo like :ppl or ar.requestNo like :ppl)")
	Page<AbsenceRequestDTO> findByEmployeeAndStatusAdmin(
			@Param("status") String status,
			@Param("serverPath") String serverPath,
			@Param("requestDateStart") Date requestDateStart, 
			@Param("requestDateEnd") Date requestDateEnd, 
			@Param("ppl") String ppl, 
			Pageable pageable);
	
	/**
	 * A single-result lookup, so an approval with more than one attachment gives several rows and
	 * the call fails rather than picking one.
	 */
	@Query("select new com.pridelia.talents.app.dto.AbsenceRequestDTO(at,ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath)) from AbsenceRequest ar "
			+ "join DataApproval da on ar.id = da.objectRef and da.module='Absence' and da.isByAdmin=false "
			+ "join VwEmpAssignment vea on ar.employmentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join AbsenceType at on ar.absenceTypeId = at.id "
			+ "join RequestCategoryType rct on rct.id = at.categoryId " 
			+ " where  ar.employmentId = :employmentId and :serverPath = :serverPath and da.id = :dataApprovalId")
	Optional<AbsenceRequestDTO> findByEmployeeAndId(
			@Param("employmentId") long employmentId,
			@Param("dataApprovalId") long dataApprovalId,
			@Param("serverPath") String serverPath);

	/**
	 * Admin variant that passes the requester, joined through da.empRequest, as a ninth DTO
	 * argument; empRqst is null when no assignment matches.
	 */
	@Query("select new com.pridelia.talents.app.dto.AbsenceRequestDTO(at,ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath), empRqst) from AbsenceRequest ar "
			+ "join DataApproval da on ar.id = da.objectRef and da.module='Absence' and da.isByAdmin=true "
			+ "join VwEmpAssignment vea on ar.employmentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join AbsenceType at on ar.absenceTypeId = at.id "
			+ "join RequestCategoryType rct on rct.id = at.categoryId " 
			+ "LEFT JOIN VwEmpAssignment empRqst on empRqst.employeeId=da.empRequest "
			+ "where  :serverPath = :serverPath and da.id = :dataApprovalId")
	Optional<AbsenceRequestDTO> findByEmployeeAndIdAdmin(
			@Param("dataApprovalId") long dataApprovalId,
			@Param("serverPath") String serverPath);
	
	/**
	 * Unlike the inbox list, this single lookup checks neither status, expiry nor isByAdmin, only
	 * that the current approver matches the pattern.
	 */
	@Query("select new com.pridelia.talents.app.dto.AbsenceRequestDTO(at,ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath)) from AbsenceRequest ar "
			+ "join DataApproval da on ar.id = da.objectRef and da.module='Absence' "
			+ "join VwEmpAssignment vea on ar.employmentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join AbsenceType at on ar.absenceTypeId = at.id "
			+ "join RequestCategoryType rct on rct.id = at.categoryId " 
			+ " where  :serverPath = :serverPath "
			+ "and da.id = :dataApprovalId "
			+ "and da.currentAssignApprover like :approverEmployeeId")
	Optional<AbsenceRequestDTO> findNeedApprovalById(
			@Param("approverEmployeeId") String approverEmployeeId,
			@Param("dataApprovalId") long dataApprovalId,
			@Param("serverPath") String serverPath);
	
	/**
	 * Native call that delegates the count to the database function f_count_work_day and returns
	 * whatever it yields, including null.
	 */
	@Query(value="select f_count_work_day(:startDate,:endDate,:employmentId)",nativeQuery = true)
	Integer getTotalWorkingDay(
			@Param("startDate") Date startDate, 
			@Param("endDate") Date endDate,
			@Param("employmentId") Long employeeId);
	
	/**
	 * Actions taken by one approver, one row per DataApprovalDetail, with veaApp as the actor. A
	 * null status keeps both Approved and Rejected actions, while a non-null one must match
	 * exactly. The inner join on the request drops details whose approval is missing despite the
	 * left join.
	 */
	@Query("select new com.pridelia.talents.app.dto.AbsenceHistoryApprovalDTO(at,br,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath),dad,veaApp) from DataApprovalDetail dad left join DataApproval da  on da.id = dad.dataApprovalId  "
			+ "join  AbsenceRequest br  on br.id = da.objectRef and da.module='Absence' "
			+ "join AbsenceType at on br.absenceTypeId = at.id "
				+ "join VwEmpAssignmentAll vea on br.employmentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join RequestCategoryType rct on rct.id = at.categoryId  "
			+ "join VwEmpAssignmentAll veaApp on veaApp.employeeId = dad.actionByEmployeeId " 
			+ " where  :serverPath = :serverPath "
			+ "and (dad.action = :status or (:status is null and dad.action in ('Approved','Rejected') ) ) "
			+ "and dad.actionByEmployeeId = :approverEmployeeId "
			+ "and (Date(br.requestDate) between :requestDateStart and :requestDateEnd or "
			+ ":requestDateStart is null or :requestDateEnd is null) "
			+ "and (vea.name like :ppl or vea.employeeNo like :ppl or br.requestNo like :ppl)")
	Page<AbsenceHistoryApprovalDTO> findHistoryApproval(
			@Param("approverEmployeeId") Long approverEmployeeId,
			@Param("status") String status,
			@Param("serverPath") String serverPath,
			@Param("requestDateStart") Date requestDateStart,
			@Param("requestDateEnd") Date requestDateEnd,
			@Param("ppl") String ppl,
			Pageable pageable);
	
	/**
	 * Opens one history entry only if the given employee took that action.
	 */
	@Query("select new com.pridelia.talents.app.dto.AbsenceHistoryApprovalDTO(at,br,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath),dad,veaApp) from DataApprovalDetail dad left join DataApproval da  on da.id = dad.dataApprovalId  "
			+ "join  AbsenceRequest br  on br.id = da.objectRef and da.module='Absence' "
			+ "join AbsenceType at on br.absenceTypeId = at.id "
				+ "join VwEmpAssignmentAll vea on br.employmentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join RequestCategoryType rct on rct.id = at.categoryId "
			+ "join VwEmpAssignmentAll veaApp on veaApp.employeeId = dad.actionByEmployeeId " 
			+ " where  :serverPath = :serverPath "
			+ "and dad.actionByEmployeeId = :approverEmployeeId  "
			+ "and dad.id = :dataApprovalDetailId")
	Optional<AbsenceHistoryApprovalDTO> findHistoryApprovalByIdAndEmployee(
			@Param("approverEmployeeId") long approverEmployeeId,
			@Param("dataApprovalDetailId") long dataApprovalDetailId,
			@Param("serverPath") String serverPath);
			
	/**
	 * Every recorded action on one approval, ordered by the caller's Sort; details with a null
	 * action are skipped.
	 */
	@Query("select new com.pridelia.talents.app.dto.AbsenceHistoryApprovalDTO(at,br,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath),dad,veaApp) from DataApprovalDetail dad left join DataApproval da  on da.id = dad.dataApprovalId  "
			+ "join  AbsenceRequest br  on br.id = da.objectRef and da.module='Absence' "
			+ "join AbsenceType at on br.absenceTypeId = at.id "
				+ "join VwEmpAssignmentAll vea on br.employmentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join RequestCategoryType rct on rct.id = at.categoryId "
			+ "join VwEmpAssignmentAll veaApp on veaApp.employeeId = dad.actionByEmployeeId " 
			+ " where  :serverPath = :serverPath "
			+ "and dad.action is not null "
			+ "and da.id = :dataApprovalId   ")
	List<AbsenceHistoryApprovalDTO> findHistoryApprovalByDataApprovalId(
			@Param("dataApprovalId") Long dataApprovalId,
			@Param("serverPath") String serverPath,
			Sort sort);

	/**
	 * Counts this employee's requests of one type whose approval is Approved or In Progress;
	 * rejected or other statuses are not counted.
	 */
	@Query("select count(1)  from AbsenceRequest br join DataApproval da on br.id = da.objectRef and da.module ='Absence'"
			+ " where br.absenceTypeId = :absenceTypeId and br.employmentId =:employmentId and da.status in ('Approved','In Progress')")
	Integer findByEmploymentAndAbsenceTypeId(@Param("absenceTypeId") Long absenceTypeId,
			@Param("employmentId") Long employmentId);

	/**
	 * Inclusive overlap test on Approved or In Progress requests: a request spanning days 10 to 12
	 * checked against days 12 to 15 gives 10 <= 15 and 12 >= 12, so it counts.
	 */
	@Query("select count(1)  from AbsenceRequest br join DataApproval da on br.id = da.objectRef and da.module ='Absence'"
			+ " where br.employmentId =:employmentId "
			+ "and da.status in ('Approved','In Progress') "
			+ "and (br.startDate <=:endDate) "
			+ "and (br.endDate >= :startDate)")
	Integer findCountRequest(@Param("employmentId") Long employmentId,
			@Param("startDate") Date startDate,
			@Param("endDate") Date endDate);
	
}
