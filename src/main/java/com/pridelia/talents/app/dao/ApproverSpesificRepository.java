/*
 * Repository for approver settings, keyed by task and work location.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.ApproverSpesific;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface ApproverSpesificRepository
        extends PagingAndSortingRepository<ApproverSpesific, Long> {

    @Query
    List<ApproverSpesific> findByTask(String task);

    @Query
    List<ApproverSpesific> findByTaskAndWorkLocation(String task, String workLocation);

	/**
	 * Returns each distinct work location once, in ascending order.
	 */
	@Query("select distinct u.workLocation from ApproverSpesific u  ORDER BY workLocation ASC")
	List<String> getWorkLocationApproverSpesific();

	List<ApproverSpesific> findByWorkLocation(String workLocation);
}
