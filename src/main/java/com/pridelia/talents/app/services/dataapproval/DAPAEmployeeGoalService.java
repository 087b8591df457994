/*
 * Runs the approval workflow for employee performance goals and manages the attachments stored
 * against each goal. A goal change is first checked and filled in from stored data by Validate,
 * then InsertDataAdmin saves it as a request through PAEmployeeGoalRequestService and opens a data
 * approval record for it. The many find methods read those requests back as pages or single rows,
 * each filtered by a server name built from the talents.protocol property and the HTTP request.
 * The attachment methods check that a goal belongs to the caller's employment before they read,
 * save or delete. The admin delete removes a goal at once, with no request.
 */
package com.pridelia.talents.app.services.dataapproval;

import com.pridelia.talents.app.dao.pa.PAEmployeeGoalAttachmentRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeeGoalRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeeGoalRequestRepository;
import com.pridelia.talents.app.dao.pa.PAGoalLibraryRepository;
import com.pridelia.talents.app.dao.pa.PAGoalPlanRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalRequestDTO;
import com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalRequestForUpsertDTO;
import com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalRequestHistoryDTO;
import com.pridelia.talents.app.dto.pa.employeegoalattachment.EmployeeGoalAttachmentDTO;
import com.pridelia.talents.app.dto.pa.employeegoalattachment.EmployeeGoalAttachmentDtlDTO;
import com.pridelia.talents.app.dto.pa.employeegoalattachment.EmployeeGoalAttachmentViewDTO;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.model.pa.PAEmployeeGoal;
import com.pridelia.talents.app.model.pa.PAEmployeeGoalAttachment;
import com.pridelia.talents.app.model.pa.PAEmployeeGoalRequest;
import com.pridelia.talents.app.model.pa.PAGoalLibrary;
import com.pridelia.talents.app.projection.pa.employeegoal.PAEmployeegoalAllProj;
import com.pridelia.talents.app.projection.pa.employeegoalattachment.PAEmployeeGoalAttachmentBaseProj;
import com.pridelia.talents.app.projection.pa.employeegoalrequest.PAEmployeeGoalRequestBaseProj;
import com.pridelia.talents.app.projection.pa.goalplan.PAGoalPlanBaseProj;
import com.pridelia.talents.app.services.PAEmployeeGoalRequestService;
import com.pridelia.talents.app.utils.CustomMessage;
import com.pridelia.talents.app.utils.GlobalValue;
import com.pridelia.talents.app.utils.Utils;
import com.pridelia.talents.utils.PrideliaUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.tika.config.TikaConfig;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.mime.MediaType;
import org.apache.tika.mime.MimeType;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service that relies on the parent service for vwEmpAssignmentRepository,
 * requestCategoryTypeRepository, dataApprovalService, env and parseDate.
 */
@Service
public class DAPAEmployeeGoalService extends DAParentService{
	
	@Autowired
	PAEmployeeGoalRequestRepository paEmployeeGoalRequestRepository;
	
	@Autowired
	PAEmployeeGoalRepository pAEmployeeGoalRepository;
	
	@Autowired
	PAEmployeeGoalRequestService requestService;
	
	@Autowired
	PAGoalLibraryRepository paGoalLibraryRepository;
	
	@Autowired
	PAEmployeeGoalAttachmentRepository paEmployeeGoalAttachmentRepository;
	
	@Autowired
	PAGoalPlanRepository paGoalPlanRepository;
	
	/**
	 * A second injection of the same repository type as pAEmployeeGoalRepository; only the admin
	 * delete uses this one.
	 */
	@Autowired
	PAEmployeeGoalRepository paEmployeeGoalRepository;

