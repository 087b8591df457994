/*
 * Exposes REST endpoints under the api prefix for reading and saving employee survey answers. Each
 * answer is stored either as a SurveyDetailComment, which holds a free-text comment, or as a
 * SurveyDetail, which holds a rate. Handlers that need the caller get the employee number and
 * employment id from the OAuth2 authentication through the inherited _user helper. They use those
 * values, not client-supplied identities, when querying rows or stamping them. The read endpoints
 * pass straight through to custom repository queries and wrap the result in 200 OK. The two save
 * endpoints loop over a batch of DTOs: items without an id create new rows, and items with an id
 * update an existing row only if its employment id matches the caller's.
 */
package com.pridelia.talents.app.controllers.api.empsurvey;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.empsurvey.SurveyDetailCommentRepository;
import com.pridelia.talents.app.dao.empsurvey.SurveyDetailRepository;
import com.pridelia.talents.app.dto.empsurvey.SurveyDetailCommentDTO;
import com.pridelia.talents.app.model.empsurvey.SurveyDetail;
import com.pridelia.talents.app.model.empsurvey.SurveyDetailComment;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.WorkflowService;
import com.pridelia.talents.app.services.empsurvey.SurveyDetailCommentService;
import com.pridelia.talents.app.utils.CustomMessage;
import com.pridelia.talents.app.utils.IDPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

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

/**
 * Extends IDPUtils, which supplies the _user helper that every caller-aware handler below uses to
 * turn the authentication into a list of user attribute maps.
 */
@RestController
@RequestMapping(value = "api")
public class SurveyDetailCommentController extends IDPUtils {
	private final Logger LOG = LoggerFactory.getLogger(SurveyDetailCommentController.class);

	@Autowired
	UserRepository userRepository;
	@Autowired
	SurveyDetailCommentRepository surveyDetailCommentRepository;
	@Autowired
	SurveyDetailRepository surveyDetailRepository;
	@Autowired
	SurveyDetailCommentService surveyDetailCommentService;
	@Autowired
	WorkflowService workflowService;
	@Autowired
	DataApprovalService dataApprovalService;

	/**
	 * Returns the caller's comments for one question and question type, keyed on the employee
	 * number taken from the token together with questionId and questionTypeId.
	 */
	@RequestMapping(value = "/empsurvey/surveydetailcomment/{employmentNo}/{questionId}/{questionTypeId}", method = RequestMethod.GET)
	public ResponseEntity<Iterable<SurveyDetailComment>> getListAllDetailCommentByEID(
			@PathVariable("employmentNo") String employmentNo, @PathVariable("questionId") Long questionId,
			@PathVariable("questionTypeId") Long questionTypeId, OAuth2Authentication authentication) {

		String usr = "";

		// If _user yields no rows, usr stays the empty string and the query still runs with that
		// value.
		List<HashMap<String, Object>> users = _user(authentication);
		if (users.size() > 0) {
			usr = users.get(0).get("employee_no").toString();
		}

		Iterable<SurveyDetailComment> listAllDetailCommentByEID = null;

		listAllDetailCommentByEID = surveyDetailCommentRepository.findAllDetailCommentByEIDQID(usr, questionId,
				questionTypeId);

		return new ResponseEntity(listAllDetailCommentByEID, HttpStatus.OK);
	}
	
	/**
	 * Returns one comment by primary key through a custom query, wrapped in 200 OK whatever the
	 * query returns.
	 */
	@RequestMapping(value = "/empsurvey/surveydetailcomment/{id}", method = RequestMethod.GET)
	public ResponseEntity<SurveyDetailComment> getDetailCommentSurvey(@PathVariable("id") Long id,
			OAuth2Authentication authentication) {
		SurveyDetailComment surveyDetailComment = null;

		surveyDetailComment = surveyDetailCommentRepository.findAllDetailCommentById(id);

		return new ResponseEntity(surveyDetailComment, HttpStatus.OK);
	}

	/**
	 * Lists every comment via findAllDetailComment; it takes no authentication argument, so the
	 * result is the same for every caller.
	 */
	@RequestMapping(value = "/empsurvey/surveydetailcomment", method = RequestMethod.GET)
	public ResponseEntity<Iterable<SurveyDetailComment>> gelAllDetailCOmment() {

		Iterable<SurveyDetailComment> listAllDetailComment = surveyDetailCommentRepository.findAllDetailComment();

		return new ResponseEntity(listAllDetailComment, HttpStatus.OK);
	}

