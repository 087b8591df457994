/*
 * Creates FKP recruitment requests and looks them up for requesters and approvers. InsertData
 * hands off to InsertDataAdmin. InsertDataAdmin first checks the target employee, then rejects the
 * request if another one is pending or unsynced on the same position, then checks MPP capacity net
 * of pending detail quantities. It then saves the request through createFKPRequest and registers
 * it with DataApprovalService. The lookup methods parse optional yyyy-MM-dd date bounds and build
 * LIKE patterns from ids and search text. They also pass FKPRequestRepository a server name built
 * from the talents.protocol property and the HTTP request.
 */
package com.pridelia.talents.app.services.dataapproval;

import com.pridelia.talents.app.dao.FKPRequestRepository;
import com.pridelia.talents.app.dao.PositionRepository;
import com.pridelia.talents.app.dao.RequestCategoryTypeRepository;
import com.pridelia.talents.app.dao.VwEmpAssignmentRepository;
import com.pridelia.talents.app.dao.irc.FKPDetailRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.FKPRequestDTO;
import com.pridelia.talents.app.dto.FKPRequestHistoryApprovalDTO;
import com.pridelia.talents.app.dto.recruitment.FKPDetailDTO;
import com.pridelia.talents.app.dto.recruitment.FKPPostDTO;
import com.pridelia.talents.app.model.hr.FKPRequest;
import com.pridelia.talents.app.model.hr.MPPDetail;
import com.pridelia.talents.app.model.hr.Position;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.TalentsTransactionNoService;
import com.pridelia.talents.app.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DAFKPService {
		
	/**
	 * Assignment view used twice in InsertDataAdmin: once for the employee the request is made for
	 * and once for the requester.
	 */
	@Autowired
	VwEmpAssignmentRepository vwEmpAssignmentRepository;
	
	@Autowired
	RequestCategoryTypeRepository requestCategoryTypeRepository;	
	
	@Autowired
	DataApprovalService dataApprovalService;
	
	@Autowired
	FKPRequestRepository fkpRequestRepository;
	
	@Autowired
	TalentsTransactionNoService talentsTransactionNoService;
	
	@Autowired
	PositionRepository positionRepository;
	
	@Autowired
	FKPDetailRepository fkpDetailRepository;
	
	/**
	 * Supplies the talents.protocol property that Utils.getServerName combines with the incoming
	 * HTTP request in every lookup method.
	 */
	@Autowired
	private Environment env;
	
	/**
	 * Non-admin entry point: isAdmin is false, so the stored request gets no type and goes through
	 * createDataApproval rather than the admin approval path.
	 */
	@Transactional
	public String InsertData(FKPPostDTO request, Long claimForEmployeeId, Long requesterEmployeeId) {
		return InsertDataAdmin(request, claimForEmployeeId, requesterEmployeeId, false);
	}

	/**
	 * Returns the generated request number, or an empty string when requesterEmployeeId is not in
	 * the assignment view, in which case nothing is saved. CustomGenericException is thrown
	 * without a throws clause, so it is unchecked, and Spring rolls back the transaction,
	 * including an already saved FKPRequest if approval creation fails.
	 */
	@Transactional
	public String InsertDataAdmin(FKPPostDTO request, Long claimForEmployeeId, Long requesterEmployeeId, Boolean isAdmin) {
		
		String requestNo = "";
		
		Optional<VwEmpAssignment> employeeViewOpt = vwEmpAssignmentRepository.findById(claimForEmployeeId);
		
		if (employeeViewOpt.isPresent()) {
			
			// Runs before any MPP figures are read, so a second request for a position with a
			// pending or unsynced one fails regardless of capacity.
			Integer countPendingAndNeedSync = fkpRequestRepository.countPendingAndNeedSync(request.getPositionId());
			
			if (countPendingAndNeedSync > 0) {
				throw new CustomGenericException("This request can't be completed. There is pending FKP request for this position.");
			}
			
			// get() throws NoSuchElementException if no category named "FKP" exists, so that row
			// must be present.
			Optional<RequestCategoryType> requestCategoryTypeOpt = requestCategoryTypeRepository.findByName("FKP");
			RequestCategoryType requestCategoryType = requestCategoryTypeOpt.get();
			Long categoryId = requestCategoryType.getId();
					
			// Filled only from an existing position; the else branch throws, so none of these
			// reach createFKPRequest from a missing position.
			Long positionLevelId = null;
			Long mppId = null;
			Integer mppFinal = null;
			Integer mpeFinal = null;
			Integer mppAvailableToDb = null;
			Long picRecruitmentEmploymentId = null;
			
			Optional<Position> positionOpt = positionRepository.findById(request.getPositionId());
			
			if (positionOpt.isPresent()) { 
				
				Position position = positionOpt.get();
				
				positionLevelId = position.getPositionLevelId();
				mppId = position.getMppId();
				
				// Both null checks give the same message. An empty but non-null detail list passes
				// here and then fails at get(0) with IndexOutOfBoundsException.
				if (position.getMpp() == null) {
					throw new CustomGenericException("There is no MPP Available for this position.");
				}
				
				if (position.getMpp().getMppDetail() == null) {
					throw new CustomGenericException("There is no MPP Available for this position.");
				} 
				
				// Only the first MPP detail entry is consulted, for every figure read below.
				mppFinal = position.getMpp().getMppDetail().get(0).getMppFinal();

				// Kept separately because mppAvailable below is reduced by pending quantities,
				// while the stored value must be the raw availability.
				mppAvailableToDb = position.getMpp().getMppDetail().get(0).getMppAvailable();
				
				Integer mppAvailable = position.getMpp().getMppDetail().get(0).getMppAvailable();
				
				// First check against raw availability: available 2 and need 3 fails here, before
				// pending requests are even loaded.
				if (mppAvailable < request.getNbrNeed()) {
					throw new CustomGenericException("MPP is Not Available, Diff is "+position.getMpp().getMppDetail().get(0).getMppAvailableView());
				}
				
				mpeFinal = position.getMpp().getMppDetail().get(0).getMpeFinal();
				
				// Quantities still held by detail rows of this position; a null entry counts as
				// zero in both the pending total and the remaining availability.
				List<Integer> nbrNeed = fkpDetailRepository.getNbrNeed(position.getId());
				
				Integer nbrNeedInt = 0;
				
				for (Integer data: nbrNeed) {
					nbrNeedInt += (data == null ? 0 : data);
					mppAvailable -= (data == null ? 0 : data);
				}
				
				// Worked example: available 5 with pending quantities 2 and 1 leaves 2. A need of
				// 3 then fails with "Available MPP is only 5. Pending Transaction MPP is 3."
				if (mppAvailable < request.getNbrNeed()) {
					throw new CustomGenericException("Available MPP is only "+position.getMpp().getMppDetail().get(0).getMppAvailable()+". Pending Transaction MPP is "+nbrNeedInt+".");
				}
				
				// Chained getters require the position to have an organization with an
				// organization group.
				picRecruitmentEmploymentId = position.getOrganization().getOrganizationGroup().getPicRecruitmentEmploymentId();	
				
			} else {
				throw new CustomGenericException("This position is not exists,please contact admin.");
			}
			
			// Looked up separately because the requester's work location, position level and
			// regional ids feed the approval record, while the request's employment id comes from
			// the claimed-for employee.
			Optional<VwEmpAssignment> requestorViewOpt = vwEmpAssignmentRepository.findById(requesterEmployeeId);
			
			
			if (requestorViewOpt.isPresent()) {
				
				VwEmpAssignment requestorView = requestorViewOpt.get();
				
				FKPRequest fkpRequest = createFKPRequest(employeeViewOpt.get().getEmploymentId(), categoryId, 
						requestorView.getEmploymentId(),request.getRemark(), request.getPositionId(), positionLevelId, 
						mppId, request.getNbrNeed(), request.getJobdescr(), request.getEducationId(), request.getMinAge(), 
						request.getMaxAge(),request.getGender(), request.getExperience(), request.getSkill(), 
						request.getJobLevelId(), request.getCityId(), request.getAdditionalReasonType(), mppFinal,
						mpeFinal, picRecruitmentEmploymentId, request.getFulfillmentDate(), mppAvailableToDb, 
						request.getType(), isAdmin
						);
				
				requestNo = fkpRequest.getRequestNo();
				
				// The normal path passes 1 as the first argument and status "In Progress" along
				// with the requester's attributes. The admin path calls createDataApprovalAdmin
				// with two empty optionals.
				if (!isAdmin) {
					dataApprovalService.createDataApproval(1, requesterEmployeeId, "Recruitment", 
							fkpRequest.getId(), "In Progress", 
							claimForEmployeeId, request.getAttachments(), categoryId, 
							requestorView.getWorkLocationType(), requestorView.getPositionLevelId(),
							requestCategoryType.getName(), requestorView.getRegionalId());
				} else {
					dataApprovalService.createDataApprovalAdmin(requesterEmployeeId, "Recruitment", fkpRequest.getId(), requestCategoryType.getName(),
							claimForEmployeeId, request.getAttachments(), Optional.empty(), Optional.empty());
				}
			}
			
			return requestNo;
				
		} else {
			// Reached only when claimForEmployeeId has no assignment view row; no validation above
			// it has run.
			throw new CustomGenericException("Something went wrong,please contact Admin - Employee Detail Not Found");
		}
		
	}
	
	/**
	 * Builds and saves one request entity from the given values and returns the saved instance,
	 * whose id InsertDataAdmin uses for the approval record. Status starts as "Open".
	 */
	@Transactional
	public FKPRequest createFKPRequest(Long employmentId, Long categoryId, Long requestEmploymentId, String remark, 
			Long positionId, Long positionLevelId, Long mppId, Integer nbrNeed, String jobDescr, Long educationId,
			Integer minAge, Integer maxAge,String gender, Integer experience, String skill, 
			Long jobLevelId, Long cityId, String additionalReasonType, Integer mppFinal, 
			Integer mpeFinal, Long picRecruitmentEmploymentId, Date fulfillDate, Integer mppAvailable, String type, Boolean isAdmin) {
		
		FKPRequest fkpRequest = new FKPRequest();
		
		fkpRequest.setCategoryId(categoryId);
		fkpRequest.setEmploymentId(employmentId);
		fkpRequest.setPositionId(positionId);
		fkpRequest.setRequestEmploymentId(requestEmploymentId);
		// Each call draws the next Recruitment/FKP transaction number, so a rolled-back insert
		// still consumes the number drawn here if the sequence is not transactional.
		String requestNo = talentsTransactionNoService.getTransactionNextVal("Recruitment", "FKP");
		fkpRequest.setRequestNo(requestNo);
		fkpRequest.setRequestDate(new Date());
		fkpRequest.setRemark(remark);
		fkpRequest.setPositionId(positionId);
		fkpRequest.setPositionLevelId(positionLevelId);
		fkpRequest.setMppId(mppId);
		fkpRequest.setNbrNeed(nbrNeed);
		fkpRequest.setJobdescr(jobDescr);
		fkpRequest.setEducationId(educationId);
		fkpRequest.setMinAge(minAge);
		fkpRequest.setMaxAge(maxAge);
		fkpRequest.setGenderId(gender);
		fkpRequest.setExperience(experience);
		fkpRequest.setSkill(skill);
		fkpRequest.setJobLevelId(jobLevelId);
		fkpRequest.setCityId(cityId);
		fkpRequest.setAdditionalReasonType(additionalReasonType);
		fkpRequest.setMppFinal(mppFinal);
		fkpRequest.setMpeFinal(mpeFinal);
		fkpRequest.setMppAvailable(mppAvailable);
		fkpRequest.setStatus("Open");
		fkpRequest.setRecruitmentPicEmploymentId(picRecruitmentEmploymentId);
		fkpRequest.setFulfillDate(fulfillDate);
		// Type is stored only for admin requests. Example: admin with type "internal" is saved as
		// "Closed" because the comparison ignores case, while a non-admin request stays "Open"
		// with no type.
		if (isAdmin) {
			fkpRequest.setType(type);
			if (type != null && type.equalsIgnoreCase("Internal")) {
				fkpRequest.setStatus("Closed");
			}
		}
		// The returned entity carries the generated id that the caller links to the approval.
		FKPRequest result = fkpRequestRepository.save(fkpRequest);
						
		return result;
	}
	
	@Transactional
	public Page<FKPRequestDTO> findNeedApprovalAbsenceList(long approverEmployeeId, 
			String status, HttpServletRequest request, String requestDateStart, String requestDateEnd, String ppl, PageRequest pageable) 
	{
		// Combined with the HTTP request by Utils.getServerName; the result is passed straight
		// into the repository query.
		String http = env.getProperty("talents.protocol");
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		Date requestDateStartDate = null;
		
		Date requestDateEndDate = null;
		
		// Both bounds are parsed only when a start date is given. On a ParseException the stack
		// trace is printed and any bound not yet parsed stays null. For example, a valid start and
		// a bad end give a start date with a null end.
		if (requestDateStart != null) {
			try {
				requestDateStartDate = sdf.parse(requestDateStart);
				requestDateEndDate = sdf.parse(requestDateEnd);
			} catch (ParseException e) {

				e.printStackTrace();
			}
		}
		
		// The approver id is wrapped so that, as a LIKE pattern, 42 becomes "%#42#%" and matches
		// only where 42 sits between # characters, not inside 142 or 420.
		Page<FKPRequestDTO> resultOpt = fkpRequestRepository.findNeedApprovalBy(
				"%#"+approverEmployeeId+"#%", status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, '%'+ppl+'%', pageable);
		
		return resultOpt;		
	}

	/**
	 * Lists requests raised by the given requester, then attaches applicant detail rows to each
	 * request on the returned page, issuing one detail query per request.
	 */
	@Transactional
	public Page<FKPRequestDTO> findAbsenceByEmployeeAndModule(long employmentRequest, 
			String status, HttpServletRequest request, String requestDateStart, String requestDateEnd, PageRequest pageable, String requestNo) {
		
		String http = env.getProperty("talents.protocol");
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		Date requestDateStartDate = null;
		
		Date requestDateEndDate = null;
		
		if (requestDateStart != null) {
			try {
				requestDateStartDate = sdf.parse(requestDateStart);
				requestDateEndDate = sdf.parse(requestDateEnd);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
				
		Page<FKPRequestDTO> findByEmployeeAndStatus = fkpRequestRepository.findByEmployeeAndStatus(
										employmentRequest, status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, pageable,
										'%'+requestNo+'%');
		
		List<FKPRequestDTO> content = findByEmployeeAndStatus.getContent();
		for (FKPRequestDTO x : content) {
			// Rows are positional: applicant number, full name, gender, transaction status,
			// offering letter number, transaction date. Nulls map to null fields.
			List<Object[]> findbyFkpRequestId = fkpDetailRepository.findbyFkpRequestId(x.getFkpRequestId());
			List<FKPDetailDTO> listFKPDetail = new ArrayList<>();
			for (Object[] y : findbyFkpRequestId) {
				FKPDetailDTO fkpDetailDto =  new FKPDetailDTO();
				fkpDetailDto.setApplicantNo(y[0] == null ? null : y[0].toString());
				fkpDetailDto.setFullName(y[1] == null ? null : y[1].toString());
				fkpDetailDto.setGender(y[2] == null ? null : y[2].toString());
				fkpDetailDto.setTransactionStatus(y[3] == null ? null : y[3].toString());
				fkpDetailDto.setOfferingLetterNo(y[4] == null ? null : y[4].toString());
				// The date column is parsed from its string form; an unparseable value leaves the
				// date null instead of failing the whole page.
				SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy-MM-dd");
				try {
					fkpDetailDto.setTransactionDate(y[5] == null ? null : sdf_date.parse(y[5].toString()));
				} catch (ParseException e) {
					fkpDetailDto.setTransactionDate(null);
				}
				listFKPDetail.add(fkpDetailDto);
			}
			// Sets the details on the DTO objects inside the page content, so the returned page
			// carries them.
			x.setFkpDetail(listFKPDetail);
		}
		return findByEmployeeAndStatus;
	}
	
	@Transactional
	public Optional<FKPRequestDTO> findAbsenceByEmployeeAndId(long  empRequest,
			long dataApprovalId, HttpServletRequest request) {
		
		String http = env.getProperty("talents.protocol");
		// Single lookup scoped to the requester, so an id belonging to another requester yields an
		// empty Optional.
		Optional<FKPRequestDTO> resultOpt = fkpRequestRepository.findByEmployeeAndId(empRequest, dataApprovalId, Utils.getServerName(http, request));
		return resultOpt;
	}
	
	@Transactional
	public Optional<FKPRequestDTO> findNeedApprovalAbsenceById(long approverEmployeeId,
			long dataApprovalId, HttpServletRequest request) {
		
		String http = env.getProperty("talents.protocol");
		// Uses the same "%#id#%" approver pattern as the paged approval list.
		Optional<FKPRequestDTO> resultOpt = fkpRequestRepository.findNeedApprovalById(
				"%#"+approverEmployeeId+"#%", dataApprovalId, Utils.getServerName(http, request));
		return resultOpt;
	}
	
	/**
	 * Unlike the approval list, the approver id is passed here as a plain number rather than a
	 * LIKE pattern; dates are parsed the same way.
	 */
	public Page<FKPRequestHistoryApprovalDTO> findHistoryApprovalAbsence(long approverEmployeeId,
			String status, HttpServletRequest request, String requestDateStart, String requestDateEnd, String ppl, PageRequest pageable) {
		
		String http = env.getProperty("talents.protocol");
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		Date requestDateStartDate = null;
		
		Date requestDateEndDate = null;
		
		if (requestDateStart != null) {
			try {
				requestDateStartDate = sdf.parse(requestDateStart);
				requestDateEndDate = sdf.parse(requestDateEnd);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		Page<FKPRequestHistoryApprovalDTO> resultOpt = fkpRequestRepository.findHistoryApproval(
				approverEmployeeId, status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, '%'+ppl+'%', pageable);
		
		return resultOpt;
	}
	
	/**
	 * Single history entry looked up by approval detail id, scoped to the approver.
	 */
	public Optional<FKPRequestHistoryApprovalDTO> findHistoryApprovalByIdAndEmployeeAbsence(long approverEmployeeId,
			long dataApprovalDetailId, HttpServletRequest request) {
		
		String http = env.getProperty("talents.protocol");
		Optional<FKPRequestHistoryApprovalDTO> resultOpt = fkpRequestRepository.findHistoryApprovalByIdAndEmployee(
				approverEmployeeId, dataApprovalDetailId, Utils.getServerName(http, request));
		return resultOpt;
	}
	
	public List<FKPRequestHistoryApprovalDTO> findHistoryApprovalByApprovalIdAbsence(long dataApprovalId, HttpServletRequest request) {
		
		String http = env.getProperty("talents.protocol");
		// Newest action first, so the latest approval step is the first element of the list.
		Sort sort = Sort.by(Sort.Direction.DESC, "actionDate");
		List<FKPRequestHistoryApprovalDTO> resultOpt = fkpRequestRepository.findHistoryApprovalByDataApprovalId(dataApprovalId, Utils.getServerName(http, request), sort);
		return resultOpt;
	}

}
