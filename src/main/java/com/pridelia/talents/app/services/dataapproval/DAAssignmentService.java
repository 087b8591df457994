package com.pridelia.talents.app.services.dataapproval;

import com.pridelia.talents.app.dao.AssignmentRepository;
import com.pridelia.talents.app.dao.AssignmentRequestRepository;
import com.pridelia.talents.app.dao.EmploymentRepository;
import com.pridelia.talents.app.dao.MPPDetailRepository;
import com.pridelia.talents.app.dao.PositionRepository;
import com.pridelia.talents.app.dao.TMGroupRepository;
import com.pridelia.talents.app.dao.VwEmpAssignmentRepository;
import com.pridelia.talents.app.dao.WorkLocationRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.employment.AssignmentRequestDTO;
import com.pridelia.talents.app.dto.employment.AssignmentRequestHistoryDTO;
import com.pridelia.talents.app.dto.loan.LoanMyLoanDetailDTO;
import com.pridelia.talents.app.model.hr.Assignment;
import com.pridelia.talents.app.model.hr.AssignmentRequest;
import com.pridelia.talents.app.model.hr.MPPDetail;
import com.pridelia.talents.app.model.hr.Position;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.model.hr.WorkLocation;
import com.pridelia.talents.app.model.tm.TMGroup;
import com.pridelia.talents.app.repository.LoEmployeeLoanRepository;
import com.pridelia.talents.app.services.AssignmentRequestService;
import com.pridelia.talents.app.utils.Utils;
import com.pridelia.talents.utils.EnumUtils;
import com.pridelia.talents.utils.PersonalEnum;

import java.beans.PropertyDescriptor;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring singleton that holds only injected collaborators, so every call works on its own DTOs;
 * env, parseDate, dataApprovalService and requestCategoryTypeRepository are used without being
 * declared here and so are inherited from DAParentService.
 */
@Service
public class DAAssignmentService extends DAParentService {
	
	/**
	 * Runs raw SQL only in findByEmployeeAndModuleHistory, where it creates, fills and drops the
	 * temporary hierarchy tables.
	 */
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;
	/**
	 * Serves the open-request check before insert and every list, detail and history query in this
	 * service.
	 */
	@Autowired
	AssignmentRequestRepository assignmentRequestRepository;
	
	@Autowired
	AssignmentRepository assignmentRepository;
	
	/**
	 * createRequest persists the validated DTO; its result supplies both the request number
	 * returned to the caller and the id referenced by the approval record.
	 */
	@Autowired
	AssignmentRequestService assignmentRequestService;
	
	/**
	 * Employee assignment view used to find the claimant's profile and primary assignment, the
	 * requester's routing data, selected supervisors and substitutes, and approver details on
	 * history rows.
	 */
	@Autowired
	VwEmpAssignmentRepository vwEmpAssignmentRepository;
	
	@Autowired
	PositionRepository positionRepository;
	
	@Autowired
	TMGroupRepository tmGroupRepository;
	
	@Autowired
	WorkLocationRepository workLocationRepository;
	
	/**
	 * Gives the active MPP detail for a position's MPP at a date, which must show available
	 * headcount before a position change is accepted.
	 */
	@Autowired
	MPPDetailRepository mppDetailRepository;
	
	@Autowired
	EmploymentRepository employmentRepository;
	
	/**
	 * Consulted only for Terminate, where any in-progress loan blocks the request.
	 */
	@Autowired
	LoEmployeeLoanRepository loEmployeeLoanRepository;
	
	/**
	 * Reads every bean property through a Spring BeanWrapper and returns the names whose current
	 * value is null; for a DTO with remark "x" and positionId null, the result holds "positionId"
	 * but not "remark".
	 */
	public static String[] getNullPropertyNames(Object source) {
	    final BeanWrapper src = new BeanWrapperImpl(source);
	    PropertyDescriptor[] pds = src.getPropertyDescriptors();

	    // A set keeps each property name once before it is turned into the array that BeanUtils
	    // expects as its ignore list.
	    Set<String> emptyNames = new HashSet<>();
	    for (PropertyDescriptor pd : pds) {
	        Object srcValue = src.getPropertyValue(pd.getName());
	        if (srcValue == null) {
	        	emptyNames.add(pd.getName());
	        }
	    }
	    String[] result = new String[emptyNames.size()];
	    return emptyNames.toArray(result);
	}
	
	/**
	 * Copies only non-null properties, so a null on the source never clears a value already on the
	 * target; with src.chgPositionId 7 and src.name null, the target gains chgPositionId 7 and
	 * keeps its own name.
	 */
	public static void copyPropertiesNonNull(Object src, Object target) {
	    BeanUtils.copyProperties(src, target, getNullPropertyNames(src));
	}
	
