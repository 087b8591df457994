/*
 * Searches MPP headers together with the one detail row in force on a given date, and wraps each
 * pair in MPPSearchDTO.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.dto.MPPSearchDTO;
import com.pridelia.talents.app.model.hr.MPP;

import java.util.Date;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface MPPRepository extends JpaRepository<MPP, Long> {

    /**
     * The left join keeps MPPs that have no detail in force, giving them a null detail. The chosen
     * detail has the latest start date among rows covering effdt. Among rows sharing that start
     * and end date, the highest id wins, so ids 7 and 9 with equal dates yield 9. The query has no
     * ORDER BY, so ordering comes only from the Pageable's sort.
     */
    @Query(value = ""
            + "SELECT new com.pridelia.talents.app.dto.MPPSearchDTO(mpp, mppdetail) FROM MPP mpp  "
            + "LEFT JOIN MPPDetail mppdetail on mpp.id=mppdetail.mppId "
            + "   AND EXISTS(" + "      SELECT 'X' FROM MPPDetail b2 "
            + "       WHERE mppdetail.id=b2.id AND mppdetail.startDate=(SELECT MAX(startDate) FROM MPPDetail b3 WHERE b3.mppId=mppdetail.mppId AND startDate <= Date(:effdt) AND (endDate IS NULL OR Date(:effdt) <= endDate) )"
            + "           AND b2.id=(SELECT MAX(id) FROM MPPDetail b3 WHERE b3.mppId=mppdetail.mppId AND b3.startDate=b2.startDate AND (b3.endDate=b2.endDate OR (b3.endDate IS NULL AND b2.endDate IS NULL)))"
            + "   ) "
            + "WHERE mpp.name like :name")
    public Page<MPPSearchDTO> findByNameContainsOrderByName(
    		@Param("name") String name,
            @Param("effdt") Date effdt, 
            Pageable pagination);
    
    /**
     * Uses the same detail selection as the name search, for a single MPP id. An MPP with no
     * detail in force is still returned, with a null detail.
     */
    @Query(value = ""
            + "SELECT new com.pridelia.talents.app.dto.MPPSearchDTO(mpp, mppdetail) FROM MPP mpp  "
            + "LEFT JOIN MPPDetail mppdetail on mpp.id=mppdetail.mppId "
            + "   AND EXISTS(" + "      SELECT 'X' FROM MPPDetail b2 "
            + "       WHERE mppdetail.id=b2.id AND mppdetail.startDate=(SELECT MAX(startDate) FROM MPPDetail b3 WHERE b3.mppId=mppdetail.mppId AND startDate <= Date(:effdt) AND (endDate IS NULL OR Date(:effdt) <= endDate) )"
            + "           AND b2.id=(SELECT MAX(id) FROM MPPDetail b3 WHERE b3.mppId=mppdetail.mppId AND b3.startDate=b2.startDate AND (b3.endDate=b2.endDate OR (b3.endDate IS NULL AND b2.endDate IS NULL)))"
            + "   ) "
            + "WHERE mpp.id=:id")
    public Optional<MPPSearchDTO> findByIdAndDetail(
    		@Param("id") Long id,
            @Param("effdt") Date effdt);

}
