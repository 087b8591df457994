/*
 * Admin lookup of programme records. When the poslevel flag is "true", the handler reads the
 * current user's position_level_id through the inherited _user helper and returns only the record
 * with that id. If the flag is off, the user row is missing, or that lookup fails, it returns the
 * list filtered by an optional name pattern instead.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.controllers.api.training.LearnUtils;
import com.pridelia.talents.app.dao.EmpProgrammeRepository;
import com.pridelia.talents.app.model.hr.EmpProgramme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/admin")
public class AdEmpProgrammeController extends LearnUtils {
	
	@Autowired
	EmpProgrammeRepository repository;
	
	@RequestMapping(value = "empProgramme", method = RequestMethod.GET)
	public ResponseEntity<?> getListData(
			OAuth2Authentication authentication,
			@RequestParam(value = "name", required = false) String name,
			@RequestParam(value = "poslevel", required = false, defaultValue = "") String poslvl
	) {
		List<EmpProgramme> lsResult = new ArrayList<EmpProgramme>();
		
		EmpProgramme pl = null;
		
		if (name!=null) {
			// Wraps the name for a substring LIKE match; when no name is sent it stays null and is
			// passed to the repository as null.
			name = "%" + name + "%";
		}
		
		// Leading and trailing spaces and letter case are ignored, so " TRUE " also turns the
		// single-record path on.
		if (poslvl!=null && poslvl.trim().length()>0 && poslvl.trim().equalsIgnoreCase("true")) {
			List<HashMap<String, Object>> _u = _user(authentication);
			if (_u.size() > 0) {
				String posLevelId = _u.get(0).get("position_level_id").toString();
				try {
					// A non-numeric id throws NumberFormatException; the empty catch below
					// swallows it and leaves pl null, which sends control to the fallback search.
					pl = repository.findOneById(Optional.ofNullable(posLevelId).map(Long::valueOf).get());
					lsResult.add(pl);
				} catch (Exception e) {
				}
			}
		}
		
		// This runs whenever pl is still null. That also covers the case where findOneById
		// returned null and a null entry was added: the whole list is replaced.
		if (pl == null) {
			lsResult = repository.findAllWCriteria(name);
		}
		
		return new ResponseEntity<>(lsResult, HttpStatus.OK);
	}
}
