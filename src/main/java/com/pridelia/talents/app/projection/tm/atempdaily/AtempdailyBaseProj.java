/*
 * Read-only view of an Atempdaily record: actual time with latitude and longitude, employment id,
 * type, request number, category id, purpose text, out-of-office flag and remark.
 */
package com.pridelia.talents.app.projection.tm.atempdaily;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

import java.util.Date;

public interface AtempdailyBaseProj extends SelfServiceProj {
    Date getActualTime();
    Double getActualLat();
    Double getActualLng();
    Long getEmploymentId();
    String getType();
    String getRequestNo();
    Long getCategoryId();
    String getPurpose();
    Boolean getIsOutOfOffice();
    String getRemark();
}
