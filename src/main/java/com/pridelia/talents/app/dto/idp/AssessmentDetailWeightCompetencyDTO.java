/*
 * Carries one competency's actual level within an assessment. It is linked by the assessment id,
 * the competency id and the assessment-detail weight id, and it adds an external id. It also
 * inherits whatever fields the settings upsert base class declares.
 */
package com.pridelia.talents.app.dto.idp;

import com.pridelia.talents.app.dto.admin.TalentsSettingUpsertDTO;

import java.math.BigDecimal;

public class AssessmentDetailWeightCompetencyDTO extends TalentsSettingUpsertDTO {
    private Long assessmentId;
    private Long idpCompetencyId;
    private Long assessmentDtlWeightId;
    /**
     * BigDecimal keeps the level exact. Because the getter is named getActual_level, a bean-based
     * serializer sees the property as actual_level.
     */
    private BigDecimal actual_level;
    private String extId;

    public Long getAssessmentId() {
        return assessmentId;
    }

    public void setAssessmentId(Long assessmentId) {
        this.assessmentId = assessmentId;
    }

    public Long getIdpCompetencyId() {
        return idpCompetencyId;
    }

    public void setIdpCompetencyId(Long idpCompetencyId) {
        this.idpCompetencyId = idpCompetencyId;
    }

    public Long getAssessmentDtlWeightId() {
        return assessmentDtlWeightId;
    }

    public void setAssessmentDtlWeightId(Long assessmentDtlWeightId) {
        this.assessmentDtlWeightId = assessmentDtlWeightId;
    }

    public BigDecimal getActual_level() {
        return actual_level;
    }

    public void setActual_level(BigDecimal actual_level) {
        this.actual_level = actual_level;
    }

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }
}
