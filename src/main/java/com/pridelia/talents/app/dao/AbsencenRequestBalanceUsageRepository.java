/*
 * Derived query repository that lists the balance-usage rows recorded for an absence request.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.AbsenceRequestBalanceUsage;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface AbsencenRequestBalanceUsageRepository
		extends PagingAndSortingRepository<AbsenceRequestBalanceUsage, Long> {

	/**
	 * The parameter is the absence request id, so this returns every usage row of that request, or
	 * an empty list.
	 */
	List<AbsenceRequestBalanceUsage> findByAbsenceRequestId(Long id);
}
