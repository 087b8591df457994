/*
 * Builds and saves a new absence request, stamping it with a request number from
 * TalentsTransactionNoService.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.AbsenceRequestRepository;
import com.pridelia.talents.app.model.hr.AbsenceRequest;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AbsenceRequestService {

	@Autowired
	AbsenceRequestRepository absenceRequestRepository;
	
	@Autowired
	TalentsTransactionNoService talentsTransactionNoService;
	
	@Transactional
	public AbsenceRequest createAbsenceRequest(Integer amount, Long absenceTypeId, Long employmentId, Date requestDate, String remark,
			Date startDate, Date endDate, String categoryName, String substitute) {
		AbsenceRequest absenceRequest = new AbsenceRequest();
		absenceRequest.setAmount(amount);
		absenceRequest.setAbsenceTypeId(absenceTypeId);
		absenceRequest.setEmploymentId(employmentId);
		// A null request date falls back to the current time.
		absenceRequest.setRequestDate(requestDate == null ? new Date() : requestDate);
		absenceRequest.setRemark(remark);
		absenceRequest.setStartDate(startDate);
		absenceRequest.setEndDate(endDate);
		absenceRequest.setSubstitute(substitute);
		// Numbers come from the Absence module with the category name as type, so each category
		// has its own sequence and format, and a null category uses the module's untyped setting.
		// The number is issued in its own transaction, so it stays consumed even if this save
		// rolls back.
		String requestNo = talentsTransactionNoService.getTransactionNextVal("Absence", categoryName);
		absenceRequest.setRequestNo(requestNo);
		return absenceRequestRepository.save(absenceRequest);
	}
}
