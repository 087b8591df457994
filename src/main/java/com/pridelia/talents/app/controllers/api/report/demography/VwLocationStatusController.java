/*
 * Serves two location reports under api/report from VwLocationStatusRepository. A daily Employee
 * list takes a yyyy-MM-dd segment and parses it into a Date. A period summary of ReportDemography
 * rows hands its segment to the repository unchanged.
 */
package com.pridelia.talents.app.controllers.api.report.demography;

import com.pridelia.talents.app.dao.report.demography.VwLocationStatusRepository;
import com.pridelia.talents.app.model.hr.Employee;
import com.pridelia.talents.app.model.report.demography.ReportDemography;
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
public class VwLocationStatusController extends GeneralSettingService {
	
	@Autowired
	VwLocationStatusRepository locationStatusRepository;
	
	@RequestMapping(value="/viewLocationStatus/{date}", method = RequestMethod.GET)
	public ResponseEntity<List<Employee>> getListDataLocationStatus(@PathVariable("date") String date) throws ParseException{
		// The current time is kept when the segment is empty. A parsed date replaces it with that
		// day's midnight in the server's default zone.
		Date varRequestDate = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if (!date.equals("")) {
			// Lenient parsing rolls overflow forward, so 2021-06-31 yields 1 July 2021, and text
			// after the date is ignored. A non-date value throws ParseException out of the
			// handler.
			varRequestDate = sdf.parse(date);
		}
		
		List<Employee> findReportLocationStatus = locationStatusRepository.findAllViewLocationStatus(varRequestDate);
		return  new ResponseEntity(findReportLocationStatus, HttpStatus.OK);

	}
	
	@RequestMapping(value="/viewAllLocation/{periode}", method = RequestMethod.GET)
	public ResponseEntity<List<ReportDemography>> getListDataReportLocation(@PathVariable("periode") String periode) throws ParseException{
		// The period is not validated or converted here, and an empty result still returns 200.
		List<ReportDemography> findReportLocation = locationStatusRepository.findAllSUMLocation(periode);
		return  new ResponseEntity(findReportLocation, HttpStatus.OK);

	}

}
