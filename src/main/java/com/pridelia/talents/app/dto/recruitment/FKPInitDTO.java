/*
 * Bundles two lookup lists, education maps and job-level maps, into one object. Both start null,
 * and the setters keep the caller's list references without copying them.
 */
package com.pridelia.talents.app.dto.recruitment;

import com.pridelia.talents.app.model.irc.EducationMap;
import com.pridelia.talents.app.model.irc.JobLevelMap;

import java.util.List;

public class FKPInitDTO {
	private List<EducationMap> listEducationMap;
	private List<JobLevelMap> listJobLevelMap;
	
	public List<EducationMap> getListEducationMap() {
		return listEducationMap;
	}
	public void setListEducationMap(List<EducationMap> listEducationMap) {
		this.listEducationMap = listEducationMap;
	}
	public List<JobLevelMap> getListJobLevelMap() {
		return listJobLevelMap;
	}
	public void setListJobLevelMap(List<JobLevelMap> listJobLevelMap) {
		this.listJobLevelMap = listJobLevelMap;
	}
}