	/**
	 * Works in two passes over the client DTO: the first turns submitted ids into entities, and
	 * the second enforces the rules of the chosen action and writes the requested values into
	 * requestNew, which already mirrors the current assignment. Any broken rule throws
	 * CustomGenericException with a message prefixed by the action, and a remark is required for
	 * every action at the end. The method returns requestNew, and both arguments are mutated on
	 * the way.
	 */
	private AssignmentRequestDTO ValidationInsData(AssignmentRequestDTO request,AssignmentRequestDTO requestNew) {
		
		Optional<Position> optPos = null;
		Optional<WorkLocation> optLocation = null;
		Optional<TMGroup> optGroup = null;
		Optional<Position> optPosition = null;
		Optional<VwEmpAssignment> optDirect = null;
		// today is truncated to midnight, so a start date at midnight today is not before today
		// and passes the future-date checks; calendar is reused for the far-future end date and
		// for day arithmetic.
		Calendar calendar = Calendar.getInstance();
		java.util.Date today = org.apache.commons.lang3.time.DateUtils.truncate(new java.util.Date(), Calendar.DATE); 
		
		// For the five actions listed, an id is resolved only when it is non-null and greater than
		// zero; an id that is missing, zero or not found leaves the selected entity null, and the
		// second switch rejects that where the entity is required.
		switch (request.getActionRequest()) {
			case "Additional Position":
			case "Promotion":
			case "Demotion":
			case "Mutation":
			case "Change Direct Supervisor":
				if(request.getChgPositionId() != null && request.getChgPositionId() > 0)
				{					
					optPos = positionRepository.findById(request.getChgPositionId());
					if(optPos.isPresent())
						request.setChgSelectedPosition(optPos.get());
				}
				if(request.getChgLocationId() != null && request.getChgLocationId() > 0) {
					optLocation = workLocationRepository.findById(request.getChgLocationId());
					if(optLocation.isPresent())
						request.setChgSelectedLocation(optLocation.get());
				}
				if(request.getChgAttendanceGroupId() != null && request.getChgAttendanceGroupId() > 0) {
					optGroup = tmGroupRepository.findById(request.getChgAttendanceGroupId());
					if(optGroup.isPresent())
						request.setChgSelectedAttGroup(optGroup.get());
				}
				
				if(request.getChgEmploymentDirectToId() != null && request.getChgEmploymentDirectToId() > 0) {
					optDirect = vwEmpAssignmentRepository.findByEmploymentId(request.getChgEmploymentDirectToId());
					if(optDirect.isPresent())
						request.setChgSelectedDirectSpv(optDirect.get());
				}
				// A substitute is kept only for Mutation; every other action clears
				// chgSubtituteFor so no substitute is stored with it.
				if(request.getActionRequest().equals("Mutation"))
				{
					if(request.getChgSubtituteFor() != null && request.getChgSubtituteFor() > 0){
						optDirect = vwEmpAssignmentRepository.findByEmploymentId(request.getChgSubtituteFor());
						if(optDirect.isPresent())
							request.setChgSelectedSubtituteFor(optDirect.get());
					}
				}else {
					request.setChgSubtituteFor(null);
				}
								
			break;
		
		}
		// An action with no case in this switch passes straight to the remark check with
		// requestNew unchanged apart from remark and action.
		switch (request.getActionRequest()) {
		
			// The released assignment must exist (id zero or more), must not be primary, and must
			// end on or after its own start; current supervisor, location and position are copied
			// into the change fields, so only the end date differs from the current values.
			case "Release Position":
				if(request.getAssignmentId() != null && request.getAssignmentId() >= 0) {
					if(requestNew.getPrimaryFlag().equals(true))
						throw new CustomGenericException("Release - Cannot Release Primary Job!");
					if(request.getChgEndDate() != null && !request.getChgEndDate().before(requestNew.getStartDate())) {
						requestNew.setChgEndPeriod(request.getChgEndDate());
						requestNew.setChgEndDate(request.getChgEndDate());
						requestNew.setChgEmploymentDirectToId(requestNew.getEmploymentDirectToId());
						requestNew.setChgLocationId(requestNew.getLocationId());
						requestNew.setChgPositionId(requestNew.getPositionId());
					}
					else
						throw new CustomGenericException("Release - End Date cannot below than Start Date!");
				}
				else
					throw new CustomGenericException("Release - Additional Position Not Found!");
			break;
			// Allowed only when the current status is not already Permanent, the new status is
			// exactly "Permanent" and the start date is today or later; Calendar months are
			// zero-based, so set(4000, 11, 31) gives December 31 of year 4000 as the end period,
			// keeping the current time of day.
			case "Permanent":
				if(requestNew.getEmployeeStatus().equals("Permanent"))
					throw new CustomGenericException("Permanent - Existing Employee Status can't be Permanent!");
				if(request.getChgStartDate() != null && !request.getChgStartDate().before(today)) {
					if(request.getChgEmployeeStatus() != null && request.getChgEmployeeStatus().equals("Permanent")) {
						requestNew.setChgEmployeeStatus(request.getChgEmployeeStatus());
						requestNew.setChgStartDate(request.getChgStartDate());
						calendar.set(4000, 11, 31);
						requestNew.setChgEndPeriod(calendar.getTime());
					}
					else
						throw new CustomGenericException("Permanent - Employee Status must be Permanent!");
				}
				else
					throw new CustomGenericException("Permanent - Start Date must Future Date!");
			break;
			// These three actions need a resolved position, location and supervisor plus a start
			// date, and are then compared by position-level sequence against currData, the
			// assignment loaded in InsertDataAdmin. With a current sequence of 5 and a new one of
			// 6, Promotion passes while Demotion and Mutation fail; Mutation needs equal sequences
			// and a mutation type.
			case "Promotion":
			case "Demotion":
			case "Mutation":
				if(request.getChgSelectedPosition() == null)
					throw new CustomGenericException("Change - Position is Required!");
				else if(request.getChgSelectedLocation() == null)
					throw new CustomGenericException("Change - Work Location is Required!");
				else if(request.getChgSelectedDirectSpv() == null)
					throw new CustomGenericException("Change - Direct Supervisor is Required!");
				else if(request.getChgStartDate() == null)
					throw new CustomGenericException("Change - Start Date is Required!");
				else {
					
					if(request.getActionRequest().equals("Demotion") 
							&& request.getChgSelectedPosition().getPositionLevel().getSequence() >= request.getCurrData().getPosition().getPositionLevel().getSequence()) {
						throw new CustomGenericException("Demotion - New Position Level must lower than Current!");
					} else if(request.getActionRequest().equals("Promotion") 
							&& request.getChgSelectedPosition().getPositionLevel().getSequence() <= request.getCurrData().getPosition().getPositionLevel().getSequence()
							) {
						throw new CustomGenericException("Promotion - New Position Level must higher than Current!");
					} else if(request.getActionRequest().equals("Mutation"))
					{
						if(request.getChgMutationType() == null || request.getChgMutationType().equals(""))
							throw new CustomGenericException("Mutation - Mutation Type is Required!");
						else if(!request.getChgSelectedPosition().getPositionLevel().getSequence().equals(request.getCurrData().getPosition().getPositionLevel().getSequence())){
							throw new CustomGenericException("Mutation - New Position Level must same as Current!");
						}
					}
					else {
						// Promotion and Demotion clear the mutation type so it is skipped by the
						// non-null copy below.
						request.setChgMutationType(null);
					}
					
					// Headcount is checked only when the position actually changes: the position
					// needs an MPP id, an MPP detail active at the start date must exist, and its
					// mppAvailable must be above zero, so a value of 0 rejects the request.
					if(!request.getChgPositionId().equals(requestNew.getPositionId())) {
						
						if(request.getChgSelectedPosition().getMppId() == null) {
							throw new CustomGenericException("Position MPP Not Available!");
						}
						Optional< MPPDetail> findByMppIdAndActive = mppDetailRepository.findByMppIdAndActive(request.getChgSelectedPosition().getMppId(), request.getChgStartDate());
						if(!findByMppIdAndActive.isPresent()) {
							throw new CustomGenericException("Position MPP Not Available!");
						}
						else {
							MPPDetail mppDetail = findByMppIdAndActive.get();
							if(mppDetail.getMppAvailable() <= 0)
								throw new CustomGenericException("Position MPP Not Available!");
						}
							
					}
					
					// Grade, home base, status, company, payroll and indirect supervisor carry
					// over from the current assignment, and the attendance group follows the
					// chosen location. The company office is the location itself when it is
					// flagged as a company office, so location 12 with the flag gives office 12,
					// and otherwise the location's own office id. Nulling the resign fields makes
					// the copy skip them, and the primary flag is set to true.
					calendar.set(4000, 11, 31);
					request.setChgEndDate(calendar.getTime());
					request.setChgEndPeriod(calendar.getTime());
					request.setChgHomeBaseId(requestNew.getHomeBaseId());
					request.setChgGradeId(requestNew.getGradeId());
					request.setChgEmployeeStatus(requestNew.getEmployeeStatus());
					request.setChgAttendanceGroupId(request.getChgSelectedLocation().getAttendanceGroupId());
					request.setChgCompanyOfficeId(request.getChgSelectedLocation().getCompanyOfficeFlag() ? request.getChgLocationId() : request.getChgSelectedLocation().getCompanyOfficeId());
					request.setChgCompanyId(requestNew.getCompanyId());
					request.setChgPayrollNameExtId(requestNew.getPayrollNameExtId());
					request.setChgEmploymentIndirectToId(requestNew.getEmploymentIndirectToId());
					request.setChgResignCode(null);
					request.setChgResignReason(null);
					request.setChgPrimaryFlag(true);
					// Every non-null property of request, not just the change fields, is merged
					// into requestNew here.
					copyPropertiesNonNull(request, requestNew);
				}
			break;
			
			// Both the current and the new status must start with "Contract". The new start must
			// be exactly one day after the current end period, so a contract ending on day D must
			// be extended from D+1. equals compares exact instants, so the time part must match as
			// well.
			case "Extend Contract":
				if(request.getChgEmployeeStatus() == null || request.getChgEmployeeStatus().equals(""))
					throw new CustomGenericException("Extend Contract - Employee Status is Required!");
				else if(requestNew.getEmployeeStatus() == null || requestNew.getEmployeeStatus().equals(""))
					throw new CustomGenericException("Extend Contract -  Employee Status Before is Required!");
				else if(request.getChgStartDate() == null)
					throw new CustomGenericException("Extend Contract -  Start Date is Required!");
				else if(request.getChgEndPeriod() == null)
					throw new CustomGenericException("Extend Contract -  End Period is Required!");
				else if(!requestNew.getEmployeeStatus().startsWith("Contract"))
					throw new CustomGenericException("Extend Contract - Employee Status is not Contract!");
				else if(!request.getChgEmployeeStatus().startsWith("Contract"))
					throw new CustomGenericException("Extend Contract - Employee Status new is Not Contract!");
				else {
					// calendar.setTime replaces the current instant, so the added day starts from
					// the stored end period including its time of day.
					calendar.setTime(requestNew.getEndPeriod());
					calendar.add(Calendar.DATE, 1);
					Date valDate = calendar.getTime();
					
					if(!request.getChgStartDate().equals(valDate)) {
						throw new CustomGenericException("Extend Contract - Start Date cannot below than End Date Contract Before!");
					}
					else if(request.getChgStartDate().before(today)) {
						throw new CustomGenericException("Extend Contract - Start Date must Future Date!");
					}
					else if(request.getChgEndPeriod().before(today)) {
						throw new CustomGenericException("Extend Contract - End Date must Future Date!");
					}
					else if(request.getChgEndPeriod().before(requestNew.getStartDate())) {
						throw new CustomGenericException("Extend Contract - End Date cannot below than Start Date!");
					}
					else {
						requestNew.setChgEmployeeStatus(request.getChgEmployeeStatus());
						requestNew.setChgStartDate(request.getChgStartDate());
						requestNew.setChgEndPeriod(request.getChgEndPeriod());
						calendar.set(4000, 11, 31);
						request.setChgEndDate(calendar.getTime());
					}
				}
			break;
			// Needs a resolved position, location and supervisor and a start date of today or
			// later. Company, payroll and indirect supervisor come from currData (the primary
			// assignment), because requestNew holds only a few fields for this action, and the
			// primary flag is false so the new assignment is secondary.
			case "Additional Position":
				if(request.getChgSelectedPosition() == null)
					throw new CustomGenericException("Additional Position - Position is Required!");
				else if(request.getChgSelectedLocation() == null)
					throw new CustomGenericException("Additional Position - Work Location is Required!");
				else if(request.getChgSelectedDirectSpv() == null)
					throw new CustomGenericException("Additional Position - Direct Supervisor is Required!");
				else if(request.getChgStartDate() == null || request.getChgStartDate().before(today))
					throw new CustomGenericException("Additional Position - Start Date must Future Date!");
				else {
					
					calendar.set(4000, 11, 31);
					request.setChgEndDate(calendar.getTime());
					request.setChgEndPeriod(calendar.getTime());
					request.setChgHomeBaseId(requestNew.getHomeBaseId());
					request.setChgGradeId(requestNew.getGradeId());
					request.setChgEmployeeStatus(requestNew.getEmployeeStatus());
					request.setChgAttendanceGroupId(request.getChgSelectedLocation().getAttendanceGroupId());
					request.setChgCompanyOfficeId(request.getChgSelectedLocation().getCompanyOfficeFlag() ? request.getChgLocationId() : request.getChgSelectedLocation().getCompanyOfficeId());
					request.setChgCompanyId(request.getCurrData().getCompanyId());
					request.setChgPayrollNameExtId(request.getCurrData().getPayrollNameExtId());
					request.setChgEmploymentIndirectToId(request.getCurrData().getEmploymentIndirectToId());
					request.setChgMutationType(null);
					request.setChgResignCode(null);
					request.setChgResignReason(null);
					request.setChgPrimaryFlag(false);
					copyPropertiesNonNull(request, requestNew);
				}
			break;
			
			// The terminate date must fall on or after the assignment start, and a resign code and
			// reason are required; the date is then used as start, end and end period alike.
			case "Terminate":
				if(request.getChgStartDate() == null || request.getChgStartDate().before(requestNew.getStartDate()))
					throw new CustomGenericException("Terminate - Terminate Date cannot below than Start Date!");
				else if(request.getChgResignCode() == null || request.getChgResignCode().equals(""))
					throw new CustomGenericException("Terminate - Resign code is required!");
				else if(request.getChgResignReason() == null || request.getChgResignReason().equals(""))
					throw new CustomGenericException("Terminate - Resign reason is required!");
				else {
					
					requestNew.setChgStartDate(request.getChgStartDate());
					requestNew.setChgEndDate(request.getChgStartDate());
					requestNew.setChgEndPeriod(request.getChgStartDate());
					requestNew.setChgResignCode(request.getChgResignCode());
					requestNew.setChgResignReason(request.getChgResignReason());
				}
			break;
			
			// The start must lie between the current start and the current end period inclusive,
			// and the new supervisor must be resolved and differ from the current one; location
			// and position are copied unchanged into the change fields.
			case "Change Direct Supervisor":
				if(request.getChgStartDate() == null || request.getChgStartDate().before(requestNew.getStartDate()))
					throw new CustomGenericException("Change Direct Supervisor - Start Date cannot below than Start Date Before!");
				else if(requestNew.getEndPeriod().before(request.getChgStartDate()))
					throw new CustomGenericException("Change Direct Supervisor - Start Date cannot below than End Period!");
				else if(request.getChgSelectedDirectSpv() == null)
					throw new CustomGenericException("Change Direct Supervisor - Direct Supervisor is Required!");
				else if(request.getChgEmploymentDirectToId().equals(requestNew.getEmploymentDirectToId()))
					throw new CustomGenericException("Change Direct Supervisor - Direct Supervisor must different with existing");
				
				else {
					requestNew.setChgEmploymentDirectToId(request.getChgEmploymentDirectToId());
					requestNew.setChgStartDate(request.getChgStartDate());
					requestNew.setChgLocationId(requestNew.getLocationId());
					requestNew.setChgPositionId(requestNew.getPositionId());
				}
			break;
			
		}	
		// Checked after the per-action rules, so an action error is reported before a missing
		// remark.
		if(request.getRemark() == null || request.getRemark().equals(""))
			throw new CustomGenericException("Remark is Required!");
		
		requestNew.setRemark(request.getRemark());
		requestNew.setActionRequest(request.getActionRequest());
		return requestNew;
	}
	
