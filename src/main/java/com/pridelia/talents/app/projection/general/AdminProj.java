/*
 * Base view exposing only an entity's id and its last-modified date.
 */
package com.pridelia.talents.app.projection.general;

import java.util.Date;

public interface AdminProj {

    Long getId();
    Date getModifiedDate();    

}
