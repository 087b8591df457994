/*
 * Group-authority view: id and modified date from AdminProj, plus a group id and an authority
 * string.
 */
package com.pridelia.talents.app.projection.general.groupauthorities;

import com.pridelia.talents.app.projection.general.AdminProj;

public interface GroupAuthoritiesBaseProj extends AdminProj{
    
    Long getGroupId();

    String getAuthority();
   
}
