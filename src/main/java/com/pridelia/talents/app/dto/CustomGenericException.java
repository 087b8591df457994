package com.pridelia.talents.app.dto;

/**
 * A refusal whose message goes back to the caller (RestErrorHandler answers it with 400).
 */
public class CustomGenericException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public CustomGenericException(String message) {
		super(message);
	}
}
