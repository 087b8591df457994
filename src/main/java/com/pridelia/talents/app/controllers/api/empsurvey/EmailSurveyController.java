/*
 * Two survey mail endpoints. The POST publishes a start-survey event to the notifFYI queue through
 * RabbitTemplate, and the GET returns the email rows listed by EmailSurveyService.
 */
package com.pridelia.talents.app.controllers.api.empsurvey;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.services.WorkflowService;
import com.pridelia.talents.app.services.empsurvey.EmailSurveyService;

import java.util.HashMap;
import java.util.List;

import org.springframework.amqp.AmqpException;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class EmailSurveyController
{	
	@Autowired JdbcTemplate jdbcTemplate;
	@Autowired RabbitTemplate template;
	@Autowired EmailSurveyService emailSurveyService;
	@Autowired UserRepository userRepository;
	@Autowired WorkflowService workflowService;
	
	@Transactional
	@RequestMapping(value = "/empsurvey/sendmail", method = RequestMethod.POST)
	public void sendMail() 
	{
		// registerSynchronization needs active transaction synchronization, which @Transactional
		// supplies when the call goes through the Spring proxy. The send is deferred to
		// afterCommit, so a rolled-back transaction publishes nothing.
		TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
            @Override
            public void afterCommit() {
                try {
                    // The payload is a fixed JSON string with no per-request data, so every call
                    // sends the same event.
                    template.convertAndSend("notifFYI", "{\"event\":\"NOTIF_START_SURVEY\"}");
                } catch (AmqpException e) {
                    // The AmqpException is only printed, so the request still ends normally when
                    // publishing fails.
                    e.printStackTrace();
                }
            }
        });
	}
	
	@RequestMapping(value="/empsurvey/sendmail/email", method=RequestMethod.GET)
	public ResponseEntity<?> getPersonalInfoYear(OAuth2Authentication authentication)
	{
		// Returns whatever rows getAllEmail yields, always with 200; the authentication argument
		// is not read.
		List<HashMap<String, Object>> res = emailSurveyService.getAllEmail();
		
		return new ResponseEntity(res, HttpStatus.OK);
	}
}
