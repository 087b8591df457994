/*
 * Maps one row of pa_employee_performance_participant_detail, a weight given to one section for
 * one participant. The participant and section links are Long id columns, which are the only
 * persisted link, and each is mirrored by a lazy, read-only many-to-one over the same column. For
 * example, a participant rated on two sections with weights 60.0 and 40.0 gets two separate rows.
 * Nothing here checks that the weights add up to any total.
 */
package com.pridelia.talents.app.model.pa;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "pa_employee_performance_participant_detail")
public class PAEmployeePerformanceParticipantDetail extends AbstractEntity {

    private Long employeePerformanceParticipantId;
    private Long employeePerformanceSectionId;
    /**
     * Boxed Double, null when unset, with no range check here.
     */
    private Double weight;

    /**
     * Reads through employeePerformanceParticipantId; first access needs an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(insertable = false, updatable = false, name = "employeePerformanceParticipantId")
    private PAEmployeePerformanceParticipant employeePerformanceParticipant;

    /**
     * Read-only view of the section named by employeePerformanceSectionId. Change that id to point
     * the row at another section.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(insertable = false, updatable = false, name = "employeePerformanceSectionId")
    private PAEmployeePerformanceSection employeePerformanceSection;

    public Long getEmployeePerformanceParticipantId() {
        return employeePerformanceParticipantId;
    }

    public void setEmployeePerformanceParticipantId(Long employeePerformanceParticipantId) {
        this.employeePerformanceParticipantId = employeePerformanceParticipantId;
    }

    public Long getEmployeePerformanceSectionId() {
        return employeePerformanceSectionId;
    }

    public void setEmployeePerformanceSectionId(Long employeePerformanceSectionId) {
        this.employeePerformanceSectionId = employeePerformanceSectionId;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public PAEmployeePerformanceParticipant getEmployeePerformanceParticipant() {
        return employeePerformanceParticipant;
    }

    /**
     * Does not rewrite employeePerformanceParticipantId, so on its own the change is not
     * persisted.
     */
    public void setEmployeePerformanceParticipant(PAEmployeePerformanceParticipant employeePerformanceParticipant) {
        this.employeePerformanceParticipant = employeePerformanceParticipant;
    }

    public PAEmployeePerformanceSection getEmployeePerformanceSection() {
        return employeePerformanceSection;
    }

    public void setEmployeePerformanceSection(PAEmployeePerformanceSection employeePerformanceSection) {
        this.employeePerformanceSection = employeePerformanceSection;
    }
}
