/*
 * Serves quadrant score records under api/idp/quadrantscore. The GET endpoints list records
 * filtered by lowercased query text or fetch one by id. The POST endpoints map the body into a
 * QuadrantScoreModel through QuadrantScoreService, then insert, update or delete it. Writes take
 * the caller's employee number from the first row of the inherited _user lookup, or leave it empty
 * when the lookup returns nothing. On success they return the model or an mOk200 message; a false
 * service result becomes an mBad400 message.
 */
package com.pridelia.talents.app.controllers.api.idp;

import com.pridelia.talents.app.model.idp.QuadrantScoreModel;
import com.pridelia.talents.app.services.idp.QuadrantScoreService;
import com.pridelia.talents.app.utils.IDPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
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
@RequestMapping("api")
public class QuadrantScoreController extends IDPUtils {	
	
	private final Logger LOG = LoggerFactory.getLogger(QuadrantScoreController.class);
	
	@Autowired
	QuadrantScoreService qsService;
	
	@RequestMapping(value = "/idp/quadrantscore", method = RequestMethod.GET)
	public ResponseEntity<?> listQuadrantScore(OAuth2Authentication authentication, @RequestParam(value = "q", required = false, defaultValue = "") String q) {
		// q defaults to an empty string, so an unfiltered request still passes "" to
		// getQuadrantScore.
		List<HashMap<String, Object>> res = qsService.getQuadrantScore(q.toLowerCase());
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	@RequestMapping(value = "/idp/quadrantscore/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> listQuadrantScoreById(OAuth2Authentication authentication,  @PathVariable("id") Long id) {
		List<HashMap<String, Object>> res = qsService.getQuadrantScoreById(id);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/quadrantscore/create", method = RequestMethod.POST)
	public ResponseEntity<?> createQuadrantScore(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {
		String usr = "";
		QuadrantScoreModel qsModel = null;
		List<HashMap<String, Object>> _u = _user(authentication);
		if( _u.size() > 0 ) {
			usr = _u.get(0).get("employee_no").toString();
		}

		// Create maps with false and always inserts. There is no lookup for an existing record
		// like the one the performance submit endpoint does.
		qsModel = qsService.mapToQuadrantScoreEntity(body, usr,false);
		
		boolean bStatus = qsService.insertQuadrantScore(qsModel);

		return bStatus ? new ResponseEntity<>(qsModel, HttpStatus.OK) : mBad400("Create Quadrant Score Failed");

	}
	@RequestMapping(value = "/idp/quadrantscore/update", method = RequestMethod.POST)
	public ResponseEntity<?> updateQuadrantScore(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {
		String usr = "";
		QuadrantScoreModel qsModel = null;
		List<HashMap<String, Object>> _u = _user(authentication);
		if( _u.size() > 0 ) {
			usr = _u.get(0).get("employee_no").toString();
		}

		// The true flag is the only difference from the create mapping. The result goes directly
		// to updateQuadrantScore.
		qsModel = qsService.mapToQuadrantScoreEntity(body, usr,true);
		
		boolean bStatus = qsService.updateQuadrantScore(qsModel);

		return bStatus ? new ResponseEntity<>(qsModel, HttpStatus.OK) : mBad400("Update Quadrant Score Failed");

	}
	@RequestMapping(value = "/idp/quadrantscore/delete", method = RequestMethod.POST)
	public ResponseEntity<?> deleteQuadrantScore(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {
		String usr = "";
		List<HashMap<String, Object>> _u = _user(authentication);
		if( _u.size() > 0 ) {
			usr = _u.get(0).get("employee_no").toString();
		}
		// The "id" key is required and must hold text that Long.valueOf can parse. Otherwise a
		// NullPointerException or NumberFormatException escapes before any deletion is attempted.
		boolean bStatus = qsService.deleteQuadrantScoreById(Long.valueOf(body.get("id").toString()));

		return bStatus ? mOk200("Delete Quadrant Score Success") : mBad400("Delete Quadrant Score Failed");

	}
	
}
