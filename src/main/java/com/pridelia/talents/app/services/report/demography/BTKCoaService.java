/*
 * Thin transactional service that exposes read-all and save for BTKCoa records through
 * BTKCoaRepository.
 */
package com.pridelia.talents.app.services.report.demography;

import com.pridelia.talents.app.dao.report.demography.BTKCoaRepository;
import com.pridelia.talents.app.model.report.demography.BTKCoa;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BTKCoaService {

  @Autowired
  BTKCoaRepository repository;

  @Transactional
  public Iterable<BTKCoa> findAllBTKCoa(){
    return repository.findAll();
  }

  @Transactional
  public void save(BTKCoa obj){
    repository.save(obj);
  }
}
