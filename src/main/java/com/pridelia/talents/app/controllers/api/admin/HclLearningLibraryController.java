/*
 * REST endpoints under api/admin for the learning library: a paged, filterable list, lookup by id,
 * upsert with a unique-name check, and delete. Upsert copies the DTO into a new entity and hands
 * it to the inherited upsertData after setting the inherited objectName. Delete checks that the
 * record exists through the same id lookup the get endpoint uses, then deletes it directly through
 * the repository.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.idp.HclLearningLibraryRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.idp.LearningLibDTO;
import com.pridelia.talents.app.model.HclLibraryEntity;
import com.pridelia.talents.app.services.admin.GeneralSettingService;
import com.pridelia.talents.app.utils.CustomMessage;

import java.util.List;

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
public class HclLearningLibraryController extends GeneralSettingService{

	@Autowired
	HclLearningLibraryRepository hclRepo;
	
	@RequestMapping(value = "/training/getHcLearnLiblist", method = RequestMethod.GET)
	public ResponseEntity<?> getLearnLibList(OAuth2Authentication authentication,
			@RequestParam(value = "page", required = false, defaultValue = "0") final Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "100") final Integer size,
			@RequestParam(value = "filterValue", required = false, defaultValue = "") final String filterValue,
			@RequestParam(value = "status", required = false) final Integer status) {
		// An empty filter becomes null, and any other value is wrapped in % wildcards, e.g. "java"
		// becomes "%java%". Pages start at 0, default to 100 rows and are sorted by name
		// ascending.
		Page<HclLibraryEntity> havResultList = hclRepo.getListData(filterValue.equals("") ? null : "%"+filterValue+"%", status,  PageRequest.of(page, size, Sort.by(Sort.Direction.ASC, "name")));
		return new ResponseEntity<Page<HclLibraryEntity >>(havResultList, HttpStatus.OK);
	}

	@RequestMapping(value = "/training/getHcLearnLib/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getLearnLibbyId(OAuth2Authentication authentication,
			@PathVariable(value = "id") final Long id) {
		// Returns a list rather than a single object, so an unknown id gives an empty list with
		// 200 OK.
		List<HclLibraryEntity> havResultbyId = hclRepo.getDtlData(id);
		return new ResponseEntity<List<HclLibraryEntity >>(havResultbyId, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/training/HcLearnLib", method = RequestMethod.POST)
	public ResponseEntity<?> upsertDataLearnLib(OAuth2Authentication authentication,
			@RequestBody final LearningLibDTO request) {
		// Enforces unique names. On update (id present), the name is allowed only if the first
		// record holding it is the same record, e.g. id 5 taking a name held by id 9 is rejected.
		// On insert, any existing holder of the name is rejected.
		List<HclLibraryEntity > ls = hclRepo.getListByName(request.getName());
		if(request.getId()!=null && !"".equals(request.getId())) {
			if(ls.size()>0 && !request.getId().equals(ls.get(0).getId())) {
				throw new CustomGenericException("Learning library name already exist");
			}
		}else {
			if(ls.size()>0) {
				throw new CustomGenericException("Learning library name already exist");
			}
		}
		
		// Set before upsertData so that the inherited code sees this entity's label.
		objectName = "Learning";
		HclLibraryEntity data = new HclLibraryEntity();
		BeanUtils.copyProperties(request, data);
		return upsertData(data, hclRepo);
		
	}
	
	@RequestMapping(value = "/training/HcLearnLib/delete", method = RequestMethod.POST)
	public ResponseEntity<?> deleteDataLearnLib(@RequestBody final LearningLibDTO request){
		List<HclLibraryEntity > ls = hclRepo.getDtlData(request.getId());
		// A missing record is reported as an error rather than as a no-op.
		if(ls.size()==0) {
			throw new CustomGenericException("Learning library not found!");
		}else {
			// Any failure from the repository delete is printed and replaced by a generic error,
			// so the caller never sees the underlying cause.
			try {
				hclRepo.deleteById(request.getId());
		        return new ResponseEntity<CustomMessage>(new CustomMessage("Delete learning library successfully", false), HttpStatus.OK);
				
			}catch(Exception e) {
				e.printStackTrace();
				throw new CustomGenericException("Delete learning library Failed, Please try again or contact Administrator");
			}
		}
	}
	
}
