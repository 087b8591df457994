/*
 * Creates an employee's education change request, numbering it through TalentsTransactionNoService
 * and saving it.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.EducationRequestRepository;
import com.pridelia.talents.app.dto.personal.EducationRequestDTO;
import com.pridelia.talents.app.model.hr.EducationRequest;

import java.util.Date;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EducationRequestService {

	@Autowired
	EducationRequestRepository educationRequestRepository;
	
	@Autowired
	TalentsTransactionNoService talentsTransactionNoService;
	
	@Transactional
	public EducationRequest createRequest(Long employeeId, EducationRequestDTO reqBody) {
		EducationRequest request = new EducationRequest();
		request.setEmployeeId(employeeId);
		
		// Copies matching DTO properties onto the entity. The request number and date are then set
		// here, overwriting any copied values, and the remark is set again from the DTO.
		BeanUtils.copyProperties(reqBody, request);
		// Number comes from the "Personal"/"Education" sequence.
		request.setRequestNo(talentsTransactionNoService.getTransactionNextVal("Personal", "Education"));
		request.setRequestDate(new Date());
		request.setRemark(reqBody.getRemark());
		
		return educationRequestRepository.save(request);
	}
	
}
