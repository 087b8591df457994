/*
 * Posts loan employee data to the configured Estar endpoint and turns whatever map comes back into
 * a response DTO that always carries an error code. submitLoanEmployeeData checks the base URL,
 * joins it with the configured path, takes the basic-auth value from getToken and an accept-JSON
 * header, and hands all of them to ExternalAPIConfig.callExternalAPI. The returned map then goes
 * to toResponse. toResponse picks the result node by the shape of its key, binds it with a lenient
 * ObjectMapper, and falls back to code "99".
 */
package com.pridelia.talents.app.services.integration;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pridelia.talents.app.config.ExternalAPIConfig;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.integration.estar.EstarResponseSubmitLoanEmployeeDataDTO;
import com.pridelia.talents.app.dto.integration.estar.EstarSubmitLoanEmployeeDataDTO;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpMethod;
import org.springframework.stereotype.Service;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@Service
public class EstarApiService {

  public static final String ERROR_CODE_SUCCESS = "00";
  public static final String ERROR_CODE_NO_RESPONSE = "99";

  /**
   * There is no default here, so an unset property leaves null, which submitLoanEmployeeData
   * rejects before calling out.
   */
  @Value("${external.api.estar.url:#{null}}")
  private String EXTERNAL_API_ESTAR_URL;

  @Value("${external.api.estar.submit-loan-employee-data.path:/SubmitLoanEmployeeData}")
  private String EXTERNAL_API_ESTAR_SUBMIT_LOAN_PATH;

  /**
   * Falls back to the shared external.api.basic.auth, then to null; a null value is passed on as
   * the token.
   */
  @Value("${external.api.estar.basic.auth:${external.api.basic.auth:#{null}}}")
  private String EXTERNAL_API_ESTAR_BASIC_AUTH;

  private static final Logger log = LogManager.getLogger(EstarApiService.class);

  /**
   * Unknown properties are ignored and names are matched regardless of case, so keys such as
   * "ErrorCode" or "errorcode" still bind.
   */
  private final ObjectMapper objectMapper = new ObjectMapper()
      .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
      .configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);

  public Map<String, Object> getToken(String logIdentifier) {
    log.info(logIdentifier + "getToken triggered ");
    Map<String, Object> responseMaps = new HashMap<String, Object>();
    responseMaps.put("token", EXTERNAL_API_ESTAR_BASIC_AUTH);
    return responseMaps;
  }

  private MultiValueMap<String, String> getHeaderParams(String logIdentifier) {
    log.info(logIdentifier + "getHeaderParams triggered ");
    MultiValueMap<String, String> headerParams = new LinkedMultiValueMap<>();
    headerParams.add("accept", "application/json");
    return headerParams;
  }

  /*
   * Sends the employee data of approved loans to Estar. The result carries Estar's
   * error code ("00" = success) and message.
   */
  public EstarResponseSubmitLoanEmployeeDataDTO submitLoanEmployeeData(String logIdentifier, EstarSubmitLoanEmployeeDataDTO requestBody) {
    log.info(logIdentifier + "submitLoanEmployeeData triggered ");

    // A blank or whitespace-only URL throws before any request is built.
    if (EXTERNAL_API_ESTAR_URL == null || EXTERNAL_API_ESTAR_URL.trim().equals("")) {
      throw new CustomGenericException("Error url null");
    }
    String url = joinUrl(EXTERNAL_API_ESTAR_URL.trim(), EXTERNAL_API_ESTAR_SUBMIT_LOAN_PATH);
    log.info(logIdentifier + "api used : " + url);

    Map<String, Object> tokenResponse = getToken(logIdentifier);
    // toString is called only when a value is present, so a missing auth setting passes null
    // rather than the text "null".
    String authToken = tokenResponse.get("token") == null ? null : tokenResponse.get("token").toString();

    log.info(logIdentifier + "try to call external api");
    Map<String, Object> response = ExternalAPIConfig.callExternalAPI(logIdentifier, HttpMethod.POST, false, requestBody, url,
        authToken, ExternalAPIConfig.AUTH_BASIC, getHeaderParams(logIdentifier), null);
    log.info(logIdentifier + "Response From API : " + (response == null ? "null" : response.toString()));

    return toResponse(response);
  }

  private EstarResponseSubmitLoanEmployeeDataDTO toResponse(Map<String, Object> response) {
    EstarResponseSubmitLoanEmployeeDataDTO result = new EstarResponseSubmitLoanEmployeeDataDTO();
    Object resultNode = null;
    if (response != null) {
      for (Map.Entry<String, Object> entry : response.entrySet()) {
        String key = entry.getKey() == null ? "" : entry.getKey().toLowerCase();
        // Matches wrapper keys such as "SubmitLoanEmployeeDataResult" in any case. The first match
        // in the map's iteration order wins.
        if (key.startsWith("submitloanemployee") && key.endsWith("result")) {
          resultNode = entry.getValue();
          break;
        }
      }
      // With no wrapper key, the top-level map itself is taken as the result when it carries
      // errorCode or messageResponse.
      if (resultNode == null && (containsKeyIgnoreCase(response, "errorCode") || containsKeyIgnoreCase(response, "messageResponse"))) {
        resultNode = response;
      }
    }

    EstarResponseSubmitLoanEmployeeDataDTO.SubmitLoanEmployeeResult submitResult = null;
    // A non-map node, such as a plain string, is not converted and falls through to the "99"
    // fallback.
    if (resultNode instanceof Map) {
      submitResult = objectMapper.convertValue(resultNode, EstarResponseSubmitLoanEmployeeDataDTO.SubmitLoanEmployeeResult.class);
    }
    if (submitResult == null) {
      // The message is the raw response text, so the caller still sees what came back.
      submitResult = new EstarResponseSubmitLoanEmployeeDataDTO.SubmitLoanEmployeeResult(ERROR_CODE_NO_RESPONSE,
          response == null ? "No response from Estar" : response.toString());
    }
    // A bound node without an errorCode also counts as no response, so callers never get a null
    // code.
    if (submitResult.getErrorCode() == null) {
      submitResult.setErrorCode(ERROR_CODE_NO_RESPONSE);
    }
    result.setSubmitLoanEmployeeResult(submitResult);
    return result;
  }

  private static boolean containsKeyIgnoreCase(Map<String, Object> map, String key) {
    for (String k : map.keySet()) {
      if (k != null && k.equalsIgnoreCase(key)) {
        return true;
      }
    }
    return false;
  }

  private static String joinUrl(String base, String path) {
    if (path == null || path.trim().equals("")) {
      return base;
    }
    // Base "x/" with path "/p" gives "x/p" rather than "x//p"; base "x" with path "p" gives "x/p".
    if (base.endsWith("/") && path.startsWith("/")) {
      return base + path.substring(1);
    }
    if (!base.endsWith("/") && !path.startsWith("/")) {
      return base + "/" + path;
    }
    return base + path;
  }
}
