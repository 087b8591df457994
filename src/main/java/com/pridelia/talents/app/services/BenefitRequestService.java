/*
 * Builds and saves one benefit claim for an employee in a single Spring transaction. It stamps the
 * claim with the server's current time as its request date and with the next number from the
 * "BENEFIT" transaction sequence. It then returns the saved entity.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.BenefitRequestRepository;
import com.pridelia.talents.app.model.hr.BenefitRequest;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BenefitRequestService {

	@Autowired
	BenefitRequestRepository benefitRequestRepository;
	
	@Autowired
	TalentsTransactionNoService talentsTransactionNoService;
	
	@Transactional
	public BenefitRequest createBenefitRequest(Double amount, Long benefitPlanId, Long employeeId, Date transactionDate, Long benefitPlanReasonId, Long familyId, String remark, String claimFor, Double allowedAmount) {
		BenefitRequest benefitRequest = new BenefitRequest();
		benefitRequest.setAmount(amount);
		benefitRequest.setBenefitPlanId(benefitPlanId);
		benefitRequest.setEmployeeId(employeeId);
		benefitRequest.setFamilyId(familyId);
		// The request date is the time of creation, while the caller's transactionDate is stored
		// separately and unchanged.
		benefitRequest.setRequestDate(new Date());
		benefitRequest.setTransactionDate(transactionDate);
		// Each call asks the number service for a fresh number under the "BENEFIT" key, before the
		// claim is saved.
		String requestNo = talentsTransactionNoService.getTransactionNextVal("BENEFIT");
		benefitRequest.setRequestNo(requestNo);
		benefitRequest.setBenefitPlanReasonId(benefitPlanReasonId);
		benefitRequest.setRemark(remark);
		benefitRequest.setClaimFor(claimFor);
		benefitRequest.setAllowedAmount(allowedAmount);
		// The caller gets the saved entity rather than the unsaved one it built.
		BenefitRequest result = benefitRequestRepository.save(benefitRequest);
		return result;
	}
	
}