	/**
	 * Employee-facing entry point: always goes through normal approval routing by passing false
	 * for the bypass flag.
	 */
	@Transactional
	public String InsertData(AssignmentRequestDTO request, Long claimForEmployeeId, Long requesterEmployeeId) {
		return InsertDataAdmin(request,claimForEmployeeId,requesterEmployeeId,false);
	}
	
	/**
	 * Builds requestNew from the current assignment, validates it, persists it and opens an
	 * approval record, then returns the new request number. Because the method is transactional,
	 * any exception thrown after createRequest rolls back the stored request.
	 */
	@Transactional
	public String InsertDataAdmin(AssignmentRequestDTO request, Long claimForEmployeeId, Long requesterEmployeeId, Boolean isBypassApproval) {
		
		Long assgnId = null;
		String NameWorkFlow = null;
		AssignmentRequestDTO requestNew = new AssignmentRequestDTO();
		requestNew.setBypassApproval(isBypassApproval);
		// claimForEmployeeId is the employee the request concerns; their view must exist and point
		// at a primary assignment id of zero or more.
		Optional<VwEmpAssignment> employeeViewOpt = vwEmpAssignmentRepository.findByEmployeeId(claimForEmployeeId);
		if(!employeeViewOpt.isPresent()) {
			throw new CustomGenericException("You don't have Profile");
		}
		if(employeeViewOpt.get().getAssignmentId() == null || employeeViewOpt.get().getAssignmentId() < 0) {
			throw new CustomGenericException("Cannot Find Primary Assignment - Please Contact Admin");
		}
		
		// The action text is checked against PersonalEnum.ActionAssignment through
		// EnumUtils.findA, and a false result rejects it.
		if(!EnumUtils.findA(PersonalEnum.ActionAssignment.class,request.getActionRequest())) {
			throw new CustomGenericException("Submit Failed - Action Request not found!");
		}
		
		// Any pending or not-yet-synced request on the client-supplied employment blocks a new
		// one, so at most one such request is open per employment.
		if(assignmentRequestRepository.findPendingAndNeedSync(request.getEmploymentId()).size() > 0) {
			throw new CustomGenericException("Submit Failed - Pending Request or Sync Need!");
		}
		
		// Chooses the assignment to base the request on: Release Position uses the client's
		// assignment id, which is the additional position being released, and every other listed
		// action uses the primary assignment; an action with no case leaves assgnId null and
		// nothing is loaded.
		switch (request.getActionRequest()) {
		
			case "Release Position":
				assgnId = request.getAssignmentId();
				break;
			case "Terminate":
				// The loan lookup takes the employment id as a string; a non-empty result stops
				// the termination.
				List<LoanMyLoanDetailDTO> findInProgressLoan = loEmployeeLoanRepository.getInProgressLoan(request.getEmploymentId().toString());
				if(findInProgressLoan.size() > 0) {
					throw new CustomGenericException("Employee still having a loan, Please Contact HC Payroll");
				}
				// falls through: termination is validated against the primary assignment
			case "Permanent":
			case "Promotion":
			case "Demotion":
			case "Mutation":
			case "Change Direct Supervisor":
			case "Extend Contract":
			case "Additional Position":
				assgnId = employeeViewOpt.get().getAssignmentId();
				break;
			
		}
		// findById is unwrapped with get(), so an id without a row fails with
		// NoSuchElementException and the transaction rolls back.
		if(assgnId != null) {
			Optional<Assignment> optAsgn = assignmentRepository.findById(assgnId);
			request.setCurrData(optAsgn.get());
			
			// For all actions except Additional Position, requestNew mirrors the whole loaded
			// assignment; Additional Position copies only the fields that the validation reads for
			// the new secondary assignment.
			if(!request.getActionRequest().equals("Additional Position")) {			
				requestNew.setEmploymentId(optAsgn.get().getEmploymentId());
				requestNew.setName(optAsgn.get().getName());
				requestNew.setPositionId(optAsgn.get().getPositionId());
				requestNew.setGradeId(optAsgn.get().getGradeId());
				requestNew.setLocationId(optAsgn.get().getLocationId());
				requestNew.setCompanyOfficeId(optAsgn.get().getCompanyOfficeId());
				requestNew.setHomeBaseId(optAsgn.get().getHomeBaseId());
				requestNew.setEmploymentDirectToId(optAsgn.get().getEmploymentDirectToId());
				requestNew.setAttendanceGroupId(optAsgn.get().getAttendanceGroupId());
				requestNew.setEmployeeStatus(optAsgn.get().getEmployeeStatus());
				requestNew.setType(optAsgn.get().getType());
				requestNew.setAsgnStatus(optAsgn.get().getStatus());
				requestNew.setPrimaryFlag(optAsgn.get().getPrimaryFlag());
				requestNew.setStartDate(optAsgn.get().getStartDate());
				requestNew.setEndDate(optAsgn.get().getEndDate());
				requestNew.setProgramType(optAsgn.get().getProgramType());
				requestNew.setBatchProgram(optAsgn.get().getBatchProgram());
				requestNew.setEndPeriod(optAsgn.get().getEndPeriod());
				requestNew.setAssignmentId(optAsgn.get().getId());
				requestNew.setCompanyId(optAsgn.get().getCompanyId());
				requestNew.setPayrollNameExtId(optAsgn.get().getPayrollNameExtId());
				requestNew.setEmploymentIndirectToId(optAsgn.get().getEmploymentIndirectToId());
				requestNew.setEndPeriod(optAsgn.get().getEndPeriod());
				
				// Only a release keeps the external id of the assignment being ended.
				if(request.getActionRequest().equals("Release Position"))
					requestNew.setExtId(optAsgn.get().getExtId());
				
				// Aligning the client's assignment id with the loaded one means the later non-null
				// copy cannot overwrite requestNew's assignment id with a different value.
				request.setAssignmentId(requestNew.getAssignmentId());
			}
			else {
				requestNew.setPositionId(optAsgn.get().getPositionId());
				requestNew.setHomeBaseId(optAsgn.get().getHomeBaseId());
				requestNew.setEmployeeStatus(optAsgn.get().getEmployeeStatus());
				requestNew.setGradeId(optAsgn.get().getGradeId());
				requestNew.setEmploymentDirectToId(optAsgn.get().getEmploymentDirectToId());
			}
		}
		
		requestNew = ValidationInsData(request,requestNew);
	
		// The approval category is looked up by the action name; when none matches, nothing is
		// persisted and a generic error is thrown.
		Optional<RequestCategoryType> optReqCat = requestCategoryTypeRepository.findByName(request.getActionRequest());
		if(optReqCat.isPresent())
		{
			// The requester's view supplies location type, position level and region for approval
			// routing; a requester without a view fails at get().
			VwEmpAssignment requestorView = vwEmpAssignmentRepository.findByEmployeeId(requesterEmployeeId).get();
			Long categoryId = optReqCat.get().getId();

			// The request is stored first so that its id can be passed as refDataId to the
			// approval record.
			AssignmentRequest rsltRequest = assignmentRequestService.createRequest(requestNew);
			var requestNo = rsltRequest.getRequestNo();
			System.out.println("cat " + categoryId + " location " + requestorView.getWorkLocationType() + " position = " + requestorView.getPositionLevelId() + " catName =" + optReqCat.get().getName());
			// Normal submissions route by category and the requester's organisation data; the
			// bypass path creates an admin approval with no items or additional data.
			if (!isBypassApproval) {
				dataApprovalService.createDataApprovalAssignmentNotBypass(
					// TODO: hard code refEntityId = 1
					/* ::refEntityId */ 1, 
					/* ::user */ requesterEmployeeId, 
					/* ::dataApprovalTypeName */ "Employment", 
					/* ::refDataId */ rsltRequest.getId(), 
					/* ::status */ "In Progress", 
					/* ::requestedByEmployeeId */ claimForEmployeeId, 
					/* ::attachments, */ request.getAttachments(),
					// below organisation structure params
					/* :: categoryId */ categoryId,
					/* :: locationType */ requestorView.getWorkLocationType(),
					/* :: positionLevelId */ requestorView.getPositionLevelId(),
					/* :: orderBy */ optReqCat.get().getName(),
					/* :: regionId */ requestorView.getRegionalId()
				);
			}
			else {
				dataApprovalService.createDataApprovalAdmin(
					/* ::user */ requesterEmployeeId, 
					/* ::dataApprovalTypeName */ "Employment", 
					/* ::refDataId */ rsltRequest.getId(), 
					/* ::orderBy */  optReqCat.get().getName(),
					/* ::requestedByEmployeeId */ claimForEmployeeId, 
					/* :: list attachments */ request.getAttachments(), 
					/* :: items */ Optional.empty(),  
					/* :: additionalData */ Optional.empty()
				);
			}
			
			return requestNo;
		} else {
			throw new CustomGenericException("Something went wrong,please contact admin.");
		}
		
	}

