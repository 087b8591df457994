/*
 * Read-only view of one employee that combines personal fields with employment, assignment,
 * direct-employee, position, position level, grade, legal entity, work location and regional ids
 * and names. Each getter returns one value, and the interface has no logic.
 */
package com.pridelia.talents.app.projection.general.view;

public interface VwEmployeeAssignmentProj {
	Long getEmployeeId();
	Integer getTimezone();
	String getName();
	String getGender();
	String getMaritalStatus();
    String getEmployeeNo();
    Long getEmploymentId();
    Long getAssignmentId();
    String getEmployeeStatus();
    Long getDirectEmployeeId();
    String getPositionName();
    Long getPositionId();
    String getGradeName();
    Long getGradeId();
    String getLegalEntityName();
    String getWorkLocationName();
    String getPhotoProfile();
    String getWorkLocationType();
    Long getPositionLevelId();
    String getPositionLevelName();
    Long getRegionalId();
    String getRegionalName();
    
}
