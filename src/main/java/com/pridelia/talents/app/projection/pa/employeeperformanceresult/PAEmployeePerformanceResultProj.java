/*
 * Adds the participant and performance records behind the base view's two ids, each as a nested
 * base projection, so a result can be read together with the parent rows it belongs to.
 */
package com.pridelia.talents.app.projection.pa.employeeperformanceresult;

import com.pridelia.talents.app.projection.general.AdminProj;
import com.pridelia.talents.app.projection.pa.employeeperformance.PAEmployeePerformanceBaseProj;
import com.pridelia.talents.app.projection.pa.employeeperformanceparticipant.PAEmployeePerformanceParticipantBaseProj;

public interface PAEmployeePerformanceResultProj extends PAEmployeePerformanceResultBaseProj, AdminProj{
	public PAEmployeePerformanceParticipantBaseProj getEmployeePerformanceParticipant();
	public PAEmployeePerformanceBaseProj getEmployeePerformance();
}
