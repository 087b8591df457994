/*
 * Spring Data repository for employee goals. Some queries read goals through projections, with an
 * entity graph so the plan, employment, employee and position come back in the same query. Others
 * read or delete goals by employee goal plan and goal library. The rest are native SQL sums of
 * goal weights: one totals saved goals, and four total pending change requests by action. A caller
 * can combine the saved total with the pending totals to judge the weight an employee will reach.
 * SQL SUM yields NULL when no row matches, so each sum method can return null rather than zero.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAEmployeeGoal;
import com.pridelia.talents.app.projection.pa.employeegoal.PAEmployeeGoalBaseProj;
import com.pridelia.talents.app.projection.pa.employeegoal.PAEmployeeGoalProj;
import com.pridelia.talents.app.projection.pa.employeegoal.PAEmployeegoalAllProj;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

/**
 * PAEmployeeGoal
 */
public interface PAEmployeeGoalRepository extends PagingAndSortingRepository<PAEmployeeGoal, Long> {

	/**
	 * Lists every goal of one employee goal plan. The entity graph loads the plan, its goal plan,
	 * the library entry and the employment chain down to the active position, so projection
	 * getters do not fire one lazy load per row. Returns an empty list when the plan has no goals.
	 */
	@EntityGraph(attributePaths = { "employeeGoalPlan", "employeeGoalPlan.goalPlan", "goalLibrary", "employeeGoalPlan.employment", "employeeGoalPlan.employment.employee", "employeeGoalPlan.employment.activeAssignment", "employeeGoalPlan.employment.activeAssignment.position" })
	@Query("select peg from PAEmployeeGoal peg where peg.employeeGoalPlanId = :employeeGoalPlanId")
	List<PAEmployeeGoalProj> findAllCustomByGoalPlanId(@Param("employeeGoalPlanId") Long employeeGoalPlanId);
	
	/**
	 * Despite the parameter name, goalPlanId is compared with the goal's own id. The WHERE test on
	 * egp.employmentId drops any goal without a plan, so the left fetch join acts like an inner
	 * join. The result is empty when the goal exists but its plan belongs to another employment.
	 */
	@EntityGraph(attributePaths = { "employeeGoalPlan.goalPlan", "goalLibrary", "employeeGoalPlan.employment", "employeeGoalPlan.employment.employee", "employeeGoalPlan.employment.activeAssignment", "employeeGoalPlan.employment.activeAssignment.position" })
	@Query("select peg from PAEmployeeGoal peg LEFT JOIN FETCH peg.employeeGoalPlan egp WHERE peg.id=:goalPlanId AND egp.employmentId=:employmentId")
	Optional<PAEmployeegoalAllProj> findByEmployeeGoalPlanId(						@Param("goalPlanId") Long goalPlanId, @Param("employmentId") Long employmentId);

	/**
	 * Both ids must match. A goal id that belongs to a different plan gives an empty Optional
	 * rather than that goal.
	 */
	@EntityGraph(attributePaths = { "employeeGoalPlan", "employeeGoalPlan.goalPlan", "goalLibrary", "employeeGoalPlan.employment", "employeeGoalPlan.employment.employee", "employeeGoalPlan.employment.activeAssignment", "employeeGoalPlan.employment.activeAssignment.position" })
	@Query("select peg from PAEmployeeGoal peg where peg.id = :id and peg.employeeGoalPlanId = :employeeGoalPlanId")
	Optional<PAEmployeeGoalProj> findByIdAndGoalPlanCustom(@Param("employeeGoalPlanId") Long employeeGoalPlanId, @Param("id") Long id);

	/**
	 * Returns the full entity rather than a projection, with only the plan and its employment
	 * fetched eagerly.
	 */
	@EntityGraph(attributePaths = { "employeeGoalPlan", "employeeGoalPlan.employment" })
	@Query("SELECT peg from PAEmployeeGoal peg WHERE peg.id=:id")
	Optional<PAEmployeeGoal> findByIdCustom(@Param("id") Long id);

