/*
 * Extends the base security-matrix view with seven related entity getters (security group,
 * organization, work location, job title, position level, employee assignment view, grade). These
 * sit alongside the base view's scalar ids, and id and modifiedDate come through AdminProj.
 */
package com.pridelia.talents.app.projection.general.secmatrixsecurity;

import com.pridelia.talents.app.model.SecGroups;
import com.pridelia.talents.app.model.hr.Grade;
import com.pridelia.talents.app.model.hr.JobTitle;
import com.pridelia.talents.app.model.hr.Organization;
import com.pridelia.talents.app.model.hr.PositionLevel;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.model.hr.WorkLocation;

public interface SecMatrixSecurityAllProj  extends  SecMatrixSecurityBaseProj  {

    SecGroups getSecGroups();
    Organization getOrganization();
    WorkLocation getWorklocation();
    JobTitle getJobTitle();
    PositionLevel getPositionLevel();
    VwEmpAssignment getVwEmpAssignment();
    Grade getGrade();
   
}
