/*
 * Reads PAPerformanceItemCategoryMaster rows as PAPerformanceItemCategoryMasterBaseProj
 * projections. It offers a paged name search over all rows, a lookup by id that is empty when no
 * row matches, and a paged search limited to active rows. Both name searches pass the pattern to
 * LIKE as given, so callers add any % wildcards.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAPerformanceItemCategoryMaster;
import com.pridelia.talents.app.projection.pa.performanceitemcategorymaster.PAPerformanceItemCategoryMasterBaseProj;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface PAPerformanceItemCategoryMasterRepository extends PagingAndSortingRepository<PAPerformanceItemCategoryMaster, Long> {
    //List
    @Query("select pgp from PAPerformanceItemCategoryMaster pgp " +
            "where pgp.name like :name")
    Page<PAPerformanceItemCategoryMasterBaseProj> findAllCustom(@Param("name") String name, Pageable pageable);

    //Detail
    @Query("select pgp from PAPerformanceItemCategoryMaster pgp " +
            "where pgp.id = :id")
    Optional<PAPerformanceItemCategoryMasterBaseProj> findByIdCustom(Long id);

    /**
     * Only rows with isActive true are returned, sorted by name inside the query. Because no % is
     * added here, the caller supplies the pattern; e.g. "%Core%" matches any name containing Core,
     * while "Core" matches only that exact name.
     */
    @Query("select pgp from PAPerformanceItemCategoryMaster pgp " +
            "where pgp.name like :name AND pgp.isActive=TRUE ORDER BY pgp.name")
    Page<PAPerformanceItemCategoryMasterBaseProj> findAllByName(@Param("name") String name, Pageable pageable);
}
