/*
 * Configuration class that turns on Spring's @Scheduled task processing.
 */
package com.pridelia.talents.app.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;

@EnableScheduling
@Configuration
public class SchedulerConfig {
    public SchedulerConfig() {

    }
    
}