	/**
	 * Here goalPlanId is the goal plan that employee plans are created from, not an employee goal
	 * plan id. The goal must be in the given category, and its plan must belong to the employment
	 * and be marked eligible.
	 */
	@Query("select peg from PAEmployeeGoal peg LEFT JOIN PAEmployeeGoalPlan egp ON egp.id=peg.employeeGoalPlanId where egp.goalPlanId = :goalPlanId AND egp.employmentId=:employmentId AND peg.category=:category AND egp.isEligible=TRUE")
	List<PAEmployeeGoalBaseProj> findAllEmployeeGoalByGoalPlanId(@Param("goalPlanId") Long goalPlanId, @Param("employmentId") Long employmentId, @Param("category") String category);

	/**
	 * Derived query keyed on the employee goal plan id; returns an empty set when the plan has no
	 * goals.
	 */
	Set<PAEmployeeGoalBaseProj> findAllByEmployeeGoalPlanId(Long employeeGoalPlanId);

	/**
	 * Finds the goal created from one library entry in an employee's goal plan. Spring Data throws
	 * if more than one row matches, so each library entry is expected at most once per employment
	 * and goal plan.
	 */
	@Query("SELECT peg FROM PAEmployeeGoal peg LEFT JOIN PAEmployeeGoalPlan egp ON egp.id=peg.employeeGoalPlanId where egp.goalPlanId = :goalPlanId AND egp.employmentId=:employmentId AND peg.goalLibraryId=:goalLibraryId")
	Optional<PAEmployeeGoalBaseProj> findUploadEmployeeGoal(			@Param("employmentId") Long employmentId, @Param("goalPlanId") Long goalPlanId, @Param("goalLibraryId") Long goalLibraryId);

	@Modifying
	@Transactional
	void deleteByEmployeeGoalPlanId(Long employeeGoalPlanId);

	@Query("select peg from PAEmployeeGoal peg WHERE peg.employeeGoalPlanId=:employeeGoalPlanId AND peg.goalLibraryId=:goalLibraryId")
	Optional<PAEmployeeGoal> findByEmployeeGoalPlanIdAndLibraryId(@Param("employeeGoalPlanId") Long goalPlanId, @Param("goalLibraryId") Long goalLibraryId);

	/**
	 * Counts change requests, not saved goals, for one employment, employee plan and library entry
	 * whose approval is still 'In Progress'. COUNT gives 0 rather than null when none match.
	 */
	@Query("SELECT COUNT(peg.employmentId) as count FROM PAEmployeeGoalRequest peg JOIN DataApproval da on peg.id = da.objectRef AND da.module = 'Performance' AND da.objectRefName = 'Employee Goal' WHERE peg.employmentId = :employmentId AND peg.employeeGoalPlanId=:employeeGoalPlanId AND peg.chgGoalLibraryId=:goalLibraryId AND (da.status = 'In Progress')")
	Integer findByEmployeeGoalPlanIdAndLibraryIdRequest(@Param("employeeGoalPlanId") Long goalPlanId, @Param("goalLibraryId") Long goalLibraryId, @Param("employmentId") Long employmentId);

	/**
	 * Adds up the saved weights of one category in one employee plan, and the plan must belong to
	 * the given employment. For example, goals of weight 30 and 20 give 50; a plan with no
	 * matching goals gives null.
	 */
	@Query(nativeQuery = true, value = 
			"SELECT SUM(pa_employee_goal.weight) as total_weight " +
			"FROM pa_employee_goal " +
			"LEFT JOIN pa_employee_goal_plan " +
			"ON pa_employee_goal.employee_goal_plan_id = pa_employee_goal_plan.id " +
			"WHERE pa_employee_goal_plan.employment_id = :employmentId AND pa_employee_goal.employee_goal_plan_id = :employeeGoalPlanId AND pa_employee_goal.category = :categoryEmployeeGoal"
		)
	Integer getTotalWeightSpecificGoalPlanUser(
		@Param("employmentId") Long employeeId, 
		@Param("employeeGoalPlanId") Long employeeGoalPlanId, 
		@Param("categoryEmployeeGoal") String categoryEmployeeGoal);
	
