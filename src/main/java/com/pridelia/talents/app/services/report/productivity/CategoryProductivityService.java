/*
 * Transactional wrapper around CategoryProductivityRepository that lists all category productivity
 * records and saves one at a time.
 */
package com.pridelia.talents.app.services.report.productivity;

import com.pridelia.talents.app.dao.report.productivity.CategoryProductivityRepository;
import com.pridelia.talents.app.model.report.productivity.CategoryProductivity;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CategoryProductivityService {

  @Autowired
  CategoryProductivityRepository categoryRepository;

  @Transactional
  public Iterable<CategoryProductivity> findAllCategoryProductivity(){
    return categoryRepository.findAll();
  }

  @Transactional
  public void save(CategoryProductivity obj){
    categoryRepository.save(obj);
  }
}
