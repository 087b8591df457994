/*
 * The single public resolver branches on the group name: line-manager names follow VwEmpAssignment
 * supervisor links through findDirectSupervisor and climb, while other names read active members
 * through findActiveMembers and, for regional names, narrow them by each member's assignment.
 * findApprovalGroupMember instead returns a member string prepared by the repository. No state is
 * kept between calls beyond the injected repositories.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.ApprovalGroupDetailRepository;
import com.pridelia.talents.app.dao.VwEmpAssignmentRepository;
import com.pridelia.talents.app.model.hr.ApprovalGroupDetail;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/*
 * Resolves the approvers of one workflow step as a "#employeeId#" list
 * (e.g. #6753##6756#). A line manager group walks up the supervisor chain,
 * a regional group keeps the members of the given regional, any other group
 * gives all its active members.
 */
@Service
public class ApprovalGroupDetailService {

	public static final String TYPE_SENDER = "Sender";
	public static final String TYPE_RECIPIENT = "Recipient";

	@Autowired
	ApprovalGroupDetailRepository approvalGroupDetailRepository;

	@Autowired
	VwEmpAssignmentRepository vwEmpAssignmentRepository;

	/**
	 * Never returns null: an empty string means no approver. The line-manager path yields at most
	 * one id; the member path keeps the repository's order with repeated employees removed.
	 */
	@Transactional
	public String findApproverMemberByApprovalGroup(String approvalGroupName, Long approvalGroupId, Long claimForEmployeeId,
			Integer skipLevel, Long latestLineManagerEmployeeId, Long regionalId, String type, Long recipientDirectEmployeeId,
			Long currPositionId, Long chgPositionId) {

		// Null or negative skip levels mean no extra climbing; skipLevel 2 moves two supervisors
		// above the first approver.
		int skip = skipLevel == null || skipLevel < 0 ? 0 : skipLevel;
		// Matched case-insensitively; the spelling "Recepient" is accepted as well.
		boolean isRecipient = type != null && (type.equalsIgnoreCase(TYPE_RECIPIENT) || type.equalsIgnoreCase("Recepient"));

		// Checked before the regional test, so a name such as "Regional Line Manager" takes this
		// branch.
		if (isLineManagerGroup(approvalGroupName)) {
			Long approverEmployeeId = null;
			// climb starts at recipientDirectEmployeeId itself, so with skip 0 that employee is
			// returned unchanged, and this applies only while latestLineManagerEmployeeId is null.
			if (isRecipient && latestLineManagerEmployeeId == null && recipientDirectEmployeeId != null) {
				// the first approver on the receiving side is the new direct supervisor
				approverEmployeeId = climb(recipientDirectEmployeeId, skip);
			} else {
				// Otherwise the chain starts from the latest line manager if known, else the
				// claimant, and the first approver is that person's supervisor; base 10 with
				// supervisor 20, whose supervisor is 30, and skip 1 gives #30#.
				Long base = latestLineManagerEmployeeId != null ? latestLineManagerEmployeeId : claimForEmployeeId;
				approverEmployeeId = climb(findDirectSupervisor(base), skip);
			}
			// Null when the base is null or has no assignment or supervisor.
			if (approverEmployeeId == null) {
				return "";
			}
			return "#" + approverEmployeeId + "#";
		}

		List<Long> members = findActiveMembers(approvalGroupId);
		// A regional group with a null regionalId keeps every member unfiltered. Each member costs
		// one assignment lookup, and members without an assignment row are dropped.
		if (isRegionalGroup(approvalGroupName) && regionalId != null) {
			List<Long> regionalMembers = new ArrayList<Long>();
			for (Long employeeId : members) {
				Optional<VwEmpAssignment> empOpt = vwEmpAssignmentRepository.findByEmployeeId(employeeId);
				if (empOpt.isPresent() && regionalId.equals(empOpt.get().getRegionalId())) {
					regionalMembers.add(employeeId);
				}
			}
			members = regionalMembers;
		}

		// An empty member list yields an empty string.
		StringBuilder result = new StringBuilder();
		for (Long employeeId : members) {
			result.append("#").append(employeeId).append("#");
		}
		return result.toString();
	}

	/**
	 * Returns the repository's prebuilt member string for the group, or an empty string when it
	 * gives null.
	 */
	@Transactional
	public String findApprovalGroupMember(Long approvalGroupId) {
		String members = approvalGroupDetailRepository.findApprovalGroupMemberByApprovalGroupId(approvalGroupId);
		return members == null ? "" : members;
	}

	/**
	 * Skips details with no employee or with activeFlag false (null counts as active); the
	 * LinkedHashSet drops repeated employees while keeping first-seen order. A null group id gives
	 * an empty list.
	 */
	private List<Long> findActiveMembers(Long approvalGroupId) {
		Set<Long> members = new LinkedHashSet<Long>();
		if (approvalGroupId != null) {
			for (ApprovalGroupDetail detail : approvalGroupDetailRepository.findByApprovalGroupId(approvalGroupId)) {
				if (detail.getEmployeeId() != null && (detail.getActiveFlag() == null || detail.getActiveFlag())) {
					members.add(detail.getEmployeeId());
				}
			}
		}
		return new ArrayList<Long>(members);
	}

	/**
	 * Walks up at most the given number of supervisors and stops early at the top of the chain, so
	 * an over-large skip returns the highest reachable supervisor; chain 5 to 7 to 9 with levels 5
	 * returns 9. Returns null only for a null start.
	 */
	private Long climb(Long employeeId, int levels) {
		Long current = employeeId;
		for (int i = 0; i < levels && current != null; i++) {
			Long next = findDirectSupervisor(current);
			if (next == null) {
				break;
			}
			current = next;
		}
		return current;
	}

	/**
	 * Null for a null id, a missing assignment, no supervisor, or an employee recorded as their
	 * own supervisor; the last case keeps climb from stepping on a self reference.
	 */
	private Long findDirectSupervisor(Long employeeId) {
		if (employeeId == null) {
			return null;
		}
		Optional<VwEmpAssignment> empOpt = vwEmpAssignmentRepository.findByEmployeeId(employeeId);
		if (!empOpt.isPresent()) {
			return null;
		}
		Long supervisor = empOpt.get().getDirectEmployeeId();
		if (supervisor == null || supervisor.equals(employeeId)) {
			return null;
		}
		return supervisor;
	}

	/**
	 * The name is trimmed and lower-cased first; the contains checks also accept longer names such
	 * as "Line Manager 2".
	 */
	private boolean isLineManagerGroup(String approvalGroupName) {
		if (approvalGroupName == null) {
			return false;
		}
		String name = approvalGroupName.trim().toLowerCase();
		return name.equals("line manager") || name.equals("direct supervisor") || name.equals("direct manager")
				|| name.equals("supervisor") || name.equals("atasan langsung") || name.equals("atasan")
				|| name.contains("line manager") || name.contains("direct supervisor");
	}

	/**
	 * Any name containing "regional" in any case, without trimming.
	 */
	private boolean isRegionalGroup(String approvalGroupName) {
		return approvalGroupName != null && approvalGroupName.toLowerCase().contains("regional");
	}
}
