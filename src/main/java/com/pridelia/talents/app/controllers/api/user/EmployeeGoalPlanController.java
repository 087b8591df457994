/*
 * Serves goal-plan lists for the signed-in user and, after a direct-report check, for one of a
 * manager's reports. Each endpoint resolves the caller by OAuth2 username, and the self-service
 * endpoints use the first employment the employee record yields. The two current endpoints also
 * read the active PA_EMPLOYEE_GOAL / BACK_DATE_YEAR_TO_SHOW parameter and pass its value as an
 * Integer to findAllByEmploymentId, so that parameter must exist and be numeric.
 */
package com.pridelia.talents.app.controllers.api.user;

import com.pridelia.talents.app.dao.TalentsParameterRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.VwEmpAssignmentRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeeGoalPlanRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.projection.pa.employeegoalplan.PAEmployeeGoalPlanProj;
import com.pridelia.talents.app.projection.pa.employeegoalplan.PAEmployeeGoalPlanSetProj;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Controller Goal Plan
 * 
 * Request Mapping for Employee Goal Plan API
 * 
 *
 */
@RestController
@RequestMapping(value = "api")
public class EmployeeGoalPlanController {

	@Autowired
	UserRepository userRepository;

	@Autowired
	VwEmpAssignmentRepository vwEmpAssignmentRepository;

	@Autowired
	PAEmployeeGoalPlanRepository pAEmployeeGoalPlanRepository;
	
	@Autowired
	TalentsParameterRepository talentsParameterRepository;

	@RequestMapping(value = "/user/employeeGoalPlan", method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<List<PAEmployeeGoalPlanProj>> getGoalPlan(OAuth2Authentication authentication) {

		SysUser sysUser = userRepository
				.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// Lists plans with findByEmploymentId, which takes no back-date parameter, unlike the
		// current endpoints below.
		List<PAEmployeeGoalPlanProj> findByEmploymentId = pAEmployeeGoalPlanRepository
				.findByEmploymentId(sysUser.getEmployee().getEmployment().iterator().next().getId());

		return new ResponseEntity<>(findByEmploymentId, HttpStatus.OK);

	}
	
	@RequestMapping(value = "/user/employeeGoal/current", method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<List<PAEmployeeGoalPlanSetProj>> getEmployeeGoalPlanLimit(OAuth2Authentication authentication) {
		System.out.println("Testing data employee");
		SysUser sysUser = userRepository
				.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// get(0) throws IndexOutOfBoundsException when no active parameter row matches, and
		// Integer.valueOf throws NumberFormatException for a non-numeric value; when several rows
		// match, only the first is used.
		List<PAEmployeeGoalPlanSetProj> findByEmploymentId = pAEmployeeGoalPlanRepository
				.findAllByEmploymentId(sysUser.getEmployee().getEmployment().iterator().next().getId(),Integer.valueOf(talentsParameterRepository
						.findByGroupKeyAndKeyAndActiveFlag("PA_EMPLOYEE_GOAL","BACK_DATE_YEAR_TO_SHOW",true).get(0).getValue()));

		return new ResponseEntity<>(findByEmploymentId, HttpStatus.OK);
		
	}
	
	@RequestMapping(value = "/user/employeeGoal/{employmentId}/current", method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<List<PAEmployeeGoalPlanSetProj>> getEmployeeGoalPlanLimitByEmployment(OAuth2Authentication authentication,
			@PathVariable("employmentId") Long employmentId) {

		// Compares the path employment against the caller's employee id before any query; on
		// failure it throws CustomGenericException and nothing is read.
		if (!vwEmpAssignmentRepository.isDirectReport(employmentId, userRepository
				.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName()).getEmployeeId()))
			throw new CustomGenericException("employee does not have authorization");
		List<PAEmployeeGoalPlanSetProj> findByEmploymentId = pAEmployeeGoalPlanRepository
				.findAllByEmploymentId(employmentId, Integer.valueOf(talentsParameterRepository
						.findByGroupKeyAndKeyAndActiveFlag("PA_EMPLOYEE_GOAL","BACK_DATE_YEAR_TO_SHOW",true).get(0).getValue()));

		return new ResponseEntity<>(findByEmploymentId, HttpStatus.OK);
		
	}

}
