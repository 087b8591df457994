/*
 * Serves admin REST endpoints for attendance groups and their dated pattern assignments, which tie
 * a group to a pattern and one of that pattern's details over an effective start and end date.
 * Reads go through the inherited getDetailData and getDataList helpers. Writes copy the request
 * DTO into a new entity and pass it to the inherited upsertData or deleteData after setting the
 * inherited objectName. Saving an assignment checks that the group, pattern and pattern detail
 * exist and belong together, limits start-date changes relative to today, and rejects the save
 * when the database function f_check_crossing_date_range returns true.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.HolidayGroupRepository;
import com.pridelia.talents.app.dao.TMGroupPatternRepository;
import com.pridelia.talents.app.dao.TMGroupRepository;
import com.pridelia.talents.app.dao.TMPatternDtlRepository;
import com.pridelia.talents.app.dao.TMPatternRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.admin.TMGroupForUpsertDTO;
import com.pridelia.talents.app.dto.admin.TMGroupPatternForUpsertDTO;
import com.pridelia.talents.app.model.tm.TMGroup;
import com.pridelia.talents.app.model.tm.TMGroupPattern;
import com.pridelia.talents.app.model.tm.TMPattern;
import com.pridelia.talents.app.projection.tm.grouppattern.GroupPatternAllProj;
import com.pridelia.talents.app.projection.tm.patterndtl.PatternDtlBaseProj;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.time.DateUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "api/admin")
public class AdAttendanceGroupController extends GeneralSettingService {

	@Autowired
	TMGroupRepository repository;
	
	@Autowired
	TMGroupPatternRepository repositoryDtl;
	
	@Autowired
	HolidayGroupRepository holidayGroupRepository;
	
	@Autowired
	TMPatternRepository tmPatternRepository;
	
	@Autowired
	TMPatternDtlRepository tmPatternDtlRepository;
	
	@Autowired
	JdbcTemplate jdbcTemplate;
	
	/**
	 * Labels assigned to the inherited objectName right before the inherited upsert or delete
	 * helpers are called.
	 */
	public static String attendanceGrp_str = "Attendance Group";
	public static String attendanceGrpDetail_str = "Attendance Group Detail";
	
	@RequestMapping(value = "attGroup", method = RequestMethod.GET)
	public ResponseEntity<?> getListData(@RequestParam(value = "name", required = false) String name, @RequestParam(value = "status", required = false) Boolean status) {
		// Both filters may be null and are passed as given. No wildcards are added here.
		List<TMGroup> findAll = repository.findAllWCriteria(name, status);
		return new ResponseEntity<List<TMGroup>>(findAll, HttpStatus.OK);
	}
	
	@RequestMapping(value = "attGroup/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getData(@PathVariable(value = "id") Long id) {
		return getDetailData(repository.findById(id));
	}
	
	@RequestMapping(value = "attGroup/{id}/detail", method = RequestMethod.GET)
	public ResponseEntity<?> getDataDetailList(@PathVariable(value = "id") Long id) {
		// Assignments are returned with the latest effective start date first.
		return getDataList(repositoryDtl.findByGroupId(id, Sort.by(Sort.Direction.DESC, "effectiveStartDate")));
	}
	
	@RequestMapping(value = "attGroup/{id}/detail/{idDetail}", method = RequestMethod.GET)
	public ResponseEntity<?> getDataDetail(@PathVariable(value = "id") Long id, @PathVariable(value = "idDetail") Long idDetail) {
		Optional<GroupPatternAllProj> optPat = repositoryDtl.findByIdFetch(idDetail);
		// An assignment that belongs to a different group answers 204, the same as a missing id.
		if(optPat.isPresent() && optPat.get().getGroupId().equals(id))
			return getDetailData(optPat);
		return new ResponseEntity<GroupPatternAllProj>(HttpStatus.NO_CONTENT);
	}
	
	@RequestMapping(value = "attGroup", method = RequestMethod.POST)
	public ResponseEntity<?> upsertData(@RequestBody TMGroupForUpsertDTO request) {
		// Only the name is validated, and there is no lock check here, unlike approval groups.
		if (request.getName() == null
				|| (request.getName().isEmpty()))
			throw new CustomGenericException("Name is Required!");
		if (request.getActiveFlag() == null)
			request.setActiveFlag(true);

		objectName = attendanceGrp_str;
		TMGroup data = new TMGroup();
		BeanUtils.copyProperties(request, data);
		return upsertData(data, repository);
	}

	@RequestMapping(value = "attGroupDetail", method = RequestMethod.POST)
	public ResponseEntity<?> upsertData(@RequestBody TMGroupPatternForUpsertDTO request) {
		if (request.getGroupId() == null)
			throw new CustomGenericException("Attendance Group is Required!");
		Optional<TMGroup> optData = repository.findById(request.getGroupId());
		if (!optData.isPresent())
			throw new CustomGenericException("Attendance Group is Required!");

		if (request.getEffectiveStartDate() == null)
			throw new CustomGenericException("Start Date is Required!");
		if (request.getEffectiveEndDate() == null)
			throw new CustomGenericException("End Date is Required!");
		// Equal dates are allowed, so a start and end on the same day make a valid one-day range.
		if (request.getEffectiveEndDate().before(request.getEffectiveStartDate()))
			throw new CustomGenericException("End Date must Future, Equal or Greater than Start Date!");
		
		if(request.getPatternId() == null)
			throw new CustomGenericException("Pattern is Required!");
		Optional<TMPattern> optPattern = tmPatternRepository.findById(request.getPatternId());
		if(!optPattern.isPresent())
			throw new CustomGenericException("Pattern is Required!");
		
		if(request.getPatternDtlId() == null)
			throw new CustomGenericException("Pattern Detail is Required!");
		
		Optional<PatternDtlBaseProj> optPatternDtl = tmPatternDtlRepository.findById2(request.getPatternDtlId());
		// The pattern detail must exist and belong to the chosen pattern. Otherwise the same
		// message is shown as for a missing one.
		if(!optPatternDtl.isPresent() || !optPatternDtl.get().getPatternId().equals(request.getPatternId()))
			throw new CustomGenericException("Pattern Detail is Required!");

		if (request.getActiveFlag() == null)
			request.setActiveFlag(true);


		objectName = attendanceGrpDetail_str;
		TMGroupPattern dataDtl = new TMGroupPattern();
		BeanUtils.copyProperties(request, dataDtl);

		// Midnight of the current day, so a time of 14:35 becomes 00:00 and start dates are
		// compared by day. The lookup below still passes the untruncated current time.
		Date today = DateUtils.truncate(new Date(), Calendar.DATE);
		// The mode is sent to the database function as INSERT, or as UPDATE when an id is given.
		String mode = "INSERT";
		
		if(request.getId() != null) {
			mode = "UPDATE";
			// Which rows count as active at the current time is decided by the repository query.
			Optional<TMGroupPattern> findActiveGroupPatternById = repositoryDtl.findActiveGroupPatternById(request.getId(), new Date());
			if(findActiveGroupPatternById.isPresent()) {
				TMGroupPattern tmGroupPattern = findActiveGroupPatternById.get();
				// An assignment already started cannot have its start moved. With a stored start
				// of yesterday, a request that keeps it passes, but one that changes it to today
				// is refused.
				if(tmGroupPattern.getEffectiveStartDate().compareTo(today) <= 0 && tmGroupPattern.getEffectiveStartDate().compareTo(request.getEffectiveStartDate()) != 0) {
					throw new CustomGenericException("this pattern have been used and effective start date can't be modified.");
				}
			}else {
				// Not active: the record is refused when its stored start is today or earlier.
				// Otherwise its start is still in the future.
				Optional<TMGroupPattern> findById = repositoryDtl.findById(request.getId());
				if(findById.isPresent()) {
					TMGroupPattern tmGroupPattern = findById.get();
					if(tmGroupPattern.getEffectiveStartDate().compareTo(today) <=0 ) {
						throw new CustomGenericException("this pattern have been expired and can't be modified.");
					}
					// The two branches together cover every comparison outcome and apply the same
					// rule: the requested start must not be before today. An id with no stored row
					// skips all of these checks.
					if(tmGroupPattern.getEffectiveStartDate().compareTo(request.getEffectiveStartDate()) <= 0) {
						if(request.getEffectiveStartDate().compareTo(today) < 0)
							throw new CustomGenericException("Start Date Must be Future or Equal today!");
					} else if (tmGroupPattern.getEffectiveStartDate().compareTo(request.getEffectiveStartDate()) >= 0) {
						if(request.getEffectiveStartDate().compareTo(today) < 0)
							throw new CustomGenericException("Start Date Must be Future or Equal today!");
					}
				}
			}
		}
		
		// Arguments in order: start, end, table name, group id, null, mode, the id or null, and
		// null. The function's answer alone decides whether the range conflicts.
		Boolean isCrossing = jdbcTemplate.queryForObject("select f_check_crossing_date_range(?,?,?,?,?,?,?,?)", 
				Boolean.class,new Object[] { request.getEffectiveStartDate(), request.getEffectiveEndDate()
						, "TM_SET_GROUP_PATTERN", request.getGroupId(), null, mode
						, request.getId() == null ? null : request.getId(), null});
		// Formats dates as a two-digit day, an abbreviated month name in the default locale, and a
		// four-digit year, for the error message.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
		if(isCrossing)
			throw new CustomGenericException("You already have data inputed within "+sdf.format(request.getEffectiveStartDate())+" to "+sdf.format(request.getEffectiveEndDate()));

		return upsertData(dataDtl, repositoryDtl);
	}
	
	@RequestMapping(value = "attGroup/delete", method = RequestMethod.POST)
	public ResponseEntity<?> deleteData(@RequestBody TMGroupForUpsertDTO request) {
		objectName = attendanceGrp_str;
		return deleteData(repository.findById(request.getId()), request.getId(), repository);
	}
	
	@RequestMapping(value = "attGroupDetail/delete", method = RequestMethod.POST)
	public ResponseEntity<?> deleteDataDetail(@RequestBody TMGroupPatternForUpsertDTO request) {
		objectName = attendanceGrpDetail_str;
		// Deletes an assignment with no check on its dates or on its group.
		return deleteData(repositoryDtl.findById(request.getId()), request.getId(), repositoryDtl);
	}

}
