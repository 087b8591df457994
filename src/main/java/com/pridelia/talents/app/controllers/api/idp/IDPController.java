/*
 * Serves the REST endpoints under the api prefix for individual development plans, grouped into
 * admin, own-plan, team and picklist handlers. Each handler is a thin step: when it needs an
 * employee number or an employment id, it resolves the caller through the inherited _user lookup,
 * reads path, query or JSON body values, and hands them to IDPService. Read endpoints return the
 * service's list of row maps with 200. Write endpoints turn a boolean or int outcome into the
 * inherited mOk200, mBad400 or mNo204 responses. A plan is created as a master row followed by
 * per-PIC rows under its new id, and the confirm endpoints pass a role label to the service, plus
 * a status code for admins.
 */
package com.pridelia.talents.app.controllers.api.idp;

import com.pridelia.talents.app.model.idp.IDPDetailModel;
import com.pridelia.talents.app.model.idp.IDPModel;
import com.pridelia.talents.app.services.idp.IDPService;
import com.pridelia.talents.app.utils.IDPUtils;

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

/**
 * Inherits _user, _ownIdp, _ownTeam, the OWN_PLAN and OWN_DETAIL constants and the response
 * builders from IDPUtils. It holds no per-request fields, so handlers share only the injected
 * service and the logger.
 */
@RestController
@RequestMapping(value = "api")
public class IDPController extends IDPUtils {
    /**
     * Written to only by the two submitconfirm flows for own and team plans, to record which
     * outcome was reached.
     */
    private final Logger LOG = LoggerFactory.getLogger(IDPController.class);

    /**
     * Injected by Spring; every handler delegates its data access to this service, so the
     * controller keeps no data of its own.
     */
    @Autowired
    IDPService service;

