package com.pridelia.talents.app.model.pa;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Immutable;

/**
 * The organization groups whose goal libraries each employee may pick from: the organization group of the
 * organization of the employee's primary assignment (view vw_picklist_goal_library).
 */
@Entity
@Immutable
@Table(name = "vw_picklist_goal_library")
public class VwPicklistGoalLibrary implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	private Long employmentId;

	private String employeeNo;

	private Long eligibleOrganizationGroupId;

	public Long getEmploymentId() {
		return employmentId;
	}

	public String getEmployeeNo() {
		return employeeNo;
	}

	public Long getEligibleOrganizationGroupId() {
		return eligibleOrganizationGroupId;
	}
}
