/*
 * Getter-only view of a workflow eligibility rule, the key of request category, work location type
 * and position level that selects a workflow, with the resolved Workflow, RequestCategoryType and
 * PositionLevel entities.
 */
package com.pridelia.talents.app.projection.wf.workfloweligibility;

import com.pridelia.talents.app.model.Workflow;
import com.pridelia.talents.app.model.hr.PositionLevel;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.projection.general.AdminProj;

public interface WorkflowEligibilityAllProj extends AdminProj {

	Long getWorkflowId();
	Long getCategoryId();
	String getWorkLocationType();
	Long getPositionLevelId();
	Boolean getActiveFlag();
	Workflow getWorkflow();
	RequestCategoryType getRequestCategoryType();
	PositionLevel getPositionLevel();

}
