/*
 * Getter-only view of a delegation's columns: who delegates to whom, the start and end dates,
 * remarks and module.
 */
package com.pridelia.talents.app.projection.wf.delegation;

import com.pridelia.talents.app.projection.general.AdminProj;
import java.util.Date;

public interface DelegationBaseProj extends AdminProj {

	Long getEmployeeId();
	Long getDelegateToEmployeeId();
	Date getStartDate();
	Date getEndDate();
	String getRemarks();
	String getModule();

}
