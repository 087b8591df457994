package com.pridelia.talents.app.projection.pa.employeeperformanceparticipant;

import com.pridelia.talents.app.model.hrnew.HREmployment;
import com.pridelia.talents.app.projection.general.AdminProj;

public interface PAEmployeePerformanceParticipantChgMgrProj extends AdminProj, PAEmployeePerformanceParticipantBaseProj {
	HREmployment getEmployment();
}
