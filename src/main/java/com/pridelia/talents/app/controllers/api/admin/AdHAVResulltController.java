/*
 * Admin endpoints for HAV results that add no logic of their own: each one passes its parameters
 * to HAVResultService and returns what it gets back. List and single reads are wrapped in a 200
 * response here. Upsert and delete return the service's own ResponseEntity unchanged.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dto.idp.HAVResultDTO;
import com.pridelia.talents.app.model.HAVResultEntity;
import com.pridelia.talents.app.services.idp.HAVResultService;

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
public class AdHAVResulltController {

	@Autowired
	HAVResultService havResultService;

	/**
	 * Pages default to 50 rows, more than the 15 used by the other admin lists here. filterValue
	 * defaults to an empty string, not null.
	 */
	@RequestMapping(value = "idp/gethavresultlist", method = RequestMethod.GET)
	public ResponseEntity<?> getHavresultList(OAuth2Authentication authentication,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "50") Integer size,
			@RequestParam(value = "filterValue", required = false, defaultValue = "") String filterValue) {

		Page<HAVResultEntity> havResultList = havResultService.getHavResultList(size, page, filterValue);

		return new ResponseEntity<>(havResultList, HttpStatus.OK);
	}

	@RequestMapping(value = "idp/gethavresult/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getHavresultbyId(OAuth2Authentication authentication, @PathVariable("id") Long id) {

		// The Optional is returned as the body with status 200 whether or not a record was found.
		Optional<HAVResultEntity> havResultbyId = havResultService.getHavResultbyId(id);

		return new ResponseEntity<>(havResultbyId, HttpStatus.OK);
	}
	
	@RequestMapping(value = "idp/havresult", method = RequestMethod.POST)
	public ResponseEntity<?> upsertDataHavresult(@RequestBody HAVResultDTO request){
		return havResultService.upsertHavResult(request);
	}
	
	/**
	 * Deletion is a POST with the id in the path, in line with the other admin delete endpoints'
	 * use of POST.
	 */
	@RequestMapping(value = "idp/havresult/delete/{id}", method = RequestMethod.POST)
	public ResponseEntity<?> deleteDataHavresult(@PathVariable("id") Long id){
		return havResultService.deleteHavResult(id);
	}

}
