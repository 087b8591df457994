/*
 * Finds MPP detail rows that are in force on a date, either for one MPP, for all MPPs, or as
 * destination and origin candidates. A row is in force when the date lies between its start and
 * end date. A null end date becomes a far-future date, so open-ended rows match any later day.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.MPPDetail;

import java.util.Date;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface MPPDetailRepository extends JpaRepository<MPPDetail, Long> {
    /**
     * Optional accepts only one result, so at most one detail of an MPP may cover the date;
     * otherwise Spring Data rejects the result.
     */
    @Query(value = "Select md from MPPDetail md where md.mppId = :mppId and Date(:transactionDate) between md.startDate and coalesce(md.endDate,'4000-12-31')")
    Optional<MPPDetail> findByMppIdAndActive(@Param("mppId") Long mppId, @Param("transactionDate") Date transactionDate);

    /**
     * The recursive CTE starts at the given position and keeps adding positions whose parent is
     * already in the set, which covers the whole subtree. A detail is returned when its MPP
     * belongs to a subtree position in force on effdt, the MPP name matches, and the detail covers
     * effdt. The count query repeats this filter to give the page total.
     */
    @Query(value = ""
            + "WITH RECURSIVE position_rec AS \r\n"
            + "(SELECT * FROM hr_position WHERE id = :positionId\r\n"
            + "UNION ALL \r\n"
            + "SELECT hp.* FROM `hr_position` hp JOIN position_rec hp_atas ON hp_atas.id = hp.parent_position_id)  \r\n"
            + "SELECT hmd.* FROM `hr_mpp` hm JOIN `hr_mpp_detail` hmd ON hmd.mpp_id = hm.id  \r\n"
            + "WHERE EXISTS (SELECT 1 FROM position_rec p WHERE hm.id = p.mpp_id and :effdt between p.start_date and p.end_date) AND hm.name LIKE :name AND :effdt BETWEEN hmd.start_date AND coalesce(hmd.end_date,'4000-12-31')  \r\n"
            + "ORDER BY hm.NAME ASC", countQuery = "WITH RECURSIVE position_rec AS \r\n" + "(SELECT * FROM hr_position WHERE id = :positionId\r\n"
            + "UNION ALL \r\n" + "SELECT hp.* FROM `hr_position` hp JOIN position_rec hp_atas ON hp_atas.id = hp.parent_position_id)  \r\n"
            + "SELECT COUNT(1) FROM `hr_mpp` hm JOIN `hr_mpp_detail` hmd ON hmd.mpp_id = hm.id  \r\n"
            + "WHERE EXISTS (SELECT 1 FROM position_rec p WHERE hm.id = p.mpp_id and :effdt between p.start_date and p.end_date) AND hm.name LIKE :name AND :effdt BETWEEN hmd.start_date AND coalesce(hmd.end_date,'4000-12-31')",
            nativeQuery = true)
    public Page<MPPDetail> findMppDestination(@Param("name") String name, @Param("effdt") Date effdt,
            @Param("positionId") Long positionId, final Pageable pagination);

    /**
     * Lists details of other MPPs that are in force on effdt and share the position group, type
     * and regional office. Only rows with spare capacity qualify: mppFinal 5 and mpeFinal 3 give 2
     * and pass, while nulls count as 0.
     */
    @Query("Select md from MPPDetail md join MPP m on md.mppId = m.id and :effdt BETWEEN md.startDate AND coalesce(md.endDate,'4000-12-31') where md.mppId != :mppId and m.name like :name and m.positionGroupId = :positionGroupId and m.type = :type and coalesce(md.mppFinal,0)-coalesce(md.mpeFinal,0) > 0 and m.companyOffice.regionalId = :regional")
    public Page<MPPDetail> findMppOrigin(@Param("name") String name, @Param("effdt") Date effdt,
            @Param("positionGroupId") Long positionGroupId, @Param("mppId") Long mppId, @Param("type") String type,
            @Param("regional") Long regional, final Pageable pagination);

	@Query(value = "Select md from MPPDetail md where Date(:transactionDate) between md.startDate and coalesce(md.endDate,'4000-12-31')")
	public Page<MPPDetail> findByMppAll(@Param("transactionDate") Date transactionDate, final Pageable pagination);
}
