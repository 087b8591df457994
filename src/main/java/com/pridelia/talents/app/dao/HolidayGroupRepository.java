/*
 * Searches holiday groups by name pattern and by active flag.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.HolidayGroup;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface HolidayGroupRepository extends JpaRepository<HolidayGroup, Long> {
    /**
     * Each filter is skipped when its argument is null. A non-null name is used as the LIKE
     * pattern as given, so any wildcards come from the caller.
     */
    @Query("SELECT a FROM HolidayGroup a WHERE (a.name like :name OR :name IS NULL) AND (a.activeFlag=:status OR :status IS NULL) order by a.name")
    public List<HolidayGroup> findAllWCriteria(@Param("name") String name, @Param("status") Boolean status);

}
