/*
 * Thin service over BankRepository for listing banks and finding one by external id.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.BankRepository;
import com.pridelia.talents.app.model.Bank;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BankService {

	@Autowired
	BankRepository bankRepository;

	@Transactional
	public Iterable<Bank> findByCompany() {
		List<Bank> banks = bankRepository.findByOrderByNameAsc();
		// Returns null rather than an empty iterable when no banks exist, so callers must
		// null-check; the list holds every bank sorted by name, with no company filter applied
		// here.
		if (banks == null || banks.isEmpty()) {
			return null;
		}
		return banks;
	}

	@Transactional
	public List<Bank> findAll() {
		return bankRepository.findAll();
	}

	public Bank findByExtId(String extId) {
		return bankRepository.findByExtId(extId);
	}
}
