/*
 * Registers "user" as a pattern word handled by UserConverter when this layout class loads.
 */
package com.pridelia.talents.app.utils.logback;

import ch.qos.logback.classic.PatternLayout;

public class PatterLayoutWUser extends PatternLayout {

    static {
        defaultConverterMap.put("user", UserConverter.class.getName());
    }
}
