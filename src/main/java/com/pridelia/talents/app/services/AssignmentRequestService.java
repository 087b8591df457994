/*
 * Creates assignment requests: copies the DTO into a new AssignmentRequest, gives it a fresh
 * request number and the current time, and saves it.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.AssignmentRequestRepository;
import com.pridelia.talents.app.dto.employment.AssignmentRequestDTO;
import com.pridelia.talents.app.model.hr.AssignmentRequest;

import java.util.Date;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AssignmentRequestService {

	@Autowired
	AssignmentRequestRepository assignmentRequestRepository;
	
	@Autowired
	TalentsTransactionNoService talentsTransactionNoService;
	
	/**
	 * Getting the number and saving the request run in one transaction.
	 */
	@Transactional
	public AssignmentRequest createRequest(AssignmentRequestDTO reqBody) {
		AssignmentRequest request = new AssignmentRequest();
		// Copies every property with a matching name and type, the id included.
		BeanUtils.copyProperties(reqBody, request);
		// Clears any copied id so save inserts a new row instead of updating an existing one.
		request.setId(null);
		// The number comes from the transaction number service, keyed by "Employment" and the
		// DTO's action request.
		request.setRequestNo(talentsTransactionNoService.getTransactionNextVal("Employment", reqBody.getActionRequest()));
		// Uses the server's clock at creation, not a value from the request body.
		request.setRequestDate(new Date());
		request.setRemark(reqBody.getRemark());
		return assignmentRequestRepository.save(request);
	}
}
