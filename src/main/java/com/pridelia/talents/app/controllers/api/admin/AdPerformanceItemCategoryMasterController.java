/*
 * Serves admin REST endpoints for performance item categories under api/admin: a page list
 * filtered and sorted by name, a lookup of one record, an upsert, a delete and a lighter unsorted
 * search. Reads go straight to PAPerformanceItemCategoryMasterRepository. Writes either copy the
 * request DTO into a new entity or look the record up by id. They then pass it, with the
 * repository, to helpers inherited from GeneralSettingService. Each write assigns this
 * controller's label to the inherited objectName field before calling the helper.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.pa.PAPerformanceItemCategoryMasterRepository;
import com.pridelia.talents.app.dto.pa.performanceitemcategorymaster.PerformanceItemCategoryMasterForUpsertDTO;
import com.pridelia.talents.app.model.pa.PAPerformanceItemCategoryMaster;
import com.pridelia.talents.app.projection.pa.performanceitemcategorymaster.PAPerformanceItemCategoryMasterBaseProj;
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
public class AdPerformanceItemCategoryMasterController extends GeneralSettingService {
    /**
     * Label that both write endpoints assign to the inherited objectName field before they
     * delegate.
     */
    public static String performanceItemStr = "Performance Item - Category";

    @Autowired
    PAPerformanceItemCategoryMasterRepository pAPerformanceItemCategoryMasterRepository;

    @RequestMapping(value = "performanceItemCategoryMaster", method = RequestMethod.GET)
    public ResponseEntity<?> getListData(OAuth2Authentication authentication,
                                         @RequestParam(value = "page", defaultValue="0", required = false) Integer page,
                                         @RequestParam(value = "size", defaultValue="15", required = false) Integer size,
                                         @RequestParam(value = "name", defaultValue="", required = false) String name) {

        // The name filter is wrapped in %, the SQL LIKE wildcard, so name=lead reaches the query
        // as %lead% and an omitted name as %%. Pages start at 0, so the defaults page=0 and
        // size=15 ask for the first 15 rows, ordered by name ascending. PageRequest.of throws
        // IllegalArgumentException for a negative page or a size below 1.
        Page<PAPerformanceItemCategoryMasterBaseProj> findAllCustom = pAPerformanceItemCategoryMasterRepository.findAllCustom(
                "%"+name+"%", PageRequest.of(page, size, Sort.by(Sort.Direction.ASC, "name")));
        return new ResponseEntity(findAllCustom, HttpStatus.OK);
    }

    @RequestMapping(value = "performanceItemCategoryMaster/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> getData( @PathVariable("id") Long id) {
        // The repository's custom by-id result goes to the inherited getDetailData, which returns
        // the response.
        return getDetailData(pAPerformanceItemCategoryMasterRepository.findByIdCustom(id));
    }

    @RequestMapping(value = "performanceItemCategoryMaster", method = RequestMethod.POST)
    public ResponseEntity<?> upsertData(@RequestBody PerformanceItemCategoryMasterForUpsertDTO request){
        objectName = performanceItemStr;
        PAPerformanceItemCategoryMaster data = new PAPerformanceItemCategoryMaster();
        // Copies properties with the same name and a compatible type from the DTO onto a new
        // entity. Anything the DTO does not carry keeps the entity's initial value. The
        // two-argument upsertData call below resolves to the inherited helper, not back to this
        // method.
        BeanUtils.copyProperties(request, data);
        return upsertData(data, pAPerformanceItemCategoryMasterRepository);
    }

    @RequestMapping(value = "performanceItemCategoryMaster/delete", method = RequestMethod.POST)
    public ResponseEntity<?> deleteData(@RequestBody PerformanceItemCategoryMasterForUpsertDTO request){
        objectName = performanceItemStr;
        // The Optional from findById, the raw id and the repository all go to the inherited
        // three-argument deleteData. A null id makes Spring Data's findById throw
        // IllegalArgumentException before the helper runs.
        return deleteData(pAPerformanceItemCategoryMasterRepository.findById(request.getId()), request.getId(), pAPerformanceItemCategoryMasterRepository);
    }

    @RequestMapping(value = "/performanceItemCategoryMaster/find", method = RequestMethod.GET)
    public ResponseEntity<?> find(@RequestParam(value = "page", defaultValue = "0", required = false) Integer page,
                                  @RequestParam(value = "name", defaultValue = "", required = false) String name,
                                  @RequestParam(value = "size", defaultValue = "10", required = false) Integer size) {

        // Unlike the list endpoint, this search applies no sort and defaults to 10 rows per page.
        // It uses the same %name% pattern.
        return new ResponseEntity(pAPerformanceItemCategoryMasterRepository.findAllByName("%"+name+"%", PageRequest.of(page, size)), HttpStatus.OK);
    }
}
