/*
 * Admin view of a participant for managing a performance record. It gives the participant's
 * employment, and the record with its own employment, its template with sections, and its period.
 * The nested Employment shape is shared by both levels and by
 * PAEmployeePerformanceParticipantChgMgrProj.
 */
package com.pridelia.talents.app.projection.pa.employeeperformanceparticipant;

import com.pridelia.talents.app.projection.general.AdminProj;
import com.pridelia.talents.app.projection.general.SelfServiceProj;
import com.pridelia.talents.app.projection.hrnew.employment.HREmploymentSummarySimpleProj;
import com.pridelia.talents.app.projection.pa.employeeperformance.PAEmployeePerformanceBaseProj;
import com.pridelia.talents.app.projection.pa.performanceperiod.PAPerformancePeriodBaseProj;
import com.pridelia.talents.app.projection.pa.performancesection.PAPerformanceSectionBaseProj;
import com.pridelia.talents.app.projection.pa.performancetemplate.PAPerformanceTemplateBaseProj;
import java.util.Set;

public interface PAEmployeePerformanceParticipantManageProj extends AdminProj, PAEmployeePerformanceParticipantBaseProj {
	Employment getEmployment();

	EmployeePerformance getEmployeePerformance();

	/**
	 * Narrows the record's employment and template to the nested shapes below instead of the base
	 * projections.
	 */
	interface EmployeePerformance extends AdminProj, PAEmployeePerformanceBaseProj {
		Employment getEmployment();

		PerformanceTemplate getPerformanceTemplate();

		PAPerformancePeriodBaseProj getPerformancePeriod();
	}

	interface PerformanceTemplate extends PAPerformanceTemplateBaseProj {
		/**
		 * Sections come back as a Set, so their order is not kept.
		 */
		Set<PAPerformanceSectionBaseProj> getListPerfomanceSection();
	}

	/** An employment with its employee and the position of its primary assignment of today (what the entity graphs fetch). */
	interface Employment extends SelfServiceProj {
		String getName();

		Long getEmployeeId();

		HREmploymentSummarySimpleProj.EmployeeSummary getEmployee();

		/**
		 * A Set of assignments, each reduced to its position name.
		 */
		Set<Assignment> getActiveAssignment();

		interface Assignment extends SelfServiceProj {
			Position getPosition();
		}

		interface Position extends SelfServiceProj {
			String getName();
		}
	}
}
