/*
 * Creates payroll requests in two forms. One overload records a long-leave cash request for a
 * given absence balance, first copying that balance's end value into its pending value. The other
 * builds a request from an approval DTO whose type selects either a long-leave request or a bank
 * account change. Both are transactional, so the balance update and the request insert commit or
 * roll back together, and each draws its request number from the Payroll transaction sequence.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.AbsenceBalanceRepository;
import com.pridelia.talents.app.dao.EmployeePayrollRepository;
import com.pridelia.talents.app.dao.PayrollRequestRepository;
import com.pridelia.talents.app.dto.PayrollRequestApprDTO;
import com.pridelia.talents.app.model.hr.AbsenceBalance;
import com.pridelia.talents.app.model.hr.EmployeePayroll;
import com.pridelia.talents.app.model.hr.PayrollRequest;

import java.util.Date;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PayrollRequestService {
	@Autowired
	TalentsTransactionNoService talentsTransactionNoService;
	
	@Autowired
	PayrollRequestRepository payrollRequestRepository;
	
	@Autowired
	EmployeePayrollRepository employeePayrollRepository;
	
	@Autowired
	AbsenceBalanceRepository absenceBalanceRepository;
	
	@Transactional
    public PayrollRequest createRequest(Long categoryId, Long employmentId, Long objectId, String remark, Date expireDate) {  	  	
		//Sebelum membuat request, update dulu balance cuti panjangnya
		Optional<AbsenceBalance> optAbs= absenceBalanceRepository.findById(objectId);
    	if(optAbs.isPresent()) {
    		// Pending is set to the end balance; if no balance has that id, the request is still
    		// created and still references objectId.
    		optAbs.get().setBalancePending(optAbs.get().getBalanceEnd());
    		
    		absenceBalanceRepository.save(optAbs.get());
    	}
    	
    	PayrollRequest request = new PayrollRequest();
    	
    	request.setCategoryId(categoryId);
    	request.setEmploymentId(employmentId);
    	request.setObjectRefId(objectId);
    	request.setRequestNo(talentsTransactionNoService.getTransactionNextVal("Payroll", "Long Leave Cash"));
    	request.setRequestDate(new Date());
    	
    	request.setRemark(remark);
    	request.setBalanceExpireDate(expireDate);
    	
        PayrollRequest result = payrollRequestRepository.save(request);
        
        return result;
    }
	
	@Transactional
    public PayrollRequest createRequest(Long categoryId, Long employmentId, Long employeeId, PayrollRequestApprDTO requestApprDTO) {    	  	
    	PayrollRequest request = new PayrollRequest();
    	
    	request.setCategoryId(categoryId);
    	request.setEmploymentId(employmentId);
    	
    	//Request Body
    	if(requestApprDTO.getType().equals("Long Leave")) {
    		request.setRequestNo(talentsTransactionNoService.getTransactionNextVal("Payroll", "Long Leave Cash"));
    		
    		Optional<AbsenceBalance> optAbs= absenceBalanceRepository.findActiveBalanceCutiBesar(employeeId);
        	// get() throws when no active balance exists, so the transaction rolls back and no
        	// request is saved.
        	request.setObjectRefId(optAbs.get().getId());
    	}
    	else if(requestApprDTO.getType().equals("Bank Account")) {
    		request.setRequestNo(talentsTransactionNoService.getTransactionNextVal("Payroll", "Payroll Account"));
    		
    		request.setChgAccountName(requestApprDTO.getChgAccountName());
    		request.setChgBankAccount(requestApprDTO.getChgBankAccount());
    		request.setChgBankBranch(requestApprDTO.getChgBankBranch());
    		// A null selected bank throws here and nothing is saved.
    		request.setChgBankId(requestApprDTO.getChgSelectedBank().getId());
    		// Always TRANSFER for a requested change, whatever transfer type the current record
    		// uses.
    		request.setChgTransferType("TRANSFER");
    		
    		//Taruh juga data rekening yang masih berlaku untuk history
    		Optional<EmployeePayroll> optDataCurr = employeePayrollRepository.findLatestByEmploymentId(employmentId);
    		if(optDataCurr.isPresent()) {
    			request.setBankAccount(optDataCurr.get().getBankAccount());
    			request.setAccountName(optDataCurr.get().getAccountName());
    			request.setBankId(optDataCurr.get().getBankId());
    			request.setBankBranch(optDataCurr.get().getBankBranch());
    			request.setTransferType(optDataCurr.get().getTransferType());
    			// The object reference points at the current payroll record; with no current
    			// record, the old-account fields and the reference stay null.
    			request.setObjectRefId(optDataCurr.get().getId());
    			
    			request.setStartDate(optDataCurr.get().getStartDate());
    			request.setEndDate(optDataCurr.get().getEndDate());
    		}
    		
    	}
    	
    	request.setRequestDate(new Date());
    	
    	request.setRemark(requestApprDTO.getRemark());
    	
        PayrollRequest result = payrollRequestRepository.save(request);
        
        return result;
    }
}
