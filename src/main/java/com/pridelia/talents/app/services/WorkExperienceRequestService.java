/*
 * Turns a work-experience DTO into a saved WorkExperienceRequest with the caller's employee id, a
 * new request number and the current date.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.WorkExperienceRequestRepository;
import com.pridelia.talents.app.dto.personal.WorkExperienceRequestDTO;
import com.pridelia.talents.app.model.hr.WorkExperienceRequest;

import java.util.Date;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class WorkExperienceRequestService {

	@Autowired
	WorkExperienceRequestRepository workExperienceRequestRepository;
	
	@Autowired
	TalentsTransactionNoService talentsTransactionNoService;
	
	@Transactional
	public WorkExperienceRequest createRequest(Long employeeId, WorkExperienceRequestDTO reqBody) {
		WorkExperienceRequest request = new WorkExperienceRequest();
		// The property copy runs first so the setters after it override same-named DTO values;
		// remark is then set again explicitly.
		BeanUtils.copyProperties(reqBody, request);
		request.setEmployeeId(employeeId);
		// Drawn from the Personal / Work Experience sequence in a separate transaction, so a
		// failed save still uses up the number.
		request.setRequestNo(talentsTransactionNoService.getTransactionNextVal("Personal", "Work Experience"));
		request.setRequestDate(new Date());
		request.setRemark(reqBody.getRemark());
		return workExperienceRequestRepository.save(request);
	}
}
