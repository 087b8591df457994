/*
 * Admin REST endpoints for employee performance appraisals under api/admin. Handlers that read
 * forms or write results first check their input (non-empty employment id, non-empty list,
 * existing performance record). They then hand the work to an injected user-side
 * EmployeePerformanceController, passing the target employment id from the path or request body.
 * The remaining handlers read or clear data straight through the performance repositories.
 */
package com.pridelia.talents.app.controllers.api.admin.dataapproval;

import com.pridelia.talents.app.controllers.api.user.EmployeePerformanceController;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceItemResultRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceParticipantRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceResultRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.pa.employeeperformance.EmployeePerformanceEvaluationDTO;
import com.pridelia.talents.app.dto.pa.employeeperformanceresult.EmployeePerformanceResultForSummaryFormDTO;
import com.pridelia.talents.app.model.pa.PAEmployeePerformance;
import com.pridelia.talents.app.model.pa.PAEmployeePerformanceParticipant;
import com.pridelia.talents.app.projection.pa.employeeperformance.PAEmployeePerformanceProj;
import com.pridelia.talents.app.projection.pa.employeeperformanceresult.PAEmployeePerformanceResultProj;
import com.pridelia.talents.app.utils.CustomMessage;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/admin")
public class AdDAEmployeePerformanceController {

	/**
	 * The user-facing controller is injected as a bean so its *General methods can run for an
	 * employment chosen by the admin.
	 */
	@Autowired
	EmployeePerformanceController employeePerformanceController;

	@Autowired
	PAEmployeePerformanceRepository pAEmployeePerformanceRepository;

	@Autowired
	PAEmployeePerformanceParticipantRepository paEmployeePerformanceParticipantRepository;

	@Autowired
	PAEmployeePerformanceResultRepository pAEmployeePerformanceResultRepository;

	@Autowired
	PAEmployeePerformanceItemResultRepository pAEmployeePerformanceItemResultRepository;

	// employeePerformance/8/summary
	@RequestMapping(value = "/employeePerformance/{employeePerformanceId}/summary", method = RequestMethod.POST)
	public ResponseEntity<?> postSummary(@PathVariable("employeePerformanceId") Long employeePerformanceId,
			@RequestBody EmployeePerformanceResultForSummaryFormDTO request) {

		// Requests without an employment id are refused before delegation, since
		// postSummaryGeneral needs it to find the participant.
		if (request.getEmploymentIdPart() == null || request.getEmploymentIdPart().equals("")) {
			throw new CustomGenericException("Data not Found!");
		}
		return employeePerformanceController.postSummaryGeneral(request.getEmploymentIdPart(), employeePerformanceId,
				request);

	}

	@RequestMapping(value = "/employeePerformance/{employeePerformanceId}", method = RequestMethod.POST)
	@ResponseBody
	public ResponseEntity<CustomMessage> submitFormSatuan(@RequestBody List<EmployeePerformanceEvaluationDTO> requests,
			@PathVariable("employeePerformanceId") Long employeePerformanceId) {
		// An empty list is refused; the employment id of the first item is then used for the whole
		// batch.
		if (requests.size() < 1) {
			throw new CustomGenericException("Data not Found!");
		}
		return employeePerformanceController.submitFormSatuanGeneral(requests.get(0).getEmploymentIdPart(),
				employeePerformanceId, requests);
	}

	@RequestMapping(value = "/employeePerformance/{employmentId}", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<?> getListPerformance(@PathVariable("employmentId") Long employmentId,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			@RequestParam(value = "name", required = false, defaultValue = "") String name) {
		// The name is wrapped in % so the query can match part of a name; the default empty name
		// gives "%%". Results are paged and ordered by performance period name ascending.
		Page<PAEmployeePerformanceProj> findAllCustom = pAEmployeePerformanceRepository.findAllCustom("%" + name + "%",
				employmentId,
				PageRequest.of(page, size, Sort.by(Sort.Direction.ASC, new String[] { "performancePeriod.name" })));
		return new ResponseEntity<>(findAllCustom, HttpStatus.OK);
	}

	@RequestMapping(value = "/employeePerformance/{employmentId}/{employeePerformanceId}/getForm/{section}", method = RequestMethod.GET)
	public ResponseEntity<List<EmployeePerformanceEvaluationDTO>> getFormAdmin(
			@PathVariable("employeePerformanceId") Long employeePerformanceId,
			@PathVariable("section") Integer section, @PathVariable("employmentId") Long employmentId) {
		// The performance must exist before the form is built; a missing id stops here with an
		// error message.
		Optional<PAEmployeePerformance> optEmpPerf = pAEmployeePerformanceRepository.findById(employeePerformanceId);

		if (!optEmpPerf.isPresent()) {
			throw new CustomGenericException("Something went wrong,please Contact Admin - Performance not found");
		}
		return employeePerformanceController.getFormGeneral(employeePerformanceId, section, employmentId);
	}

	@RequestMapping(value = "/employeePerformance/{employmentId}/{employeePerformanceId}/getSummary", method = RequestMethod.GET)
	public ResponseEntity<List<PAEmployeePerformanceResultProj>> getSummaryAdmin(
			@PathVariable("employeePerformanceId") Long employeePerformanceId,
			@PathVariable("employmentId") Long employmentId) 
	{

		Optional<PAEmployeePerformanceParticipant> optPart = paEmployeePerformanceParticipantRepository
				.findByEmployeePerformanceIdAndEmploymentId(employeePerformanceId, employmentId);
		List<PAEmployeePerformanceResultProj> findByEmployeePerformanceId = null;
		if (!optPart.isPresent()) {
			throw new CustomGenericException("Something went wrong,please Contact Admin - Participant not found");
		}
		// Participants whose type is neither "Participant" nor "Self" get results from
		// findExcludeParticipant for the whole performance. Participant and Self types get only
		// the results tied to their own participant id.
		if (!optPart.get().getType().equals("Participant") && !optPart.get().getType().equals("Self")) {
			findByEmployeePerformanceId = pAEmployeePerformanceResultRepository.findExcludeParticipant(employeePerformanceId);

		} else {
			findByEmployeePerformanceId = pAEmployeePerformanceResultRepository.findByCustomId(employeePerformanceId, optPart.get().getId());
		}

		return new ResponseEntity<>(findByEmployeePerformanceId, HttpStatus.OK);
	}

	@RequestMapping(value = "/employeePerformance/delete/{id}", method = RequestMethod.POST)
	@ResponseBody
	public ResponseEntity<CustomMessage> clearDataItemResult(@PathVariable("id") Long id) {
		// custom delete
		pAEmployeePerformanceItemResultRepository.clearDataItemResult(id);

		// The success message is returned once the repository call completes; any exception it
		// throws propagates instead.
		return new ResponseEntity<>(new CustomMessage("Success delete evidence", false), HttpStatus.OK);

	}

}
