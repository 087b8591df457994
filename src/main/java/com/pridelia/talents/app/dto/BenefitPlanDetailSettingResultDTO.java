/*
 * Pairs one BenefitPlanDetail entity with a list of IdLabelDTO grade entries, so both travel as
 * one object.
 */
package com.pridelia.talents.app.dto;

import com.pridelia.talents.app.model.hr.BenefitPlanDetail;

import java.util.List;

public class BenefitPlanDetailSettingResultDTO {
    /**
     * These fields are package-private, so code in the same package can read and write them
     * without going through the accessors.
     */
    BenefitPlanDetail benefitPlanDetail;
    List<IdLabelDTO> grade;

    public List<IdLabelDTO> getGrade() {
        return grade;
    }

    public void setGrade(List<IdLabelDTO> grade) {
        this.grade = grade;
    }

    public BenefitPlanDetail getBenefitPlanDetail() {
        return benefitPlanDetail;
    }

    public void setBenefitPlanDetail(BenefitPlanDetail benefitPlanDetail) {
        this.benefitPlanDetail = benefitPlanDetail;
    }
}
