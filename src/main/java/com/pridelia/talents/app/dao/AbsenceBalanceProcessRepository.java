/*
 * Repository for absence balance process headers, with lookups restricted to processes whose
 * processFlag is still false.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.AbsenceBalanceProcess;

import java.util.Optional;
import java.util.Set;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface AbsenceBalanceProcessRepository extends JpaRepository<AbsenceBalanceProcess, Long> {

    /**
     * Despite the method name, it filters only on processFlag = FALSE and applies no date
     * condition. The result is a Set, so entities that are equal under equals collapse into one.
     */
    @Query("SELECT a FROM AbsenceBalanceProcess a WHERE a.processFlag=FALSE")
    Set<AbsenceBalanceProcess> findByCreatedDate();

    /**
     * Matches an unprocessed process that covers all employees (allFlag TRUE) for the given year
     * and holiday group. Because the return type is Optional, Spring Data throws if more than one
     * row matches.
     */
    @Query("SELECT a FROM AbsenceBalanceProcess a WHERE a.processFlag=FALSE AND a.yearProcess=:period AND a.holidayGroupId=:holGroup AND a.allFlag=TRUE")
    Optional<AbsenceBalanceProcess> findByHolidayGroupIdAndPeriod(@Param("period") String period,
            @Param("holGroup") Long holGroup);

}
