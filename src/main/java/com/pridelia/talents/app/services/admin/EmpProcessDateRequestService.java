/*
 * Records a request to recalculate employee process dates. It first runs a stored procedure over
 * the requested range and scope. Then it saves a request row with a new request number, the
 * requesting employment and the current time.
 */
package com.pridelia.talents.app.services.admin;

import com.pridelia.talents.app.dao.EmploymentRepository;
import com.pridelia.talents.app.dao.TMEmpProcessDateRepository;
import com.pridelia.talents.app.dao.TMEmpProcessDateRequestRepository;
import com.pridelia.talents.app.dto.admin.EmpProcessDateDTO;
import com.pridelia.talents.app.model.tm.TMEmpProcessDateRequest;
import com.pridelia.talents.app.services.TalentsTransactionNoService;

import java.time.LocalDate;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EmpProcessDateRequestService {

	@Autowired
	EmploymentRepository employmentRepository;
	
	@Autowired
	TMEmpProcessDateRequestRepository tMEmpProcessDateRequestRepository;
	
	@Autowired
	TMEmpProcessDateRepository tMEmpProcessDateRepository;
	
	@Autowired
	JdbcTemplate  jdbcTemplate;
	
	@Autowired
	TalentsTransactionNoService talentsTransactionNoService;
	
	/**
	 * The procedure call and the repository save run inside one Spring transaction.
	 */
	@Transactional
	public TMEmpProcessDateRequest save(EmpProcessDateDTO request, LocalDate calculateStartDate, LocalDate calculateEndDate, Long employmentId) {
		
        // Arguments are passed in the order the procedure declares them: start date, end date,
        // all-employee flag, work location id.
        jdbcTemplate.update("call p_insert_emp_process_date(?,?,?,?)", request.getCalculateDateStart(), request.getCalculateDateEnd(), request.getIsAllEmployee(), request.getWorkLocationId());

		TMEmpProcessDateRequest tMEmpProcessDateRequest = new TMEmpProcessDateRequest();
		
		tMEmpProcessDateRequest.setCalculateDateStart(request.getCalculateDateStart());
		tMEmpProcessDateRequest.setCalculateDateEnd(request.getCalculateDateEnd());
		
		// A new number is taken from the "Admin" / "Recalculate Attendance" sequence for each
		// saved request.
		tMEmpProcessDateRequest.setRequestNo(talentsTransactionNoService.getTransactionNextVal("Admin","Recalculate Attendance"));
		
		tMEmpProcessDateRequest.setIsAllEmployee(request.getIsAllEmployee());
		tMEmpProcessDateRequest.setWorkLocationId(request.getWorkLocationId());
		
		tMEmpProcessDateRequest.setRequestorEmploymentId(employmentId);
		// The request date is the server's current time, not any date taken from the DTO.
		tMEmpProcessDateRequest.setRequestDate(new Date());
		
		TMEmpProcessDateRequest save = tMEmpProcessDateRequestRepository.save(tMEmpProcessDateRequest);
		
		return save;
	}
	
	
}
