/*
 * Maps one row of pa_employee_performance_item_result, one participant's entry against one item.
 * The entry records actual values, an answer, a keyword, achievement, score, an attachment path
 * and a comment. The item and participant links are Long id columns, and these ids are the only
 * persisted link. Lazy, read-only associations read through the same columns. The id pair says
 * whose result is for which item, though nothing in this class makes that pair unique.
 */
package com.pridelia.talents.app.model.pa;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "pa_employee_performance_item_result")
public class PAEmployeePerformanceItemResult extends AbstractEntity {

    /**
     * Persisted key of the item. employeePerformanceItem below only reads through it.
     */
    private Long employeePerformanceItemId;
    private Long employeePerformanceParticipantId;
    private Double actual;
    /**
     * A column of its own beside actual; this class computes neither from the other.
     */
    private Double actualHead;
    private String answer;
    private Integer keyword;
    /**
     * achievement and score are stored values. Nothing here derives them from actual, from the
     * item's goalTarget or from its weight.
     */
    private Double achievement;
    private Double score;
    /**
     * Only a path string is kept; this entity does not store or manage the file itself.
     */
    private String attachmentPath;
    private String comment;

    /**
     * Lazy and read-only, so first access needs an open persistence context, and setting it never
     * rewrites employeePerformanceItemId.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(insertable = false, updatable = false, name = "employeePerformanceItemId")
    private PAEmployeePerformanceItem employeePerformanceItem;

    /**
     * Reads the participant named by employeePerformanceParticipantId under the same read-only,
     * lazy rules.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(insertable = false, updatable = false, name = "employeePerformanceParticipantId")
    private PAEmployeePerformanceParticipant employeePerformanceParticipant;

    public String getAttachmentPath() {
        return attachmentPath;
    }

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }

    public PAEmployeePerformanceParticipant getEmployeePerformanceParticipant() {
        return employeePerformanceParticipant;
    }

    /**
     * Changes only the loaded object. Also set employeePerformanceParticipantId, or the new link
     * is not saved.
     */
    public void setEmployeePerformanceParticipant(PAEmployeePerformanceParticipant employeePerformanceParticipant) {
        this.employeePerformanceParticipant = employeePerformanceParticipant;
    }

    public Long getEmployeePerformanceParticipantId() {
        return employeePerformanceParticipantId;
    }

    public void setEmployeePerformanceParticipantId(Long employeePerformanceParticipantId) {
        this.employeePerformanceParticipantId = employeePerformanceParticipantId;
    }

    public PAEmployeePerformanceItem getEmployeePerformanceItem() {
        return employeePerformanceItem;
    }

    /**
     * Does not update employeePerformanceItemId, which is the value that gets persisted.
     */
    public void setEmployeePerformanceItem(PAEmployeePerformanceItem employeePerformanceItem) {
        this.employeePerformanceItem = employeePerformanceItem;
    }

    public Long getEmployeePerformanceItemId() { return employeePerformanceItemId; }

    public void setEmployeePerformanceItemId(Long employeePerformanceItemId) {
        this.employeePerformanceItemId = employeePerformanceItemId;
    }

    public Double getActual() {
        return actual;
    }

    public void setActual(Double actual) {
        this.actual = actual;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Integer getKeyword() {
        return keyword;
    }

    public void setKeyword(Integer keyword) {
        this.keyword = keyword;
    }

    public Double getAchievement() {
        return achievement;
    }

    public void setAchievement(Double achievement) {
        this.achievement = achievement;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Double getActualHead() {
        return actualHead;
    }

    public void setActualHead(Double actualHead) {
        this.actualHead = actualHead;
    }
}
