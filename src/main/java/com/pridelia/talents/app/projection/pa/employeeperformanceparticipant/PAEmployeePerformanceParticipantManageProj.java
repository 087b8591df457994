package com.pridelia.talents.app.projection.pa.employeeperformanceparticipant;

import com.pridelia.talents.app.model.hrnew.HREmployment;
import com.pridelia.talents.app.projection.general.AdminProj;
import com.pridelia.talents.app.projection.pa.employeeperformance.PAEmployeePerformanceBaseProj;
import com.pridelia.talents.app.projection.pa.performanceperiod.PAPerformancePeriodBaseProj;
import com.pridelia.talents.app.projection.pa.performancesection.PAPerformanceSectionBaseProj;
import com.pridelia.talents.app.projection.pa.performancetemplate.PAPerformanceTemplateBaseProj;

import java.util.Set;

public interface PAEmployeePerformanceParticipantManageProj extends AdminProj, PAEmployeePerformanceParticipantBaseProj {
	HREmployment getEmployment();

	EmployeePerformance getEmployeePerformance();

	interface EmployeePerformance extends AdminProj, PAEmployeePerformanceBaseProj {
		HREmployment getEmployment();

		PerformanceTemplate getPerformanceTemplate();

		PAPerformancePeriodBaseProj getPerformancePeriod();
	}

	interface PerformanceTemplate extends PAPerformanceTemplateBaseProj {
		Set<PAPerformanceSectionBaseProj> getListPerfomanceSection();
	}
}
