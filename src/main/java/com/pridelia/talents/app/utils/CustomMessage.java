package com.pridelia.talents.app.utils;

/**
 * The body that the endpoints answer with: a message, and whether it tells of an error.
 */
public class CustomMessage {
	private String message;
	private boolean error;

	public CustomMessage() {
	}

	public CustomMessage(String message, boolean error) {
		this.message = message;
		this.error = error;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}
}
