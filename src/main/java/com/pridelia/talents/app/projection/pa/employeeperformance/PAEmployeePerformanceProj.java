/*
 * Admin view of a performance record with its employment, template, period and participant set
 * loaded. On the employment, the ignored names hibernateLazyInitializer and handler are Hibernate
 * proxy internals, so leaving them out lets Jackson serialize a lazily loaded employment.
 */
package com.pridelia.talents.app.projection.pa.employeeperformance;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.pridelia.talents.app.model.hrnew.HREmployment;
import com.pridelia.talents.app.projection.general.AdminProj;
import com.pridelia.talents.app.projection.pa.employeeperformanceparticipant.PAEmployeePerformanceParticipantBaseProj;
import com.pridelia.talents.app.projection.pa.performanceperiod.PAPerformancePeriodBaseProj;
import com.pridelia.talents.app.projection.pa.performancetemplate.PAPerformanceTemplateBaseProj;

import java.util.Set;

public interface PAEmployeePerformanceProj extends AdminProj, PAEmployeePerformanceBaseProj {
	// the employment without its assignments, whose employment leads back to it
	@JsonIgnoreProperties({ "assignment", "activeAssignment", "hibernateLazyInitializer", "handler" })
	HREmployment getEmployment();

	PAPerformanceTemplateBaseProj getPerformanceTemplate();

	PAPerformancePeriodBaseProj getPerformancePeriod();

	/**
	 * A Set, so participants come without order.
	 */
	Set<PAEmployeePerformanceParticipantBaseProj> getListParticipant();
}
