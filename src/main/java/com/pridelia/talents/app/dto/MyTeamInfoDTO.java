/*
 * Bundles what is shown about one team member: the person's view row, an Assignment, optional
 * additional assignments, a position summary and warning-letter discipline rows. Only the view row
 * and the Assignment come in through the constructor. The list fields and the summary stay null
 * until their setters are called.
 */
package com.pridelia.talents.app.dto;

import com.pridelia.talents.app.model.hr.Assignment;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.model.hr.VwEmployeeDiscipline;

import java.util.List;

public class MyTeamInfoDTO {

	Assignment assignment;
	
	VwEmpAssignment personalInfo;

	List<Assignment> listAdditional;
	
	MppPositionSummaryDTO mppPositionSummary;

	List<VwEmployeeDiscipline> listWarningLetter;
	
	public MyTeamInfoDTO(VwEmpAssignment vwEmpAssignment, Assignment assignment, String serverNamePath) {
		super();
		this.personalInfo = vwEmpAssignment;
		// A null view row is kept as null and skips the photo step, so personalInfo may be null
		// afterwards.
		if (this.personalInfo != null) {
			// Mutates the passed VwEmpAssignment in place rather than a copy, so building two DTOs
			// from the same object prefixes the path twice. For example, prefix "/files/" and
			// photo "a.jpg" give "/files/a.jpg". A null photo path becomes serverNamePath followed
			// by the text "null".
			this.personalInfo.setPhotoProfile(serverNamePath+this.personalInfo.getPhotoProfile());
		}
		this.assignment = assignment;
	}

	public MppPositionSummaryDTO getMppPositionSummary() {
		return mppPositionSummary;
	}

	public void setMppPositionSummary(MppPositionSummaryDTO mppPositionSummary) {
		this.mppPositionSummary = mppPositionSummary;
	}

	public Assignment getAssignment() {
		return assignment;
	}

	public void setAssignment(Assignment assignment) {
		this.assignment = assignment;
	}

	public VwEmpAssignment getPersonalInfo() {
		return personalInfo;
	}

	public void setPersonalInfo(VwEmpAssignment personalInfo) {
		this.personalInfo = personalInfo;
	}

	public List<Assignment> getListAdditional() {
		return listAdditional;
	}

	public void setListAdditional(List<Assignment> listAdditional) {
		this.listAdditional = listAdditional;
	}

	public List<VwEmployeeDiscipline> getListWarningLetter() {
		return listWarningLetter;
	}

	public void setListWarningLetter(List<VwEmployeeDiscipline> listWarningLetter) {
		this.listWarningLetter = listWarningLetter;
	}

}
