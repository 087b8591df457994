/*
 * Exposes the competency and competency-detail REST endpoints under api/idp/competency, and each
 * one hands its work to CompetencyService and wraps the result in a ResponseEntity. The read
 * endpoints return the service's row maps unchanged with status OK. The write endpoints first
 * resolve the caller's employee_no through the inherited _user lookup, then let the service build
 * a model from the JSON body, then insert, update or delete. Detail writes must pass three guards
 * (total weight, position level, sequence) before any data is written. A competency is deleted
 * only when the service counts no details under it.
 */
package com.pridelia.talents.app.controllers.api.idp;

import com.pridelia.talents.app.model.idp.CompetencyDetailModel;
import com.pridelia.talents.app.model.idp.CompetencyModel;
import com.pridelia.talents.app.services.idp.CompetencyService;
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
@RequestMapping(value = { "api" })
public class CompetencyController extends IDPUtils{
	private final Logger LOG = LoggerFactory.getLogger(CompetencyController.class);

	@Autowired
	CompetencyService competencyService;

	@RequestMapping(value = "/idp/competency", method = RequestMethod.GET)
	public ResponseEntity<?> listCompetency(OAuth2Authentication authentication
			, @RequestParam(value = "q", required = false, defaultValue = "") String q
			) {

		// The q filter defaults to an empty string, so toLowerCase never sees null, and a search
		// such as q=Lead reaches the service as "lead".
		List<HashMap<String, Object>> res = competencyService.getCompetency(q.toLowerCase());
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/competency/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> listCompetencyById(OAuth2Authentication authentication
			,  @PathVariable(value = "id") Long id
			) {
		List<HashMap<String, Object>> res = competencyService.getCompetencyById(id);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}

	@RequestMapping(value = "/idp/competency/detailbyid/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> listCompetencyDetailById(OAuth2Authentication authentication
			, @PathVariable(value = "id") Long id
			) {

		// This endpoint keys on the detail's own id, while the /detailbycompetencyid endpoint
		// below keys on the parent competency id.
		List<HashMap<String, Object>> res = competencyService.getCompetencyDetailById(id);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/competency/detailbycompetencyid/{competencyid}", method = RequestMethod.GET)
	public ResponseEntity<?> listCompetencyDetailByCompetencyId(OAuth2Authentication authentication
			, @PathVariable(value = "competencyid") Long competencyId
			) {

		List<HashMap<String, Object>> res = competencyService.getCompetencyDetailByCompetencyId(competencyId);
		return new ResponseEntity<>(res, HttpStatus.OK);
	}

	// This endpoint takes no filter or id and returns whatever getCompetencyDetail yields; the
	// trailing slash is part of the mapped path.
	@RequestMapping(value = "/idp/competency/detail/", method = RequestMethod.GET)
	public ResponseEntity<?> listCompetencyDetail(OAuth2Authentication authentication
			) {

		List<HashMap<String, Object>> res = competencyService.getCompetencyDetail();
		return new ResponseEntity<>(res, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/idp/competency/create", method = RequestMethod.POST)
	public ResponseEntity<?> createCompetency(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {

		String usr = "";
		Double nTW = (double) 0;
		CompetencyModel model = null;	

		// The acting employee number comes from the first row of _user; if that list is empty, usr
		// stays "" and is still passed to the mapper.
		List<HashMap<String, Object>> _u = _user(authentication);
		if(_u.size()>0) usr = _u.get(0).get("employee_no").toString();

		// The false flag marks a create, and the update endpoint passes true to the same mapper.
		model = competencyService.mapToCompetencyEntity(body, usr, false);

		boolean bStatus = competencyService.insertCompetency(model);
									
		// On success the mapped model itself is sent back as the response body.
		return bStatus ? new ResponseEntity(model, HttpStatus.OK) :  mBad400("Create Competency Failed") ;
	}
	
	@RequestMapping(value = "/idp/competency/update", method = RequestMethod.POST)
	public ResponseEntity<?> updateCompetency(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {

		String usr = "";

		CompetencyModel model = null;	

		List<HashMap<String, Object>> _u = _user(authentication);
		if(_u.size()>0) usr = _u.get(0).get("employee_no").toString();

		model = competencyService.mapToCompetencyEntity(body, usr, true);

		boolean bStatus = competencyService.updateCompetency(model);
									
		return bStatus ? new ResponseEntity(model, HttpStatus.OK) :  mBad400("Update Competency Failed") ;
	}

	@RequestMapping(value = "/idp/competency/delete", method = RequestMethod.POST)
	public ResponseEntity<?> deleteCompetency(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {
		String usr = "";
		boolean bStatus = false;

		List<HashMap<String, Object>> _u = _user(authentication);
		if(_u.size()>0) usr = _u.get(0).get("employee_no").toString();	

		// Counts the details still attached to this competency; a missing or non-numeric id in the
		// body throws NullPointerException or NumberFormatException here, before anything is
		// deleted.
		int iTotal = competencyService.checkCompetencyDetailBeforeDelete(Long.valueOf(body.get("id").toString()));		

		// Deletion goes ahead only when the count is zero, so this endpoint never removes a
		// competency while details still belong to it.
		if(iTotal==0){
			bStatus = competencyService.deleteCompetencyById(Long.valueOf(body.get("id").toString()));
			return  bStatus ? mOk200("Delete Competency Success") :  mBad400("Delete Competency Failed") ;
		} else {
			return  mBad400("Warning!!! Please Check And Delete Competency Detail First") ;
		}

	}

	@RequestMapping(value = "/idp/competency/detail/create", method = RequestMethod.POST)
	public ResponseEntity<?> createCompetencyDetail(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {
		String usr = "";
		boolean bStatus = false;
		CompetencyDetailModel model = null;	


		List<HashMap<String, Object>> _u = _user(authentication);
		if(_u.size()>0) usr = _u.get(0).get("employee_no").toString();

		model = competencyService.mapToCompetencyDetailEntity(body, usr, false);

		// Passing 0 as the last argument means there is no existing detail id on create; the
		// update endpoint passes the detail's own id in this slot.
		Double dTotal = competencyService.checkTotalWeightBeforeUpsert(model.getCompetencyId(),(long) 0);
		// The stored total plus the new weight must not exceed 100: with 70 already stored, a
		// weight of 30 gives 100 and passes, while 31 gives 101 and is rejected.
		if((dTotal + model.getWeight()) <=100){
			
			// The checks run in a fixed order (weight, then position level, then sequence), and
			// the first one that fails returns its warning, so nothing is inserted unless all
			// three pass.
			int iPos =  competencyService.checkPositionLevelBeforeUpsert(model.getPositionLevelId(), model.getCompetencyId(),(long) 0);
			if(iPos >0) return mBad400("Warning!!! Position Level Already Exist, Can't Add Same Position Level");
	
			// A count above zero for this sequence number under the same competency blocks the
			// insert, which keeps sequence numbers distinct within one competency.
			int iSeq =  competencyService.checkSequenceBeforeUpsert(model.getSequenceNo(), model.getCompetencyId(),(long) 0);
			if(iSeq >0) return mBad400("Warning!!! Sequence Already Exist, Can't Add Same Sequence No");

			bStatus = competencyService.insertCompetencyDetail(model);
						
			return bStatus ? new ResponseEntity(model, HttpStatus.OK) :  mBad400("Create Competency Detail Failed") ;

		} else {
			return mBad400("Warning!!! Total Weight Maximum 100 %");
		}
								
		
	}

	
	@RequestMapping(value = "/idp/competency/detail/update", method = RequestMethod.POST)
	public ResponseEntity<?> updateCompetencyDetail(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {
		String usr = "";
		CompetencyDetailModel model = null;
		boolean bStatus = false;

		List<HashMap<String, Object>> _u = _user(authentication);
		if(_u.size()>0) usr = _u.get(0).get("employee_no").toString();

		model = competencyService.mapToCompetencyDetailEntity(body, usr, true);
		// Unlike create, the detail's own id is passed to all three checks in place of 0, and the
		// order of the checks is the same.
		Double dTotal = competencyService.checkTotalWeightBeforeUpsert(model.getCompetencyId(),model.getId());
		if((dTotal + model.getWeight()) <=100){
				
			int iPos =  competencyService.checkPositionLevelBeforeUpsert(model.getPositionLevelId(), model.getCompetencyId(),model.getId());
			if(iPos >0) return mBad400("Warning!!! Position Level Already Exist");
	
			int iSeq =  competencyService.checkSequenceBeforeUpsert(model.getSequenceNo(), model.getCompetencyId(),model.getId());
			if(iSeq >0) return mBad400("Warning!!! Sequence Already Exist");

			bStatus = competencyService.updateCompetencyDetail(model);

			return  bStatus ? new ResponseEntity(model, HttpStatus.OK) : mBad400("Update Competency Detail Failed") ;

		} else {
			return mBad400("Warning!!! Total Weight Maximum 100 %");
		}
					
		
	}

	@RequestMapping(value = "/idp/competency/detail/delete", method = RequestMethod.POST)
	public ResponseEntity<?> deleteCompetencyDetail(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) throws Exception {
		String usr = "";
		boolean bStatus = false;

		List<HashMap<String, Object>> _u = _user(authentication);
		if(_u.size()>0) usr = _u.get(0).get("employee_no").toString();	

		// Detail deletion runs no dependency check; the id is parsed from the body the same way as
		// in competency deletion, with the same exceptions for a missing or non-numeric id.
		bStatus = competencyService.deleteCompetencyDetailById(Long.valueOf(body.get("id").toString()));	

		return  bStatus ? mOk200("Delete Competency Detail Success") : mBad400("Delete Competency Detail Failed") ;
		
		

	}
		

	
}
