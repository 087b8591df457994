/*
 * Serves REST endpoints under /api for unit business records, each holding a name, actual, target
 * and achievement values, and a regional and branch id. Listing checks that the caller maps to a
 * user, then reads through the service. Create and update copy the six request fields onto an
 * entity and save it through the service. Lookup by id, delete and the regional or branch filtered
 * lists go straight to the repository. Update calls the GET handler first, so an unknown id raises
 * the not-found exception before any field is changed.
 */
package com.pridelia.talents.app.controllers.api.report.productivity;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.report.productivity.UnitBusinessRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.report.productivity.UnitBusinessDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.report.productivity.UnitBusiness;
import com.pridelia.talents.app.services.admin.GeneralSettingService;
import com.pridelia.talents.app.services.report.productivity.UnitBusinessService;
import com.pridelia.talents.app.utils.CustomMessage;

import java.util.List;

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
public class UnitBusinessController extends GeneralSettingService {

	// Used only for the unfiltered list and for saves.
	@Autowired
	UnitBusinessService unitBusinessService;
	
	// Backs the id lookup, delete and both filtered list queries.
	@Autowired
	UnitBusinessRepository unitBusinessRepository;
	
	@Autowired
	UserRepository userRepository;
	
	@RequestMapping(
			 value="/unitbusiness",
			 method = RequestMethod.GET)
	public @ResponseBody ResponseEntity<Iterable<UnitBusiness>> listUnitBusiness(OAuth2Authentication authentication) {
		// Only whether a user matches the OAuth2 name case-insensitively is used, to choose
		// between 204 and reading the data.
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

		if (user == null) {
			return new ResponseEntity(HttpStatus.NO_CONTENT);
		}
		Iterable<UnitBusiness> unitbusiness= unitBusinessService.findAllUnitBusiness();
		
		// Only null yields 204; an empty collection returns 200 with an empty body.
		if (unitbusiness == null) {
			return new ResponseEntity(HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity(unitbusiness, HttpStatus.OK);
	}
	
	@RequestMapping(
			 value="/unitbusiness",
			 method = RequestMethod.POST)
	public@ResponseBody ResponseEntity<CustomMessage> submitUnitBusiness(@RequestBody UnitBusinessDTO request) {
		
		// No id is copied from the request, so each POST starts a new entity.
		UnitBusiness unitB = new UnitBusiness();
		unitB.setName(request.getName());;
		// Achievement is taken from the request as sent; it is not derived from actual and target
		// here, so a client must keep the three values consistent itself.
		unitB.setAchievement(request.getAchievement());
		unitB.setActual(request.getActual());
		unitB.setTarget(request.getTarget());
		// The DTO's getIdRegional feeds setRegionalId; the naming differs between DTO and entity,
		// so keep the mapping when adding fields.
		unitB.setRegionalId(request.getIdRegional());
		unitB.setIdBranch(request.getIdBranch());
		unitBusinessService.save(unitB);
		return new ResponseEntity(new CustomMessage("Submit Unit Business Success", false), HttpStatus.OK);

	}
		
	@RequestMapping(
			value="/unitbusiness/{id}",
			method= RequestMethod.GET)
	public UnitBusiness find(@PathVariable Long id) {
		// An absent row becomes null and then a CustomGenericException with "Unit Business not
		// found".
		UnitBusiness detail = unitBusinessRepository.findById(id).orElse(null);
		if(detail == null) {
			throw new CustomGenericException("Unit Business not found");
		}
		return detail;
	}
	
	@RequestMapping(
			value="/unitbusiness/{id}",
            method = RequestMethod.PUT)
	public@ResponseBody ResponseEntity<CustomMessage> updateUnitBusiness(@RequestBody UnitBusinessDTO request, @PathVariable Long id){
		
		// Reusing the GET handler means a missing id stops the update with the same not-found
		// exception before any setter runs.
		UnitBusiness unitB = find(id);
		
		unitB.setName(request.getName());;
		unitB.setActual(request.getActual());
		unitB.setTarget(request.getTarget());
		unitB.setAchievement(request.getAchievement());
		unitB.setRegionalId(request.getIdRegional());
		unitB.setIdBranch(request.getIdBranch());
		// Every field is copied from the request, so a PUT replaces all six values, not just the
		// ones a client meant to change.
		unitBusinessService.save(unitB);
		return new ResponseEntity(new CustomMessage("Update UnitBusiness", false), HttpStatus.OK);
	}
	
	@RequestMapping(
			value="/unitbusiness/delete",
			method= RequestMethod.POST)
	public ResponseEntity<?> deleteData(@RequestBody UnitBusinessDTO request){
		// The delete route uses POST with the id in the body; the lookup, id and repository go to
		// the deleteData overload inherited from GeneralSettingService, which builds the response.
		return deleteData(unitBusinessRepository.findById(request.getId()), request.getId(), unitBusinessRepository);
	}
	
	@RequestMapping(
			value= "/unitbusiness/branch/{regionalId}",
			method= RequestMethod.GET)
	public ResponseEntity<List<UnitBusiness>> getListUnitBusinessbyRegional(@PathVariable(
			"regionalId")Long regionalId){
		
		// Despite the /branch path segment, this filters only by regional id, returning every
		// branch's rows in that regional.
		List<UnitBusiness> findByRegional = unitBusinessRepository.findListUnitBusinessbyRegional(regionalId);
		return new ResponseEntity(findByRegional, HttpStatus.OK);
	}
	
	@RequestMapping(
			value = "/unitbusiness/branch/{regionalId}/{id_branch}",
			method= RequestMethod.GET)
	public ResponseEntity<List<UnitBusiness>> getListUnitBusinessbyBranch(@PathVariable(
			"regionalId")Long regionalId, @PathVariable(
					"id_branch")Long id_branch){
		// Filters by both regional and branch; the repository takes the regional id first,
		// matching the path order.
		List<UnitBusiness> findByBranch = unitBusinessRepository.findListUnitBusinessbyBranch(regionalId, id_branch);
		return new ResponseEntity(findByBranch, HttpStatus.OK);
	}
}
