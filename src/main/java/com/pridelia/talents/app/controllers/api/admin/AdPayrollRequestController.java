/*
 * A single admin GET endpoint that resolves an employee number to a user, then fetches that
 * employee's active balance through findActiveBalanceCutiBesar and returns it with status 200.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.AbsenceBalanceRepository;
import com.pridelia.talents.app.dao.PayrollRequestRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hr.AbsenceBalance;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/admin")
public class AdPayrollRequestController {

	@Autowired
	UserRepository userRepository;
	
	@Autowired
	AbsenceBalanceRepository absenceBalanceRepository;

	@Autowired
	PayrollRequestRepository payrollRequestRepository;

	@ResponseBody
	@RequestMapping(value = "payroll/request/LongLeaveCash",method = RequestMethod.GET)
	public ResponseEntity<?> getLongLeaveCash(@RequestParam("employeeNo") String employeeNo,OAuth2Authentication authentication){
		// The employee number is matched as a username through the case-insensitive repository
		// method. The user's employeeId, not the number, keys the balance lookup.
		SysUser user=userRepository.findByUsernameCaseInsensitiveNew(employeeNo);
		Optional<?> optAbs=absenceBalanceRepository.findActiveBalanceCutiBesar(user.getEmployeeId());
		if(optAbs.isPresent()) {
			return new ResponseEntity<>(optAbs.get(),HttpStatus.OK);
		}else {
			return new ResponseEntity<>(new AbsenceBalance(),HttpStatus.OK);
		}
	}
}
