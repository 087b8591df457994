/*
 * Derived query repository for employee addresses, with lookups scoped to one employee.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.Address;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface AddressRepository extends PagingAndSortingRepository<Address, Long> {
	/**
	 * Gives null when the address exists but belongs to another employee, as well as when it does
	 * not exist.
	 */
	Address findByIdAndEmployeeId(Long id, Long employeeId);

	List<Address> findByEmployeeId(Long employeeId);
}
