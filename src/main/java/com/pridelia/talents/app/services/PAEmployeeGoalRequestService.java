/*
 * Records a request against an employee goal: copies the DTO onto a new PAEmployeeGoalRequest and
 * attaches the employment id. It then assigns a "Performance"/"Employee Goal" transaction number
 * and the current date, and returns the saved row.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.pa.PAEmployeeGoalRequestRepository;
import com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalRequestForUpsertDTO;
import com.pridelia.talents.app.model.pa.PAEmployeeGoalRequest;

import java.util.Date;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PAEmployeeGoalRequestService {
	@Autowired
	TalentsTransactionNoService talentsTransactionNoService;
	
	@Autowired
	PAEmployeeGoalRequestRepository paEmployeeGoalRequestRepository;
	
	public PAEmployeeGoalRequest createRequest(Long employeeId, EmployeeGoalRequestForUpsertDTO request, Long employmentId) {
	    PAEmployeeGoalRequest data = new PAEmployeeGoalRequest();
	    BeanUtils.copyProperties(request, data);
	    data.setEmploymentId(employmentId);
	    
	    //createRequest Untuk Update or Delete, jadi ID dipakai untuk key pada EmployeeGoal
	    if(request.getId()!=null) {
	        // Clearing the id makes save create a new request row instead of targeting a request
	        // with that id. The incoming id is kept as employeeGoalId to point at the goal being
	        // changed; without an id, employeeGoalId keeps whatever copyProperties put there.
	        data.setId(null);
	        data.setEmployeeGoalId(request.getId());
	    }
	    
		//Mengambil Transaction no
	    data.setRequestNo(talentsTransactionNoService.getTransactionNextVal("Performance", "Employee Goal"));
	    data.setRequestDate(new Date());
	    
		return paEmployeeGoalRequestRepository.save(data);
	}
}
