/*
 * Lists time-management patterns sorted by name, optionally filtered by name and active flag.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.tm.TMPattern;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface TMPatternRepository extends JpaRepository<TMPattern, Long> {

    /**
     * A null argument drops its condition, so null, null returns every pattern; name goes through
     * like, so the caller adds % wildcards.
     */
    @Query("SELECT a FROM TMPattern a " +
                "WHERE (a.name like :name OR :name IS NULL) " +
                "AND (a.activeFlag=:status OR :status IS NULL) " +
                "order by a.name")
    List<TMPattern> findAllWCriteria(@Param("name") String name, @Param("status") Boolean status);
    
}
