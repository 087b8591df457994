/*
 * Sends a plain-text email with the given subject and body to every address in the array through
 * the configured JavaMailSender.
 */
package com.pridelia.talents.app.services;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.stereotype.Service;

@Service
public class EmailSenderService {
	
	@Autowired
	private JavaMailSender javaMailSender;
	
	public void sendEmail(String subject, String body,String[] recepients) {
		
		SimpleMailMessage messageNotificationEmail = new SimpleMailMessage();
		messageNotificationEmail.setTo(recepients);
		messageNotificationEmail.setSubject(subject);
		messageNotificationEmail.setText(body);
		
		// Nothing here catches a MailException from send, so it reaches the caller.
		javaMailSender.send(messageNotificationEmail);
	}

}
