/*
 * Pages through rows of the upload process-monitor view as ProcessMonitorUploadProj, where a null
 * filter argument switches its condition off. The general search covers every request type. The
 * second search is fixed to three IDP request types and can narrow the results to one of them.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAProcessMonitorUploadVw;
import com.pridelia.talents.app.projection.pa.processmonitor.ProcessMonitorUploadProj;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface PAProcessMonitorUploadVwRepository   extends JpaRepository<PAProcessMonitorUploadVw, Long> {
    /**
     * Each condition holds when its argument is null, so passing all nulls returns every row. q
     * and emp are LIKE patterns used as given; emp is tested against both the employment's name
     * and its employee's name, and status is compared exactly. The countQuery repeats the same
     * WHERE with plain left joins, because a count cannot fetch, so any filter change must be made
     * in both. The query has no ORDER BY, so ordering comes only from the Pageable.
     */
    @EntityGraph(attributePaths = {"employment.activeAssignment", "employment.activeAssignment.position"})
    @Query(value = "SELECT mon FROM PAProcessMonitorUploadVw mon " +
        " LEFT JOIN FETCH mon.employment req LEFT JOIN FETCH req.employee reqEmp" +
        " WHERE "+
        " ( mon.requestNo like :q OR mon.requestType like :q OR :q IS NULL )"+
        " AND ( req.name like :emp OR reqEmp.name like :emp OR :emp IS NULL )"+
        " AND ( mon.status=:status OR :status IS NULL)",
            countQuery = "SELECT count(mon) FROM PAProcessMonitorUploadVw mon " +
                    " LEFT JOIN mon.employment req LEFT JOIN req.employee reqEmp" +
                    " WHERE "+
                    " ( mon.requestNo like :q OR mon.requestType like :q OR :q IS NULL )"+
                    " AND ( req.name like :emp OR reqEmp.name like :emp OR :emp IS NULL )"+
                    " AND ( mon.status=:status OR :status IS NULL)")
    Page<ProcessMonitorUploadProj> findAllByEmploymentIdOrderByIdDesc(
            @Param("q") String q,
            @Param("emp") String employee,
            @Param("status") String status,
            Pageable pageable);


    /**
     * The IN list always applies, so requestType matches only when it is one of those three
     * values. For example, 'IDP Assessment' returns only those rows, while null returns all three
     * kinds. Unlike the general search, q is tested against requestNo only. The count query must
     * stay in step with these conditions.
     */
    @EntityGraph(attributePaths = {"employment.activeAssignment", "employment.activeAssignment.position"})
    @Query(value = "SELECT mon FROM PAProcessMonitorUploadVw mon " +
            " LEFT JOIN FETCH mon.employment req LEFT JOIN FETCH req.employee reqEmp" +
            " WHERE "+
            " ( mon.requestNo like :q OR :q IS NULL ) AND mon.requestType IN ('IDP Performance', 'IDP Assessment', 'IDP Assessment Details')"+
            " AND (mon.requestType = :requestType OR :requestType IS NULL)" +
            " AND ( req.name like :emp OR reqEmp.name like :emp OR :emp IS NULL )"+
            " AND ( mon.status=:status OR :status IS NULL)",
            countQuery = "SELECT count(mon) FROM PAProcessMonitorUploadVw mon " +
                    " LEFT JOIN mon.employment req LEFT JOIN req.employee reqEmp" +
                    " WHERE "+
                    " ( mon.requestNo like :q OR :q IS NULL ) AND mon.requestType IN ('IDP Performance', 'IDP Assessment', 'IDP Assessment Details')"+
                    " AND (mon.requestType = :requestType OR :requestType IS NULL)" +
                    " AND ( req.name like :emp OR reqEmp.name like :emp OR :emp IS NULL )"+
                    " AND ( mon.status=:status OR :status IS NULL)")
    Page<ProcessMonitorUploadProj> findIdpByEmploymentIdOrderByIdDesc(
            @Param("q") String q,
            @Param("requestType") String requestType,
            @Param("emp") String employee,
            @Param("status") String status,
            Pageable pageable);
}
