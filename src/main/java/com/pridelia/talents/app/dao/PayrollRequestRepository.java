/*
 * Reads payroll requests together with their approval workflow. Each PayrollRequest is joined to
 * the DataApproval row whose objectRef is the request id and whose module is 'Payroll', filtered
 * to one category name. Most queries build a PayrollRequestApprDTO or PayrollRequestApprHistoryDTO
 * through a JPQL constructor expression. It receives the request, bank, category type, approval,
 * employee assignment view, attachment, the current approver's name from the database function
 * f_get_empname, and the server path. The methods cover three views: an employee's own requests
 * (isByAdmin false), admin-filed requests (isByAdmin true), and an approver's pending list and
 * action history. LIKE patterns are bound as given.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.dto.PayrollRequestApprDTO;
import com.pridelia.talents.app.dto.PayrollRequestApprHistoryDTO;
import com.pridelia.talents.app.model.hr.PayrollRequest;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface PayrollRequestRepository extends JpaRepository<PayrollRequest, Long> {

	/**
	 * Returns the payroll request for this employee and object reference whose approval is In
	 * Progress or Approved, so other statuses are excluded. Because the result is a single
	 * Optional, more than one matching row makes Spring Data throw
	 * IncorrectResultSizeDataAccessException.
	 */
	@Query("select pr from PayrollRequest pr "
			+ "join DataApproval da on pr.id = da.objectRef and da.module='Payroll' "
			+ "where da.employeeId = :employeeId and pr.objectRefId = :objectRefId "
			+ "and (da.status = 'In Progress' or da.status = 'Approved')")
	Optional<PayrollRequest> findPayrollRequest(@Param("employeeId") Long employeeId, @Param("objectRefId") Long objectRefId);

	/**
	 * Loads one approval view of an employee's own, non-admin request by approval id, and the
	 * request must also belong to employmentId. The :serverPath = :serverPath test filters nothing
	 * for a non-null path, but a null path makes it unknown and returns no row. Bank and
	 * attachment are left joins, so those constructor arguments are null when absent.
	 */
	@Query("select new com.pridelia.talents.app.dto.PayrollRequestApprDTO(pr,b,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath)) "
			+ "from PayrollRequest pr "
			+ "join DataApproval da on pr.id = da.objectRef and da.module='Payroll' and da.objectRefName = :categoryName and da.isByAdmin=false "
			+ "join VwEmpAssignment vea on pr.employmentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join RequestCategoryType rct on rct.id = pr.categoryId "
			+ "left join Bank b on b.id = pr.chgBankId "
			+ "where pr.employmentId = :employmentId and :serverPath = :serverPath and da.id = :dataApprovalId")
	Optional<PayrollRequestApprDTO> findByEmployeeAndId(@Param("employmentId") long employmentId,
			@Param("dataApprovalId") long dataApprovalId, @Param("serverPath") String serverPath,
			@Param("categoryName") String categoryName);

	/**
	 * Pages an employee's own non-admin requests. A null status matches every status, and a null
	 * requestNo skips the number filter. The date test compares Date(pr.requestDate) inclusively
	 * and is skipped when either bound is null. For example, passing only requestDateStart applies
	 * no date filter at all. Spring Data derives the count query from this query.
	 */
	@Query("select new com.pridelia.talents.app.dto.PayrollRequestApprDTO(pr,b,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath)) "
			+ "from PayrollRequest pr "
			+ "join DataApproval da on pr.id = da.objectRef and da.module='Payroll' and da.objectRefName = :categoryName and da.isByAdmin=false "
			+ "join VwEmpAssignment vea on pr.employmentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join RequestCategoryType rct on rct.id = pr.categoryId "
			+ "left join Bank b on b.id = pr.chgBankId "
			+ "where pr.employmentId = :employmentId and :serverPath = :serverPath and (da.status = :status or :status is null) and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) and (:requestNo is null or pr.requestNo like :requestNo)")
	Page<PayrollRequestApprDTO> findByEmployeeAndStatus(@Param("employmentId") long employmentId,
			@Param("status") String status, @Param("requestDateStart") Date requestDateStart,
			@Param("requestDateEnd") Date requestDateEnd, Pageable pageable, @Param("serverPath") String serverPath,
			@Param("categoryName") String categoryName, @Param("requestNo") String requestNo);

	/**
	 * Admin-filed counterpart with no employmentId filter and the same optional status and date
	 * filters. ppl is matched against the name or employee number of the assignment for
	 * da.employeeId, or against the request number. ppl has no null escape, so a null ppl makes
	 * every LIKE unknown and returns nothing.
	 */
	@Query("select new com.pridelia.talents.app.dto.PayrollRequestApprDTO(pr,b,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath)) "
			+ "from PayrollRequest pr "
			+ "join DataApproval da on pr.id = da.objectRef and da.module='Payroll' and da.objectRefName = :categoryName and da.isByAdmin=true "
			+ "join VwEmpAssignment vea on pr.employmentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join RequestCategoryType rct on rct.id = pr.categoryId "
			+ "left join Bank b on b.id = pr.chgBankId "
			+ "LEFT JOIN VwEmpAssignment empRqstee on empRqstee.employeeId = da.employeeId "
			+ "where :serverPath = :serverPath and (da.status = :status or :status is null) and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) and (empRqstee.name like :ppl or empRqstee.employeeNo like :ppl or pr.requestNo like :ppl)")
	Page<PayrollRequestApprDTO> findByEmployeeAndStatusAdmin(@Param("status") String status,
			@Param("requestDateStart") Date requestDateStart, @Param("requestDateEnd") Date requestDateEnd,
			@Param("ppl") String ppl, Pageable pageable, @Param("serverPath") String serverPath,
			@Param("categoryName") String categoryName);

	/**
	 * Loads one admin-filed approval by id. The assignment matched to da.empRequest is passed as a
	 * ninth constructor argument, and it is null when the left join finds no assignment.
	 */
	@Query("select new com.pridelia.talents.app.dto.PayrollRequestApprDTO(pr,b,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath), empRqst) "
			+ "from PayrollRequest pr "
			+ "join DataApproval da on pr.id = da.objectRef and da.module='Payroll' and da.objectRefName = :categoryName and da.isByAdmin=true "
			+ "join VwEmpAssignment vea on pr.employmentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join RequestCategoryType rct on rct.id = pr.categoryId "
			+ "left join Bank b on b.id = pr.chgBankId "
			+ "LEFT JOIN VwEmpAssignment empRqst on empRqst.employeeId = da.empRequest "
			+ "where :serverPath = :serverPath and da.id = :dataApprovalId")
	Optional<PayrollRequestApprDTO> findByEmployeeAndIdAdmin(@Param("dataApprovalId") long dataApprovalId,
			@Param("serverPath") String serverPath, @Param("categoryName") String categoryName);

	/**
	 * Pages approvals waiting on an approver. currentAssignApprover is compared with LIKE against
	 * approverEmployeeId, and status is required. nvl(da.expiredDate, current_date()) treats a
	 * missing expiry as today, so approvals with no expiry stay listed and those past expiry drop
	 * out. Admin and non-admin approvals both appear, and ppl searches the request owner's
	 * assignment.
	 */
	@Query("select new com.pridelia.talents.app.dto.PayrollRequestApprDTO(pr,b,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath)) "
			+ "from PayrollRequest pr "
			+ "join DataApproval da on pr.id = da.objectRef and da.module='Payroll' and da.objectRefName = :categoryName "
			+ "join VwEmpAssignment vea on pr.employmentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join RequestCategoryType rct on rct.id = pr.categoryId "
			+ "left join Bank b on b.id = pr.chgBankId "
			+ "where current_date() <= nvl(da.expiredDate,current_date()) and :serverPath = :serverPath and da.status = :status and da.currentAssignApprover like :approverEmployeeId and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) and (vea.name like :ppl or vea.employeeNo like :ppl or pr.requestNo like :ppl)")
	Page<PayrollRequestApprDTO> findNeedApprovalBy(@Param("approverEmployeeId") String approverEmployeeId,
			@Param("status") String status, @Param("serverPath") String serverPath,
			@Param("requestDateStart") Date requestDateStart, @Param("requestDateEnd") Date requestDateEnd,
			@Param("ppl") String ppl, Pageable pageable, @Param("categoryName") String categoryName);

	/**
	 * Single-record form of the pending list that needs a matching approval id and approver
	 * pattern. Unlike the paged form, it checks neither status nor expiry.
	 */
	@Query("select new com.pridelia.talents.app.dto.PayrollRequestApprDTO(pr,b,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath)) "
			+ "from PayrollRequest pr "
			+ "join DataApproval da on pr.id = da.objectRef and da.module='Payroll' and da.objectRefName = :categoryName "
			+ "join VwEmpAssignment vea on pr.employmentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join RequestCategoryType rct on rct.id = pr.categoryId "
			+ "left join Bank b on b.id = pr.chgBankId "
			+ "where :serverPath = :serverPath and da.id = :dataApprovalId and da.currentAssignApprover like :approverEmployeeId")
	Optional<PayrollRequestApprDTO> findNeedApprovalById(@Param("approverEmployeeId") String approverEmployeeId,
			@Param("dataApprovalId") long dataApprovalId, @Param("serverPath") String serverPath,
			@Param("categoryName") String categoryName);

	/**
	 * Pages the actions one approver has taken. It starts from DataApprovalDetail, so each action
	 * is its own row. A given status matches only that action, and a null status limits rows to
	 * Approved and Rejected. The left join to DataApproval behaves as an inner join, because the
	 * next join needs da.objectRef. The inner join on veaApp drops actions by employees with no
	 * assignment row.
	 */
	@Query("select new com.pridelia.talents.app.dto.PayrollRequestApprHistoryDTO(pr,b,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath),dad,veaApp) "
			+ "from DataApprovalDetail dad left join DataApproval da on da.id = dad.dataApprovalId "
			+ "join PayrollRequest pr on pr.id = da.objectRef and da.module='Payroll' and da.objectRefName = :categoryName "
			+ "join VwEmpAssignment vea on pr.employmentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join RequestCategoryType rct on rct.id = pr.categoryId "
			+ "left join Bank b on b.id = pr.chgBankId "
			+ "join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId "
			+ "where :serverPath = :serverPath and (dad.action = :status or (:status is null and dad.action in ('Approved','Rejected'))) and dad.actionByEmployeeId = :approverEmployeeId and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) and (vea.name like :ppl or vea.employeeNo like :ppl or pr.requestNo like :ppl)")
	Page<PayrollRequestApprHistoryDTO> findHistoryApproval(@Param("approverEmployeeId") Long approverEmployeeId,
			@Param("status") String status, @Param("serverPath") String serverPath,
			@Param("requestDateStart") Date requestDateStart, @Param("requestDateEnd") Date requestDateEnd,
			@Param("ppl") String ppl, Pageable pageable, @Param("categoryName") String categoryName);

	/**
	 * Returns one action by its detail id, but only when the given approver performed it.
	 */
	@Query("select new com.pridelia.talents.app.dto.PayrollRequestApprHistoryDTO(pr,b,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath),dad,veaApp) "
			+ "from DataApprovalDetail dad left join DataApproval da on da.id = dad.dataApprovalId "
			+ "join PayrollRequest pr on pr.id = da.objectRef and da.module='Payroll' and da.objectRefName = :categoryName "
			+ "join VwEmpAssignment vea on pr.employmentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join RequestCategoryType rct on rct.id = pr.categoryId "
			+ "left join Bank b on b.id = pr.chgBankId "
			+ "join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId "
			+ "where :serverPath = :serverPath and dad.actionByEmployeeId = :approverEmployeeId and dad.id = :dataApprovalDetailId")
	Optional<PayrollRequestApprHistoryDTO> findHistoryApprovalByIdAndEmployee(
			@Param("approverEmployeeId") long approverEmployeeId,
			@Param("dataApprovalDetailId") long dataApprovalDetailId, @Param("serverPath") String serverPath,
			@Param("categoryName") String categoryName);

	/**
	 * Lists every action with a non-null value on one approval, ordered by the caller's Sort, with
	 * no approver filter. Unlike the paged history, it includes actions other than Approved and
	 * Rejected.
	 */
	@Query("select new com.pridelia.talents.app.dto.PayrollRequestApprHistoryDTO(pr,b,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath),dad,veaApp) "
			+ "from DataApprovalDetail dad left join DataApproval da on da.id = dad.dataApprovalId "
			+ "join PayrollRequest pr on pr.id = da.objectRef and da.module='Payroll' and da.objectRefName = :categoryName "
			+ "join VwEmpAssignment vea on pr.employmentId = vea.employmentId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join RequestCategoryType rct on rct.id = pr.categoryId "
			+ "left join Bank b on b.id = pr.chgBankId "
			+ "join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId "
			+ "where :serverPath = :serverPath and dad.action is not null and da.id = :dataApprovalId")
	List<PayrollRequestApprHistoryDTO> findHistoryApprovalByDataApprovalId(@Param("dataApprovalId") Long dataApprovalId,
			@Param("serverPath") String serverPath, Sort sort, @Param("categoryName") String categoryName);
}
