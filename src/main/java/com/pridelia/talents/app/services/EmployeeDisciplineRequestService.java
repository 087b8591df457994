/*
 * Creates and saves one employee discipline request inside a transaction, filling it from the DTO
 * and stamping it with the next "Discipline" / "Request Employee Discipline" transaction number
 * and the current date.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.EmployeeDisciplineRequestRepository;
import com.pridelia.talents.app.dto.edr.EmployeeDisciplineRequestDTO;
import com.pridelia.talents.app.model.hr.EmployeeDisciplineRequest;

import java.util.Date;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EmployeeDisciplineRequestService {
	@Autowired
	EmployeeDisciplineRequestRepository employeeDisciplineRequestRepository;
	
	@Autowired
	TalentsTransactionNoService talentsTransactionNoService;
	
	@Transactional
	public EmployeeDisciplineRequest createRequest(Long employeeId, EmployeeDisciplineRequestDTO reqBody, Long employmentId) {
		EmployeeDisciplineRequest request = new EmployeeDisciplineRequest();
		request.setEmploymentIdRequestor(employmentId);
		// Runs after the requestor id is set, so a DTO property with the same name and type would
		// replace it.
		BeanUtils.copyProperties(reqBody, request);
		request.setRequestNo(talentsTransactionNoService.getTransactionNextVal("Discipline", "Request Employee Discipline"));
		request.setRequestDate(new Date());
		request.setRemark(reqBody.getRemark());
		// A null deletion flag from the client is stored as false, not null.
		if(reqBody.getIsDeleted() != null) {
			request.setIsDeleted((reqBody.getIsDeleted()));
		}else {
			request.setIsDeleted(false);
		}
		return employeeDisciplineRequestRepository.save(request);

	}
	
	
}
