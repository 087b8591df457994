/*
 * Serves REST endpoints for monitoring individual development plans in three views: admin, the
 * caller's own plans ("my") and the caller's team. Each handler resolves the caller through the
 * inherited _user(authentication) and reads employee_no, name, employment_id or employee_id from
 * the first returned row. It then hands the work to MonitoringIDPService. GET handlers return the
 * service's row list unchanged. POST handlers convert a JSON map body into Long or String fields
 * and turn the service's boolean into an mOk200 or mBad400 message. Evidence uploads first write
 * the submitted evidence_file through Utils.createImage under a random "idp/" path, then record
 * that path with a role label. Some reads call _ownIdp or _ownTeam before querying.
 */
package com.pridelia.talents.app.controllers.api.idp;

import com.pridelia.talents.app.model.idp.MonitoringIDPModel;
import com.pridelia.talents.app.services.idp.MonitoringIDPService;
import com.pridelia.talents.app.utils.CustomMessage;
import com.pridelia.talents.app.utils.IDPUtils;
import com.pridelia.talents.app.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.RandomStringUtils;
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
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * The class-level "api" mapping prefixes every method path, so the admin list is reached at
 * /api/idp/monitoringidp/admin. The helpers _user, _ownIdp, _ownTeam, mOk200, mBad400 and mNo204
 * and the constants OWN_PLAN and OWN_DETAIL are inherited from IDPUtils.
 */
@RestController
@RequestMapping(value = {"api"})
public class MonitoringIDPController extends IDPUtils {
	
    private final Logger LOG = LoggerFactory.getLogger(MonitoringIDPController.class);
    
    // Spring injects this service, and every handler delegates its query or write to it. The
    // handlers only adapt request values and the list or boolean that comes back.
    @Autowired
    MonitoringIDPService service;
    
    /**
     * Method ini digunakan untuk endpoint admin list idp
     * @param authentication Parameter yang di gunakan untuk mengambil PRINCIPAL ADMIN yang sedang Login
     * @param q Parameter yang di gunakan untuk pencarian
     * @param s Parameter filter kedua untuk pencarian
     */
    @RequestMapping(value = "/idp/monitoringidp/admin", method = RequestMethod.GET)
    public ResponseEntity<?> listMonitoringIDP(OAuth2Authentication authentication, @RequestParam(value = "q", required = false, defaultValue = "") String q, @RequestParam(value = "s", required = false, defaultValue = "") String s) {
        // Both filters are lowercased before the service sees them, so q=ABC arrives as "abc".
        // When a filter is omitted, its default means it reaches the service as an empty string.
        List<HashMap<String, Object>> res = service.getIDPData(q.toLowerCase(), s.toLowerCase());
        // The rows are returned with HttpStatus.OK whatever their count, so an empty result comes
        // back as an empty JSON array rather than an error.
        return new ResponseEntity(res, HttpStatus.OK);
    }
    /**
     * @param id Parameter yang di gunakan untuk melakukan query data record berdasarkan ID-nya
     */
    @RequestMapping(value = "/idp/monitoringidp/admin/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> listMonitoringIDPById(OAuth2Authentication authentication, @PathVariable(value = "id") Long id) {
        // The same service call backs /my/{id}, which differs only in calling _ownIdp before the
        // read.
        List<HashMap<String, Object>> res = service.getIDPDataById(id);
        return new ResponseEntity(res, HttpStatus.OK);
    }
    
    @RequestMapping(value = "/idp/monitoringidp/admin/detailbyid/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> listMonitoringDetailIDPById(OAuth2Authentication authentication, @PathVariable(value = "id") Long id) {
        // Detail rows for the path id come from the same call that the my and team detailbyid
        // endpoints use.
        List<HashMap<String, Object>> res = service.getDetailIDPDataById(id);
        return new ResponseEntity(res, HttpStatus.OK);
    }
    
    
    @RequestMapping(value = "/idp/monitoringidp/admin/searchtrx", method = RequestMethod.GET)
    public ResponseEntity<?> idpSearchEmployee(OAuth2Authentication authentication, @RequestParam(value = "q", required = false, defaultValue = "") String q) {
        // This endpoint takes only q, which is lowercased as in the admin list.
        List<HashMap<String, Object>> res = service.searchTransaction(q.toLowerCase());
        return new ResponseEntity(res, HttpStatus.OK);
    }
    
