/*
 * Admin view linking a participant to a performance section with a weight. The participant is a
 * projection, but the section is returned as the model entity.
 */
package com.pridelia.talents.app.projection.pa.employeeperformanceparticipant;

import com.pridelia.talents.app.model.pa.PAEmployeePerformanceSection;
import com.pridelia.talents.app.projection.general.AdminProj;

public interface PAEmployeePerformanceParticipantDetailAllProj extends AdminProj {
	Long getEmployeePerformanceParticipantId();

	Long getEmployeePerformanceSectionId();

	Double getWeight();

	PAEmployeePerformanceParticipantBaseProj getEmployeePerformanceParticipant();

	PAEmployeePerformanceSection getEmployeePerformanceSection();
}
