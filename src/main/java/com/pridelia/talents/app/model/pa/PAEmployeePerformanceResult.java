/*
 * Maps one row of pa_employee_performance_result, an outcome recorded for one participant on one
 * employee performance. The outcome holds an overall score, separate goal, competencies and
 * perwiraMiles scores, a rating, an evaluation date and a remark. It stores both the participant
 * id and the employee performance id, so either can filter results directly. Each id has a lazy,
 * read-only association that reads the same column.
 */
package com.pridelia.talents.app.model.pa;

import com.pridelia.talents.app.model.AbstractEntity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "pa_employee_performance_result")
public class PAEmployeePerformanceResult extends AbstractEntity {

    private Long employeePerformanceParticipantId;
    /**
     * The participant row carries its own employeePerformanceId, and nothing in this class checks
     * that the two agree.
     */
    private Long employeePerformanceId;
    /**
     * A column of its own; this class does not compute it from goalScore, competenciesScore or
     * perwiraMilesScore.
     */
    private Double score;
    private Double goalScore;
    private Double competenciesScore;
    private Double perwiraMilesScore;
    /**
     * Free text; no mapping from score to rating happens here.
     */
    private String rating;
    private Date evaluatedDate;
    private String remark;

    /**
     * Read-only, lazy; setting it never changes employeePerformanceParticipantId.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(insertable = false, updatable = false, name = "employeePerformanceParticipantId")
    private PAEmployeePerformanceParticipant employeePerformanceParticipant;

    /**
     * Reads through employeePerformanceId under the same rules, so the id field is what must be
     * set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(insertable = false, updatable = false, name = "employeePerformanceId")
    private PAEmployeePerformance employeePerformance;

    public Long getEmployeePerformanceId() {
        return employeePerformanceId;
    }

    public void setEmployeePerformanceId(Long employeePerformanceId) {
        this.employeePerformanceId = employeePerformanceId;
    }

    public Long getEmployeePerformanceParticipantId() {
        return employeePerformanceParticipantId;
    }

    public void setEmployeePerformanceParticipantId(Long employeePerformanceParticipantId) {
        this.employeePerformanceParticipantId = employeePerformanceParticipantId;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Double getGoalScore() {
        return goalScore;
    }

    public void setGoalScore(Double goalScore) {
        this.goalScore = goalScore;
    }

    public Double getCompetenciesScore() {
        return competenciesScore;
    }

    public void setCompetenciesScore(Double competenciesScore) {
        this.competenciesScore = competenciesScore;
    }

    public Double getPerwiraMilesScore() {
        return perwiraMilesScore;
    }

    public void setPerwiraMilesScore(Double perwiraMilesScore) {
        this.perwiraMilesScore = perwiraMilesScore;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public Date getEvaluatedDate() {
        return evaluatedDate;
    }

    public void setEvaluatedDate(Date evaluatedDate) {
        this.evaluatedDate = evaluatedDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
