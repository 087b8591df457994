/*
 * Admin REST endpoints for learning rating models and their detail rows, reading straight from two
 * Spring Data repositories and writing through helpers inherited from GeneralSettingService. Reads
 * wrap their results in 200 responses: model lists are paged and optionally filtered by name,
 * detail lists are paged by parent model id, and single lookups return an Optional. Each write
 * endpoint first assigns the inherited objectName a label, then copies the request DTO onto a
 * fresh entity or looks the row up. It then hands the entity or lookup, with its repository, to
 * the inherited upsertData or deleteData. Because objectName is a field of the controller
 * instance, it is assigned immediately before each of those calls.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.idp.LearningRatingModelDetailRepository;
import com.pridelia.talents.app.dao.idp.LearningRatingModelRepository;
import com.pridelia.talents.app.dto.idp.LearningRatingDetailModelDTO;
import com.pridelia.talents.app.dto.idp.LearningRatingModelDTO;
import com.pridelia.talents.app.model.LearningRatingModelDetailEntity;
import com.pridelia.talents.app.model.LearningRatingModelEntity;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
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
public class AdLearningRatingModelController extends GeneralSettingService {

	private final Logger LOG = LoggerFactory.getLogger(AdLearningRatingModelController.class);

	/**
	 * These two labels are public, static and non-final; the write endpoints assign them to the
	 * inherited objectName.
	 */
	public static String learningRatingModel="Learning Rating Model";
	public static String learningRatingModelDetail="Learning Rating Model Detail";

	@Autowired
	LearningRatingModelRepository learningRatingModelRepository;

	@Autowired
	LearningRatingModelDetailRepository learningRatingModelDetailRepository;
	
	/**
	 * Page and size default to 0 and 15. filterName defaults to the empty string, which selects
	 * the unfiltered branch below.
	 */
	@RequestMapping(value = "idp/getlrmlist", method = RequestMethod.GET)
	public ResponseEntity<?> getRatingModelList(OAuth2Authentication authentication,
			@RequestParam(value = "page",required = false, defaultValue = "0")Integer  page,
			@RequestParam(value = "size",required = false, defaultValue = "15")Integer size,
			@RequestParam(value = "filterName",required = false, defaultValue = "")String filterName){
		
		Page<?> findByNameCustom;
		// A filter that is empty or only whitespace lists every model. The check trims, but the
		// pattern built from a non-blank filter does not, so " abc " is sent as "% abc %".
		if( filterName.trim().equalsIgnoreCase("")) {
			findByNameCustom = learningRatingModelRepository.findAll(PageRequest.of(page, size));
		}else {
			// The surrounding % signs turn the filter into a contains-pattern, for example "core"
			// becomes "%core%".
			findByNameCustom = learningRatingModelRepository.findByNameCustom("%"+filterName+"%", PageRequest.of(page, size));
		}

		return new ResponseEntity<>(findByNameCustom,HttpStatus.OK);
	}
	
	@RequestMapping(value = "idp/getlrm/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getRatingModelbyId(OAuth2Authentication authentication,
			@PathVariable("id") Long id
			){
		Optional<LearningRatingModelEntity> findById = learningRatingModelRepository.findById(id);		
		return new ResponseEntity<>(findById,HttpStatus.OK);
	}

	@RequestMapping(value = "idp/getlrm/getlrmdt", method = RequestMethod.GET)
	public ResponseEntity<?> getRatingModelDetailListbyRmId(OAuth2Authentication authentication,
			@RequestParam(value = "ratingModelId",required = false, defaultValue = "0")Long ratingModelId,
			@RequestParam(value = "page",required = false, defaultValue = "0")Integer  page,
			@RequestParam(value = "size",required = false, defaultValue = "15")Integer size){		
		Page<LearningRatingModelDetailEntity> findByLrmId = learningRatingModelDetailRepository.findByLrmId(ratingModelId,PageRequest.of(page, size));
		return new ResponseEntity<>(findByLrmId,HttpStatus.OK);
	}

	@RequestMapping(value = "idp/getlrmdt/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getRatingModelDetailbyId(OAuth2Authentication authentication,
			@PathVariable("id") Long id
			){
		Optional<LearningRatingModelDetailEntity> findById = learningRatingModelDetailRepository.findById(id);		
		return new ResponseEntity<>(findById,HttpStatus.OK);
	}	
	
	@RequestMapping(value="idp/lrm",method = RequestMethod.POST)
	public ResponseEntity<?> upsertDataLrm(@RequestBody LearningRatingModelDTO request){
		super.objectName=learningRatingModel;
		LearningRatingModelEntity data=new LearningRatingModelEntity();
		// BeanUtils.copyProperties copies properties that match by name from the DTO to the
		// entity. Anything the DTO lacks keeps the entity's default, and an id present in the DTO
		// travels with the entity into upsertData.
		BeanUtils.copyProperties(request, data);
		return upsertData(data, learningRatingModelRepository);
	}

	@RequestMapping(value="idp/lrmdt",method = RequestMethod.POST)
	public ResponseEntity<?> upsertDataLrmDetail(@RequestBody LearningRatingDetailModelDTO request){
		super.objectName=learningRatingModel;
		LearningRatingModelDetailEntity data=new LearningRatingModelDetailEntity();
		BeanUtils.copyProperties(request, data);

		return upsertData(data, learningRatingModelDetailRepository);
	}

    /**
     * The model is looked up first, and the resulting Optional is passed together with the raw id,
     * so the inherited deleteData receives both the lookup result and the requested id.
     */
    @RequestMapping(value="idp/lrm/delete/{id}",method = RequestMethod.POST)
    public ResponseEntity<?> deleteDataLRM(@PathVariable("id") Long id) {
        super.objectName=learningRatingModel;
        return deleteData(learningRatingModelRepository.findById(id), id, learningRatingModelRepository);
    }

    /**
     * Same lookup-then-delete pattern as for models, but against the detail repository and with
     * the detail label set first.
     */
    @RequestMapping(value="idp/lrmdt/delete/{id}",method = RequestMethod.POST)
    public ResponseEntity<?> deleteDataLRMDetail(@PathVariable("id") Long id) {
        super.objectName= learningRatingModelDetail;
        return deleteData(learningRatingModelDetailRepository.findById(id), id, learningRatingModelDetailRepository);
    }
}
