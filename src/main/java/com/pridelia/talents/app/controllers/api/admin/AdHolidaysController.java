/*
 * Admin endpoints for holiday groups and the dated holidays inside them, with list, read,
 * create/update and delete at each level. Writes validate required fields, fill default flags, and
 * copy the DTO onto a new entity for the inherited GeneralSettingService upsert. Before that call,
 * each write sets the inherited objectName to the group or holiday label. Saving a holiday also
 * ensures an absence balance process row exists for that group and the holiday's year, creating a
 * pending one when none is found.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.AbsenceBalanceProcessRepository;
import com.pridelia.talents.app.dao.HolidayGroupRepository;
import com.pridelia.talents.app.dao.HolidayRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.admin.HolidayForUpsertDTO;
import com.pridelia.talents.app.dto.admin.HolidayGroupForUpserDTO;
import com.pridelia.talents.app.model.hr.AbsenceBalanceProcess;
import com.pridelia.talents.app.model.hr.Holiday;
import com.pridelia.talents.app.model.hr.HolidayGroup;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

import java.util.Calendar;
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
public class AdHolidaysController extends GeneralSettingService{

	@Autowired
	HolidayRepository holidayRepository;
	
	@Autowired
	HolidayGroupRepository holidayGroupRepository;
	
	@Autowired
	AbsenceBalanceProcessRepository absenceBalanceProcessRepository;
	
	/**
	 * Labels assigned to the inherited objectName: one for group operations and one for holiday
	 * operations.
	 */
	public static String holiday_str = "Holiday Group";
	public static String holidayDetail_str = "Holiday";
	
	@RequestMapping(value = "holiday", method = RequestMethod.GET)
	public ResponseEntity<?> getListData(@RequestParam(value = "name", required = false) String name,
			@RequestParam(value = "status", required = false) Boolean status) {
		
		// A given name becomes a LIKE pattern such as "%new%". An absent name or status stays null
		// and is handed to the query as is.
		if (name != null) {
			name = "%" + name + "%";
		}
		
		List<HolidayGroup> findAll = holidayGroupRepository.findAllWCriteria(name, status);
		return new ResponseEntity<>(findAll, HttpStatus.OK);
	}
	
	@RequestMapping(value = "holiday/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getData(@PathVariable("id") Long id) {
		return getDetailData(holidayGroupRepository.findById(id));
	}
	
	@RequestMapping(value = "holiday/{id}/detail", method = RequestMethod.GET)
	public ResponseEntity<?> getDataDetailList(@PathVariable("id") Long id, 
			@RequestParam(value = "year", required = false, defaultValue = "0") Integer year) {
		return getDetailData(holidayRepository.findbyHolidayGroupIdCustom(id, year, Sort.by(Sort.Direction.ASC, "date")));
	}
	
	@RequestMapping(value = "holiday/{id}/detail/{idDetail}", method = RequestMethod.GET)
    public ResponseEntity<?> getDataDetail(@PathVariable("id") Long id, @PathVariable("idDetail") Long idDetail) {
        Optional<Holiday> optPat = holidayRepository.findByIdFetch(idDetail);

        // A holiday is returned only when it belongs to the group in the path. A missing id, or
        // one from another group, yields 204 with no body.
        if (optPat.isPresent() && optPat.get().getHolidayGroupId().equals(id)) {
            return getDetailData(optPat);
        }

        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }
	
	@RequestMapping(value = "holiday", method = RequestMethod.POST)
    public ResponseEntity<?> upsertData(@RequestBody HolidayGroupForUpserDTO request){
		// An empty or missing name is rejected, and activeFlag defaults to true when omitted.
		if(request.getName() == null || request.getName().isEmpty()) {
			throw new CustomGenericException("Name is Required!");
		}
		
		if(request.getActiveFlag() == null){
			request.setActiveFlag(true);
		}
		
		objectName = holiday_str;
		HolidayGroup holGrp = new HolidayGroup();
		BeanUtils.copyProperties(request, holGrp);
		return upsertData(holGrp, holidayGroupRepository);
	}
	
	@RequestMapping(value = "holidayDetail", method = RequestMethod.POST)
    public ResponseEntity<?> upsertData(@RequestBody HolidayForUpsertDTO request){
		// The group id must be present and must refer to an existing group. Both failures give the
		// same message.
		if(request.getHolidayGroupId() == null) {
			throw new CustomGenericException("Holiday Group is Required!");
		}
		
		Optional<HolidayGroup> optHol = holidayGroupRepository.findById(request.getHolidayGroupId());
		
		if(!optHol.isPresent()) {
			throw new CustomGenericException("Holiday Group is Required!");
		}
		
		if(request.getName() == null || request.getName().isEmpty()) {
			throw new CustomGenericException("Name is Required!");
		}
		
		if(request.getDate() == null) {
			throw new CustomGenericException("Date is Required!");
		}
		
		// When omitted, the mass leave flag defaults to off and the active flag to on, before the
		// copy.
		if(request.getMassLeaveFlag() == null){
			request.setMassLeaveFlag(false);
		}
		
		if(request.getActiveFlag() == null){
			request.setActiveFlag(true);
		}
		
		// The period is the holiday's calendar year as a string, read in the JVM default time
		// zone; for example, a date in year N gives "N".
		Calendar calendar = Calendar.getInstance();
        calendar.setTime(request.getDate());
		String period = String.valueOf(calendar.get(Calendar.YEAR));
		
		Optional<?> isExists = absenceBalanceProcessRepository.findByHolidayGroupIdAndPeriod(period, request.getHolidayGroupId());
		
		// The process row is created with allFlag true and processFlag false. It is saved before
		// the holiday itself, so it remains even if the later upsert fails.
		if(!isExists.isPresent()) {
			
			AbsenceBalanceProcess absProcess = new AbsenceBalanceProcess();
			absProcess.setAllFlag(true);
			absProcess.setHolidayGroupId(request.getHolidayGroupId());
			absProcess.setYearProcess(period);
			absProcess.setProcessFlag(false);
			absenceBalanceProcessRepository.save(absProcess);
		}
		
		objectName = holidayDetail_str;
		Holiday holDtl = new Holiday();
		BeanUtils.copyProperties(request, holDtl);
		return upsertData(holDtl, holidayRepository);
	}
	
	@RequestMapping(value = "holiday/delete", method = RequestMethod.POST)
    public ResponseEntity<?> deleteData(@RequestBody HolidayGroupForUpserDTO request) {
		objectName = holiday_str;
        return deleteData(holidayGroupRepository.findById(request.getId()), request.getId(), holidayGroupRepository);
    }
	
	/**
	 * Only the holiday row is looked up and passed on. The group's absence balance process row is
	 * left as it is.
	 */
	@RequestMapping(value = "holidayDetail/delete", method = RequestMethod.POST)
    public ResponseEntity<?> deleteDataDetail(@RequestBody HolidayForUpsertDTO request) {
		objectName = holidayDetail_str;
        return deleteData(holidayRepository.findById(request.getId()), request.getId(), holidayRepository);
    }
}
