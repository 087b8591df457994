package com.pridelia.talents.app.dto.admin;

public class TrainingEventSupportingTeamDTO extends TalentsSettingUpsertDTO {
    private Long trainingEventId;

    /**
     * A single Long rather than a collection, so each instance carries one supportTeam value for
     * one trainingEventId.
     */
    private Long supportTeam;

    /**
     * @return Long return the trainingEventId
     */
    public Long getTrainingEventId() {
        return trainingEventId;
    }

    /**
     * @param trainingEventId the trainingEventId to set
     */
    public void setTrainingEventId(Long trainingEventId) {
        this.trainingEventId = trainingEventId;
    }

    /**
     * @return Long return the supportTeam
     */
    public Long getSupportTeam() {
        return supportTeam;
    }

    /**
     * @param supportTeam the supportTeam to set
     */
    public void setSupportTeam(Long supportTeam) {
        this.supportTeam = supportTeam;
    }
    
}
