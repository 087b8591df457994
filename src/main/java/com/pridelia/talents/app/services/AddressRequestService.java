/*
 * Turns an address-change DTO into a saved AddressRequest with the caller's employee id, a fresh
 * request number and the current date.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.AddressRequestRepository;
import com.pridelia.talents.app.dto.personal.AddressRequestDTO;
import com.pridelia.talents.app.model.hr.AddressRequest;

import java.util.Date;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AddressRequestService {

	@Autowired
	AddressRequestRepository addressRequestRepository;
	
	@Autowired
	TalentsTransactionNoService talentsTransactionNoService;
	
	@Transactional
	public AddressRequest createRequest(Long employeeId, AddressRequestDTO reqBody) {
		AddressRequest request = new AddressRequest();
		// Matching properties are copied from the DTO first, so the explicit setters below
		// override any employeeId, requestNo or requestDate the DTO carries.
		BeanUtils.copyProperties(reqBody, request);
		request.setEmployeeId(employeeId);
		// Drawn from the Personal / Address sequence in a separate transaction.
		request.setRequestNo(talentsTransactionNoService.getTransactionNextVal("Personal", "Address"));
		request.setRequestDate(new Date());
		request.setRemark(reqBody.getRemark());
		return addressRequestRepository.save(request);
	}
}
