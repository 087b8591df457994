/*
 * Grade view exposing a name, a description and an integer display order, in addition to the
 * inherited fields.
 */
package com.pridelia.talents.app.projection.hr.grade;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

public interface GradeBaseProj extends SelfServiceProj{
	public String getName();
	public Integer getDisplayOrder();
	public String getDescription();
	
}
