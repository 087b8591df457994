/*
 * Serves the group question endpoints under "api": list all, list active, fetch one by id, create,
 * update, delete and a paged search by question type. Reads go straight to
 * GroupQuestionRepository, while writes go through GroupQuestionService. A write first maps the
 * JSON body to a GroupQuestion, then asks the service for a weight total and a duplicate count,
 * and only then inserts or updates. Rule breaks are thrown as CustomGenericException. A false
 * result from the service becomes the mBad400 response inherited from IDPUtils. The caller's
 * employee number comes from the inherited _user helper.
 */
package com.pridelia.talents.app.controllers.api.empsurvey.ecsgroupquestion;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.empsurvey.ecsgroupquestion.GroupQuestionRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.model.empsurvey.ecsgroupquestion.GroupQuestion;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.WorkflowService;
import com.pridelia.talents.app.services.empsurvey.ecsgroupquestion.GroupQuestionService;
import com.pridelia.talents.app.utils.IDPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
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
public class GroupQuestionController extends IDPUtils {

    @Autowired
    UserRepository userRepository;

    @Autowired
    GroupQuestionRepository groupQuestionRepository;

    @Autowired
    GroupQuestionService groupQuestionService;

    @Autowired
    WorkflowService workflowService;

    @Autowired
    DataApprovalService dataApprovalService;

    @RequestMapping(value = "/empsurvey/groupquestion", method = RequestMethod.GET)
    public ResponseEntity<Iterable<GroupQuestion>> listGroupQuestion(OAuth2Authentication authentication){
        // The caller is resolved by a case-insensitive username lookup. If no SysUser matches, the
        // endpoint answers NO_CONTENT and never reads the group questions.
        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        if (user == null) {
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);
        }

