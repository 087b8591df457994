/*
 * Getter-only view of one workflow step: master workflow id, sequence number, approval group, skip
 * level, role, SLA, expiry and reminder settings, flags and budget, plus the linked Workflow and
 * ApprovalGroup entities.
 */
package com.pridelia.talents.app.projection.wf.workflowdetail;

import com.pridelia.talents.app.model.Workflow;
import com.pridelia.talents.app.model.hr.ApprovalGroup;
import com.pridelia.talents.app.projection.general.AdminProj;

public interface WorkflowDetailAllProj extends AdminProj {

	Long getWfMasterId();
	int getSequenceNo();
	Long getApprovalGroupId();
	Integer getSkipLevel();
	String getRole();
	Integer getSla();
	String getType();
	Integer getExpireOnDom();
	Integer getAutoRejectReminder();
	Boolean getActiveFlag();
	Boolean getBudgetting();
	Long getBudget();
	Workflow getWorkflow();
	ApprovalGroup getApprovalGroup();

}
