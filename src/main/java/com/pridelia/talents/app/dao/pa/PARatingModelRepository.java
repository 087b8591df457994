/*
 * Reads PARatingModel rows as PARatingModelProj. It offers a paged name search over all rows, a
 * lookup by id, and a paged name search limited to active models.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PARatingModel;
import com.pridelia.talents.app.projection.pa.ratingmodel.PARatingModelProj;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface PARatingModelRepository extends PagingAndSortingRepository<PARatingModel, Long> {
    //List
    @Query("select pgp from PARatingModel pgp " +
            "where pgp.name like :name")
    Page<PARatingModelProj> findAllCustom(@Param("name") String name, Pageable pageable);

    //Detail
    @Query("select pgp from PARatingModel pgp " +
            "where pgp.id = :id")
    Optional<PARatingModelProj> findByIdCustom(Long id);

    /**
     * Only models with isActive true are returned, ordered by name inside the query. The pattern
     * goes to LIKE unchanged, so the caller adds wildcards; e.g. "%Five%" matches any name
     * containing Five.
     */
    @Query("select pgp from PARatingModel pgp " +
            "where pgp.name like :name AND pgp.isActive=TRUE ORDER BY pgp.name ")
    Page<PARatingModelProj> findAllByName(@Param("name") String name,Pageable pageable);
}
