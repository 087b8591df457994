/*
 * Serves the admin position level list, either as the signed-in user's own level or as a search
 * over all levels. The user's level is found through _user, inherited from LearnUtils. If that
 * path yields no level, findAllWCriteria with the optional name filter is used instead.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.controllers.api.training.LearnUtils;
import com.pridelia.talents.app.dao.PositionLevelRepository;
import com.pridelia.talents.app.model.hr.PositionLevel;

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
public class AdPositionLevelController extends LearnUtils {
	@Autowired
	PositionLevelRepository repository;

	@RequestMapping(value = "positionLevel", method = RequestMethod.GET)
    public ResponseEntity<?> getListData(
			OAuth2Authentication authentication,
            @RequestParam(value = "name", required = false) String name,
			@RequestParam(value = "poslevel", required = false, defaultValue = "") String poslvl) {

		List<PositionLevel> lsResult = new ArrayList<>();
		PositionLevel positionLevel = null;
		
		// A given name becomes %name%; a missing one stays null and reaches the criteria search as
		// null.
		if(name!=null) name = "%"+name+"%";
		

		// Only a poslevel equal to true after trimming, in any letter case such as " TRUE ",
		// switches to the user's own level.
		if(poslvl!=null && poslvl.trim().length()>0 && poslvl.trim().equalsIgnoreCase("true")){
			List<HashMap<String, Object>> users = _user(authentication);
			if (users.size()>0){
				String posLevelId = users.get(0).get("position_level_id").toString();

				try {
					// A position_level_id such as 7 becomes the Long 7. A non-numeric value throws
					// NumberFormatException, which the catch swallows, so positionLevel stays
					// null.
					positionLevel =  repository.findOneById(Optional.ofNullable(posLevelId).map(Long::valueOf).get());
					lsResult.add(positionLevel);
				} catch (Exception e) {
					// lookup failed; the criteria search below is used instead
				}
			}

		}

		// Whenever no level was found, the list is replaced by the criteria search. That includes
		// the case where findOneById returned null and that null was already added to the list.
		if(positionLevel==null) lsResult = repository.findAllWCriteria(name);
            return new ResponseEntity(lsResult, HttpStatus.OK);
    }
}