        Iterable<GroupQuestion> listGroupQuestion = groupQuestionRepository.findGroupQuestionOrderById();
        // A null repository result is also mapped to NO_CONTENT, so callers get 204 both for an
        // unknown user and for a missing list.
        if (listGroupQuestion == null) {
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);
        }
        return new ResponseEntity<>(listGroupQuestion, HttpStatus.OK);
    }

    @RequestMapping(value = "/empsurvey/groupquestionactive", method = RequestMethod.GET)
    public ResponseEntity<Iterable<GroupQuestion>> listGroupQuestionActive(OAuth2Authentication authentication){
        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        if (user == null) {
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);
        }

        Iterable<GroupQuestion> listGroupQuestionActive = groupQuestionRepository.findAllGroupQuestionActive();
        if (listGroupQuestionActive == null) {
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);
        }
        return new ResponseEntity<>(listGroupQuestionActive, HttpStatus.OK);
    }

    @RequestMapping(value = "/empsurvey/groupquestion/{id}", method = RequestMethod.GET)
    public ResponseEntity<GroupQuestion> getDetailGroupQuestion(@PathVariable("id") Long id, OAuth2Authentication authentication){
        GroupQuestion groupQuestion = null;

        // This endpoint does no user lookup, unlike the list endpoints. If the id matches nothing,
        // the null result is still sent with status 200 and an empty body.
        groupQuestion = groupQuestionRepository.findGroupQuestionById(id);

        return new ResponseEntity<>(groupQuestion, HttpStatus.OK);
    }

    @RequestMapping(value = "/empsurvey/groupquestion/submit", method = RequestMethod.POST)
    public ResponseEntity<?> submitGroupQuestion(OAuth2Authentication authentication, @RequestBody Map<String, Object> body) {

        String usr = "";
        GroupQuestion model = null;

        // _user returns rows as maps. Only the first row's employee_no is used. When the list is
        // empty, usr stays "" and that empty string is passed to the mapper.
        List<HashMap<String, Object>> _u = this._user(authentication);

        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }

        boolean bStatus = false;

        // The third argument is false here and true in the update endpoint. This is the only
        // difference in how the two endpoints build the entity.
        model = groupQuestionService.mapToGroupQuestionEntity(body, usr, false);

        // The total is fetched with 0L as the id argument; update passes the record's own id in
        // that place. The total is read before the active check, although only the active branch
        // uses it.
        Double dTotal = groupQuestionService.checkTotalWeightBeforeUpsert(0L);

        // An inactive group question skips the weight cap but must still pass the duplicate
        // question type check.
        if (!model.getActive()){
            // A count above zero means another record already has this question type. The insert
            // is then aborted by an exception instead of a 400 response.
            int iTotal = groupQuestionService.checkGroupQuestionTypeNameService(model.getQuestionType(), 0L);
            if (iTotal > 0)
                throw new CustomGenericException("Question Type name already exist or exactly same");
            bStatus = groupQuestionService.insertGroupQuestionService(model);
        }
        else if (model.getActive()){
            // The cap is inclusive. If the existing total is 80, a weight of 20 gives exactly 100
            // and is accepted, while a weight of 25 gives 105 and throws.
            if (!(dTotal + model.getWeight() <= 100D))
                throw new CustomGenericException("Warning!!! Total Weight Maximum 100 %");
            int iTotal = groupQuestionService.checkGroupQuestionTypeNameService(model.getQuestionType(), 0L);
            if (iTotal > 0)
                throw new CustomGenericException("Question Type name already exist or exactly same");
            bStatus = groupQuestionService.insertGroupQuestionService(model);
        }

        // On success the mapped model itself is echoed back with status 200.
        return (bStatus) ? new ResponseEntity<>(model, HttpStatus.OK)
                : mBad400("Create Group Question Failed");
    }

    @RequestMapping(value = "/empsurvey/groupquestion/delete", method = RequestMethod.POST)
    public ResponseEntity<?> deleteGroupQuestion(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {

        String usr = "";
        boolean bStatus = false;

        List<HashMap<String, Object>> _u = this._user(authentication);

        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }
        // The body must carry an "id" whose string form parses as a long. A missing key or a
        // non-numeric value fails before any service call.
        long id = Long.valueOf(body.get("id").toString());

        // The delete is refused with a 400 message while the service counts any dependent details
        // for this id. The warning text asks the user to remove the survey questions first.
        int iTotal = groupQuestionService.checkDetailBeforeDeleteGroupQuestion(id);

        if (iTotal > 0)
            return mBad400("Warning!!! Please Check And Delete Survey Question First");

        bStatus = groupQuestionService.deleteGroupQuestionService(id);

        return (bStatus) ? mOk200("Delete groupquestion Success")
                : mBad400("Delete groupquestion Failed");
    }

    @RequestMapping(value = "/empsurvey/groupquestion/update", method = RequestMethod.POST)
    public ResponseEntity<?> updateGroupQuestion(OAuth2Authentication authentication, @RequestBody Map<String, Object> body) {

        String usr = "";
        GroupQuestion model = null;

        List<HashMap<String, Object>> _u = this._user(authentication);

        if (_u.size() > 0) {
            usr = _u.get(0).get("employee_no").toString();
        }

        boolean bStatus = false;

        // With the update flag set to true, model.getId() replaces 0L in both the weight total and
        // the duplicate check below.
        model = groupQuestionService.mapToGroupQuestionEntity(body, usr, true);

        Double dTotal;
        dTotal = groupQuestionService.checkTotalWeightBeforeUpsert(model.getId());

        if (!model.getActive()) {
            int iTotal = groupQuestionService.checkGroupQuestionTypeNameService(model.getQuestionType(), model.getId());
            if (iTotal > 0)
                throw new CustomGenericException("Question Type name already exist or exactly same");
            bStatus = groupQuestionService.updateGroupQuestionService(model);
        } else if (model.getActive()) {

            // The same inclusive 100 cap as in create applies, using the total fetched with this
            // record's id.
            if (!(dTotal + model.getWeight() <= 100D))
                throw new CustomGenericException("Warning!!! Total Weight Maximum 100 %");
            int iTotal = groupQuestionService.checkGroupQuestionTypeNameService(model.getQuestionType(), model.getId());
            if (iTotal > 0)
                throw new CustomGenericException("Question Type name already exist or exactly same");
            bStatus = groupQuestionService.updateGroupQuestionService(model);
        }

        return (bStatus) ? new ResponseEntity<>(model, HttpStatus.OK)
                : mBad400("Update Group Question Failed");
    }

    @RequestMapping(value = "/empsurvey/groupquestion/find", method = RequestMethod.GET)
    public Page<GroupQuestion> find(OAuth2Authentication authentication, @RequestParam(value = "questionType", required = true, defaultValue = "")String questionType,
                                   @RequestParam(value = "page", required = false, defaultValue = "0") String page,
                                   @RequestParam(value = "size", required = false, defaultValue = "20") String size,
                                   @RequestParam(value = "usage", required = true, defaultValue = "") String usage){
        // Page and size arrive as strings and are parsed here. Non-numeric text throws
        // NumberFormatException. PageRequest.of rejects a negative page or a size below 1. Results
        // are sorted ascending by questionType, and the defaults are page 0 and size 20.
        PageRequest pageable = PageRequest.of(Integer.parseInt(page), Integer.parseInt(size), Sort.by(Sort.Direction.ASC, "questionType"));
        Page<GroupQuestion> listGroupQuestion = null;

        // The search text is wrapped in % wildcards before it is passed to the repository. For
        // example, "lead" becomes "%lead%", and an empty questionType becomes "%%".
        listGroupQuestion = groupQuestionRepository.findByQuestionTypeContains("%"+questionType+"%", pageable);
        // A null page from the repository is returned as null, and any other result is returned
        // unchanged.
        return (listGroupQuestion == null) ?  null : listGroupQuestion;
    }
}