    @RequestMapping(value = "/idp/monitoringidp/admin/addtrx", method = RequestMethod.POST)
    public ResponseEntity<?> submitEmployeeIDPAdmin(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {
        // The defaults for usr and id are overwritten on every path that reaches the service.
        String usr = "";
        Long id = 0L;
        // An empty user list short-circuits to the mNo204 response before the body is even read.
        List<HashMap<String, Object>> _u = this._user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();

            try {
                // A missing "id" key makes body.get return null, so toString throws; a non-numeric
                // value makes Long.valueOf throw. The catch below handles both cases. Because
                // toString runs first, {"id": 42} and {"id": "42"} both yield 42L.
                id = Long.valueOf(body.get("id").toString());

            } catch (Exception e) {
                return mBad400("Mandatory Parameter Missing");

            }
            // Only the service's boolean picks the success or failure message, so no detail of the
            // failure reaches the client.
            boolean bTrx = service.addMonitoringTransaction(id, usr);
            if (bTrx) {
                return mOk200("Add Monitoring Transaction Success");
            } else {
                return mBad400("Add Monitoring Transaction Failed");
            }
        } else {
            return mNo204("Session / Authentication Invalid");
        }
    }
    
     // Detail IDP pada Admin
    
    @RequestMapping(value = "/idp/monitoringidp/admin/dev/detailbyid/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> adminDetailDevDataById(OAuth2Authentication authentication, @PathVariable(value = "id") Long id) {
        // Development rows for the path id come from the same call that the my and team dev
        // endpoints use.
        List<HashMap<String, Object>> res = service.detailDevelopmentDataById(id);
        return new ResponseEntity(res, HttpStatus.OK);
    }
    
    @RequestMapping(value = "/idp/monitoringidp/admin/mon/detailbyid/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> listIDPDetailAdminById(OAuth2Authentication authentication, @PathVariable(value = "id") Long id) {
        // Monitoring rows for the path id come from the same call that the my and team mon
        // endpoints use.
        List<HashMap<String, Object>> res = service.detailMonitoringDataById(id);
        return new ResponseEntity(res, HttpStatus.OK);
    }
    
    
    @RequestMapping(value = "/idp/monitoringidp/admin/mon/submit", method = RequestMethod.POST)
    public ResponseEntity<?> saveMonitoringAdmin(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {
        String usr = "";
        // Unlike addtrx, this admin save carries on when _user finds nobody, and usr stays an
        // empty string for the service.
        MonitoringIDPModel model = new MonitoringIDPModel();
        List<HashMap<String, Object>> _u = this._user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }
        try {
            // All six fields are parsed in one try, so any missing key or bad number gives the
            // same single mBad400 message. Any fields already set on the model are simply dropped
            // with it.
            model.setId(Long.valueOf(body.get("id").toString()));
            model.setIdpId(Long.valueOf(body.get("idp_id").toString()));
            // An empty date string is mapped to null, so the service receives no date instead of
            // "". A non-empty value passes through as text with no date parsing here. A missing
            // key still throws and is caught.
            model.setTargetDate(("".equals(body.get("target_date").toString())) ? null : body.get("target_date").toString() );
            model.setStartDate(("".equals(body.get("start_date").toString())) ? null : body.get("start_date").toString());
            model.setEndDate(("".equals(body.get("end_date").toString())) ? null : body.get("end_date").toString());
            // result must be present but may be an empty string; nothing here checks its content.
            model.setResult(body.get("result").toString());
            
        } catch (Exception e) {
            return mBad400("Warning!!! Mandatory Parameter Missing");
        }
        // Java evaluates the arguments first, so checkTargetDateById runs before
        // submitMonitorDevelopment. It receives the parsed id and the target date, which may be
        // null. Its boolean becomes the third argument, where the my and team submits pass a
        // literal false.
        boolean bStatus = service.submitMonitorDevelopment(model, usr, service.checkTargetDateById(model.getId(), model.getTargetDate()));
        if (bStatus) {
            return mOk200("Save Monitoring Success");
        } else {
            return mBad400("Save Monitoring Failed");
        }
    }
    
