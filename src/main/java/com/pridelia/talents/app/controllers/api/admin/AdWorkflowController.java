/*
 * REST endpoints under api/admin for maintaining workflows, their approval steps (details) and
 * their eligibility rules, each with list/get, upsert and delete. Upsert handlers validate the
 * request DTO, fill defaults, copy it into a new entity with BeanUtils and hand it to the
 * inherited upsertData. Delete handlers pass the findById result and the id to the inherited
 * deleteData. Each upsert and delete first sets the inherited objectName field to the label of the
 * entity type it is about to handle.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.ApprovalGroupRepository;
import com.pridelia.talents.app.dao.PositionLevelRepository;
import com.pridelia.talents.app.dao.RequestCategoryTypeRepository;
import com.pridelia.talents.app.dao.WorkflowDetailRepository;
import com.pridelia.talents.app.dao.WorkflowEligibilityRepository;
import com.pridelia.talents.app.dao.WorkflowRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.admin.WorkflowDetailForUpsertDTO;
import com.pridelia.talents.app.dto.admin.WorkflowEligibilityForUpsertDTO;
import com.pridelia.talents.app.dto.admin.WorkflowForUpsertDTO;
import com.pridelia.talents.app.model.Workflow;
import com.pridelia.talents.app.model.WorkflowDetail;
import com.pridelia.talents.app.model.WorkflowEligibility;
import com.pridelia.talents.app.model.hr.ApprovalGroup;
import com.pridelia.talents.app.model.hr.PositionLevel;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.projection.wf.workflowdetail.WorkflowDetailAllProj;
import com.pridelia.talents.app.projection.wf.workfloweligibility.WorkflowEligibilityAllProj;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/admin")
public class AdWorkflowController extends GeneralSettingService {

	@Autowired
	WorkflowRepository workflowRepository;
	@Autowired
	WorkflowDetailRepository workflowDetailRepository;
	@Autowired
	ApprovalGroupRepository approvalGroupRepository;
	@Autowired
	RequestCategoryTypeRepository requestCategoryTypeRepository;
	@Autowired
	PositionLevelRepository positionLevelRepository;
	@Autowired
	WorkflowEligibilityRepository workflowEligibilityRepository;
	
	
	/**
	 * Labels assigned to objectName before each inherited upsertData or deleteData call.
	 */
	public final static String workflow_str = "Workflow";
	public final static String workflowDetail_str = "Workflow Detail";
	public final static String workflowEligible_str = "Workflow Eligibility";
	
	/**
	 * Both filters are optional and are passed through as given, so a missing name or status
	 * reaches the repository as null.
	 */
	@RequestMapping(value = "/workflow", method = RequestMethod.GET)
	public ResponseEntity<List<Workflow>> getListWorkflow(
			@RequestParam(value = "name", required = false) String name,
			@RequestParam(value = "status", required = false) Boolean status) {
		// Surrounds the name with % wildcards so it matches anywhere in the stored name, e.g.
		// "hire" becomes "%hire%".
		if(name!=null)
			name = "%"+name+"%";
		List<Workflow> findAll = workflowRepository.findAllNonLocked(name,status);
		return new ResponseEntity<List<Workflow>>(findAll, HttpStatus.OK);
	}

	/**
	 * Overloads the list method's name; the path id selects one workflow, and the findById
	 * Optional is turned into a response by the inherited getDetailData.
	 */
	@RequestMapping(value = "/workflow/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getListWorkflow(
			@PathVariable(value = "id") final Long id) {

		return getDetailData(workflowRepository.findById(id));
	}

	@RequestMapping(value = "/workflow", method = RequestMethod.POST)
	public ResponseEntity<?> insertUpdateWorkflow(
			@RequestBody WorkflowForUpsertDTO request) {

		// An empty string counts as missing, but a blank string such as " " passes.
		if (request.getName() == null || request.getName().equals(""))
			throw new CustomGenericException("Name is Required!");

		// Missing flags get defaults before validation goes on: a new or updated workflow is
		// active and does not auto-reject unless the request says otherwise.
		if (request.getActiveFlag() == null)
			request.setActiveFlag(true);
		if (request.getAutoRejectFlag() == null)
			request.setAutoRejectFlag(false);

		// Each day-of-month value is optional, but when present must lie in 1..31; the auto-reject
		// reminder must lie in 1..10.
		if (request.getFreezePeriodStartDom() != null && (request.getFreezePeriodStartDom() < 1 || request.getFreezePeriodStartDom() > 31))
			throw new CustomGenericException("Freeze Period Start Range from 1 - 31!");
		if (request.getFreezePeriodEndDom() != null && (request.getFreezePeriodEndDom() < 1 || request.getFreezePeriodEndDom() > 31))
			throw new CustomGenericException("Freeze Period End Range from 1 - 31!");
		if (request.getExpireOnDom() != null && (request.getExpireOnDom() < 1 || request.getExpireOnDom() > 31))
			throw new CustomGenericException("Expired On Range from 1 - 31!");
		if (request.getAutoRejectReminder() != null && (request.getAutoRejectReminder() < 1 || request.getAutoRejectReminder() > 10))
			throw new CustomGenericException("Auto Reject Reminder Range from 1 - 10!");
		
		// Since && binds tighter than ||, this rejects exactly one of the two freeze days being
		// set, e.g. start 5 with end null fails, while both null passes.
		if(request.getFreezePeriodStartDom() != null && request.getFreezePeriodEndDom() == null
				|| request.getFreezePeriodStartDom() == null && request.getFreezePeriodEndDom() != null) {
			throw new CustomGenericException("Start Freeze Period and End Period Must Be fill together!");
		}
		// Start equal to end is allowed; start 25 with end 5 is rejected, so a freeze window
		// cannot wrap across a month end.
		if(request.getFreezePeriodStartDom()!=null && request.getFreezePeriodEndDom()!=null
				&& request.getFreezePeriodStartDom() > request.getFreezePeriodEndDom()) {
			throw new CustomGenericException("Freeze Period Start is Greater than Freeze Period End!");
		}
		
		if(request.getDevelopmentProgram() == null || request.getDevelopmentProgram().isEmpty())
			throw new CustomGenericException("Development Program Required");
		
		// Set just before upsertData so that the inherited code sees the label for this entity
		// type.
		objectName = workflow_str;
		Workflow workflow = new Workflow();
		// Copies the same-named properties from the DTO into a fresh entity; whether this becomes
		// an insert or an update is decided by upsertData.
		BeanUtils.copyProperties(request, workflow);
		return upsertData(workflow, workflowRepository);
	}

	/**
	 * With no id, returns every detail of the workflow ordered by sequenceNo ascending. With an
	 * id, the detail is returned only if it belongs to the workflow in the path: detail 7 owned by
	 * workflow 3 requested as /workflow/4/detail/7 gives 204 NO_CONTENT.
	 */
	@RequestMapping(value = {"/workflow/{workflowId}/detail/{id}", "/workflow/{workflowId}/detail"}, method = RequestMethod.GET)
	public ResponseEntity<?> getdetailworkflow(
			@PathVariable(value = "workflowId") Long workflowId,
			@PathVariable(value = "id", required = false) Long id) {
		if (id == null) {
			List<?> findByWfMasterId = workflowDetailRepository.findByWfMasterIdFetch(workflowId, Sort.by(Sort.Direction.ASC, "sequenceNo"));
			return new ResponseEntity<List<?>>(findByWfMasterId, HttpStatus.OK);
		} else {
			Optional<WorkflowDetailAllProj> findById = workflowDetailRepository.findByIdFetch(id);
			if (!findById.isPresent() || !findById.get().getWfMasterId().equals(workflowId)) {
				return new ResponseEntity<WorkflowDetailAllProj>(HttpStatus.NO_CONTENT);
			}
			return new ResponseEntity<WorkflowDetailAllProj>(findById.get(), HttpStatus.OK);
		}
	}

	/**
	 * Lists sort by categoryId ascending. Unlike the detail lookup, an empty list also yields 204
	 * NO_CONTENT rather than an empty array, as does an id that is missing or belongs to another
	 * workflow.
	 */
	@RequestMapping(value = {"/workflow/{workflowId}/eligibility/{id}","/workflow/{workflowId}/eligibility"}, method = RequestMethod.GET)
	public ResponseEntity<?> getWorkflowEligibility(
			@PathVariable(value = "workflowId") Long workflowId,
			@PathVariable(value = "id", required = false) Long id) {

		if(id==null) {
			List<?> lstWFE = workflowEligibilityRepository.findByWorkflowId(workflowId, Sort.by(Sort.Direction.ASC,"categoryId"));
			if(lstWFE.size() > 0)
				return new ResponseEntity<List<?>>(lstWFE,HttpStatus.OK);
		} else {
			Optional<WorkflowEligibilityAllProj> optWFE = workflowEligibilityRepository.findByIdFetch(id);
			if(optWFE.isPresent() && optWFE.get().getWorkflowId().equals(workflowId))
				return new ResponseEntity<WorkflowEligibilityAllProj>(optWFE.get(),HttpStatus.OK);
		}

		return new ResponseEntity<WorkflowEligibilityAllProj>(HttpStatus.NO_CONTENT);
	}

	@RequestMapping(value = "/workflowDetail", method = RequestMethod.POST)
	public ResponseEntity<?> insertdetail(
			@RequestBody WorkflowDetailForUpsertDTO request) {

		// The parent workflow must exist before a detail can be saved against it.
		if (request.getWfMasterId() == null)
			throw new CustomGenericException("Workflow is Required!");
		
		Optional<Workflow> optWF = workflowRepository.findById(request.getWfMasterId());
		if(!optWF.isPresent())
			throw new CustomGenericException("Workflow id Not Found!");

		// Zero is an accepted sequence number; only null or negative values are rejected.
		if (request.getSequenceNo() == null || request.getSequenceNo() < 0)
			throw new CustomGenericException("Sequence No is Required!");

		// Skip level defaults to 0 and must lie in 0..2.
		if (request.getSkipLevel() == null)
			request.setSkipLevel(0);

		if (request.getSkipLevel() != null && (request.getSkipLevel() < 0 || request.getSkipLevel() > 2))
			throw new CustomGenericException("Skip level Range from 0 - 2!");

		if (request.getApprovalGroupId() == null)
			throw new CustomGenericException("Approval Group is Required!");

		// An id that does not match any approval group is rejected with the same message as a
		// missing id.
		Optional<ApprovalGroup> approvalGroup = approvalGroupRepository.findById(request.getApprovalGroupId());
		if (!approvalGroup.isPresent())
			throw new CustomGenericException("Approval Group is Required!");
		
		if (request.getActiveFlag() == null)
			request.setActiveFlag(true);

		// Unlike the workflow upsert, 0 is allowed here for both the reminder (0..10) and the
		// expiry day (0..31).
		if (request.getAutoRejectReminder() != null && (request.getAutoRejectReminder() < 0 || request.getAutoRejectReminder() > 10))
			throw new CustomGenericException("Auto Reject Reminder range from 0 - 10!");

		if (request.getExpireOnDom() != null && (request.getExpireOnDom() < 0 || request.getExpireOnDom() > 31))
			throw new CustomGenericException("Expire on Range from 0 - 31!");
		
		objectName = workflowDetail_str;
		WorkflowDetail workflowDetail = new WorkflowDetail();
		BeanUtils.copyProperties(request, workflowDetail);
		return upsertData(workflowDetail, workflowDetailRepository);
	}

	@RequestMapping(value = "/workflowEligibility", method = RequestMethod.POST)
	public ResponseEntity<?> insertdetail(
			@RequestBody WorkflowEligibilityForUpsertDTO request) {

		// An eligibility rule needs an existing workflow, an existing request category, a
		// non-empty work location type and an existing position level, checked in that order so
		// the first failure is the one reported.
		if (request.getWorkflowId() == null)
			throw new CustomGenericException("Workflow is Required!");

		Optional<Workflow> optWF = workflowRepository.findById(request.getWorkflowId());
		if (!optWF.isPresent())
			throw new CustomGenericException("Workflow is Not Found!");

		if (request.getCategoryId() == null)
			throw new CustomGenericException("Request Category is Required");

		Optional<RequestCategoryType> optReq = requestCategoryTypeRepository.findById(request.getCategoryId());
		if (!optReq.isPresent())
			throw new CustomGenericException("Request Category is Required!");

		if (request.getWorkLocationType() == null || request.getWorkLocationType().equals(""))
			throw new CustomGenericException("Work Location Type is Required");
		
		if (request.getPositionLevelId() == null)
			throw new CustomGenericException("Position Level is Required");

		Optional<PositionLevel> optPosLvl = positionLevelRepository.findById(request.getPositionLevelId());
		if (!optPosLvl.isPresent())
			throw new CustomGenericException("Position Level is Required");
		
		if (request.getActiveFlag() == null)
			request.setActiveFlag(true);

		objectName = workflowEligible_str;
		WorkflowEligibility wfEligibility = new WorkflowEligibility();
		BeanUtils.copyProperties(request, wfEligibility);
		return upsertData(wfEligibility, workflowEligibilityRepository);
	}
	
	/**
	 * Only the id from the body is used; the lookup result and the id go to the inherited
	 * deleteData.
	 */
	@RequestMapping(value = "/workflow/delete", method = RequestMethod.POST)
	@ResponseBody
	public ResponseEntity<?> deleteWorkflow(@RequestBody WorkflowForUpsertDTO request){
		
		objectName = workflow_str;
		return deleteData(workflowRepository.findById(request.getId()), request.getId(), workflowRepository);
	}
	
	/**
	 * Same delete path as for workflows, applied to a single detail row.
	 */
	@RequestMapping(value = "/workflowDetail/delete", method = RequestMethod.POST)
	@ResponseBody
	public ResponseEntity<?> deleteWorkflowDetail(@RequestBody WorkflowDetailForUpsertDTO request){
		
		objectName = workflowDetail_str;
		return deleteData(workflowDetailRepository.findById(request.getId()), request.getId(), workflowDetailRepository);
	}
	
	/**
	 * Same delete path as for workflows, applied to a single eligibility rule.
	 */
	@RequestMapping(value = "/workflowEligibility/delete", method = RequestMethod.POST)
	@ResponseBody
	public ResponseEntity<?> deleteWorkflowEligibility(@RequestBody WorkflowEligibilityForUpsertDTO request){
		
		objectName = workflowEligible_str;
		return deleteData(workflowEligibilityRepository.findById(request.getId()), request.getId(), workflowEligibilityRepository);
	}
}
