/*
 * REST endpoints under api/user that let the signed-in user list performance appraisals, load an
 * evaluation form section, read result summaries and item evidence, and submit scores and a
 * closing remark. Most handlers identify the caller by looking up the OAuth user name and taking
 * the first employment of that user's employee, then pass that employment id on. Form submission
 * turns each answer into an item achievement and score, then rolls them up into a section result,
 * a per-participant result and the appraisal's total score, looking up rating names by score
 * range. Summary submission marks the caller's participant Completed and may move the appraisal to
 * Manager Evaluation or Completed. For a Self participant it also queues a RabbitMQ message that
 * is sent only after the transaction commits. The three public helpers getFormGeneral,
 * postSummaryGeneral and submitFormSatuanGeneral take the employment id as an argument instead of
 * reading it from the authentication.
 */
package com.pridelia.talents.app.controllers.api.user;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.VwEmpAssignmentRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceItemRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceItemResultRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceParticipantDetailRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceParticipantRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceResultRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceSectionRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceSectionResultRepository;
import com.pridelia.talents.app.dao.pa.PAPerformanceItemKeywordMasterRepository;
import com.pridelia.talents.app.dao.pa.PARatingRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.pa.employeeperformance.EmployeePerformanceEvaluationDTO;
import com.pridelia.talents.app.dto.pa.employeeperformanceresult.EmployeePerformanceResultForSummaryFormDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hrnew.HREmployment;
import com.pridelia.talents.app.model.pa.PAEmployeePerformance;
import com.pridelia.talents.app.model.pa.PAEmployeePerformanceItem;
import com.pridelia.talents.app.model.pa.PAEmployeePerformanceItemResult;
import com.pridelia.talents.app.model.pa.PAEmployeePerformanceParticipant;
import com.pridelia.talents.app.model.pa.PAEmployeePerformanceParticipantDetail;
import com.pridelia.talents.app.model.pa.PAEmployeePerformanceResult;
import com.pridelia.talents.app.model.pa.PAEmployeePerformanceSectionResult;
import com.pridelia.talents.app.model.pa.PAPerformanceItemKeywordMaster;
import com.pridelia.talents.app.projection.pa.employeeperformance.PAEmployeePerformanceProj;
import com.pridelia.talents.app.projection.pa.employeeperformanceitemresult.PAEmployeePerformanceItemResultEvidenceProj;
import com.pridelia.talents.app.projection.pa.employeeperformanceresult.PAEmployeePerformanceResultProj;
import com.pridelia.talents.app.utils.CustomMessage;
import com.pridelia.talents.utils.PrideliaUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.regex.Pattern;

import org.springframework.amqp.AmqpException;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Every mapping in this class sits under the api/user prefix, and the controller keeps no request
 * state of its own beyond the injected repositories and template.
 */
@RestController
@RequestMapping("api/user")
public class EmployeePerformanceController {

	/**
	 * Used only in postSummaryGeneral, inside an after-commit hook, to publish the
	 * manager-evaluation notification.
	 */
	@Autowired
	RabbitTemplate template;

	@Autowired
	PAEmployeePerformanceRepository pAEmployeePerformanceRepository;

	@Autowired
	UserRepository userRepository;

	@Autowired
	VwEmpAssignmentRepository vwEmpAssignmentRepository;

	@Autowired
	PAEmployeePerformanceItemResultRepository pAEmployeePerformanceItemResultRepository;

	@Autowired
	PAEmployeePerformanceSectionResultRepository pAEmployeePerformanceSectionResultRepository;

	@Autowired
	PAEmployeePerformanceResultRepository pAEmployeePerformanceResultRepository;

	@Autowired
	PAEmployeePerformanceSectionRepository pAEmployeePerformanceSectionRepository;

	@Autowired
	PAEmployeePerformanceItemRepository pAEmployeePerformanceItemRepository;

	@Autowired
	PARatingRepository pARatingRepository;

	@Autowired
	PAPerformanceItemKeywordMasterRepository pAPerformanceItemKeywordMasterRepository;

	/**
	 * Participant rows link an employment to an appraisal with a type (Self, Manager, Participant)
	 * and a status; most access checks and status changes below go through this repository.
	 */
	@Autowired
	PAEmployeePerformanceParticipantRepository paEmployeePerformanceParticipantRepository;
	
	/**
	 * Participant detail rows are looked up by appraisal, employment and section; the first match
	 * supplies the participant id and the weight used for a section's contribution.
	 */
	@Autowired
	PAEmployeePerformanceParticipantDetailRepository pAEmployeePerformanceParticipantDetailRepository;
	
	/**
	 * Lists the appraisals returned by the repository's MSS query for the caller's employment,
	 * filtered to status In Progress; paging, name and date filters pass straight through to
	 * getListMSS.
	 */
	@RequestMapping(value = "employeePerformance/mss", method = RequestMethod.GET)	
	public ResponseEntity<?> getListSubMSS(
			OAuth2Authentication authentication,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			@RequestParam(value = "name", required = false, defaultValue = "") String name,
			@RequestParam(value = "startDate", required = false, defaultValue = "") String startDateStr,
			@RequestParam(value = "endDate", required = false, defaultValue = "") String endDateStr
			) {
		
		// iterator().next() takes whichever employment the collection yields first; an employee
		// with no employment makes it throw NoSuchElementException.
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		
		return getListMSS(user.getEmployee().getEmployment().iterator().next().getId(), "In Progress", page, size, name, startDateStr, endDateStr);
	
	}
	