    @RequestMapping(value = "/idp/monitoringidp/admin/evi/detailbyidpid/{idpid}", method = RequestMethod.GET)
    public ResponseEntity<?> listAdminEvidenceByIdpId(OAuth2Authentication authentication, @PathVariable(value = "idpid") Long idpId) {
        // Evidence is keyed by the plan id (idp_id), not by a detail id. The same call serves the
        // my and team evidence listings.
        List<HashMap<String, Object>> res = service.detailEvidenceByIdpId(idpId);
        return new ResponseEntity(res, HttpStatus.OK);
    }
    
    @RequestMapping(value = "/idp/monitoringidp/admin/evi/submit", method = RequestMethod.POST)
    public @ResponseBody
    ResponseEntity<CustomMessage> submitAdminEvidenceTeam(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) {
        String usr = "";
        String empName = "";
        Long idpId = 0L;
        String evidenceFile = "";
        // The caller's employee number and display name are stored with the evidence. With no user
        // row, both stay empty strings and the upload still goes ahead.
        List<HashMap<String, Object>> _u = this._user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
            empName = _u.get(0).get("name").toString();
        }
        try {
            // Only the two field reads are guarded here; the my and team variants also keep the
            // image write inside their try.
            idpId = Long.valueOf(body.get("idp_id").toString());
            evidenceFile = body.get("evidence_file").toString();
        } catch (Exception e) {
            return mBad400("Warning!!! Mandatory Parameter Missing");
            
        }
        // The stored path is "idp/", then 10 random letters or digits, a dot and
        // Utils.UPLOAD_IMAGE_TYPE. For example, the random part aB3dE9kQ1z gives "idp/aB3dE9kQ1z."
        // followed by that type. The same string is both written to and saved in the record.
        String pathname = "idp/" + RandomStringUtils.randomAlphanumeric(10) + "." + Utils.UPLOAD_IMAGE_TYPE;
        // This call sits outside the try, so any exception from writing the image leaves the
        // handler instead of becoming mBad400. It also runs before the service records the path.
        Utils.createImage(evidenceFile, pathname);
       
