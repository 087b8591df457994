/*
 * Reads holidays per holiday group and per year, and counts a group's active mass-leave days in a
 * year.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.Holiday;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface HolidayRepository extends JpaRepository<Holiday, Long> {

    @EntityGraph
    Optional<List<Holiday>> findByHolidayGroupId(Long holidayGroupId, Sort date);

    /**
     * Passing year 0 turns the year filter off, so every holiday of the group is returned in the
     * order set by the Sort argument.
     */
    @Query("select h from Holiday h LEFT JOIN FETCH h.holidayGroup hg where h.holidayGroupId = :holidayGroup and (Year(h.date)=:year or :year=0)")
    Optional<List<Holiday>> findbyHolidayGroupIdCustom(@Param("holidayGroup") Long holidayGroupId,
            @Param("year") Integer year, Sort date);

    /**
     * Returns holidays of the given year whose group has no holiday on the same month and day in
     * the following year. For example, a group's day 15 of month 3 is returned only if that group
     * has no day 15 of month 3 in the year after.
     */
    @Query("select h from Holiday h where Year(h.date)=:year AND NOT EXISTS(SELECT 'X' FROM Holiday h2 WHERE h.holidayGroupId=h2.holidayGroupId AND Year(h2.date)=(:year+1) AND Month(h2.date)=Month(h.date) AND Day(h2.date)=DAY(h.date) )")
    Optional<List<Holiday>> findbyYear(@Param("year") Integer year);
    
    @Query("SELECT h from Holiday h LEFT JOIN FETCH h.holidayGroup hg WHERE h.id=:id")
    Optional<Holiday> findByIdFetch(@Param("id") Long id);

    @Query("SELECT count(h.id) FROM Holiday h WHERE Year(h.date)=:year AND h.holidayGroupId=:holGroup AND h.massLeaveFlag=TRUE AND h.activeFlag=TRUE")
    Integer countMassLeaveByGroup(@Param("year") Integer year, @Param("holGroup") Long holidayGroupId);
    
}
