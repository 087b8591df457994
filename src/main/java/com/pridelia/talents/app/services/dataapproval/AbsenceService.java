/*
 * Validates and records employee absence requests, and serves the paged and single-record queries
 * that requesters and approvers use to read them. InsertAbsenceRequest checks the absence type's
 * rules in turn: balance, day count, date window, occurrence, overlap and eligibility. It then
 * creates the request, splits its days across the employee's active balances oldest period first,
 * and hands the result to DataApprovalService. Each check throws CustomGenericException, and since
 * the method is transactional, a failure after the request row is created rolls it back along with
 * any usage rows. The read methods parse optional yyyy-MM-dd date filters, build LIKE patterns and
 * delegate to AbsenceRequestRepository.
 */
package com.pridelia.talents.app.services.dataapproval;

import com.pridelia.talents.app.dao.AbsenceBalanceRepository;
import com.pridelia.talents.app.dao.AbsenceRequestRepository;
import com.pridelia.talents.app.dao.AbsenceTypeRepository;
import com.pridelia.talents.app.dao.AbsencenRequestBalanceUsageRepository;
import com.pridelia.talents.app.dao.EmployeeRepository;
import com.pridelia.talents.app.dao.RequestCategoryTypeRepository;
import com.pridelia.talents.app.dao.VwEmpAssignmentRepository;
import com.pridelia.talents.app.dao.WorkflowDetailRepository;
import com.pridelia.talents.app.dao.WorkflowEligibilityRepository;
import com.pridelia.talents.app.dao.WorkflowRepository;
import com.pridelia.talents.app.dto.AbsenceHistoryApprovalDTO;
import com.pridelia.talents.app.dto.AbsenceRequestDTO;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.SubmitAbsenceDTO;
import com.pridelia.talents.app.model.User;
import com.pridelia.talents.app.model.hr.AbsenceBalance;
import com.pridelia.talents.app.model.hr.AbsenceRequest;
import com.pridelia.talents.app.model.hr.AbsenceRequestBalanceUsage;
import com.pridelia.talents.app.model.hr.AbsenceType;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.services.AbsenceRequestService;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.TalentsParameterService;
import com.pridelia.talents.app.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.time.DateUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AbsenceService {
	
	@Autowired
	VwEmpAssignmentRepository vwEmpAssignmentRepository;

	@Autowired
	EmployeeRepository employeeRepository;

	@Autowired
	private Environment env;
	
	@Autowired
	AbsenceTypeRepository absenceTypeRepository;
	
	@Autowired
	AbsenceBalanceRepository absenceBalanceRepository;
	
	@Autowired
	AbsencenRequestBalanceUsageRepository absencenRequestBalanceUsageRepository;
	
	@Autowired
	AbsenceRequestService absenceRequestService;
	
	@Autowired
	AbsenceRequestRepository absenceRequestRepository;
	
	@Autowired
	WorkflowEligibilityRepository workflowEligibilityRepository;
	
	@Autowired
	WorkflowRepository workflowRepository;
	
	@Autowired
	WorkflowDetailRepository workflowDetailRepository;
	
	@Autowired
	DataApprovalService dataApprovalService;
	
	@Autowired
	TalentsParameterService talentsParameterService;
	
	@Autowired
	RequestCategoryTypeRepository requestCategoryTypeRepository;
	
	/**
	 * Returns the new request number, or an empty string when the absence type id matches no type.
	 * The claimed-for employee must exist in the assignment view, otherwise it throws before any
	 * check runs. claimForEmployeeId owns the absence, while requesterEmployeeId is the submitter
	 * whose view data routes the approval.
	 */
	@Transactional
	public String InsertAbsenceRequest(SubmitAbsenceDTO request,Long claimForEmployeeId,Long requesterEmployeeId,Collection<GrantedAuthority> authorities, User user, Boolean isAdmin) {
		String requestNo = "";
		Optional<VwEmpAssignment> employeeViewOpt=vwEmpAssignmentRepository.findById(claimForEmployeeId);
		if(employeeViewOpt.isPresent()) {
			VwEmpAssignment employeeView=employeeViewOpt.get();
			Optional<AbsenceType> absenceTypeOpt = absenceTypeRepository.findById(request.getAbsenceTypeId());
			String errorMessage = "You are not eligible for this request";
			if(absenceTypeOpt.isPresent()) {
				AbsenceType absenceType = absenceTypeOpt.get();
				if(absenceType.getEntitlementFlag()) {
					Sort sort = Sort.by(Sort.Direction.ASC, "period");
					List<AbsenceBalance> findEmployeeActiveBalance = absenceBalanceRepository.findEmployeeActiveBalance(claimForEmployeeId, absenceType.getId(), sort);
					// Entitlement types need at least one active balance up front; whether the
					// balances cover the full day count is only known later, during allocation.
					if(findEmployeeActiveBalance.size() == 0) {
						throw new CustomGenericException("You dont have enough balance for this request.");
					}
				}
				
				// A null or zero limit means no per-request cap; e.g. limit 3 with totalDay 4
				// throws, totalDay 3 passes.
				Integer balanceLimitDay = absenceType.getLimitTrxDay()==null?0:absenceType.getLimitTrxDay();
				if(balanceLimitDay != 0 && request.getTotalDay() > balanceLimitDay) {
					throw new CustomGenericException("Maximum limit allowed is "+balanceLimitDay+" day(s)");
				}

				// Dates are compared at day precision, so time of day is ignored. A null back-date
				// setting becomes 0, meaning the start may not be before today; e.g. with 2 days
				// and today the 10th, a start on the 8th passes and the 7th throws.
				Integer backDateLimitDay = absenceType.getBackDateDay()==null?0:absenceType.getBackDateDay();
				Date limitDateBackDate = DateUtils.addDays(new Date(), -backDateLimitDay);
				int compareBackDate = DateUtils.truncatedCompareTo(request.getStartDate(), limitDateBackDate, Calendar.DAY_OF_MONTH);
				if(compareBackDate < 0) {
					throw new CustomGenericException("Maximum back date allowed is "+backDateLimitDay+" day(s)");
				}
				
				// The same rule applies forward: null becomes 0, so the start may not be after
				// today; with 5 days and today the 10th, the 15th passes and the 16th throws. Only
				// the start date is checked against either window.
				Integer futureDateLimitDay = absenceType.getFutureDateDay()==null?0:absenceType.getFutureDateDay();
				Date limitFutureDate = DateUtils.addDays(new Date(), futureDateLimitDay);
				int truncatedCompareTo = DateUtils.truncatedCompareTo(request.getStartDate(), limitFutureDate, Calendar.DAY_OF_MONTH);
				if(truncatedCompareTo > 0) {
					throw new CustomGenericException("Maximum future date allowed is "+futureDateLimitDay+" day(s)");
				}

				if(absenceType.getOccurrenceLimit()!=null && absenceType.getOccurrenceLimit()!=0) {
					Integer findByEmploymentAndAbsenceTypeId = absenceRequestRepository.findByEmploymentAndAbsenceTypeId(absenceType.getId(), employeeView.getEmploymentId());
					// The repository count is compared with >=, so a limit of 2 with 2 existing
					// requests rejects the third.
					if(findByEmploymentAndAbsenceTypeId>=absenceType.getOccurrenceLimit()) {
						throw new CustomGenericException("Maximum request is "+absenceType.getOccurrenceLimit()+" time(s) for this type.");
					}
				}
				
				// Any existing request of this employment that the repository counts for the
				// start-end range blocks the new one.
				Integer crossing = absenceRequestRepository.findCountRequest(employeeView.getEmploymentId(), request.getStartDate(), request.getEndDate());
				if(crossing>0) {
					SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
					throw new CustomGenericException("You have absence request between "+sdf.format(request.getStartDate())+" and "+sdf.format(request.getEndDate())+".");
				}
				
				// Each eligibility filter applies only when the type sets a non-empty value, and
				// then needs an exact, case-sensitive match with the employee's data.
				if(absenceType.getGender()!= null && !absenceType.getGender().equals("")) {
					if(!absenceType.getGender().equals(employeeView.getGender())) {
						throw new CustomGenericException(errorMessage);
					}
				}
				
				if(absenceType.getMaritalStatus() != null && !absenceType.getMaritalStatus().equals("")) {
					if(!absenceType.getMaritalStatus().equals(employeeView.getMaritalStatus())) {
						throw new CustomGenericException(errorMessage);
					}
				}

				if(absenceType.getReligion() != null && !absenceType.getReligion().equals("")) {
					// Religion is read from the employee record rather than the assignment view.
					if(!absenceType.getReligion().equals(employeeRepository.findById(claimForEmployeeId).get().getReligion())) {
						throw new CustomGenericException(errorMessage);
					}
				}

				if(absenceType.getEmploymentStatus() != null && !absenceType.getEmploymentStatus().equals("")) {
					if(!absenceType.getEmploymentStatus().equals(employeeView.getEmployeeStatus())) {
						throw new CustomGenericException(errorMessage);
					}
				}
				
				// When the type names an authority, the caller must hold at least one granted
				// authority with exactly that name.
				if(absenceType.getAuthority() != null) {
					int isEligible = 0;
					for(GrantedAuthority y:authorities) {
						if(absenceType.getAuthority().equals(y.getAuthority())) {
							System.out.println("5");
							isEligible ++;
						}
					}
					if(isEligible == 0) {
						throw new CustomGenericException(errorMessage);
					}
				}
				
				// The request is created before balances are allocated because the usage rows need
				// its id.
				AbsenceRequest absenceRequest = absenceRequestService.createAbsenceRequest(request.getTotalDay(),request.getAbsenceTypeId(),employeeView.getEmploymentId(),new Date(),request.getRemark(),request.getStartDate(),request.getEndDate(),absenceType.getCategory().getName(), request.getSubstitute());
				
				if(absenceType.getEntitlementFlag()) {
					// spread the requested days over the active balances, oldest period first
					Sort sort = Sort.by(Sort.Direction.ASC, "period");
					List<AbsenceBalance> findEmployeeActiveBalance = absenceBalanceRepository.findEmployeeActiveBalance(claimForEmployeeId, request.getAbsenceTypeId(), sort);
					Integer totalDay = request.getTotalDay();
					int loopData = 1;
					// Worked example: totalDay 5 with balances left 3 then 4. The first fails the
					// full-cover test, so it records usage 3, adds 3 to pending and leaves 2. The
					// second covers 2, records usage 2 and sets totalDay to 0. Balances with
					// nothing left are skipped.
					for(AbsenceBalance x:findEmployeeActiveBalance) {
						if(x.getBalanceLeft()>=totalDay && totalDay != 0) {
							AbsenceRequestBalanceUsage absenceRequestBalanceUsage = new AbsenceRequestBalanceUsage();
							absenceRequestBalanceUsage.setAbsenceRequestId(absenceRequest.getId());
							absenceRequestBalanceUsage.setAbsenceBalanceId(x.getId());
							absenceRequestBalanceUsage.setBalanceUsed(totalDay);
							absencenRequestBalanceUsageRepository.save(absenceRequestBalanceUsage);
							x.setBalancePending(x.getBalancePending()+totalDay);
							totalDay = 0 ;
						}else if(totalDay != 0 && x.getBalanceLeft()>0) {
							AbsenceRequestBalanceUsage absenceRequestBalanceUsage = new AbsenceRequestBalanceUsage();
							absenceRequestBalanceUsage.setAbsenceRequestId(absenceRequest.getId());
							absenceRequestBalanceUsage.setAbsenceBalanceId(x.getId());
							absenceRequestBalanceUsage.setBalanceUsed(x.getBalanceLeft());
							absencenRequestBalanceUsageRepository.save(absenceRequestBalanceUsage);
							totalDay = totalDay-x.getBalanceLeft();
							x.setBalancePending(x.getBalancePending()+x.getBalanceLeft());
						}
						// On the last balance, any remaining days mean the balances fall short.
						// For example, totalDay 5 against 1 and 2 left ends with 2 unassigned and
						// throws, which also undoes the request and usage rows saved above.
						if(findEmployeeActiveBalance.size() == loopData && totalDay>0) {
							throw new CustomGenericException("Your balance is not enough to submit this request.");
						}
						loopData++;
					}
				}		
				requestNo = absenceRequest.getRequestNo();	
				// When the requester is missing from the view, no approval record is created but
				// the request number is still returned.
				Optional<RequestCategoryType> requestCategoryType = requestCategoryTypeRepository.findById(absenceType.getCategoryId());
				Optional<VwEmpAssignment> requestorViewOpt=vwEmpAssignmentRepository.findById(requesterEmployeeId);
				if(requestorViewOpt.isPresent()) {
					VwEmpAssignment requestorView=requestorViewOpt.get();
					// Non-admin submissions start an In Progress approval routed by the
					// requester's work location type, position level, regional id and the
					// category. Admin submissions go through createDataApprovalAdmin with no extra
					// routing values.
					if(!isAdmin)
					dataApprovalService.createDataApproval(1,requesterEmployeeId,"Absence", absenceRequest.getId(),"In Progress",claimForEmployeeId,request.getAttachments(), absenceType.getCategoryId(), requestorView.getWorkLocationType(), requestorView.getPositionLevelId(), requestCategoryType.get().getName(), requestorView.getRegionalId());
					else dataApprovalService.createDataApprovalAdmin(requesterEmployeeId, "Absence", absenceRequest.getId(), "Absence", claimForEmployeeId, request.getAttachments(), Optional.empty(), Optional.empty());
				}					
			}
		}
		else
			 throw new CustomGenericException("Something went wrong,please contact Admin - Employee Detail Not Found");
		
		return requestNo;
	}
	
	
	/**
	 * The approver id is wrapped as a LIKE pattern, e.g. 42 becomes %#42#%, and ppl as %ppl%. Date
	 * filters apply only when requestDateStart is given. A value that fails to parse is logged and
	 * left null, and requestDateEnd is parsed only after the start parses.
	 */
	@Transactional
	public Page<AbsenceRequestDTO> findNeedApprovalAbsenceList(long approverEmployeeId,String status,HttpServletRequest request, String requestDateStart, String requestDateEnd, String ppl, PageRequest pageable) {
		
		// The talents.protocol property and the HTTP request go to Utils.getServerName, whose
		// result is passed to every repository query in this class.
		String http = env.getProperty("talents.protocol");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date requestDateStartDate = null, requestDateEndDate = null;
		if(requestDateStart != null) {
			try {
				requestDateStartDate = sdf.parse(requestDateStart);
				requestDateEndDate = sdf.parse(requestDateEnd);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		Page<AbsenceRequestDTO> resultOpt = absenceRequestRepository.findNeedApprovalBy("%#"+approverEmployeeId+"#%", status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, "%"+ppl+"%", pageable);
		return resultOpt;

	}
	
	/**
	 * Parses the date filters the same way as findNeedApprovalAbsenceList, but the employment id
	 * and requestNo go to the repository as given, without wildcards.
	 */
	@Transactional
	public Page<AbsenceRequestDTO> findAbsenceByEmployeeAndModule(long employmentRequest, String status, HttpServletRequest request, String requestDateStart, String requestDateEnd, String requestNo, PageRequest pageable ){
		String http = env.getProperty("talents.protocol");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date requestDateStartDate = null, requestDateEndDate = null;
		if(requestDateStart != null) {
			try {
				requestDateStartDate = sdf.parse(requestDateStart);
				requestDateEndDate = sdf.parse(requestDateEnd);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		Page<AbsenceRequestDTO> findByEmployeeAndStatus = absenceRequestRepository.findByEmployeeAndStatus(employmentRequest, status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, requestNo, pageable);
		return findByEmployeeAndStatus;
	}
	
	@Transactional
	public Optional<AbsenceRequestDTO> findAbsenceByEmployeeAndId(long empRequest, long dataApprovalId, HttpServletRequest request) {
		
		String http = env.getProperty("talents.protocol");
		// Returns an empty Optional when the repository finds no request for this employee and
		// data approval id.
		Optional<AbsenceRequestDTO> resultOpt = absenceRequestRepository.findByEmployeeAndId(empRequest, dataApprovalId, Utils.getServerName(http, request));
		return resultOpt;

	}
	
	@Transactional
	public Optional<AbsenceRequestDTO> findNeedApprovalAbsenceById(long approverEmployeeId,  long dataApprovalId,HttpServletRequest request) {
		
		String http = env.getProperty("talents.protocol");
		// Uses the same %#id#% pattern as the list query, so it matches the same approver rows for
		// a single data approval id.
		Optional<AbsenceRequestDTO> resultOpt = absenceRequestRepository.findNeedApprovalById("%#"+approverEmployeeId+"#%", dataApprovalId, Utils.getServerName(http, request));
		return resultOpt;

	}
	
	public Page<AbsenceHistoryApprovalDTO> findHistoryApprovalAbsence(long approverEmployeeId, String status, HttpServletRequest request, String requestDateStart, String requestDateEnd, String ppl, PageRequest pageable){
		String http = env.getProperty("talents.protocol");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date requestDateStartDate = null, requestDateEndDate = null;
		if(requestDateStart != null) {
			try {
				requestDateStartDate = sdf.parse(requestDateStart);
				requestDateEndDate = sdf.parse(requestDateEnd);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		Page<AbsenceHistoryApprovalDTO> resultOpt = absenceRequestRepository.findHistoryApproval(approverEmployeeId, status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, "%"+ppl+"%", pageable);
		return resultOpt;
	}
	

	public Optional<AbsenceHistoryApprovalDTO> findHistoryApprovalByIdAndEmployeeAbsence(long approverEmployeeId, long dataApprovalDetailId, HttpServletRequest request){
		String http = env.getProperty("talents.protocol");
		// Looks up one history entry by its data approval detail id, limited to the given
		// approver.
		Optional<AbsenceHistoryApprovalDTO> resultOpt = absenceRequestRepository.findHistoryApprovalByIdAndEmployee(approverEmployeeId, dataApprovalDetailId, Utils.getServerName(http, request));
		return resultOpt;
	}
	
	public List<AbsenceHistoryApprovalDTO> findHistoryApprovalByApprovalIdAbsence(long dataApprovalId, HttpServletRequest request){
		String http = env.getProperty("talents.protocol");
		// Newest action first, so the latest approval step heads the list for this data approval.
		Sort sort = Sort.by(Sort.Direction.DESC, "actionDate");
		List<AbsenceHistoryApprovalDTO> resultOpt = absenceRequestRepository.findHistoryApprovalByDataApprovalId(dataApprovalId, Utils.getServerName(http, request), sort);
		return resultOpt;
	}
	

}