	/**
	 * Lists comments by category, passing only the caller's employee number to
	 * findAllDetailCommentType.
	 */
	@RequestMapping(value = "/empsurvey/surveydetailcommentcategory/all", method = RequestMethod.GET)
	public ResponseEntity<Iterable<SurveyDetailComment>> getListsurveydetailcommentcategoryall(
			OAuth2Authentication authentication) {

		String usr = "";
		Long usrId = 0L;

		List<HashMap<String, Object>> users = _user(authentication);
		if (users.size() > 0) {
			usr = users.get(0).get("employee_no").toString();
			// Long.valueOf throws NumberFormatException if the employment_id text is not a whole
			// number, so such a user gets an error instead of a list.
			usrId = Long.valueOf(users.get(0).get("employment_id").toString());
		}

		Iterable<SurveyDetailComment> listsurveydetailcommentcategory = surveyDetailCommentRepository
				.findAllDetailCommentType(usr);

		return new ResponseEntity(listsurveydetailcommentcategory, HttpStatus.OK);
	}
	
	/**
	 * Resolves the caller the same way as the category list but queries findSurveyActive, whose
	 * rows are typed as SurveyDetailComment.
	 */
	@RequestMapping(value = "/empsurvey/surveyactiveall/all", method = RequestMethod.GET)
	public ResponseEntity<Iterable<SurveyDetailComment>> getSurveyActive(
			OAuth2Authentication authentication) {

		String usr = "";
		Long usrId = 0L;

		List<HashMap<String, Object>> users = _user(authentication);
		if (users.size() > 0) {
			usr = users.get(0).get("employee_no").toString();
			usrId = Long.valueOf(users.get(0).get("employment_id").toString());
		}

		Iterable<SurveyDetailComment> listsurveyactive = surveyDetailCommentRepository
				.findSurveyActive(usr);

		return new ResponseEntity(listsurveyactive, HttpStatus.OK);
	}

