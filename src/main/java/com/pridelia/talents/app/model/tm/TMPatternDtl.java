/*
 * Maps a tm_set_pattern_dtl row that ties a shift to a pattern, with an integer patternNo and an
 * active flag. As in the group-pattern entity, patternId and shiftId own their columns, and the
 * matching many-to-one fields are read-only mirrors that JPA loads, so changing a link means
 * setting the id. The audit getters are re-annotated for JSON output.
 */
package com.pridelia.talents.app.model.tm;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "tm_set_pattern_dtl")
public class TMPatternDtl extends AbstractEntity {

    @Column(name = "pattern_id")
    private Long patternId;

    @Column(name = "pattern_no")
    private Integer patternNo;

    @Column(name = "shift_id")
    private Long shiftId;

    private Boolean activeFlag;

    /**
     * Read-only over shift_id: calling setShift alone changes nothing that is stored, and shiftId
     * decides the saved link.
     */
    @ManyToOne
    @JoinColumn(name = "shift_id", insertable = false, updatable = false)
    private TMShift shift;

    @ManyToOne
    @JoinColumn(name = "pattern_id", insertable = false, updatable = false)
    private TMPattern pattern;

    public TMShift getShift() {
        return shift;
    }

    public void setShift(TMShift shift) {
        this.shift = shift;
    }

    public TMPattern getPattern() {
        return pattern;
    }

    public void setPattern(TMPattern pattern) {
        this.pattern = pattern;
    }

    public Long getShiftId() {
        return shiftId;
    }

    public void setShiftId(Long shiftId) {
        this.shiftId = shiftId;
    }

    public Long getPatternId() {
        return patternId;
    }

    public void setPatternId(Long patternId) {
        this.patternId = patternId;
    }

    public Integer getPatternNo() {
        return patternNo;
    }

    public void setPatternNo(Integer patternNo) {
        this.patternNo = patternNo;
    }

    public Boolean getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(Boolean activeFlag) {
        this.activeFlag = activeFlag;
    }

    /**
     * Re-annotated, like getModifiedBy below, so Jackson writes modifiedDate and modifiedBy
     * despite any ignore marker on the inherited getters.
     */
    @JsonIgnore(false)
    @JsonProperty
    @Override
    public Date getModifiedDate() {
        return super.getModifiedDate();
    }

    @JsonIgnore(false)
    @JsonProperty
    @Override
    public String getModifiedBy() {
        return super.getModifiedBy();
    }
}
