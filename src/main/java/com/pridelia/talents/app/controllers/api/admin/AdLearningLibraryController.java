/*
 * Admin REST endpoints for the learning library that hand all work to LearningLibraryService. Two
 * GET endpoints page through entries or fetch one entry, and two POST endpoints create-or-update
 * and delete. The controller keeps no state of its own beyond the injected service. The write
 * endpoints return the service's ResponseEntity unchanged, so the service alone decides their
 * status and body.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dto.idp.LearningLibDTO;
import com.pridelia.talents.app.model.LearningLibraryEntity;
import com.pridelia.talents.app.services.idp.LearningLibraryService;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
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
public class AdLearningLibraryController {

	@Autowired
	LearningLibraryService learningLibraryService;
	
	/**
	 * Page defaults to 0 and size to 100. An absent filterValue becomes the empty string, while an
	 * absent status stays null and is passed on as null.
	 */
	@RequestMapping(value = "/training/getLearnLiblist", method = RequestMethod.GET)
	public ResponseEntity<?> getLearnLibList(OAuth2Authentication authentication,
			@RequestParam(value = "page",required = false, defaultValue = "0")Integer  page,
			@RequestParam(value = "size",required = false, defaultValue = "100")Integer size,
			@RequestParam(value = "filterValue",required = false, defaultValue = "")String filterValue,
			@RequestParam(value = "status",required = false)Integer status){
		// The service takes size before page, the reverse of the request parameter order, so keep
		// this argument order when editing either side.
		Page<LearningLibraryEntity> havResultList = learningLibraryService.getLearnLibList(size, page,filterValue, status);	
		return new ResponseEntity<Page<LearningLibraryEntity>>(havResultList,HttpStatus.OK);
	}
	
	@RequestMapping(value = "/training/getLearnLib/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getLearnLibbyId(OAuth2Authentication authentication,
			@PathVariable("id") Long id
			){
		// The Optional itself is put in the body with status 200 whether or not an entry exists
		// for the id.
		Optional<LearningLibraryEntity> havResultbyId = learningLibraryService.getLearnLibbyId(id);	
		return new ResponseEntity<Optional<LearningLibraryEntity>>(havResultbyId,HttpStatus.OK);
	}
	
	@RequestMapping(value="/training/LearnLib",method = RequestMethod.POST)
	public ResponseEntity<?> upsertDataLearnLib(@RequestBody LearningLibDTO request){
		// No mapping happens here; the DTO reaches the service exactly as Spring bound it from the
		// request body.
		return learningLibraryService.upsertLearnLib(request);
	}
	
	@RequestMapping(value="/training/LearnLib/delete/{id}",method = RequestMethod.POST)
    public ResponseEntity<?> deleteDataLearnLib(@PathVariable("id") Long id) {
		return learningLibraryService.deleteLearnLib(id);
	}
}