	/**
	 * Returns one request visible to the requester. When it has a requestee employment, the
	 * development program is copied from the employment record and the requester's role under the
	 * workflow master is attached when found.
	 */
	@Transactional
	public Optional<AssignmentRequestDTO> findByEmployeeAndId(long empRequest, long dataApprovalId,
			HttpServletRequest request, List<String> categoryName) {
		var http = env.getProperty("talents.protocol");

		var response = assignmentRequestRepository.findByEmployeeAndId(empRequest, dataApprovalId,
				Utils.getServerName(http, request), categoryName);

		if (response.isPresent() && response.get().getRequesteeEmp() != null
				&& response.get().getRequesteeEmp().getEmploymentId() != null) {
			var employment = employmentRepository.findByIdCustom(response.get().getRequesteeEmp().getEmploymentId());
			if (employment.isPresent()) {
				response.get().setDevelopmentProgram(employment.get().getDevelopmentProgram());
			}

			assignmentRequestRepository
					.findRoleByEmployeeIdAndMasterId(empRequest, response.get().getWfMasterId())
					.ifPresent(p -> response.get().setRole(p));
		}
		return response;
	}

	/**
	 * Pages the requester's requests. Both dates are parsed only when a start date is given, and
	 * requestNo is wrapped in % so the query can match it anywhere.
	 */
	@Transactional
	public Page<AssignmentRequestDTO> findByEmployeeAndModule(long empRequest, String status,
			HttpServletRequest request, String requestDateStart, String requestDateEnd, PageRequest pageable,
			List<String> categoryName, String requestNo) {
		var http = env.getProperty("talents.protocol");
		java.util.Date requestDateStartDate = null;
		java.util.Date requestDateEndDate = null;
		if (requestDateStart != null) {
			requestDateStartDate = parseDate(requestDateStart);
			requestDateEndDate = parseDate(requestDateEnd);
		}

		return assignmentRequestRepository.findByEmployeeAndStatus(empRequest, status, requestDateStartDate,
				requestDateEndDate, pageable, Utils.getServerName(http, request), categoryName, '%' + requestNo + '%');
	}
	
