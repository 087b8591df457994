/*
 * Exposes REST endpoints under "api" for human asset value (HAV) header records, their detail rows
 * and figures read from them: performance result, average PA, quadrant score and quadrant type.
 * Every handler hands the work to HumanAssetValueService. Create and update follow a fixed order:
 * validate the body, resolve the caller's employee number through the inherited _user, map the
 * body to an entity with a create/update flag, then save. Deletes parse an id from the body and
 * reply with a success or failure message depending on the boolean the service returns.
 */
package com.pridelia.talents.app.controllers.api.idp;

import com.pridelia.talents.app.controllers.api.training.LearnUtils;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.PerformanceDTO;
import com.pridelia.talents.app.dto.idp.HAVDTO;
import com.pridelia.talents.app.model.HumanAssetValueDetailEntity;
import com.pridelia.talents.app.model.HumanAssetValueEntity;
import com.pridelia.talents.app.services.idp.HumanAssetValueService;
import com.pridelia.talents.app.utils.CustomMessageWithId;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class HumanAssetValueController extends LearnUtils {

    /**
     * Used only by the two delete handlers, to log the message of an exception raised while
     * parsing or deleting.
     */
    private final Logger LOG = LoggerFactory.getLogger(HumanAssetValueController.class);

    /**
     * Sole collaborator: all lookups, validation, mapping and persistence go through this service,
     * and the controller keeps no other state.
     */
    @Autowired
    private HumanAssetValueService havSvc;

    @RequestMapping(value = "/idp/hav", method = RequestMethod.GET)
    public ResponseEntity<?> listHumanAssetValue(OAuth2Authentication authentication,
                                                 @RequestParam(value = "filterValue", required = false, defaultValue = "") String filterValue) {

        // filterValue defaults to an empty string when the query parameter is absent, so the
        // service receives "" rather than null.
        List<HashMap<String, Object>> res = havSvc.getHumanAssetValueList(filterValue);
        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/gethav/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> listHumanAssetValueById(OAuth2Authentication authentication,
                                                     @PathVariable("id") Long id) {

        List<HashMap<String, Object>> res = havSvc.getHumanAssetValueById(id);
        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/havdtl/{havid}", method = RequestMethod.GET)
    public ResponseEntity<?> listHumanAssetValueDetailByHAVId(OAuth2Authentication authentication,
                                                              @PathVariable("havid") Long havid) {

        // havid is a header id, and the result is the list of detail rows under that header.
        List<HAVDTO> res = havSvc.getHumanAssetValueDetailListByHavId(havid);
        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/gethavdtl/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> listHumanAssetValueDetailById(OAuth2Authentication authentication,
                                                           @PathVariable("id") Long id) {

        HAVDTO res = havSvc.getHumanAssetValueDetailById(id);
        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/havcompetency/{havdid}", method = RequestMethod.GET)
    public ResponseEntity<?> listHumanAssetValueCompetencyByHAVId(OAuth2Authentication authentication,
            @PathVariable("havdid") Long havdid) {
        // The path variable identifies a single detail row, not a header, and its competency
        // details are returned as they come.
        List<HAVDTO> havDetailCompetencyDetails = havSvc.getHAVDetailCompetencyDetails(havdid);
        return new ResponseEntity<>(havDetailCompetencyDetails, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/hav/performanceappraisal/{havid}", method = RequestMethod.GET)
    public ResponseEntity<?>listPerformancesAppraisalByEmployeeNo(OAuth2Authentication authentication,
                                                       @PathVariable("havid") Long havid) {

        // The lookup is keyed by the HAV id from the path, not by an employee number, and that id
        // is passed straight to the service.
        List<PerformanceDTO> res = havSvc.getPerformancesAppraisalByEmployeeNo(havid);
        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/creathav", method = RequestMethod.POST)
    public ResponseEntity<?> createHumanAssetValue(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws FileNotFoundException, IOException {

        String usr = "0000";
        boolean res = false;

        // Validation returns a full response. Any status other than 200 goes back to the caller
        // unchanged, so the service sets the error body and status, and nothing is mapped or
        // saved.
        ResponseEntity<?> validHumanAssetValueData = havSvc.isValidHumanAssetValueData(body);
        if (validHumanAssetValueData.getStatusCodeValue() != HttpStatus.OK.value()) {
            return validHumanAssetValueData;
        }
        //** get username paratemer
        List<HashMap<String, Object>> _u = _user(authentication);
        // If the user lookup returns no rows, usr stays "0000". Otherwise only the first row's
        // employee_no is used.
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }

        // The false flag marks a create for both the mapper and saveAndAddDetail. The update
        // handler calls the same pair with true.
        HumanAssetValueEntity ent = havSvc.mapToHAVEntity(body, usr, false);
        res = havSvc.saveAndAddDetail(ent, false);
        // On success the mapped entity itself is the response body. Otherwise the result of _m
        // with "Create Failed." is returned.
        return (res) ? new ResponseEntity<>(ent, HttpStatus.OK) : _m("Create Failed.");
    }

    @RequestMapping(value = "/idp/updhav", method = RequestMethod.POST)
    public ResponseEntity<?> updateHumanAssetValue(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws FileNotFoundException, IOException {

        String usr = "0000";
        boolean res = false;


        ResponseEntity<?> validHumanAssetValueData = havSvc.isValidHumanAssetValueData(body);
        if (validHumanAssetValueData.getStatusCodeValue() != HttpStatus.OK.value()) {
            return validHumanAssetValueData;
        }
        //** get username paratemer
        List<HashMap<String, Object>> _u = _user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }

        // The true flag selects the update path in both mapping and saving. The body passes the
        // same validation as a create.
        HumanAssetValueEntity ent = havSvc.mapToHAVEntity(body, usr, true);
        res = havSvc.saveAndAddDetail(ent, true);
        return (res) ? new ResponseEntity<>(ent, HttpStatus.OK) : _m("Update Failed.");
    }

    @RequestMapping(value = "/idp/hav/updhavresult", method = RequestMethod.POST)
    public ResponseEntity<?> updateHumanAssetValueResult(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) {

        String usr = "0000";

        // The id must be present, non-null and non-empty as text. For example, {"id": ""} and
        // {"id": null} both fall through to the "Id is Required." branch.
        if (body.containsKey("id") && body.get("id") != null && !String.valueOf(body.get("id")).equalsIgnoreCase("")) {
            //** get username paratemer
            List<HashMap<String, Object>> _u = _user(authentication);
            if (_u.size() > 0) {
                usr = _u.get(0).get("employee_no").toString();
            }

            // The result mapper is used instead of mapToHAVEntity, and the body gets no validation
            // here beyond the id check.
            HumanAssetValueEntity ent = havSvc.mapToHAVEntityResult(body, usr);
            
            // Any exception from the save is printed and rethrown as CustomGenericException with a
            // generic message, so the caller never sees the original cause.
            try{
                    havSvc.saveHumanAssetValue(ent, true); 
                    return new ResponseEntity<>(new CustomMessageWithId("Update HAV Result successfully", false, ent.getId()), HttpStatus.OK);
                }catch(Exception e){
                    e.printStackTrace();
                    throw new CustomGenericException("Save/Update HAV Result Failed, Please Try Again or contact administrator");
            }

        } else {

            // A missing id still answers with HTTP 200. The problem is reported only inside the
            // message object, which carries a null id.
            return new ResponseEntity<>(new CustomMessageWithId("Id is Required.", false, (Long) null), HttpStatus.OK);
        }

    }

    @RequestMapping(value = "/idp/delhav", method = RequestMethod.POST)
    public ResponseEntity<?> deleteHumanAssetValue(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) {

        boolean res = false;

        // The id is converted through toString and then Long.valueOf, so both 42 and "42" are
        // accepted. A value like "abc" throws NumberFormatException, which is caught, and res
        // stays false.
        if (body.containsKey("id") && body.get("id") != null) {
            try {
                Long nId = Long.valueOf(body.get("id").toString());

                res = havSvc.deleteHumanAssetValue(nId);
            } catch (Exception ex) {
                LOG.error(ex.getMessage());
                _m("Delete Failed.");
            }
        }
        // The reply depends only on res, so a missing id, a parse error and a false return from
        // the service all produce the same "Delete Failed." response.
        return (res) ? _m200("Delete Succeed.") : _m("Delete Failed.");
    }

    @RequestMapping(value = "/idp/creathavdetail", method = RequestMethod.POST)
    public ResponseEntity<?> createHumanAssetValueDetail(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws FileNotFoundException, IOException {

        String usr = "0000";
        boolean res = false;

        // Detail validation returns only a boolean, so every rejected body gets the same "Invalid
        // Data." message, unlike the header endpoints.
        if (!havSvc.isValidHumanAssetValueDtlData(body)) {
            return _m("Invalid Data.");
        }
        //** get username paratemer
        List<HashMap<String, Object>> _u = _user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }

        // The false flag marks a create in both the detail mapper and saveHumanAssetValueDetail.
        HumanAssetValueDetailEntity ent = havSvc.mapToHAVDtlEntity(body, usr, false);
        res = havSvc.saveHumanAssetValueDetail(ent, false);
        return (res) ? new ResponseEntity<>(ent, HttpStatus.OK) : _m("Create Failed.");
    }

    @RequestMapping(value = "/idp/updhavdetail", method = RequestMethod.POST)
    public ResponseEntity<?> updateHumanAssetDetailValue(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws FileNotFoundException, IOException {

        String usr = "0000";
        boolean res = false;

        if (!havSvc.isValidHumanAssetValueDtlData(body)) {
            return _m("Invalid Data.");
        }
        //** get username paratemer
        List<HashMap<String, Object>> _u = _user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }

        // The true flag selects the update path for the detail mapper and save. Validation is the
        // same as for a detail create.
        HumanAssetValueDetailEntity ent = havSvc.mapToHAVDtlEntity(body, usr, true);
        res = havSvc.saveHumanAssetValueDetail(ent, true);
        return (res) ? new ResponseEntity<>(ent, HttpStatus.OK) : _m("Update Failed.");
    }

    @RequestMapping(value = "/idp/delhavdetail", method = RequestMethod.POST)
    public ResponseEntity<?> deleteHumanAssetValueDetail(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) {

        boolean res = false;

        // The id is parsed the same way as in the header delete, and a failure in parsing or in
        // the service leaves res false.
        if (body.containsKey("id") && body.get("id") != null) {
            try {
                Long nId = Long.valueOf(body.get("id").toString());

                res = havSvc.deleteHumanAssetValueDetail(nId);
            } catch (Exception ex) {
                LOG.error(ex.getMessage());
                _m("Delete Failed.");
            }
        }
        return (res) ? _m200("Delete Succeed.") : _m("Delete Failed.");
    }

    @RequestMapping(value = "/idp/hav/performanceresult/{aHavId}", method = RequestMethod.GET)
    public ResponseEntity<?>getPerformanceResultByEmployeeNo(OAuth2Authentication authentication,
                                                             @PathVariable("aHavId") Long aHavId) {

        // The string is wrapped under "performance_result", so the response is a JSON object even
        // when the service returns null.
        Map<String, Object> res = new HashMap<>();

        String pr = havSvc.getPerformanceResultByHavId(aHavId);
        res.put("performance_result", pr);

        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/hav/avgpa/{aHavId}", method = RequestMethod.GET)
    public ResponseEntity<?>getgetAveragePAByEmployeeNo(OAuth2Authentication authentication,
                                              @PathVariable("aHavId") Long aHavId) {

        Map<String, Object> res = new HashMap<>();

        // The service's BigDecimal is returned under the key "average_pa" without rounding or
        // scaling here.
        BigDecimal avg = havSvc.getAveragePAByHavId(aHavId);

        res.put("average_pa", avg);

        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/hav/quadrantscore/{havid}", method = RequestMethod.GET)
    public ResponseEntity<?>getQuadrantScoreByEmployeeNo(OAuth2Authentication authentication,
                                       @PathVariable("havid") Long havid) {

        // The map from the service is returned as is. The quadrant type endpoint below reuses this
        // same call.
        Map<String, Object> res = havSvc.getQuadrantScoreByHAVId(havid);
        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/hav/quadranttype/{havid}", method = RequestMethod.GET)
    public ResponseEntity<?>getQuadrantTypeByHavId(OAuth2Authentication authentication,
                                       @PathVariable("havid") Long havid) {

        Map<String, Object> res = new HashMap<>();

        // The full quadrant score is computed and only "quadrant_type" is kept. If the key is
        // absent, get returns null and String.valueOf(Object) turns it into the text "null", not a
        // JSON null.
        String qType = String.valueOf(havSvc.getQuadrantScoreByHAVId(havid).get("quadrant_type"));

        res.put("quadrant_type", qType);

        return new ResponseEntity<>(res, HttpStatus.OK);
    }


}
