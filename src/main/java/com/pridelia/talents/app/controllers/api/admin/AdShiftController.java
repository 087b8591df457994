/*
 * Serves admin REST endpoints for shifts and their detail rows. Shifts are filtered, looked up,
 * validated and saved through TMShiftRepository. Details are listed per shift by start time,
 * fetched only when they belong to the shift in the path, and saved only after the parent shift is
 * confirmed to exist. Each write sets the inherited objectName to the shift or shift-detail label
 * before calling the inherited upsertData or deleteData of GeneralSettingService.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.TMShiftDetailRepository;
import com.pridelia.talents.app.dao.TMShiftRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.admin.ShiftDetailForUpsertDTO;
import com.pridelia.talents.app.dto.admin.ShiftForUpsertDTO;
import com.pridelia.talents.app.model.tm.TMShift;
import com.pridelia.talents.app.model.tm.TMShiftDetail;
import com.pridelia.talents.app.projection.tm.shiftdetail.ShiftDetailAllProj;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/admin")
public class AdShiftController extends GeneralSettingService{

	@Autowired
	TMShiftRepository tmShiftRepository;
	
	@Autowired
	TMShiftDetailRepository tmShiftDetailRepository;
	
	public static String shift_str = "Shift";
	public static String shiftDetail_str = "Shift Detail";
	

	@RequestMapping(value = "shift", method = RequestMethod.GET)
    public ResponseEntity<?> getListData(
    		@RequestParam(value="name", required=false)String name,
    		@RequestParam(value="status", required=false)Boolean status){
		
		// Only a supplied name is wrapped in %; an absent name or status reaches findAllWCriteria
		// as null, unlike the other admin lists that default to an empty pattern.
		if(name != null)
			name="%"+name+"%";
    	
		List<TMShift> findAll = tmShiftRepository.findAllWCriteria(name, status);
    	return new ResponseEntity<>(findAll,HttpStatus.OK);
    }
	
	@RequestMapping(value = "shift/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getData(@PathVariable("id") Long id){
		Optional<TMShift> opt = tmShiftRepository.findById(id);
		return getDetailData(opt);
	}
    
    @RequestMapping(value = "shift/{id}/detail", method = RequestMethod.GET)
   	public ResponseEntity<?> getDataDetailList(@PathVariable("id") Long id){
   		// Details come back sorted by startTime ascending, through the inherited getDataList.
   		return getDataList(tmShiftDetailRepository.findByShiftId(id,Sort.by(Sort.Direction.ASC, "startTime")));
   	}
    
    @RequestMapping(value = "shift/{id}/detail/{idDetail}", method = RequestMethod.GET)
  	public ResponseEntity<?> getDataDetail(@PathVariable("id") Long id,@PathVariable("idDetail") Long idDetail){
  		Optional<ShiftDetailAllProj> optPat = tmShiftDetailRepository.findByIdFetch(idDetail);
  		// Guards against reading a detail through the wrong shift: detail 7 of shift 3 requested
  		// as shift/4/detail/7 falls through to 204 No Content, as does an unknown detail id.
  		if (optPat.isPresent() && optPat.get().getShiftId().equals(id))
  			return getDetailData(optPat);
  		
  		return new  ResponseEntity<>(HttpStatus.NO_CONTENT );
  		
  	}

    @RequestMapping(value = "shift", method = RequestMethod.POST)
    public ResponseEntity<?> upsertData(@RequestBody ShiftForUpsertDTO request) {	    	
    	// Checks run in this order and the first failure throws, so a request missing both name
    	// and start time reports only the name.
    	if(request.getName() == null || request.getName().isEmpty())
    		throw new CustomGenericException("Name is Required!");
    	if(request.getStartTime() == null)
    		throw new CustomGenericException("Start time is Required!");
    	if(request.getEndTime() == null)
    		throw new CustomGenericException("End time is Required!");
    	if(request.getEarlyinTime() == null)
    		throw new CustomGenericException("Early in is Required!"); 
    	// A missing active flag defaults to true before copying, so new shifts are active unless
    	// stated otherwise.
    	if(request.getActiveFlag() == null)
    		request.setActiveFlag(true);
    	
    	objectName = shift_str;
    	TMShift shift = new TMShift();

		BeanUtils.copyProperties(request, shift);
		
		return upsertData(shift, tmShiftRepository);
    	
    }

    @RequestMapping(value = "shiftDetail", method = RequestMethod.POST)
    public ResponseEntity<?> upsertData(@RequestBody ShiftDetailForUpsertDTO request) {	    	
    	// A null shift id and an id with no stored shift both fail with the same message, and both
    	// checks run before any field check.
    	if(request.getShiftId() == null)
    		throw new CustomGenericException("Shift is Required!");
    	
    	Optional<TMShift> optShft = tmShiftRepository.findById(request.getShiftId());
    	
    	if(!optShft.isPresent())
    		throw new CustomGenericException("Shift is Required!");
    	    		
    	if(request.getName() == null || request.getName().isEmpty())
    		throw new CustomGenericException("Name is Required!");
    	if(request.getStartTime() == null)
    		throw new CustomGenericException("Start time is Required!");
    	// Unlike a shift, a detail requires a duration rather than an end time.
    	if(request.getDuration() == null)
    		throw new CustomGenericException("Duration is Required!"); 
    	if(request.getActiveFlag() == null)
    		request.setActiveFlag(true);
    	
    	objectName = shiftDetail_str;
    	TMShiftDetail shiftDtl = new TMShiftDetail();

		BeanUtils.copyProperties(request, shiftDtl);
		
		return upsertData(shiftDtl, tmShiftDetailRepository);
    	
    }
    
    @RequestMapping(value = "shift/delete", method = RequestMethod.POST)
    public ResponseEntity<?> deleteData(@RequestBody ShiftForUpsertDTO request) {
    	objectName = shift_str;
    	// findById rejects a null id with an exception, so the delete body must carry an id.
    	return deleteData(tmShiftRepository.findById(request.getId()), request.getId(),tmShiftRepository);
    }
    
    @RequestMapping(value = "shiftDetail/delete", method = RequestMethod.POST)
    public ResponseEntity<?> deleteDataDetail(@RequestBody ShiftDetailForUpsertDTO request) {
    	objectName = shiftDetail_str;
    	return deleteData(tmShiftDetailRepository.findById(request.getId()), request.getId(),tmShiftDetailRepository);
    }

}
