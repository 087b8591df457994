/*
 * Reads the reasons of benefit plans: all reasons of one plan, or one reason only if it belongs to
 * the given plan, otherwise an empty Optional.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.BenefitPlanReason;

import java.util.List;
import java.util.Optional;

import org.springframework.data.repository.CrudRepository;

public interface BenefitPlanReasonRepository extends CrudRepository<BenefitPlanReason, Long> {

    List<BenefitPlanReason> findByBenefitPlanId(Long benefitPlanId);

    Optional<BenefitPlanReason> findByIdAndBenefitPlanId(Long benefitPlanReasonId, Long benefitPlanId);
}
