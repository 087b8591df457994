/*
 * Spring Data repository for review periods that returns PAReviewPeriodProj projections. It
 * supports a date-overlap search, a lookup by id, and a paged list of active periods by name.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAReviewPeriod;
import com.pridelia.talents.app.projection.pa.reviewperiod.PAReviewPeriodProj;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface PAReviewPeriodRepository extends PagingAndSortingRepository<PAReviewPeriod, Long> {
    /**
     * Keeps periods that overlap the given range, whether active or not. For a period spanning
     * days 10–20 and a range of 15–30, 10<=30 and 20>=15 hold, so it is kept. For a range of
     * 21–30, 20>=21 fails, so it is not.
     */
    @Query("select prd from PAReviewPeriod prd  where prd.name like :name and startDate<=:endDate AND endDate>=:startDate")
    List<PAReviewPeriodProj> findAllCustom(@Param("name") String name,
                                         @Param("startDate") Date startDate,
                                         @Param("endDate") Date endDate,
                                         Sort sort);

    /**
     * Single period by id, returning the same projection as the list queries.
     */
    @Query("select prd from PAReviewPeriod prd where prd.id = :id")
    Optional<PAReviewPeriodProj> findByIdCustom(Long id);

    //filter is_active =true
    @Query("select prd from PAReviewPeriod prd  where prd.name like :name and prd.isActive=TRUE ORDER BY prd.name")
    Page<PAReviewPeriodProj> findAllByName(@Param("name") String name, Pageable pageable);
}
