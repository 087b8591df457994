/*
 * Serves the survey question endpoints under "api": three list variants, fetch one by id, create,
 * update and delete. Reads go straight to SurveyQuestionRepository, while writes map the JSON body
 * to a SurveyQuestion through SurveyQuestionService. Before an insert or update, a write checks a
 * weight total and a duplicate count for the question text. Unlike the group checks, the weight
 * total is looked up per question type id. Rule breaks are thrown as CustomGenericException, and a
 * false service result becomes the inherited mBad400 response.
 */
package com.pridelia.talents.app.controllers.api.empsurvey.ecsquestion;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.empsurvey.ecsquestion.SurveyQuestionRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.model.empsurvey.ecsquestion.SurveyQuestion;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.WorkflowService;
import com.pridelia.talents.app.services.empsurvey.ecsquestion.SurveyQuestionService;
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
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class SurveyQuestionController extends IDPUtils {
    private final Logger LOG = LoggerFactory.getLogger(SurveyQuestionController.class);

    @Autowired
    UserRepository userRepository;

    @Autowired
    SurveyQuestionRepository surveyQuestionRepository;

    @Autowired
    SurveyQuestionService surveyQuestionService;

    @Autowired
    WorkflowService workflowService;

    @Autowired
    DataApprovalService dataApprovalService;

    @RequestMapping(value = "/empsurvey/surveyquestion", method = RequestMethod.GET)
    public ResponseEntity<Iterable<SurveyQuestion>> getListSurveyQuestion(OAuth2Authentication authentication){
        // The caller is looked up by username first. An unknown user gets NO_CONTENT before the
        // question list is read.
        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        if (user == null) {
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);
        }

        Iterable<SurveyQuestion> listSurveyQuestion = surveyQuestionRepository.findAllSurveyQuestion();
        if (listSurveyQuestion == null) {
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);
        }
        return new ResponseEntity<>(listSurveyQuestion, HttpStatus.OK);
    }

    @RequestMapping(value = "/empsurvey/maxsurveyquestion/{questionTypeID}", method = RequestMethod.GET)
    public ResponseEntity<Iterable<SurveyQuestion>> getListMaxSurveyQuestion(OAuth2Authentication authentication, @PathVariable(value = "questionTypeID") Long questionTypeID){
        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        if (user == null) {
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);
        }

        // The path's questionTypeID is passed straight to the repository query. Null results map
        // to NO_CONTENT, the same as the other list endpoints.
        Iterable<SurveyQuestion> listSurveyQuestion = surveyQuestionRepository.findAllSurveyQuestionAndMaxSection(questionTypeID);
        if (listSurveyQuestion == null) {
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);
        }
        return new ResponseEntity<>(listSurveyQuestion, HttpStatus.OK);
    }

    @RequestMapping(value = "/empsurvey/surveyquestionwithqt", method = RequestMethod.GET)
    public ResponseEntity<Iterable<SurveyQuestion>> getListAllSurveyQuestion(OAuth2Authentication authentication){
        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        if (user == null) {
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);
        }

        Iterable<SurveyQuestion> listSurveyQuestion = surveyQuestionRepository.findAllQuestionWithQT();
        if (listSurveyQuestion == null) {
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);
        }
        return new ResponseEntity<>(listSurveyQuestion, HttpStatus.OK);
    }

    @RequestMapping(value = "/empsurvey/surveyquestion/{id}", method = RequestMethod.GET)
    public ResponseEntity<SurveyQuestion> getDetailSurveyQuestion(@PathVariable("id") Long id, OAuth2Authentication authentication){
        SurveyQuestion surveyQuestion = null;

        // As in the group detail endpoint, no user check is made here. A missing id still yields
        // status 200 with an empty body.
        surveyQuestion = surveyQuestionRepository.findQuestionById(id);


        return new ResponseEntity<>(surveyQuestion, HttpStatus.OK);
    }

    @RequestMapping(value = "/empsurvey/surveyquestion/submit", method = RequestMethod.POST)
    public ResponseEntity<?> submitQuestion(OAuth2Authentication authentication, @RequestBody Map<String, Object> body) {

        String usr = "";
        SurveyQuestion model = null;

        List<HashMap<String, Object>> _u = this._user(authentication);

        // Only the first row's employee_no from _user is used. With no rows, usr remains "" when
        // the entity is mapped.
        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }

        boolean bStatus = false;
        model = surveyQuestionService.mapToQuestionEntity(body, usr, false);
        Double dTotal ;

        // The weight total is scoped to the mapped question's questionTypeId, with 0L as the id
        // argument. The model therefore has to be mapped before this call.
        dTotal = surveyQuestionService.checkTotalWeightBeforeUpsert(model.getQuestionTypeId(), 0L);

        if (!model.getActive()){
            // The duplicate check runs on the question text from getSurveyQuestions, with 0L as
            // the id. Any count above zero aborts the insert.
            int iTotal = surveyQuestionService.checkGroupQuestionNameService(model.getSurveyQuestions(), 0L);
            if (iTotal > 0)
                throw new CustomGenericException("Question name already exist or exactly same");
            bStatus = surveyQuestionService.insertQuestionService(model);
        }
        else if (model.getActive()){
            // The cap is inclusive and applies per question type. If type 3 already sums to 60, a
            // new active question weighing 40 reaches 100 and passes, while one weighing 50
            // reaches 110 and throws.
            if (!(dTotal + model.getWeight() <= 100D))
                throw new CustomGenericException("Warning!!! Total Weight Maximum 100 %");
            int iTotal = surveyQuestionService.checkGroupQuestionNameService(model.getSurveyQuestions(), 0L);
            if (iTotal > 0)
                throw new CustomGenericException("Question name already exist or exactly same");
            bStatus = surveyQuestionService.insertQuestionService(model);
        }


        return (bStatus) ? new ResponseEntity<>(model, HttpStatus.OK)
                : mBad400("Create Question Failed");
    }

    @RequestMapping(value = "/empsurvey/surveyquestion/delete", method = RequestMethod.POST)
    public ResponseEntity<?> deleteQuestion(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {

        String usr = "";
        boolean bStatus = false;

        List<HashMap<String, Object>> _u = this._user(authentication);

        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }

        // The body's "id" must be present and numeric as text, or parsing fails before the delete.
        Long id = Long.valueOf(body.get("id").toString());


        // The delete goes straight to the service with no dependency count, unlike the group
        // question delete.
        bStatus = surveyQuestionService.deleteQuestionService(id);

        return (bStatus) ? mOk200("Delete question Success")
                : mBad400("Delete question Failed");
    }

    @RequestMapping(value = "/empsurvey/surveyquestion/update", method = RequestMethod.POST)
    public ResponseEntity<?> updateQuestion(OAuth2Authentication authentication, @RequestBody Map<String, Object> body) {

        String usr = "";
        SurveyQuestion model = null;

        List<HashMap<String, Object>> _u = this._user(authentication);

        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }
        boolean bStatus = false;
        model = surveyQuestionService.mapToQuestionEntity(body, usr, true);
        Double dTotal;
        // Update passes its own id into the weight total. The question type used is the one in the
        // incoming body.
        dTotal = surveyQuestionService.checkTotalWeightBeforeUpsert(model.getQuestionTypeId(), model.getId());

        if (!model.getActive()) {
            // The record's own id is passed to the name check where create passes 0L. That is the
            // only difference from the create check.
            int iTotal = surveyQuestionService.checkGroupQuestionNameService(model.getSurveyQuestions(), model.getId());
            if (iTotal > 0)
                throw new CustomGenericException("Question name already exist or exactly same");
            bStatus = surveyQuestionService.updateQuestionService(model);
        } else if (model.getActive()) {

            if (!(dTotal + model.getWeight() <= 100D))
                throw new CustomGenericException("Warning!!! Total Weight Maximum 100 %");
            int iTotal = surveyQuestionService.checkGroupQuestionNameService(model.getSurveyQuestions(), model.getId());
            if (iTotal > 0)
                throw new CustomGenericException("Question name already exist or exactly same");
            bStatus = surveyQuestionService.updateQuestionService(model);
        }

        // The failure message here reads "Update Group Question Failed", which is the same text as
        // the group controller.
        return (bStatus) ? new ResponseEntity<>(model, HttpStatus.OK)
                : mBad400("Update Group Question Failed");
    }
}
