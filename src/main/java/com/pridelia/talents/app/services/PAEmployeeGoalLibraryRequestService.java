/*
 * Creates a goal library request: the DTO's properties go onto a new PARequestGoalLibrary, then a
 * request number from the "Performance"/"Request Employee Goal" sequence and the current date are
 * set, and the saved entity is returned.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.pa.PARequestGoalLibraryRepository;
import com.pridelia.talents.app.dto.pa.goallibrary.RequestGoalLibraryForUpsertDTO;
import com.pridelia.talents.app.model.pa.PARequestGoalLibrary;

import java.util.Date;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PAEmployeeGoalLibraryRequestService {
	
	@Autowired
	TalentsTransactionNoService talentsTransactionNoService;
	
	@Autowired
	PARequestGoalLibraryRepository pARequestGoalLibraryRepository;
	
    public PARequestGoalLibrary createRequest(Long employeeId, RequestGoalLibraryForUpsertDTO request, Long employmentId) {
        PARequestGoalLibrary data = new PARequestGoalLibrary();
        BeanUtils.copyProperties(request, data);
        // Set after copyProperties, so these values replace anything copied from the request DTO.
        data.setRequestNo(talentsTransactionNoService.getTransactionNextVal("Performance", "Request Employee Goal"));
        data.setRequestDate(new Date());
        
        return pARequestGoalLibraryRepository.save(data);
    }
}
