/*
 * Serves two GET reports under api/report, both backed by VwEducationStatusRepository. One lists
 * Employee rows for a given day; the other returns education totals for a period as
 * ReportDemography rows. Only the first converts its argument to a Date.
 */
package com.pridelia.talents.app.controllers.api.report.demography;

import com.pridelia.talents.app.dao.report.demography.VwEducationStatusRepository;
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
public class VwEducationStatusController extends GeneralSettingService {
	
	@Autowired
	VwEducationStatusRepository educationStatusRepository;
	
	@RequestMapping(value="/viewReportEducationStatus/{date}", method = RequestMethod.GET)
	public ResponseEntity<List<Employee>> getListDataReportEducationStatus(@PathVariable("date") String date) throws ParseException{
		// Defaults to the current time, so an empty date means now. Otherwise it becomes midnight
		// of the parsed day in the server's default time zone.
		Date varRequestDate = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if (!date.equals("")) {
			// SimpleDateFormat is lenient by default and ignores trailing text. So 2021-13-05
			// becomes 5 January 2022, and 2021-03-15x reads as 15 March. Text without a leading
			// date throws ParseException out of the method.
			varRequestDate = sdf.parse(date);
		}
		
		
		List<Employee> findReportEducationStatus = educationStatusRepository.findAllViewEducationStatus(varRequestDate);
		return  new ResponseEntity(findReportEducationStatus, HttpStatus.OK);

	}
	
	@RequestMapping(value="/viewAllEducation/{periode}", method = RequestMethod.GET)
	public ResponseEntity<List<ReportDemography>> getListDataReportEducation(@PathVariable("periode") String periode) throws ParseException{
		// The period text is passed through unparsed, unlike the date in the report above.
		List<ReportDemography> findReportEducation = educationStatusRepository.findAllSUMEducation(periode);
		return  new ResponseEntity(findReportEducation, HttpStatus.OK);

	}

}
