/*
 * JPA entity for lo_feedback_fleet rows. Each row is a named item tied to a loan category by raw
 * id, with a value source string, a sequence number and an active flag, all passed through
 * unchecked.
 */
package com.pridelia.talents.app.model.loan;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "lo_feedback_fleet")
public class LoFeedbackFleet extends AbstractEntity {

    @Column(name = "loan_category_id")
    private Long loanCategoryId;

    @Column(name = "name", length = 255)
    private String name;

    @Column(name = "value_source", length = 100)
    private String valueSource;

    /**
     * Boxed Integer; this class applies no ordering, so sorting by it is left to the query that
     * loads the rows.
     */
    @Column(name = "sequence_no")
    private Integer sequenceNo;

    /**
     * Null is possible beside true and false; an SQL filter active_flag = true excludes the null
     * rows as well as the false ones.
     */
    @Column(name = "active_flag")
    private Boolean activeFlag;

    public Long getLoanCategoryId() {
        return loanCategoryId;
    }

    public void setLoanCategoryId(Long loanCategoryId) {
        this.loanCategoryId = loanCategoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValueSource() {
        return valueSource;
    }

    public void setValueSource(String valueSource) {
        this.valueSource = valueSource;
    }

    public Integer getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(Integer sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public Boolean getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(Boolean activeFlag) {
        this.activeFlag = activeFlag;
    }

}
