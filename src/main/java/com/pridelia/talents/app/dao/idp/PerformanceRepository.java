/*
 * Lists the performance records of one employee number through a query derived from the method
 * name, plus the standard JpaRepository operations.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.PerformanceEntity;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PerformanceRepository extends JpaRepository<PerformanceEntity, Long> {
  List<PerformanceEntity> findByEmployeeNo(String employeeNo);
}
