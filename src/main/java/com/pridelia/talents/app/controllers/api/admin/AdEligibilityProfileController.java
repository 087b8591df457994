/*
 * Admin endpoints for eligibility profiles: a filtered, name-sorted list, a search by name, a
 * detail read, and upsert and delete. Writes copy the DTO into a PAEligibilityProfile entity and
 * set the shared objectName to the profile label. They then pass the entity and repository to the
 * helpers inherited from GeneralSettingService.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.pa.PAEligibilityProfileRepository;
import com.pridelia.talents.app.dto.pa.eligibilityprofile.EligibilityProfileForUpsertDTO;
import com.pridelia.talents.app.model.pa.PAEligibilityProfile;
import com.pridelia.talents.app.projection.pa.eligibilityprofile.PAEligibilityProfileProj;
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
public class AdEligibilityProfileController extends GeneralSettingService {

    @Autowired
    PAEligibilityProfileRepository pAEligibilityProfileRepository;

    /**
     * Label assigned to the inherited objectName before each upsert and delete.
     */
    public static String eligibilityProfile_str = "Eligibility Profile";

    @RequestMapping(value = "eligibilityProfile", method = RequestMethod.GET)
    public ResponseEntity<?> getListData(OAuth2Authentication authentication,
                                         @RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
                                         @RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
                                         @RequestParam(value = "name", required = false, defaultValue = "") String name,
                                         @RequestParam(value = "status", required = false, defaultValue = "true") Boolean status
                                         ) {

        // The name is wrapped in % wildcards, so an empty name becomes "%%" and leaves the filter
        // open. Status is passed as true unless the caller sends false. Pages start at 0 with 15
        // rows, sorted by name ascending.
        Page<PAEligibilityProfileProj> findAllCustom = pAEligibilityProfileRepository.
                findAllCustom("%" + name + "%",status,PageRequest.of(page, size, Sort.by(Sort.Direction.ASC, "name")));
        return new ResponseEntity<Object>(findAllCustom, HttpStatus.OK);
    }

    @RequestMapping(value = "eligibilityProfile/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> getData(@PathVariable("id") final Long id) {
        // Detail read through the inherited getDetailData, which receives the result of the custom
        // lookup by id.
        return getDetailData(pAEligibilityProfileRepository.findByIdCustom(id));
    }

    @RequestMapping(value = "eligibilityProfile", method = RequestMethod.POST)
    public ResponseEntity<?> upsertData(@RequestBody EligibilityProfileForUpsertDTO request) {
        // objectName is a field of this controller read by the inherited helpers, so it is
        // assigned on each call before the write.
        this.objectName = eligibilityProfile_str;
        PAEligibilityProfile data = new PAEligibilityProfile();
        // Copies same-named properties, so whatever id the DTO carries, or none, is what the
        // inherited upsertData receives.
        BeanUtils.copyProperties(request, data);
        return upsertData(data, pAEligibilityProfileRepository);
    }

    @RequestMapping(value = "eligibilityProfile/delete", method = RequestMethod.POST)
    public ResponseEntity<?> deleteData(@RequestBody EligibilityProfileForUpsertDTO request) {
        this.objectName = eligibilityProfile_str;
        // Resolves to the inherited three-argument deleteData, not to this method; the Optional
        // lookup lets it deal with an unknown id.
        return deleteData(pAEligibilityProfileRepository.findById(request.getId()), request.getId(), pAEligibilityProfileRepository);
    }
    /**
     * Lighter than the list endpoint: a name filter only, with no status filter, 10 rows per page
     * by default and no sort, so the order comes from findAllByName.
     */
    @RequestMapping(value = "/eligibilityProfile/find", method = RequestMethod.GET)
    public ResponseEntity<?> find(
            @RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
            @RequestParam(value = "name", required = false, defaultValue = "") String name,
            @RequestParam(value = "size", required = false, defaultValue = "10") Integer size) {

        return new ResponseEntity<>(
                pAEligibilityProfileRepository.findAllByName("%" + name + "%", PageRequest.of(page, size)), HttpStatus.OK);
    }
}
