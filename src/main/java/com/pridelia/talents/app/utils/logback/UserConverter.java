/*
 * Supplies the Spring Security user name of the logging thread for log lines.
 */
package com.pridelia.talents.app.utils.logback;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

import ch.qos.logback.classic.pattern.ClassicConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;

/**
 * %user of PatterLayoutWUser: the name of the signed-in user, or nothing.
 */
public class UserConverter extends ClassicConverter {

	@Override
	public String convert(ILoggingEvent event) {
		// The context is read on the thread that logs, so events from threads without
		// authentication print an empty string.
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
		return authentication == null ? "" : authentication.getName();
	}
}
