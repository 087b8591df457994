/*
 * Getter-only view of evidence on a performance item: the item and participant ids, an attachment
 * path, a comment, and the participant loaded with its employment summary.
 */
package com.pridelia.talents.app.projection.pa.employeeperformanceitemresult;

import com.pridelia.talents.app.projection.general.SelfServiceProj;
import com.pridelia.talents.app.projection.pa.employeeperformanceparticipant.PAEmployeePerformanceParticipantChgMgrProj;

public interface PAEmployeePerformanceItemResultEvidenceProj extends SelfServiceProj {
	Long getEmployeePerformanceItemId();

	Long getEmployeePerformanceParticipantId();

	String getAttachmentPath();

	String getComment();

	PAEmployeePerformanceParticipantChgMgrProj getEmployeePerformanceParticipant();
}