    // ADMIN SERVICE STARTS HERE
    @RequestMapping(value = "/idp/indevplan/admin", method = RequestMethod.GET)
    public ResponseEntity<?> listIDP(
            OAuth2Authentication authentication,
            @RequestParam(value = "q", required = false, defaultValue = "") String q,
            @RequestParam(value = "s", required = false, defaultValue = "") String s) {
        // Only q is lowercased before the search; s goes to the service as given, and both default
        // to an empty string when absent.
        List<HashMap<String, Object>> res = service.getIDPData(q.toLowerCase(), s);
        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/indevplan/admin/updatestatus/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> updateStatusIDP(
            OAuth2Authentication authentication,
            @PathVariable(value = "id") Long id,
            @RequestParam(value = "status", required = false, defaultValue = "") Boolean status) {
        // The path id and the raw status parameter go straight to the service; the boolean it
        // returns selects the 200 or 400 message.
        boolean bStatus = service.updateStatusItemAdminIDP(id, status);
        return bStatus ? mOk200("Non Active IDP Data Success") : mBad400("Active IDP Data Failed");
    }

    @RequestMapping(value = "/idp/indevplan/admin/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> listIDPById(
            OAuth2Authentication authentication,
            @PathVariable(value = "id") Long id) {
        // Same service call as listMyIDPById, but without a preceding _ownIdp call; an empty list
        // still answers 200.
        List<HashMap<String, Object>> res = service.getIDPDataById(id);
        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/indevplan/admin/detailbyid/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> listDetailIDPById(
            OAuth2Authentication authentication,
            @PathVariable(value = "id") Long id) {
        // Fetches the detail rows for one plan id and returns them unchanged with 200, even when
        // the list is empty.
        List<HashMap<String, Object>> res = service.getDetailIDPDataById(id);
        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/indevplan/admin/searchemployee", method = RequestMethod.GET)
    public ResponseEntity<?> idpSearchEmployee(
            OAuth2Authentication authentication,
            @RequestParam(value = "q", required = false, defaultValue = "") String q) {
        // An empty result is answered with 400 instead of an empty 200 list, so the client can
        // tell no match from a match; for example q=ABC is searched as abc.
        List<HashMap<String, Object>> res = service.searchEmployee(q.toLowerCase());
        if (res.size() > 0) {
            return new ResponseEntity<>(res, HttpStatus.OK);
        } else {
            return mBad400("Employee and or Mentor Not Found in Data Coaching & Counseling");
        }

    }

    /**
     * Creates a whole plan in two writes, and the order between them matters.
     */
    @RequestMapping(value = "/idp/indevplan/admin/submitemployee", method = RequestMethod.POST)
    public ResponseEntity<?> submitEmployeeIDPAdmin(@RequestBody Map<String, Object> body,
            OAuth2Authentication authentication) throws Exception {
        String usrNo = "";
        Long usrId = 0L;
        IDPModel model = null;
        // If _user returns no rows, usrNo stays an empty string and usrId stays 0, and the plan is
        // still mapped with those defaults.
        List<HashMap<String, Object>> _u = _user(authentication);
        if (_u.size() > 0) {
            usrNo = _u.get(0).get("employee_no").toString();
            // employment_id is parsed with Long.valueOf, so a non-numeric value throws
            // NumberFormatException out of the handler, which declares Exception.
            usrId = Long.valueOf(_u.get(0).get("employment_id").toString());
        }
        // The false flag is passed with the caller's number and id. The mapped model is kept in a
        // local because both inserts below need it.
        model = service.mapToIDPEntity(body, usrNo, usrId, false);
        // The master row is inserted first, because the id it returns is the key the per-PIC rows
        // are written under.
        Long idpId = service.insertIDPData(model);
        // Only a positive id counts as success; 0 or a negative id skips the PIC inserts and
        // answers 400.
        if (idpId > 0) {
            // The response body is whatever insertEachPICIDPData returns, not the model that was
            // mapped.
            List<HashMap<String, Object>> res = service.insertEachPICIDPData(model, idpId);
            return new ResponseEntity<>(res, HttpStatus.OK);
        } else {
            return mBad400("Submit Employee IDP Failed");
        }
    }

    @RequestMapping(value = "/idp/indevplan/admin/detail", method = RequestMethod.GET)
    public ResponseEntity<?> listIDPDetailAdmin(
            OAuth2Authentication authentication) throws Exception {
        // Lists all competency detail rows with no filter and no caller lookup.
        List<HashMap<String, Object>> res = service.getDetailIDPData();
        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/indevplan/admin/detail/detailbyid/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> listIDPDetailAdminById(
            OAuth2Authentication authentication,
            @PathVariable(value = "id") Long id) {
        // Returns the competency detail for one id as a 200 list; the my and team variants make
        // the same call.
        List<HashMap<String, Object>> res = service.competencyDetailIDPDataById(id);
        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/indevplan/admin/detail/create", method = RequestMethod.POST)
    public ResponseEntity<?> createIDPDetailAdmin(@RequestBody Map<String, Object> body,
            OAuth2Authentication authentication) throws Exception {
        String usr = "";
        IDPDetailModel model = null;
        List<HashMap<String, Object>> _u = _user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }
        // The admin create maps with the flag true, while the employee and team create endpoints
        // pass false; the role label Admin goes with the insert.
        model = service.mapToIDPDetailEntity(body, usr, true);
        boolean bStatus = service.insertDetailIDPData(model, "Admin");
        // On success the mapped model itself is echoed back as the response body.
        return bStatus ? new ResponseEntity<>(model, HttpStatus.OK)
                : mBad400("Insert Competency IDP Data As Admin Failed");
    }

    @RequestMapping(value = "/idp/indevplan/admin/detail/update", method = RequestMethod.POST)
    public ResponseEntity<?> updateIDPDetailAdmin(@RequestBody Map<String, Object> body,
            OAuth2Authentication authentication) throws Exception {
        String usr = "";
        IDPDetailModel model = null;
        List<HashMap<String, Object>> _u = _user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }
        // Every update endpoint (admin, employee and team) maps with true and calls the same
        // updateDetailIDPData without a role label.
        model = service.mapToIDPDetailEntity(body, usr, true);
        boolean bStatus = service.updateDetailIDPData(model);
        return bStatus ? new ResponseEntity<>(model, HttpStatus.OK) : mBad400("Update IDP Admin Detail Data Failed");
    }

    @RequestMapping(value = "/idp/indevplan/admin/detail/delete", method = RequestMethod.POST)
    public ResponseEntity<?> deleteIDPDetailDataById(@RequestBody Map<String, Object> body,
            OAuth2Authentication authentication) throws Exception {
        String usr = "";
        List<HashMap<String, Object>> _u = _user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }
        boolean bStatus = false;
        // body must hold an id that parses as a long. A missing key throws NullPointerException
        // from toString, and a bad value throws NumberFormatException. Both leave the handler,
        // because nothing here catches them.
        bStatus = service.deleteIDPDetailDataByAdmin(Long.valueOf(body.get("id").toString()));
        return bStatus ? mOk200("Delete IDP Detail Admin Data Success")
                : mBad400("Delete IDP Detail Admin Data Failed");
    }

    @RequestMapping(value = "/idp/indevplan/admin/detail/checkfinalbyidpid/{idpid}", method = RequestMethod.GET)
    public ResponseEntity<?> checkFinalIDPDetailAdminByIdpId(
            OAuth2Authentication authentication,
            @PathVariable(value = "idpid") Long idpId) {
        String usr = "";
        List<HashMap<String, Object>> _u = _user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }
        // Passes the caller's number and the Admin role. The my and team variants differ only in
        // the role string.
        List<HashMap<String, Object>> res = service.newCheckFinalByIdpId(idpId, usr, "Admin");
        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    /**
     * Admin confirmation, where the target status code depends on the plan's current status.
     */
    @RequestMapping(value = "/idp/indevplan/admin/detail/submitconfirm", method = RequestMethod.POST)
    public ResponseEntity<?> submitConfirmAdminIDP(@RequestBody Map<String, Object> body,
            OAuth2Authentication authentication) throws Exception {
        String usr = "";
        boolean bStatus = false;
        List<HashMap<String, Object>> _u = _user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }
        // main_id and general_notes are both required in the body; if either is missing, the
        // handler throws before any service call.
        Long mainId = Long.valueOf(body.get("main_id").toString());
        String generalNotes = body.get("general_notes").toString();
        // The current status is read before submitting so the target code can be chosen. It must
        // not be null, since equals is called on it.
        String sExistingStatus = service.existingStatusIDP(mainId);
        // Status C submits with D and then calls isNewAllDone. Any other status, including an
        // empty string, submits with B1 and skips that call.
        if (sExistingStatus.equals("C")) {
            // bStatus comes from this submit alone; the isNewAllDone call that follows does not
            // change the response.
            bStatus = service.submitConfirmAdminIDP(mainId, generalNotes, usr, "Admin", "D");
            // UPDATE ALL TO DONE
            service.isNewAllDone(mainId);
        } else {
            // In this branch bStatus alone decides between the success and failure messages.
            bStatus = service.submitConfirmAdminIDP(mainId, generalNotes, usr, "Admin", "B1");
        }
        return bStatus ? mOk200("Submit Confirm IDP Admin Data Success")
                : mBad400("Submit Confirm IDP Admin Data Failed");
    }

    @RequestMapping(value = "/idp/indevplan/admin/detail/submitfinal", method = RequestMethod.POST)
    public ResponseEntity<?> submitFinalAdminIDP(@RequestBody Map<String, Object> body,
            OAuth2Authentication authentication) throws Exception {
        String usr = "";
        List<HashMap<String, Object>> _u = _user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }
        // Parsing sits inside the try, so a missing or non-numeric main_id or coach_counsel_id
        // becomes a 204 response instead of an error.
        try {
            Long idpId = Long.valueOf(body.get("main_id").toString());
            Long coachCounselId = Long.valueOf(body.get("coach_counsel_id").toString());
            // Both parsed ids and the caller's number go to the service, whose boolean picks the
            // 200 or 400 message.
            boolean bStatus = service.submitFinalAdminIDP(idpId, coachCounselId, usr);
            return bStatus ? mOk200("Submit Final IDP Admin Data Success")
                    : mBad400("Submit Final IDP Admin Data Failed");
        } catch (Exception e) {
            // Every exception in the try, including one thrown by the service, ends here as
            // mNo204; it is neither logged nor rethrown.
            return mNo204("Mandatory Paramenter Missing");
        }

    }
    // ADMIN SERVICE ENDS HERE

