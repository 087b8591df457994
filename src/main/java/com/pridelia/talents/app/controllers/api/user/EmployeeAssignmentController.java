/*
 * Declares a REST controller under the api prefix that holds UserRepository and
 * VwEmpAssignmentRepository but maps no endpoints.
 */
package com.pridelia.talents.app.controllers.api.user;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.VwEmpAssignmentRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class EmployeeAssignmentController {

	@Autowired
	UserRepository userRepository;

	@Autowired
	VwEmpAssignmentRepository vwEmpAssignmentRepository;

}
