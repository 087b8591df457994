/*
 * Extends Workflow with a list of its WorkflowDetail rows, which stays null until set.
 */
package com.pridelia.talents.app.dto;

import com.pridelia.talents.app.model.Workflow;
import com.pridelia.talents.app.model.WorkflowDetail;

import java.util.List;

public class WorkflowDTO extends Workflow {
    private List<WorkflowDetail> listWorkflowDetail;

    public WorkflowDTO() {
        super();
    }

    /**
     * Copies only name and description from the given Workflow. The other inherited fields keep
     * whatever Workflow's no-argument constructor sets, and the detail list stays null.
     */
    public WorkflowDTO(Workflow workflow) {
        super();
        this.setName(workflow.getName());
        this.setDescription(workflow.getDescription());
    }

    public List<WorkflowDetail> getListWorkflowDetail() {
        return listWorkflowDetail;
    }

    public void setListWorkflowDetail(List<WorkflowDetail> listWorkflowDetail) {
        this.listWorkflowDetail = listWorkflowDetail;
    }
}
