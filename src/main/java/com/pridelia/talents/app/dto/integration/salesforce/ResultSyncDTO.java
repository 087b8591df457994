/*
 * Pairs a message with a list of ListResultSyncDTO entries, and the getters hand back exactly what
 * was last stored.
 */
package com.pridelia.talents.app.dto.integration.salesforce;

import java.util.List;

public class ResultSyncDTO {
    
    private String message;

    private List<ListResultSyncDTO> listResults;

    public ResultSyncDTO() {
    }

    /**
     * Stores the list reference as given, not a copy, so later changes to that list show through
     * getListResults.
     */
    public ResultSyncDTO(String message, List<ListResultSyncDTO> listResults) {
        this.message = message;
        this.listResults = listResults;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ListResultSyncDTO> getListResults() {
        return this.listResults;
    }

    public void setListResults(List<ListResultSyncDTO> listResults) {
        this.listResults = listResults;
    }

}