	/**
	 * Checks a change request and fills it in place, so callers must call it before the request is
	 * saved. INSERT and UPDATE need a plan ID and a changed goal library ID, and each must be zero
	 * or more. The later steps overwrite fields the client sent with stored values.
	 */
	public void Validate(EmployeeGoalRequestForUpsertDTO request) {
		if(request.getAction().equals("UPDATE") || request.getAction().equals("INSERT")) {
			if(request.getEmployeeGoalPlanId() == null || request.getEmployeeGoalPlanId() <0) {
				throw new CustomGenericException("Employee Goal Plan is Required!");
			}
			
			if(request.getChgGoalLibraryId() == null || request.getChgGoalLibraryId() < 0) {
				throw new CustomGenericException("Goal Library is Required!");
			}
		}
		
		// Any request already found for this goal ID causes a rejection, so a goal cannot have a
		// second change request open at the same time.
		Optional<PAEmployeeGoalRequestBaseProj> egpRequest = paEmployeeGoalRequestRepository.findByEmployeeGoalId(request.getId());
		if(egpRequest.isPresent()) {
			throw new CustomGenericException("Employee Goal ID is In Progress!");
		}
		
		if(request.getId() != null) {
			Optional<PAEmployeeGoal> optPrevData = pAEmployeeGoalRepository.findById(request.getId());
			if(optPrevData.isPresent()) {
				PAEmployeeGoal prevData = optPrevData.get();
				// For INSERT and UPDATE the stored goal fills the plain fields, which hold the
				// current values, and the client's chg fields stay as the proposed change. Other
				// actions, such as DELETE, copy the stored values into the chg fields.
				if(request.getAction().equals("UPDATE") || request.getAction().equals("INSERT")) {
					request.setEmployeeGoalPlanId(prevData.getEmployeeGoalPlanId());
					request.setPerspective(prevData.getPerspective());
					request.setStrategicTarget(prevData.getStrategicTarget());
					request.setStrategicInitiative(prevData.getStrategicInitiative());
					request.setAnnualTarget(prevData.getAnnualTarget());
					request.setFormulaType(prevData.getFormulaType());
					request.setBreakdownTargetSemester(prevData.getBreakdownTargetSemester());
					request.setWeight(prevData.getWeight());
					request.setGoalTarget(prevData.getGoalTarget());
					request.setAchievement(prevData.getAchievement());
					request.setActual(prevData.getActual());
					request.setWeightScore(prevData.getWeightScore());
					request.setGoalLibraryId(prevData.getGoalLibraryId());
					request.setGoalTargetAmt(prevData.getGoalTargetAmt());
					request.setReadOnly(prevData.getReadOnly());
					request.setCategory(prevData.getCategory());
					request.setUom(prevData.getUom());
					request.setSource(prevData.getSource());
					request.setThirdPartyFlag(prevData.getThirdPartyFlag());
				} else {
					// The DELETE path reaches this branch with its chg fields set to null. Here
					// the stored goal refills them, and this includes chgGoalLibraryId, which the
					// library lookup below then reads.
					request.setEmployeeGoalPlanId(prevData.getEmployeeGoalPlanId());
					request.setChgPerspective(prevData.getPerspective());
					request.setChgStrategicTarget(prevData.getStrategicTarget());
					request.setChgStrategicInitiative(prevData.getStrategicInitiative());
					request.setChgAnnualTarget(prevData.getAnnualTarget());
					request.setFormulaType(prevData.getFormulaType());
					request.setChgBreakdownTargetSemester(prevData.getBreakdownTargetSemester());
					request.setChgWeight(prevData.getWeight());
					request.setChgGoalTarget(prevData.getGoalTarget());
					request.setAchievement(prevData.getAchievement());
					request.setActual(prevData.getActual());
					request.setChgWeightScore(prevData.getWeightScore());
					request.setChgGoalLibraryId(prevData.getGoalLibraryId());
					request.setChgGoalTargetAmt(prevData.getGoalTargetAmt());
					request.setReadOnly(prevData.getReadOnly());
					request.setRemark(prevData.getRemark());
					request.setChgCategory(prevData.getCategory());
					request.setChgUom(prevData.getUom());
					request.setChgSource(prevData.getSource());
					request.setChgThirdPartyFlag(prevData.getThirdPartyFlag());
				}
				
			} else {
				throw new CustomGenericException("Employee Goal ID is not found!");
			}
		}
		
		// The changed goal library decides the chg formula type, category, unit, source and
		// third-party flag. These values replace any copied above, and nothing changes if no
		// library has that ID.
		if(request.getChgGoalLibraryId() != null && !request.getChgGoalLibraryId().equals("")) {
			Optional<PAGoalLibrary> optGL = paGoalLibraryRepository.findById(request.getChgGoalLibraryId());
			if(optGL.isPresent()) {
				request.setChgFormulaType(optGL.get().getFormulaType());
				request.setChgCategory(optGL.get().getCategory());
				request.setChgUom(optGL.get().getUom());
				request.setChgSource(optGL.get().getSource());
				request.setChgThirdPartyFlag(optGL.get().getThirdPartyFlag());
			}
		}
		
		// An INSERT whose plan ID is still null at this point is marked as editable.
		if(request.getAction().equals("INSERT") && request.getEmployeeGoalPlanId() == null){
			request.setReadOnly(false);
		}

	}
	
