/*
 * Admin endpoints for the criteria that belong to an eligibility profile. A paged list and a
 * detail read are scoped by profile id. Upsert and delete copy the DTO into a
 * PAEligibilityCriteria entity, set the shared objectName to the criteria label, and pass the
 * entity and repository to the helpers inherited from GeneralSettingService.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.pa.PAEligibilityCriteriaRepository;
import com.pridelia.talents.app.dto.pa.eligibilitycriteria.EligibilityCriteriaForUpsertDTO;
import com.pridelia.talents.app.model.pa.PAEligibilityCriteria;
import com.pridelia.talents.app.projection.pa.eligibilitycriteria.PAEligibilityCriteriaProj;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/admin")
public class AdEligibilityCriteriaController extends GeneralSettingService {

    @Autowired
    PAEligibilityCriteriaRepository pAEligibilityCriteriaRepository;

    /**
     * Label assigned to the inherited objectName before each upsert and delete.
     */
    public static String eligibilityCriteriaStr = "Eligibility Criteria";

    @RequestMapping(value = "eligibilityprofile/{id}/eligibilityCriteria", method = RequestMethod.GET)
    public ResponseEntity<?> getListDataByEligibilityProfile(@PathVariable("id") final Long eligibilityProfileId, OAuth2Authentication authentication,
                                                             @RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
                                                             @RequestParam(value = "size", required = false, defaultValue = "15") Integer size) {

        // Page is zero-based with 15 rows by default; the sort key is the profile id, which every
        // row of one profile shares.
        Page<PAEligibilityCriteriaProj> findAllCustom = pAEligibilityCriteriaRepository.
                findAllCustomByEligibilityProfile(eligibilityProfileId, PageRequest.of(page, size, Sort.by(Sort.Direction.ASC, "eligibilityProfileId")));
        return new ResponseEntity<Object>(findAllCustom, HttpStatus.OK);
    }

    /**
     * Shares its name with the inherited getDetailData but takes different parameters, so the call
     * inside binds to the inherited one-argument version rather than back to this method.
     */
    @RequestMapping(value = "eligibilityprofile/{eligibilityProfileId}/eligibilityCriteria/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> getDetailData(@PathVariable("eligibilityProfileId") final Long eligibilityProfileId, @PathVariable("id") final Long id, OAuth2Authentication authentication) {
        // The repository takes the profile id first, then the criteria id.
        return getDetailData(pAEligibilityCriteriaRepository.findByIdAndEligibilityProfileCustom(eligibilityProfileId, id));
    }

    @RequestMapping(value = "eligibilityCriteria", method = RequestMethod.POST)
    public ResponseEntity<?> upsertData(@RequestBody EligibilityCriteriaForUpsertDTO request) {
        // objectName is a field of this controller read by the inherited helpers, so it is
        // assigned on each call before upsertData runs.
        this.objectName = eligibilityCriteriaStr;
        PAEligibilityCriteria data = new PAEligibilityCriteria();
        BeanUtils.copyProperties(request, data);
        // Resolves to the inherited two-argument upsertData, not to this method; the same holds
        // for deleteData below.
        return upsertData(data, pAEligibilityCriteriaRepository);
    }

    @RequestMapping(value = "eligibilityCriteria/delete", method = RequestMethod.POST)
    public ResponseEntity<?> deleteData(@RequestBody EligibilityCriteriaForUpsertDTO request) {
        this.objectName = eligibilityCriteriaStr;
        // The inherited deleteData receives the Optional lookup with the id, so an unknown id is
        // handled there.
        return deleteData(pAEligibilityCriteriaRepository.findById(request.getId()), request.getId(), pAEligibilityCriteriaRepository);
    }
}
