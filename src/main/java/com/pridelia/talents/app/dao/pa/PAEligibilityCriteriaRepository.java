/*
 * Reads eligibility criteria as PAEligibilityCriteriaProj projections: as pages of all criteria,
 * as pages of one eligibility profile, or as a single row by id. Every query loads the eight
 * related lookups in the same select as the criteria row: profile, organization, organization
 * group, position level, job title, job family, company office and grade. The page queries do this
 * with left fetch joins and the single-row queries with entity graphs. Left joins keep criteria
 * whose links are null.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAEligibilityCriteria;
import com.pridelia.talents.app.projection.pa.eligibilitycriteria.PAEligibilityCriteriaProj;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface PAEligibilityCriteriaRepository extends PagingAndSortingRepository<PAEligibilityCriteria, Long> {

  /**
   * A separate countQuery is given because the count must not carry the fetch joins, so it counts
   * criteria rows only and the page total matches the number of criteria.
   */
  @Query(value = "select pgl from PAEligibilityCriteria pgl "
      + "left join fetch pgl.eligibilityProfile ep left join fetch pgl.organization o "
      + "left join fetch pgl.organizationGroup og " + " left join fetch pgl.positionLevel pl  "
      + "left join fetch pgl.jobTitle jt left join fetch pgl.jobFamily jF " + "left join fetch pgl.companyOffice co "
      + "left join fetch pgl.grade g", countQuery = "select count(pgl) from PAEligibilityCriteria pgl")
  Page<PAEligibilityCriteriaProj> findAllCustom(Pageable pageable);

  /**
   * Loads the same lookups as findAllCustom, restricted to one profile. The count query repeats
   * the profile filter so page totals match the rows returned.
   */
  @Query(value = "select pgl from PAEligibilityCriteria pgl " + "left join fetch pgl.eligibilityProfile ep "
      + "left join fetch pgl.organization o " + "left join fetch pgl.organizationGroup og "
      + " left join fetch pgl.positionLevel pl  " + "left join fetch pgl.jobTitle jt left join fetch pgl.jobFamily jF "
      + "left join fetch pgl.companyOffice co " + "left join fetch pgl.grade g "
      + "where pgl.eligibilityProfileId = :eligibilityProfileId", countQuery = "select count(pgl) from PAEligibilityCriteria pgl where pgl.eligibilityProfileId = :eligibilityProfileId")
  Page<PAEligibilityCriteriaProj> findAllCustomByEligibilityProfile(@Param("eligibilityProfileId") Long eligibilityProfileId,
      Pageable pageable);

  @EntityGraph(attributePaths = { "eligibilityProfile", "organization", "organizationGroup", "positionLevel", "jobTitle",
      "companyOffice", "grade", "jobFamily", })
  @Query("select pgl from PAEligibilityCriteria pgl where pgl.id = :id")
  Optional<PAEligibilityCriteriaProj> findByIdCustom(Long id);

  /**
   * Matches only when the criteria row belongs to the given profile, so an id from another profile
   * yields an empty Optional. The profile id comes first in the argument list.
   */
  @EntityGraph(attributePaths = { "eligibilityProfile", "organization", "organizationGroup", "positionLevel", "jobTitle",
      "companyOffice", "grade", "jobFamily", })
  @Query("select pgl from PAEligibilityCriteria pgl where pgl.id = :id and pgl.eligibilityProfileId = :eligibilityProfileId")
  Optional<PAEligibilityCriteriaProj> findByIdAndEligibilityProfileCustom(@Param("eligibilityProfileId") Long eligibilityProfileId,
      @Param("id") Long id);

}
