/*
 * Pages through PAProcessMonitorVW rows, newest id first, filtered by request number or name,
 * request type, action and status.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAProcessMonitorVW;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface PAProcessMonitorVWRepository extends PagingAndSortingRepository<PAProcessMonitorVW, Long> {

    /**
     * Every filter is a LIKE with no null escape, so callers pass "%" to accept any value; a null
     * argument makes its comparison unknown and no rows match. q is tried against both requestNo
     * and name.
     */
    @Query("select p from PAProcessMonitorVW p where " +
            " (p.requestNo like :q or p.name like :q) and p.requestType like :type " +
            "and p.action like :action and p.status like :status order by id desc")
    Page<PAProcessMonitorVW> findAllByEmploymentIdOrderByIdDesc(
            @Param("q") String q,
            @Param("type") String type,
            @Param("action") String action,
            @Param("status") String status,
            Pageable pageable);

}
