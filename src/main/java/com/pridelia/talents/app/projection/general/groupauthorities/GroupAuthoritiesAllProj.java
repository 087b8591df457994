/*
 * Extends the base group-authority view with the associated list of TalentsParameter entities.
 */
package com.pridelia.talents.app.projection.general.groupauthorities;

import com.pridelia.talents.app.model.TalentsParameter;

import java.util.List;

public interface GroupAuthoritiesAllProj extends  GroupAuthoritiesBaseProj{

    
    List<TalentsParameter> getTalentsParameter();
   

}