	/**
	 * Builds three temporary tables describing the positions under the caller's current position,
	 * runs the history query, then drops the tables. MySQL temporary tables belong to the session
	 * that created them, so they are dropped first to clear leftovers from an earlier call on the
	 * same connection.
	 */
	@Transactional
	public Page<List<Map<String, Object>>>   findByEmployeeAndModuleHistory(long empRequest, String status,
			HttpServletRequest request, String requestDateStart, String requestDateEnd, PageRequest pageable,
			List<String> categoryName, String requestNo , String employeeNo, Integer page, Integer size) {
		env.getProperty("talents.protocol");
		java.util.Date requestDateStartDate = null;
		java.util.Date requestDateEndDate = null;
		if (requestDateStart != null) {
			requestDateStartDate = parseDate(requestDateStart);
			requestDateEndDate = parseDate(requestDateEnd);
		}
		
		MapSqlParameterSource mapSqlParameterSource = new MapSqlParameterSource();
		mapSqlParameterSource.addValue("employeeId", empRequest);
		
		// Takes positions from the caller's assignments that are active today, primary first, so
		// the first row is the primary position when one is active.
		var positionIdRows = namedParameterJdbcTemplate.queryForList("select position_id\n"
				+ "\t\tfrom hr_employment he \n"
				+ "\t\tjoin hr_assignment ha ON he.id = ha.employment_id and CURRENT_DATE BETWEEN ha.start_date and ha.end_date \n"
				+ "\t\twhere he.employee_id = :employeeId order by ha.primary_flag desc", mapSqlParameterSource);
		// With no active assignment, positionId becomes null; since "= NULL" never matches in SQL,
		// every hierarchy table then stays empty.
		Map<String, Object> positionId = positionIdRows.isEmpty() ? Map.of() : positionIdRows.get(0);
		namedParameterJdbcTemplate.update("drop temporary table if exists temp_hierarchy_direct_position ",mapSqlParameterSource);
		namedParameterJdbcTemplate.update("drop temporary table if exists temp_hierarchy_indirect_position ",mapSqlParameterSource);
		namedParameterJdbcTemplate.update("drop temporary table if exists temp_hierarchy_all_position ",mapSqlParameterSource);
		mapSqlParameterSource.addValue("positionId", positionId.get("position_id") == null ? null : positionId.get("position_id").toString());
		// The recursive CTE starts at positions whose parent is the caller's position and follows
		// parent links downward, counting depth. The caller's own position is added at depth 0, so
		// position 10 with child 11 and grandchild 12 yields 10/0, 11/1, 12/2. group by id keeps
		// one row per position reached by several paths.
		namedParameterJdbcTemplate.update("create temporary table temp_hierarchy_direct_position as (\n"
				+ "with recursive cte (id,name,parent_id,depth) as (\n"
				+ "\tselect id,name,parent_position_id,1 as depth\n"
				+ "\tfrom hr_position\n"
				+ "\twhere parent_position_id = :positionId\n"
				+ "\tUNION ALL \n"
				+ "\tselect p.id,p.name,p.parent_position_id,depth + 1\n"
				+ "\tfrom hr_position p \n"
				+ "\tinner join cte on p.parent_position_id = cte.id \n"
				+ "),\n"
				+ "hierarchy_direct_position as (\n"
				+ "\tselect id,name,parent_position_id,0 as depth from hr_position where id = :positionId\n"
				+ "\tUNION ALL\n"
				+ "\tselect id,name,parent_id,depth from cte group by id\n"
				+ ")\n"
				+ "select * from hierarchy_direct_position\n"
				+ ");",mapSqlParameterSource);
		// Same shape as the direct table, but the first level is positions whose
		// indirect_position_id is the caller's position; deeper levels still follow
		// parent_position_id.
		namedParameterJdbcTemplate.update("create temporary table temp_hierarchy_indirect_position as (\n"
				+ "with recursive cte (id,name,parent_id,depth) as (\n"
				+ "\tselect id,name,indirect_position_id,1 as depth\n"
				+ "\tfrom hr_position\n"
				+ "\twhere indirect_position_id = :positionId\n"
				+ "\tUNION ALL \n"
				+ "\tselect p.id,p.name,p.parent_position_id,depth + 1\n"
				+ "\tfrom hr_position p \n"
				+ "\tinner join cte on p.parent_position_id = cte.id \n"
				+ "),\n"
				+ "hierarchy_indirect_position as (\n"
				+ "\tselect id,name,parent_position_id,0 as depth from hr_position where id = :positionId\n"
				+ "\tUNION ALL\n"
				+ "\tselect id,name,parent_id,depth from cte group by id\n"
				+ ")\n"
				+ "select * from hierarchy_indirect_position\n"
				+ ");",mapSqlParameterSource);
		// union
		namedParameterJdbcTemplate.update("create temporary table temp_hierarchy_all_position as (\n"
				+ "SELECT * FROM (\n"
				+ "\tselect * from temp_hierarchy_direct_position\n"
				+ "\tUNION ALL\n"
				+ "\tselect * from temp_hierarchy_indirect_position\n"
				+ ") as z group by id\n"
				+ ");",mapSqlParameterSource);
		
		// A null requestNo stays null instead of being wrapped in %, so the filter can be skipped.
		Page<List<Map<String, Object>>> dataPaging = assignmentRequestRepository.findAssignmentHistory(status, requestDateStartDate, requestDateEndDate, requestNo == null ? null : '%' + requestNo + '%' , 
				 categoryName, employeeNo, pageable);

		// Dropped after the query so the session does not keep the tables until the next call.
		namedParameterJdbcTemplate.update("drop temporary table if exists temp_hierarchy_direct_position ",mapSqlParameterSource);
		namedParameterJdbcTemplate.update("drop temporary table if exists temp_hierarchy_indirect_position ",mapSqlParameterSource);
		namedParameterJdbcTemplate.update("drop temporary table if exists temp_hierarchy_all_position ",mapSqlParameterSource);

		return dataPaging;
	}
	