	/**
	 * Runs the non-admin flow, which opens a normal data approval instead of an admin one.
	 */
	@Transactional
	public String InsertData(EmployeeGoalRequestForUpsertDTO request,Long claimForEmployeeId, Long requesterEmployeeId, Long employmentId) {
		return InsertDataAdmin(request ,claimForEmployeeId, requesterEmployeeId, employmentId, false);
	}
	
	@Transactional
	public String InsertDataAdmin(EmployeeGoalRequestForUpsertDTO request,Long claimForEmployeeId, Long requesterEmployeeId, Long employmentId,Boolean isAdmin) {
		Optional<VwEmpAssignment> employeeViewOpt = vwEmpAssignmentRepository.findById(claimForEmployeeId);
		if(employeeViewOpt.isPresent()) {
			
			Validate(request);
			Optional<RequestCategoryType> optReqCat = requestCategoryTypeRepository.findByName("Employee Goal");
			if(optReqCat.isPresent()) {
				Long categoryId = optReqCat.get().getId();
				PAEmployeeGoalRequest rsltRequest = requestService.createRequest(claimForEmployeeId, request, employmentId);
				
				String requestNo = rsltRequest.getRequestNo();
				
				// If the requester's assignment row is missing, no approval record is made, but
				// the saved request number is still returned.
				Optional<VwEmpAssignment> requestorViewOpt = vwEmpAssignmentRepository.findById(requesterEmployeeId);
				if(requestorViewOpt.isPresent()) {
					VwEmpAssignment requestorView = requestorViewOpt.get();
					if(!isAdmin) {
						// The normal approval is routed using the requester's work location type,
						// position level and regional ID, and it starts with the status "In
						// Progress".
						dataApprovalService.createDataApproval(
								1,
								requesterEmployeeId, 
								"Performance",
								rsltRequest.getId(),
								"In Progress",
								claimForEmployeeId,
								null,
								categoryId,
								requestorView.getWorkLocationType(),
								requestorView.getPositionLevelId(),
								"Employee Goal",
								requestorView.getRegionalId());
					} else {
						// The admin approval takes no status and no routing data from the
						// requester's assignment.
						dataApprovalService.createDataApprovalAdmin(
								requesterEmployeeId,
								"Performance",
								rsltRequest.getId(),
								"Employee Goal",
								claimForEmployeeId,
								null,
								Optional.empty(),
								Optional.empty());
					}
				}

				return requestNo;
			}else {
				throw new CustomGenericException("Something went wrong,please contact admin." );	
			}
		}else {
			throw new CustomGenericException("Something went wrong,please contact Admin - Employee Detail Not Found");
		}
		
	}

	@Transactional
	public Optional<EmployeeGoalRequestDTO> findByEmployeeAndId(long empRequest, long dataApprovalId, HttpServletRequest request) {
		// Every read below resolves the talents.protocol property and passes the server name built
		// from it to the repository query.
		String http = env.getProperty("talents.protocol");
		return paEmployeeGoalRequestRepository.findByEmployeeAndId(empRequest, dataApprovalId, Utils.getServerName(http, request));
	}
	
