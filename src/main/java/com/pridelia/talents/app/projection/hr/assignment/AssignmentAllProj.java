/*
 * Extends the base assignment view with related entities rather than ids: grade, position, three
 * work locations (location, home base, company office), the employment, the direct-to and
 * indirect-to employments, and the attendance group.
 */
package com.pridelia.talents.app.projection.hr.assignment;

import com.pridelia.talents.app.model.hr.Employment;
import com.pridelia.talents.app.model.hr.Grade;
import com.pridelia.talents.app.model.hr.Position;
import com.pridelia.talents.app.model.hr.WorkLocation;
import com.pridelia.talents.app.model.tm.TMGroup;

public interface AssignmentAllProj extends AssignmentBaseProj {
	public Grade getGrade();
	public Position getPosition();
	public WorkLocation getLocation();
	public WorkLocation getHomeBase();
	public WorkLocation getCompanyOffice();
	public Employment getEmploymentDirectTo();
	public Employment getEmploymentIndirectTo();
	public Employment getEmployment();
	public TMGroup getAttendanceGroup();
	
}
