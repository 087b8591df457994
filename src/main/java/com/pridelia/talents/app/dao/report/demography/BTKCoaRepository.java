/*
 * Spring Data repository for BTKCoa rows: all of them, or only those stored under one date string.
 */
package com.pridelia.talents.app.dao.report.demography;

import com.pridelia.talents.app.model.report.demography.BTKCoa;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface BTKCoaRepository extends PagingAndSortingRepository<BTKCoa, Long> {
    /**
     * The date is matched as exact text, so the argument must use the same format as the stored
     * value; no match gives an empty list.
     */
    @Query("SELECT b FROM BTKCoa b WHERE b.date = :date")
    List<BTKCoa> findAllReportBTKCoa(@Param("date") String date);

    List<BTKCoa> findAll();

}
