/*
 * Saves overtime requests, assigning a request number when one is missing, and loads them by id.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.OvtRequestRepository;
import com.pridelia.talents.app.model.hr.OvtRequest;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OvtRequestService {

	@Autowired
	OvtRequestRepository ovtRequestRepository;
	
	@Autowired
	TalentsTransactionNoService talentsTransactionNoService;
	
	@Transactional
	public OvtRequest createRequest(OvtRequest request) {
		// A caller-supplied number is kept; a null or empty one gets the next Overtime / Overtime
		// number, issued in its own transaction.
		if (request.getRequestNo() == null || request.getRequestNo().equals("")) {
			request.setRequestNo(talentsTransactionNoService.getTransactionNextVal("Overtime", "Overtime"));
		}
		return ovtRequestRepository.save(request);
	}
	
	@Transactional
	public Optional<OvtRequest> findById(Long id) {
		return ovtRequestRepository.findById(id);
	}
}
