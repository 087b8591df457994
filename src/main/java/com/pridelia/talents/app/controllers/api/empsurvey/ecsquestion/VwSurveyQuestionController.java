/*
 * Serves two read-only GET endpoints under /api that look up a survey question view by its path id
 * and return it as the response body. One endpoint reads a VwSurveyQuestion through
 * VwSurveyQuestionRepository, and the other reads a VwSurveyQuestionAll through
 * VwSurveyQuestionRepositoryAll. Spring injects the repositories, and there is no shared mutable
 * state.
 */
package com.pridelia.talents.app.controllers.api.empsurvey.ecsquestion;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.empsurvey.ecsquestion.VwSurveyQuestionRepository;
import com.pridelia.talents.app.dao.empsurvey.ecsquestion.VwSurveyQuestionRepositoryAll;
import com.pridelia.talents.app.model.empsurvey.ecsquestion.VwSurveyQuestion;
import com.pridelia.talents.app.model.empsurvey.ecsquestion.VwSurveyQuestionAll;
import com.pridelia.talents.app.utils.IDPUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class VwSurveyQuestionController extends IDPUtils {

    @Autowired
    UserRepository userRepository;

    @Autowired
    VwSurveyQuestionRepository vwSurveyQuestionRepository;

    @Autowired
    VwSurveyQuestionRepositoryAll vwSurveyQuestionRepositoryAll;


    /**
     * Handles GET /api/empsurvey/vwsurveyquestion/{id} by passing the id unchanged to
     * findVwQuestionById. The status is 200 whatever the lookup returns; if it yields null, the
     * response has an empty body rather than a not-found status.
     */
    @RequestMapping(value = "/empsurvey/vwsurveyquestion/{id}", method = RequestMethod.GET)
    public ResponseEntity<VwSurveyQuestion> getDetailSurveyQuestion(@PathVariable("id") Long id ,OAuth2Authentication authentication) {
        VwSurveyQuestion vwSurveyQuestion =  null;
        vwSurveyQuestion = vwSurveyQuestionRepository.findVwQuestionById(id);

        return new ResponseEntity<VwSurveyQuestion>(vwSurveyQuestion, HttpStatus.OK);
    }

    /**
     * Handles the same lookup at /api/empsurvey/vwsurveyquestionall/{id}, but uses
     * findVwQuestionByIdAll and returns a VwSurveyQuestionAll. Null handling is the same: a 200
     * status with an empty body.
     */
    @RequestMapping(value = "/empsurvey/vwsurveyquestionall/{id}", method = RequestMethod.GET)
    public ResponseEntity<VwSurveyQuestionAll> getDetailSurveyQuestionAll(@PathVariable("id") Long id ,OAuth2Authentication authentication) {
        VwSurveyQuestionAll vwSurveyQuestion =  null;
        vwSurveyQuestion = vwSurveyQuestionRepositoryAll.findVwQuestionByIdAll(id);

        return new ResponseEntity<VwSurveyQuestionAll>(vwSurveyQuestion, HttpStatus.OK);
    }


}
