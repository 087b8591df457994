/*
 * Reads PAPerformanceSectionMaster rows as PAPerformanceSectionMasterBaseProj projections. It
 * offers a paged search whose name pattern goes to LIKE unchanged, so callers add any % wildcards,
 * and a lookup by id that returns an empty optional when no row matches. No entity graph is
 * declared, so only the master's own columns are fetched up front.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAPerformanceSectionMaster;
import com.pridelia.talents.app.projection.pa.performancesectionmaster.PAPerformanceSectionMasterBaseProj;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface PAPerformanceSectionMasterRepository extends PagingAndSortingRepository<PAPerformanceSectionMaster, Long> {
    //List
    @Query("select pgp from PAPerformanceSectionMaster pgp " +
            "where pgp.name like :name")
    Page<PAPerformanceSectionMasterBaseProj> findAllCustom(@Param("name") String name, Pageable pageable);

    //Detail
    @Query("select pgp from PAPerformanceSectionMaster pgp " +
            "where pgp.id = :id")
    Optional<PAPerformanceSectionMasterBaseProj> findByIdCustom(Long id);
}
