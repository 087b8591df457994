/*
 * Scalar security-matrix view: a name, a group id, several criteria ids and a work location type,
 * plus AdminProj's id and modified date.
 */
package com.pridelia.talents.app.projection.general.secmatrixsecurity;

import com.pridelia.talents.app.projection.general.AdminProj;

public interface SecMatrixSecurityBaseProj extends AdminProj{

    String getName();
    Long getGroupId();
    Long getOrganizationId();
    Long getWorklocationId();
    String getWorklocationType();   
    Long getJobTitleId();
    Long getPositionLevelId();
    Long getEmployeeId();
    Long getGradeId();
 
   
}
