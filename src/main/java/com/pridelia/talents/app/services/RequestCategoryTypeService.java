/*
 * Builds the request-form payloads for benefit-plan claims and absence types for one employee. For
 * benefit plans, it loads the active plans of a category and adds each plan's reasons, current
 * balance figures and, when the plan allows them, the employee's children and spouse with their
 * own balances. For absence types, it loads the types of a named category and drops each one the
 * user may not request. Entitlement types are dropped when no active balance exists; other types
 * are dropped on gender, marital status, religion, employment status or authority. Both methods
 * change the DTOs returned by the repositories in place before putting them on the result.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.AbsenceBalanceRepository;
import com.pridelia.talents.app.dao.AbsenceTypeRepository;
import com.pridelia.talents.app.dao.BenefitBalanceRepository;
import com.pridelia.talents.app.dao.BenefitPlanReasonRepository;
import com.pridelia.talents.app.dao.BenefitPlanRepository;
import com.pridelia.talents.app.dao.FamilyRepository;
import com.pridelia.talents.app.dao.GroupAuthoritiesRepository;
import com.pridelia.talents.app.dao.VwEmpAssignmentRepository;
import com.pridelia.talents.app.dto.AbsenceTypeDTO;
import com.pridelia.talents.app.dto.AbsenceTypeRequestDTO;
import com.pridelia.talents.app.dto.BenefitPlanDTO;
import com.pridelia.talents.app.dto.FamilyForBenefitPlanDTO;
import com.pridelia.talents.app.dto.RequestCategoryDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hr.AbsenceBalance;
import com.pridelia.talents.app.model.hr.BenefitBalance;
import com.pridelia.talents.app.model.hr.BenefitPlanReason;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

/**
 * Service for request category Service
 *
 */
@Service
public class RequestCategoryTypeService {

	@Autowired
	FamilyRepository familyRepository;

	@Autowired
	BenefitPlanRepository benefitPlanRepository;

	@Autowired
	BenefitPlanReasonRepository benefitPlanReasonRepository;

	@Autowired
	BenefitBalanceRepository benefitBalanceRepository;

	@Autowired
	AbsenceTypeRepository absenceTypeRepository;

	@Autowired
	AbsenceBalanceRepository absenceBalanceRepository;

	@Autowired
	VwEmpAssignmentRepository vwEmpAssignmentRepository;

	@Autowired
	GroupAuthoritiesRepository groupAuthoritiesRepository;

