/*
 * Reads shift detail rows: all details of one shift as base projections, or one detail together
 * with its shift.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.tm.TMShiftDetail;
import com.pridelia.talents.app.projection.tm.shiftdetail.ShiftDetailAllProj;
import com.pridelia.talents.app.projection.tm.shiftdetail.ShiftDetailBaseProj;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface TMShiftDetailRepository extends JpaRepository<TMShiftDetail, Long> {

    /**
     * Loads no associations; ordering comes from the caller's Sort.
     */
    @Query("SELECT sd FROM TMShiftDetail sd WHERE sd.shiftId=:shiftId")
    List<ShiftDetailBaseProj> findByShiftId(@Param("shiftId") Long shiftId, Sort sort);

    @Query("SELECT sd FROM TMShiftDetail sd " +
            "LEFT JOIN FETCH sd.shift " +
            "WHERE sd.id=:id")
    Optional<ShiftDetailAllProj> findByIdFetch(@Param("id") Long id);

    /**
     * Overrides the inherited findById so the shift association is loaded in the same query; the
     * argument is the detail's own primary key.
     */
    @EntityGraph(attributePaths = "shift")
    Optional<TMShiftDetail> findById(Long shiftId);

}
