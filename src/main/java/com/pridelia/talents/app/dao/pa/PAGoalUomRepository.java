/*
 * Spring Data repository for PAUomModel rows, offering a paged listing of every row, a paged name
 * search over active rows only, and a lookup by id, all written as JPQL queries.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAUomModel;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface PAGoalUomRepository extends PagingAndSortingRepository<PAUomModel, Long> {
    //List
    @Query("SELECT pum FROM PAUomModel pum")
    Page<PAUomModel> findAllCustom(Pageable pageable);

    /**
     * The query wraps name in % on both sides itself, so callers pass the bare text; e.g. "kg"
     * matches "Weight kg", while rows whose isActive is not true are left out.
     */
    @Query("SELECT pum FROM PAUomModel pum WHERE pum.isActive = TRUE AND pum.name LIKE %:name%")
    Page<PAUomModel> find(@Param("name") String name , Pageable pageable);

    @Query("SELECT pum FROM PAUomModel pum WHERE pum.id = :id")
    Optional<PAUomModel> findByIdCustom(Long id);
}
