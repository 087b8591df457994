/*
 * Reads PAPerformanceSection rows, each referencing a performance template, a section master and a
 * rating model, as PAPerformanceSectionProj projections. The paged listing and the single lookup
 * both filter on performanceTemplateId, so a section id that belongs to another template yields an
 * empty optional. The entity graph loads the template, section master and rating model together
 * with each section row.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAPerformanceSection;
import com.pridelia.talents.app.projection.pa.performancesection.PAPerformanceSectionProj;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface PAPerformanceSectionRepository extends PagingAndSortingRepository<PAPerformanceSection, Long> {
    //List
    @EntityGraph(attributePaths = {"performanceTemplate", "performanceSectionMaster", "ratingModel"})
    @Query("select pps from PAPerformanceSection pps" +
            " where pps.performanceTemplateId = :performanceTemplateId")
    Page<PAPerformanceSectionProj> findAllCustomByPerformanceTemplateId(
            @Param("performanceTemplateId") Long performanceTemplateId,
            Pageable pageable);

    //Detail
    @EntityGraph(attributePaths = {"performanceTemplate", "performanceSectionMaster", "ratingModel"})
    @Query("select pps from PAPerformanceSection pps" +
            " where pps.id = :id and pps.performanceTemplateId = :performanceTemplateId")
    Optional<PAPerformanceSectionProj> findByIdCustomByPerformanceTemplateId(
            @Param("performanceTemplateId") Long performanceTemplateId,
            @Param("id") Long id);
}
