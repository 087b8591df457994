/*
 * REST endpoints under "api" for survey question uploads: one submits a new upload batch, one
 * returns the uploaded rows of a batch, and one lists batches for monitoring. Submitting looks up
 * the signed-in user, checks that a physical file name and attachments are present, fills in the
 * employment id and a STARTED status, and passes the request to the batch process service. The
 * service's return value is shown to the caller as the request number.
 */
package com.pridelia.talents.app.controllers.api.empsurvey.ecsquestion;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.empsurvey.ecsquestion.UploadSurveyBatchProcessRepository;
import com.pridelia.talents.app.dao.empsurvey.ecsquestion.UploadSurveyQuestionRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.empsurvey.ecsquestion.BatchSurveyProcessForUpsertDTO;
import com.pridelia.talents.app.model.empsurvey.ecsquestion.UploadSurveyQuestion;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hrnew.HREmployment;
import com.pridelia.talents.app.services.empsurvey.ecsquestion.UploadSurveyBatchProcessService;
import com.pridelia.talents.app.utils.CustomMessage;

import java.util.List;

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
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class UploadSurveyQuestionController {
    private final Logger LOG = LoggerFactory.getLogger(UploadSurveyQuestionController.class);

    @Autowired
    UploadSurveyBatchProcessRepository uploadSurveyBatchProcessRepository;

    @Autowired
    UserRepository userRepository;

    @Autowired
    UploadSurveyQuestionRepository uploadSurveyQuestionRepository;

    @Autowired
    UploadSurveyBatchProcessService uploadSurveyBatchProcessService;

    @RequestMapping(value = "/upload/surveyQuestion", method = RequestMethod.POST)
    @ResponseBody
    public ResponseEntity<?> submitData(OAuth2Authentication authentication, @RequestBody BatchSurveyProcessForUpsertDTO request) {
        // The user is found by the authenticated name, ignoring case. The same user supplies the
        // employment id below and the username handed to the service.
        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());


        // A null or empty file name stops the request before anything is changed.
        // CustomGenericException carries the message back to the caller.
        if (request.getPhysicalFileName() == null || request.getPhysicalFileName().equalsIgnoreCase("")) {

            throw new CustomGenericException("Physical File Name is Required!");
        }
        // Attachments are rejected when null or equal to the empty string.
        if (request.getAttachments() == null || request.getAttachments().equals("")) {

            throw new CustomGenericException("Attachment is Required");
        }
        // Only the first record from the employee's employment collection is used. Which record
        // that is depends on the collection's iteration order.
        request.setEmploymentId(((HREmployment) user.getEmployee().getEmployment().iterator().next()).getId());
        // The status is set here, so it is already STARTED when the service receives the request.
        request.setStatus("STARTED");

        String _request = "";


        // Any exception from the service becomes the fixed "Server Exception" message, so the
        // caller never sees the original cause.
        try {
            _request = uploadSurveyBatchProcessService.submitProcess(user.getUsername(), request);
        } catch (Exception e) {
            throw new CustomGenericException("Server Exception");
        }

        return new ResponseEntity<>(new CustomMessage("Submit Upload Process Successfully (Request No : " + _request + ")", false), HttpStatus.OK);

    }

    @RequestMapping(value = "/upload/surveyQuestion/download/{uploadBatchId}", method = RequestMethod.GET)
    public ResponseEntity<Iterable<UploadSurveyQuestion>> listDataUploadSurveyQuestion(@PathVariable(value = "uploadBatchId", required = true) Long uploadBatchId) {
        // The response is 200 even when the batch id matches no rows, in which case the list is
        // empty.
        List<UploadSurveyQuestion> findDataReport = uploadSurveyQuestionRepository.findAllMonitorUploadSurveyQuestion(uploadBatchId);
        return new ResponseEntity<>(findDataReport, HttpStatus.OK);
    }

    @ResponseBody
    @RequestMapping(value = "/upload/surveyQuestion/monitor", method = RequestMethod.GET)
    public ResponseEntity<Iterable<Object[]>> monitor() {
        Iterable<Object[]> listUpload = uploadSurveyBatchProcessRepository.findAllWithEmpNoAndEmpName();


        // Only a null result gives 204; an empty result is still returned with 200.
        if (listUpload == null) {
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);
        }
        return new ResponseEntity<>(listUpload, HttpStatus.OK);
    }


}
