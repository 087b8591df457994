/*
 * Serves two Employee reports under api/report from VwGroupPositionStatusRepository. One is a
 * position-status list for a single day. The other is a group-position summary between two days.
 * Both turn yyyy-MM-dd path segments into Date values before querying.
 */
package com.pridelia.talents.app.controllers.api.report.demography;

import com.pridelia.talents.app.dao.report.demography.VwGroupPositionStatusRepository;
import com.pridelia.talents.app.model.hr.Employee;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/report")
public class VwGroupPositionStatusController extends GeneralSettingService {
	
	@Autowired
	VwGroupPositionStatusRepository groupPositionStatusRepository;
	
	@RequestMapping(value="/viewReportGroupPositionStatus/{date}", method = RequestMethod.GET)
	public ResponseEntity<List<Employee>> getListDataReportGroupPositionStatus(@PathVariable("date") String date) throws ParseException{
		// An empty segment leaves this at the current time. A parsed value replaces it with
		// midnight of that day in the default time zone.
		Date varRequestDate = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if (!date.equals("")) {
			// Leniency lets impossible dates roll over, for example 2021-04-31 becomes 1 May 2021.
			// Text without a leading date throws ParseException.
			varRequestDate = sdf.parse(date);
		}
		
		List<Employee> findReportGroupPositionStatus = groupPositionStatusRepository.findAllViewPositionStatus(varRequestDate);
		return  new ResponseEntity(findReportGroupPositionStatus, HttpStatus.OK);

	}
	
	@RequestMapping(value="/viewAllGroupPosition/{date}/{date2}", method = RequestMethod.GET)
	public ResponseEntity<List<Employee>> getListDataReportGroupPosition(@PathVariable("date") String date, @PathVariable("date2") String date2) throws ParseException{
		// Both bounds start at the current time and are only replaced together inside the branch
		// below.
		Date varRequestDate = new Date();
		Date varRequestDate2 = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// date2 is parsed only in this branch, so an empty date leaves both bounds at now and
		// ignores date2. When date is given, a malformed date2 throws ParseException, just as date
		// does.
		if (!date.equals("")) {
			varRequestDate = sdf.parse(date);
			varRequestDate2 = sdf.parse(date2);
		}
		
		// The two dates go to the repository in path order; nothing here checks that the first
		// comes before the second.
		List<Employee> findReportGroupPosition = groupPositionStatusRepository.findAllSUMGroupPosition(varRequestDate, varRequestDate2);
		return  new ResponseEntity(findReportGroupPosition, HttpStatus.OK);

	}

}
