/*
 * Finds time-management groups by name, either paged through a derived contains search or as a
 * filtered list sorted by name.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.tm.TMGroup;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface TMGroupRepository extends PagingAndSortingRepository<TMGroup, Long> {

    List<TMGroup> findAll();

    /**
     * Contains wraps the argument in % on both sides, so the caller passes plain text.
     */
    Page<TMGroup> findByNameContainsOrderByNameAsc( String name, Pageable pageable );

    /**
     * A null name or status disables that condition; name goes through like, so wildcards come
     * from the caller.
     */
    @Query("SELECT a FROM TMGroup a " + 
    "WHERE (a.name like :name OR :name IS NULL) " + 
    "AND (a.activeFlag=:status OR :status IS NULL) " + 
    "order by a.name") 
    List<TMGroup> findAllWCriteria(@Param("name") String name, @Param("status") Boolean status);
}