	/**
	 * Sums the proposed weight of pending INSERT requests for new goals, raised by the employee
	 * rather than by an admin, in goal plans whose display name equals periodeGoal. The inner
	 * joins to the assignment view and the request category table drop any request that has no row
	 * there.
	 */
	@Query(nativeQuery = true, value = 
		"SELECT SUM(pr.chg_weight) as inserted " + 
		"from pa_employee_goal_request pr " + 
		"join wf_data_approval da " +
		"on pr.id = da.object_ref_id " + 
		"and da.module = 'Performance' " +
		"and da.object_ref_name = 'Employee Goal' " +
		"and da.is_by_admin = false " + 
		"left join wf_data_approval_attachment ada " + 
		"on ada.data_approval_id = da.id " + 
		"join vw_employee_assignment vea " +
		"on da.emp_request = vea.employee_id " + 
		"join hr_request_category_type rct " + 
		"on da.module = rct.module and da.object_ref_name = rct.name " +
		"LEFT JOIN vw_employee_assignment rqstr on rqstr.employee_id = da.emp_request " + 
		"LEFT JOIN vw_employee_assignment rqste on rqste.employee_id = da.employee_id " +
		"LEFT JOIN pa_employee_goal_plan empGoalPlan on empGoalPlan.id = pr.employee_goal_plan_id " +
		"LEFT JOIN pa_goal_plan gp on gp.id = empGoalPlan.goal_plan_id " +
		"LEFT JOIN pa_goal_library gl on gl.id = pr.chg_goal_library_id " +
		"where vea.employee_id =:employeeId " +
		"AND ( da.status = 'In Progress' )" +  
		"AND ( pr.action = 'INSERT' ) " +  
		"AND ( pr.employee_goal_id is NULL ) " + 
		"AND (gp.display_name = :periodeGoal)"
	)
	Integer 	getTotalWeightInsertProgress(
		@Param("employeeId") Long employeeId, 
		@Param("periodeGoal") String periodeGoal);
	
	// Pending update requests that raise a goal's weight
	@Query(nativeQuery = true, value = 
		"SELECT SUM(pr.chg_weight) as sumdata " + 
		"from pa_employee_goal_request pr " + 
		"join wf_data_approval da " +
		"on pr.id = da.object_ref_id " + 
		"and da.module = 'Performance' " +
		"and da.object_ref_name = 'Employee Goal' " +
		"and da.is_by_admin = false " + 
		"left join wf_data_approval_attachment ada " + 
		"on ada.data_approval_id = da.id " + 
		"join vw_employee_assignment vea " +
		"on da.emp_request = vea.employee_id " + 
		"join hr_request_category_type rct " + 
		"on da.module = rct.module and da.object_ref_name = rct.name " +
		"LEFT JOIN vw_employee_assignment rqstr on rqstr.employee_id = da.emp_request " + 
		"LEFT JOIN vw_employee_assignment rqste on rqste.employee_id = da.employee_id " +
		"LEFT JOIN pa_employee_goal_plan empGoalPlan on empGoalPlan.id = pr.employee_goal_plan_id " +
		"LEFT JOIN pa_goal_plan gp on gp.id = empGoalPlan.goal_plan_id " +
		"LEFT JOIN pa_goal_library gl on gl.id = pr.chg_goal_library_id " +
		"where vea.employee_id =:employeeId " +
		"AND ( da.status = 'In Progress' )" +  
		"AND ( pr.action = 'UPDATE' ) " +  
		"AND ( pr.employee_goal_id is not NULL ) " +  
		"AND ( pr.chg_weight > pr.weight )  " + 
		"AND (gp.display_name = :periodeGoal)"
	)
	Integer getTotalWeightUpdateSumProgress(
		@Param("employeeId") Long employeeId, 
		@Param("periodeGoal") String periodeGoal);
	