        // The "Admin" label tells the service which role submitted the evidence; the my and team
        // endpoints pass "Employee" and "Mentor".
        boolean bEvidence = service.submitEvidenceFile(idpId, pathname, usr,"Admin",empName);
        if (bEvidence) {
            return mOk200("Submit Evidence Success");
        } else {
            return mBad400("Submit Evidence Failed");
        } 
    }
    
    @RequestMapping(value = "/idp/monitoringidp/admin/evi/delete", method = RequestMethod.POST)
    public ResponseEntity<CustomMessage> deleteAdminEvidenceTeam(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) {
        String usr = "";
        List<HashMap<String, Object>> _u = this._user(authentication);
        // Deleting from the admin view requires a resolved user; otherwise the handler returns
        // mNo204 without reading the body.
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
            // This parse has no try, so a missing or non-numeric id throws out of the handler
            // rather than producing mBad400.
            long id = Long.valueOf(body.get("id").toString());
            // The third argument is true only on this admin path; the my and team deletes pass
            // false.
            boolean bEvidence = service.deleteEvidence(id,usr,true);
            if (bEvidence) {
                return mOk200("Delete Evidence Success");
            } else {
                return mBad400("Delete Evidence Failed");
            }

        } else {
            return mNo204("Warning!!! Session or Authentication Invalid");

        }
    }
    
    @RequestMapping(value = "/idp/monitoringidp/my", method = RequestMethod.GET)
    public ResponseEntity<?> listMyIDP(OAuth2Authentication authentication, @RequestParam(value = "q", required = false, defaultValue = "") String q, @RequestParam(value = "s", required = false, defaultValue = "") String s) {
        // employmentId stays 0 when no user row is found, and the service is then queried with 0.
        Long employmentId = 0L;
        List<HashMap<String, Object>> _u = this._user(authentication);
        if (_u.size() > 0) {
            employmentId = Long.valueOf(_u.get(0).get("employment_id").toString());
        }
        
        // Here q is passed as given and only s is lowercased, unlike the admin list, which
        // lowercases both.
        List<HashMap<String, Object>> res = service.getMyIDPDataByEmploymentId(employmentId, q, s.toLowerCase());
        return new ResponseEntity(res, HttpStatus.OK);
    }
    

    @RequestMapping(value = "/idp/monitoringidp/my/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> listMyIDPById(OAuth2Authentication authentication, @PathVariable(value = "id") Long id) {
        // _ownIdp is given OWN_PLAN and the path id and runs before the read. Its return value is
        // discarded, so the read follows whenever it returns normally.
        _ownIdp(authentication, OWN_PLAN, id);
        List<HashMap<String, Object>> res = service.getIDPDataById(id);
        return new ResponseEntity(res, HttpStatus.OK);
    }
    
    @RequestMapping(value = "/idp/monitoringidp/my/detailbyid/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> listMyDetailIDPById(OAuth2Authentication authentication, @PathVariable(value = "id") Long id) {
        // The same OWN_PLAN check as /my/{id} runs before the detail read for this id.
        _ownIdp(authentication, OWN_PLAN, id);
        List<HashMap<String, Object>> res = service.getDetailIDPDataById(id);
        return new ResponseEntity(res, HttpStatus.OK);
    }
    
    @RequestMapping(value = "/idp/monitoringidp/my/dev/detailbyid/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> listIDPDetailEmployeeById(OAuth2Authentication authentication, @PathVariable(value = "id") Long id) {
        // The dev and mon detail reads pass OWN_DETAIL where the plan and detail-list reads pass
        // OWN_PLAN, always with the same path id.
        _ownIdp(authentication, OWN_DETAIL, id);
        List<HashMap<String, Object>> res = service.detailDevelopmentDataById(id);
        return new ResponseEntity(res, HttpStatus.OK);
    }
    
    @RequestMapping(value = "/idp/monitoringidp/my/mon/detailbyid/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> listIDPDetailMyById(OAuth2Authentication authentication, @PathVariable(value = "id") Long id) {
        // The same OWN_DETAIL check as the dev detail endpoint runs before the monitoring rows are
        // read.
        _ownIdp(authentication, OWN_DETAIL, id);
        List<HashMap<String, Object>> res = service.detailMonitoringDataById(id);
        return new ResponseEntity(res, HttpStatus.OK);
    }
    
    @RequestMapping(value = "/idp/monitoringidp/my/mon/save", method = RequestMethod.POST)
    public ResponseEntity<?> saveMonitoringMy(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {
        String usr = "";
        MonitoringIDPModel model = new MonitoringIDPModel();
        List<HashMap<String, Object>> _u = this._user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }
        try {
            model.setId(Long.valueOf(body.get("id").toString()));
            model.setIdpId(Long.valueOf(body.get("idp_id").toString()));
            // As in the admin save, empty dates become null, but no target_date is read, so none
            // reaches the service.
            model.setStartDate(("".equals(body.get("start_date").toString())) ? null : body.get("start_date").toString());
            model.setEndDate(("".equals(body.get("end_date").toString())) ? null : body.get("end_date").toString());
            model.setResult(body.get("result").toString());
            
        } catch (Exception e) {
            return mBad400("Warning!!! Mandatory Parameter Missing");
        }
        // Saving goes to saveMonitorDevelopment, which takes no target-date flag, unlike the
        // submit endpoints.
        boolean bStatus = service.saveMonitorDevelopment(model, usr);
        if (bStatus) {
            return mOk200("Save Monitoring Success");
        } else {
            return mBad400("Save Monitoring Failed");
        }
    }
    
    @RequestMapping(value = "/idp/monitoringidp/my/mon/submit", method = RequestMethod.POST)
    public ResponseEntity<?> submitMonitoringMy(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {
        String usr = "";
        MonitoringIDPModel model = new MonitoringIDPModel();
        List<HashMap<String, Object>> _u = this._user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }
        try {
            model.setId(Long.valueOf(body.get("id").toString()));
            model.setIdpId(Long.valueOf(body.get("idp_id").toString()));
            // Unlike the save endpoint, empty start and end dates are passed on as "" instead of
            // null.
            model.setStartDate(body.get("start_date").toString());
            model.setEndDate(body.get("end_date").toString());
            model.setResult(body.get("result").toString());
            
        } catch (Exception e) {
            return mBad400("Warning!!! Mandatory Parameter Missing");
        }
        // The target-date flag is fixed to false here, whereas the admin submit computes it with
        // checkTargetDateById.
        boolean bStatus = service.submitMonitorDevelopment(model, usr,false);
        if (bStatus) {
            return mOk200("Submit My Monitoring Success");
        } else {
            return mBad400("Submit My Monitoring Failed");
        }
    }
    
    @RequestMapping(value = "/idp/monitoringidp/my/evi/detailbyidpid/{idpid}", method = RequestMethod.GET)
    public ResponseEntity<?> listMyEvidenceByIdpId(OAuth2Authentication authentication, @PathVariable(value = "idpid") Long idpId) {
        // This calls the same evidence query as the admin and team listings, keyed by the plan id.
        List<HashMap<String, Object>> res = service.detailEvidenceByIdpId(idpId);
        return new ResponseEntity(res, HttpStatus.OK);
    }
    
    @RequestMapping(value = "/idp/monitoringidp/my/evi/submit", method = RequestMethod.POST)
    public @ResponseBody
    ResponseEntity<CustomMessage> submitMyEvidenceTeam(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) {
        String usr = "";
        String empName = "";
        MonitoringIDPModel model = new MonitoringIDPModel();
        List<HashMap<String, Object>> _u = this._user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
            empName = _u.get(0).get("name").toString();
        }
        try {
            // Parsing, the image write and setting the path all share one try, so a failing
            // createImage also yields the "Mandatory Paramter Missing" response. The model only
            // carries idpId and the path to the service call below.
            model.setIdpId(Long.valueOf(body.get("idp_id").toString()));
            String evidenceFile = body.get("evidence_file").toString();
            String pathname = "idp/" + RandomStringUtils.randomAlphanumeric(10) + "." + Utils.UPLOAD_IMAGE_TYPE;
            Utils.createImage(evidenceFile, pathname);
            model.setEvidenceFile(pathname);
        } catch (Exception e) {
            return mBad400("Warning!!! Mandatory Paramter Missing");
        }
       
        // "Employee" marks the evidence as submitted from the caller's own view.
        boolean bEvidence = service.submitEvidenceFile(model.getIdpId(), model.getEvidenceFile(), usr,"Employee",empName);
        if (bEvidence) {
            return mOk200("Submit Evidence Success");
        } else {
            return mBad400("Submit Evidence Failed");
        }
       
    }
    
    @RequestMapping(value = "/idp/monitoringidp/my/evi/delete", method = RequestMethod.POST)
    public ResponseEntity<CustomMessage> deleteMyEvidenceTeam(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) {
        // This delete does not stop when no user is found; usr stays an empty string and the
        // service is still called.
        String usr = "";
        List<HashMap<String, Object>> _u = this._user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }
        // The id parse is unguarded, so a missing or non-numeric id throws out of the handler.
        long id = Long.valueOf(body.get("id").toString());
        // false is passed here, as on the team delete; only the admin delete passes true.
        boolean bEvidence = service.deleteEvidence(id,usr,false);
        if (bEvidence) {
            return mOk200("Delete Evidence Success");
        } else {
            return mBad400("Delete Evidence Failed");
        }
       
    }

    @RequestMapping(value = "/idp/monitoringidp/team", method = RequestMethod.GET)
    public ResponseEntity<?> listTeamIDP(OAuth2Authentication authentication, @RequestParam(value = "q", required = false, defaultValue = "") String q, @RequestParam(value = "menu", required = false, defaultValue = "") Long menu, @RequestParam(value = "s", required = false, defaultValue = "") String s) {
        // Both ids default to 0 when no user row is found. employmentId and employeeId come from
        // the same first row.
        Long employmentId = 0L;
        Long employeeId = 0L;
        List<HashMap<String, Object>> _u = this._user(authentication);
        if (_u.size() > 0) {
            employmentId = Long.valueOf(_u.get(0).get("employment_id").toString());
            employeeId = Long.valueOf(_u.get(0).get("employee_id").toString());
        }
        
        // Here s is forwarded as given and only q is lowercased, the reverse of the my list. menu
        // is forwarded exactly as bound.
        List<HashMap<String, Object>> res = service.getTeamIDPDataByEmploymentId(employmentId, s, q.toLowerCase(),employeeId,menu);
        return new ResponseEntity(res, HttpStatus.OK);
    }
    
    @RequestMapping(value = "/idp/monitoringidp/team/{employeeNo}", method = RequestMethod.GET)
    public ResponseEntity<?> listTeamIDPByEmployeeNo(OAuth2Authentication authentication, @PathVariable(value = "employeeNo") String employeeNo) {
        // _ownTeam runs with the requested employee number before that employee's plans are read.
        // Its return value is discarded.
        _ownTeam(authentication, employeeNo);
        List<HashMap<String, Object>> res = service.getIDPDataByEmployeeNo(employeeNo);
        return new ResponseEntity(res, HttpStatus.OK);
    }
    
    @RequestMapping(value = "/idp/monitoringidp/team/detailbyid/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> teamListDetailIDPById(OAuth2Authentication authentication, @PathVariable(value = "id") Long id) {
        // This team detail read uses the same service call as the admin and my detailbyid
        // endpoints.
        List<HashMap<String, Object>> res = service.getDetailIDPDataById(id);
        return new ResponseEntity(res, HttpStatus.OK);
        
    }
    
    @RequestMapping(value = "/idp/monitoringidp/team/dev/detailbyid/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> listDevIDPDetailTeamById(OAuth2Authentication authentication, @PathVariable(value = "id") Long id) {
        // This team development read uses the same call as the admin and my dev endpoints.
        List<HashMap<String, Object>> res = service.detailDevelopmentDataById(id);
        return new ResponseEntity(res, HttpStatus.OK);
    }
    
    @RequestMapping(value = "/idp/monitoringidp/team/mon/detailbyid/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> listTeamIDPDetailTeamById(OAuth2Authentication authentication, @PathVariable(value = "id") Long id) {
        // This team monitoring read uses the same call as the admin and my mon endpoints.
        List<HashMap<String, Object>> res = service.detailMonitoringDataById(id);
        return new ResponseEntity(res, HttpStatus.OK);
    }
    
    @RequestMapping(value = "/idp/monitoringidp/team/mon/save", method = RequestMethod.POST)
    public ResponseEntity<?> saveMonitoringTeam(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {
        String usr = "";
        MonitoringIDPModel model = new MonitoringIDPModel();
        List<HashMap<String, Object>> _u = this._user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }
        try {
            // The team save parses fields exactly like the my save: empty dates become null and no
            // target date is read.
            model.setId(Long.valueOf(body.get("id").toString()));
            model.setIdpId(Long.valueOf(body.get("idp_id").toString()));
            model.setStartDate(("".equals(body.get("start_date").toString())) ? null : body.get("start_date").toString());
            model.setEndDate(("".equals(body.get("end_date").toString())) ? null : body.get("end_date").toString());
            model.setResult(body.get("result").toString());
            
        } catch (Exception e) {
            return mBad400("Warning!!! Mandatory Parameter Missing");
        }
        // The caller's employee number goes to saveMonitorDevelopment, and is empty when no user
        // row was found.
        boolean bStatus = service.saveMonitorDevelopment(model, usr);
        if (bStatus) {
            return mOk200("Save Monitoring Success");
        } else {
            return mBad400("Save Monitoring Failed");
        }
    }
    
    @RequestMapping(value = "/idp/monitoringidp/team/mon/submit", method = RequestMethod.POST)
    public ResponseEntity<?> submitMonitoringTeam(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {
        String usr = "";
        MonitoringIDPModel model = new MonitoringIDPModel();
        List<HashMap<String, Object>> _u = this._user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }
        try {
            model.setId(Long.valueOf(body.get("id").toString()));
            model.setIdpId(Long.valueOf(body.get("idp_id").toString()));
            // As in the my submit, the date strings are passed on unchanged, including empty ones.
            model.setStartDate(body.get("start_date").toString());
            model.setEndDate(body.get("end_date").toString());
            model.setResult(body.get("result").toString());
            
        } catch (Exception e) {
            return mBad400("Warning!!! Mandatory Parameter Missing");
        }
        // The flag is false here too, so only the admin submit feeds in the checkTargetDateById
        // result.
        boolean bStatus = service.submitMonitorDevelopment(model, usr,false);
        if (bStatus) {
            return mOk200("Submit Team Monitoring Success");
        } else {
            return mBad400("Submit Team Monitoring Failed");
        }
    }
    
    @RequestMapping(value = "/idp/monitoringidp/team/evi/detailbyidpid/{idpid}", method = RequestMethod.GET)
    public ResponseEntity<?> listEvidenceByIdpId(OAuth2Authentication authentication, @PathVariable(value = "idpid") Long idpId) {
        // This calls the same evidence query as the admin and my listings, keyed by the plan id.
        List<HashMap<String, Object>> res = service.detailEvidenceByIdpId(idpId);
        return new ResponseEntity(res, HttpStatus.OK);
    }
    @RequestMapping(value = "/idp/monitoringidp/team/evi/submit", method = RequestMethod.POST)
    public @ResponseBody
    ResponseEntity<CustomMessage> submitEvidenceTeam(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) {
        String usr = "";
        String empName = "";
        MonitoringIDPModel model = new MonitoringIDPModel();
        List<HashMap<String, Object>> _u = this._user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
            empName = _u.get(0).get("name").toString();
        }
        try {
            // As in the my upload, the image write happens inside the try, so a failure there
            // returns the mandatory-parameter message.
            model.setIdpId(Long.valueOf(body.get("idp_id").toString()));
            String evidenceFile = body.get("evidence_file").toString();
            String pathname = "idp/" + RandomStringUtils.randomAlphanumeric(10) + "." + Utils.UPLOAD_IMAGE_TYPE;
            Utils.createImage(evidenceFile, pathname);
            model.setEvidenceFile(pathname);
        } catch (Exception e) {
            return mBad400("Warning!!! Mandatory Parameter Missing");
        }
        
        
        // "Mentor" labels evidence added from the team view, alongside the caller's number and
        // name.
        boolean bEvidence = service.submitEvidenceFile(model.getIdpId(), model.getEvidenceFile(), usr,"Mentor",empName);
        if (bEvidence) {
            return mOk200("Submit Evidence Success");
        } else {
            return mBad400("Submit Evidence Failed");
        }

    }
    
    @RequestMapping(value = "/idp/monitoringidp/team/evi/delete", method = RequestMethod.POST)
    public ResponseEntity<CustomMessage> deleteTeamEvidenceTeam(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) {
        String usr = "";
        List<HashMap<String, Object>> _u = this._user(authentication);
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }
        // As in the my delete, the id parse is unguarded, and an empty usr is forwarded when no
        // user was found.
        long id = Long.valueOf(body.get("id").toString());
        boolean bEvidence = service.deleteEvidence(id,usr,false);
        if (bEvidence) {
            return mOk200("Delete Evidence Success");
        } else {
            return mBad400("Delete Evidence Failed");
        }
       
    }
    
}
