/*
 * Registers a Spring service that holds a class logger and an injected JdbcTemplate and declares
 * no methods of its own.
 */
package com.pridelia.talents.app.services.empsurvey;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class SurveyDetailCommentService {
    private final Logger LOG = LoggerFactory.getLogger(SurveyDetailCommentService.class);
    @Autowired
    private JdbcTemplate jdbcTemplate;
}
