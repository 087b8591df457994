/*
 * Serves REST endpoints under /api for productivity categories, each holding a name, a start and
 * end range and a description. Listing goes through the service and answers 204 when the caller
 * has no matching user or the service returns null. Create and update copy the same four request
 * fields onto an entity and save it through the service. Lookup by id and delete go straight to
 * the repository, and update reuses the lookup handler, so an unknown id fails before anything is
 * written.
 */
package com.pridelia.talents.app.controllers.api.report.productivity;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.report.productivity.CategoryProductivityRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.report.productivity.CategoryProductivityDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.report.productivity.CategoryProductivity;
import com.pridelia.talents.app.services.admin.GeneralSettingService;
import com.pridelia.talents.app.services.report.productivity.CategoryProductivityService;
import com.pridelia.talents.app.utils.CustomMessage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping ("api")
public class CategoryProductivityController extends GeneralSettingService {

	// Used for listing and saving; reads by id and the delete path use the repository below
	// instead.
	@Autowired
	CategoryProductivityService categoryService;
	
	@Autowired
	CategoryProductivityRepository categoryRepository;
		
	// Read only by the list endpoint, to check that the signed-in caller maps to a user.
	@Autowired
	UserRepository userRepository;
	
	@RequestMapping(
			 value="/categoryProductivity",
			 method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<Iterable<CategoryProductivity>> listCategory(OAuth2Authentication authentication) {
		// The user is matched case-insensitively on the OAuth2 user name; only whether a match
		// exists matters, and none of its fields are read.
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

		if (user == null) {
			return new ResponseEntity(HttpStatus.NO_CONTENT);
		}
		Iterable<CategoryProductivity> categories = categoryService.findAllCategoryProductivity();
		
		// Only null counts as no content; an empty result still answers 200 with an empty list.
		if (categories == null) {
			return new ResponseEntity(HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity(categories, HttpStatus.OK);
	}
	
	@RequestMapping(
			 value="/categoryProductivity",
			 method = RequestMethod.POST)
	public@ResponseBody ResponseEntity<CustomMessage> submitCategoryProductivity(@RequestBody CategoryProductivityDTO request) {
		
		// The request id is not copied, so each POST starts from a fresh entity rather than
		// loading an existing one.
		CategoryProductivity categoryP = new CategoryProductivity();
		categoryP.setName(request.getName());
		categoryP.setStartRange(request.getStartRange());
		categoryP.setEndRange(request.getEndRange());
		categoryP.setDescription(request.getDescription());
		categoryService.save(categoryP);
		return new ResponseEntity(new CustomMessage("Submit Category Productivity Success", false), HttpStatus.OK);

	}
		
	@RequestMapping(
			value="/categoryProductivity/{id}",
			method= RequestMethod.GET)
	public CategoryProductivity find(@PathVariable Long id) {
		// An absent row becomes null here and then a CustomGenericException carrying "Category not
		// found", not an empty 200 response.
		CategoryProductivity detail = categoryRepository.findById(id).orElse(null);
		if(detail == null) {
			throw new CustomGenericException("Category not found");
		}
		return detail;
	}
	
	@RequestMapping(
			value="/categoryProductivity/{id}",
            method = RequestMethod.PUT)
	public@ResponseBody ResponseEntity<CustomMessage> updateCategoryProductivity(@RequestBody CategoryProductivityDTO request, @PathVariable Long id){
		
		// Calling the GET handler directly reuses its not-found exception, so fields are copied
		// only once the row is known to exist.
		CategoryProductivity categoryP = find(id);
		
		categoryP.setName(request.getName());
		categoryP.setStartRange(request.getStartRange());
		categoryP.setEndRange(request.getEndRange());
		categoryP.setDescription(request.getDescription());
		categoryService.save(categoryP);
		return new ResponseEntity(new CustomMessage("Update Category Productivity", false), HttpStatus.OK);
	}
	
	@RequestMapping(
			value="/categoryProductivity/delete",
			method= RequestMethod.POST)
	public ResponseEntity<?> deleteData(@RequestBody CategoryProductivityDTO request){
		// The id comes from the request body, not the path; the Optional lookup, that id and the
		// repository are passed to the three-argument deleteData inherited from
		// GeneralSettingService, which builds the response.
		return deleteData(categoryRepository.findById(request.getId()), request.getId(), categoryRepository);
	}
}
