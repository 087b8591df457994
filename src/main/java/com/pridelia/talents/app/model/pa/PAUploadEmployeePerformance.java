/*
 * Holds one row of an uploaded employee-performance batch, persisted to
 * pa_upload_employee_performance and tied to its batch by uploadBatchId and to an employee by
 * employeeNo and a start and end date. Scores, ratings and remarks come in three groups (final,
 * balancingDiv, balancingDic), and each of these nine fields has a persisted partner of the same
 * type with an Old suffix. Row messages build up in errorText through addErrorText. The employment
 * id and rating model id are transient: they live only on the in-memory object and are neither
 * loaded nor stored.
 */
package com.pridelia.talents.app.model.pa;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "pa_upload_employee_performance")
public class PAUploadEmployeePerformance extends AbstractEntity{

    private Long uploadBatchId;
    private String employeeNo;
    /**
     * startDate and endDate are mutable java.util.Date objects; the getters and setters hand out
     * and keep the same instance, so changing a returned Date changes this row.
     */
    private Date startDate;
    private Date endDate;
    private Long employeePerformanceId;
    /**
     * Each group pairs a Double score with a String rating and a String remark; nothing here
     * checks that a rating matches its score.
     */
    private Double finalScore;
    private String finalRating;
    private String finalRemark;
    private Double balancingDivScore;
    private String balancingDivRating;
    private String balancingDivRemark;
    /**
     * balancingDic* and balancingDiv* are separate columns with the same shape; the names differ
     * by one letter, so check which group a mapping uses.
     */
    private Double balancingDicScore;
    private String balancingDicRating;
    private String balancingDicRemark;

    /**
     * The nine Old fields mirror the nine current score, rating and remark fields by name and
     * type; setting a current value never updates its Old partner.
     */
    private Double finalScoreOld;
    private String finalRatingOld;
    private String finalRemarkOld;
    private Double balancingDivScoreOld;
    private String balancingDivRatingOld;
    private String balancingDivRemarkOld;
    private Double balancingDicScoreOld;
    private String balancingDicRatingOld;
    private String balancingDicRemarkOld;
    /**
     * completedDate sits after the Old fields but has no Old partner; it is a single persisted
     * column like startDate and endDate.
     */
    private Date completedDate;

    /**
     * Holds every message added to this row, separated by newlines; see addErrorText for how the
     * first one gets a leading space.
     */
    private String errorText;
    
    /**
     * Transient: JPA skips these two ids, so they are null after any load and must be set again
     * before code that reads them.
     */
    @Transient
    private Long employmentId;
    @Transient
    private Long ratingModelId;

    public String getBalancingDicRating() {
        return balancingDicRating;
    }

    public void setBalancingDicRating(String balancingDicRating) {
        this.balancingDicRating = balancingDicRating;
    }

    public String getBalancingDicRatingOld() {
        return balancingDicRatingOld;
    }

    public void setBalancingDicRatingOld(String balancingDicRatingOld) {
        this.balancingDicRatingOld = balancingDicRatingOld;
    }

    public String getBalancingDicRemark() {
        return balancingDicRemark;
    }

    public void setBalancingDicRemark(String balancingDicRemark) {
        this.balancingDicRemark = balancingDicRemark;
    }

    public String getBalancingDicRemarkOld() {
        return balancingDicRemarkOld;
    }

    public void setBalancingDicRemarkOld(String balancingDicRemarkOld) {
        this.balancingDicRemarkOld = balancingDicRemarkOld;
    }

    public Double getBalancingDicScore() {
        return balancingDicScore;
    }

    public void setBalancingDicScore(Double balancingDicScore) {
        this.balancingDicScore = balancingDicScore;
    }

    public Double getBalancingDicScoreOld() {
        return balancingDicScoreOld;
    }

    public void setBalancingDicScoreOld(Double balancingDicScoreOld) {
        this.balancingDicScoreOld = balancingDicScoreOld;
    }

    public String getBalancingDivRating() {
        return balancingDivRating;
    }

    public void setBalancingDivRating(String balancingDivRating) {
        this.balancingDivRating = balancingDivRating;
    }

    public String getBalancingDivRatingOld() {
        return balancingDivRatingOld;
    }

    public void setBalancingDivRatingOld(String balancingDivRatingOld) {
        this.balancingDivRatingOld = balancingDivRatingOld;
    }

    public String getBalancingDivRemark() {
        return balancingDivRemark;
    }

    public void setBalancingDivRemark(String balancingDivRemark) {
        this.balancingDivRemark = balancingDivRemark;
    }

    public String getBalancingDivRemarkOld() {
        return balancingDivRemarkOld;
    }

    public void setBalancingDivRemarkOld(String balancingDivRemarkOld) {
        this.balancingDivRemarkOld = balancingDivRemarkOld;
    }

    public Double getBalancingDivScore() {
        return balancingDivScore;
    }

    public void setBalancingDivScore(Double balancingDivScore) {
        this.balancingDivScore = balancingDivScore;
    }

    public Double getBalancingDivScoreOld() {
        return balancingDivScoreOld;
    }

    public void setBalancingDivScoreOld(Double balancingDivScoreOld) {
        this.balancingDivScoreOld = balancingDivScoreOld;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public Long getEmployeePerformanceId() {
        return employeePerformanceId;
    }

    public void setEmployeePerformanceId(Long employeePerformanceId) {
        this.employeePerformanceId = employeePerformanceId;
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

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public String getFinalRating() {
        return finalRating;
    }

    public void setFinalRating(String finalRating) {
        this.finalRating = finalRating;
    }

    public String getFinalRatingOld() {
        return finalRatingOld;
    }

    public void setFinalRatingOld(String finalRatingOld) {
        this.finalRatingOld = finalRatingOld;
    }

    public String getFinalRemark() {
        return finalRemark;
    }

    public void setFinalRemark(String finalRemark) {
        this.finalRemark = finalRemark;
    }

    public String getFinalRemarkOld() {
        return finalRemarkOld;
    }

    public void setFinalRemarkOld(String finalRemarkOld) {
        this.finalRemarkOld = finalRemarkOld;
    }

    public Double getFinalScore() {
        return finalScore;
    }

    public void setFinalScore(Double finalScore) {
        this.finalScore = finalScore;
    }

    public Double getFinalScoreOld() {
        return finalScoreOld;
    }

    public void setFinalScoreOld(Double finalScoreOld) {
        this.finalScoreOld = finalScoreOld;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Long getUploadBatchId() {
        return uploadBatchId;
    }

    public void setUploadBatchId(Long uploadBatchId) {
        this.uploadBatchId = uploadBatchId;
    }


    /**
     * With errorText null the result is " " plus the value, so "no rating" gives " no rating";
     * each later call adds "\n" and the value, giving " no rating\nbad date". A value of null is
     * added as the text "null".
     */
    @JsonIgnore
    public void addErrorText(String value){
    	
    	this.errorText = (this.errorText == null ? "" : this.errorText) + (this.errorText != null ? "\n" : " ") + value;
    	
    }

	public Long getRatingModelId() {
		return ratingModelId;
	}

	public void setRatingModelId(Long ratingModelId) {
		this.ratingModelId = ratingModelId;
	}

	public Date getCompletedDate() {
		return completedDate;
	}

	public void setCompletedDate(Date completedDate) {
		this.completedDate = completedDate;
	}
}
