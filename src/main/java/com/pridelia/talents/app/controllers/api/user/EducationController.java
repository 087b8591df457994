/*
 * Serves the signed-in employee's education records through two endpoints. One lists all records
 * for the caller's employee id. The other returns a single record by id, only when that id appears
 * among the caller's own records. Both resolve the caller from the OAuth2 principal name through
 * UserRepository before reading any education data.
 */
package com.pridelia.talents.app.controllers.api.user;

import com.pridelia.talents.app.dao.EducationRepository;
import com.pridelia.talents.app.dao.EmployeeRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hr.Education;
import com.pridelia.talents.app.projection.hr.employee.EmployeeProfileProj;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.EducationService;
import com.pridelia.talents.app.services.EmployeeService;
import com.pridelia.talents.app.services.WorkflowService;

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
public class EducationController {
	
	@Autowired
	UserRepository userRepository;
	
	@Autowired
	EducationService educationService;
	
	@Autowired
	EmployeeService employeeService;
	
	@Autowired
	EducationService EducationService;
	
	@Autowired
	EducationRepository educationRepository;
	
	@Autowired
	EmployeeRepository employeeRepository;
	
	@Autowired
	WorkflowService workflowService;
	
	@Autowired
	DataApprovalService dataApprovalService;
	
	@RequestMapping(value = "/user/education", method = RequestMethod.GET)
	public ResponseEntity<Iterable<Education>> listEducation(OAuth2Authentication authentication) {
		Iterable<Education> listEducation = null;
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		
		// Calling get on the Optional throws NoSuchElementException when no profile exists for
		// this employee id, so the listing fails instead of returning an empty list.
		EmployeeProfileProj employee = employeeRepository.findByIdFetch(user.getEmployeeId()).get();

		System.out.println("ini get user " + employee.getApplicantNo());
		
		// Records are selected by the SysUser's employee id directly, not through the profile
		// fetched above.
		listEducation = educationRepository.findByEmployeeId(user.getEmployeeId());
		return new ResponseEntity<Iterable<Education>>(listEducation, HttpStatus.OK);
		
	}
	
	@RequestMapping(value = "/user/education/{id}", method = RequestMethod.GET)
	public ResponseEntity<Education> getDetailEducation(@PathVariable("id") Long id, OAuth2Authentication authentication) {
		Education education = null;
		
		education = educationService.findById(id);
		
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// Ownership is decided by scanning the caller's records for this id. An id not among them,
		// including one that does not exist at all, gets the same 404 response.
		boolean owned = false;
		for (Education own : educationRepository.findByEmployeeId(user.getEmployeeId())) {
			if (id.equals(own.getId())) {
				owned = true;
				break;
			}
		}
		if (!owned) {
			return new ResponseEntity<Education>(HttpStatus.NOT_FOUND);
		}
		
		return new ResponseEntity<Education>(education, HttpStatus.OK);
		
	}
	
}
