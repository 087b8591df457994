/*
 * Admin participant view that adds the employment summary, reusing the Employment shape from the
 * manage view.
 */
package com.pridelia.talents.app.projection.pa.employeeperformanceparticipant;

import com.pridelia.talents.app.projection.general.AdminProj;

public interface PAEmployeePerformanceParticipantChgMgrProj extends AdminProj, PAEmployeePerformanceParticipantBaseProj {
	PAEmployeePerformanceParticipantManageProj.Employment getEmployment();
}
