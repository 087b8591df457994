/*
 * Spring Data repository over DataApproval that counts open approvals for an approver's inbox, in
 * total, per module and per category name within a module. It also answers existence and lookup
 * questions by module, name, status and referenced record. The expiry rule current_date() <=
 * nvl(expiredDate, current_date()) is shared by the counting queries: no expiredDate means never
 * expired.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.DataApproval;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface DataApprovalRepository extends PagingAndSortingRepository<DataApproval,Long> {
    /**
     * The join on VwEmpAssignment means approvals whose employee has no assignment row are not
     * counted, unlike getCountAllModule. The approver is matched with like, so the caller passes a
     * pattern.
     */
    @Query("select count(da) from DataApproval da join VwEmpAssignment vea on da.employeeId = vea.employeeId where current_date() <= nvl(da.expiredDate,current_date()) and da.status = :status and da.currentAssignApprover like :approverEmployeeId")
    Long countNeedApproval(@Param("approverEmployeeId") String approverEmployeeId,
                               @Param("status") String status);

    /**
     * Each Object[] holds the count at index 0 and the module at index 1; modules with no open
     * approvals are absent rather than zero.
     */
    @Query("SELECT COUNT(1),module FROM DataApproval where current_date() <= nvl(expiredDate,current_date()) and status = :status and currentAssignApprover like :approverEmployeeId  GROUP BY module")
    List<Object[]> getCountAllModule(@Param("approverEmployeeId") String approverEmployeeId,
                                     @Param("status") String status);

    /**
     * Counts per category name within one module; an approval is counted only when its
     * objectRefName equals a RequestCategoryType name of that module.
     */
    @Query("SELECT COUNT(1),rct.name FROM DataApproval da join RequestCategoryType rct on da.module = rct.module where current_date() <= nvl(da.expiredDate,current_date()) and da.status = :status and da.currentAssignApprover like :approverEmployeeId and rct.module = :module and da.objectRefName = rct.name  GROUP BY rct.name")
    List<Object[]> getCountAllModuleByModule(@Param("approverEmployeeId") String approverEmployeeId,
                                     @Param("status") String status,
                                             @Param("module") String module);

    /**
     * Returns the marker 'X' when a payroll request of this employment, in this category name and
     * status, is referenced by an approval of the module. The where conditions on rct and pr make
     * the left joins act as inner joins.
     */
    @Query("SELECT 'X' FROM DataApproval da left join PayrollRequest pr on pr.id=da.objectRef left join RequestCategoryType rct on rct.id=pr.categoryId WHERE da.module=:module AND rct.name=:name AND da.status=:status AND pr.employmentId=:employmentId")
    Optional<String> findByNameAndStatus(@Param("module") String module, @Param("name") String name, @Param("status") String status, @Param("employmentId") Long employmentId);

    /**
     * Finds the approval of one referenced record by module, name and status; the query must match
     * at most one row.
     */
    @Query("SELECT da FROM DataApproval da WHERE da.module=:module AND da.objectRefName=:name AND da.status=:status AND da.objectRef=:refId")
    Optional<DataApproval> findPendingByCustom(@Param("module")String module, @Param("name")String name, @Param("status")String status,@Param("refId")Long refId);


}
