/*
 * Repository for approval group members, each linking one employee to one approval group.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.ApprovalGroupDetail;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface ApprovalGroupDetailRepository extends PagingAndSortingRepository<ApprovalGroupDetail, Long> {

	/**
	 * Wraps each member's employee id as '#id#' and joins them with no separator, so members 5 and
	 * 12 give '#5##12#'. A group with no members returns null because the grouping yields no row.
	 */
	@Query(nativeQuery = true, value = "SELECT GROUP_CONCAT(CONCAT('#',employee_id,\"#\") SEPARATOR '') FROM wf_approval_group_detail WHERE approval_group_id = :approvalGroupId GROUP BY approval_group_id")
	String findApprovalGroupMemberByApprovalGroupId(@Param("approvalGroupId") Long approvalGroupId);

	List<ApprovalGroupDetail> findByEmployeeId(Long employeeId);

	/**
	 * The fetch joins load the member's employee and group in the same query, so they can be read
	 * without extra lazy loads.
	 */
	@Query("SELECT ad FROM ApprovalGroupDetail ad LEFT JOIN FETCH ad.employee  LEFT JOIN FETCH ad.approvalGroup WHERE ad.approvalGroupId=:approvalGroupId")
	List<ApprovalGroupDetail> findByApprovalGroupId(@Param("approvalGroupId") Long approvalGroupId);

	@Query("SELECT ad FROM ApprovalGroupDetail ad LEFT JOIN FETCH ad.employee  LEFT JOIN FETCH ad.approvalGroup WHERE ad.id=:id")
	Optional<ApprovalGroupDetail> findByIdFetch(@Param("id") Long id);
}
