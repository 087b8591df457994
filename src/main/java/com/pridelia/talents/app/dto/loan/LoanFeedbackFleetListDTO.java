/*
 * Describes one list entry tied to a loan category, with a name and a value source. The id is kept
 * as text even though the all-argument constructor receives it as a number.
 */
package com.pridelia.talents.app.dto.loan;

public class LoanFeedbackFleetListDTO {

    private String id;

    private Long loanCategoryId;

    private String name;

    private String valueSource;

    public LoanFeedbackFleetListDTO() {
    }

    /**
     * Converts the numeric id to its decimal text, so 42L becomes "42". A null id stays null
     * instead of failing on toString.
     */
    public LoanFeedbackFleetListDTO(Long id, Long loanCategoryId, String name, String valueSource) {
        this.id = id == null ? null : id.toString();
        this.loanCategoryId = loanCategoryId;
        this.name = name;
        this.valueSource = valueSource;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getLoanCategoryId() {
        return this.loanCategoryId;
    }

    public void setLoanCategoryId(Long loanCategoryId) {
        this.loanCategoryId = loanCategoryId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValueSource() {
        return this.valueSource;
    }

    public void setValueSource(String valueSource) {
        this.valueSource = valueSource;
    }

}
