/*
 * Service over EmployeeRepository for listing, loading, finding by office mail and saving
 * employees.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.EmployeeRepository;
import com.pridelia.talents.app.model.hr.Employee;

import java.util.Optional;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EmployeeService {

	@Autowired
	EmployeeRepository employeeRepository;

	@Transactional
	public Iterable<Employee> findAll() {
		return employeeRepository.findAll();
	}

	@Transactional
	public Employee findById(Long id) {
		// A null id returns null instead of reaching Spring Data's findById, which rejects null
		// ids.
		if (id == null) {
			return null;
		}
		Optional<Employee> employee = employeeRepository.findById(id);
		if (!employee.isPresent()) {
			return null;
		}
		if (employee.get().getEmployment() != null) {
			// size() initializes the employment collection while the transaction is open, so
			// callers can read it afterwards without a lazy-loading error.
			employee.get().getEmployment().size();
		}
		return employee.get();
	}

	public Employee findByOfficeMail(String email) {
		return employeeRepository.findByOfficeMail(email);
	}

	@Transactional
	public Employee save(Employee employee) {
		return employeeRepository.save(employee);
	}
}
