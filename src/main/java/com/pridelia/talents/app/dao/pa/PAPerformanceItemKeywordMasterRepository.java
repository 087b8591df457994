/*
 * Reads PAPerformanceItemKeywordMaster rows, each linked to a performance item master through
 * performanceItemMasterId. The paged keyword search and the id lookup both require that id to
 * match, so a keyword id asked for under another item master gives an empty optional. Both return
 * PAPerformanceItemKeywordMasterProj and load performanceItemMaster through an entity graph. The
 * keyword pattern goes to LIKE unchanged.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAPerformanceItemKeywordMaster;
import com.pridelia.talents.app.projection.pa.performanceitemkeywordmaster.PAPerformanceItemKeywordMasterProj;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface PAPerformanceItemKeywordMasterRepository extends PagingAndSortingRepository<PAPerformanceItemKeywordMaster, Long> {
    //List
    @EntityGraph(attributePaths = {"performanceItemMaster"})
    @Query("select pgp from PAPerformanceItemKeywordMaster pgp" +
            " where pgp.keyword like :keyword and pgp.performanceItemMasterId = :performanceItemMasterId")
    Page<PAPerformanceItemKeywordMasterProj> findAllCustomByPerformanceItemMasterId(
            @Param("performanceItemMasterId") Long performanceItemMasterId,
            @Param("keyword") String keyword, Pageable pageable);

    //Detail
    @EntityGraph(attributePaths = {"performanceItemMaster"})
    @Query("select pgp from PAPerformanceItemKeywordMaster pgp" +
            " where pgp.id = :id and pgp.performanceItemMasterId = :performanceItemMasterId")
    Optional<PAPerformanceItemKeywordMasterProj> findByIdCustomByPerformanceItemMasterId(
            @Param("performanceItemMasterId") Long performanceItemMasterId,
            @Param("id") Long id);

    /**
     * Spring Data builds this query from the method name. It returns full entities rather than
     * projections, without paging, and an empty list when the item master has no keywords.
     */
    List<PAPerformanceItemKeywordMaster> findByPerformanceItemMasterId(Long performanceItemMasterId);
}