	/**
	 * Saves a batch of answers. For a new item (null id) it builds both a SurveyDetail and a
	 * SurveyDetailComment from the same request fields. It then persists the SurveyDetail only if
	 * a non-empty rate was sent and the comment only if a non-empty comment was sent, so one item
	 * can produce zero, one or two rows. Example: an item with a rate and an empty comment saves
	 * just the SurveyDetail.
	 */
	@RequestMapping(value = "/emp/surveydetailcomment/save", method = RequestMethod.POST)
	@ResponseBody
	public ResponseEntity<CustomMessage> submitFormSatuan(@RequestBody List<SurveyDetailCommentDTO> requests,
			OAuth2Authentication authentication) {

		String usr = "";
		Long usrId = 0L;
		Double valPersen = 0.0;
		SurveyDetailComment model = null;

		String datetimeNow = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss").format(new Date());

		// The user attributes are read once and applied to every item in the batch, so all new
		// rows get the caller's employee number and employment id.
		List<HashMap<String, Object>> users = _user(authentication);
		if (users.size() > 0) {
			usr = users.get(0).get("employee_no").toString();
			usrId = Long.valueOf(users.get(0).get("employment_id").toString());
		}
		// One timestamp for the whole request, so every row created or modified in this batch
		// carries identical created and modified dates.
		Date date = new Date();
		System.out.println("masuk ke pase awal");
		for (SurveyDetailCommentDTO request : requests) {

			SurveyDetailComment result = null;
			SurveyDetail result2 = null;
			
			if (request.getId() == null) {
				result2 = new SurveyDetail();
				result = new SurveyDetailComment();
				System.out.println("masuk ke 1 "+request);
				
				result2.setEmploymentId(usrId);
				result2.setEmployeeNo(usr);
				result2.setQuestionId(request.getQuestionId());
				result2.setQuestionTypeId(request.getQuestionTypeId());
				result2.setSessionId(request.getSessionId());
				result2.setPeriode(request.getPeriode());
				result2.setNumber(request.getNumber());
				result2.setCreatedDate(date);
				result2.setCreatedBy(usr);
				result2.setModifiedDate(date);
				result2.setModifiedBy(usr);
				
				result.setEmploymentId(usrId);
				result.setEmployeeNo(usr);
				result.setQuestionId(request.getQuestionId());
				result.setQuestionTypeId(request.getQuestionTypeId());
				result.setSessionId(request.getSessionId());
				result.setPeriode(request.getPeriode());
				result.setNumber(request.getNumber());
				result.setCreatedDate(date);
				result.setCreatedBy(usr);
				result.setModifiedDate(date);
				result.setModifiedBy(usr);
				
				// The check rejects both null and empty-string rates; only then is the rate copied
				// and the SurveyDetail written.
				if (request.getRate() != null && !"".equals(request.getRate())) {
					System.out.println("masuk ke 1.2");
					result2.setRate(request.getRate());
					System.out.println(request.getRate());
					surveyDetailRepository.save(result2);
				}else {
					System.out.println("masuk ke 1.1");
				}
				// The comment row is written independently of the rate row, under the same
				// null-or-empty rule applied to the comment.
				if (request.getComment() != null && !"".equals(request.getComment())) {
					System.out.println("masuk ke 1.4");
					result.setComment(request.getComment());
					System.out.println(request.getComment());
					surveyDetailCommentRepository.save(result);
				} else {
					System.out.println("masuk ke 1.3");
				} 
				
			} else if (request.getId() != null) {
				System.out.println("masuk ke 2");
				
				// The same request id is looked up in both tables; the checks that follow decide
				// which of the two rows the item updates.
				Optional<SurveyDetailComment> sdc = surveyDetailCommentRepository.findById(request.getId());
				Optional<SurveyDetail> sd = surveyDetailRepository.findById(request.getId());
				
				// The comment row takes precedence when it exists, belongs to the caller
				// (employment id match) and a non-empty comment was sent; otherwise control falls
				// through to the rate row.
				if(sdc.isPresent() && usrId.equals(sdc.get().getEmploymentId()) && request.getComment() != null && !"".equals(request.getComment()))
				{
					System.out.println("masuk ke 2.1");
					result = sdc.get();
					
					// Identity and question fields are overwritten from the caller and the
					// request, while createdDate and createdBy keep their stored values.
					result.setEmploymentId(usrId);
					result.setEmployeeNo(usr);
					result.setQuestionId(request.getQuestionId());
					result.setQuestionTypeId(request.getQuestionTypeId());
					result.setSessionId(request.getSessionId());
					result.setPeriode(request.getPeriode());
					result.setNumber(request.getNumber());
					result.setModifiedDate(date);
					result.setModifiedBy(usr);
					
					if (request.getComment() != null && !"".equals(request.getComment())) {
						result.setComment(request.getComment());
						System.out.println(request.getComment());
						System.out.println(result);
						surveyDetailCommentRepository.save(result);
						System.out.println("masuk ke 2.3");
					} else {
						System.out.println("masuk ke 2.2");
					}
				} else if (sd.isPresent() && usrId.equals(sd.get().getEmploymentId())) {
					System.out.println("masuk ke 2.4");
					result2 = sd.get();
					
					result2.setEmploymentId(usrId);
					result2.setEmployeeNo(usr);
					result2.setQuestionId(request.getQuestionId());
					result2.setQuestionTypeId(request.getQuestionTypeId());
					result2.setSessionId(request.getSessionId());
					result2.setPeriode(request.getPeriode());
					result2.setNumber(request.getNumber());
					result2.setModifiedDate(date);
					result2.setModifiedBy(usr);
					
					// The SurveyDetail is saved only when a non-empty rate is sent.
					if (request.getRate() != null && !"".equals(request.getRate())) {
						System.out.println("masuk ke 2.6");
						result2.setRate(request.getRate());
						System.out.println(request.getRate());
						System.out.println(result2);
						surveyDetailRepository.save(result2);
					}else {
						System.out.println("masuk ke 2.5");
					}
				}
			} 
		}
		
		// Reached once the loop finishes; it returns the same success message and 200 OK however
		// many items were created, updated or skipped.
		return new ResponseEntity<>(
				new CustomMessage("Create Survey Detail Comment has been changed successfully", false), HttpStatus.OK);
	}
	
