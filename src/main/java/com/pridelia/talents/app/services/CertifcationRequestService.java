/*
 * Saves certification requests for an employee and later records a changed file path on a request.
 * updateFileName takes a request such as the one createRequest returns, sets its path and saves it
 * again.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.CertificationRequestRepository;
import com.pridelia.talents.app.dto.personal.CertificationRequestDTO;
import com.pridelia.talents.app.model.hr.CertificationRequest;

import java.util.Date;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CertifcationRequestService {
	
	@Autowired
	TalentsTransactionNoService talentsTransactionNoService;
	
	@Autowired
	CertificationRequestRepository certificationRequestRepository;

	public CertificationRequest createRequest(Long employeeId, CertificationRequestDTO reqBody) {
		CertificationRequest request = new CertificationRequest();
		request.setEmployeeId(employeeId);
		// Copies properties whose names and types match, nulls included. The request number and
		// date are set after the copy, so they always replace anything copied. employeeId is set
		// before it, so a same-named DTO property would replace it.
		BeanUtils.copyProperties(reqBody, request);
		// Uses the two-key form of the number service, with "Personal" and "Certificate".
		request.setRequestNo(talentsTransactionNoService.getTransactionNextVal("Personal", "Certificate"));
		request.setRequestDate(new Date());
		request.setRemark(reqBody.getRemark());
		return certificationRequestRepository.save(request);
	}

	/**
	 * Only the changed file path is set before the entity is saved again.
	 */
	public void updateFileName(String pathfilename, CertificationRequest request) {
		request.setChgFilePath(pathfilename);
		certificationRequestRepository.save(request);		
	}
}
