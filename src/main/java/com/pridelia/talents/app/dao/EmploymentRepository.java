/*
 * Reads employment records, mostly through their Assignment rows. "Active" means a primary
 * assignment whose startDate to endDate range includes current_date, ends inclusive. Additional
 * employment uses current non-primary assignments instead. Two queries return HREmployment rather
 * than the repository's Employment.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.Employment;
import com.pridelia.talents.app.model.hrnew.HREmployment;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface EmploymentRepository extends PagingAndSortingRepository<Employment, Long> {

  /**
   * Matches the HREmployment entity by id, not Employment.
   */
  @Query("select hemp from HREmployment hemp WHERE hemp.id=:employmentId")
  Optional<HREmployment> findByIdCustom(@Param("employmentId") Long employmentId);
  
  /**
   * Compares the given employee number with HREmployment.name.
   */
  @Query("select hemp from HREmployment hemp WHERE hemp.name=:employeeNo")
  Optional<HREmployment> findByEmployeeNoCustom(@Param("employeeNo") String employeeNo);
  
  Optional<Employment> findByEmployeeId(Long employeeId);
  
  @Query
  Optional<Employment> findByName(String name);
  
  /**
   * Returns an Optional, so two current primary assignments for one employee yield two rows and
   * the call fails.
   */
  @Query("select hemp from Employment hemp join fetch Assignment ha on hemp.id = ha.employmentId where ha.primaryFlag = true and current_date between ha.startDate and ha.endDate "
      + "and hemp.employeeId = :employeeId")
  Optional<Employment> findActiveEmployment(@Param("employeeId") Long employeeId);

  /**
   * Returns one Employment per current primary assignment, across all employees.
   */
  @Query("select hemp from Employment hemp join Assignment ha on hemp.id = ha.employmentId where ha.primaryFlag = true and current_date between ha.startDate and ha.endDate")
  List<Employment> findListActiveEmployment();
  
  /**
   * Keeps only current primary assignments at the given location.
   */
  @Query("select hemp from Employment hemp join Assignment ha on hemp.id = ha.employmentId "
      + "where ha.primaryFlag = true and current_date between ha.startDate and ha.endDate "
      + "and ha.locationId = :workLocationId")
  List<Employment> findListActiveEmploymentAndWorkLocationId(@Param("workLocationId") Long workLocationId);
  
  /**
   * The primary and date tests sit in the inner join clause, so they filter exactly as a where
   * clause would.
   */
  @Query("select hemp from Employment hemp join Assignment ha on hemp.id = ha.employmentId and ha.primaryFlag = false "
      + "and current_date between ha.startDate and ha.endDate "
      + " where   hemp.employeeId = :employeeId")
  List<Employment> findListAdditionalEmployment(@Param("employeeId") Long employeeId);
  
}
