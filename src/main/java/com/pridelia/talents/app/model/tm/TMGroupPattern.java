/*
 * Maps a tm_set_group_pattern row that links a group id to a pattern, a pattern detail and a
 * holiday group over an effective date range. Each link is stored twice: a plain id field that
 * owns the foreign-key column, and a read-only many-to-one association on the same column that JPA
 * fills on load. To change a link, set the id; the association setters only change the in-memory
 * object. The inherited audit getters are re-annotated so they appear in JSON.
 */
package com.pridelia.talents.app.model.tm;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pridelia.talents.app.model.AbstractEntity;
import com.pridelia.talents.app.model.hr.HolidayGroup;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "tm_set_group_pattern")
public class TMGroupPattern extends AbstractEntity {

    @Column(name = "group_id")
    private Long groupId;

    /**
     * DATE temporal type stores only the calendar day, so any time of day set on this Date is lost
     * when persisted.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "effective_start_date")
    private Date effectiveStartDate;

    @Temporal(TemporalType.DATE)
    @Column(name = "effective_end_date")
    private Date effectiveEndDate;

    @Column(name = "pattern_dtl_id")
    private Long patternDtlId;

    @Column(name = "pattern_id")
    private Long patternId;

    private Long holidayGroupId;

    private Boolean activeFlag;

    /**
     * Read-only over pattern_id because insertable and updatable are false, so the stored value
     * always comes from patternId and calling setPattern without setPatternId leaves the saved
     * link unchanged.
     */
    @ManyToOne
    @JoinColumn(name = "pattern_id", insertable = false, updatable = false)
    private TMPattern pattern;

    @ManyToOne
    @JoinColumn(name = "pattern_dtl_id", insertable = false, updatable = false)
    private TMPatternDtl patternDtl;

    @ManyToOne
    @JoinColumn(name = "group_id", insertable = false, updatable = false)
    private TMGroup group;

    @ManyToOne
    @JoinColumn(name = "holidayGroupId", insertable = false, updatable = false)
    private HolidayGroup holidayGroup;

    /**
     * With columnDefinition set, schema generation emits TEXT as the column type, so the 65535
     * length does not shape the DDL.
     */
    @Column(name = "remark", length = 65535, columnDefinition = "TEXT")
    private String remark;

		public Long getPatternId() {
			return patternId;
		}

		public void setPatternId(Long patternId) {
			this.patternId = patternId;
		}

		public TMPattern getPattern() {
			return pattern;
		}

		public void setPattern(TMPattern pattern) {
			this.pattern = pattern;
		}

		public TMPatternDtl getPatternDtl() {
			return patternDtl;
		}

		public void setPatternDtl(TMPatternDtl patternDtl) {
			this.patternDtl = patternDtl;
		}

    public TMGroup getGroup() {
			return group;
		}

		public void setGroup(TMGroup group) {
			this.group = group;
		}

		public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Date getEffectiveStartDate() {
        return effectiveStartDate;
    }

    public void setEffectiveStartDate(Date effectiveStartDate) {
        this.effectiveStartDate = effectiveStartDate;
    }

    public Date getEffectiveEndDate() {
        return effectiveEndDate;
    }

    public void setEffectiveEndDate(Date effectiveEndDate) {
        this.effectiveEndDate = effectiveEndDate;
    }

    public Long getPatternDtlId() {
        return patternDtlId;
    }

    public void setPatternDtlId(Long patternDtlId) {
        this.patternDtlId = patternDtlId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Boolean getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(Boolean activeFlag) {
        this.activeFlag = activeFlag;
    }

    @JsonIgnore(false)
    @JsonProperty
    @Override
    public Date getModifiedDate() {
        return super.getModifiedDate();
    }

    /**
     * Same re-annotation as getModifiedDate, so modifiedBy is serialized too.
     */
    @JsonIgnore(false)
    @JsonProperty
    @Override
    public String getModifiedBy() {
        return super.getModifiedBy();
    }

	/**
	 * @return the holidayGroup
	 */
	public HolidayGroup getHolidayGroup() {
		return holidayGroup;
	}

	/**
	 * @param holidayGroup the holidayGroup to set
	 */
	public void setHolidayGroup(HolidayGroup holidayGroup) {
		this.holidayGroup = holidayGroup;
	}

	/**
	 * @return the holidayGroupId
	 */
	public Long getHolidayGroupId() {
		return holidayGroupId;
	}

	/**
	 * @param holidayGroupId the holidayGroupId to set
	 */
	public void setHolidayGroupId(Long holidayGroupId) {
		this.holidayGroupId = holidayGroupId;
	}
}
