/*
 * Serves admin REST endpoints for performance sections and their detail rows, where each detail
 * row belongs to a parent section. Reads go straight to the two repositories; detail reads are
 * scoped by the section id in the URL path and sorted by sequence number. Section writes copy the
 * DTO into an entity and delegate to helpers inherited from GeneralSettingService. Detail upserts
 * first ask the repository for a weight figure and refuse the save when that figure exceeds 100.
 * Each write assigns its label to the inherited objectName field before delegating.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.pa.PAPerformanceSectionMasterDetailRepository;
import com.pridelia.talents.app.dao.pa.PAPerformanceSectionMasterRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.pa.performancesectionmaster.PerformanceSectionMasterForUpsertDTO;
import com.pridelia.talents.app.dto.pa.performancesectionmasterdetail.PerformanceSectionMasterDetailForUpsertDTO;
import com.pridelia.talents.app.model.pa.PAPerformanceSectionMaster;
import com.pridelia.talents.app.model.pa.PAPerformanceSectionMasterDetail;
import com.pridelia.talents.app.projection.pa.performancesectionmaster.PAPerformanceSectionMasterBaseProj;
import com.pridelia.talents.app.projection.pa.performancesectionmasterdetail.PAPerformanceSectionMasterDetailProj;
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
public class AdPerformanceSectionMasterController extends GeneralSettingService {
    /**
     * Labels for the inherited objectName field: sections use this one, detail rows the next one.
     */
    public static String performanceSectionStr = "Performance Section";
    public static String performanceSectionDetailStr = "Performance Section Detail";

    @Autowired
    PAPerformanceSectionMasterRepository pAPerformanceSectionMasterRepository;
    @Autowired
    PAPerformanceSectionMasterDetailRepository pAPerformanceSectionMasterDetailRepository;

    @RequestMapping(value = "performanceSectionMaster", method = RequestMethod.GET)
    public ResponseEntity<?> getListData(OAuth2Authentication authentication,
                                         @RequestParam(value = "page", defaultValue="0", required = false) Integer page,
                                         @RequestParam(value = "size", defaultValue="15", required = false) Integer size,
                                         @RequestParam(value = "name", defaultValue="", required = false) String name) {

        // Sections are matched by %name% and sorted by name ascending, starting at page 0 with 15
        // per page by default.
        Page<PAPerformanceSectionMasterBaseProj> findAllCustom = pAPerformanceSectionMasterRepository.findAllCustom(  "%"+name+"%",
                PageRequest.of(page, size, Sort.by(Sort.Direction.ASC, "name")));
        return new ResponseEntity(findAllCustom, HttpStatus.OK);
    }

    @RequestMapping(value = "performanceSectionMaster/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> getData(OAuth2Authentication authentication, @PathVariable("id") Long id) {
        return getDetailData(pAPerformanceSectionMasterRepository.findByIdCustom(id));
    }

    @RequestMapping(value = "performanceSectionMaster", method = RequestMethod.POST)
    public ResponseEntity<?> upsertData(OAuth2Authentication authentication,
                                        @RequestBody PerformanceSectionMasterForUpsertDTO request){
        objectName = performanceSectionStr;
        PAPerformanceSectionMaster data = new PAPerformanceSectionMaster();
        BeanUtils.copyProperties(request, data);
        return upsertData(data, pAPerformanceSectionMasterRepository);
    }

    @RequestMapping(value = "performanceSectionMaster/{performanceSectionMasterId}/detail", method = RequestMethod.GET)
    public ResponseEntity<?> getListDataKeyword(OAuth2Authentication authentication,
                                                @RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
                                                @RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
                                                @PathVariable("performanceSectionMasterId") Long performanceSectionMasterId) {

        // Lists one section's detail rows in ascending sequenceNo order, 15 per page by default;
        // there is no text filter here.
        Page<PAPerformanceSectionMasterDetailProj> findAllCustom = pAPerformanceSectionMasterDetailRepository.findAllCustomByPerformanceSectionMasterId(
                performanceSectionMasterId, PageRequest.of(page, size, Sort.by(Sort.Direction.ASC, "sequenceNo")));

        return new ResponseEntity(findAllCustom, HttpStatus.OK);
    }

    @RequestMapping(value = "performanceSectionMaster/{performanceSectionMasterId}/detail/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> getdataKeyword(OAuth2Authentication authentication,
                                            @PathVariable("id") Long id, @PathVariable("performanceSectionMasterId") Long performanceSectionMasterId) {
        // The repository takes the section id first and the detail id second.
        return getDetailData(pAPerformanceSectionMasterDetailRepository.findByIdCustomByPerformanceSectionMasterId(performanceSectionMasterId, id));
    }

    @RequestMapping(value = "performanceSectionMasterDetail", method = RequestMethod.POST)
    public ResponseEntity<?> upsertDataKeyword(OAuth2Authentication authentication, @RequestBody PerformanceSectionMasterDetailForUpsertDTO request){
        objectName = performanceSectionDetailStr;
        // Always replaced by one of the two branches below. A detail without an id is checked as
        // an insert, and one with an id as an update of that row.
        Double checkPerformanceWeight = new Double(0.0);
        if(request.getId() == null){
            // Insert check: the table name, the INSERT operation, no row id, the parent section id
            // and the requested weight go to the repository, which returns the figure compared
            // below. The last argument is always null here.
            checkPerformanceWeight = pAPerformanceSectionMasterDetailRepository.checkPerformanceWeight("PA_PERFORMANCE_SECTION_MASTER",
                    "INSERT", null, request.getPerformanceSectionMasterId(), request.getWeight(), null);
        }else{
            // Update check: the same call, but with UPDATE and the existing row id.
            checkPerformanceWeight = pAPerformanceSectionMasterDetailRepository.checkPerformanceWeight("PA_PERFORMANCE_SECTION_MASTER",
                    "UPDATE", request.getId(), request.getPerformanceSectionMasterId(), request.getWeight(), null);
        }

        // The limit is strict: a result of 100.0 passes and 100.5 is rejected. The exception is
        // thrown before the entity is built, so this method saves nothing for a rejected weight.
        if(checkPerformanceWeight > 100){throw new CustomGenericException("Weight inputed is more than 100%.");}

        PAPerformanceSectionMasterDetail data = new PAPerformanceSectionMasterDetail();
        // Copies properties with matching names onto a new detail entity, which is then saved
        // through the inherited two-argument upsertData.
        BeanUtils.copyProperties(request, data);
        return upsertData(data, pAPerformanceSectionMasterDetailRepository);
    }

    @RequestMapping(value = "performanceSectionMasterDetail/delete", method = RequestMethod.POST)
    public ResponseEntity<?> deleteData(@RequestBody PerformanceSectionMasterDetailForUpsertDTO request){
        objectName = performanceSectionDetailStr;
        // Deletes a detail row by id through the inherited three-argument deleteData. No weight
        // check runs on delete, and a null id makes findById throw IllegalArgumentException.
        return deleteData(pAPerformanceSectionMasterDetailRepository.findById(request.getId()), request.getId(), pAPerformanceSectionMasterDetailRepository);
    }

    @RequestMapping(value = "performanceSectionMaster/delete", method = RequestMethod.POST)
    public ResponseEntity<?> deleteData(@RequestBody PerformanceSectionMasterForUpsertDTO request){
        objectName = performanceSectionStr;
        // Section delete uses the same flow with the section repository and the section label.
        return deleteData(pAPerformanceSectionMasterRepository.findById(request.getId()), request.getId(), pAPerformanceSectionMasterRepository);
    }
}
