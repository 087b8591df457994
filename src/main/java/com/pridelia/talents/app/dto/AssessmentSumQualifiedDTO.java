/*
 * Holds one row of counted results: an id, a sumIsQualify count, the position level's id and name,
 * and a rating model detail name. Each accessor reads or writes its own field without checks, and
 * all fields start null.
 */
package com.pridelia.talents.app.dto;

public class AssessmentSumQualifiedDTO {

    private Long id;
    /**
     * Declared as Long rather than long, so a missing count stays null instead of reading as 0.
     */
    private Long sumIsQualify;
    private Long positionLevelId;
    private String positionLevelName;
    private String ratingModelDetailName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRatingModelDetailName() {
        return ratingModelDetailName;
    }

    public void setRatingModelDetailName(String ratingModelDetailName) {
        this.ratingModelDetailName = ratingModelDetailName;
    }

    public Long getSumIsQualify() {
        return sumIsQualify;
    }

    public String getPositionLevelName() {
        return positionLevelName;
    }

    public void setPositionLevelName(String positionLevelName) {
        this.positionLevelName = positionLevelName;
    }

    public void setSumIsQualify(Long sumIsQualify) {
        this.sumIsQualify = sumIsQualify;
    }

    public Long getPositionLevelId() {
        return positionLevelId;
    }

    public void setPositionLevelId(Long positionLevelId) {
        this.positionLevelId = positionLevelId;
    }
}
