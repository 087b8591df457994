/*
 * Spring Data repository for DataApprovalDetail rows, the per-level steps of an approval, looked
 * up by approval id and level.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.DataApprovalDetail;

import java.util.Optional;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface DataApprovalDetailRepository extends PagingAndSortingRepository <DataApprovalDetail,Long> {

    Optional<DataApprovalDetail> findByDataApprovalIdAndLevel(Long dataApprovalId, Integer level);

    /**
     * Counts every detail row of the approval, whatever its action; zero when it has none.
     */
    @Query("select count(1) from DataApprovalDetail dad where dad.dataApprovalId = :dataApprovalId")
    Integer getCountBasedOnDataApprovalId(@Param("dataApprovalId")Long dataApprovalId);

    Optional<DataApprovalDetail> findFirstByDataApprovalIdOrderByLevelAsc(Long dataApprovalId);

    /**
     * Delegates to the lowest-level detail of the approval. Example: levels 1, 2 and 3 give level
     * 1. It is empty when the approval has no detail rows.
     */
    default Optional<DataApprovalDetail> findByDataApprovalId(Long id) {
        return findFirstByDataApprovalIdOrderByLevelAsc(id);
    }

}
