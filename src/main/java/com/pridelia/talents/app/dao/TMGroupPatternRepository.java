/*
 * Reads the patterns assigned to a time-management group: summaries for one group, one assignment
 * with its associations fetched, or one assignment checked against its effective date range.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.tm.TMGroupPattern;
import com.pridelia.talents.app.projection.tm.grouppattern.GroupPatternAdminSumProj;
import com.pridelia.talents.app.projection.tm.grouppattern.GroupPatternAllProj;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface TMGroupPatternRepository extends JpaRepository<TMGroupPattern, Long> {

    /**
     * The entity graph loads each row's pattern and holiday group in the same query; the caller's
     * Sort orders the list.
     */
    @EntityGraph( attributePaths = { "pattern", "holidayGroup" } )
    @Query( "SELECT gp FROM TMGroupPattern gp WHERE gp.groupId=:groupId" )
    List<GroupPatternAdminSumProj> findByGroupId( @Param("groupId") Long groupId, Sort sort );

    /**
     * Fetches pattern, pattern detail, group and holiday group in one query; a missing association
     * leaves the row in place.
     */
    @Query( "SELECT gp FROM TMGroupPattern gp " +
            "LEFT JOIN FETCH gp.pattern " +
            "LEFT JOIN FETCH gp.patternDtl " +
            "LEFT JOIN FETCH gp.group " +
            "LEFT JOIN FETCH gp.holidayGroup " +
            "WHERE gp.id=:id" )
    Optional<GroupPatternAllProj> findByIdFetch( @Param("id") Long id );

    /**
     * Returns the assignment only if the date part of requestDate lies within its effective start
     * and end dates, both inclusive; a null end date makes between unknown, so no row comes back.
     */
    @Query("select tgp from TMGroupPattern tgp"
    +" where tgp.id = :id "
    +" and Date(:requestDate) between tgp.effectiveStartDate and tgp.effectiveEndDate")
    Optional<TMGroupPattern> findActiveGroupPatternById(@Param("id")Long id,@Param("requestDate") Date requestDate);



    /**
     * Adds that requestDate must fall strictly after startDate and strictly before endDate: with
     * startDate on day 1 and endDate on day 10, day 5 matches while days 1 and 10 do not.
     */
    @Query("select tgp from TMGroupPattern tgp"
    +" where tgp.id = :id "
    +" and Date(:requestDate) between tgp.effectiveStartDate and tgp.effectiveEndDate "
    +" and Date(:requestDate)<Date(:endDate) "
    +" and Date(:requestDate)>Date(:startDate) ")
    Optional<TMGroupPattern> findActiveGroupPatternAndAfterTodayDelegationById(@Param("id")Long id,@Param("requestDate") Date requestDate,@Param("endDate") Date endDate,@Param("startDate") Date startDate);

   
}
