/*
 * Wraps the parameter repository in key and group lookups, each marked with the JTA Transactional
 * annotation, which Spring also honours. Callers such as the check-in service read limits and
 * ranges through findByKeyAndActiveFlag and parse the returned value text themselves.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.TalentsParameterRepository;
import com.pridelia.talents.app.model.TalentsParameter;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class TalentsParameterService {

	@Autowired
	TalentsParameterRepository talentsParameterRepository;

	@Transactional
	public List<TalentsParameter> findAll() {
		return talentsParameterRepository.findAll();
	}

	@Transactional
	public TalentsParameter findByKeyAndActiveFlag(String key, Boolean activeFlag) {
		return talentsParameterRepository.findByKeyAndActiveFlag(key, activeFlag);
	}

	@Transactional
	public List<TalentsParameter> findByGroupKeyAndActiveFlag(String groupKey, Boolean activeFlag, Sort sort) {
		return talentsParameterRepository.findByGroupKeyAndActiveFlag(groupKey, activeFlag, sort);
	}

	@Transactional
	public List<TalentsParameter> findByGroupKeyAndKeyAndActiveFlag(String groupKey, String key, Boolean activeFlag) {
		return talentsParameterRepository.findByGroupKeyAndKeyAndActiveFlag(groupKey, key, activeFlag);
	}

}
