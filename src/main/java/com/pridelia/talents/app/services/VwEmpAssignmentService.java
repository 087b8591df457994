/*
 * Null-guarded lookups of employee assignment view rows by employee id, employment id or employee
 * number, each returning an empty Optional for a null key.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.VwEmpAssignmentRepository;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VwEmpAssignmentService {

	@Autowired
	VwEmpAssignmentRepository vwEmpAssignmentRepository;

	public Optional<VwEmpAssignment> findByEmployeeId(Long employeeId) {
		if (employeeId == null) {
			return Optional.empty();
		}
		// Passes the employee id to findById, the view's primary-key lookup, unlike the derived
		// findByEmployeeId used in ApprovalGroupDetailService.
		return vwEmpAssignmentRepository.findById(employeeId);
	}

	public Optional<VwEmpAssignment> findByEmploymentId(Long employmentId) {
		if (employmentId == null) {
			return Optional.empty();
		}
		return vwEmpAssignmentRepository.findByEmploymentId(employmentId);
	}

	public Optional<VwEmpAssignment> findByEmployeeNo(String employeeNo) {
		if (employeeNo == null) {
			return Optional.empty();
		}
		return vwEmpAssignmentRepository.findByEmployeeNo(employeeNo);
	}
}
