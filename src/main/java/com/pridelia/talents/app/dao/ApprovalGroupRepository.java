/*
 * Repository for approval groups, including a filtered listing.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.ApprovalGroup;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ApprovalGroupRepository extends PagingAndSortingRepository<ApprovalGroup, Long> {

    /**
     * Overrides findAll so that it returns a List instead of an Iterable.
     */
    @Override
    List<ApprovalGroup> findAll();

    /**
     * Each filter is skipped when its argument is null. name is a LIKE pattern, and the results
     * are sorted by name.
     */
    @Query("SELECT a FROM ApprovalGroup a WHERE (talentsLocked=:talentsLocked or :talentsLocked is null) AND (name like :name OR :name IS NULL) AND (activeFlag=:status OR :status IS NULL) order by name")
    List<ApprovalGroup> findAllNonLocked(@Param("name") String name, @Param("status") Boolean status, @Param("talentsLocked") Boolean talentsLocked);
}
