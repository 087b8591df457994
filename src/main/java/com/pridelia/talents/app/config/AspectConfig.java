package com.pridelia.talents.app.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;

/**
 * Configuration class to register, and activate aspectj configurations
 */
@Configuration
@EnableAspectJAutoProxy
public class AspectConfig {

    public AspectConfig() {
    	
    }
}
