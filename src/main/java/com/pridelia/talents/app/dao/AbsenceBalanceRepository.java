/*
 * Absence balance queries, mostly finding the balance whose startDate to endDate window contains a
 * given day for an employee, plus two bulk updates that set massLeave on annual-leave balances for
 * a period. Queries keyed by employeeId reach the balance through a subquery on Employment; the
 * others take employmentId directly.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.dto.admin.AbsenceTypeForAbsenceBalanceDTO;
import com.pridelia.talents.app.model.hr.AbsenceBalance;
import com.pridelia.talents.app.projection.hr.absencebalance.UserSummaryAbsenceBalanceProj;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface AbsenceBalanceRepository extends PagingAndSortingRepository<AbsenceBalance, Long> {

        /**
         * The Employment subquery must yield at most one id, or the comparison fails. BETWEEN is
         * inclusive, so a request dated exactly on startDate or endDate still matches.
         */
        @Query("select ab from AbsenceBalance ab where ab.employmentId = (select id from Employment where employeeId = :employeeId) and Date(:requestDate) between startDate and endDate and absenceTypeId = :absenceTypeId")
        Page<AbsenceBalance> findEmployeeActiveBalance(@Param("employeeId") long employeeId,
                        @Param("requestDate") Date requestDate,
                        @Param("absenceTypeId") Long absenceTypeId,
                        Pageable pageable);

        /**
         * Overload that uses the database's current_date instead of a supplied date and returns an
         * unpaged list in the caller's Sort order.
         */
        @Query("select ab from AbsenceBalance ab where ab.employmentId = (select id from Employment where employeeId = :employeeId) and current_date between startDate and endDate and absenceTypeId = :absenceTypeId")
        List<AbsenceBalance> findEmployeeActiveBalance(@Param("employeeId") long employeeId,
                        @Param("absenceTypeId") Long absenceTypeId,
                        Sort sort);

        /**
         * Returns projections that pair each balance with its type. The name filter is a LIKE, so
         * wildcards come from the caller. Although the type is left-joined, the LIKE on
         * absenceType.name drops balances that have no type.
         */
        @Query("select ab as obj, absenceType as absenceType from AbsenceBalance ab left join ab.absenceType absenceType where ab.employmentId = (select id from Employment where employeeId = :employeeId) and Date(:requestDate) between ab.startDate and ab.endDate and (absenceType.name like :name)")
        Page<UserSummaryAbsenceBalanceProj> findAllEmployeeActiveBalance(@Param("employeeId") long employeeId,
                        @Param("requestDate") Date requestDate, @Param("name") String name, Pageable pageable);

        /**
         * Requires both the balance id and the employment id to match, so a balance belonging to
         * another employment yields empty even when it is active. The absence type is fetched with
         * the balance.
         */
        @Query("select ab from AbsenceBalance ab LEFT JOIN FETCH ab.absenceType  where ab.id = :absenceBalanceId and ab.employmentId = :employmentId and date(:transactionDate) between ab.startDate and ab.endDate")
        Optional<AbsenceBalance> findCurrentActiveBalanceByAbsenceType(
                        @Param("employmentId") Long employmentId,
                        @Param("absenceBalanceId") Long absenceBalanceId,
                        @Param("transactionDate") Date transactionDate);

        /**
         * Builds the DTOs directly through the constructor expression. Two date conditions apply:
         * the transaction date must fall inside the window, and the balance must not have ended
         * before today. q is matched against either the type code or the type name.
         */
        @Query("select new com.pridelia.talents.app.dto.admin.AbsenceTypeForAbsenceBalanceDTO(ab.id,at.name,ab.period,ab.balanceEnd,ab.massLeave,ab.balancePending) from AbsenceBalance ab LEFT JOIN AbsenceType at ON ab.absenceTypeId=at.id where ab.employmentId = :employmentId and date(:transactionDate) between ab.startDate and ab.endDate and current_date <= ab.endDate AND (at.code like :q OR at.name like :q)")
        List<AbsenceTypeForAbsenceBalanceDTO> findCurrentActiveAbsenceType(
                        @Param("employmentId") Long employmentId,
                        @Param("transactionDate") Date transactionDate,
                        @Param("q") String q);

        /**
         * Restricts to types with yosMultipleYear above zero that are active at NOW(). Because the
         * return type is Optional, more than one such balance throws.
         */
        @Query("select ab from AbsenceBalance ab left join fetch ab.absenceType at where at.yosMultipleYear>0 and ab.employmentId = (select id from Employment where employeeId = :employeeId) and NOW() between ab.startDate and ab.endDate ")
        Optional<AbsenceBalance> findActiveBalanceCutiBesar(@Param("employeeId") long employeeId);

        /**
         * Sets massLeave on the given period's balances of active, entitled, mass-leave
         * annual-leave types. It applies only where the employee's primary assignment is current
         * and its attendance group currently has an active pattern in the given holiday group. The
         * \t characters inside the query are only whitespace.
         */
        @Modifying
        @Query("UPDATE AbsenceBalance bal SET massLeave=:massLeaveNew ,modifiedDate=NOW(),modifiedBy='SYSTEM'  WHERE EXISTS(SELECT 'X' FROM AbsenceType at WHERE at.type='Annual Leave'  AND at.entitlementFlag=TRUE AND at.massLeaveFlag=TRUE AND at.activeFlag=TRUE AND bal.absenceTypeId=at.id)  AND period=:year  AND EXISTS(SELECT 'X' FROM Assignment asgn WHERE asgn.primaryFlag=TRUE AND NOW() BETWEEN asgn.startDate AND asgn.endDate \tAND EXISTS(SELECT 'X' FROM TMGroupPattern gp WHERE asgn.attendanceGroupId=gp.groupId AND NOW() BETWEEN gp.effectiveStartDate AND gp.effectiveEndDate \t\tAND gp.holidayGroupId=:holGroup AND gp.activeFlag=TRUE)\tAND asgn.employmentId=bal.employmentId) ")
        void updateMassLeaveByHolidayGroup(
                        @Param("massLeaveNew") Integer massLeaveNew,
                        @Param("year") String year,
                        @Param("holGroup") Long holGroup);

        /**
         * Uses the same type filter, but takes the employee set from the unprocessed detail rows
         * of the given process. Because it matches only details with processFlag FALSE, running it
         * after updateProcessData has run for the same process updates nothing.
         */
        @Modifying
        @Query("UPDATE AbsenceBalance bal SET massLeave=:massLeave  ,modifiedDate=NOW(),modifiedBy='SYSTEM'  WHERE EXISTS(SELECT 'X' FROM AbsenceType at WHERE at.type='Annual Leave'  AND at.entitlementFlag=TRUE AND at.massLeaveFlag=TRUE AND at.activeFlag=TRUE AND bal.absenceTypeId=at.id)  AND period=:year  AND EXISTS(SELECT 'X' FROM AbsenceBalanceProcessDetail abp WHERE abp.absBalProcessId=:processId AND abp.employmentId=bal.employmentId \tAND abp.processFlag=FALSE) ")
        void updateMassLeaveByListEmp(@Param("massLeave") Integer massLeave,
                        @Param("year") String year,
                        @Param("processId") Long processId);
}
