/*
 * Base class for the admin data-approval controllers, sharing the employment and user
 * repositories, the Spring Environment, a date parser and requestee validation.
 * getEmployeeRequestee stores its result in the requesteeEmplid field, so a caller must read that
 * field right after the call.
 */
package com.pridelia.talents.app.controllers.api.admin.dataapproval;

import com.pridelia.talents.app.dao.EmploymentRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.model.hr.Employment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;

public class AdDAParentController {
	
	@Autowired
	EmploymentRepository employmentRepository;
	
	@Autowired
	UserRepository userRepository;
	
    @Autowired
    Environment env;
    
    /**
     * Written only by getEmployeeRequestee; because a controller bean is shared across requests,
     * readers guard the call-and-read pair with a lock.
     */
    Long requesteeEmplid;

	protected Date parseDate(String param) {
		// A new formatter per call, since SimpleDateFormat is not thread-safe; it is lenient by
		// default, so an out-of-range month rolls into the next year.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date dateNow = null;
		try {
			dateNow = sdf.parse(param);
		} catch (ParseException e) {
			e.printStackTrace();
			// Unparseable text yields null, so the caller's query gets no bound for that date.
			return null;
		}
		return dateNow;
	}
	public void getEmployeeRequestee(Long employmentId, Long employeeRequestor) {
		if (employmentId == null) {
            throw new CustomGenericException("Requestee is Required!");
    }
    // Rejects a null id, an unknown employment, and a requestee who is the requestor; only then is
    // the field set.
    Optional<Employment> optEmpl = employmentRepository.findById(employmentId);
        if(!optEmpl.isPresent()) {
            throw new CustomGenericException("Requestee is Required!");
        }
        if(optEmpl.get().getEmployeeId().equals(employeeRequestor)) {
            throw new CustomGenericException("Requestee is same as requestor!");
        }
		requesteeEmplid = optEmpl.get().getEmployeeId();
        
}

}