	/**
	 * Returns a payload whose benefit plans all carry balance fields. A plan with no active
	 * balance at transDate gets zeros and a null last-claim date rather than nulls.
	 */
	public RequestCategoryDTO createPayload (Long id, Long employeeId, Date transDate){

		// The same list objects are changed inside the loop and then set on the result as they
		// are.
		List<BenefitPlanDTO> findByCategoryIdAndStatus = benefitPlanRepository.findByCategoryIdAndActiveStatus(id);


		RequestCategoryDTO result = new RequestCategoryDTO();

		for (BenefitPlanDTO x : findByCategoryIdAndStatus) {

			if(x.getAllowChildFlag()) {
				// Children are listed by name in ascending order, while spouses use no sort order.
				Sort sort = new Sort(Sort.Direction.ASC, "name");
				List<FamilyForBenefitPlanDTO> child = familyRepository.findByEmployeeIdAndRelationship(employeeId, "Child", sort);
				
				// Only plans that track dependents separately look up a balance per child, keyed
				// by employee, family member, plan and transDate. Otherwise every child gets
				// zeroed figures.
				if(x.getSeparateDependentFlag()) {
					for(FamilyForBenefitPlanDTO y : child) {
						Optional<BenefitBalance> findActiveBenefitPlan = benefitBalanceRepository.findFamilyActiveBenefitPlan(employeeId, y.getId(), x.getId(), transDate);
						if(findActiveBenefitPlan.isPresent()) {
							BenefitBalance benefitBalance = findActiveBenefitPlan.get();
							y.setLastClaimDate(benefitBalance.getLastClaimDate());
							// Total previous claim counts pending amounts as already used, e.g.
							// used 300 plus pending 200 gives 500.
							y.setTotalPreviousClaim(benefitBalance.getBalanceUsed() + benefitBalance.getBalancePending());
							// Allowed claim is the end balance less pending claims, floored at
							// zero below. For example, end 1000 with pending 1200 gives -200,
							// which becomes 0.
							y.setAllowedClaim(benefitBalance.getBalanceEnd() - benefitBalance.getBalancePending());
							if(y.getAllowedClaim() < 0) {
								y.setAllowedClaim(new Double(0.00));
							}
							y.setBalanceLimit(benefitBalance.getBalanceLimit());
						}else {
							y.setLastClaimDate(null);
							y.setTotalPreviousClaim(new Double(0.00));
							y.setAllowedClaim(new Double(0.00));
							y.setBalanceLimit(new Double(0.00));
						}	
					}	
				}else {
					for(FamilyForBenefitPlanDTO y : child) {
						y.setLastClaimDate(null);
						y.setTotalPreviousClaim(new Double(0.00));
						y.setAllowedClaim(new Double(0.00));
						y.setBalanceLimit(new Double(0.00));
					}	

				}
				
				x.setChild(child);
				
			}
			
			if (x.getAllowSpouseFlag()) {
				List<FamilyForBenefitPlanDTO> spouse = familyRepository.findByEmployeeIdAndRelationship(employeeId, "Spouse", Sort.unsorted());
				
				// Spouse entries get per-dependent balances only when the plan tracks dependents
				// separately.
				if(x.getSeparateDependentFlag()) {
					for(FamilyForBenefitPlanDTO y : spouse) {
						Optional<BenefitBalance> findActiveBenefitPlan = benefitBalanceRepository.findFamilyActiveBenefitPlan(employeeId, y.getId(), x.getId(), transDate);
						if(findActiveBenefitPlan.isPresent()) {
							BenefitBalance benefitBalance = findActiveBenefitPlan.get();
							y.setLastClaimDate(benefitBalance.getLastClaimDate());
							y.setTotalPreviousClaim(benefitBalance.getBalanceUsed() + benefitBalance.getBalancePending());
							y.setAllowedClaim(benefitBalance.getBalanceEnd() - benefitBalance.getBalancePending());
							if(y.getAllowedClaim() < 0) {
								y.setAllowedClaim(new Double(0.00));
							}
							y.setBalanceLimit(benefitBalance.getBalanceLimit());
						}else {
							y.setLastClaimDate(null);
							y.setTotalPreviousClaim(new Double(0.00));
							y.setAllowedClaim(new Double(0.00));
							y.setBalanceLimit(new Double(0.00));
						}	
					}	
				}
			
				x.setSpouse(spouse);
			}

			List<BenefitPlanReason> findByBenefitPlanId = benefitPlanReasonRepository.findByBenefitPlanId(x.getId());
			x.setReason(findByBenefitPlanId);


			// The plan-level balance uses the same formulas as the dependent balances, but it is
			// looked up by employee, plan and transDate only.
			Optional<BenefitBalance> findActiveBenefitPlan = benefitBalanceRepository.findActiveBenefitPlan(employeeId, x.getId(), transDate);
			if(findActiveBenefitPlan.isPresent()) {
				BenefitBalance benefitBalance = findActiveBenefitPlan.get();
				x.setLastClaimDate(benefitBalance.getLastClaimDate());
				x.setTotalPreviousClaim(benefitBalance.getBalanceUsed() + benefitBalance.getBalancePending());
				x.setAllowedClaim(benefitBalance.getBalanceEnd() - benefitBalance.getBalancePending());
				if(x.getAllowedClaim() < 0) {
					x.setAllowedClaim(new Double(0.00));
				}
				
				x.setBalanceLimit(benefitBalance.getBalanceLimit());
			}else {
				x.setLastClaimDate(null);
				x.setTotalPreviousClaim(new Double(0.00));
				x.setAllowedClaim(new Double(0.00));
				x.setBalanceLimit(new Double(0.00));
			}
		}
		result.setBenefitPlan(findByCategoryIdAndStatus);

		return result;
	}


