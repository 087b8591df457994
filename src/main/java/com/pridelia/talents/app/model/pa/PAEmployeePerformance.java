/*
 * Maps one row of pa_employee_performance, the per-employment record that the other entities in
 * this package hang from. The record holds period dates, the template, period and rating model in
 * use, and four score/rating/remark groups: final, balancingDiv, balancingDic and total. It also
 * holds eligibility, closing and completion dates, and a status. Each reference is kept twice: a
 * Long id field that JPA writes, and a lazy, read-only many-to-one association that reads through
 * the same join column. To link records, set the id fields; the association objects only show what
 * was loaded for those ids.
 */
package com.pridelia.talents.app.model.pa;

import com.pridelia.talents.app.model.AbstractEntity;
import com.pridelia.talents.app.model.hrnew.HREmployment;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "pa_employee_performance")
public class PAEmployeePerformance extends AbstractEntity {

    /**
     * Persisted key of the employment. The employment association below is neither insertable nor
     * updatable, so only this value is written.
     */
    private Long employmentId;
    private Date asOfDate;
    private Long performanceTemplateId;
    private Long performancePeriodId;
    private Long ratingModelId;
    /**
     * startDate and endDate are stored as given; nothing in this class checks their order or that
     * asOfDate falls between them.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Scores are boxed Double, so null means nothing stored, and unboxing a null into a double
     * throws NullPointerException.
     */
    private Double finalScore;
    private String finalRating;
    private String finalRemark;
    private Double balancingDivScore;
    private String balancingDivRating;
    private String balancingDivRemark;
    private Double balancingDicScore;
    private String balancingDicRating;
    private String balancingDicRemark;
    private Double totalScore;
    private String totalRating;
    private String totalRemark;
    /**
     * A Boolean with three states, where null is distinct from false. The
     * getIsEligible/setIsEligible and getEligible/setEligible pairs both read and write this one
     * field.
     */
    private Boolean isEligible;
    private Date closedDate;
    private Date completedDate;
    /**
     * Free text; no set of allowed values is enforced here.
     */
    private String status;

    /**
     * Read-only, lazy view of the row named by employmentId. setEmployment never changes the
     * stored key, and the first access needs an open persistence context, or Hibernate throws
     * LazyInitializationException.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(insertable = false, updatable = false, name = "employmentId")
    private HREmployment employment;

    /**
     * Reads through performanceTemplateId with the same read-only, lazy rules as employment.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(insertable = false, updatable = false, name = "performanceTemplateId")
    private PAPerformanceTemplate performanceTemplate;

    /**
     * Reads through performancePeriodId. Change that id to move the record to another period.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(insertable = false, updatable = false, name = "performancePeriodId")
    private PAPerformancePeriod performancePeriod;

    /**
     * Reads through ratingModelId and is loaded only when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(insertable = false, updatable = false, name = "ratingModelId")
    private PARatingModel ratingModel;

    public Long getRatingModelId() { return ratingModelId; }
    public void setRatingModelId(Long ratingModelId) { this.ratingModelId = ratingModelId; }

    public PARatingModel getRatingModel() { return ratingModel; }
    /**
     * Changes only the in-memory object. Keep ratingModelId in step, because that is the value
     * persisted.
     */
    public void setRatingModel(PARatingModel ratingModel) { this.ratingModel = ratingModel; }

    public HREmployment getEmployment() {
        return employment;
    }

    public void setEmployment(HREmployment employment) {
        this.employment = employment;
    }

    public PAPerformanceTemplate getPerformanceTemplate() {
        return performanceTemplate;
    }

    /**
     * Does not touch performanceTemplateId, so on its own the change is not saved.
     */
    public void setPerformanceTemplate(PAPerformanceTemplate performanceTemplate) {
        this.performanceTemplate = performanceTemplate;
    }

    public PAPerformancePeriod getPerformancePeriod() {
        return performancePeriod;
    }

    public void setPerformancePeriod(PAPerformancePeriod performancePeriod) {
        this.performancePeriod = performancePeriod;
    }

    public Double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Double totalScore) {
        this.totalScore = totalScore;
    }

    public String getTotalRating() {
        return totalRating;
    }

    public void setTotalRating(String totalRating) {
        this.totalRating = totalRating;
    }

    public String getTotalRemark() {
        return totalRemark;
    }

    public void setTotalRemark(String totalRemark) {
        this.totalRemark = totalRemark;
    }

    public Date getAsOfDate() {
        return asOfDate;
    }

    public void setAsOfDate(Date asOfDate) {
        this.asOfDate = asOfDate;
    }

    public String getBalancingDicRating() {
        return balancingDicRating;
    }

    public void setBalancingDicRating(String balancingDicRating) {
        this.balancingDicRating = balancingDicRating;
    }

    public String getBalancingDicRemark() {
        return balancingDicRemark;
    }

    public void setBalancingDicRemark(String balancingDicRemark) {
        this.balancingDicRemark = balancingDicRemark;
    }

    public Double getBalancingDicScore() {
        return balancingDicScore;
    }

    public void setBalancingDicScore(Double balancingDicScore) {
        this.balancingDicScore = balancingDicScore;
    }

    public String getBalancingDivRating() {
        return balancingDivRating;
    }

    public void setBalancingDivRating(String balancingDivRating) {
        this.balancingDivRating = balancingDivRating;
    }

    public String getBalancingDivRemark() {
        return balancingDivRemark;
    }

    public void setBalancingDivRemark(String balancingDivRemark) {
        this.balancingDivRemark = balancingDivRemark;
    }

    public Double getBalancingDivScore() {
        return balancingDivScore;
    }

    public void setBalancingDivScore(Double balancingDivScore) {
        this.balancingDivScore = balancingDivScore;
    }

    public Date getClosedDate() {
        return closedDate;
    }

    public void setClosedDate(Date closedDate) {
        this.closedDate = closedDate;
    }

    public Date getCompletedDate() {
        return completedDate;
    }

    public void setCompletedDate(Date completedDate) {
        this.completedDate = completedDate;
    }

    public Long getEmploymentId() {
        return employmentId;
    }

    public void setEmploymentId(Long employmentId) {
        this.employmentId = employmentId;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getFinalRating() {
        return finalRating;
    }

    public void setFinalRating(String finalRating) {
        this.finalRating = finalRating;
    }

    /**
     * Shares isEligible with getEligible/setEligible, so a write through either pair is seen by
     * both.
     */
    public Boolean getIsEligible() { return isEligible; }
    public void setIsEligible(Boolean eligible) { isEligible = eligible; }

    public String getFinalRemark() {
        return finalRemark;
    }

    public void setFinalRemark(String finalRemark) {
        this.finalRemark = finalRemark;
    }

    public Double getFinalScore() {
        return finalScore;
    }

    public void setFinalScore(Double finalScore) {
        this.finalScore = finalScore;
    }

    /**
     * Another getter over isEligible that returns the same value as getIsEligible, including null.
     */
    public Boolean getEligible() {
        return isEligible;
    }

    public void setEligible(Boolean eligible) {
        isEligible = eligible;
    }

    public Long getPerformancePeriodId() {
        return performancePeriodId;
    }

    public void setPerformancePeriodId(Long performancePeriodId) {
        this.performancePeriodId = performancePeriodId;
    }

    public Long getPerformanceTemplateId() {
        return performanceTemplateId;
    }

    public void setPerformanceTemplateId(Long performanceTemplateId) {
        this.performanceTemplateId = performanceTemplateId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
