package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.SecGroups;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

/**
 * Lists security groups that are not flagged talentsLocked, sorted by group name, optionally
 * narrowed by a name pattern.
 */
public interface SecGroupsRepository extends JpaRepository<SecGroups, Long> {

    /**
     * A null name disables the filter; otherwise like applies, so the caller adds % for partial
     * matches.
     */
    @Query("SELECT a FROM SecGroups a " +
            "WHERE (a.groupName like :name OR :name IS NULL) " +
            "AND a.talentsLocked=false order by a.groupName")
    List<SecGroups> findAllWCriteria(@Param("name") String name);
}