	/**
	 * Filters the absence types of category name down to those the user may request. Removal goes
	 * through the iterator so the list can shrink while being walked.
	 */
	public AbsenceTypeDTO createAbsencePayload (String name, SysUser user, Boolean isAdmin){

		List<AbsenceTypeRequestDTO> findByCategoryIdCustom = absenceTypeRepository.findByCategoryNameCustom(name);


		AbsenceTypeDTO result = new AbsenceTypeDTO();

		Optional<VwEmpAssignment> employeeViewOpt = vwEmpAssignmentRepository.findById(user.getEmployeeId());
		// If no assignment view row exists for the user's employee id, the absence type list is
		// never set on the result.
		if(employeeViewOpt.isPresent()) {
			VwEmpAssignment employeeView = employeeViewOpt.get();
		
		for (Iterator<AbsenceTypeRequestDTO> iterator = findByCategoryIdCustom.iterator(); iterator.hasNext();) {
			AbsenceTypeRequestDTO x = iterator.next();
			// Entitlement types need at least one active balance row; without one the type is
			// removed before any other filter runs.
			if(x.getEntitlementFlag()) {
				Sort sort = Sort.by(Sort.Direction.ASC, "period");
				List<AbsenceBalance> findEmployeeActiveBalance = absenceBalanceRepository.findEmployeeActiveBalance(user.getEmployeeId().longValue(), x.getId(), sort);

				if(findEmployeeActiveBalance.size() == 0) {
					iterator.remove();
					continue;
				}

				for(AbsenceBalance y : findEmployeeActiveBalance) {
					// Adds each period's remaining balance onto whatever eligibleBalance the DTO
					// already holds. From zero, balances left of 5 and 3 give 8.
					x.setEligibleBalance( x.getEligibleBalance() + y.getBalanceLeft());
				}
				x.setAbsenceBalance(findEmployeeActiveBalance);
			}
			
			// Each attribute filter treats null or an empty string as no restriction; any other
			// value must equal the employee's value exactly.
			if (x.getGender() != null && !x.getGender().equals("") && !x.getGender().equals(employeeView.getGender())) {
				iterator.remove();
				continue;
			}
			if (x.getMaritalStatus() != null && !x.getMaritalStatus().equals("") && !x.getMaritalStatus().equals(employeeView.getMaritalStatus())) {
				iterator.remove();
				continue;
			}
			if (x.getReligion() != null && !x.getReligion().equals("") && !x.getReligion().equals(user.getEmployee().getReligion())) {
				iterator.remove();
				continue;
			}
			if (x.getEmploymentStatus() != null && !x.getEmploymentStatus().equals("") && !x.getEmploymentStatus().equals(employeeView.getEmploymentStatus() == null ? null : employeeView.getEmployeeStatus())) {
				iterator.remove();
				continue;
			}
			// A null authority keeps the type. "Employee" always keeps it, and "Absence Admin"
			// keeps it only when isAdmin is true. Any other authority text removes the type.
			if (x.getAuthority() != null) {
				// Authorities are hard coded, based on group authorities
				// Default : "Employee"
				int isEligible = 0;
				if(x.getAuthority().equals("Employee")) {
					isEligible++;
				}
				if(x.getAuthority().equals("Absence Admin") && isAdmin.equals(Boolean.TRUE)) {
					isEligible++;
				}
				if (isEligible == 0) {
					iterator.remove();
				}
			}
		}
		result.setAbsenceType(findByCategoryIdCustom);
		}
		return result;
	}

}