	@Transactional
	public Optional<EmployeeGoalRequestDTO> findByEmployeeAndIdAdmin( long dataApprovalId, HttpServletRequest request) {
		String http = env.getProperty("talents.protocol");
		return paEmployeeGoalRequestRepository.findByEmployeeAndIdAdmin( dataApprovalId, Utils.getServerName(http, request));
	}
	
	@Transactional
	public Page<EmployeeGoalRequestDTO> findByEmployeeAndModule(long empRequest, String status, HttpServletRequest request, String requestDateStart, String requestDateEnd, PageRequest pageable,String requestNo) {
		String http = env.getProperty("talents.protocol");
		Date requestDateStartDate = null;
		Date requestDateEndDate = null;
		if(requestDateStart != null) {
			requestDateStartDate = parseDate(requestDateStart);
			requestDateEndDate = parseDate(requestDateEnd);
		}
		
		System.out.println("testing dataaa  emprequest "+empRequest+" Status "+status+" requestDate "+requestDateStartDate+"request end date  "+requestDateEndDate+"pageable "+Utils.getServerName(http, request)+"requestno "+requestNo);
		
		return paEmployeeGoalRequestRepository.findByEmployeeAndStatus(empRequest, status, requestDateStartDate, requestDateEndDate, pageable, Utils.getServerName(http, request),'%'+requestNo+'%');
	}
	
	@Transactional
	public Page<EmployeeGoalRequestDTO> findByEmployeeAndModuleAdmin( String status, HttpServletRequest request, String requestDateStart, String requestDateEnd, PageRequest pageable,String requestNo) {
		String http = env.getProperty("talents.protocol");
		Date requestDateStartDate = null;
		Date requestDateEndDate = null;
		if(requestDateStart != null) {
			requestDateStartDate = parseDate(requestDateStart);
			requestDateEndDate = parseDate(requestDateEnd);
		}
		
		return paEmployeeGoalRequestRepository.findByEmployeeAndStatusAdmin( status, requestDateStartDate, requestDateEndDate, pageable, Utils.getServerName(http, request),'%'+requestNo+'%');
	}

	@Transactional
	public Page<EmployeeGoalRequestDTO> findNeedApprovalList(long approverEmployeeId, String status, 
			HttpServletRequest request,String requestDateStart, String requestDateEnd, String ppl, PageRequest pageable) {
		String http = env.getProperty("talents.protocol");
		Date requestDateStartDate = null;
		Date requestDateEndDate = null;
		if(requestDateStart != null) {
			requestDateStartDate = parseDate(requestDateStart);
			requestDateEndDate = parseDate(requestDateEnd);
		}
		
		return paEmployeeGoalRequestRepository.findNeedApprovalBy("%#"+approverEmployeeId +"#%", status, Utils.getServerName(http, request),requestDateStartDate,requestDateEndDate, "%"+ppl+"%" , pageable);
	}
	
	@Transactional
	public Page<EmployeeGoalRequestDTO> findShowApprovalList(long approverEmployeeId, String status,
			HttpServletRequest request,String requestDateStart, String requestDateEnd,String ppl, PageRequest pageable) {
		String http = env.getProperty("talents.protocol");
		Date requestDateStartDate = null;
		Date requestDateEndDate = null;
		if(requestDateStart != null) {
			requestDateStartDate = parseDate(requestDateStart);
			requestDateEndDate = parseDate(requestDateEnd);
		}
		
		return paEmployeeGoalRequestRepository.findShowApprovalBy(Utils.getServerName(http, request),requestDateStartDate,requestDateEndDate,"%"+ppl+"%", pageable);
	}
	
	@Transactional
	public Optional<EmployeeGoalRequestDTO> findShowApprovalById(long approverEmployeeId, long dataApprovalId,
			HttpServletRequest request) {
		String http = env.getProperty("talents.protocol");
		return paEmployeeGoalRequestRepository.findShowApprovalById(dataApprovalId, Utils.getServerName(http, request));
	}
	
