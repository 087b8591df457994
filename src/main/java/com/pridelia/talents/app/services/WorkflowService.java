/*
 * Reads workflow configuration: it splits a workflow's details into approval steps and watchers,
 * picks a workflow through eligibility rules, and extends an approver list with active delegates.
 * getWFDetailApprovalCountByWFId counts through getApprovalDetails, and appendDelegation works on
 * the #id# strings that ApprovalGroupDetailService produces.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.WorkflowDelegationRepository;
import com.pridelia.talents.app.dao.WorkflowDetailRepository;
import com.pridelia.talents.app.dao.WorkflowEligibilityRepository;
import com.pridelia.talents.app.dao.WorkflowRepository;
import com.pridelia.talents.app.model.Workflow;
import com.pridelia.talents.app.model.WorkflowDelegation;
import com.pridelia.talents.app.model.WorkflowDetail;
import com.pridelia.talents.app.model.WorkflowEligibility;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class WorkflowService {

	@Autowired
	WorkflowRepository workflowRepository;
	
	@Autowired
	WorkflowDetailRepository workflowDetailRepository;
	
	@Autowired
	WorkflowEligibilityRepository workflowEligibilityRepository;
	
	@Autowired
	WorkflowDelegationRepository workflowDelegationRepository;
	
	/*
	 * Number of approval levels of a workflow: its active details except the watchers (sequence 0)
	 */
	@Transactional
	public int getWFDetailApprovalCountByWFId(String workflowId) {
		// Blank or non-numeric ids give 0 instead of an error; "12a" returns 0 while " 12 " is
		// trimmed and counted.
		if(workflowId == null || workflowId.trim().equals("")) {
			return 0;
		}
		Long id;
		try {
			id = Long.valueOf(workflowId.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
		return getApprovalDetails(id).size();
	}
	
	/*
	 * Active approval steps (sequence 1 and up) of a workflow, in sequence order
	 */
	@Transactional
	public List<WorkflowDetail> getApprovalDetails(Long workflowId) {
		List<WorkflowDetail> result = new ArrayList<WorkflowDetail>();
		// Sorted by sequenceNo ascending in the query, and the filter keeps that order.
		List<WorkflowDetail> details = workflowDetailRepository.findByWfMasterId(workflowId, Sort.by(Sort.Direction.ASC, "sequenceNo"));
		for(WorkflowDetail detail : details) {
			// A null activeFlag counts as active; negative sequence numbers fall in neither this
			// list nor the watchers.
			if(detail.getSequenceNo() > 0 && (detail.getActiveFlag() == null || detail.getActiveFlag())) {
				result.add(detail);
			}
		}
		return result;
	}
	
	/*
	 * Watchers (sequence 0) of a workflow
	 */
	@Transactional
	public List<WorkflowDetail> getWatcherDetails(Long workflowId) {
		List<WorkflowDetail> result = new ArrayList<WorkflowDetail>();
		List<WorkflowDetail> details = workflowDetailRepository.findByWfMasterId(workflowId, Sort.by(Sort.Direction.ASC, "sequenceNo"));
		for(WorkflowDetail detail : details) {
			// Same filter as the approval steps with the sequence test changed to exactly 0.
			if(detail.getSequenceNo() == 0 && (detail.getActiveFlag() == null || detail.getActiveFlag())) {
				result.add(detail);
			}
		}
		return result;
	}
	
	/*
	 * The workflow that applies to a request category for a work location type and position level
	 */
	@Transactional
	public Optional<Workflow> findEligibleWorkflow(Long categoryId, String workLocationType, Long positionLevelId) {
		// All three keys must match as passed; Spring Data derived queries match a null argument
		// as IS NULL. A missing rule, or a rule without a workflow id, gives an empty Optional.
		Optional<WorkflowEligibility> eligibilityOpt = workflowEligibilityRepository
				.findByCategoryIdAndWorkLocationTypeAndPositionLevelId(categoryId, workLocationType, positionLevelId);
		if(!eligibilityOpt.isPresent() || eligibilityOpt.get().getWorkflowId() == null) {
			return Optional.empty();
		}
		// A workflow id that points to no row also yields empty.
		return workflowRepository.findById(eligibilityOpt.get().getWorkflowId());
	}
	
	/*
	 * Appends the active delegates of each approver of a "#id##id#" list for a module
	 */
	@Transactional
	public String appendDelegation(String approvers, String module) {
		// Null or empty input is returned as is.
		if(approvers == null || approvers.equals("")) {
			return approvers;
		}
		String result = approvers;
		// Turns #6753##6756# into 6753,6756 and splits it; a non-numeric entry makes Long.valueOf
		// below throw NumberFormatException.
		String[] split = approvers.replace("##", ",").replace("#", "").split(",");
		for(String x : split) {
			if(x.trim().equals("")) {
				continue;
			}
			// One delegation lookup per approver, as of the current time, for the given module.
			Optional<WorkflowDelegation> wdOpt = workflowDelegationRepository.findActiveWorkflowDelegation(Long.valueOf(x.trim()), new Date(), module);
			if(wdOpt.isPresent() && wdOpt.get().getDelegateToEmployeeId() != null) {
				String delegate = "#" + wdOpt.get().getDelegateToEmployeeId() + "#";
				// A delegate already in the string, as approver or earlier delegate, is not added
				// again: #5##6# where 5 delegates to 6 stays unchanged. Added delegates are not
				// checked for delegates of their own.
				if(!result.contains(delegate)) {
					result = result + delegate;
				}
			}
		}
		return result;
	}
}
