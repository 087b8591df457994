/*
 * Reads PAPerformanceItemMaster rows as PAPerformanceItemMasterProj projections, either through a
 * paged search whose name pattern goes to LIKE unchanged or through a single lookup by id. Both
 * queries load the performanceItemCategoryMaster association through an entity graph, so a
 * projection that reads the category gets it together with its row.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAPerformanceItemMaster;
import com.pridelia.talents.app.projection.pa.performanceitemmaster.PAPerformanceItemMasterProj;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface PAPerformanceItemMasterRepository extends PagingAndSortingRepository<PAPerformanceItemMaster, Long> {
    //List
    @EntityGraph(attributePaths = {"performanceItemCategoryMaster"})
    @Query("select pgp from PAPerformanceItemMaster pgp " +
            "where pgp.name like :name")
    Page<PAPerformanceItemMasterProj> findAllCustom(@Param("name") String name, Pageable pageable);

    //Detail
    @EntityGraph(attributePaths = {"performanceItemCategoryMaster"})
    @Query("select pgp from PAPerformanceItemMaster pgp " +
            "where pgp.id = :id")
    Optional<PAPerformanceItemMasterProj> findByIdCustom(Long id);
}
