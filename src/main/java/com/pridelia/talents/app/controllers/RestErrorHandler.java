/*
 * Maps exceptions thrown by controllers to JSON CustomMessage bodies with the error flag set. Data
 * access, constraint, illegal argument and data integrity failures become 400 responses with a
 * fixed or derived message, and custom exceptions become 400 with their own message. Anything else
 * becomes 500 with a generic message. Handlers that go through handleExceptionInternal also get
 * their stack trace printed.
 */
package com.pridelia.talents.app.controllers;

import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.utils.CustomMessage;

import org.hibernate.exception.ConstraintViolationException;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.dao.InvalidDataAccessApiUsageException;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.lang.Nullable;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.servlet.mvc.method.annotation.ResponseEntityExceptionHandler;

@ControllerAdvice
public class RestErrorHandler extends ResponseEntityExceptionHandler {

	/**
	 * Shared exit for the inherited Spring MVC handlers and the three handlers below, so each of
	 * them prints the stack trace before the response is built.
	 */
	@Override
	protected ResponseEntity<Object> handleExceptionInternal(Exception ex, @Nullable Object body, HttpHeaders headers,
			HttpStatus status, WebRequest request) {
		ex.printStackTrace();
		return super.handleExceptionInternal(ex, body, headers, status, request);
	}

	/**
	 * DataIntegrityViolationException is also a DataAccessException, but Spring picks the closest
	 * matching handler, so that exception goes to the dedicated handler further down.
	 */
	@ExceptionHandler({ InvalidDataAccessApiUsageException.class, DataAccessException.class })
	protected ResponseEntity<Object> handleConflict(final RuntimeException ex, final WebRequest request) {
        CustomMessage cm = new CustomMessage();
        cm.setMessage("Conflict Exception");
        cm.setError(true);
        return handleExceptionInternal(ex, cm, new HttpHeaders(), HttpStatus.BAD_REQUEST, request);
	}

	/**
	 * This is Hibernate's ConstraintViolationException, not the bean validation class of the same
	 * name.
	 */
	@ExceptionHandler({ ConstraintViolationException.class, IllegalArgumentException.class })
	public ResponseEntity<Object> handleBadRequest(final RuntimeException ex, final WebRequest request) {
        CustomMessage cm = new CustomMessage();
        cm.setMessage("Constraint/Illegal Exception");
        cm.setError(true);
		return handleExceptionInternal(ex, cm, new HttpHeaders(), HttpStatus.BAD_REQUEST, request);
	}

	@ExceptionHandler({ DataIntegrityViolationException.class })
	public ResponseEntity<Object> handleBadRequest(final DataIntegrityViolationException ex,
			final WebRequest request) {
		String bodyOfResponse = "";

		// Picks the message by the exact class name of the direct cause, so subclasses of these
		// causes fall through to the default branch.
		switch (ex.getCause().getClass().getName()) {
		case "org.hibernate.exception.ConstraintViolationException":
			bodyOfResponse = "Constraint Violation";
			break;
		case "org.hibernate.PropertyValueException":
			bodyOfResponse = "Null Constraint-Property Exception";
			break;
		case "org.hibernate.exception.DataException":
			bodyOfResponse = "SQL Statement Error";
			break;
		default:
			// Uses the deepest cause's own message, for example the driver's SQL error text.
			bodyOfResponse = ex.getRootCause().getMessage();
			break;
		}

		CustomMessage cm = new CustomMessage();
		cm.setMessage(bodyOfResponse);
		cm.setError(true);
		return handleExceptionInternal(ex, cm, new HttpHeaders(), HttpStatus.BAD_REQUEST, request);
	}

	/**
	 * Returns the exception's own message unchanged with status 400.
	 */
	@ExceptionHandler(value = CustomGenericException.class)
	@ResponseStatus(HttpStatus.BAD_REQUEST)
	@ResponseBody
	public CustomMessage customException(RuntimeException ex) {
		CustomMessage cm = new CustomMessage();
		cm.setMessage(ex.getMessage());
		cm.setError(true);
		return cm;
	}

	/**
	 * Catch-all for exceptions that no more specific handler matches, hiding the details behind a
	 * fixed message.
	 */
	@ExceptionHandler(value = Exception.class)
	@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
	@ResponseBody
	public CustomMessage customExceptionGeneral(Exception ex) {
		ex.printStackTrace();
		CustomMessage cm = new CustomMessage();
		cm.setMessage("Something went wrong. Please Contact Admin.");
		cm.setError(true);
		return cm;
	}
}
