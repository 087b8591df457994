/*
 * Loads employee discipline requests together with the DataApproval records that track their
 * approval, matching approvals by objectRef equal to the request id plus fixed module and
 * objectRefName values. Entity finders return a request in a given approval state, sometimes also
 * requiring the needSync flag. DTO finders build EmployeeDisciplineRequestDTO, HistoryDTO or
 * HistoryDetailDTO rows through constructor expressions, so each constructor's argument order must
 * match its select list. The lists, pages and detail lookups serve the requestor, the current
 * approver and past approvers, with history queries starting from DataApprovalDetail action rows.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.dto.edr.EmployeeDisciplineRequestDTO;
import com.pridelia.talents.app.dto.edr.EmployeeDisciplineRequestHistoryDTO;
import com.pridelia.talents.app.dto.edr.EmployeeDisciplineRequestHistoryDetailDTO;
import com.pridelia.talents.app.model.hr.EmployeeDisciplineRequest;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface EmployeeDisciplineRequestRepository extends PagingAndSortingRepository<EmployeeDisciplineRequest, Long> {

    /**
     * Returns the request with the highest id among this employment's requests whose approval is
     * In Progress or Approved. The subquery picks that id, and the outer query repeats the status
     * test. Because the status test sits in the where clause, a request with no matching
     * DataApproval row is dropped despite the left join.
     */
    @Query("select pr from EmployeeDisciplineRequest pr left join DataApproval da on da.objectRef=pr.id AND da.module='Discipline' AND da.objectRefName='Request Employee Discipline' where pr.employmentId = :employmentId and (da.status='In Progress' or da.status='Approved') and pr.id = (select max(pr2.id) from EmployeeDisciplineRequest pr2, DataApproval da2 where da2.objectRef=pr2.id AND da2.module='Discipline' AND da2.objectRefName='Request Employee Discipline' and pr2.employmentId = :employmentId and (da2.status='In Progress' or da2.status='Approved'))")
    Optional<EmployeeDisciplineRequest> findByEmployeeId(@Param("employmentId") Long employmentId);

    /**
     * Finds the approved request flagged needSync for one employment and discipline record. More
     * than one match makes this single-result call fail rather than pick one.
     */
    @Query("select pr from EmployeeDisciplineRequest pr left join DataApproval da on da.objectRef=pr.id AND da.module='Discipline' AND da.objectRefName='Request Employee Discipline' where pr.employmentId = :employmentId and da.status='Approved' and pr.needSync=true and pr.employeeDisciplineId=:employeeDisciplineId")
    Optional<EmployeeDisciplineRequest> findNeedSyncByEmployeeId(@Param("employmentId") Long employmentId, @Param("employeeDisciplineId") Long employeeDisciplineId);

    /**
     * Same match as the method above, but only for requests whose approval is still In Progress,
     * and without the needSync check.
     */
    @Query("select pr from EmployeeDisciplineRequest pr left join DataApproval da on da.objectRef=pr.id AND da.module='Discipline' AND da.objectRefName='Request Employee Discipline' where pr.employmentId = :employmentId and pr.employeeDisciplineId = :employeeDisciplineId  and da.status='In Progress'")
    Optional<EmployeeDisciplineRequest> findByEmployeeDisciplineId(@Param("employmentId") Long employmentId, @Param("employeeDisciplineId") Long employeeDisciplineId);

    /**
     * Detail of one request raised by this requestor, found by DataApproval id. Each attachment
     * row from the left join gives its own result row, so an approval with several attachments
     * yields several rows for this single-result method. The always-true serverPath comparison
     * filters nothing when serverPath is set, but a null serverPath makes it unknown and returns
     * nothing. The five CompanyRegulation left joins give null for empty regulation slots.
     */
    @Query("select new com.pridelia.talents.app.dto.edr.EmployeeDisciplineRequestDTO(pr, rct,  da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), emp.name , empl.name, dis.name , hcr.companyRegulation, hcr2.companyRegulation, hcr3.companyRegulation, hcr4.companyRegulation, hcr5.companyRegulation) " +
            "from EmployeeDisciplineRequest pr join DataApproval da on pr.id = da.objectRef and da.module='Discipline' and da.objectRefName='Request Employee Discipline' left join  AttachmentDataApproval ada on ada.dataApproval = da.id join VwEmpAssignment vea on pr.employmentId = vea.employmentId join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name join Employment emp on emp.id = pr.employmentIdRequestor join Employee empl on empl.id = emp.employeeId join Discipline dis on dis.id = pr.disciplineId  LEFT JOIN  CompanyRegulation hcr on hcr.id = pr.companyRegulationType1 LEFT JOIN  CompanyRegulation hcr2 on hcr2.id = pr.companyRegulationType2 LEFT JOIN  CompanyRegulation hcr3 on hcr3.id = pr.companyRegulationType3 LEFT JOIN  CompanyRegulation hcr4 on hcr4.id = pr.companyRegulationType4 LEFT JOIN  CompanyRegulation hcr5 on hcr5.id = pr.companyRegulationType5  " +
            "where pr.employmentIdRequestor = :employmentId and :serverPath = :serverPath AND da.id = :dataApprovalId ")
    Optional<EmployeeDisciplineRequestDTO> findByEmployeeAndId(
            @Param("employmentId") long employmentId, @Param("dataApprovalId") long dataApprovalId, @Param("serverPath") String serverPath
    );

    /**
     * Pages the requestor's own requests. A null status matches any approval status, and the date
     * filter applies only when both bounds are given. Date() strips the time, so a request made
     * late on the end day still matches. requestNo goes straight to like, so the caller supplies
     * any wildcards, for example "%" + text + "%"; a null requestNo means no number filter. Inner
     * joins drop requests that lack an assignment view row, category type, requestor employment,
     * employee or discipline.
     */
    @Query("select new com.pridelia.talents.app.dto.edr.EmployeeDisciplineRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath),  emp.name , empl.name, dis.name , hcr.companyRegulation, hcr2.companyRegulation, hcr3.companyRegulation, hcr4.companyRegulation, hcr5.companyRegulation  ) " +
            "from EmployeeDisciplineRequest pr join DataApproval da on pr.id = da.objectRef and da.module='Discipline' and da.objectRefName='Request Employee Discipline' left join AttachmentDataApproval ada on ada.dataApproval = da.id join VwEmpAssignment vea on pr.employmentId = vea.employmentId join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name join Employment emp on emp.id = pr.employmentIdRequestor join Employee empl on empl.id = emp.employeeId join Discipline dis on dis.id = pr.disciplineId LEFT JOIN  CompanyRegulation hcr on hcr.id = pr.companyRegulationType1 LEFT JOIN  CompanyRegulation hcr2 on hcr2.id = pr.companyRegulationType2 LEFT JOIN  CompanyRegulation hcr3 on hcr3.id = pr.companyRegulationType3 LEFT JOIN  CompanyRegulation hcr4 on hcr4.id = pr.companyRegulationType4 LEFT JOIN  CompanyRegulation hcr5 on hcr5.id = pr.companyRegulationType5 " +
            "where pr.employmentIdRequestor = :employmentId and :serverPath = :serverPath AND (da.status = :status or :status is null ) and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) and (:requestNo is null or pr.requestNo like :requestNo)")
    Page<EmployeeDisciplineRequestDTO> findByEmployeeAndStatus(
            @Param("employmentId") long employmentId, @Param("status") String status,
            @Param("requestDateStart") Date requestDateStart, @Param("requestDateEnd")Date requestDateEnd,
            Pageable pageable, @Param("serverPath") String serverPath, @Param("requestNo") String requestNo);

    /**
     * Pages requests waiting on an approver, matched by like against currentAssignApprover, so a
     * pattern may match approval rows that list several approvers. Status is required here, not
     * optional. ppl is matched against the subject's name, employee number or request number; a
     * null ppl makes every like unknown, so the caller must pass a pattern such as "%".
     */
    @Query("select new com.pridelia.talents.app.dto.edr.EmployeeDisciplineRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath),  emp.name , empl.name, dis.name, hcr.companyRegulation, hcr2.companyRegulation, hcr3.companyRegulation, hcr4.companyRegulation, hcr5.companyRegulation) " +
            "from EmployeeDisciplineRequest pr join DataApproval da on pr.id = da.objectRef and da.module='Discipline' and da.objectRefName='Request Employee Discipline' left join AttachmentDataApproval ada on ada.dataApproval = da.id join VwEmpAssignment vea on pr.employmentId = vea.employmentId join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name join Employment emp on emp.id = pr.employmentIdRequestor join Employee empl on empl.id = emp.employeeId join Discipline dis on dis.id = pr.disciplineId LEFT JOIN  CompanyRegulation hcr on hcr.id = pr.companyRegulationType1 LEFT JOIN  CompanyRegulation hcr2 on hcr2.id = pr.companyRegulationType2 LEFT JOIN  CompanyRegulation hcr3 on hcr3.id = pr.companyRegulationType3 LEFT JOIN  CompanyRegulation hcr4 on hcr4.id = pr.companyRegulationType4 LEFT JOIN  CompanyRegulation hcr5 on hcr5.id = pr.companyRegulationType5 " +
            "where :serverPath = :serverPath and da.status = :status and da.currentAssignApprover like :approverEmployeeId and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) and (vea.name like :ppl or vea.employeeNo like :ppl or pr.requestNo like :ppl)"
    )
    Page<EmployeeDisciplineRequestDTO> findNeedApprovalBy(@Param("approverEmployeeId") String approverEmployeeId, @Param("status") String status, @Param("serverPath") String serverPath,
                                                          @Param("requestDateStart") Date requestDateStart, @Param("requestDateEnd")Date requestDateEnd,
                                                          @Param("ppl") String ppl,
                                                          Pageable pageable);

    /**
     * Single approval detail, but only if the given approver pattern matches
     * currentAssignApprover. Otherwise the result is empty.
     */
    @Query("select new com.pridelia.talents.app.dto.edr.EmployeeDisciplineRequestDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), emp.name , empl.name, dis.name, hcr.companyRegulation, hcr2.companyRegulation, hcr3.companyRegulation, hcr4.companyRegulation, hcr5.companyRegulation) " +
            "from EmployeeDisciplineRequest pr join DataApproval da on pr.id = da.objectRef and da.module='Discipline' and da.objectRefName='Request Employee Discipline' left join AttachmentDataApproval ada on ada.dataApproval = da.id join VwEmpAssignment vea on pr.employmentId = vea.employmentId join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name join Employment emp on emp.id = pr.employmentIdRequestor join Employee empl on empl.id = emp.employeeId join Discipline dis on dis.id = pr.disciplineId LEFT JOIN  CompanyRegulation hcr on hcr.id = pr.companyRegulationType1 LEFT JOIN  CompanyRegulation hcr2 on hcr2.id = pr.companyRegulationType2 LEFT JOIN  CompanyRegulation hcr3 on hcr3.id = pr.companyRegulationType3 LEFT JOIN  CompanyRegulation hcr4 on hcr4.id = pr.companyRegulationType4 LEFT JOIN  CompanyRegulation hcr5 on hcr5.id = pr.companyRegulationType5 " +
            "where :serverPath = :serverPath and da.id = :dataApprovalId and da.currentAssignApprover like :approverEmployeeId ")
    Optional<EmployeeDisciplineRequestDTO> findNeedApprovalById(@Param("approverEmployeeId") String approverEmployeeId, @Param("dataApprovalId") long dataApprovalId, @Param("serverPath") String serverPath);

    /**
     * Pages actions one approver has already taken, one row per DataApprovalDetail, so an approver
     * who acted twice on a request sees it twice. A null status limits results to Approved and
     * Rejected actions. The approver is matched by exact numeric id against actionByEmployeeId,
     * unlike the pattern match on currentAssignApprover used above. veaApp is the acting
     * approver's assignment row, and the inner join on it drops actions whose actor has none.
     */
    @Query("select new com.pridelia.talents.app.dto.edr.EmployeeDisciplineRequestHistoryDTO(pr, rct, da, vea, ada, function('f_get_empname', da.currentAssignApprover), concat('',:serverPath), dad, veaApp)" +
            " from DataApprovalDetail dad left join DataApproval da on da.id = dad.dataApprovalId left join AttachmentDataApproval ada on ada.dataApproval = da.id join EmployeeDisciplineRequest pr  on pr.id = da.objectRef and da.module='Discipline' and da.objectRefName='Request Employee Discipline' join VwEmpAssignment vea on pr.employmentId = vea.employmentId join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name  join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId " +
            " where  :serverPath = :serverPath and (dad.action = :status or (:status is null and dad.action in ('Approved','Rejected') ) ) and dad.actionByEmployeeId = :approverEmployeeId and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd " +
            " or :requestDateStart is null or :requestDateEnd is null) and (vea.name like :ppl or vea.employeeNo like :ppl or pr.requestNo like :ppl) "
    )
    Page<EmployeeDisciplineRequestHistoryDTO> findHistoryApproval(@Param("approverEmployeeId") Long approverEmployeeId, @Param("status") String status, @Param("serverPath") String serverPath,
                                                 @Param("requestDateStart") Date requestDateStart, @Param("requestDateEnd")Date requestDateEnd,
                                                 @Param("ppl") String ppl,
                                                 Pageable pageable);

    /**
     * One past action, found by DataApprovalDetail id, and only if that approver performed it. The
     * result adds requestor, discipline and regulation names to the history fields.
     */
    @Query("select new com.pridelia.talents.app.dto.edr.EmployeeDisciplineRequestHistoryDetailDTO(pr, rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), dad, veaApp,emp.name , empl.name, dis.name ,  hcr.companyRegulation, hcr2.companyRegulation, hcr3.companyRegulation, hcr4.companyRegulation, hcr5.companyRegulation) " +
            "from DataApprovalDetail dad left join DataApproval da on da.id = dad.dataApprovalId left join AttachmentDataApproval ada on ada.dataApproval = da.id join EmployeeDisciplineRequest pr on pr.id = da.objectRef and da.module='Discipline' and da.objectRefName='Request Employee Discipline' join VwEmpAssignment vea on pr.employmentId = vea.employmentId join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId join Employment emp on emp.id = pr.employmentIdRequestor join Employee empl on empl.id = emp.employeeId join Discipline dis on dis.id = pr.disciplineId LEFT JOIN  CompanyRegulation hcr on hcr.id = pr.companyRegulationType1 LEFT JOIN  CompanyRegulation hcr2 on hcr2.id = pr.companyRegulationType2 LEFT JOIN  CompanyRegulation hcr3 on hcr3.id = pr.companyRegulationType3 LEFT JOIN  CompanyRegulation hcr4 on hcr4.id = pr.companyRegulationType4 LEFT JOIN  CompanyRegulation hcr5 on hcr5.id = pr.companyRegulationType5 " +
            "where :serverPath = :serverPath and dad.actionByEmployeeId = :approverEmployeeId and dad.id = :dataApprovalDetailId ")
    Optional<EmployeeDisciplineRequestHistoryDetailDTO> findHistoryApprovalByIdAndEmployee(
            @Param("approverEmployeeId") long approverEmployeeId, @Param("dataApprovalDetailId") long dataApprovalDetailId, @Param("serverPath") String serverPath
    );

    /**
     * Lists every recorded action on one approval in the caller's Sort order, regardless of who
     * acted. Detail rows with a null action are skipped, and so are actions whose actor has no
     * assignment row.
     */
    @Query("select new com.pridelia.talents.app.dto.edr.EmployeeDisciplineRequestHistoryDetailDTO(pr,  rct, da, vea, ada, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), dad, veaApp,  emp.name , empl.name, dis.name,  hcr.companyRegulation, hcr2.companyRegulation, hcr3.companyRegulation, hcr4.companyRegulation, hcr5.companyRegulation) " +
            "from DataApprovalDetail dad left join DataApproval da on da.id = dad.dataApprovalId left join AttachmentDataApproval ada on ada.dataApproval = da.id join EmployeeDisciplineRequest pr on pr.id = da.objectRef and  da.module='Discipline'  and da.objectRefName='Request Employee Discipline' join VwEmpAssignment vea on pr.employmentId=vea.employmentId join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name join VwEmpAssignment veaApp on veaApp.employeeId=dad.actionByEmployeeId join Employment emp on emp.id = pr.employmentIdRequestor join Employee empl on empl.id = emp.employeeId join Discipline dis on dis.id = pr.disciplineId LEFT JOIN  CompanyRegulation hcr on hcr.id = pr.companyRegulationType1 LEFT JOIN  CompanyRegulation hcr2 on hcr2.id = pr.companyRegulationType2 LEFT JOIN  CompanyRegulation hcr3 on hcr3.id = pr.companyRegulationType3 LEFT JOIN  CompanyRegulation hcr4 on hcr4.id = pr.companyRegulationType4 LEFT JOIN  CompanyRegulation hcr5 on hcr5.id = pr.companyRegulationType5 " +
            "where :serverPath = :serverPath and dad.action is not    null and da.id = :dataApprovalId "
    )
    List<EmployeeDisciplineRequestHistoryDetailDTO> findHistoryApprovalByDataApprovalId(@Param("dataApprovalId") Long dataApprovalId, @Param("serverPath") String serverPath, Sort sort);

    /**
     * In Progress request for an employment with needSync set. This join checks objectRefName but
     * not module, unlike the queries above.
     */
    @Query("select a from  EmployeeDisciplineRequest a join DataApproval b on a.id = b.objectRef  and b.objectRefName = 'Request Employee Discipline' where a.employmentId = :employmentId and b.status= 'In Progress' and a.needSync=true ")
    Optional<EmployeeDisciplineRequest> findEmploymentRequest(@Param("employmentId") long employmentId);
    /**
     * Approved counterpart of the method above, with the same join and needSync condition.
     */
    @Query("select a from  EmployeeDisciplineRequest a join DataApproval b on a.id = b.objectRef  and b.objectRefName = 'Request Employee Discipline' where a.employmentId = :employmentId and b.status= 'Approved' and a.needSync=true ")
    Optional<EmployeeDisciplineRequest> findEmploymentRequestApproved(@Param("employmentId") long employmentId);

}
