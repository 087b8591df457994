/*
 * Parameter view: a key and value under a group key, with a description and active and locked
 * flags, plus AdminProj's id and modified date.
 */
package com.pridelia.talents.app.projection.general.talentsparameter;

import com.pridelia.talents.app.projection.general.AdminProj;

public interface TalentsParameterProj extends AdminProj{

    String getGroupKey();
    String getKey();
    String getValue();
    String getDescription();    
    Boolean getActiveFlag();
    Boolean getTalentsLocked();
       

}
