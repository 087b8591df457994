/*
 * Holds one row of values as a plain bean. The row includes identifiers for the record and its
 * position level, potential-assessment figures, an existing level and a rate. It also includes a
 * competency name, average actual level and weight. Nothing here computes or checks any value;
 * each field is filled and read only through its own getter and setter, so any relation between
 * the numbers is kept by the code that fills them.
 */
package com.pridelia.talents.app.dto.idp;

import java.math.BigDecimal;

public class HAVDTO {
    /**
     * id and hav_id are separate fields, and this class does not tie one to the other.
     */
    private Long id;
    private String no;
    private String position_level_name;
    private Long hav_id;
    private Long position_level_id;
    /**
     * potential_assessment_pct, divide and potential_assessment are stored independently, and no
     * code in this class derives one from the others.
     */
    private BigDecimal potential_assessment_pct;
    private BigDecimal divide;
    private BigDecimal potential_assessment;
    private String existing_level;

    /**
     * rate and existing_level are text, not numbers, so any ordering or arithmetic on them needs
     * parsing first.
     */
    private String rate;

    private String competency_name;
    /**
     * Snake_case getter names such as getAvg_actual_level make a bean-based serializer expose each
     * property under the same snake_case name.
     */
    private BigDecimal avg_actual_level;
    private BigDecimal competency_weight;

    public String getCompetency_name() {
        return competency_name;
    }

    public void setCompetency_name(String competency_name) {
        this.competency_name = competency_name;
    }

    public BigDecimal getAvg_actual_level() {
        return avg_actual_level;
    }

    public void setAvg_actual_level(BigDecimal avg_actual_level) {
        this.avg_actual_level = avg_actual_level;
    }

    public BigDecimal getCompetency_weight() {
        return competency_weight;
    }

    public void setCompetency_weight(BigDecimal competency_weight) {
        this.competency_weight = competency_weight;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getPosition_level_name() {
        return position_level_name;
    }

    public void setPosition_level_name(String position_level_name) {
        this.position_level_name = position_level_name;
    }

    public Long getHav_id() {
        return hav_id;
    }

    public void setHav_id(Long hav_id) {
        this.hav_id = hav_id;
    }

    public Long getPosition_level_id() {
        return position_level_id;
    }

    public void setPosition_level_id(Long position_level_id) {
        this.position_level_id = position_level_id;
    }

    public BigDecimal getPotential_assessment_pct() {
        return potential_assessment_pct;
    }

    public void setPotential_assessment_pct(BigDecimal potential_assessment_pct) {
        this.potential_assessment_pct = potential_assessment_pct;
    }

    public BigDecimal getDivide() {
        return divide;
    }

    public void setDivide(BigDecimal divide) {
        this.divide = divide;
    }

    public BigDecimal getPotential_assessment() {
        return potential_assessment;
    }

    public void setPotential_assessment(BigDecimal potential_assessment) {
        this.potential_assessment = potential_assessment;
    }

    public String getExisting_level() {
        return existing_level;
    }

    public void setExisting_level(String existing_level) {
        this.existing_level = existing_level;
    }
}