	/**
	 * Applies the same filters as the hierarchy history but calls findAssignmentHistoryAll and
	 * builds no temporary tables.
	 */
	@Transactional
	public Page<List<Map<String, Object>>>   findByEmployeeAndModuleHistoryAll(long empRequest, String status,
			HttpServletRequest request, String requestDateStart, String requestDateEnd, PageRequest pageable,
			List<String> categoryName, String requestNo , String employeeNo, Integer page, Integer size) {
		env.getProperty("talents.protocol");
		java.util.Date requestDateStartDate = null;
		java.util.Date requestDateEndDate = null;
		if (requestDateStart != null) {
			requestDateStartDate = parseDate(requestDateStart);
			requestDateEndDate = parseDate(requestDateEnd);
		}
		
		MapSqlParameterSource mapSqlParameterSource = new MapSqlParameterSource();
		mapSqlParameterSource.addValue("employeeId", empRequest);
		
		Page<List<Map<String, Object>>> dataPaging = assignmentRequestRepository.findAssignmentHistoryAll(status, requestDateStartDate, requestDateEndDate, requestNo == null ? null : '%' + requestNo + '%' , 
				 categoryName, employeeNo, pageable);

		return dataPaging;
		
	}

	/**
	 * Admin list with the same date and request-number filters but no employee filter.
	 */
	@Transactional
	public Page<AssignmentRequestDTO> findByEmployeeAndModuleAdmin(String status,
			HttpServletRequest request, String requestDateStart, String requestDateEnd, PageRequest pageable,
			List<String> categoryName, String requestNo) {
		var http = env.getProperty("talents.protocol");
		java.util.Date requestDateStartDate = null;
		java.util.Date requestDateEndDate = null;
		if (requestDateStart != null) {
			requestDateStartDate = parseDate(requestDateStart);
			requestDateEndDate = parseDate(requestDateEnd);
		}

		return assignmentRequestRepository.findByEmployeeAndStatusAdmin(status, requestDateStartDate,
				requestDateEndDate, pageable, Utils.getServerName(http, request), categoryName, '%' + requestNo + '%');
	}
	
