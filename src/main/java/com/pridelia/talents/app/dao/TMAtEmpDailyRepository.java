/*
 * Queries daily check-in and check-out records and the approval data tied to them. Two native
 * MySQL queries on tm_atempdaily count an employment's records of one type near a given time or on
 * its day. The JPQL queries build CheckInCheckOutRequestDTO or CheckInCheckOutHistoryApprovalDTO
 * objects by joining the record to its DataApproval of module 'CheckInCheckOut', the employee's
 * VwEmpAssignment, an optional attachment and its RequestCategoryType; they differ in starting
 * from the requester, the current approver or the approval detail rows. Each passes serverPath
 * into the DTO constructor, and the clause :serverPath = :serverPath only holds for a non-null
 * value, so a null serverPath returns no rows.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.dto.CheckInCheckOutHistoryApprovalDTO;
import com.pridelia.talents.app.dto.CheckInCheckOutRequestDTO;
import com.pridelia.talents.app.model.tm.TMEmpDaily;
import com.pridelia.talents.app.projection.tm.atempdaily.AtempdailyAllProj;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface TMAtEmpDailyRepository extends PagingAndSortingRepository<TMEmpDaily, Long> {

    /**
     * Loads one record with its purpose data and employment fetched in the same query; left joins
     * keep the record when either is missing.
     */
    @Query("SELECT t " +
            " FROM TMEmpDaily t " +
            " LEFT JOIN FETCH t.purposeData" +
            " LEFT JOIN FETCH t.employment" +
            " WHERE t.id=:id")
    Optional<AtempdailyAllProj> findByIdFetch(@Param("id") Long id);

    /**
     * Returns one row of [count, latest actual_time] for records of this employment and type where
     * checkDate minus actual_time, in minutes, is below the
     * TM_CHECK_INOUT_RESTICTION_RANGE_MINUTES parameter. With a value of 5, a record at 08:00 and
     * checkDate 08:03 gives 3, which counts; checkDate 08:10 gives 10, which does not. Records
     * later than checkDate give a negative difference, below any positive limit. With no match the
     * count is 0 and the max is null.
     */
    @Query(value="SELECT COUNT('x'),max(ta.actual_time) FROM `tm_atempdaily` ta "+
                 "WHERE TIMESTAMPDIFF(MINUTE,ta.`actual_time`,:checkDate) < "+
                "(SELECT `value` FROM talents_parameter WHERE `key` = 'TM_CHECK_INOUT_RESTICTION_RANGE_MINUTES')  AND "+
                "ta.`employment_id` = :employmentId and ta.type= :type",
                nativeQuery=true)
    List<Object[]> isRestrictedSubmit(@Param("checkDate") Date checkDate, @Param("employmentId") Long employmentId, @Param("type")String type);

    /**
     * Counts this employment's records of the given type whose actual_time falls on the same
     * calendar day as checkDate; only the date parts are compared, so any time on that day
     * matches.
     */
    @Query(value="SELECT COUNT('x') FROM `tm_atempdaily` ta "+
                 "WHERE date(actual_time) = date(:checkDate) and "+
                 "ta.`employment_id` = :employmentId and ta.type= :type",
                 nativeQuery=true)
    public Integer CountMaxDailyCheckInOut(@Param("checkDate") Date checkDate, @Param("employmentId") Long employmentId, @Param("type")String type);

    
    /**
     * Lists requests waiting on an approver: the inner join to DataApproval keeps only records
     * that have approval data, and an approval with no expiredDate never expires because nvl
     * substitutes today. approverEmployeeId and ppl go through like; ppl is matched against name,
     * employee number or request number and needs % for partial matches, and a null ppl matches
     * nothing. If either date bound is null the date filter is off; otherwise the date of
     * actualTime must lie between them inclusive.
     */
    @Query("select new com.pridelia.talents.app.dto.CheckInCheckOutRequestDTO(ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath)) from TMEmpDaily ar "
            + "join DataApproval da on ar.id = da.objectRef and da.module='CheckInCheckOut' "
            + "join VwEmpAssignment vea on ar.employmentId = vea.employmentId "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join RequestCategoryType rct on rct.id = ar.categoryId "
            + " where current_date() <= nvl(da.expiredDate,current_date()) and " + " :serverPath = :serverPath and da.status = :status and da.currentAssignApprover like :approverEmployeeId "
            + "and (Date(ar.actualTime) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null ) "
            + " and (vea.name like :ppl or vea.employeeNo like :ppl or ar.requestNo like :ppl)")
    Page<CheckInCheckOutRequestDTO> findNeedApprovalBy(@Param("approverEmployeeId") String approverEmployeeId, @Param("status") String status,
                                                            @Param("serverPath") String serverPath,
                                                            @Param("requestDateStart") Date requestDateStart,
                                                            @Param("requestDateEnd") Date requestDateEnd, @Param("ppl") String Ppl, Pageable pageable);


    @Query("select new com.pridelia.talents.app.dto.CheckInCheckOutRequestDTO(ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath)) from TMEmpDaily ar "
            + "left join DataApproval da on ar.id = da.objectRef and da.module='CheckInCheckOut' "
            + "join VwEmpAssignment vea on ar.employmentId = vea.employmentId "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join RequestCategoryType rct on rct.id = ar.categoryId "
            + " where  ar.employmentId = :employmentId and " + " :serverPath = :serverPath and (da.status = :status or :status is null ) "
            + "and (Date(ar.actualTime) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null) "
            + " and (:requestNo is null or ar.requestNo like :requestNo)")
    Page<CheckInCheckOutRequestDTO> findByEmployeeAndStatus(@Param("employmentId") long employmentId, @Param("status") String status,
                                                            @Param("serverPath") String serverPath,
                                                            @Param("requestDateStart") Date requestDateStart,
                                                            @Param("requestDateEnd") Date requestDateEnd, Pageable pageable,
                                                            @Param("requestNo") String requestNo);

    /**
     * Returns the requester's view of one approval: the record must belong to employmentId and its
     * DataApproval id must equal dataApprovalId, so the left join acts as an inner one here and a
     * missing approval gives an empty Optional.
     */
    @Query("select new com.pridelia.talents.app.dto.CheckInCheckOutRequestDTO(ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath)) from TMEmpDaily ar "
            + "left join DataApproval da on ar.id = da.objectRef and da.module='CheckInCheckOut' "
            + "join VwEmpAssignment vea on ar.employmentId = vea.employmentId "
            + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + "join RequestCategoryType rct on rct.id = ar.categoryId " + " where  ar.employmentId = :employmentId and "
            + " :serverPath = :serverPath and da.id = :dataApprovalId")
    Optional<CheckInCheckOutRequestDTO> findByEmployeeAndId(@Param("employmentId") long employmentId, @Param("dataApprovalId") long dataApprovalId,
                                                         @Param("serverPath") String serverPath);

                                                         /**
                                                          * Returns the approver's view of one approval, empty
                                                          * unless the DataApproval with this id has a
                                                          * currentAssignApprover matching approverEmployeeId
                                                          * through like.
                                                          */
                                                         @Query("select new com.pridelia.talents.app.dto.CheckInCheckOutRequestDTO(ar,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath)) from TMEmpDaily ar "
                                                         + "join DataApproval da on ar.id = da.objectRef and da.module='CheckInCheckOut' "
                                                         + "join VwEmpAssignment vea on ar.employmentId = vea.employmentId "
                                                         + "left join AttachmentDataApproval ada on ada.dataApproval = da.id "
                                                         + "join RequestCategoryType rct on rct.id = ar.categoryId " 
                                                         + " where  " + " :serverPath = :serverPath and da.id = :dataApprovalId and da.currentAssignApprover like :approverEmployeeId")
                                                         Optional<CheckInCheckOutRequestDTO> findNeedApprovalById(@Param("approverEmployeeId") String approverEmployeeId,@Param("dataApprovalId") long dataApprovalId, @Param("serverPath") String serverPath);
                                                         
    /**
     * Starts from DataApprovalDetail, so each recorded action by approverEmployeeId yields one
     * DTO, with veaApp giving the acting approver's assignment. A null status keeps only
     * 'Approved' and 'Rejected' actions; a given status keeps that action only. Date and ppl
     * filters work as in findNeedApprovalBy. Although DataApproval is left-joined, the following
     * inner join on its objectRef requires it to exist.
     */
    @Query("select new com.pridelia.talents.app.dto.CheckInCheckOutHistoryApprovalDTO(br,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath),dad,veaApp) from DataApprovalDetail dad "
            + " left join DataApproval da  on da.id = dad.dataApprovalId "
	        + " join  TMEmpDaily br  on br.id = da.objectRef and da.module='CheckInCheckOut' "
            + " join VwEmpAssignment vea on br.employmentId = vea.employmentId "
            + " left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + " join RequestCategoryType rct on rct.id = br.categoryId " 
            + " join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId "
            + " where  " + " :serverPath = :serverPath and (dad.action = :status or (:status is null and dad.action in ('Approved','Rejected') ) ) and dad.actionByEmployeeId = :approverEmployeeId "
            + "and (Date(br.actualTime) between :requestDateStart and :requestDateEnd or :requestDateStart is null or :requestDateEnd is null ) "
            + " and (vea.name like :ppl or vea.employeeNo like :ppl or br.requestNo like :ppl)")
    Page<CheckInCheckOutHistoryApprovalDTO> findHistoryApproval(@Param("approverEmployeeId") Long approverEmployeeId, @Param("status") String status,
                                                        @Param("serverPath") String serverPath,
                                                        @Param("requestDateStart") Date requestDateStart,
                                                        @Param("requestDateEnd") Date requestDateEnd, @Param("ppl") String Ppl, Pageable pageable);
    
    /**
     * Returns one history entry only when detail dataApprovalDetailId was acted on by
     * approverEmployeeId; otherwise the Optional is empty.
     */
    @Query("select new com.pridelia.talents.app.dto.CheckInCheckOutHistoryApprovalDTO(br,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath),dad,veaApp) from DataApprovalDetail dad "
            + " left join DataApproval da  on da.id = dad.dataApprovalId "
            + " join  TMEmpDaily br  on br.id = da.objectRef and da.module='CheckInCheckOut' "
            + " join VwEmpAssignment vea on br.employmentId = vea.employmentId "
            + " left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + " join RequestCategoryType rct on rct.id = br.categoryId "
            + " join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId "
            + " where  " + " :serverPath = :serverPath and dad.actionByEmployeeId = :approverEmployeeId "
            + " and dad.id = :dataApprovalDetailId")
    Optional<CheckInCheckOutHistoryApprovalDTO> findHistoryApprovalByIdAndEmployee(@Param("approverEmployeeId") long approverEmployeeId,@Param("dataApprovalDetailId") long dataApprovalDetailId,@Param("serverPath") String serverPath);

    /**
     * Lists every detail of one approval whose action is not null, giving the full action trail of
     * a request regardless of who acted; the caller's Sort decides the order.
     */
    @Query("select new com.pridelia.talents.app.dto.CheckInCheckOutHistoryApprovalDTO(br,rct,da,vea,ada,function('f_get_empname',da.currentAssignApprover),concat('',:serverPath),dad,veaApp) from DataApprovalDetail dad "
            + " left join DataApproval da  on da.id = dad.dataApprovalId "
            + " join  TMEmpDaily br  on br.id = da.objectRef and da.module='CheckInCheckOut' "
            + " join VwEmpAssignment vea on br.employmentId = vea.employmentId "
            + " left join AttachmentDataApproval ada on ada.dataApproval = da.id "
            + " join RequestCategoryType rct on rct.id = br.categoryId " 
            + " join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId "
            + " where  " + " :serverPath = :serverPath and dad.action is not null and da.id = :dataApprovalId  ")
    List<CheckInCheckOutHistoryApprovalDTO> findHistoryApprovalByDataApprovalId(@Param("dataApprovalId") Long dataApprovalId, @Param("serverPath") String serverPath, Sort Sort);
}
