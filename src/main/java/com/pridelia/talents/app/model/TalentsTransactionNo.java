/*
 * Maps a row of talents_transaction_no holding the settings of one numbered sequence for a module
 * and type. The settings are the current value, increment, minimum and maximum, whether it cycles,
 * whether it resets by month or by year, and how the number is padded, sized and formatted. Every
 * member is a plain accessor, so no arithmetic on the sequence happens in this class.
 */
package com.pridelia.talents.app.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name="talents_transaction_no")
public class TalentsTransactionNo extends AbstractEntity {

    @Column(name = "module", length = 100)
    private String module;

    @Column(name = "type", length = 100)
    private String type;

    /**
     * All numeric and flag fields use wrapper types, so a null column comes back as null rather
     * than 0 or false. Callers doing arithmetic on these values must check for null first.
     */
    @Column(name = "sequence_length")
    private Long sequenceLength;

    /**
     * The column allows one character, the padding character itself.
     */
    @Column(name = "sequence_padding_character", length = 1)
    private String sequencePaddingCharacter;

    /**
     * Stored current value, which changes only when a caller sets it and the change is persisted.
     */
    @Column(name = "sequence_cur_value")
    private Long sequenceCurValue;

    /**
     * Format text of up to 300 characters; this class does not interpret it.
     */
    @Column(name = "format", length = 300)
    private String format;

    /**
     * Month and year reset are separate flags, and nothing here relates them to each other.
     */
    @Column(name = "resetby_month")
    private Boolean resetbyMonth;

    @Column(name = "resetby_year")
    private Boolean resetbyYear;

    @Column(name = "sequence_increment")
    private Long sequenceIncrement;

    /**
     * The bounds are stored exactly as given, without being compared to each other or to the
     * current value.
     */
    @Column(name = "sequence_min_value")
    private Long sequenceMinValue;

    @Column(name = "sequence_max_value")
    private Long sequenceMaxValue;

    @Column(name = "sequence_cycle")
    private Boolean sequenceCycle;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public Long getSequenceLength() {
        return sequenceLength;
    }

    public void setSequenceLength(Long sequenceLength) {
        this.sequenceLength = sequenceLength;
    }

    public String getSequencePaddingCharacter() {
        return sequencePaddingCharacter;
    }

    public void setSequencePaddingCharacter(String sequencePaddingCharacter) {
        this.sequencePaddingCharacter = sequencePaddingCharacter;
    }

    public Long getSequenceCurValue() {
        return sequenceCurValue;
    }

    public void setSequenceCurValue(Long sequenceCurValue) {
        this.sequenceCurValue = sequenceCurValue;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public Boolean getResetbyMonth() {
        return resetbyMonth;
    }

    public void setResetbyMonth(Boolean resetbyMonth) {
        this.resetbyMonth = resetbyMonth;
    }

    public Boolean getResetbyYear() {
        return resetbyYear;
    }

    public void setResetbyYear(Boolean resetbyYear) {
        this.resetbyYear = resetbyYear;
    }

    public Long getSequenceIncrement() {
        return sequenceIncrement;
    }

    public void setSequenceIncrement(Long sequenceIncrement) {
        this.sequenceIncrement = sequenceIncrement;
    }

    public Long getSequenceMinValue() {
        return sequenceMinValue;
    }

    public void setSequenceMinValue(Long sequenceMinValue) {
        this.sequenceMinValue = sequenceMinValue;
    }

    public Long getSequenceMaxValue() {
        return sequenceMaxValue;
    }

    public void setSequenceMaxValue(Long sequenceMaxValue) {
        this.sequenceMaxValue = sequenceMaxValue;
    }

    public Boolean getSequenceCycle() {
        return sequenceCycle;
    }

    public void setSequenceCycle(Boolean sequenceCycle) {
        this.sequenceCycle = sequenceCycle;
    }
}
