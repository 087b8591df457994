/*
 * Declares two RabbitMQ queue beans, "notifFYI" and "notifAction", that the scheduled jobs publish
 * to.
 */
package com.pridelia.talents.app.config;

import org.springframework.amqp.core.Queue;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class RabbitConfig {
    /**
     * The bean name and the queue name are the same string.
     */
    @Bean(name = "notifFYI")
    public Queue NotifFYI() {
        return new Queue("notifFYI");
    }
    @Bean(name = "notifAction")
    public Queue NotifAction() {
        return new Queue("notifAction");
    }
    
}
