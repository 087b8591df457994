/*
 * Searches eligibility profiles by name pattern, optionally together with the active flag, and
 * returns PAEligibilityProfileProj projections. Results come as pages or as a single profile by
 * id.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAEligibilityProfile;
import com.pridelia.talents.app.projection.pa.eligibilityprofile.PAEligibilityProfileProj;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface PAEligibilityProfileRepository extends PagingAndSortingRepository<PAEligibilityProfile, Long> {

  /**
   * Overloaded with the next method: passing status filters on isActive, while leaving it out
   * searches profiles of any state. Both expect the caller to add like wildcards to the name.
   */
  @Query("select pgl from PAEligibilityProfile pgl where pgl.name like :name AND pgl.isActive = :status")
  Page<PAEligibilityProfileProj> findAllCustom(@Param("name") String name, @Param("status") Boolean status, Pageable pageable);

  @Query("select pgl from PAEligibilityProfile pgl where pgl.name like :name")
  Page<PAEligibilityProfileProj> findAllCustom(@Param("name") String name, Pageable pageable);

  @Query("select pgl from PAEligibilityProfile pgl where pgl.id = :id")
  Optional<PAEligibilityProfileProj> findByIdCustom(Long id);

  /**
   * Returns active profiles only, ordered by name in the query itself, whatever the caller passes
   * as the pattern.
   */
  @Query("select pgl from PAEligibilityProfile pgl where pgl.name like :name AND pgl.isActive=TRUE ORDER BY pgl.name")
  Page<PAEligibilityProfileProj> findAllByName(@Param("name") String name, Pageable pageable);

}
