/*
 * Maps one row of pa_employee_performance_participant, an employment taking part in one employee
 * performance record. The row carries a type, status, read-only flag, expiry date, completion date
 * and a notification-sent flag. Both links are Long id columns paired with lazy, read-only
 * associations over the same columns. Item results, section weights and overall results point to a
 * participant by employeePerformanceParticipantId.
 */
package com.pridelia.talents.app.model.pa;

import com.pridelia.talents.app.model.AbstractEntity;
import com.pridelia.talents.app.model.hrnew.HREmployment;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "pa_employee_performance_participant")
public class PAEmployeePerformanceParticipant extends AbstractEntity {

    private Long employeePerformanceId;
    private Long employmentId;
    /**
     * type and status are free Strings; this class constrains neither.
     */
    private String type;
    private String status;
    /**
     * Reached by two accessor pairs, getIsReadOnly/setIsReadOnly and getReadOnly/setReadOnly, over
     * this one field.
     */
    private Boolean isReadOnly;
    /**
     * Stored only; nothing in this class compares it with the current date.
     */
    private Date expiredOn;
    private Date completedDate;

    @org.hibernate.annotations.ColumnDefault("false")
    private Boolean isNotifSent;

    /**
     * Read-only, lazy view through employeePerformanceId. Setting it does not change the stored
     * key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(insertable = false, updatable = false, name = "employeePerformanceId")
    private PAEmployeePerformance employeePerformance;

    /**
     * Reads through employmentId and is loaded only on first access inside a persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(insertable = false, updatable = false, name = "employmentId")
    private HREmployment employment;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PAEmployeePerformance getEmployeePerformance() {
        return employeePerformance;
    }

    public void setEmployeePerformance(PAEmployeePerformance employeePerformance) {
        this.employeePerformance = employeePerformance;
    }

    public HREmployment getEmployment() {
        return employment;
    }

    public void setEmployment(HREmployment employment) {
        this.employment = employment;
    }

    public Boolean getIsReadOnly() {
        return isReadOnly;
    }

    public void setIsReadOnly(Boolean readOnly) {
        isReadOnly = readOnly;
    }

    public Date getExpiredOn() {
        return expiredOn;
    }

    public void setExpiredOn(Date expiredOn) {
        this.expiredOn = expiredOn;
    }

    public Boolean getNotifSent() {
        return isNotifSent;
    }

    public void setNotifSent(Boolean notifSent) {
        isNotifSent = notifSent;
    }

    /**
     * Alias of getIsReadOnly over the same isReadOnly field.
     */
    public Boolean getReadOnly() {
        return isReadOnly;
    }

    public void setReadOnly(Boolean readOnly) {
        isReadOnly = readOnly;
    }

    public Date getCompletedDate() { return completedDate; }
    public void setCompletedDate(Date completedDate) { this.completedDate = completedDate; }
}
