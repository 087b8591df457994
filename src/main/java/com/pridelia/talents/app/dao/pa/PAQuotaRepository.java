/*
 * Reads PAQuota rows as PAQuotaProj, loading organizationGroup and positionLevel through an entity
 * graph, both for a paged filtered listing and for a lookup by id.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAQuota;
import com.pridelia.talents.app.projection.pa.quota.PAQuotaProj;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface PAQuotaRepository extends PagingAndSortingRepository<PAQuota,Long> {

    /**
     * The name, organisation group name and position level name are LIKE patterns used as given,
     * while a null category turns that filter off. The path expressions through organizationGroup
     * and positionLevel join those entities, so a quota lacking either link does not appear in
     * this listing.
     */
    @EntityGraph(attributePaths = {"organizationGroup", "positionLevel"})
    @Query("SELECT pgl FROM PAQuota pgl where pgl.name like :name AND pgl.organizationGroup.name like :orgName " +
            "AND pgl.positionLevel.name like :posLvlName " +
            "AND (pgl.category=:category OR :category is NULL) ")
    Page<PAQuotaProj> findAllCustom(
            @Param("name") String name,
            @Param("orgName") String orgName,
            @Param("posLvlName") String posLvlName,
            @Param("category") String category,Pageable pageable);

    /**
     * Returns an empty optional when no quota has this id, and the entity graph loads the same
     * associations as in the listing.
     */
    @EntityGraph(attributePaths = {"organizationGroup", "positionLevel"})
    @Query("select pgl from PAQuota pgl where pgl.id = :id")
    Optional<PAQuotaProj> findByIdCustom(Long id);
}
