/*
 * Builds the payload for a benefit plan detail setting form: the full grade list for selection
 * plus, when an id is given, the detail with its grade resolved.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.BenefitPlanDetailRepository;
import com.pridelia.talents.app.dao.GradeRepository;
import com.pridelia.talents.app.dto.BenefitPlanDetailSettingResultDTO;
import com.pridelia.talents.app.dto.IdLabelDTO;
import com.pridelia.talents.app.model.hr.BenefitPlanDetail;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BenefitPlanDetailService {

	@Autowired
	BenefitPlanDetailRepository benefitPlanDetailRepository;
	
	@Autowired
	GradeRepository gradeRepository;
	
	@Transactional
	public BenefitPlanDetailSettingResultDTO createPayload(Long id, Long benefitPlanId) {
		BenefitPlanDetailSettingResultDTO result = new BenefitPlanDetailSettingResultDTO();
		// Loaded once and used both for the selection list and for resolving the detail's grade.
		List<IdLabelDTO> listGrade = gradeRepository.findAllCustom();
		
		if(id != null) {
			// The lookup also requires the detail to belong to benefitPlanId, so an id from
			// another plan leaves the detail unset; a null id means a new entry and only grades
			// are returned.
			Optional<BenefitPlanDetail> findById = benefitPlanDetailRepository.findByIdAndBenefitPlanId(id, benefitPlanId);
			if(findById.isPresent()) {
				BenefitPlanDetail benefitPlanDetail = findById.get();
				// Takes the matching grade from the already-loaded list instead of a further
				// query; a detail with no or unknown grade id gets no grade.
				for(IdLabelDTO x : listGrade) {
					if(benefitPlanDetail.getGradeId() != null && benefitPlanDetail.getGradeId().equals(x.getId())) {
						benefitPlanDetail.setGrade(x);
						break;
					}
				}
				result.setBenefitPlanDetail(benefitPlanDetail);
			}
		}
		
		result.setGrade(listGrade);
		return result;
	}
}