	/**
	 * Returns all history entries for one data approval, with no paging and no sort given here.
	 */
	public List<EmployeeGoalRequestHistoryDTO> findShowHistoryApprovalByApprovalId(long dataApprovalId,
			HttpServletRequest request) {
		String http = env.getProperty("talents.protocol");
		return paEmployeeGoalRequestRepository.findShowHistoryApprovalByDataApprovalId(dataApprovalId,
				Utils.getServerName(http, request));
	}

	@Transactional
	public Page<EmployeeGoalRequestDTO> findWaitingApprovalList(Long employmentId, HttpServletRequest request,
			PageRequest pageable) {
		String http = env.getProperty("talents.protocol");
		return paEmployeeGoalRequestRepository.findWaitingApprovalList(employmentId, Utils.getServerName(http, request), pageable);
	}

	@Transactional
	public Optional<EmployeeGoalRequestDTO> findNeedApprovalById(long approverEmployeeId, long dataApprovalId,
			HttpServletRequest request) {
		String http = env.getProperty("talents.protocol");
		return paEmployeeGoalRequestRepository.findNeedApprovalById("%#"+approverEmployeeId+"#%", dataApprovalId, Utils.getServerName(http, request));
	}
	
	/**
	 * Pages an approver's history and adds to each row the assignment view of the employee who
	 * acted on it. This costs one extra lookup per row on the page, and a row with no matching
	 * assignment keeps no approver detail.
	 */
	public Page<EmployeeGoalRequestHistoryDTO> findHistoryApproval(long approverEmployeeId, String status,
			HttpServletRequest request, String requestDateStart, String requestDateEnd, String ppl, PageRequest pageable) {
		String http = env.getProperty("talents.protocol");
		Date requestDateStartDate = null;
		Date requestDateEndDate = null;
		if(requestDateStart != null) {
			requestDateStartDate = parseDate(requestDateStart);
			requestDateEndDate = parseDate(requestDateEnd);
		}
		
		Page<EmployeeGoalRequestHistoryDTO> findHistoryApproval = paEmployeeGoalRequestRepository.findHistoryApproval(approverEmployeeId, status, Utils.getServerName(http, request),requestDateStartDate,requestDateEndDate,"%"+ppl+"%", pageable);
		
		// The rows of the returned page are changed in place, so the page handed back already
		// holds the approver details.
		List<EmployeeGoalRequestHistoryDTO> content = findHistoryApproval.getContent();
		for (EmployeeGoalRequestHistoryDTO x : content) {
			Optional<VwEmpAssignment> findById = vwEmpAssignmentRepository.findById(x.getActionByEmployeeId());
			if(findById.isPresent()) {
				x.setApproverDetail(findById.get());
			}
		}
		
		return findHistoryApproval;
	}

	/**
	 * Loads one history entry only if it belongs to the given approver.
	 */
	public Optional<EmployeeGoalRequestHistoryDTO> findHistoryApprovalByIdAndEmployee(long approverEmployeeId,
			long dataApprovalDetailId,
			HttpServletRequest request) {
		String http = env.getProperty("talents.protocol");
		return paEmployeeGoalRequestRepository.findHistoryApprovalByIdAndEmployee(approverEmployeeId, dataApprovalDetailId, Utils.getServerName(http, request));
	}
	
	/**
	 * Returns the full history of one approval, newest action first, since it is sorted descending
	 * by actionDate.
	 */
	public List<EmployeeGoalRequestHistoryDTO> findHistoryApprovalByApprovalId(long dataApprovalId,
			HttpServletRequest request) {
		String http = env.getProperty("talents.protocol");
		Sort sort = Sort.by(Sort.Direction.DESC, "actionDate");
		return paEmployeeGoalRequestRepository.findHistoryApprovalByDataApprovalId(dataApprovalId,
				Utils.getServerName(http, request),
				sort);
	}