    // MY SERVICE STARTS HERE
    @RequestMapping(value = "/idp/indevplan/my", method = RequestMethod.GET)
    public ResponseEntity<?> listMyIDP(
            OAuth2Authentication authentication,
            @RequestParam(value = "q", required = false, defaultValue = "") String q,
            @RequestParam(value = "s", required = false, defaultValue = "") String s) {
        // Defaults to 0 when _user returns no rows, so the service is then queried with employment
        // id 0.
        Long employmentId = 0L;
        List<HashMap<String, Object>> _u = _user(authentication);
        if (_u.size() > 0) {
            employmentId = Long.valueOf(_u.get(0).get("employment_id").toString());
        }
        // The argument order is s then q, the reverse of getIDPData, and q is passed here without
        // lowercasing.
        List<HashMap<String, Object>> res = service.getMyIDPDataByEmploymentId(employmentId, s, q);
        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/indevplan/my/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> listMyIDPById(
            OAuth2Authentication authentication,
            @PathVariable(value = "id") Long id) {
        // _ownIdp is called with OWN_PLAN and the path id before the read. Its return value is not
        // used, so the read goes ahead unless that call throws.
        _ownIdp(authentication, OWN_PLAN, id);
        List<HashMap<String, Object>> res = service.getIDPDataById(id);
        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/indevplan/my/detailbyid/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> listMyDetailIDPById(
            OAuth2Authentication authentication,
            @PathVariable(value = "id") Long id) {
        // Same _ownIdp call as listMyIDPById, followed by the detail rows for that id.
        _ownIdp(authentication, OWN_PLAN, id);
        List<HashMap<String, Object>> res = service.getDetailIDPDataById(id);
        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/indevplan/my/detail/detailbyid/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> listIDPDetailEmployeeById(
            OAuth2Authentication authentication,
            @PathVariable(value = "id") Long id) {
        // The id here goes to competencyDetailIDPDataById, and _ownIdp is given OWN_DETAIL for it
        // instead of OWN_PLAN.
        _ownIdp(authentication, OWN_DETAIL, id);
        List<HashMap<String, Object>> res = service.competencyDetailIDPDataById(id);
        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/indevplan/my/detail/create", method = RequestMethod.POST)
    public ResponseEntity<?> createIDPDetailEmployee(@RequestBody Map<String, Object> body,
            OAuth2Authentication authentication) throws Exception {
        String usr = "";
        IDPDetailModel model = null;
        List<HashMap<String, Object>> _u = _user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }
        // The employee create maps with false and tags the insert with the Employee role.
        model = service.mapToIDPDetailEntity(body, usr, false);
        boolean bStatus = service.insertDetailIDPData(model, "Employee");
        return bStatus ? new ResponseEntity<>(model, HttpStatus.OK)
                : mBad400("Insert Competency IDP Data As Employee Failed");
    }

    @RequestMapping(value = "/idp/indevplan/my/detail/update", method = RequestMethod.POST)
    public ResponseEntity<?> updateIDPDetailEmployee(@RequestBody Map<String, Object> body,
            OAuth2Authentication authentication) throws Exception {
        String usr = "";
        IDPDetailModel model = null;
        List<HashMap<String, Object>> _u = _user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }
        // Maps with true like the other update endpoints, so the flag does not depend on the
        // caller's role here.
        model = service.mapToIDPDetailEntity(body, usr, true);
        boolean bStatus = service.updateDetailIDPData(model);
        return bStatus ? new ResponseEntity<>(model, HttpStatus.OK) : mBad400("Update IDP Employee Detail Data Failed");
    }

    @RequestMapping(value = "/idp/indevplan/my/detail/delete", method = RequestMethod.POST)
    public ResponseEntity<?> deleteMyIDPDetailDataById(@RequestBody Map<String, Object> body,
            OAuth2Authentication authentication) throws Exception {
        String usr = "";
        List<HashMap<String, Object>> _u = _user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }
        boolean bStatus = false;
        // The caller's number is passed with the id; when _user returns no rows, it is an empty
        // string.
        bStatus = service.deleteIDPDetailDataById(Long.valueOf(body.get("id").toString()), usr);
        return bStatus ? mOk200("Delete My IDP Detail Data Success") : mBad400("Delete My IDP Detail Data Failed");
    }

    /**
     * Employee confirmation; the int returned by the service has three outcomes, handled below.
     */
    @RequestMapping(value = "/idp/indevplan/my/detail/submitconfirm", method = RequestMethod.POST)
    public ResponseEntity<?> submitConfirmMyIDP(@RequestBody Map<String, Object> body,
            OAuth2Authentication authentication) throws Exception {
        String usr = "";
        List<HashMap<String, Object>> _u = _user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }
        Long mainId = Long.valueOf(body.get("main_id").toString());
        String generalNotes = body.get("general_notes").toString();
        // Under the Employee role, the service returns a positive count, zero, or a negative
        // value.
        int iDetailStatus = service.submitConfirmNew(mainId, generalNotes, usr, "Employee");
        // A positive result, for example 3, logs success, runs isNewAllDone for the plan and
        // answers 200.
        if (iDetailStatus > 0) {
            LOG.info("Submit Confirm My IDP idp_individual_dev_plan_detail idp_id=" + mainId
                    + " Success");
            service.isNewAllDone(mainId);
            return mOk200("Submit Confirm My IDP for My Data Success");
        } else {
            // Zero still answers 200, but it skips isNewAllDone and logs the general notes
            // instead. Any negative value, for example -1, answers 400.
            if (iDetailStatus == 0) {
                LOG.info("Submit Confirm My IDP for Other Data idp_individual_dev_plan_detail idp_id="
                        + mainId
                        + " Success | GENERAL_NOTES : " + generalNotes);
                return mOk200("Submit Confirm My IDP for Other Data Success");
            } else {
                return mBad400("Submit Confirm My IDP Data Failed");
            }
        }
    }

