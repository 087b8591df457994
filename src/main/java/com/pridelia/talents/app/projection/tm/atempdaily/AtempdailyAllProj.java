/*
 * Extends AtempdailyBaseProj with the purpose as a TalentsParameter entity and the employment as a
 * nested base view.
 */
package com.pridelia.talents.app.projection.tm.atempdaily;

import com.pridelia.talents.app.model.TalentsParameter;
import com.pridelia.talents.app.projection.hr.employment.EmploymentBaseProj;

public interface AtempdailyAllProj extends AtempdailyBaseProj {
    TalentsParameter getPurposeData();
    EmploymentBaseProj getEmployment();
}
