/*
 * Getter-only view of one participant in a performance record: employment, type, status, read-only
 * flag, expiry date and completion date.
 */
package com.pridelia.talents.app.projection.pa.employeeperformanceparticipant;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

import java.util.Date;

public interface PAEmployeePerformanceParticipantBaseProj extends SelfServiceProj {
	Long getEmployeePerformanceId();

	Long getEmploymentId();

	String getType();

	String getStatus();

	Boolean getIsReadOnly();

	Date getExpiredOn();

	Date getCompletedDate();
}