    @RequestMapping(value = "/idp/indevplan/my/detail/checkfinalbyidpid/{idpid}", method = RequestMethod.GET)
    public ResponseEntity<?> checkFinalIDPDetailEmployeeByIdpId(
            OAuth2Authentication authentication,
            @PathVariable(value = "idpid") Long idpId) {
        String usr = "";
        List<HashMap<String, Object>> _u = _user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }
        // Employee-role version of the same check that the admin and team variants run.
        List<HashMap<String, Object>> res = service.newCheckFinalByIdpId(idpId, usr, "Employee");
        return new ResponseEntity<>(res, HttpStatus.OK);
    }
    // MY SERVICE ENDS HERE

    // TEAM SERVICE STARTS HERE
    @RequestMapping(value = "/idp/indevplan/team", method = RequestMethod.GET)
    public ResponseEntity<?> listTeamIDP(
            OAuth2Authentication authentication,
            @RequestParam(value = "menu", required = false, defaultValue = "") Long menu,
            @RequestParam(value = "q", required = false, defaultValue = "") String q) {
        // Both ids start at 0 and keep that value when _user returns no rows.
        Long employmentId = 0L;
        Long employeeId = 0L;
        List<HashMap<String, Object>> _u = _user(authentication);
        if (_u.size() > 0) {
            employmentId = Long.valueOf(_u.get(0).get("employment_id").toString());
            // employee_id must parse as a long; otherwise NumberFormatException leaves the
            // handler.
            employeeId = Long.valueOf(_u.get(0).get("employee_id").toString());
        }
        // The team list is keyed by the caller's employment id and the lowercased q.
        List<HashMap<String, Object>> res = service.getTeamIDPDataByEmploymentId(employmentId,
                q.toLowerCase());
        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/indevplan/team/{employeeNo}", method = RequestMethod.GET)
    public ResponseEntity<?> listTeamIDPByEmployeeNo(
            OAuth2Authentication authentication,
            @PathVariable(value = "employeeNo") String employeeNo,
            @RequestParam(value = "q", required = false, defaultValue = "") String q,
            @RequestParam(value = "s", required = false, defaultValue = "") String s) {
        // _ownTeam is called with the path employee number before the read. Its result is not
        // used, so only a throw from it stops the read.
        _ownTeam(authentication, employeeNo);
        // Takes s then q, as the my list does, and q is passed without lowercasing.
        List<HashMap<String, Object>> res = service.getIDPDataByEmployeeNo(employeeNo, s, q);
        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/indevplan/team/detailbyid/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> teamListDetailIDPById(
            OAuth2Authentication authentication,
            @PathVariable(value = "id") Long id) {
        // Detail rows for the plan id, returned with 200 and no _ownIdp or _ownTeam call before
        // the read.
        List<HashMap<String, Object>> res = service.getDetailIDPDataById(id);
        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/indevplan/team/detail/detailbyid/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> teampListIDPDetailById(
            OAuth2Authentication authentication,
            @PathVariable(value = "id") Long id) {
        // The same competency detail call that the admin and my endpoints make for an id.
        List<HashMap<String, Object>> res = service.competencyDetailIDPDataById(id);
        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/indevplan/team/detail/create", method = RequestMethod.POST)
    public ResponseEntity<?> teampCreateIDPDetailTeam(@RequestBody Map<String, Object> body,
            OAuth2Authentication authentication) throws Exception {
        String usr = "";
        IDPDetailModel model = null;
        List<HashMap<String, Object>> _u = _user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }
        // The team create maps with false, like the employee path, but inserts under the Mentor
        // role.
        model = service.mapToIDPDetailEntity(body, usr, false);
        boolean bStatus = service.insertDetailIDPData(model, "Mentor");
        return bStatus ? new ResponseEntity<>(model, HttpStatus.OK)
                : mBad400("Insert Competency IDP Data As Employee Failed");
    }

    @RequestMapping(value = "/idp/indevplan/team/detail/update", method = RequestMethod.POST)
    public ResponseEntity<?> teamUpdateIDPDetailTeam(@RequestBody Map<String, Object> body,
            OAuth2Authentication authentication) throws Exception {
        String usr = "";
        IDPDetailModel model = null;
        List<HashMap<String, Object>> _u = _user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }
        // Same update path as admin and employee: flag true and no role label.
        model = service.mapToIDPDetailEntity(body, usr, true);
        boolean bStatus = service.updateDetailIDPData(model);
        return bStatus ? new ResponseEntity<>(model, HttpStatus.OK) : mBad400("Update IDP Employee Detail Data Failed");
    }

    /**
     * Team delete, which takes one of two service paths chosen by the type field.
     */
    @RequestMapping(value = "/idp/indevplan/team/detail/delete", method = RequestMethod.POST)
    public ResponseEntity<?> deleteTeamIDPDetailDataById(@RequestBody Map<String, Object> body,
            OAuth2Authentication authentication) throws Exception {
        String usr = "";
        boolean bStatus = false;
        List<HashMap<String, Object>> _u = _user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }
        // type must be present; only the exact, case-sensitive value mentor takes the plain
        // delete, and any other value takes the path that records a reason.
        String myType = String.valueOf(body.get("type").toString());
        if (myType.equals("mentor")) {
            bStatus = service.deleteIDPDetailDataById(Long.valueOf(body.get("id").toString()), usr);
        } else {
            // That path also needs reason and target in the body. For example, type x with id 12
            // calls updateDeleteWithReasonIDPDetailDataById with 12, the caller's number, then the
            // target and the reason.
            String myReasonReject = String.valueOf(body.get("reason").toString());
            String myTargetEmployeeNoReject = String.valueOf(body.get("target").toString());
            bStatus = service.updateDeleteWithReasonIDPDetailDataById(Long.valueOf(body.get("id").toString()),
                    usr, myTargetEmployeeNoReject, myReasonReject);
        }
        return bStatus ? mOk200("Delete IDP Detail Team Data Success") : mBad400("Delete IDP Detail Team Data Failed");
    }

    @RequestMapping(value = "/idp/indevplan/team/detail/submitconfirm", method = RequestMethod.POST)
    public ResponseEntity<?> teamSubmitConfirmMyIDP(@RequestBody Map<String, Object> body,
            OAuth2Authentication authentication) throws Exception {
        String usr = "";
        List<HashMap<String, Object>> _u = _user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }
        Long mainId = Long.valueOf(body.get("main_id").toString());
        String generalNotes = body.get("general_notes").toString();
        // Same three-way outcome as submitConfirmMyIDP, here under the Mentor role.
        int iDetailStatus = service.submitConfirmNew(mainId, generalNotes, usr, "Mentor");
        if (iDetailStatus > 0) {
            LOG.info("Submit Confirm Team IDP for My Data idp_individual_dev_plan_detail idp_id=" + mainId
                    + " Success");
            // isNewAllDone runs only on a positive result, after the success line is logged.
            service.isNewAllDone(mainId);
            return mOk200("Submit Confirm Team IDP For My Data Success");
        } else {
            if (iDetailStatus == 0) {
                LOG.info("Submit Confirm Team IDP for Other Data idp_individual_dev_plan_detail idp_id="
                        + mainId + " Success | GENERAL_NOTES : " + generalNotes);
                return mOk200("Submit Confirm Team IDP For Other Data Success");
            } else {
                // A negative result answers 400 with the same message the own-plan confirm uses.
                return mBad400("Submit Confirm My IDP Data Failed");
            }
        }
    }

    @RequestMapping(value = "/idp/indevplan/team/detail/checkfinalbyidpid/{idpid}", method = RequestMethod.GET)
    public ResponseEntity<?> teamCheckFinalIDPDetailEmployeeByIdpId(
            OAuth2Authentication authentication,
            @PathVariable(value = "idpid") Long idpId) {
        String usr = "";
        List<HashMap<String, Object>> _u = _user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }
        // Mentor-role version of the final check, with the caller's number taken from _user.
        List<HashMap<String, Object>> res = service.newCheckFinalByIdpId(idpId, usr, "Mentor");
        return new ResponseEntity<>(res, HttpStatus.OK);
    }
    // TEAM SERVICE ENDS HERE

    // GENERAL SERVICE STARTS HERE
    @RequestMapping(value = "/idp/indevplan/picklist/cbtm", method = RequestMethod.GET)
    public ResponseEntity<?> picklistCbtm(
            OAuth2Authentication authentication) {
        // The picklist endpoints need no caller lookup and return the service list with 200.
        List<HashMap<String, Object>> res = service.picklistCbtm();
        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/indevplan/picklist/elibrary", method = RequestMethod.GET)
    public ResponseEntity<?> picklistElibrary(
            OAuth2Authentication authentication) {
        // Fetched by a service method separate from the cbtm picklist above, with no parameters.
        List<HashMap<String, Object>> res = service.picklistELibraryCbtm();
        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/indevplan/picklist/competency", method = RequestMethod.GET)
    public ResponseEntity<?> picklistCompetency(
            OAuth2Authentication authentication,
            @RequestParam(value = "q", required = false, defaultValue = "") String q) {
        // This is the only picklist that takes a search term, and it is lowercased before the
        // service call.
        List<HashMap<String, Object>> res = service.picklistCompetency(q.toLowerCase());
        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/indevplan/picklist/category", method = RequestMethod.GET)
    public ResponseEntity<?> picklistCategory(
            OAuth2Authentication authentication) {
        // Returns the category list; its ids are what the activity picklist expects in its path.
        List<HashMap<String, Object>> res = service.picklistCategory();
        return new ResponseEntity<>(res, HttpStatus.OK);
    }

    @RequestMapping(value = "/idp/indevplan/picklist/activity/{categoryid}", method = RequestMethod.GET)
    public ResponseEntity<?> picklistActivity(
            OAuth2Authentication authentication,
            @PathVariable(value = "categoryid") Long categoryid) {
        // Activities are filtered by the category id from the path; for example,
        // /picklist/activity/4 passes 4.
        List<HashMap<String, Object>> res = service.picklistActivity(categoryid);
        return new ResponseEntity<>(res, HttpStatus.OK);
    }
    // GENERAL SERVICE ENDS HERE
}