	/**
	 * Same as getListSubMSS but passes status Completed, giving the finished appraisals.
	 */
	@RequestMapping(value = "employeePerformance/mss/history", method = RequestMethod.GET)	
	public ResponseEntity<?> getListSubMSSHistory(
			OAuth2Authentication authentication,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			@RequestParam(value = "name", required = false, defaultValue = "") String name,
			@RequestParam(value = "startDate", required = false, defaultValue = "") String startDateStr,
			@RequestParam(value = "endDate", required = false, defaultValue = "") String endDateStr
			) {
		
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		
		return getListMSS(user.getEmployee().getEmployment().iterator().next().getId(), "Completed", page, size, name, startDateStr, endDateStr);
	
	}
	
	
	/**
	 * Shared body of both MSS list endpoints; the status string chooses between the active and the
	 * history list.
	 */
	private ResponseEntity<?> getListMSS(Long employmentId, String status, Integer page, Integer size, String name, String startDateStr, String endDateStr) {
		
		Date startDate = null;
		Date endDate = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		// The date filter is applied only when both strings are non-empty; with either one
		// missing, both dates stay null and are passed to the query as null.
		if(!startDateStr.equals("") && !endDateStr.equals("")) {
			// A parse failure is only printed, so the request still succeeds; if the start string
			// parses but the end string does not, startDate is set while endDate stays null.
			try {				
				startDate = sdf.parse(startDateStr);
				endDate = sdf.parse(endDateStr);	
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// The name is wrapped in % for a LIKE match, so an empty name becomes "%%". PageRequest
		// pages are zero-based, and a negative page or a size below 1 makes PageRequest.of throw
		// IllegalArgumentException.
		Page<PAEmployeePerformanceProj> findAllCustom = pAEmployeePerformanceRepository.findAllByMss(employmentId, status, "%" + name + "%", startDate, endDate,
				PageRequest.of(page, size, Sort.by(Sort.Direction.ASC, "performancePeriod.name")));
		return new ResponseEntity<Page<PAEmployeePerformanceProj>>(findAllCustom, HttpStatus.OK);
	}
	
	/**
	 * Lists the caller's own appraisals, filtered by name and sorted by period name ascending.
	 */
	@RequestMapping(value = "employeePerformance", method = RequestMethod.GET)
	public ResponseEntity<?> getListData(
			OAuth2Authentication authentication,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			@RequestParam(value = "name", required = false, defaultValue = "") String name) {

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

		Page<PAEmployeePerformanceProj> findAllCustom = pAEmployeePerformanceRepository.findAllCustom("%" + name + "%", user.getEmployee().getEmployment().iterator().next().getId(),
				PageRequest.of(page, size, Sort.by(Sort.Direction.ASC, "performancePeriod.name")));
		return new ResponseEntity<Page<PAEmployeePerformanceProj>>(findAllCustom, HttpStatus.OK);
	}
	
	/**
	 * Lists the appraisals of another employment, but only after the caller passes the
	 * direct-report check.
	 */
	@RequestMapping(value = "employeePerformance/myteam/{employmentId}", method = RequestMethod.GET)
	public ResponseEntity<?> getListDataMyTeam(
			OAuth2Authentication authentication,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			@RequestParam(value = "name", required = false, defaultValue = "") String name,
			@PathVariable("employmentId") Long employmentId
			) {

		// isDirectReport receives the requested employment id and the caller's employee id, in
		// that order; a false result rejects the request before any appraisal data is read.
		if (!vwEmpAssignmentRepository.isDirectReport(employmentId,
				userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName()).getEmployeeId()))
			throw new CustomGenericException("employee does not have authorization");

		Page<PAEmployeePerformanceProj> findAllCustom = pAEmployeePerformanceRepository.findAllCustom("%" + name + "%", employmentId,
				PageRequest.of(page, size, Sort.by(Sort.Direction.ASC, "performancePeriod.name")));
		return new ResponseEntity<Page<PAEmployeePerformanceProj>>(findAllCustom, HttpStatus.OK);
	}
	
	/**
	 * Checks that the appraisal exists, then builds the form with the caller's own employment id,
	 * so the rows returned reflect the caller's participation in that appraisal.
	 */
	@RequestMapping(value = "/employeePerformance/myteam/{employeePerformanceId}/getForm/{section}", method = RequestMethod.GET)
	public ResponseEntity<List<EmployeePerformanceEvaluationDTO>> getFormMyTeam(
			OAuth2Authentication authentication,
			@PathVariable("employeePerformanceId") Long employeePerformanceId,
			@PathVariable("section") Integer section) {
		
		SysUser user = userRepository
				.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

		Optional<PAEmployeePerformance> optEmpPerf = pAEmployeePerformanceRepository.findById(employeePerformanceId);
		Long employmentId = user.getEmployee().getEmployment().iterator().next().getId();
		
		if (!optEmpPerf.isPresent())
			throw new CustomGenericException("Something went wrong,please Contact Admin - Performance not found");
	
		return getFormGeneral(employeePerformanceId, section, employmentId);
	}

	/**
	 * Loads one form section of an appraisal for the caller's employment and hands the mapping to
	 * getFormGeneral.
	 */
	@RequestMapping(value = "/employeePerformance/{employeePerformanceId}/getForm/{section}", method = RequestMethod.GET)
	public ResponseEntity<List<EmployeePerformanceEvaluationDTO>> getForm(
			OAuth2Authentication authentication,
			@PathVariable("employeePerformanceId") Long employeePerformanceId,
			@PathVariable("section") Integer section) {
		
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		Long employmentId = user.getEmployee().getEmployment().iterator().next().getId();
		
		pAEmployeePerformanceRepository.findById(employeePerformanceId);
		System.out.println("Employementtt " + employmentId);
		
		return getFormGeneral(employeePerformanceId, section, employmentId);
	}
	
	/**
	 * Runs the native interview-form query and maps each Object[] row to a DTO by column position.
	 * The column order of findInterviewForm is therefore a fixed contract with this method: 0
	 * section name, 1 question, 2 actual, 3 head actual, 4 answer, 5 to 17 section and item ids
	 * and weights, 18 fallback answer, 19 fallback actual, 20 participant type, 21 status, 22
	 * third-party flag, 23 comment.
	 */
	public ResponseEntity<List<EmployeePerformanceEvaluationDTO>> getFormGeneral(
			 Long employeePerformanceId,
			 Integer section,
			 Long employmentId) {
		
		List<Object[]> result = pAEmployeePerformanceRepository
				.findInterviewForm(section, employeePerformanceId, employmentId);

		List<EmployeePerformanceEvaluationDTO> listResult = new ArrayList<>();

		for (Object[] object : result) {

			EmployeePerformanceEvaluationDTO data = new EmployeePerformanceEvaluationDTO();
			data.setSectionName(object[0] == null ? null : object[0].toString());
			data.setQuestion(object[1] == null ? null : object[1].toString());

			// Column 20 is dereferenced here without a null check, so each row needs a non-null
			// participant type. For a Manager row, actual falls back to column 19 when column 2 is
			// null, and selfActual is column 19. Example: column 2 null and column 19 "80" give
			// actual 80.0 and selfActual 80.0.
			if (((Object)object[20]).toString().equals("Manager")) {
				if(object[2] != null) {
					data.setActual(object[2] == null ? null : Double.valueOf(object[2].toString()));					
				}else {
					System.out.println("ini actual dimauskin kalo dia actual ny nyll " +object[19]);
					data.setActual(object[19] == null ? null : Double.valueOf(object[19].toString()));
				}
				
				data.setSelfActual(object[19] == null ? null : Double.valueOf(object[19].toString()));
			}else {
				// For Self, Participant and any other type, actual starts as column 2; the
				// Participant branch below may then replace it.
				data.setActual(object[2] == null ? null : Double.valueOf(object[2].toString()));
			}
			
			
			// A Self row shows its own actual as selfActual as well, so both fields carry the same
			// value.
			if (((Object)object[20]).toString().equals("Self")) {
				data.setSelfActual(object[2] == null ? null : Double.valueOf(object[2].toString()));
			}
			// Participant rows use the same rule as Manager rows: column 2 if present, else column
			// 19, with column 19 as selfActual.
			if (((Object)object[20]).toString().equals("Participant")) {
				if(object[2] != null) {
					data.setActual(object[2] == null ? null : Double.valueOf(object[2].toString()));					
				}else {
					System.out.println(" masuk partisipan ");
					data.setActual(object[19] == null ? null : Double.valueOf(object[19].toString()));
				}
				
				data.setSelfActual(object[19] == null ? null : Double.valueOf(object[19].toString()));
			}

			// The answer falls back to column 18 when column 4 is null.
			if (object[4] != null)
				data.setAnswer(object[4] == null ? null : object[4].toString());
			else
				data.setAnswer(object[18] == null ? null : object[18].toString());

			data.setComment(object[23] == null ? null : object[23].toString());
			data.setPartType(object[20] == null ? null : object[20].toString());

			data.setActualHead(object[3] == null ? null : Double.valueOf(object[3].toString()));
			// Numbers go through toString so the conversion works whatever numeric class the
			// driver returns, provided its text form parses as the target type.
			data.setMaximumSection(object[5] == null ? null : new Integer(object[5].toString()));
			data.setSection(object[6] == null ? null : new Integer(object[6].toString()));
			data.setWeight(object[7] == null ? null : Double.valueOf(object[7].toString()));
			data.setEmployeePerformanceItemResultId(object[8] == null ? null : new Long(object[8].toString()));
			data.setEmployeePerformanceItemId(object[9] == null ? null : new Long(object[9].toString()));

			data.setSectionType(object[10] == null ? null : object[10].toString());
			data.setGoalTargetAmount(object[11] == null ? null : Double.valueOf(object[11].toString()));
			data.setRatingModelId(object[12] == null ? null : new Long(object[12].toString()));
			data.setEmployeePerformanceSectionId(object[13] == null ? null : new Long(object[13].toString()));
			data.setSectionWeight(object[14] == null ? null : Double.valueOf(object[14].toString()));
			data.setEmployeeGoalId(object[15] == null ? null : new Long(object[15].toString()));
			data.setEmploymentId(object[16] == null ? null : new Long(object[16].toString()));
			data.setTemplateRatingModelId(object[17] == null ? null : new Long(object[17].toString()));
			data.setStatusPerformance(object[21] == null ? null : object[21].toString());
			// new Boolean(String) is true only for the text "true" in any case; any other value,
			// for example "1", maps to false.
			data.setThirdPartyFlag(object[22] == null ? null : new Boolean(object[22].toString()));

			listResult.add(data);
		}

		return new ResponseEntity<>(listResult, HttpStatus.OK);
	}

	/**
	 * Checks that the appraisal exists, then returns every result row of the appraisal ordered by
	 * participant id, with no filtering by the caller's role.
	 */
	@RequestMapping(value = "/employeePerformance/myteam/{employeePerformanceId}/getSummary", method = RequestMethod.GET)
	public ResponseEntity<List<PAEmployeePerformanceResultProj>> getSummaryMyTeam(
			OAuth2Authentication authentication,
			@PathVariable("employeePerformanceId") Long employeePerformanceId) {
		
		
	
		SysUser user = userRepository
				.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		
		Long employmentId = user.getEmployee().getEmployment().iterator().next().getId();
		
		Optional<PAEmployeePerformance> optEmpPerf = pAEmployeePerformanceRepository.findById(employeePerformanceId);
		
		if (!optEmpPerf.isPresent())
			throw new CustomGenericException("Something went wrong,please Contact Admin - Performance not found");
		
		
		List<PAEmployeePerformanceResultProj> findByEmployeePerformanceId = pAEmployeePerformanceResultRepository
				.findByEmployeePerformanceIdOrderByEmployeePerformanceParticipantId(employeePerformanceId);

		return new ResponseEntity<List<PAEmployeePerformanceResultProj>>(findByEmployeePerformanceId, HttpStatus.OK);
	}
	
	/**
	 * Chooses which result rows the caller may see according to the caller's participant type in
	 * this appraisal.
	 */
	@RequestMapping(value = "/employeePerformance/{employeePerformanceId}/getSummary", method = RequestMethod.GET)
	public ResponseEntity<List<PAEmployeePerformanceResultProj>> getSummary(
			OAuth2Authentication authentication,
			@PathVariable("employeePerformanceId") Long employeePerformanceId) {
		
	
		Long employmentId = userRepository
				.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName()).getEmployee()
				.getEmployment().iterator().next().getId();
		
		// optPart.get() below throws NoSuchElementException when the caller is not a participant
		// of this appraisal.
		Optional<PAEmployeePerformanceParticipant> optPart = paEmployeePerformanceParticipantRepository.findByEmployeePerformanceIdAndEmploymentId(employeePerformanceId, employmentId);
		
		List<PAEmployeePerformanceResultProj> findByEmployeePerformanceId;
		
		// Self sees only its own results. Participant sees the rows from findExcludeManager with
		// its own rows appended after them. Any other type, for example Manager, sees the rows
		// from findExcludeParticipant.
		if(optPart.get().getType().equals("Self")) {
			findByEmployeePerformanceId = pAEmployeePerformanceResultRepository.findByCustomId(employeePerformanceId, optPart.get().getId());
		}else if(optPart.get().getType().equals("Participant")) {
			List<PAEmployeePerformanceResultProj> dataExcludeManager = pAEmployeePerformanceResultRepository.findByCustomId(employeePerformanceId, optPart.get().getId());
			findByEmployeePerformanceId = pAEmployeePerformanceResultRepository.findExcludeManager(employeePerformanceId);
			for (PAEmployeePerformanceResultProj x : dataExcludeManager) {
				findByEmployeePerformanceId.add(x);
			}
		}else {
			findByEmployeePerformanceId = pAEmployeePerformanceResultRepository.findExcludeParticipant(employeePerformanceId);
		}

		return new ResponseEntity<List<PAEmployeePerformanceResultProj>>(findByEmployeePerformanceId, HttpStatus.OK);
	}

