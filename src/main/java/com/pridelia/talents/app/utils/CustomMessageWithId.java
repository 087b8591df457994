/*
 * CustomMessage extended with an identifier that is always kept as a String, whether a Long or a
 * String is supplied.
 */
package com.pridelia.talents.app.utils;

public class CustomMessageWithId extends CustomMessage {
    private String id;

    public void setId(Long id) {
        this.id = id.toString();
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return  id;
    }

    public CustomMessageWithId(){}

    /**
     * A null Long id stays null instead of becoming the text "null".
     */
    public CustomMessageWithId(String message, boolean error, Long id) {
        super(message, error);
        this.id = id != null ? id.toString() : null;
    }

    public CustomMessageWithId(String message, boolean error, String id) {
        super(message, error);
        this.id = id;
    }
}