	/**
	 * Saves a new goal attachment, or updates one, after checking that the goal belongs to the
	 * caller's employment. Checks stop at the first failure and report it with an exception, so a
	 * normal return is always HTTP 200.
	 */
	public ResponseEntity<?> UpsertAttachment(EmployeeGoalAttachmentDTO request, PAEmployeeGoalAttachment currData,
			Long employmentId) {
		
		System.out.println(request.getEmployeeGoalId());
		if(request.getEmployeeGoalId() == null) {
			throw new CustomGenericException("Employee Goal is Required!");
		}
		
		if(request.getName() == null) {
			throw new CustomGenericException("Name is Required!");
		}
		
		if(request.getDescription() == null) {
			throw new CustomGenericException("Description is Required!");
		}
		
		Optional<PAEmployeeGoal> findEmpGoal = pAEmployeeGoalRepository.findByIdCustom(request.getEmployeeGoalId());
		
		if(!findEmpGoal.isPresent()) {
			throw new CustomGenericException("Employee Goal is Not Found!");
		} else {
			// Ownership check: the goal's plan must carry the same employment ID as the caller,
			// otherwise the save is refused.
			if(!findEmpGoal.get().getEmployeeGoalPlan().getEmploymentId().equals(employmentId)) {
				throw new CustomGenericException("Employee Goal is Not Valid!");
			}
		}
		
		// When an ID is given, the stored attachment takes the place of currData, and it must
		// belong to the same goal that the request names. This stops an attachment from being
		// moved to another goal.
		if(request.getId() != null) {
			Optional<PAEmployeeGoalAttachment> findAllAttachment = paEmployeeGoalAttachmentRepository.findById(request.getId());
			if(!findAllAttachment.isPresent()) {
				throw new CustomGenericException("Attachment is Not Found!");
			}
			if(!request.getEmployeeGoalId().equals(findAllAttachment.get().getEmployeeGoalId())) {
				throw new CustomGenericException("Attachment is Not Valid!");
			}
			currData = findAllAttachment.get();
		}
		
		if(currData == null)
			currData = new PAEmployeeGoalAttachment();
		
		// The stored file path is replaced only when new file content arrives, so an update that
		// changes only the name or description keeps the old file.
		if(request.getAttachments() != null)
			currData.setPath(PrideliaUtils.creteFileWithFileNameDetection(request.getAttachments(), "employeegoal",request.getPhysicalFileName()));
		
		currData.setName(request.getName());
		currData.setDescription(request.getDescription());
		currData.setEmployeeGoalId(request.getEmployeeGoalId());
		
		paEmployeeGoalAttachmentRepository.save(currData);
		
		return new ResponseEntity<>(
				new CustomMessage("Save Successfully", false),
				HttpStatus.OK);
	}
	
