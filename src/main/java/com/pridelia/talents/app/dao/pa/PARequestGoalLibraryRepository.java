/*
 * Spring Data repository for goal-library requests, with several queries on the approved goal
 * library as well. It covers three jobs: filtered lookups, duplicate-name checks against both
 * approved and pending goals, and approval-workflow views. The workflow views join DataApproval
 * rows tagged module 'GoalLibraryName' and objectRefName 'Request Employee Goal', then build DTOs
 * from the request, approval, category and employee-assignment rows. Across the queries, a null
 * argument on an "X IS NULL OR" filter turns that filter off. Arguments used with "like" need the
 * caller's own wildcards, such as "%" to match everything, because null never matches.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalLibraryRequestDTO;
import com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalLibraryRequestHistoryDTO;
import com.pridelia.talents.app.model.pa.PAGoalLibrary;
import com.pridelia.talents.app.model.pa.PARequestGoalLibrary;
import com.pridelia.talents.app.projection.pa.requestGoalLibrary.PARequestGoalLibraryProj;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface PARequestGoalLibraryRepository extends PagingAndSortingRepository<PARequestGoalLibrary, Long> {
    /**
     * Finds active requests whose name and perspective match the given patterns, and passing a
     * null organizationGroupId skips the group filter. The entity graph loads
     * eligibleOrganizationGroup in the same query, so building the projection does not issue one
     * extra select per row.
     */
    @EntityGraph(attributePaths = "eligibleOrganizationGroup")
    @Query("select pgl from PARequestGoalLibrary pgl where pgl.name like :name and pgl.perspective like :perspective and (:organizationGroupId is null or :organizationGroupId=pgl.eligibleOrganizationGroupId) AND pgl.isActive=TRUE")
    Page<PARequestGoalLibraryProj> findAllCustom(@Param("name") String name, @Param("perspective") String perspective,
                                          @Param("organizationGroupId") Long organizationGroupId,
                                          Pageable pageable);

    /**
     * Admin list of one employee's requests. The inner join on DataApproval keeps only requests
     * with an approval row in status 'In Progress'. A null status, category or formulaType turns
     * that filter off. Name, perspective and organizationGroup have no null bypass, so callers
     * pass "%" to match all.
     */
    @EntityGraph(attributePaths = "eligibleOrganizationGroup")
    @Query("select pgl from PARequestGoalLibrary pgl "
            + "JOIN  DataApproval da on pgl.id = da.objectRef AND da.module = 'GoalLibraryName' AND da.objectRefName = 'Request Employee Goal' "
            + "LEFT JOIN OrganizationGroup org ON org.id=pgl.eligibleOrganizationGroupId "
            + "where pgl.employeeId = :employeeId AND pgl.name like :name and pgl.perspective like :perspective and org.name like :organizationGroup "
            + "AND (pgl.isActive=:status or :status is null) "
            + "AND (pgl.category=:category OR :category IS NULL) "
            + "AND (da.status= 'In Progress') "
            + "AND (pgl.formulaType=:formulaType OR :formulaType IS NULL)")
    Page<PARequestGoalLibraryProj> findAllCustomAdmin(@Param("employeeId") Long employeeId,
                                                      @Param("name") String name, 
                                                      @Param("perspective") String perspective,
                                                      @Param("organizationGroup") String organizationGroup,
                                                      @Param("formulaType") String formulaType,
                                                      @Param("category") String category,
                                                      @Param("status") Boolean status,
                                                      Pageable pageable);
    
    /**
     * Single-request version of the list queries, returning the same projection with the eligible
     * group fetched eagerly.
     */
    @EntityGraph(attributePaths = "eligibleOrganizationGroup")
    @Query("select pgl from PARequestGoalLibrary pgl where pgl.id = :id")
    Optional<PARequestGoalLibraryProj> findByIdCustom(Long id);

    /**
     * Derived from the method name, so it matches name exactly and returns an empty Optional when
     * nothing matches.
     */
    Optional<PAGoalLibrary> findByName(String name);
    
    /**
     * Counts approved library goals whose name equals the input after both sides are normalised.
     * Normalising removes every character that is not an ASCII letter, digit or space, then
     * lowercases and trims. For example, "Sales Target!" becomes "sales target" and so does "
     * sales target", giving a count of 1. "Sales-Target" becomes "salestarget", because removed
     * characters are not replaced with spaces, so it does not match. A result above zero means the
     * name is already taken.
     */
    @Query(nativeQuery=true, 
    value="SELECT " + 
            "\tCOUNT(1) " + 
            " FROM pa_goal_library pgl " + 
            " WHERE " + 
            "\tLTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(pgl.name, \"[^0-9a-zA-Z ]\", \"\"))))) = LTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(:name, \"[^0-9a-zA-Z ]\", \"\")))))")
   Integer findByInputName( @Param("name")String name);

	/**
	 * Uses the same normalised comparison as findByInputName, but on request rows whose approval
	 * is still 'In Progress'. Approved or rejected requests therefore do not block a name.
	 * Checking both counts catches a name that exists in the library or is awaiting approval.
	 */
	@Query(nativeQuery = true, value = "SELECT " + 
			"\tCOUNT(1) " + 
			" FROM pa_goal_library_request pgl  " +
			" join wf_data_approval da on da.object_ref_id = pgl.id" +
			" AND da.module = 'GoalLibraryName' AND da.object_ref_name = 'Request Employee Goal'" + 
			" WHERE " + 
			"\tLTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(pgl.name, \"[^0-9a-zA-Z ]\", \"\"))))) = LTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(:name, \"[^0-9a-zA-Z ]\", \"\"))))) "
					+ "AND da.status= 'In Progress' ")
	Integer findByInputNameRequest(@Param("name") String name);

	/**
	 * Returns the id when the request row exists and null otherwise, so callers can use it as an
	 * existence check.
	 */
	@Query(nativeQuery = true, value="select id from pa_goal_library_request where id = :id")
	Long findByRequestId(@Param("id") Long id);
	
	/**
	 * Approver inbox: builds one EmployeeGoalLibraryRequestDTO per pending request assigned to the
	 * approver pattern, oldest request first. nvl treats a missing expiredDate as today, so such
	 * approvals never expire. ":serverPath = :serverPath" holds for any non-null path, but a null
	 * path makes it unknown and returns no rows. Date() compares only the day part, so a request
	 * made late on the end day still matches. If either date bound is null, the date range is
	 * ignored. ppl matches the requestee's name or employee number, or the request number.
	 */
	@Query("select new com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalLibraryRequestDTO(pr, rct, da, vea, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), rqstr, rqste) " + 
	        "from PARequestGoalLibrary pr " + 
	        "join DataApproval da on pr.id = da.objectRef and da.module='GoalLibraryName' and da.objectRefName = 'Request Employee Goal' " + 
	        "join VwEmpAssignment vea on da.empRequest = vea.employeeId " + 
	        "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name  "
	        + "LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest "
	        + "LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId "
	        + "where current_date() <= nvl(da.expiredDate,current_date()) and :serverPath = :serverPath and da.status = :status and da.currentAssignApprover like :approverEmployeeId "
	        + "and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd "
	        + "or :requestDateStart is null "
	        + "or :requestDateEnd is null) "
	        + "and (rqste.name like :ppl or rqste.employeeNo like :ppl or pr.requestNo like :ppl) "
	        + "ORDER BY pr.requestDate ASC")
	Page<EmployeeGoalLibraryRequestDTO> findNeedApprovalBy(@Param("approverEmployeeId") String loginId,
	        @Param("status") String status, 
	        @Param("serverPath") String serverPath,
	        @Param("requestDateStart") Date requestDateStart,
	        @Param("requestDateEnd") Date requestDateEnd,
	        @Param("ppl") String ppl,
	        Pageable pageable);
	
	/**
	 * Detail view for one approval. It still requires the approver pattern to match, so a user who
	 * is not the current approver gets an empty Optional. It has no status or expiry filter.
	 */
	@Query("select new com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalLibraryRequestDTO(pr, rct, da, vea, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), rqstr, rqste) " + 
	        "from PARequestGoalLibrary pr " + 
	        "join DataApproval da on pr.id = da.objectRef and da.module='GoalLibraryName' and da.objectRefName = 'Request Employee Goal' " + 
	        "join VwEmpAssignment vea on da.empRequest = vea.employeeId " + 
	        "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name  "
	        + "LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest "
	        + "LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId "
	        + "where :serverPath = :serverPath and da.id = :dataApprovalId and da.currentAssignApprover like :approverEmployeeId ")
	Optional<EmployeeGoalLibraryRequestDTO> findNeedApprovalById(
	        @Param("approverEmployeeId") String loginId,
	        @Param("dataApprovalId") long dataApprovalId,
	        @Param("serverPath") String serverPath);

	/**
	 * Approval history: starts from DataApprovalDetail and keeps only steps whose action is set,
	 * giving one DTO per step. veaApp is the assignment of the employee who took that action, and
	 * the caller's Sort decides the step order.
	 */
	@Query("select new com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalLibraryRequestHistoryDTO(pr, rct, da, vea, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), dad, veaApp, rqstr, rqste) " + 
	        "from DataApprovalDetail dad "
	        + "left join DataApproval da on da.id = dad.dataApprovalId and da.objectRefName = 'Request Employee Goal' and da.module='GoalLibraryName' "
	        + "join PARequestGoalLibrary pr on pr.id = da.objectRef "
	        + "join VwEmpAssignment vea on da.empRequest = vea.employeeId "
	        + "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name "
	        + "join VwEmpAssignment veaApp on veaApp.employeeId = dad.actionByEmployeeId "
	        + "LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest "
	        + "LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId "
	        + "where :serverPath = :serverPath and dad.action is not null and da.id = :dataApprovalId ")
	List<EmployeeGoalLibraryRequestHistoryDTO> findHistoryApprovalByDataApprovalId(@Param("dataApprovalId") Long dataApprovalId, @Param("serverPath") String serverPath, Sort sort);

	/**
	 * Requester's own list: vea is joined on empRequest, so employeeId is the person who
	 * submitted. Approvals created by an admin are excluded. A null status or requestNo turns that
	 * filter off, and the date range works as in findNeedApprovalBy.
	 */
	@Query("select new com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalLibraryRequestDTO(pr, rct, da, vea, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), rqstr, rqste) " + 
	        "from PARequestGoalLibrary pr " + 
	        "join DataApproval da on pr.id = da.objectRef and da.module='GoalLibraryName' and da.objectRefName = 'Request Employee Goal' and da.isByAdmin=false " + 
	        "join VwEmpAssignment vea on da.empRequest = vea.employeeId " + 
	        "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name  "
	        + "LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest "
	        + "LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId "
	        + "where vea.employeeId = :employeeId and :serverPath = :serverPath "
	        + "AND (da.status = :status or :status is null ) "
            + "and (Date(pr.requestDate) between :requestDateStart and :requestDateEnd "
            + "or :requestDateStart is null "
            + "or :requestDateEnd is null) "
	        + "and (:requestNo is null or pr.requestNo like :requestNo) ")
	Page<EmployeeGoalLibraryRequestDTO> findByEmployeeAndStatus(@Param("employeeId") long employeeId, @Param("status") String status, @Param("requestDateStart") Date requestDateStart, @Param("requestDateEnd") Date requestDateEnd, Pageable pageable, @Param("serverPath") String serverPath, @Param("requestNo") String requestNo);
	
	/**
	 * Single approval for its requester. The Optional is empty when the approval belongs to
	 * another requester or was created by an admin.
	 */
	@Query("select new com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalLibraryRequestDTO(pr, rct, da,  vea, function('f_get_empname',da.currentAssignApprover), concat('',:serverPath), rqstr, rqste) " + 
	        "from PARequestGoalLibrary pr " + 
	        "join DataApproval da on pr.id = da.objectRef and da.module='GoalLibraryName' and da.objectRefName = 'Request Employee Goal' and da.isByAdmin=false " + 
	        "join VwEmpAssignment vea on da.empRequest = vea.employeeId " + 
	        "join RequestCategoryType rct on da.module=rct.module and da.objectRefName=rct.name  "
	        + "LEFT JOIN VwEmpAssignment rqstr on rqstr.employeeId=da.empRequest "
	        + "LEFT JOIN VwEmpAssignment rqste on rqste.employeeId=da.employeeId "
	        + "where vea.employeeId = :employeeId and :serverPath = :serverPath AND da.id = :dataApprovalId ")
	Optional<EmployeeGoalLibraryRequestDTO> findByEmployeeAndId(@Param("employeeId") long employeeId, @Param("dataApprovalId") long dataApprovalId, @Param("serverPath") String serverPath);

	/**
	 * Reads the approved PAGoalLibrary rather than requests, keeping only active goals in the
	 * groups that VwPicklistGoalLibrary lists for employeeNo. The comma join repeats a goal once
	 * for each view row of that employee that shares its group.
	 */
	@EntityGraph(attributePaths = "eligibleOrganizationGroup")
    @Query("SELECT pgl FROM PAGoalLibrary pgl, VwPicklistGoalLibrary vpgl  WHERE pgl.eligibleOrganizationGroupId=vpgl.eligibleOrganizationGroupId "
    		+ " and vpgl.employeeNo = :employeeNo and pgl.name like :name and pgl.perspective like :perspective AND pgl.isActive=TRUE")
    Page<PARequestGoalLibraryProj> findAllCustomNew(@Param("name") String name, @Param("perspective") String perspective,
                                          @Param("employeeNo") String employeeNo,
                                          Pageable pageable);
	
	/**
	 * Same active-goal search as findAllCustomNew, without the employee's group restriction.
	 */
	@EntityGraph(attributePaths = "eligibleOrganizationGroup")
    @Query("SELECT pgl FROM PAGoalLibrary pgl WHERE pgl.name like :name and pgl.perspective like :perspective AND pgl.isActive=TRUE")
    Page<PARequestGoalLibraryProj> findAllCustomNews(@Param("name") String name, @Param("perspective") String perspective,
                                          Pageable pageable);

}
