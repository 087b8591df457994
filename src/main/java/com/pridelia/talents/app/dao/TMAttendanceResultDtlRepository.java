/*
 * Reads an employment's attendance result details for one calendar month.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.tm.TMAttendanceResultDtl;
import com.pridelia.talents.app.projection.tm.attendanceresultdtl.AttendanceResultDtlAllProj;

import java.util.List;

import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface TMAttendanceResultDtlRepository extends PagingAndSortingRepository<TMAttendanceResultDtl, Long> {
   
    /**
     * The entity graph loads shift, absence type, holiday with its holiday group and overtime
     * request together with each row. month runs 1 to 12 as JPQL MONTH returns it, so month 3 with
     * a year selects rows whose startDate falls in March of that year; the Sort argument orders
     * them.
     */
    @EntityGraph( attributePaths = {"shift", "absenceType", "holiday", "holiday.holidayGroup", "shift", "ovtRequest"} )
    @Query( "select tard from TMAttendanceResultDtl tard  where tard.employmentId = :employmentId and MONTH(tard.startDate) = :month and YEAR(tard.startDate) = :year" )
    List<AttendanceResultDtlAllProj> findByEmployeeAndMonthAndYear( @Param("employmentId") Long employmentId, 
                                                                                                        @Param("month") Integer month, 
                                                                                                        @Param("year") Integer year, 
                                                                                                        Sort sort );

}
