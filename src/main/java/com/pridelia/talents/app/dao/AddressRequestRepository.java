/*
 * Spring Data repository for address-change requests. Its queries tie each AddressRequest to its
 * DataApproval row through objectRef, with module 'Personal' and objectRefName 'Address'.
 * Employee-side queries read an employee's own requests, approver-side queries read what waits in
 * an approver's queue, and history queries start from DataApprovalDetail actions to show who
 * acted. The DTO queries also join the assignment view and request category, resolve the current
 * approver's name through the database function f_get_empname, and pass serverPath into the DTO
 * constructor. The trailing methods map request numbers or approval ids to ids, approvers,
 * employees and device ids, several of them for other request types.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.dto.personal.AddressRequestDTO;
import com.pridelia.talents.app.dto.personal.AddressRequestHistoryDTO;
import com.pridelia.talents.app.model.hr.AddressRequest;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface AddressRequestRepository extends PagingAndSortingRepository<AddressRequest, Long> {

	/**
	 * Returns the employee's newest request, taken as the highest id, among those whose approval
	 * is In Progress or Approved. The subquery finds that id and the outer query fetches it.
	 * Although the join is a left join, the status test needs a matching approval, so requests
	 * without one are dropped.
	 */
	@Query("select distinct pr from AddressRequest pr left join DataApproval da on da.objectRef=pr.id AND da.module='Personal' AND da.objectRefName='Address' where pr.employeeId = :employeeId and (da.status='In Progress' or da.status='Approved') and pr.id = (select max(pr2.id) from AddressRequest pr2, DataApproval da2 where da2.objectRef=pr2.id AND da2.module='Personal' AND da2.objectRefName='Address' and pr2.employeeId = :employeeId and (da2.status='In Progress' or da2.status='Approved'))")
	Optional<AddressRequest> findByEmployeeId(@Param("employeeId") Long employeeId);

	/**
	 * Finds an approved request still flagged needSync for one address of the employee; since the
	 * result is an Optional, more than one matching row makes Spring Data fail the call instead of
	 * picking one.
	 */
	@Query("select pr from AddressRequest pr left join DataApproval da on da.objectRef=pr.id AND da.module='Personal' AND da.objectRefName='Address' where pr.employeeId = :employeeId and da.status='Approved' and pr.needSync=true and pr.addressId=:addressId")
	Optional<AddressRequest> findNeedSyncByEmployeeId(@Param("employeeId") Long employeeId,@Param("addressId") Long addressId);
	
	/**
	 * Finds the request for an address whose approval is still In Progress, so a pending change
	 * can be detected.
	 */
	@Query("select pr from AddressRequest pr left join DataApproval da on da.objectRef=pr.id AND da.module='Personal' AND da.objectRefName='Address' where pr.addressId = :addressId and da.status='In Progress'")
    Optional<AddressRequest> findByAddressId(@Param("addressId") Long addressId);

	/**
	 * In every query with it, the ':serverPath = :serverPath' term filters nothing for a non-null
	 * path, but a null path makes the comparison unknown and returns no rows. The path only
	 * reaches the DTO through concat. This one reads a single request by its approval id and
	 * requires the approval to belong to the given employee.
	 */
	@Query("select new com.pridelia.talents.app.dto.personal.AddressRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath)) from AddressRequest pr "
			+ "join DataApproval da on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Address' "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join VwEmpAssignment vea on pr.employeeId = vea.employeeId "
			+ "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
			+ "where pr.employeeId = :employeeId and :serverPath = :serverPath AND da.id = :dataApprovalId ")
	Optional<AddressRequestDTO> findByEmployeeAndId(@Param("employeeId") long employeeId, @Param("dataApprovalId") long dataApprovalId, @Param("serverPath") String serverPath);
	
	/**
	 * Optional filters: a null status matches any status, and the date range applies only when
	 * both bounds are given. Only the date part of requestDate is compared, so a request made late
	 * on the end day still matches. A null requestNo skips that filter; otherwise it is a LIKE
	 * pattern, so callers supply any wildcards.
	 */
	@Query("select new com.pridelia.talents.app.dto.personal.AddressRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath)) from AddressRequest pr "
			+ "join DataApproval da on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Address' "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join VwEmpAssignment vea on pr.employeeId = vea.employeeId "
			+ "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
			+ "where pr.employeeId = :employeeId and :serverPath = :serverPath AND (da.status = :status or :status is null ) and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) and (:requestNo is null or pr.requestNo like :requestNo)")
	Page<AddressRequestDTO> findByEmployeeAndStatus(@Param("employeeId") long employeeId, @Param("status") String status, @Param("requestDateStart") Date requestDateStart,
			@Param("requestDateEnd") Date requestDateEnd, Pageable pageable, @Param("serverPath") String serverPath, @Param("requestNo") String requestNo);

	/**
	 * Approver queue. The nvl keeps approvals with no expiry date, while one that expired
	 * yesterday is excluded. approverEmployeeId is a LIKE pattern against the stored
	 * current-approver string. Unlike the other filters, ppl is not optional: it must match the
	 * employee name, employee number or request number, and a null ppl yields no rows.
	 */
	@Query("select new com.pridelia.talents.app.dto.personal.AddressRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath)) from AddressRequest pr "
			+ "join DataApproval da on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Address' "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join VwEmpAssignment vea on pr.employeeId = vea.employeeId "
			+ "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
			+ "where current_date() <= nvl(da.expiredDate,current_date()) and :serverPath = :serverPath and da.status = :status and da.currentAssignApprover like :approverEmployeeId and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) and (vea.name like :ppl or vea.employeeNo like :ppl or pr.requestNo like :ppl) ")
	Page<AddressRequestDTO> findNeedApprovalBy(@Param("approverEmployeeId") String approverEmployeeId, @Param("status") String status,
													   @Param("serverPath") String serverPath, @Param("requestDateStart") Date requestDateStart,
													   @Param("requestDateEnd") Date requestDateEnd, @Param("ppl") String ppl, Pageable pageable);

	/**
	 * Single approval from the approver's queue; it returns empty when the approver pattern does
	 * not match the stored current approver, with no status or expiry check.
	 */
	@Query("select new com.pridelia.talents.app.dto.personal.AddressRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath)) from AddressRequest pr "
			+ "join DataApproval da on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Address' "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join VwEmpAssignment vea on pr.employeeId = vea.employeeId "
			+ "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
			+ "where :serverPath = :serverPath and da.id = :dataApprovalId and da.currentAssignApprover like :approverEmployeeId ")
	Optional<AddressRequestDTO> findNeedApprovalById(@Param("approverEmployeeId") String approverEmployeeId, @Param("dataApprovalId") long dataApprovalId, @Param("serverPath") String serverPath);

	/**
	 * Starts from DataApprovalDetail, so each approval action is its own row, and veaApp is the
	 * assignment of the employee who acted. A null status limits the results to Approved and
	 * Rejected actions. The inner join to AddressRequest on da's columns makes the left join to
	 * DataApproval behave as an inner one.
	 */
	@Query("select new com.pridelia.talents.app.dto.personal.AddressRequestHistoryDTO(pr, rct, da, vea, ada, function('f_get_empname', da.currentAssignApprover), concat('',:serverPath), dad, veaApp) from DataApprovalDetail dad "
			+ "left join DataApproval da on da.id = dad.dataApprovalId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join AddressRequest pr  on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Address' "
			+ "join VwEmpAssignment vea on pr.employeeId = vea.employeeId "
			+ "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
			+ " join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId "
			+ " where  :serverPath = :serverPath and (dad.action = :status or (:status is null and dad.action in ('Approved','Rejected') ) ) and dad.actionByEmployeeId = :approverEmployeeId and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd    or :requestDateStart is null or :requestDateEnd is null) and (vea.name like :ppl or vea.employeeNo like :ppl or pr.requestNo like :ppl) ")
	Page<AddressRequestHistoryDTO> findHistoryApproval(@Param("approverEmployeeId") Long approverEmployeeId, @Param("status") String status,
													   @Param("serverPath") String serverPath, @Param("requestDateStart") Date requestDateStart,
													   @Param("requestDateEnd") Date requestDateEnd, @Param("ppl") String ppl, Pageable pageable);
	
	/**
	 * Reads one action detail, only if the given employee performed it.
	 */
	@Query("select new com.pridelia.talents.app.dto.personal.AddressRequestHistoryDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), dad, veaApp) from DataApprovalDetail dad "
			+ "left join DataApproval da on da.id = dad.dataApprovalId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join AddressRequest pr  on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Address' "
			+ "join VwEmpAssignment vea on pr.employeeId = vea.employeeId "
			+ "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
			+ " join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId "
			+ " where  :serverPath = :serverPath and dad.actionByEmployeeId = :approverEmployeeId  and dad.id = :dataApprovalDetailId ")
	Optional<AddressRequestHistoryDTO> findHistoryApprovalByIdAndEmployee(@Param("approverEmployeeId") long approverEmployeeId,
					@Param("dataApprovalDetailId") long dataApprovalDetailId, @Param("serverPath") String serverPath);

	/**
	 * Lists every recorded action on one approval, skipping detail rows with no action yet; the
	 * order comes entirely from the caller's Sort.
	 */
	@Query("select new com.pridelia.talents.app.dto.personal.AddressRequestHistoryDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), dad, veaApp) from DataApprovalDetail dad "
			+ "left join DataApproval da on da.id = dad.dataApprovalId "
			+ "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
			+ "join AddressRequest pr  on pr.id = da.objectRef and da.module='Personal' and da.objectRefName='Address' "
			+ "join VwEmpAssignment vea on pr.employeeId = vea.employeeId "
			+ "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
			+ "join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId "
			+ " where  :serverPath = :serverPath and dad.action is not null and da.id = :dataApprovalId ")
	List<AddressRequestHistoryDTO> findHistoryApprovalByDataApprovalId(@Param("dataApprovalId") Long dataApprovalId, @Param("serverPath") String serverPath, Sort sort);

    /**
     * Maps a request number to its id; the result is null when no request has that number.
     */
    @Query("SELECT pr.id FROM AddressRequest pr WHERE pr.requestNo = :requestNo")
    Long findIdUserRequest(@Param("requestNo") String requestNo);

	/**
	 * Matches only on employee and objectRef, so approvals from other modules sharing the same
	 * objectRef value can also match. The overload below narrows the match by objectRefName.
	 */
	@Query("select wda.currentAssignApprover from DataApproval wda where wda.employeeId = :employeid and wda.objectRef = :objectRefId")
	String findUserApprover(@Param("employeid") Long employeeId, @Param("objectRefId") Long objectRefId);

	@Query("select wda.currentAssignApprover from DataApproval wda where wda.employeeId = :employeid and wda.objectRef = :objectRefId and wda.objectRefName = :objectRefName")
	String findUserApprover(@Param("employeid") Long employeeId, @Param("objectRefId") Long objectRefId,@Param("objectRefName") String objectRefName);

	/**
	 * Reads the empRequest value of an approval, looked up by the approval's own id.
	 */
	@Query("select wda.empRequest from DataApproval wda where wda.id = :dataApprovalId")
	Long findUserApproverDevice(@Param("dataApprovalId") Long dataApprovalId);

	/**
	 * Returns the deviceID of the user linked to the employee; the single Long is bound into the
	 * 'in' list.
	 */
	@Query("select u.deviceID from User u where employeeId in (:employeDeviceid)")
	String findDeviceIdApprover(@Param("employeDeviceid") Long employeeId);

	/**
	 * Finds a daily attendance row by employment and an exact actualTime match, so the time must
	 * equal the stored value to the precision the column keeps.
	 */
	@Query("SELECT pr.id FROM TMEmpDaily pr WHERE pr.employmentId = :employmentId AND pr.actualTime = :actualTime")
	Long findIdCheckInOut(@Param("employmentId") Long employmentId, @Param("actualTime") Date actualTime);

	/**
	 * The parameter holds a DataApproval id, not an employee id, and the method returns that
	 * approval's employeeId.
	 */
	@Query("select wda.employeeId from DataApproval wda where wda.id = :empId")
	Long findUserIdEmployee(@Param("empId") Long empId);

	/**
	 * Uses the same requestNo-to-id lookup as findIdUserRequest for absence requests. The methods
	 * below repeat it for overtime, payroll, FKP, MPP, goal, loan and early-settlement requests,
	 * each returning null when nothing matches.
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

	@Query("SELECT pr.id FROM LoLoanRequest pr WHERE pr.requestNo = :requestNo")
	Long findIdUserRequestLoan(@Param("requestNo") String requestNo);

	@Query("SELECT pr.id FROM LoEarlySettlementRequest pr WHERE pr.requestNo = :requestNo")
	Long findIdUserRequestEarlySettlement(@Param("requestNo") String requestNo);

}
