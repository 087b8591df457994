/*
 * Serves admin REST endpoints for performance items and for the keywords attached to each item.
 * Item and keyword lists go straight to their repositories, and keyword reads are scoped by the
 * parent item id in the URL path. Keyword writes use their own top-level paths, with no item id in
 * the URL. Each write copies the DTO into a new entity or fetches the record by id. It then
 * assigns the matching label to the inherited objectName field and delegates to the upsert or
 * delete helper inherited from GeneralSettingService.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.pa.PAPerformanceItemKeywordMasterRepository;
import com.pridelia.talents.app.dao.pa.PAPerformanceItemMasterRepository;
import com.pridelia.talents.app.dto.pa.performanceitemkeywordmaster.PerformanceItemKeywordMasterForUpsertDTO;
import com.pridelia.talents.app.dto.pa.performanceitemmaster.PerformanceItemMasterForUpsertDTO;
import com.pridelia.talents.app.model.pa.PAPerformanceItemKeywordMaster;
import com.pridelia.talents.app.model.pa.PAPerformanceItemMaster;
import com.pridelia.talents.app.projection.pa.performanceitemkeywordmaster.PAPerformanceItemKeywordMasterProj;
import com.pridelia.talents.app.projection.pa.performanceitemmaster.PAPerformanceItemMasterProj;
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
public class AdPerformanceItemMasterController extends GeneralSettingService {
    /**
     * Labels assigned to the inherited objectName field: this one by the item writes, the next one
     * by the keyword writes.
     */
    public static String performanceItemStr = "Performance Item";
    public static String performanceItemKeywordStr = "Performance Item - Keyword";

    @Autowired
    PAPerformanceItemMasterRepository pAPerformanceItemMasterRepository;
    @Autowired
    PAPerformanceItemKeywordMasterRepository pAPerformanceItemKeywordMasterRepository;

    @RequestMapping(value = "performanceItemMaster", method = RequestMethod.GET)
    public ResponseEntity<?> getListData(OAuth2Authentication authentication,
                                         @RequestParam(value = "page", defaultValue="0", required = false) Integer page,
                                         @RequestParam(value = "size", defaultValue="15", required = false) Integer size,
                                         @RequestParam(value = "name", defaultValue="", required = false) String name) {

        // The name filter reaches the query as %name%. With the defaults page=0 and size=15, the
        // first 15 items come back sorted by name ascending.
        Page<PAPerformanceItemMasterProj> findAllCustom = pAPerformanceItemMasterRepository.findAllCustom(
                "%"+name+"%", PageRequest.of(page, size, Sort.by(Sort.Direction.ASC, "name")));
        return new ResponseEntity(findAllCustom, HttpStatus.OK);
    }

    @RequestMapping(value = "performanceItemMaster/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> getData( @PathVariable("id") Long id) {
        // The custom by-id lookup is handed to the inherited getDetailData, which forms the
        // response.
        return getDetailData(pAPerformanceItemMasterRepository.findByIdCustom(id));
    }

    @RequestMapping(value = "performanceItemMaster", method = RequestMethod.POST)
    public ResponseEntity<?> upsertData(@RequestBody PerformanceItemMasterForUpsertDTO request){
        objectName = performanceItemStr;
        PAPerformanceItemMaster data = new PAPerformanceItemMaster();
        // Copies properties with the same name and a compatible type from the DTO onto a new
        // entity. The call below picks the inherited two-argument upsertData overload, not this
        // method.
        BeanUtils.copyProperties(request, data);
        return upsertData(data, pAPerformanceItemMasterRepository);
    }

    @RequestMapping(value = "performanceItemMaster/{performanceItemMasterId}/keyword", method = RequestMethod.GET)
    public ResponseEntity<?> getListDataKeyword(OAuth2Authentication authentication,
                                          @RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
                                          @RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
                                          @RequestParam(value = "keyword", required = false, defaultValue = "") String keyword,
                                          @PathVariable("performanceItemMasterId") Long performanceItemMasterId) {

        // Lists one item's keywords. The item id from the path limits the rows, and the keyword
        // text is matched as %keyword%. Results are sorted by keyword ascending, 15 per page by
        // default.
        Page<PAPerformanceItemKeywordMasterProj> findAllCustom = pAPerformanceItemKeywordMasterRepository.findAllCustomByPerformanceItemMasterId(
                performanceItemMasterId,"%"+keyword+"%", PageRequest.of(page, size, Sort.by(Sort.Direction.ASC, "keyword")));

        return new ResponseEntity(findAllCustom, HttpStatus.OK);
    }

    @RequestMapping(value = "performanceItemMaster/{performanceItemMasterId}/keyword/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> getdataKeyword( @PathVariable("id") Long id,
                                             @PathVariable("performanceItemMasterId") Long performanceItemMasterId) {

        // The repository takes the parent item id first and the keyword id second; swapping the
        // two arguments would look up the wrong ids.
        return getDetailData(pAPerformanceItemKeywordMasterRepository.findByIdCustomByPerformanceItemMasterId(performanceItemMasterId, id));
    }

    @RequestMapping(value = "performanceItemKeywordMaster", method = RequestMethod.POST)
    public ResponseEntity<?> upsertDataKeyword(@RequestBody PerformanceItemKeywordMasterForUpsertDTO request){
        // Switches the inherited objectName field to the keyword label before delegating to the
        // shared upsert.
        objectName = performanceItemKeywordStr;
        PAPerformanceItemKeywordMaster data = new PAPerformanceItemKeywordMaster();
        BeanUtils.copyProperties(request, data);
        return upsertData(data, pAPerformanceItemKeywordMasterRepository);
    }

    @RequestMapping(value = "performanceItemKeywordMaster/delete", method = RequestMethod.POST)
    public ResponseEntity<?> deleteDataKeyword(@RequestBody PerformanceItemKeywordMasterForUpsertDTO request){
        objectName = performanceItemKeywordStr;
        // Deletes a keyword by its id alone: the Optional from findById, the id and the keyword
        // repository go to the inherited three-argument deleteData. A null id makes findById throw
        // IllegalArgumentException before that.
        return deleteData(pAPerformanceItemKeywordMasterRepository.findById(request.getId()), request.getId(), pAPerformanceItemKeywordMasterRepository);
    }

    @RequestMapping(value = "performanceItemMaster/delete", method = RequestMethod.POST)
    public ResponseEntity<?> deleteData(@RequestBody PerformanceItemMasterForUpsertDTO request){
        objectName = performanceItemStr;
        // Same delete flow as for keywords, but with the item label and the item repository.
        return deleteData(pAPerformanceItemMasterRepository.findById(request.getId()), request.getId(), pAPerformanceItemMasterRepository);
    }
}
