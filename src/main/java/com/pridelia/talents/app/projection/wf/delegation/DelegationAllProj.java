/*
 * Extends the base delegation view with the assignment records of the delegating and delegated-to
 * employees and a list of TalentsParameter entries.
 */
package com.pridelia.talents.app.projection.wf.delegation;

import com.pridelia.talents.app.model.TalentsParameter;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import java.util.List;

public interface DelegationAllProj extends DelegationBaseProj {

	VwEmpAssignment getEmployeeAsgn();
	VwEmpAssignment getDelEmployeeAsgn();
	List<TalentsParameter> getTalentsParameter();

}