	/**
	 * The approver id is wrapped as %#id#% so the LIKE matches it only when enclosed in #
	 * characters; approver 42 gives %#42#%, which does not match #142#. ppl is wrapped in % as a
	 * substring filter.
	 */
	@Transactional
	public Page<AssignmentRequestDTO> findNeedApprovalList(long approverEmployeeId, String status,
			HttpServletRequest request, String requestDateStart, String requestDateEnd, String ppl,
			PageRequest pageable, List<String> categoryName) {
		var http = env.getProperty("talents.protocol");
		java.util.Date requestDateStartDate = null;
		java.util.Date requestDateEndDate = null;
		if (requestDateStart != null) {
			requestDateStartDate = parseDate(requestDateStart);
			requestDateEndDate = parseDate(requestDateEnd);
		}

		return assignmentRequestRepository.findNeedApprovalBy("%#" + approverEmployeeId + "#%", status,
				Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, "%" + ppl + "%", pageable,
				categoryName);
	}

	/**
	 * Single-record variant of the approver lookup, using the same %#id#% pattern.
	 */
	@Transactional
	public Optional<AssignmentRequestDTO> findNeedApprovalById(long approverEmployeeId, long dataApprovalId,
			HttpServletRequest request, List<String> categoryName) {
		var http = env.getProperty("talents.protocol");
		return assignmentRequestRepository.findNeedApprovalById("%#" + approverEmployeeId + "#%", dataApprovalId,
				Utils.getServerName(http, request), categoryName);
	}

