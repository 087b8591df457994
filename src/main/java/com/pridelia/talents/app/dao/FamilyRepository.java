/*
 * Reads employees' family member records. It supports a case-insensitive name search and lookups
 * by owning employee, and returns id-name pairs of covered members of one relationship type.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.dto.FamilyForBenefitPlanDTO;
import com.pridelia.talents.app.model.hr.Family;

import java.util.List;

import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface FamilyRepository extends PagingAndSortingRepository<Family, Long> {

  /**
   * Upper-cases both sides, so "%ann%" also matches "Ann". The caller supplies the wildcards.
   */
  @Query("select p from Family p where UPPER(p.name) like UPPER(?1) or UPPER(p.name) like UPPER(?1)")
  List<Family> search(String name);

  @Query
  Family findByIdAndEmployeeId(Long id, Long employeeId);

  @Query
  Iterable<Family> findByEmployeeIdOrderByBirthDateDesc(Long employeeId);
  
  /**
   * Keeps only members with isCovered true and exactly the given relationship. It projects them to
   * id and name and orders them by the caller's Sort.
   */
  @Query("select new com.pridelia.talents.app.dto.FamilyForBenefitPlanDTO(u.id,u.name) from Family u where employeeId = :employeeId and relationship = :relationship and isCovered = true")
  List<FamilyForBenefitPlanDTO> findByEmployeeIdAndRelationship(@Param("employeeId") Long employeeId,@Param("relationship") String relationship,Sort sort);
  
}
