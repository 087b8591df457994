package com.pridelia.talents.app.dto.admin;

import java.util.Date;

/**
 * Upsert payload for an EPP record. attachmentFile and lastAttachmentFile are separate strings,
 * each set on its own. This class never copies one into the other.
 */
public class EPPForUpsertDTO extends TalentsSettingUpsertDTO {

    private String name;
    private String attachmentFile;
    private Boolean statusEpp;
    /**
     * No check that startDateEpp comes before endDateEpp. Both Date objects are stored and
     * returned by reference, not copied.
     */
    private Date startDateEpp;
    private Date endDateEpp;

    private String lastAttachmentFile;

    /**
     * @return String return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return String return the attachmentFile
     */
    public String getAttachmentFile() {
        return attachmentFile;
    }

    /**
     * @param attachmentFile the attachmentFile to set
     */
    public void setAttachmentFile(String attachmentFile) {
        this.attachmentFile = attachmentFile;
    }

    /**
     * @return Boolean return the statusEpp
     */
    public Boolean getStatusEpp() {
        return statusEpp;
    }

    /**
     * @param statusEpp the statusEpp to set
     */
    public void setStatusEpp(Boolean statusEpp) {
        this.statusEpp = statusEpp;
    }

    /**
     * @return Date return the startDateEpp
     */
    public Date getStartDateEpp() {
        return startDateEpp;
    }

    /**
     * @param startDateEpp the startDateEpp to set
     */
    public void setStartDateEpp(Date startDateEpp) {
        this.startDateEpp = startDateEpp;
    }

    /**
     * @return Date return the endDateEpp
     */
    public Date getEndDateEpp() {
        return endDateEpp;
    }

    /**
     * @param endDateEpp the endDateEpp to set
     */
    public void setEndDateEpp(Date endDateEpp) {
        this.endDateEpp = endDateEpp;
    }

    /**
     * @return String return the lastAttachmentFile
     */
    public String getLastAttachmentFile() {
        return lastAttachmentFile;
    }

    /**
     * @param lastAttachmentFile the lastAttachmentFile to set
     */
    public void setLastAttachmentFile(String lastAttachmentFile) {
        this.lastAttachmentFile = lastAttachmentFile;
    }
    
}