	/**
	 * Covers pending updates that lower a weight, and it sums the new weight rather than the drop.
	 * A request from 40 to 25 adds 25. A request whose new weight equals the old one appears in
	 * neither this sum nor the raising one above.
	 */
	@Query(nativeQuery = true, value = 
		"SELECT SUM(pr.chg_weight) as minusdata " + 
		"from pa_employee_goal_request pr " + 
		"join wf_data_approval da " +
		"on pr.id = da.object_ref_id " + 
		"and da.module = 'Performance' " +
		"and da.object_ref_name = 'Employee Goal' " +
		"and da.is_by_admin = false " + 
		"left join wf_data_approval_attachment ada " + 
		"on ada.data_approval_id = da.id " + 
		"join vw_employee_assignment vea " +
		"on da.emp_request = vea.employee_id " + 
		"join hr_request_category_type rct " + 
		"on da.module = rct.module and da.object_ref_name = rct.name " +
		"LEFT JOIN vw_employee_assignment rqstr on rqstr.employee_id = da.emp_request " + 
		"LEFT JOIN vw_employee_assignment rqste on rqste.employee_id = da.employee_id " +
		"LEFT JOIN pa_employee_goal_plan empGoalPlan on empGoalPlan.id = pr.employee_goal_plan_id " +
		"LEFT JOIN pa_goal_plan gp on gp.id = empGoalPlan.goal_plan_id " +
		"LEFT JOIN pa_goal_library gl on gl.id = pr.chg_goal_library_id " +
		"where vea.employee_id =:employeeId " +
		"AND ( da.status = 'In Progress' )" +  
		"AND ( pr.action = 'UPDATE' ) " +  
		"AND ( pr.employee_goal_id is not NULL ) " +  
		"AND ( pr.chg_weight < pr.weight )  " + 
		"AND (gp.display_name = :periodeGoal)"
	)
	Integer getTotalWeightUpdateMinProgress(
		@Param("employeeId") Long employeeId, 
		@Param("periodeGoal") String periodeGoal);


	/**
	 * Sums chg_weight of pending DELETE requests; unlike the other request sums, it does not
	 * filter on employee_goal_id.
	 */
	@Query(nativeQuery = true, value = 
		"SELECT SUM(pr.chg_weight) as deleted " + 
		"from pa_employee_goal_request pr " + 
		"join wf_data_approval da " +
		"on pr.id = da.object_ref_id " + 
		"and da.module = 'Performance' " +
		"and da.object_ref_name = 'Employee Goal' " +
		"and da.is_by_admin = false " + 
		"left join wf_data_approval_attachment ada " + 
		"on ada.data_approval_id = da.id " + 
		"join vw_employee_assignment vea " +
		"on da.emp_request = vea.employee_id " + 
		"join hr_request_category_type rct " + 
		"on da.module = rct.module and da.object_ref_name = rct.name " +
		"LEFT JOIN vw_employee_assignment rqstr on rqstr.employee_id = da.emp_request " + 
		"LEFT JOIN vw_employee_assignment rqste on rqste.employee_id = da.employee_id " +
		"LEFT JOIN pa_employee_goal_plan empGoalPlan on empGoalPlan.id = pr.employee_goal_plan_id " +
		"LEFT JOIN pa_goal_plan gp on gp.id = empGoalPlan.goal_plan_id " +
		"LEFT JOIN pa_goal_library gl on gl.id = pr.chg_goal_library_id " +
		"where vea.employee_id =:employeeId " +
		"AND ( da.status = 'In Progress' ) " +  
		"AND ( pr.action = 'DELETE' )  " + 
		"AND (gp.display_name = :periodeGoal)"
	)
	Integer getTotalWeightDeletedProgress(
		@Param("employeeId") Long employeeId, 
		@Param("periodeGoal") String periodeGoal);

	/**
	 * Reads the stored weight of a single goal, not a total. It returns null if the id is absent
	 * or the weight is NULL.
	 */
	@Query(nativeQuery = true, value = "SELECT weight from pa_employee_goal where id = :employeeGoalId")
	Integer getTotalWeightApprove(@Param("employeeGoalId") Long employeeGoalId);
	

}
