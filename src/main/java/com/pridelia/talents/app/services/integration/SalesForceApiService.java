/*
 * Calls an external Salesforce sync endpoint over GET to sync loan data and turns the JSON map it
 * returns into a SyncSalesForceResultDTO. doSyncLoanSalesForce reads the configured URL and
 * credential through getToken and getHeaderParams, adds the loan date filters from the DTO as
 * query parameters, and hands everything to ExternalAPIConfig.callExternalAPI with the "basic"
 * scheme. The response's hasErrors flag picks status "200" or "400", and any exception during the
 * call is also reported as a "400" result instead of being rethrown.
 */
package com.pridelia.talents.app.services.integration;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pridelia.talents.app.config.ExternalAPIConfig;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.integration.salesforce.SalesForceLoanSyncDTO;
import com.pridelia.talents.app.dto.loan.SyncSalesForceResultDTO;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.env.Environment;
import org.springframework.http.HttpMethod;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@Service
public class SalesForceApiService {

  @Autowired
  private Environment env;

  /**
   * Base endpoint for the sync call, injected from the external.api.salesforce.url property;
   * doSyncLoanSalesForce fails fast when it resolves to null.
   */
  @Value("${external.api.salesforce.url}")
  private String EXTERNAL_API_SALESFORCE_URL;

  /**
   * Credential value from configuration that getToken hands out unchanged as the "token" entry.
   */
  @Value("${external.api.basic.auth}")
  private String EXTERNAL_API_BASIC_AUTH;

  private static final Logger log = LogManager.getLogger(SalesForceApiService.class);

  @Transactional
  public Map<String, Object> getToken(String logIdentifier) {
    log.info(logIdentifier + "getToken triggered ");
    Map<String, Object> responseMaps = new HashMap<String, Object>();
    responseMaps.put("token", EXTERNAL_API_BASIC_AUTH);
    return responseMaps;
  }

  @Transactional
  private MultiValueMap<String, String> getHeaderParams(String logIdentifier, String module,
                                                        Map<String, Object> token) {
    log.info(logIdentifier + "getHeaderParams triggered ");
    MultiValueMap<String, String> headerParams = new LinkedMultiValueMap<>();
    headerParams.add("content-type", "application/json");

    return headerParams;
  }

  @Transactional
  public SyncSalesForceResultDTO doSyncLoanSalesForce(String logIdentifier, SalesForceLoanSyncDTO queryParamData) throws JsonProcessingException {
    log.info(logIdentifier + "submitLoanEmployeeData triggered ");
    SyncSalesForceResultDTO responseMap = new SyncSalesForceResultDTO();
    Map<String, Object> response = new HashMap<>();

    String url = EXTERNAL_API_SALESFORCE_URL;
    log.info(logIdentifier + "api used : " + url);
    if (url == null) {
      throw new CustomGenericException("Error url null");
    }

    // Kept null because the request is a GET, so all inputs travel in the query string.
    Object requestBody = null;

    Map<String, Object> tokenResponse = getToken(logIdentifier);
    // Reads the credential defensively, so a missing "token" entry passes a null auth value on
    // rather than throwing.
    String authToken = tokenResponse.get("token") == null ? null : tokenResponse.get("token").toString();
    MultiValueMap<String, String> headerParams = getHeaderParams(logIdentifier, "", null);
    MultiValueMap<String, String> queryParam = new LinkedMultiValueMap<>();
    queryParam.add("syncObject", "LOAN");
    queryParam.add("dateFrom", queryParamData.getDateFrom());
    queryParam.add("dateTo", queryParamData.getDateTo());
    queryParam.add("requestDate", queryParamData.getRequestDate());
    queryParam.add("paymentDate", queryParamData.getPaymentDate());

    try {
      log.info(logIdentifier + "try to call external api");
      response = ExternalAPIConfig.callExternalAPI(logIdentifier, HttpMethod.GET, false, requestBody, url, authToken, "basic", headerParams, queryParam);

      log.info(logIdentifier + "success to call external api");
      log.info("Response From API : " + (response == null ? "null" : response.toString()));

      ObjectMapper objectMapper = new ObjectMapper();
      // Success needs hasErrors present and equal to "false" ignoring case: "FALSE" succeeds,
      // while a missing flag or "true" falls to the 400 branch. On success the results are
      // serialized back to a JSON string.
      if (response != null && response.get("hasErrors") != null && response.get("hasErrors").toString().equalsIgnoreCase("false")) {
        responseMap.setMessage(response.get("results") != null ? objectMapper.writeValueAsString(response.get("results")) : null);
        responseMap.setStatus("200");
        responseMap.setSuccess(true);

        log.info("Success to Trigger API External. Please check log in external api for further log");
      }
      else {
        // The failure branch stores results through toString, not JSON serialization, so the
        // message text format differs from the success branch.
        responseMap.setMessage(response.get("results") != null ? response.get("results").toString() : null);
        responseMap.setStatus("400");
        responseMap.setSuccess(false);

        log.info(response.get("results") != null ? objectMapper.writeValueAsString(response.get("results")) : null);
      }

    }
    catch (Exception ex) {
      responseMap.setMessage(ex.getMessage());
      responseMap.setStatus("400");
      responseMap.setSuccess(false);

      log.info(ex.getMessage());
      ex.printStackTrace();
    }
    return responseMap;
  }
}
