/*
 * Counts the days an absence of a given type would take between two dates. The count is for the
 * caller, or, when the caller holds the Absence Admin authority, for the employee named in the
 * request.
 */
package com.pridelia.talents.app.controllers.api.user;

import com.pridelia.talents.app.dao.AbsenceRequestRepository;
import com.pridelia.talents.app.dao.AbsenceTypeRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dto.AbsenceCountDTO;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hr.AbsenceType;

import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Collection;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class AbsenceController {

    @Autowired
    UserRepository userRepository;

    @Autowired
    AbsenceRequestRepository absenceRequestRepository;

    @Autowired
	AbsenceTypeRepository absenceTypeRepository;

    @RequestMapping(value = "/user/absence/countworkingday", method = RequestMethod.POST)
    public @ResponseBody ResponseEntity<Integer> submitDataApprovalOvertime( @RequestBody AbsenceCountDTO request,
                                                                                   OAuth2Authentication authentication){
        if(request.getAbsenceTypeId() == null) {
            throw new CustomGenericException("Type can't be empty.");
        }
        SysUser user  = this.userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        // An employee number in the request is acted on only for callers holding Absence Admin;
        // for anyone else it is ignored and the caller's own count is returned.
        if(request.getEmployeeNo() !=  null) {
            final Collection<GrantedAuthority> authorities = authentication.getAuthorities();
            Boolean isAdmin = false;
            for (GrantedAuthority x : authorities) {
            	
                if (x.getAuthority().equals("Absence Admin")) {
                    isAdmin = true;
                    break;
                }
            }
            if (isAdmin) {
                // The employee number is looked up as a user name, the same lookup used for the
                // logged-in caller.
                SysUser findByUsername = userRepository.findByUsernameCaseInsensitiveNew(request.getEmployeeNo());
                if (findByUsername == null) {
                    throw new CustomGenericException("Employee Not found.");
                }
                user = findByUsername;
            }
        }
	    // Stays 0 when no absence type has the requested id, so an unknown type returns 0 rather
	    // than an error.
	    Integer totalWorkingDay=0;

	    Optional<AbsenceType> findById = absenceTypeRepository.findById(request.getAbsenceTypeId());


	    if(findById.isPresent()) {
			AbsenceType absenceType = findById.get();
		    // Types not counted by calendar ask the repository for the working days of the first
		    // employment the employee's collection yields.
		    if(!absenceType.getCalendarFlag()){
			    totalWorkingDay = absenceRequestRepository.getTotalWorkingDay(request.getStartDate(),request.getEndDate(),user.getEmployee().getEmployment().iterator().next().getId());

		    } else {

			    // Both instants are turned into dates in the server's default zone, so the time of
			    // day does not count, and the span is inclusive. Start and end on the same day
			    // give 0 + 1 = 1, Monday to Friday give 4 + 1 = 5, and an end one day before the
			    // start gives -1 + 1 = 0.
			    long duration = ChronoUnit.DAYS.between(request.getStartDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDate(),request.getEndDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
			    totalWorkingDay = (int) duration+1;
		    }
	    }



		return new ResponseEntity<>(totalWorkingDay, HttpStatus.OK);
    }
}
