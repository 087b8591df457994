/*
 * Calls an external HTTP API synchronously through a one-off WebClient and returns the JSON
 * response decoded as a map. The caller supplies the method, URL, optional auth token and type,
 * headers, query parameters and body. Error responses are not thrown back; their decoded body is
 * returned nested under a "message" key.
 */
package com.pridelia.talents.app.config;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.util.MultiValueMap;
import org.springframework.web.reactive.function.BodyInserters;
import org.springframework.web.reactive.function.client.WebClient;
import org.springframework.web.reactive.function.client.WebClientResponseException;
import org.springframework.web.util.UriComponentsBuilder;

import reactor.core.publisher.Mono;

public class ExternalAPIConfig {

	private static final Logger logger = LogManager.getLogger(ExternalAPIConfig.class);

	public static final String AUTH_BEARER = "bearer";
	public static final String AUTH_BASIC = "basic";

	public static Map<String, Object> callExternalAPI(String logId, HttpMethod method, Boolean isFormData,
			Object body, String url, String authToken, String authType, MultiValueMap<String, String> headers,
			MultiValueMap<String, String> params) {
		String opsId = "[callExternalAPI] ";

		logger.info(logId + opsId + "Begin call api : " + url);
		logger.info(logId + opsId + "Method Used : " + method);
		logger.info(logId + opsId + "Auth Used : " + authType);

		// generate webclient builder
		WebClient.Builder webClientBuilder = WebClient.builder();
		// Only the exact string "basic" chooses Basic; any other type, including null, sends the
		// token as Bearer. No Authorization header is added when the token is null.
		if (ExternalAPIConfig.AUTH_BASIC.equals(authType)) {
			if (authToken != null) {
				webClientBuilder.defaultHeader(HttpHeaders.AUTHORIZATION, "Basic " + authToken);
			}
		} else {
			if (authToken != null) {
				webClientBuilder.defaultHeader(HttpHeaders.AUTHORIZATION, "Bearer " + authToken);
			}
		}

		// generate request uri
		UriComponentsBuilder uriBuilder = UriComponentsBuilder.fromUriString(url);
		// Each value becomes its own query parameter, so a key with values [1, 2] yields
		// "?key=1&key=2".
		if (params != null) {
			for (Entry<String, List<String>> e : params.entrySet()) {
				final String key = e.getKey();
				final List<String> values = e.getValue();
				for (final String v : values) {
					uriBuilder.queryParam(key, v);
				}
			}
		}

		URI uri = uriBuilder.build().toUri();

		final WebClient.RequestBodySpec request = webClientBuilder.build().method(method).uri(uri);
		int count = 0;
		// set header's
		for (String headerName : headers.keySet()) {
			count++;
			request.header(headerName, headers.getFirst(headerName));
		}

		// A body is attached only for POST; other methods are sent without one even if a body is
		// given.
		if (method == HttpMethod.POST) {
			if (isFormData != null && isFormData) {
				request.header(HttpHeaders.CONTENT_TYPE, MediaType.APPLICATION_FORM_URLENCODED_VALUE);
				// Form mode requires the body to be a MultiValueMap of strings, or the cast fails.
				request.body(BodyInserters.fromFormData((MultiValueMap<String, String>) body));
			} else {
				request.header(HttpHeaders.CONTENT_TYPE, MediaType.APPLICATION_JSON_VALUE);
				if (body == null) {
					// A null JSON body is sent as an empty object.
					body = "{}";
				}
				request.syncBody(body);
			}
		}

		Mono<Map> responseEntity = request.retrieve().bodyToMono(Map.class);
		try {
			// Blocks the calling thread until the response arrives; an empty response body yields
			// null.
			Map<String, Object> responseBody = (Map<String, Object>) responseEntity.block();
			logger.info(logId + opsId + "Response Body : " + (responseBody == null ? "null" : responseBody.toString()));
			return responseBody;
		} catch (WebClientResponseException e) {
			final HttpStatus statusCode = e.getStatusCode();

			Map<String, Object> responseBody = Collections.emptyMap();

			logger.info(logId + opsId + "Response Status : " + statusCode);

			try {
				// If the error body is not valid JSON, the empty map set above is kept.
				responseBody = (Map<String, Object>) new ObjectMapper().readValue(
						e.getResponseBodyAsString(), Map.class);
				logger.info(logId + opsId + "Response Body : " + (responseBody == null ? "null" : responseBody.toString()));
			} catch (IOException ex) {
				ex.printStackTrace();
			}

			// For example, a 404 with body {"error":"x"} returns {"message":{"error":"x"}}.
			return Collections.singletonMap("message", responseBody);
		}
	}
}
