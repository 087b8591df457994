/*
 * Creates and saves one biodata change request for an employee in a transaction, copying fields
 * from the DTO and adding the next "Personal" / "Biodata" transaction number and today's date.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.EmployeeRequestRepository;
import com.pridelia.talents.app.dto.personal.BiodataRequestDTO;
import com.pridelia.talents.app.model.hr.EmployeeRequest;

import java.util.Date;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EmployeeRequestService {

	@Autowired
	EmployeeRequestRepository employeeRequestRepository;
	
	@Autowired
	TalentsTransactionNoService talentsTransactionNoService;
	
	@Transactional
	public EmployeeRequest createRequest(Long employeeId, BiodataRequestDTO reqBody) {
		EmployeeRequest request=new EmployeeRequest();
		request.setEmployeeId(employeeId);
		// Copying after setEmployeeId means a DTO property of the same name and type would
		// overwrite the employee id.
		BeanUtils.copyProperties(reqBody, request);
		request.setRequestNo(talentsTransactionNoService.getTransactionNextVal("Personal", "Biodata"));
		request.setRequestDate(new Date());
		request.setRemark(reqBody.getRemark());
		return employeeRequestRepository.save(request);
	}
	
	
}
