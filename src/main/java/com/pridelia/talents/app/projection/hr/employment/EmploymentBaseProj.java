/*
 * Flat employment view: employee and legal entity ids, name, effective, official end and
 * termination dates, and termination notes.
 */
package com.pridelia.talents.app.projection.hr.employment;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

import java.util.Date;

public interface EmploymentBaseProj extends SelfServiceProj {
	public Long getEmployeeId();
	public Date getEffectiveDate();
	public Date getTerminationDate();
	public String getTerminationNotes();
	public Date getOfficialEndDate();
	public String getName();
	public Long getLegalEntityId();
}
