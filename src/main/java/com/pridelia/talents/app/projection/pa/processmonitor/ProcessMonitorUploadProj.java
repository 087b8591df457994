/*
 * Read-only view of an upload request in the process monitor: id, request number, date, type and
 * status, plus an employment id and that employment's summary view.
 */
package com.pridelia.talents.app.projection.pa.processmonitor;

import com.pridelia.talents.app.projection.hrnew.employment.HREmploymentSummarySimpleProj;

import java.util.Date;

public interface ProcessMonitorUploadProj {
    Long getId();

    String getRequestNo();

    Date getRequestDate();

    String getRequestType();

    String getStatus();

    Long getEmploymentId();

    HREmploymentSummarySimpleProj getEmployment();
}
