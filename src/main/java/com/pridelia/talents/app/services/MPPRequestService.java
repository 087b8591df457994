/*
 * Creates and saves one MPP request in a transaction: fields come from the DTO, the number from
 * the "MPP" series for the caller's requestCategory, and the request date is now.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.MPPRequestRepository;
import com.pridelia.talents.app.dto.recruitment.MPPRequestDTO;
import com.pridelia.talents.app.model.hr.MPPRequest;

import java.util.Date;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MPPRequestService {
	
	@Autowired
	MPPRequestRepository mppRequestRepository;
	
	@Autowired
	TalentsTransactionNoService talentsTransactionNoService;
	
	@Transactional
	public MPPRequest createRequest(Long employmentId, MPPRequestDTO reqBody, String requestCategory) {
		MPPRequest request = new MPPRequest();
		System.out.println("test = "+employmentId);
		BeanUtils.copyProperties(reqBody, request);
		// Set after copyProperties, so the employmentId argument wins over any same-named DTO
		// property.
		request.setRequestEmploymentId(employmentId);
		request.setRequestNo(talentsTransactionNoService.getTransactionNextVal("MPP", requestCategory));
		request.setRequestDate(new Date());
		request.setRemark(reqBody.getRemark());
		return mppRequestRepository.save(request);
	}
}
