/*
 * Lists workflows, either all of them or filtered by a name pattern and active flag, sorted by
 * name.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.Workflow;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface WorkflowRepository extends PagingAndSortingRepository<Workflow, Long> {
	@Override
	List<Workflow> findAll();

	/**
	 * A null name or status disables that filter; name is matched with like, so wildcards come
	 * from the caller.
	 */
	@Query(value = "SELECT a FROM Workflow a WHERE (a.name like :name OR :name IS NULL) AND (a.activeFlag=:status OR :status IS NULL) order by name asc")
	List<Workflow> findAllNonLocked(@Param("name") String name,@Param("status") Boolean status);
}
