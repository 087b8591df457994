/*
 * Base class for the data-approval services that supplies subclasses with injected repositories,
 * the approval service and the Spring environment, plus two helpers. parseDate reads yyyy-MM-dd
 * text and returns null when it cannot parse it; isEmpty treats null, the empty string and Integer
 * zero as empty.
 */
package com.pridelia.talents.app.services.dataapproval;

import com.pridelia.talents.app.dao.EmployeeRepository;
import com.pridelia.talents.app.dao.RequestCategoryTypeRepository;
import com.pridelia.talents.app.dao.VwEmpAssignmentRepository;
import com.pridelia.talents.app.services.DataApprovalService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;

public class DAParentService {
	
	@Autowired 
	VwEmpAssignmentRepository vwEmpAssignmentRepository;

	@Autowired 
	EmployeeRepository employeeRepository;
	
	@Autowired 
	RequestCategoryTypeRepository requestCategoryTypeRepository;
	
	@Autowired 
	DataApprovalService dataApprovalService;
	
	@Autowired 
	Environment env;
	
	protected Date parseDate(String param) {
		
		SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
		
		try {
			return sdf.parse(param);
		}catch(ParseException e) {
			e.printStackTrace();		
			return null;		
		}
	};
	
	public Boolean isEmpty(Object obj) {
		// equals(0) compares against an Integer, so a Long 0L is not counted as empty, and
		// equals("") only matches a String.
		if(obj == null || obj.equals("") || obj.equals(0)) {
			return true;
		};
		
		return false;
	};
	
}
