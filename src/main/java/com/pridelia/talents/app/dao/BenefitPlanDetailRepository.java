/*
 * Reads the details of benefit plans: all details of one plan, or one detail only if it belongs to
 * the given plan, otherwise an empty Optional.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.BenefitPlanDetail;

import java.util.List;
import java.util.Optional;

import org.springframework.data.repository.CrudRepository;

public interface BenefitPlanDetailRepository extends CrudRepository<BenefitPlanDetail, Long> {

    List<BenefitPlanDetail> findByBenefitPlanId(Long benefitPlanId);

    Optional<BenefitPlanDetail> findByIdAndBenefitPlanId(Long benefitPlanDetailId, Long benefitPlanId);
}
