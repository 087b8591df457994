/*
 * Serves admin REST endpoints for quota records under api/admin/quota: a paged, name-sorted
 * search, a single lookup, an insert-or-update and a delete. Reads go straight to
 * PAQuotaRepository projections. Writes set the inherited objectName to the label in quota_str,
 * then pass the repository and either a new PAQuota entity copied from the request DTO or an
 * Optional lookup to the inherited upsertData or deleteData of GeneralSettingService.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.pa.PAQuotaRepository;
import com.pridelia.talents.app.dto.pa.quota.QuotaForUpsertDTO;
import com.pridelia.talents.app.model.pa.PAQuota;
import com.pridelia.talents.app.projection.pa.quota.PAQuotaProj;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

import java.util.Optional;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/admin")
public class AdQuotaController extends GeneralSettingService{

	
	@Autowired
	PAQuotaRepository pAQuotaRepository;

	/**
	 * Label assigned to the inherited objectName before each write call in this controller.
	 */
	public static String quota_str = "Quota";
	
	@RequestMapping(value = "quota", method = RequestMethod.GET)
	public ResponseEntity<?> getListData(
    		@RequestParam(value="page", required=false, defaultValue = "0")Integer page,
    		@RequestParam(value="size", required=false, defaultValue="15")Integer size,
    		@RequestParam(value="name", required=false, defaultValue = "")String name,
    		@RequestParam(value="org", required=false, defaultValue ="")String org1,
    		@RequestParam(value="poslvl", required=false, defaultValue ="")String poslvl,
    		@RequestParam(value="cat", required=false, defaultValue ="")String cat) {
		// name, org and poslvl are each wrapped in % on both sides, so name=dev is sent as %dev%
		// and an omitted filter as %%; cat is passed unchanged, or as null when empty. Pages are
		// zero-based and sorted by name ascending, and a negative page or a size below one makes
		// PageRequest.of throw.
		Page<PAQuotaProj> findAllCustom = pAQuotaRepository.findAllCustom("%"+name+"%", "%"+org1+"%","%"+poslvl+"%",cat.equals("")? null : cat,PageRequest.of(page, size, Sort.by(Sort.Direction.ASC, "name")));		
		return new ResponseEntity<>(findAllCustom,HttpStatus.OK);
	}
	@RequestMapping(value = "quota/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getData(@PathVariable("id") Long id){
		Optional<PAQuotaProj> opt = pAQuotaRepository.findByIdCustom(id);	
		return getDetailData(opt);
	}
    
    @RequestMapping(value = "quota", method = RequestMethod.POST)
    public ResponseEntity<?> upsertData(@RequestBody QuotaForUpsertDTO request) {	    	
    	objectName = quota_str;
    	PAQuota data = new PAQuota();

		// Copies same-named properties from the DTO onto the fresh entity, so any entity field the
		// DTO lacks keeps its default.
		BeanUtils.copyProperties(request, data);
		
		return upsertData(data, pAQuotaRepository);
    	
    }
    @RequestMapping(value = "quota/delete", method = RequestMethod.POST)
	public ResponseEntity<?> deleteData(@RequestBody QuotaForUpsertDTO request) {
    	objectName = quota_str;
    	// Spring Data's findById rejects a null id with an exception, so the delete body must
    	// carry an id.
    	return deleteData(pAQuotaRepository.findById(request.getId()), request.getId(),pAQuotaRepository);
    }
    

}
