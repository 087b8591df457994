/*
 * Reads assessment detail weight entities through the injected repository, either one by id or a
 * page filtered by assessment id. Both methods pass their arguments straight to the repository.
 * The class extends GeneralSettingService but calls none of its methods.
 */
package com.pridelia.talents.app.services.idp;

import com.pridelia.talents.app.dao.idp.AssessmentDetailWeightRepo;
import com.pridelia.talents.app.model.AssessmentDetailWeightEntity;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class AssessmentDetailWeightService extends GeneralSettingService{

    public static String ADW = "ASSESSMENT DETAIL WEIGHT";

    @Autowired
    AssessmentDetailWeightRepo assessmentDetailWeightRepo;

    
    /**
     * page is zero-based, and size must be at least 1 for PageRequest.of.
     */
    public Page<AssessmentDetailWeightEntity> getADetailWeightbyAssessId(Long assessmentId, Integer size, Integer page) {
        return assessmentDetailWeightRepo.findByAssessId(assessmentId, PageRequest.of(page, size));
    }

    public Optional<AssessmentDetailWeightEntity> getADetailWeightbyId(Long id){
        Optional<AssessmentDetailWeightEntity> findById = assessmentDetailWeightRepo.findById(id);
        return findById;
    }
    
}
