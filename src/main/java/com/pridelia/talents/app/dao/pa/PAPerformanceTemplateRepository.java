/*
 * Reads PAPerformanceTemplate rows as PAPerformanceTemplateProj projections, either through a
 * paged name search whose pattern goes to LIKE as given or through a single lookup by id. Both
 * load eligibilityProfile and ratingModel through an entity graph, so a projection reading them
 * gets them with the template.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAPerformanceTemplate;
import com.pridelia.talents.app.projection.pa.performancetemplate.PAPerformanceTemplateProj;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface PAPerformanceTemplateRepository extends PagingAndSortingRepository<PAPerformanceTemplate, Long> {
    //List
    @EntityGraph(attributePaths = {"eligibilityProfile", "ratingModel"})
    @Query("select pgp from PAPerformanceTemplate pgp " +
            "where pgp.name like :name")
    Page<PAPerformanceTemplateProj> findAllCustom(@Param("name") String name, Pageable pageable);

    //Detail
    @EntityGraph(attributePaths = {"eligibilityProfile", "ratingModel"})
    @Query("select pgp from PAPerformanceTemplate pgp " +
            "where pgp.id = :id")
    Optional<PAPerformanceTemplateProj> findByIdCustom(Long id);
}
