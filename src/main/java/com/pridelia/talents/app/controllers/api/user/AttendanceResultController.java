/*
 * Returns the attendance result details of the calling user for one month of one year, oldest
 * start date first.
 */
package com.pridelia.talents.app.controllers.api.user;

import com.pridelia.talents.app.dao.TMAttendanceResultDtlRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.model.generalnew.SysUser;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class AttendanceResultController {

    @Autowired
    UserRepository userRepository;

    @Autowired
    TMAttendanceResultDtlRepository tMAttendanceResultDtlRepository;

    /**
     * month and year are both required, so a request missing either is rejected by Spring before
     * this method runs.
     */
    @RequestMapping(value = "/user/attendanceresult", method = RequestMethod.GET)
    public @ResponseBody ResponseEntity<?> getAttendanceResult(
    		@RequestParam(value = "month", required = true) Integer month,
    		@RequestParam(value = "year", required = true) Integer year,
    		OAuth2Authentication authentication){

        // The caller is found by the login name of the OAuth2 user.
        SysUser user  = this.userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        Sort sort = Sort.by(Sort.Direction.ASC, "startDate");

        // The details belong to the first employment the employee's collection yields; month and
        // year are passed as given, with no range check.
        List<?> result = tMAttendanceResultDtlRepository.findByEmployeeAndMonthAndYear(user.getEmployee().getEmployment().iterator().next().getId(), month, year, sort);

        return new ResponseEntity<>(result, HttpStatus.OK);

    }
}