	/**
	 * Decodes Base64 content and writes it under the upload path. The file name is root, a slash,
	 * the date as yyyyMMdd, ten random alphanumerics, and the extension that Tika detects from the
	 * bytes, for example ".pdf". Every exception is printed and swallowed, so the built name is
	 * returned even when the write did not happen.
	 */
	private String createFile(String file, String root) {
		String path = GlobalValue.PATH_UPLOAD;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String format = sdf.format(new Date());
		String fileName = root + "/" + format
				+ RandomStringUtils.randomAlphanumeric(10);

		FileOutputStream fos = null;
		ByteArrayInputStream bis = null;
		try {
			Base64.Decoder decoder = Base64.getDecoder();

			byte[] fileByte = decoder.decode(file);
			bis = new ByteArrayInputStream(fileByte);

			// The type is detected from a second stream over the same bytes, so the bytes written
			// below are not consumed by the detection.
			TikaConfig config = TikaConfig.getDefaultConfig();
			MediaType mediaType = config.getMimeRepository()
					.detect(new ByteArrayInputStream(fileByte), new Metadata());
			MimeType mimeType = config.getMimeRepository()
					.forName(mediaType.toString());
			String extension = mimeType.getExtension();
			
			fileName = fileName + extension;
			
			File imgOutFile = new File(path + fileName);
			fos = new FileOutputStream(imgOutFile);
			fos.write(fileByte);
			fos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return fileName;
	}
	
	/**
	 * Works out whether the goal can only be viewed. It takes the stored displayOnly flag and
	 * forces it to true once the plan's closing date is on or before the projection's current
	 * date. A goal with no match for this employment throws an exception.
	 */
	private Boolean checkDisplayOnlyEmployeeGoal (Long employeeGoalId, Long employmentId) {
		Optional<PAGoalPlanBaseProj> display = paGoalPlanRepository.findDisplayById(employeeGoalId, employmentId);
		
		if(!display.isPresent()) {
			throw new CustomGenericException("Employee Goal is Not Found!");
		}
		
		Boolean displayBool = display.get().getDisplayOnly();
		
		if(display.get().getClosingDate().compareTo(display.get().getDateNow()) <= 0) {
			displayBool = true;
		}
		
		return displayBool;
		
	}
	
	/**
	 * Returns the goal details for this plan and employment, or 204 with no body when nothing
	 * matches.
	 */
	public ResponseEntity<?> getDetailEmployeeGoal (Long idGoalPlan, Long employmentId) {
		Optional<PAEmployeegoalAllProj> findAllCustomByGoalPlanId = pAEmployeeGoalRepository.findByEmployeeGoalPlanId(idGoalPlan,employmentId);
		
		if(!findAllCustomByGoalPlanId.isPresent()) {
			return new ResponseEntity<>(
					HttpStatus.NO_CONTENT
					);
		}
		
		return new ResponseEntity<>(
				findAllCustomByGoalPlanId.get(),
				HttpStatus.OK);
	}
	
	/**
	 * Lists a goal's attachments together with its view-only flag. The goal ID is first checked
	 * through findByEmployeeGoalPlanId for this employment, and 204 is returned if that finds
	 * nothing.
	 */
	public ResponseEntity<?> getListEmployeeGoalAttachments (Long employeeGoalId, Long employmentId) {
		if (!pAEmployeeGoalRepository.findByEmployeeGoalPlanId(employeeGoalId, employmentId).isPresent()) {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
		List<PAEmployeeGoalAttachmentBaseProj> findAllAttachment = paEmployeeGoalAttachmentRepository.findByEmployeeGoalId(employeeGoalId);
		EmployeeGoalAttachmentViewDTO result = new EmployeeGoalAttachmentViewDTO();
		result.setEmployeeGoalAttachment(findAllAttachment);
		

		result.setDisplayOnly(checkDisplayOnlyEmployeeGoal(employeeGoalId, employmentId));
		
		return new ResponseEntity<>(
				result,
				HttpStatus.OK
				);
	}

	/**
	 * Returns one attachment with the view-only flag. The entity row is used for the owning-goal
	 * check and the projection supplies the body. A missing attachment, a different goal or a goal
	 * outside this employment all give 204 rather than an error.
	 */
	public ResponseEntity<?> getDetailEmployeeGoalAttachment(Long employeeGoalId, Long employmentId, Long attachmentId) {
		Optional<PAEmployeeGoalAttachmentBaseProj> findOne = paEmployeeGoalAttachmentRepository.findByIdProj(attachmentId);
		Optional<PAEmployeeGoalAttachment> findAtt = paEmployeeGoalAttachmentRepository.findById(attachmentId);
		
		if(!findOne.isPresent() || !findAtt.isPresent() || !findAtt.get().getEmployeeGoalId().equals(employeeGoalId)
				|| !pAEmployeeGoalRepository.findByEmployeeGoalPlanId(employeeGoalId, employmentId).isPresent()) {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
		
		EmployeeGoalAttachmentDtlDTO ret = new EmployeeGoalAttachmentDtlDTO();
		// Copies the projection into the DTO by matching property names, so only the properties
		// both types share are filled.
		BeanUtils.copyProperties(findOne.get(), ret);
		ret.setDisplayOnly(checkDisplayOnlyEmployeeGoal(employeeGoalId, employmentId));
		
		return new ResponseEntity<>(
				ret,
				HttpStatus.OK
				);
	}
	
	/**
	 * Deletes an attachment after the same ownership check that the save uses. A missing ID gives
	 * 204, while an unknown attachment or goal throws an exception.
	 */
	public ResponseEntity<?> deleteEmployeeGoalAttahment(EmployeeGoalAttachmentDTO request, Long employmentId) {
		
		if(request.getId() == null) {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
		
		Optional<PAEmployeeGoalAttachment> findAllAttachment = paEmployeeGoalAttachmentRepository.findById(request.getId());
		
		if(!findAllAttachment.isPresent()) {
			throw new CustomGenericException("Employee Goal Attachment is Not Found!");
		}
		
		Optional<PAEmployeeGoal> findEmpGoal = pAEmployeeGoalRepository.findByIdCustom(findAllAttachment.get().getEmployeeGoalId());
		
		if(!findEmpGoal.isPresent()) {
			throw new CustomGenericException("Employee Goal is Not Found!");
		} else {
			if(!findEmpGoal.get().getEmployeeGoalPlan().getEmploymentId().equals(employmentId)) {
				throw new CustomGenericException("Employee Goal is Not Valid!");
			}
		}
		
		paEmployeeGoalAttachmentRepository.deleteById(request.getId());
		
		return new ResponseEntity<>(
				new CustomMessage("Delete Successfully", false),
				HttpStatus.OK);
		
	}

	/**
	 * Files the removal of a goal as a DELETE request, which goes through approval and does not
	 * remove the goal at once. The chg fields set to null here are filled again from the stored
	 * goal by Validate's non-INSERT branch. The request number is returned in the success message.
	 */
	public ResponseEntity<?> submitDeleteEmployeeGoal(EmployeeGoalRequestForUpsertDTO request, Long claimForEmployeeId,
			Long requesterEmployeeId, Long employmentId) {
		
		if(request.getId() == null || request.getId() < 0) { 
			throw new CustomGenericException("Employee Goal ID is Required!");
		}
		
		request.setAction("DELETE");
		request.setChgPerspective(null);
		request.setChgStrategicTarget(null);
		request.setChgAnnualTarget(null);
		request.setChgBreakdownTargetSemester(null);
		request.setChgWeight(null);
		request.setChgGoalTarget(null);
		request.setChgWeightScore(null);
		request.setChgGoalLibraryId(null);
		request.setChgGoalTargetAmt(null);
		
		String insertRequest = InsertData(request, claimForEmployeeId, requesterEmployeeId, employmentId);
		
		return new ResponseEntity<>(
				new CustomMessage("Submit Delete Employee Goal Sucessfully (Request No : " + insertRequest + ")" , false),
				HttpStatus.OK);
	}

	/**
	 * Deletes the goal row directly, with no request and no approval. It always returns HTTP 200,
	 * and the message tells "Success Delete" apart from "Failure Delete", where the failure text
	 * means no goal had that ID.
	 */
	public ResponseEntity<?> submitDeleteEmployeeGoalByAdmin(EmployeeGoalRequestForUpsertDTO request, Long claimForEmployeeId,
			Long requesterEmployeeId, Long employmentId) {
		
		String messageSubmitDelete = "Failure Delete";
		
		if(request.getId() == null || request.getId() < 0) { 
			throw new CustomGenericException("Employee Goal ID is Required!");
		}
		
		// These resets change only the caller's DTO, since the DTO is not passed on from here.
		request.setAction("DELETE");
		request.setChgPerspective(null);
		request.setChgStrategicTarget(null);
		request.setChgAnnualTarget(null);
		request.setChgBreakdownTargetSemester(null);
		request.setChgWeight(null);
		request.setChgGoalTarget(null);
		request.setChgWeightScore(null);
		request.setChgGoalLibraryId(null);
		request.setChgGoalTargetAmt(null);
		
		Optional<PAEmployeeGoal> findById2 = paEmployeeGoalRepository.findById(request.getId());
		if(findById2.isPresent()) {
			paEmployeeGoalRepository.deleteById(request.getId());
			messageSubmitDelete = "Success Delete";
		}
		
		return new ResponseEntity<>(
				new CustomMessage(messageSubmitDelete + " Employee Goal By Admin" , false),
				HttpStatus.OK);
	}
}
