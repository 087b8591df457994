/*
 * Builds a family request for an employee from the submitted DTO, gives it a fresh request number
 * and today's date, and saves it in one transaction.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.FamilyRequestRepository;
import com.pridelia.talents.app.dto.personal.FamilyRequestDTO;
import com.pridelia.talents.app.model.hr.FamilyRequest;

import java.util.Date;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class FamilyRequestService {

	@Autowired
	FamilyRequestRepository familyRequestRepository;
	
	@Autowired
	TalentsTransactionNoService talentsTransactionNoService;
	
	@Transactional
	public FamilyRequest createRequest(Long employeeId, FamilyRequestDTO reqBody) {
		FamilyRequest request=new FamilyRequest();
		request.setEmployeeId(employeeId);
		// Copies only same-named properties, so the DTO's covered value lands on isCovered only
		// through the explicit set below.
		BeanUtils.copyProperties(reqBody, request);
		request.setIsCovered(reqBody.getCovered());
		// The sequence is keyed by the "Personal" and "Family" category names.
		request.setRequestNo(talentsTransactionNoService.getTransactionNextVal("Personal", "Family"));
		request.setRequestDate(new Date());
		request.setRemark(reqBody.getRemark());
		return familyRequestRepository.save(request);
	}
}
