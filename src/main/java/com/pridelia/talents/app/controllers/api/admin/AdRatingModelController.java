/*
 * Serves admin REST endpoints for rating models and the ratings (details) that belong to each
 * model. Models are listed, looked up, saved and deleted through PARatingModelRepository. Details
 * are listed and looked up under a model id taken from the path, but saved and deleted on separate
 * ratingModelDetail paths that take only the request body. Every write sets the inherited
 * objectName to one of the two labels below, then calls the inherited upsertData or deleteData
 * with a freshly copied entity or an Optional lookup.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.pa.PARatingModelRepository;
import com.pridelia.talents.app.dao.pa.PARatingRepository;
import com.pridelia.talents.app.dto.pa.rating.RatingForUpsertDTO;
import com.pridelia.talents.app.dto.pa.ratingmodel.RatingModelForUpsertDTO;
import com.pridelia.talents.app.model.pa.PARating;
import com.pridelia.talents.app.model.pa.PARatingModel;
import com.pridelia.talents.app.projection.pa.rating.PARatingProj;
import com.pridelia.talents.app.projection.pa.ratingmodel.PARatingModelProj;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

import java.util.Optional;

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
public class AdRatingModelController extends GeneralSettingService{

	/**
	 * Labels for model writes and detail writes; each write assigns the label that matches the
	 * repository it uses in the same call.
	 */
	public static String ratingModelStr = "Rating Model";
	public static String ratingStr = "Rating Model - Detail";

	@Autowired
	PARatingModelRepository pARatingModelRepository;
	
	@Autowired
	PARatingRepository pARatingRepository;

	@RequestMapping(value = "ratingModel", method = RequestMethod.GET)
	public ResponseEntity<?> getListData(
			OAuth2Authentication authentication, 
    		@RequestParam(value="page",required = false, defaultValue = "0")Integer page,
    		@RequestParam(value="size",required = false, defaultValue="15")Integer size,
    		@RequestParam(value="name",required = false, defaultValue = "")String name
			) {

		// Only the name filter applies, wrapped in % so name=gold becomes %gold%; pages are
		// zero-based, 15 rows by default, sorted by name ascending.
		Page<PARatingModelProj> findAllCustom = pARatingModelRepository.findAllCustom("%"+name+"%",PageRequest.of(page, size, Sort.by(Sort.Direction.ASC, "name")));		
		
		return new ResponseEntity<>(findAllCustom,HttpStatus.OK);
	}
	@RequestMapping(value = "ratingModel/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getData(@PathVariable("id") Long id){
		Optional<PARatingModelProj> opt = pARatingModelRepository.findByIdCustom(id);	
		return getDetailData(opt);
	}
    
    @RequestMapping(value = "ratingModel", method = RequestMethod.POST)
    public ResponseEntity<?> upsertData(@RequestBody RatingModelForUpsertDTO request) {	    	
    	objectName = ratingModelStr;
    	PARatingModel data = new PARatingModel();

		// Copies same-named properties from the DTO into a new entity; fields the DTO lacks stay
		// at the entity's defaults.
		BeanUtils.copyProperties(request, data);
		
		return upsertData(data, pARatingModelRepository);
    	
    }

    
    //Rating
    @RequestMapping(value = "ratingModel/{ratingModelId}/detail", method = RequestMethod.GET)
	public ResponseEntity<?> getListDataKeyword(
			OAuth2Authentication authentication, 
    		@RequestParam(value="page",required = false, defaultValue = "0")Integer page,
    		@RequestParam(value="size",required = false, defaultValue="15")Integer size,
    		@RequestParam(value="name",required = false, defaultValue = "")String name,
    		@PathVariable("ratingModelId") Long ratingModelId
			) {

		// Restricts the paged detail search to the model id from the path, with the same %
		// wrapping and name ordering as the model list.
		Page<PARatingProj> findAllCustom = pARatingRepository.findAllCustomByRatingModelId(ratingModelId,"%"+name+"%",PageRequest.of(page, size, Sort.by(Sort.Direction.ASC, "name")));		
		
		
		
		return new ResponseEntity<>(findAllCustom,HttpStatus.OK);
	}

	@RequestMapping(value = "ratingModel/{ratingModelId}/detail/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getdataKeyword(
			@PathVariable("id") Long id,
			@PathVariable("ratingModelId") Long ratingModelId){
		// Both ids go to the repository, so a detail is looked up as a pair with the model id from
		// the path rather than by its own id alone.
		Optional<PARatingProj> opt = pARatingRepository.findByIdCustomByRatingModelId(ratingModelId, id);	
		return getDetailData(opt);
	}
	
	/**
	 * The path carries no model id; any link to a model comes only from properties copied out of
	 * RatingForUpsertDTO.
	 */
	@RequestMapping(value = "ratingModelDetail", method = RequestMethod.POST)
    public ResponseEntity<?> upsertDataKeyword(@RequestBody RatingForUpsertDTO request) {	    	
    	objectName = ratingStr;
    	PARating data = new PARating();

		BeanUtils.copyProperties(request, data);
		
		return upsertData(data, pARatingRepository);
    	
    }
	
	//DELETE

	@RequestMapping(value = "ratingModel/delete", method = RequestMethod.POST)
	public ResponseEntity<?> deleteData(@RequestBody RatingModelForUpsertDTO request) {
    	objectName = ratingModelStr;
    	return deleteData(pARatingModelRepository.findById(request.getId()), request.getId(),pARatingModelRepository);
    }
	
	/**
	 * Overloads deleteData by body type; Spring routes by path, so ratingModel/delete and
	 * ratingModelDetail/delete reach different repositories.
	 */
	@RequestMapping(value = "ratingModelDetail/delete", method = RequestMethod.POST)
	public ResponseEntity<?> deleteData(@RequestBody RatingForUpsertDTO request) {
    	objectName = ratingStr;
    	return deleteData(pARatingRepository.findById(request.getId()), request.getId(),pARatingRepository);
    }
	
	@RequestMapping(value = "/ratingModel/find", method = RequestMethod.GET)
    public ResponseEntity<?> find(
    		@RequestParam(value="page", required=false, defaultValue = "0")Integer page,
    		@RequestParam(value="name", required=false, defaultValue = "")String name,
    		@RequestParam(value="size", required=false, defaultValue="10")Integer size)
    {
		
        // Lookup with a default page size of 10 and no explicit sort, unlike the list endpoint.
        return new ResponseEntity<>(pARatingModelRepository.findAllByName("%"+name+"%",PageRequest.of(page, size)), HttpStatus.OK);

    }

}
