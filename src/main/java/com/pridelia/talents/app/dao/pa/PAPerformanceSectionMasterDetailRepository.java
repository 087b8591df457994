/*
 * Reads PAPerformanceSectionMasterDetail rows that belong to a performance section master, either
 * paged or by id. It also asks the database whether a weight change fits, through a native call to
 * a stored function.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAPerformanceSectionMasterDetail;
import com.pridelia.talents.app.projection.pa.performancesectionmasterdetail.PAPerformanceSectionMasterDetailProj;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface PAPerformanceSectionMasterDetailRepository extends PagingAndSortingRepository<PAPerformanceSectionMasterDetail, Long> {

    //List
    @EntityGraph(attributePaths = {"performanceItemMaster", "performanceSectionMaster"})
    @Query("select pgp from PAPerformanceSectionMasterDetail pgp" +
            " where pgp.performanceSectionMasterId = :performanceSectionMasterId")
    Page<PAPerformanceSectionMasterDetailProj> findAllCustomByPerformanceSectionMasterId(
            @Param("performanceSectionMasterId") Long performanceSectionMasterId,
            Pageable pageable);

    //Detail
    @EntityGraph(attributePaths = {"performanceItemMaster", "performanceSectionMaster"})
    @Query("select pgp from PAPerformanceSectionMasterDetail pgp" +
            " where pgp.id = :id and pgp.performanceSectionMasterId = :performanceSectionMasterId")
    Optional<PAPerformanceSectionMasterDetailProj> findByIdCustomByPerformanceSectionMasterId(
            @Param("performanceSectionMasterId") Long performanceSectionMasterId,
            @Param("id") Long id);

    // Calls the database function f_check_performance_weight with the arguments in order
    @Query(nativeQuery = true, value = "select f_check_performance_weight(?,?,?,?,?,?)")
    Double checkPerformanceWeight(@Param("table") String table ,@Param("mode") String mode, @Param("id") Long id, @Param("header_id") Long header, @Param("updateValue") Double weight, @Param("sectionId") Long section);
}
