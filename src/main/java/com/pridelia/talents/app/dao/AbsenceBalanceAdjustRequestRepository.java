/*
 * Spring Data JPA repository for absence balance adjustment requests, with one paged search
 * filtered by absence type and by employee name or number.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.AbsenceBalanceAdjustRequest;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface AbsenceBalanceAdjustRequestRepository
                extends JpaRepository<AbsenceBalanceAdjustRequest, Long> {

        /**
         * Fetch joins load the balance, type and assignment view in the same query. The count
         * query uses plain joins because a count cannot fetch. A null absId disables the type
         * filter. ppl goes straight into LIKE, so the caller supplies the wildcards, for example
         * "%ab%". Rows without an assignment view never match, because the condition on vw
         * evaluates to unknown for them.
         */
        @Query(value = "SELECT r from AbsenceBalanceAdjustRequest r  LEFT JOIN FETCH r.absenceBalance  LEFT JOIN FETCH r.absenceType  LEFT JOIN FETCH r.vwEmpAssignment vw WHERE (r.absenceTypeId=:absId OR :absId IS NULL) AND  (vw.name like :ppl or vw.employeeNo like :ppl) order by r.adjustDate DESC", countQuery = "SELECT count(r) from AbsenceBalanceAdjustRequest r  LEFT JOIN r.absenceBalance  LEFT JOIN r.absenceType  LEFT JOIN r.vwEmpAssignment vw WHERE (r.absenceTypeId=:absId OR :absId IS NULL) AND  (vw.name like :ppl or vw.employeeNo like :ppl)")
        Page<AbsenceBalanceAdjustRequest> findAllWCriteria(@Param("ppl") String ppl, @Param("absId") Long absId,
                        Pageable pageable);
}
