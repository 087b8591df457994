/*
 * Handles payroll approval requests, namely long leave cash claims and bank account changes, and
 * provides lookups for requesters and approvers. Each insert method checks that the employee
 * exists, runs its own guards, and finds the request category by name. It then creates the payroll
 * request through PayrollRequestService and opens a data approval under the "Payroll" module for
 * it. Admin long leave cash submissions go through createDataApprovalAdmin instead of the level-1
 * createDataApproval. The finder methods resolve the server name from the configured protocol and
 * the HTTP request, and pass a category name filter so the same repository queries serve different
 * payroll categories.
 */
package com.pridelia.talents.app.services.dataapproval;

import com.pridelia.talents.app.dao.AbsenceBalanceRepository;
import com.pridelia.talents.app.dao.DataApprovalRepository;
import com.pridelia.talents.app.dao.PayrollRequestRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.PayrollRequestApprDTO;
import com.pridelia.talents.app.dto.PayrollRequestApprHistoryDTO;
import com.pridelia.talents.app.model.hr.AbsenceBalance;
import com.pridelia.talents.app.model.hr.PayrollRequest;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.services.PayrollRequestService;
import com.pridelia.talents.app.utils.Utils;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DAPayrollService extends DAParentService{

	@Autowired
	PayrollRequestService payrollRequestService;
	
	@Autowired
	PayrollRequestRepository payrollRequestRepository;
	
	@Autowired
	AbsenceBalanceRepository absenceBalanceRepository;
	
	@Autowired
	DataApprovalRepository dataApprovalRepository;
	
	/**
	 * Fails on the first missing field, checked in the order bank, branch, account name, account
	 * number; each check uses isEmpty, so null, "" or Integer zero count as missing, and
	 * getChgSelectedBank() must be non-null because its id is read directly.
	 */
	public void Validate(PayrollRequestApprDTO request) {
		if(isEmpty(request.getChgSelectedBank().getId())) {
			throw new CustomGenericException("Submit Failed - Bank Name is Required!");
		};
		
		if(isEmpty(request.getChgBankBranch())) {
			throw new CustomGenericException("Submit Failed - Bank Branch is Required!");
		};
		
		if(isEmpty(request.getChgAccountName())) {
			throw new CustomGenericException("Submit Failed - Account Name is Required!");
		};
		
		if(isEmpty(request.getChgBankAccount())) {
			throw new CustomGenericException("Submit Failed - Account No is Required!");
		};
	};
	
	@Transactional
	public String InsertLongLeaveCashRequest(PayrollRequestApprDTO request , Long claimForEmployeeId , Long requesterEmployeeId) {
		
		// Non-admin entry point; passing isAdmin false sends the approval through the level-1
		// createDataApproval path.
		return InsertLongLeaveCashRequestAdmin(request, claimForEmployeeId, requesterEmployeeId, false);
		
	};
	
	@Transactional
	public String InsertLongLeaveCashRequestAdmin(PayrollRequestApprDTO request , Long claimForEmployeeId , Long requesterEmployeeId,Boolean isAdmin) {
		Optional<VwEmpAssignment> employeeViewOpt = vwEmpAssignmentRepository.findById(claimForEmployeeId);
		
		if(employeeViewOpt.isPresent()) {
			
			// The employee must hold an active balance from findActiveBalanceCutiBesar, otherwise
			// the request is refused with "You don't have Long Leave".
			Optional<AbsenceBalance> optAbs = absenceBalanceRepository.findActiveBalanceCutiBesar(claimForEmployeeId);
			if(optAbs.isPresent()) {
				// An existing payroll request for this employee and balance id blocks a second
				// submission, so a given balance can be claimed only once through this path.
				Optional<PayrollRequest> optReq = payrollRequestRepository.findPayrollRequest(claimForEmployeeId, optAbs.get().getId());
				
				if(optReq.isPresent()) {
					throw new CustomGenericException("Already Submit Long Leave Cash");
				};
				
				// validasi kalau long leave pending harus 0 dan balancenumber harus sama dengan balance limit
				if(!optAbs.get().getBalanceEnd().equals(optAbs.get().getBalanceLimit()) || optAbs.get().getBalancePending().intValue() > 0) {
					
					// The balance counts as unused only when balanceEnd equals balanceLimit and
					// nothing is pending; for example, limit 12, end 12 and pending 0 passes,
					// while end 10 or pending 1 ends up here.
					throw new CustomGenericException("Cannot Submit because already using Long Leave");
				};
				
				// The category is looked up after the balance checks, so those errors are reported
				// first.
				Optional<RequestCategoryType> optReqCat = requestCategoryTypeRepository.findByName("Long Leave Cash");
				if(optReqCat.isPresent()) {
					VwEmpAssignment employeeView = employeeViewOpt.get();
					
					Long categoryId=optReqCat.get().getId();
					
					// The request records the category, the employee's employment id, the balance
					// id, the remark and the balance end date.
					PayrollRequest pyRequest = payrollRequestService.createRequest(categoryId, employeeView.getEmploymentId(), optAbs.get().getId(), request.getRemark(), optAbs.get().getEndDate());

					String requestNo = pyRequest.getRequestNo();
					
					
					Optional<VwEmpAssignment> requestorViewOpt = vwEmpAssignmentRepository.findById(requesterEmployeeId);
					// If the requester is missing from the assignment view, the payroll request
					// still exists and its number is returned, but no approval is opened.
					if(requestorViewOpt.isPresent()) {
						VwEmpAssignment requestorView = requestorViewOpt.get();
						// The non-admin path opens a level-1 approval using the requester's work
						// location type, position level and regional id; the admin path calls
						// createDataApprovalAdmin with neither of these and with two empty
						// Optionals.
						if(!isAdmin) {
						dataApprovalService.createDataApproval(1, requesterEmployeeId, "Payroll",
								pyRequest.getId(), "In Progress", claimForEmployeeId, request.getAttachments() , 
								categoryId ,requestorView.getWorkLocationType(), 
								requestorView.getPositionLevelId(), "Long Leave Cash",
								requestorView.getRegionalId());
						}else {
						dataApprovalService.createDataApprovalAdmin(requesterEmployeeId, "Payroll",
						pyRequest.getId(), "Long Leave Cash", 
						claimForEmployeeId , request.getAttachments() , Optional.empty() , Optional.empty());
						}
					}
					return requestNo;
				}else {
					throw new CustomGenericException("Something went wrong,please contact admin.");
				}
			}else {
				throw new CustomGenericException("You don't have Long Leave");
			}
		}else {
			throw new CustomGenericException("Something went wrong,please contact Admin - Employee Detail Not Found");
		}
	};
	
	@Transactional
	public Optional<PayrollRequestApprDTO> findPayrollByEmployeeAndId(long empRequest, long dataApprovalId , HttpServletRequest request , String categoryName){
		String http= env.getProperty("talents.protocol");
		// The categoryName filter keeps the lookup to one payroll category, such as "Long Leave
		// Cash" or "Payroll Account".
		return payrollRequestRepository.findByEmployeeAndId(empRequest, dataApprovalId, Utils.getServerName(http, request) , categoryName);
	};
	
	@Transactional
	public Page<PayrollRequestApprDTO> findPayrollByEmployeeAndModule(long employmentRequest, String status , HttpServletRequest request, String requestDateStart , String requestDateEnd ,PageRequest pageable , String categoryName, String requestNo){
		
		String http= env.getProperty("talents.protocol");
		Date requestDateStartDate= null;
		Date requestDateEndDate= null;
		// Both dates stay null unless a start date is supplied, and unparseable text becomes null
		// through parseDate.
		if(requestDateStart!= null) {
			requestDateStartDate= parseDate(requestDateStart);	
			requestDateEndDate= parseDate(requestDateEnd);
		}
		
		// Unlike the other list queries, requestNo is passed exactly as given, with no '%'
		// wrapping added here.
		return payrollRequestRepository.findByEmployeeAndStatus(employmentRequest, status, requestDateStartDate, requestDateEndDate, pageable, Utils.getServerName(http, request) , categoryName,requestNo);
	};
	
	@Transactional
	public Page<PayrollRequestApprDTO> findPayrollNeedApprovalList(long approverEmployeeId , String status , HttpServletRequest request , String requestDateStart ,String requestDateEnd , String ppl ,PageRequest pageable, String categoryName){
		String http= env.getProperty("talents.protocol");
		Date requestDateStartDate= null;
		Date requestDateEndDate= null;
		if(requestDateStart!= null) {
			requestDateStartDate= parseDate(requestDateStart);	
			requestDateEndDate= parseDate(requestDateEnd);
		}
		// The approver id becomes "%#id#%" and ppl becomes "%ppl%", the same LIKE patterns the
		// goal library service uses.
		return payrollRequestRepository.findNeedApprovalBy("%#" + approverEmployeeId + "#%", status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, "%" + ppl + "%", pageable,categoryName);
	};
	
	@Transactional
	public Optional<PayrollRequestApprDTO> findPayrollNeedApprovalById(long approverEmployeeId , long dataApprovalId , HttpServletRequest request , String categoryName){
		String http= env.getProperty("talents.protocol");
		return payrollRequestRepository.findNeedApprovalById("%#" + approverEmployeeId + "#%", dataApprovalId, Utils.getServerName(http, request),categoryName);
	};
	
	public Page<PayrollRequestApprHistoryDTO> findHistoryApprovalPayroll(long approverEmployeeId , String status , HttpServletRequest request , String requestDateStart ,String requestDateEnd , String ppl ,PageRequest pageable , String categoryName){
		String http= env.getProperty("talents.protocol");
		Date requestDateStartDate= null;
		Date requestDateEndDate= null;
		if(requestDateStart!= null) {
			requestDateStartDate= parseDate(requestDateStart);	
			requestDateEndDate= parseDate(requestDateEnd);
		}
		// History takes the raw approver id instead of the '#' pattern used by the need-approval
		// queries, while ppl is still wrapped for a substring match.
		return payrollRequestRepository.findHistoryApproval(approverEmployeeId, status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, "%" + ppl + "%", pageable , categoryName);
	};
	
	public Optional<PayrollRequestApprHistoryDTO> findHistoryApprovalByIdAndEmployeePayroll(long approverEmployeeId, long dataApprovalDetailId ,  HttpServletRequest request, String categoryName){
		String http= env.getProperty("talents.protocol");
		// Fetches one history entry by its approval detail id, limited to the given approver and
		// category.
		return payrollRequestRepository.findHistoryApprovalByIdAndEmployee(approverEmployeeId, dataApprovalDetailId, Utils.getServerName(http, request) , categoryName);
	};
	
	public List<PayrollRequestApprHistoryDTO> findHistoryApprovalByApprovalIdPayroll(long dataApprovalId ,  HttpServletRequest request , String categoryName) {
		String http= env.getProperty("talents.protocol");
		// Entries for one approval come back newest action first.
		Sort sort = Sort.by(Sort.Direction.DESC, new String[]{ "actionDate" });
		return payrollRequestRepository.findHistoryApprovalByDataApprovalId(dataApprovalId, Utils.getServerName(http, request), sort , categoryName);
	};
	
	@Transactional
	public String InsertBankAccountRequest(PayrollRequestApprDTO request , Long claimForEmployeeId , Long requesterEmployeeId) {
		Optional<VwEmpAssignment> employeeViewOpt = vwEmpAssignmentRepository.findById(claimForEmployeeId);
		
		if(employeeViewOpt.isPresent()) {
			
			// Pengecekan kalau misal masih ada yang approval
			Optional<String> result = dataApprovalRepository.findByNameAndStatus("Payroll", "Payroll Account", "In Progress", employeeViewOpt.get().getEmploymentId());
			
			if(result.isPresent()) {
				throw new CustomGenericException("Error Submit because There is still pending Approval");
			}
			
			// Jika Data Null
			Validate(request);
			
			Optional<RequestCategoryType> optReqCat = requestCategoryTypeRepository.findByName("Payroll Account");
			if(optReqCat.isPresent()) {
				VwEmpAssignment employeeView = employeeViewOpt.get();
				
				Long categoryId=optReqCat.get().getId();
				
				// This createRequest overload takes the requester id and the whole DTO, unlike the
				// long leave overload, which takes the balance id, remark and end date.
				PayrollRequest pyRequest = payrollRequestService.createRequest(categoryId, employeeView.getEmploymentId(), requesterEmployeeId, request);
				String requestNo = pyRequest.getRequestNo();
				
				Optional<VwEmpAssignment> requestorViewOpt = vwEmpAssignmentRepository.findById(requesterEmployeeId);
				if(requestorViewOpt.isPresent()) {
					VwEmpAssignment requestorView = requestorViewOpt.get();
					// There is no admin branch here; every bank account change with a found
					// requester opens a level-1 approval under the "Payroll Account" category
					// name.
					dataApprovalService.createDataApproval(1, requesterEmployeeId, "Payroll",
							pyRequest.getId(), "In Progress", claimForEmployeeId, request.getAttachments() , 
							categoryId ,requestorView.getWorkLocationType(), 
							requestorView.getPositionLevelId(), "Payroll Account",
							requestorView.getRegionalId());
				}
				// The request number is returned even when the requester lookup found nothing and
				// no approval was created.
				return requestNo;
			}else {
				throw new CustomGenericException("Something went wrong,please contact admin. - Category Not Found");
			}
		}else {
			throw new CustomGenericException("Something went wrong,please contact Admin - Employee Detail Not Found");
		}
	};
	
}
