/*
 * Thin wrapper over EducationRepository for listing, saving and loading Education records.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.EducationRepository;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.hr.Education;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EducationService {
	
	@Autowired
	EducationRepository educationRepository;
	
	@Transactional
	public Iterable<Education> findAll(){
		return educationRepository.findAll();
	}
	
	@Transactional
	public void save(Education education) {
		educationRepository.save(education);
	}

	public void rejected(DataApproval dataApproval) {
		Education education=educationRepository.findById(dataApproval.getObjectRef()).get();
	}

	/**
	 * Optional.get() throws NoSuchElementException when no Education has this ID, so this never
	 * returns null.
	 */
	public Education findById(Long id) {
		return educationRepository.findById(id).get();
	}

	
}
