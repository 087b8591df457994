/*
 * Pages through the goal library with case-sensitive-as-the-query-defines contains filters on name
 * and perspective, sorted by name ascending, with page 0 and size 15 by default. The caller can
 * ask for the general list, or for an employment id that is first resolved to an employee number
 * through VwEmpAssignmentRepository and passed to a separate query.
 */
package com.pridelia.talents.app.controllers.api.user;

import com.pridelia.talents.app.dao.OrganizationGroupRepository;
import com.pridelia.talents.app.dao.VwEmpAssignmentRepository;
import com.pridelia.talents.app.dao.pa.PAGoalLibraryRepository;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.projection.pa.goallibrary.PAGoalLibraryProj;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Controller for Goal Library
 * 
 *
 */
@RestController
@RequestMapping("api/user")
public class GoalLibraryController {

	@Autowired
	PAGoalLibraryRepository pAGoalLibraryRepository;

	@Autowired
	OrganizationGroupRepository organizationGroupRepository;

	@Autowired
	VwEmpAssignmentRepository vwEmpAssignmentRepository;

	/**
	 * Get List All Data
	 * 
	 * @param authentication
	 * @param page
	 * @param size
	 * @param name
	 * @param perspective
	 * @return
	 */
	@RequestMapping(value = "goalLibrary", method = RequestMethod.GET)
	public ResponseEntity<?> getListData(OAuth2Authentication authentication,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			@RequestParam(value = "name", required = false, defaultValue = "") String name,
			@RequestParam(value = "perspective", required = false, defaultValue = "") String perspective) {

		// Each filter is wrapped in % for a contains match, so name "sales" becomes "%sales%", and
		// the Page goes out as the response body.
		Page<PAGoalLibraryProj> findNewAllCustom = pAGoalLibraryRepository.findAllCustomNews("%" + name + "%",
				"%" + perspective + "%", PageRequest.of(page, size, Sort.by(Sort.Direction.ASC, "name")));

		return new ResponseEntity<>(findNewAllCustom, HttpStatus.OK);
	}
	
	@RequestMapping(value = "goalLibrary/{employmentId}", method = RequestMethod.GET)
	public ResponseEntity<?> getListDataFromAdmin(OAuth2Authentication authentication,
			@PathVariable("employmentId") Long employmentId,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			@RequestParam(value = "name", required = false, defaultValue = "") String name,
			@RequestParam(value = "perspective", required = false, defaultValue = "") String perspective) {

		// get() on the next line throws NoSuchElementException when the view has no row for this
		// employment id.
		Optional<VwEmpAssignment> vwEmpAssignment = vwEmpAssignmentRepository.findByEmploymentId(employmentId);
		// Calls findAllCustomNew, a different query from findAllCustomNews above, which also takes
		// the employee number and uses the same filters, paging and sort.
		Page<PAGoalLibraryProj> findNewAllCustom = pAGoalLibraryRepository.findAllCustomNew("%" + name + "%",
				"%" + perspective + "%",vwEmpAssignment.get().getEmployeeNo(), PageRequest.of(page, size, Sort.by(Sort.Direction.ASC, "name")));

		return new ResponseEntity<>(findNewAllCustom, HttpStatus.OK);
	}

}
