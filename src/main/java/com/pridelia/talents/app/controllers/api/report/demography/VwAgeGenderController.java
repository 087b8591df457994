/*
 * Serves a single GET under api/report that returns age and gender totals for one period as
 * ReportDemography rows. The rows come straight from VwAgeGenderRepository with no parsing or
 * checks.
 */
package com.pridelia.talents.app.controllers.api.report.demography;

import com.pridelia.talents.app.dao.report.demography.VwAgeGenderRepository;
import com.pridelia.talents.app.model.report.demography.ReportDemography;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

import java.text.ParseException;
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
public class VwAgeGenderController extends GeneralSettingService {
	
	@Autowired
	VwAgeGenderRepository ageGenderRepository;
	
	@RequestMapping(value="/viewAllGender/{periode}", method = RequestMethod.GET)
	public ResponseEntity<List<ReportDemography>> getListDataAllGender(@PathVariable("periode") String periode) throws ParseException{
		// The periode segment goes to the query as raw text, so its format is whatever the
		// repository expects. The result is sent with 200 whether or not it is empty.
		List<ReportDemography> findReportAgeGender = ageGenderRepository.findAllSUMAge(periode);
		return  new ResponseEntity(findReportAgeGender, HttpStatus.OK);

	}

}
