/*
 * Transactional service over UnitBusinessRepository that offers listing of all unit business
 * records and single-record save.
 */
package com.pridelia.talents.app.services.report.productivity;

import com.pridelia.talents.app.dao.report.productivity.UnitBusinessRepository;
import com.pridelia.talents.app.model.report.productivity.UnitBusiness;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UnitBusinessService {

  @Autowired
  UnitBusinessRepository unitBusinessRepository;

  @Transactional
  public Iterable<UnitBusiness> findAllUnitBusiness(){
    return unitBusinessRepository.findAll();
  }

  @Transactional
  public void save(UnitBusiness obj){
    unitBusinessRepository.save(obj);
  }
}
