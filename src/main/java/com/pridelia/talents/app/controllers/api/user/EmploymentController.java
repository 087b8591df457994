/*
 * Returns the caller's assignments from AssignmentRepository, looked up by the employee id of the
 * authenticated user. It covers the active main assignment, the list of additional assignments and
 * a single additional assignment by id. A single assignment is returned only when it belongs to
 * that list, and an absent result gives 204 No Content.
 */
package com.pridelia.talents.app.controllers.api.user;

import com.pridelia.talents.app.dao.AssignmentRepository;
import com.pridelia.talents.app.dao.EmploymentRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hr.Assignment;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Controller Employment
 * 
 * Request Mapping for Employment API
 * 
 *
 */
@RestController
@RequestMapping(value = "api")
public class EmploymentController {
	
	@Autowired
	EmploymentRepository employmentRepository;
	
	@Autowired
	AssignmentRepository assignmentRepository;
	
	@Autowired
	UserRepository userRepository;
	
	
	@RequestMapping(value = "user/employment", method = RequestMethod.GET)
	public ResponseEntity<Assignment> getEmployment(OAuth2Authentication authentication){
		SysUser sysUser = userRepository
		.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// Returns 200 with the active assignment, or 204 with no body when the repository finds
		// none.
		Optional<Assignment> findActiveEmploymentOpt = assignmentRepository.findActiveEmployment(sysUser.getEmployeeId());
		if (findActiveEmploymentOpt.isPresent()) {
			
		return new ResponseEntity<>(findActiveEmploymentOpt.get(), HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}
	
	@RequestMapping(value = "user/employment/additional", method = RequestMethod.GET)
	public ResponseEntity<List<Assignment>> getAdditionalEmployment(OAuth2Authentication authentication){
		SysUser sysUser = userRepository
		.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// An empty list still returns 200, with an empty array.
		List<Assignment> findListAdditionalEmployment = assignmentRepository.findListAdditionalEmployment(sysUser.getEmployeeId());
		return new ResponseEntity<>(findListAdditionalEmployment, HttpStatus.OK);
	}

	@RequestMapping(value = "user/employment/additional/{id}", method = RequestMethod.GET)
	public ResponseEntity<Assignment> getAdditionalEmployment(OAuth2Authentication authentication, @PathVariable("id") Long id){
		SysUser sysUser = userRepository
		.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// Loads the caller's own additional assignments first so that the requested id can be
		// checked against them.
		List<Assignment> ownAdditionalEmployment = assignmentRepository.findListAdditionalEmployment(sysUser.getEmployeeId());
		Optional<Assignment> findById = assignmentRepository.findById(id);
		// contains depends on Assignment.equals, and both an unknown id and another employee's
		// assignment give 204.
		if (findById.isPresent() && ownAdditionalEmployment.contains(findById.get())) {
			return new ResponseEntity<>(findById.get(), HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}
}