	/**
	 * The transaction opened here covers the whole call to postSummaryGeneral, which is what lets
	 * that method register its after-commit notification.
	 */
	@Transactional
	@RequestMapping(value = "/employeePerformance/{employeePerformanceId}/summary", method = RequestMethod.POST)
	public ResponseEntity<?> postSummary(OAuth2Authentication authentication,
			@PathVariable("employeePerformanceId") Long employeePerformanceId,
			@RequestBody EmployeePerformanceResultForSummaryFormDTO request) {

		Long employmentId = userRepository
				.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName()).getEmployee()
				.getEmployment().iterator().next().getId();
		
		return postSummaryGeneral(employmentId, employeePerformanceId, request);
	}
	
	/**
	 * Returns evidence for one item of an appraisal, but only to callers who have a participant
	 * row in that appraisal.
	 */
	@RequestMapping(value = "/employeePerformanceEvidence/{employeePerformanceId}/item/{employeePerformanceItemId}", method = RequestMethod.GET)
	public ResponseEntity<List<PAEmployeePerformanceItemResultEvidenceProj>> getEvidence(
			OAuth2Authentication authentication,
			@PathVariable("employeePerformanceId") Long employeePerformanceId,
			@PathVariable("employeePerformanceItemId") Long employeePerformanceItemId) {
		
		Long employmentId = userRepository
				.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName()).getEmployee()
				.getEmployment().iterator().next().getId();
		
		if (!paEmployeePerformanceParticipantRepository.findByEmployeePerformanceIdAndEmploymentId(employeePerformanceId, employmentId).isPresent())
			throw new CustomGenericException("Something went wrong,please Contact Admin - Participant not found");
		
		return new ResponseEntity<List<PAEmployeePerformanceItemResultEvidenceProj>>(
				pAEmployeePerformanceItemResultRepository.getEvidenceByPerformanceIdAndItemId(employeePerformanceId, employeePerformanceItemId),
				HttpStatus.OK);
	}
	
	/**
	 * Saves the closing remark for the caller's participant and advances statuses. Both the
	 * rejection and the success message are returned with HTTP 200, so a client can tell them
	 * apart only by the message.
	 */
	@Transactional
	public ResponseEntity<?> postSummaryGeneral(Long employmentId, Long employeePerformanceId,
			EmployeePerformanceResultForSummaryFormDTO request){

		Optional<PAEmployeePerformanceParticipant> optPaEmployeePerformanceParticipant = paEmployeePerformanceParticipantRepository
				.findByEmployeePerformanceIdAndEmploymentId(employeePerformanceId, employmentId);

		// Only a participant that exists and whose status is neither Completed nor Not Started
		// gets past this point; a second submission after completion is turned away here.
		if (!optPaEmployeePerformanceParticipant.isPresent() ||
				optPaEmployeePerformanceParticipant.get().getStatus().equals("Completed") || 
				optPaEmployeePerformanceParticipant.get().getStatus().equals("Not Started"))
			return new ResponseEntity<>(new CustomMessage("Not Process", false), HttpStatus.OK);

		PAEmployeePerformanceParticipant paEmployeePerformanceParticipant = optPaEmployeePerformanceParticipant.get();

		Optional<PAEmployeePerformanceResult> employeePerformanceResultOpt = pAEmployeePerformanceResultRepository
				.findByEmployeePerformanceIdAndEmployeePerformanceParticipantId(employeePerformanceId,
						paEmployeePerformanceParticipant.getId());
		// Nothing is written unless a result row already exists for this participant, which
		// happens after at least one form section has been submitted; without one, the method
		// still returns the success message.
		if (employeePerformanceResultOpt.isPresent()) {
			PAEmployeePerformanceResult paEmployeePerformanceResult = employeePerformanceResultOpt.get();

			paEmployeePerformanceResult.setRemark(request.getRemark());

			pAEmployeePerformanceResultRepository.save(paEmployeePerformanceResult);

			// UPDATE EMPLOYEE PERFORMANCE PARTICIPANT STATUS
			paEmployeePerformanceParticipant.setStatus("Completed");
			paEmployeePerformanceParticipant.setCompletedDate(new Date());

			paEmployeePerformanceParticipantRepository.save(paEmployeePerformanceParticipant);
			
			System.out.println("type " + paEmployeePerformanceParticipant.getType() + " ==> " + employeePerformanceId);
			
			// For a Self participant, updateStatusInProgress runs for the appraisal. The appraisal
			// then moves to Manager Evaluation when the lookup by appraisal and this participant's
			// id finds any row.
			if(paEmployeePerformanceParticipant.getType().equals("Self")) {
				
				//UPDATE SELF PARTICIPANT
				paEmployeePerformanceParticipantRepository.updateStatusInProgress(employeePerformanceId);

				//UPDATE EMPLOYEE PERFORMANCE STATUS TO MANAGER EVALUATION
				if(paEmployeePerformanceParticipantRepository.findByEmployeePerformanceIdAndId(employeePerformanceId, paEmployeePerformanceParticipant.getId()).size() > 0){
					pAEmployeePerformanceRepository.updateStatusPerformance(employeePerformanceId, "Manager Evaluation");					
				}
				
				// registerSynchronization needs active transaction synchronization, which the
				// @Transactional boundary provides. The message goes out only after commit, so a
				// rollback sends nothing, and a send failure is only printed and cannot undo the
				// saved data.
				TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {

					public void afterCommit() {
							try {
								// Sent with routing key notifFYI through the template's default
								// exchange. The JSON is built by string concatenation, which is
								// enough here because the only variable part is a Long id.
								template.convertAndSend("notifFYI",
										"{\"event\":\"NOTIF_PA_MANAGER_EVALUATION\", "
												+ "\"employee_performance_id\":\"" + employeePerformanceId + "\"}");
							} catch (AmqpException e) {
								e.printStackTrace();
							}
				
						
					}
				});
			}

			// The unfinished count is taken after this participant was saved as Completed, using
			// the appraisal id and this participant's id. A count of zero marks the whole
			// appraisal Completed, which also replaces a Manager Evaluation status set just above.
			Integer count = paEmployeePerformanceParticipantRepository
					.getCountNotFinishedParticipant(employeePerformanceId, paEmployeePerformanceParticipant.getId());

			if (count == 0) {
				pAEmployeePerformanceRepository.updateStatusPerformance(employeePerformanceId,
						"Completed");
				
				
			}
		}

		return new ResponseEntity<>(new CustomMessage("Data Performance Appraisal Berhasil Disimpan", false),
				HttpStatus.OK);
	}

	/**
	 * Resolves the caller's employment and delegates the save of one form section to
	 * submitFormSatuanGeneral.
	 */
	@RequestMapping(value = "/employeePerformance/{employeePerformanceId}", method = RequestMethod.POST)
	@ResponseBody
	public ResponseEntity<CustomMessage> submitFormSatuan(@RequestBody List<EmployeePerformanceEvaluationDTO> requests,
			OAuth2Authentication authentication, @PathVariable("employeePerformanceId") Long employeePerformanceId) {
		
		
		Long employmentId = userRepository
				.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName()) 
				.getEmployee()
				.getEmployment().iterator().next().getId();
			 
		
		return submitFormSatuanGeneral(employmentId, employeePerformanceId, requests);
	}

	/**
	 * Saves every answered item of one section, then recomputes the section result, the
	 * participant result and the appraisal total, all in one transaction. Values taken from the
	 * first request (section id, section weight, template rating model, flagFrom) apply to the
	 * whole batch. Later lines call requests.get(0) without a size check, so the list must not be
	 * empty.
	 */
	@Transactional
	public ResponseEntity<CustomMessage> submitFormSatuanGeneral(Long employmentId, Long employeePerformanceId, List<EmployeePerformanceEvaluationDTO> requests) {
		
		if (requests.size()>0) {
			System.out.println(employeePerformanceId + " = " + employmentId + " = " + requests.get(0).getEmployeePerformanceSectionId());			
			// Looks up the employment being evaluated in this appraisal; the value is used only
			// when the request comes from the MyTeam view.
			Long employmentIdSelectedMyTeam = paEmployeePerformanceParticipantRepository.getEmploymentIdFromMyTeam(employeePerformanceId);
			System.out.println("Employment Id Selected My Team : " + employmentIdSelectedMyTeam);
			// In the MyTeam case, the caller must be this appraisal's Manager participant. After
			// that check, every later lookup uses the evaluated employee's employment id, so the
			// item and section results are written against that employee's participant row.
			if(requests.get(0).getFlagFrom() !=null && requests.get(0).getFlagFrom().equals("MyTeam")) {
				Optional<PAEmployeePerformanceParticipant> optManager = paEmployeePerformanceParticipantRepository
						.findByEmployeePerformanceIdAndEmploymentId(employeePerformanceId, employmentId);
				if (!optManager.isPresent() || !"Manager".equals(optManager.get().getType()))
					throw new CustomGenericException("Something went wrong,please Contact Admin - Participant not found");
				System.out.println("Employment Id Authorized : " + employmentId);
				System.out.println("Employment Id Change : " + employmentIdSelectedMyTeam);
				employmentId = employmentIdSelectedMyTeam;
			}
		}
		
		paEmployeePerformanceParticipantRepository
				.findByEmployeePerformanceIdAndEmploymentId(employeePerformanceId, employmentId);
		
		System.out.println(" perfomrance id " + employeePerformanceId);
		System.out.println("employmentt id  --- " + employmentId);
		System.out.println("data performance section id --- " + requests.get(0).getEmployeePerformanceSectionId());
		
		// The first detail row supplies the participant id that every saved result is attached to,
		// and the participant weight used for the section contribution.
		List<PAEmployeePerformanceParticipantDetail> findByEmployeePerformanceIdAndEmploymentIdAndSectionId = pAEmployeePerformanceParticipantDetailRepository
				.findByEmployeePerformanceIdAndEmploymentIdAndSectionId(employeePerformanceId, employmentId, requests.get(0).getEmployeePerformanceSectionId());
		
		if (findByEmployeePerformanceIdAndEmploymentIdAndSectionId.size() == 0)
			throw new CustomGenericException("Something went wrong,please Contact Admin - Participant Detail Not Found");
			
		// Sum of the rounded item scores of this request only; items not sent in this batch do not
		// count toward the section score.
		Double totalScore = 0d;
		
		for (EmployeePerformanceEvaluationDTO request : requests) {

			PAEmployeePerformanceItemResult result = null;

			// A request without a result id creates a new item result. An unknown result id throws
			// a RuntimeException, which rolls back everything already saved in this call.
			if (request.getEmployeePerformanceItemResultId() == null) {
				result = new PAEmployeePerformanceItemResult();
			} else {
				Optional<PAEmployeePerformanceItemResult> findById = pAEmployeePerformanceItemResultRepository
						.findById(request.getEmployeePerformanceItemResultId());
				if (findById.isPresent())
					result = findById.get();
				else
					throw new RuntimeException("Submit Form Failed.Please Contact Admin.");
			}
			// When attachments are sent, a file is written through PrideliaUtils and the returned
			// path replaces any earlier attachment path.
			if (request.getAttachments() != null)
				result.setAttachmentPath(PrideliaUtils.creteFileWithFileNameDetection(request.getAttachments(), "performanceresult", request.getPhysicalFileName()));
			
			System.out.println("--------> comment : " + request.getComment());
			// A null or empty comment leaves the stored comment untouched instead of clearing it.
			if (request.getComment() != null && !"".equals(request.getComment()) )
				result.setComment(request.getComment());

			result.setEmployeePerformanceItemId(request.getEmployeePerformanceItemId());

			// get() throws NoSuchElementException for an unknown item id; the item supplies the
			// formula, targets, weight and keyword master used below.
			PAEmployeePerformanceItem performanceItem = pAEmployeePerformanceItemRepository
					.findById(request.getEmployeePerformanceItemId()).get();

			// Competency items are scored by keyword matching on the free-text answer; any other
			// section type is scored by getGoalAchievement.
			if (request.getSectionType().equals("Competencies")) {
			
				// achievement comes from the number of master keywords found in the answer
				Integer keyword = 0;
				// Answers that are null or at most one character long get achievement 0 and a
				// keyword count of 0, without any keyword or rating lookup.
				if (request.getAnswer() == null || request.getAnswer().length() == 1 || request.getAnswer().length() == 0) {
					result.setAchievement(0d);
				}else {
					List<PAPerformanceItemKeywordMaster> findByPerformanceItemMasterId = pAPerformanceItemKeywordMasterRepository
							.findByPerformanceItemMasterId(performanceItem.getPerformanceItemMasterId());
					String[] listKeyword = new String[findByPerformanceItemMasterId.size()];

					for (int x = 0; x < findByPerformanceItemMasterId.size(); x++) {

						// Each master keyword is matched literally (Pattern.quote),
						// case-insensitively and anywhere in the text, and counts once however
						// often it appears. Example: keywords plan, team and lead against the
						// answer "Led the Team and PLANNED" give 2, because plan matches inside
						// PLANNED and lead is not found.
						if (Pattern.compile(Pattern.quote(findByPerformanceItemMasterId.get(x).getKeyword()), Pattern.CASE_INSENSITIVE)
								.matcher(request.getAnswer()).find()) {
							keyword++;
						}						
					}
					
					// The keyword count is mapped to an achievement through the item's rating
					// model ranges. If no range holds the count, the result keeps whatever
					// achievement it had before.
					Optional<Double> findValueBetweenRange = pARatingRepository
							.findValueBetweenRange(request.getRatingModelId(), Double.valueOf(keyword));
					
					if(findValueBetweenRange.isPresent())
						result.setAchievement(findValueBetweenRange.get());
				}

				result.setKeyword(keyword);
				result.setAnswer(request.getAnswer());
			} else {
				
				// A MyTeam submission stores the head's actual and recomputes achievement from it.
				// Any other non-null flagFrom leaves both actual and achievement unchanged, and a
				// null flag stores the employee's own actual.
				if(request.getFlagFrom() !=null) {
					if(request.getFlagFrom().equals("MyTeam")) {
						System.out.println("Only Direct Supervisor " + request.getActualHead());
						result.setActualHead(request.getActualHead());	
						result.setAchievement(getGoalAchievement(performanceItem.getFormula(), 
								request.getActualHead(), 
								performanceItem.getGoalTarget(), 
								performanceItem.getGoalTargetAmount()));
					}
					
				}else {
					result.setActual(request.getActual());
					
					result.setAchievement(getGoalAchievement(performanceItem.getFormula(), 
							request.getActual(), 
							performanceItem.getGoalTarget(), 
							performanceItem.getGoalTargetAmount()));
				}
			}
				

			// score = achievement × item weight / 100, rounded half-up to two decimals. Example:
			// achievement 87.5 and weight 15 give 13.125, stored as 13.13.
			result.setScore(BigDecimal
					.valueOf(result.getAchievement() * performanceItem.getWeight() / 100)
					.setScale(2, RoundingMode.HALF_UP).doubleValue());

			totalScore += result.getScore();
			
			result.setEmployeePerformanceParticipantId(
					findByEmployeePerformanceIdAndEmploymentIdAndSectionId.get(0).getEmployeePerformanceParticipantId());
			

			pAEmployeePerformanceItemResultRepository.save(result);
			
		}
		
		// The section result is an upsert keyed by appraisal, section and participant, so
		// resubmitting a section overwrites its earlier totals.
		Optional<PAEmployeePerformanceSectionResult> optFind = 
				pAEmployeePerformanceSectionResultRepository
				.findByEmployeePerformanceIdAndEmployeePerformanceSectionIdAndEmployeePerformanceParticipantId(
						employeePerformanceId,
						requests.get(0).getEmployeePerformanceSectionId(),
						findByEmployeePerformanceIdAndEmploymentIdAndSectionId.get(0).getEmployeePerformanceParticipantId());
		
		PAEmployeePerformanceSectionResult sectionResult = null;
		
		if(!optFind.isPresent()) {
			sectionResult = new PAEmployeePerformanceSectionResult();
		}else {
			sectionResult = optFind.get();
		}
		
		// finalUsed = score × section weight / 100, and contribution = finalUsed × participant
		// detail weight / 100. Example: score 80, section weight 60 and detail weight 50 give
		// finalUsed 48 and contribution 24.
		sectionResult.setScore(totalScore);
		sectionResult.setFinalUsed(totalScore * requests.get(0).getSectionWeight()/100);
		sectionResult.setContribution(sectionResult.getFinalUsed() * findByEmployeePerformanceIdAndEmploymentIdAndSectionId.get(0).getWeight()/100);
		sectionResult.setEmployeePerformanceSectionId(requests.get(0).getEmployeePerformanceSectionId());
		sectionResult.setEmployeePerformanceParticipantId(findByEmployeePerformanceIdAndEmploymentIdAndSectionId.get(0).getEmployeePerformanceParticipantId());
		sectionResult.setEmployeePerformanceId(employeePerformanceId);
				
		pAEmployeePerformanceSectionResultRepository.save(sectionResult);
		
		// ============================================================================== IMPORTANT EMPLOYEE PERFORMANCE PARTICIPANT RESULT  
					
		List<PAEmployeePerformanceSectionResult> findByEmployeePerformanceIdAndEmployeePerformanceParticipantId = 
				pAEmployeePerformanceSectionResultRepository
				.findByEmployeePerformanceIdAndEmployeePerformanceParticipantId(
						employeePerformanceId, 
						findByEmployeePerformanceIdAndEmploymentIdAndSectionId.get(0).getEmployeePerformanceParticipantId());
		
		Double templateScore = 0d;
		
		// The participant's template score is the sum of finalUsed over all of its section
		// results, including sections saved by earlier requests; contribution does not enter this
		// sum.
		for (PAEmployeePerformanceSectionResult x : findByEmployeePerformanceIdAndEmployeePerformanceParticipantId) {
			templateScore = templateScore + x.getFinalUsed();
		}
		
		Optional<PAEmployeePerformanceResult> findOpt2 = 
				pAEmployeePerformanceResultRepository
				.findByEmployeePerformanceIdAndEmployeePerformanceParticipantId(
						employeePerformanceId,
						findByEmployeePerformanceIdAndEmploymentIdAndSectionId.get(0).getEmployeePerformanceParticipantId());
		
		PAEmployeePerformanceResult performanceResult = null;
		if(!findOpt2.isPresent()) {
			performanceResult = new PAEmployeePerformanceResult();
		}else {
			performanceResult = findOpt2.get();
		}
		
		//Setup score indiviual
		if(findByEmployeePerformanceIdAndEmployeePerformanceParticipantId.size() == 2) {
			performanceResult.setGoalScore(findByEmployeePerformanceIdAndEmployeePerformanceParticipantId.get(0).getFinalUsed());
			performanceResult.setCompetenciesScore(findByEmployeePerformanceIdAndEmployeePerformanceParticipantId.get(1).getFinalUsed());
		}else if(findByEmployeePerformanceIdAndEmployeePerformanceParticipantId.size() == 3){
			performanceResult.setGoalScore(findByEmployeePerformanceIdAndEmployeePerformanceParticipantId.get(0).getFinalUsed());
			performanceResult.setCompetenciesScore(findByEmployeePerformanceIdAndEmployeePerformanceParticipantId.get(1).getFinalUsed());
			performanceResult.setPerwiraMilesScore(findByEmployeePerformanceIdAndEmployeePerformanceParticipantId.get(2).getFinalUsed());
			
			System.out.println(" performance 3" + findByEmployeePerformanceIdAndEmployeePerformanceParticipantId.get(1).getFinalUsed());
		}
		
		performanceResult.setEmployeePerformanceId(employeePerformanceId);
		performanceResult.setEmployeePerformanceParticipantId(findByEmployeePerformanceIdAndEmploymentIdAndSectionId.get(0).getEmployeePerformanceParticipantId());
		performanceResult.setScore(templateScore);
		
		// The rating name comes from the template rating model of the first request. When no range
		// contains templateScore, the previous rating is kept.
		Optional<String> findValueBetweenRange = pARatingRepository
				.findNameBetweenRange(requests.get(0).getTemplateRatingModelId(), templateScore);
		
		if(findValueBetweenRange.isPresent())
			performanceResult.setRating(findValueBetweenRange.get());
		
		performanceResult.setEvaluatedDate(new Date());

		pAEmployeePerformanceResultRepository.save(performanceResult);
		
		
		//=============================================================== IMPORTANT TOTAL SCORE EMPLOYEE PERFORMANCE
		Optional<Double> optTotalScoreAll = pAEmployeePerformanceSectionResultRepository.sumScoreByEmployeePerformanceId(employeePerformanceId);
		Double totalScoreAll = 0d;
		
		if(optTotalScoreAll.isPresent())
			totalScoreAll = optTotalScoreAll.get();
		
		Optional<PAEmployeePerformance> optPerformance = pAEmployeePerformanceRepository.findById(employeePerformanceId);			
		
		if(optPerformance.isPresent()) {
			
			optPerformance.get().setTotalScore(totalScoreAll);
			
			// The total rating uses the appraisal's own rating model rather than the template
			// model used for the participant rating.
			Optional<String> findValueBetweenRange2 = pARatingRepository
					.findNameBetweenRange(optPerformance.get().getRatingModelId(), totalScoreAll);
			
			if(findValueBetweenRange2.isPresent())
				optPerformance.get().setTotalRating(findValueBetweenRange2.get());
			
			pAEmployeePerformanceRepository.save(optPerformance.get());
		}

		return new ResponseEntity<>(
				new CustomMessage("Submit Employee Performance Form Have Been Done Successfully.", false),
				HttpStatus.OK);

	}
	
	/**
	 * Turns an actual value into an achievement percentage for goal items. Null actual, target and
	 * amount count as 0, and a non-matching formula or a zero divisor gives 0. formula itself must
	 * be non-null, because equalsIgnoreCase is called on it.
	 */
	private Double getGoalAchievement(String formula, Double actual, Double goalTarget, Double goalTargetAmount) {
		Double result = 0d;
		if (actual == null)
			actual = 0d;
		if (goalTarget == null)
			goalTarget = 0d;
		if (goalTargetAmount == null)
			goalTargetAmount = 0d;

		// Formula 1 is actual / amount × 100, capped at 150 with no lower bound. Example: actual
		// 45 against amount 50 gives 90.
		if (formula.equalsIgnoreCase("Formula 1") && goalTargetAmount != 0) {
			result = ((actual / goalTargetAmount) * 100);

			if (result > 150)
				result = 150d;
		} else if (formula.equalsIgnoreCase("Formula 2") && goalTargetAmount != 0 && goalTarget != 0) {
			result = (1 - (actual - (goalTargetAmount * goalTarget * 0.01))
					/ (goalTargetAmount * goalTarget * 0.01)) * 100;
			
			if (result > 150)
				result = 150d;

			if (result < 0)
				result = 0d;

		} else if (formula.equalsIgnoreCase("Formula 3") && actual != 0) {
			result = ((goalTargetAmount / actual) * 100);

			if (result > 150)
				result = 150d;
		} else if (formula.equalsIgnoreCase("Formula 4")) {
			result = actual;

			if (result > 150)
				result = 150d;
		}
		
		return result;
	}
}