	/**
	 * Follows the same batch flow as the endpoint above, except for new items: each new item saves
	 * exactly one row, chosen by its rate, instead of up to two.
	 */
	@RequestMapping(value = "/emp/surveydetailfirstinput/save", method = RequestMethod.POST)
	@ResponseBody
	public ResponseEntity<CustomMessage> submitFormSatuanFirstInput(@RequestBody List<SurveyDetailCommentDTO> requests,
			OAuth2Authentication authentication) {

		String usr = "";
		Long usrId = 0L;
		Double valPersen = 0.0;
		SurveyDetailComment model = null;

		String datetimeNow = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss").format(new Date());

		List<HashMap<String, Object>> users = _user(authentication);
		if (users.size() > 0) {
			usr = users.get(0).get("employee_no").toString();
			usrId = Long.valueOf(users.get(0).get("employment_id").toString());
		}
		Date date = new Date();
		System.out.println("masuk ke pase awal");
		for (SurveyDetailCommentDTO request : requests) {

			SurveyDetailComment result = null;
			SurveyDetail result2 = null;
			
			if (request.getId() == null) {
				result2 = new SurveyDetail();
				result = new SurveyDetailComment();
				System.out.println("masuk ke 1 getRate"+request.getRate()+" - "+request.getComment());
				
				result2.setEmploymentId(usrId);
				result2.setEmployeeNo(usr);
				result2.setQuestionId(request.getQuestionId());
				result2.setQuestionTypeId(request.getQuestionTypeId());
				result2.setSessionId(request.getSessionId());
				result2.setPeriode(request.getPeriode());
				result2.setNumber(request.getNumber());
				result2.setCreatedDate(date);
				result2.setCreatedBy(usr);
				result2.setModifiedDate(date);
				result2.setModifiedBy(usr);
				
				result.setEmploymentId(usrId);
				result.setEmployeeNo(usr);
				result.setQuestionId(request.getQuestionId());
				result.setQuestionTypeId(request.getQuestionTypeId());
				result.setSessionId(request.getSessionId());
				result.setPeriode(request.getPeriode());
				result.setNumber(request.getNumber());
				result.setCreatedDate(date);
				result.setCreatedBy(usr);
				result.setModifiedDate(date);
				result.setModifiedBy(usr);
				
				// The rate is converted to text so that it can be compared with the literal "1"
				// below, whatever type getRate returns.
				String rateText = String.valueOf(request.getRate());
				
				System.out.println(rateText.equals("1")+" hasil");
				System.out.println(request.getRate()+" hasil");
				
				// A missing rate, or a rate whose text is exactly "1", sends the item to a comment
				// row, which is saved even if the comment is null or empty. Any other rate is
				// saved as a SurveyDetail and the comment is not stored. Example: a null rate with
				// comment "ok" saves one comment row, and a rate whose text is "3" saves only the
				// rate.
				if (request.getRate() == null || rateText.equals("1")) {
					System.out.println("masuk ke if");
					
					result.setComment(request.getComment());
					System.out.println(request.getComment());
					surveyDetailCommentRepository.save(result);
				}else{
					System.out.println("masuk ke else");
					
					result2.setRate(request.getRate());
					System.out.println(request.getRate());
					surveyDetailRepository.save(result2);
				}
				
			} else if (request.getId() != null) {
				System.out.println("masuk ke 2");
				
				// Update handling is identical to the batch save above: the owned comment row is
				// updated first when a non-empty comment is given, otherwise the owned rate row.
				Optional<SurveyDetailComment> sdc = surveyDetailCommentRepository.findById(request.getId());
				Optional<SurveyDetail> sd = surveyDetailRepository.findById(request.getId());
				
				if(sdc.isPresent() && usrId.equals(sdc.get().getEmploymentId()) && request.getComment() != null && !"".equals(request.getComment()))
				{
					System.out.println("masuk ke 2.1");
					result = sdc.get();
					
					result.setEmploymentId(usrId);
					result.setEmployeeNo(usr);
					result.setQuestionId(request.getQuestionId());
					result.setQuestionTypeId(request.getQuestionTypeId());
					result.setSessionId(request.getSessionId());
					result.setPeriode(request.getPeriode());
					result.setNumber(request.getNumber());
					result.setModifiedDate(date);
					result.setModifiedBy(usr);
					
					if (request.getComment() != null && !"".equals(request.getComment())) {
						result.setComment(request.getComment());
						System.out.println(request.getComment());
						System.out.println(result);
						surveyDetailCommentRepository.save(result);
						System.out.println("masuk ke 2.3");
					} else {
						System.out.println("masuk ke 2.2");
					}
				} else if (sd.isPresent() && usrId.equals(sd.get().getEmploymentId())) {
					System.out.println("masuk ke 2.4");
					result2 = sd.get();
					
					result2.setEmploymentId(usrId);
					result2.setEmployeeNo(usr);
					result2.setQuestionId(request.getQuestionId());
					result2.setQuestionTypeId(request.getQuestionTypeId());
					result2.setSessionId(request.getSessionId());
					result2.setPeriode(request.getPeriode());
					result2.setNumber(request.getNumber());
					result2.setModifiedDate(date);
					result2.setModifiedBy(usr);
					
					if (request.getRate() != null && !"".equals(request.getRate())) {
						System.out.println("masuk ke 2.6");
						result2.setRate(request.getRate());
						System.out.println(request.getRate());
						System.out.println(result2);
						surveyDetailRepository.save(result2);
					}else {
						System.out.println("masuk ke 2.5");
					}
				}
			} 
		}
		
		// Always answers 200 OK with the same message once all items have been processed, whatever
		// happened to each item.
		return new ResponseEntity<>(
				new CustomMessage("Create Survey Detail Comment has been changed successfully", false), HttpStatus.OK);
	}
}
