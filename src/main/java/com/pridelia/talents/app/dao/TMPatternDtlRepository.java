/*
 * Reads pattern detail rows as projections: all details of a pattern, one detail with its shift
 * and pattern fetched, or one detail without fetching.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.tm.TMPatternDtl;
import com.pridelia.talents.app.projection.tm.patterndtl.PatternDtlAllProj;
import com.pridelia.talents.app.projection.tm.patterndtl.PatternDtlBaseProj;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface TMPatternDtlRepository extends JpaRepository<TMPatternDtl, Long> {

    /**
     * Left fetch joins keep details that have no shift; the caller's Sort orders the list.
     */
    @Query( "SELECT td FROM TMPatternDtl td " + 
            " LEFT JOIN FETCH td.shift" + 
            " LEFT JOIN FETCH td.pattern" + 
            " WHERE td.patternId=:patternId" )
    List<PatternDtlAllProj> findByPatternId( @Param("patternId") Long patternId, Sort sort);

    @Query( "SELECT td FROM TMPatternDtl td " + 
            " LEFT JOIN FETCH td.shift" + 
            " LEFT JOIN FETCH td.pattern" +
            " WHERE td.id=:id" )
    Optional<PatternDtlAllProj> findByIdFetch( @Param("id") Long id );

    /**
     * Returns the lighter base projection with no fetch joins, for callers that do not read shift
     * or pattern.
     */
    @Query( "SELECT td FROM TMPatternDtl td WHERE td.id=:id" )
    Optional<PatternDtlBaseProj> findById2( Long id );
    
}
