/*
 * Finds workflow delegations for an employee or by id, mostly by checking that a date falls within
 * a delegation's startDate to endDate span, and pages delegations with the delegating employee,
 * delegate and parameter associations fetched.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.WorkflowDelegation;
import com.pridelia.talents.app.projection.wf.delegation.DelegationAllProj;
import com.pridelia.talents.app.projection.wf.delegation.DelegationBaseProj;

import java.util.Date;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface WorkflowDelegationRepository extends PagingAndSortingRepository<WorkflowDelegation, Long> {
    /**
     * Date() strips the time from requestDate, so any moment on the start or end day counts as
     * inside the span. More than one overlapping delegation for the same employee and module makes
     * the single result fail.
     */
    @Query("select wd from WorkflowDelegation wd where wd.employeeId = :employeeId and Date(:requestDate) between wd.startDate and wd.endDate and module =:module")
    Optional<WorkflowDelegation> findActiveWorkflowDelegation(@Param("employeeId")Long employeeId, @Param("requestDate")Date requestDate,@Param("module")String module);

    /**
     * Returns a projection of the delegation only while requestDate lies within its span; empty
     * otherwise.
     */
    @Query("select wd from WorkflowDelegation wd where wd.id = :id and Date(:requestDate) between wd.startDate and wd.endDate")
    Optional<DelegationBaseProj> findActiveWorkflowDelegationById(@Param("id")Long id, @Param("requestDate")Date requestDate);

    /**
     * Adds that requestDate must fall strictly after the startDate argument and strictly before
     * the endDate argument, so a request on either boundary day finds nothing.
     */
    @Query("select wd from WorkflowDelegation wd where wd.id = :id and Date(:requestDate) between wd.startDate and wd.endDate and Date(:requestDate)<Date(:endDate) and Date(:requestDate)>Date(:startDate)")
    Optional<DelegationBaseProj> findActiveWorkflowAndAfterTodayDelegationById(@Param("id")Long id, @Param("requestDate")Date requestDate,@Param("endDate")Date endDate,@Param("startDate")Date startDate);

    /**
     * employee and delegate are each matched with like against name or employee number; since
     * these tests read the joined assignments, delegations missing either one are excluded.
     * asOfDate is compared without Date(), unlike the methods above. The count query uses plain
     * joins because fetch joins cannot be counted.
     */
    @Query(value = "SELECT wd from WorkflowDelegation wd " +
            " LEFT JOIN FETCH wd.employeeAsgn ea LEFT JOIN FETCH wd.delEmployeeAsgn da LEFT JOIN FETCH wd.talentsParameter tp" +
            " WHERE (ea.name like :employee OR ea.employeeNo like :employee) " +
            "\tAND (da.name like :delegate OR da.employeeNo like :delegate) " +
            "\tAND (:asOfDate between wd.startDate and wd.endDate)",
    countQuery = "SELECT count(wd) from WorkflowDelegation wd " +
            " LEFT JOIN wd.employeeAsgn ea LEFT JOIN wd.delEmployeeAsgn da LEFT JOIN wd.talentsParameter tp" +
            " WHERE (ea.name like :employee OR ea.employeeNo like :employee) " +
            "\tAND (da.name like :delegate OR da.employeeNo like :delegate) " +
            "\tAND (:asOfDate between wd.startDate and wd.endDate)")
    Page<DelegationAllProj> findAllWithParam(
                                             @Param("employee") String employee,
                                             @Param("delegate") String delegate,
                                             @Param("asOfDate") Date asOfDate,
                                             Pageable pageable);

    @Query("SELECT wd from WorkflowDelegation wd " +
            " LEFT JOIN FETCH wd.employeeAsgn ea LEFT JOIN FETCH wd.delEmployeeAsgn da LEFT JOIN FETCH wd.talentsParameter tp" +
            " WHERE wd.id=:id ")
    Optional<DelegationAllProj> findByIdFetch(@Param("id") Long id);
}