	/**
	 * After paging, each row is enriched with the view row found by its actionByEmployeeId, one
	 * lookup per row; rows without a match keep no approver detail.
	 */
	public Page<AssignmentRequestHistoryDTO> findHistoryApproval(long approverEmployeeId, String status,
			HttpServletRequest request, String requestDateStart, String requestDateEnd, String ppl,
			PageRequest pageable, List<String> categoryName) {
		var http = env.getProperty("talents.protocol");
		java.util.Date requestDateStartDate = null;
		java.util.Date requestDateEndDate = null;
		if (requestDateStart != null) {
			requestDateStartDate = parseDate(requestDateStart);
			requestDateEndDate = parseDate(requestDateEnd);
		}
		Page<AssignmentRequestHistoryDTO> findHistoryApproval = assignmentRequestRepository.findHistoryApproval(approverEmployeeId,
				status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, "%" + ppl + "%",
				pageable, categoryName);
		
		var content = findHistoryApproval.getContent();
		for (AssignmentRequestHistoryDTO x : content) {
			var findById = vwEmpAssignmentRepository.findById(x.getActionByEmployeeId());
			if(findById.isPresent())
			{
				x.setApproverDetail(findById.get());
			}
		}
		return findHistoryApproval;
	}
	
	/**
	 * Same enrichment as findHistoryApproval, without the approver filter.
	 */
	public Page<AssignmentRequestHistoryDTO> findHistoryApprovalAdmin(String status,
			HttpServletRequest request, String requestDateStart, String requestDateEnd, String ppl,
			PageRequest pageable, List<String> categoryName) {
		var http = env.getProperty("talents.protocol");
		java.util.Date requestDateStartDate = null;
		java.util.Date requestDateEndDate = null;
		if (requestDateStart != null) {
			requestDateStartDate = parseDate(requestDateStart);
			requestDateEndDate = parseDate(requestDateEnd);
		}
		Page<AssignmentRequestHistoryDTO> findHistoryApproval = assignmentRequestRepository.findHistoryApprovalAdmin(status,
				Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, "%" + ppl + "%",
				pageable, categoryName);
		
		var content = findHistoryApproval.getContent();
		for (AssignmentRequestHistoryDTO x : content) {
			var findById = vwEmpAssignmentRepository.findById(x.getActionByEmployeeId());
			if(findById.isPresent())
			{
				x.setApproverDetail(findById.get());
			}
		}
		return findHistoryApproval;
	}

	/**
	 * Returns one history entry, selected by approver and detail id.
	 */
	public Optional<AssignmentRequestHistoryDTO> findHistoryApprovalByIdAndEmployee(long approverEmployeeId,
			long dataApprovalDetailId, HttpServletRequest request, List<String> categoryName) {
		var http = env.getProperty("talents.protocol");
		return assignmentRequestRepository.findHistoryApprovalByIdAndEmployee(approverEmployeeId, dataApprovalDetailId,
				Utils.getServerName(http, request), categoryName);
	}

	/**
	 * Returns every history entry of one approval, sorted newest first by actionDate.
	 */
	public List<AssignmentRequestHistoryDTO> findHistoryApprovalByApprovalId(long dataApprovalId,
			HttpServletRequest request, List<String> categoryName) {
		var http = env.getProperty("talents.protocol");
		Sort sort = Sort.by(Sort.Direction.DESC, "actionDate");
		return assignmentRequestRepository.findHistoryApprovalByDataApprovalId(dataApprovalId,  Utils.getServerName(http, request), sort, categoryName);
	}
}
