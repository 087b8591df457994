/*
 * Serves read-only summary queries under /api/report: averages for one regional or nationally, a
 * full summary per regional and period, and employee counts per regional and period. Each handler
 * passes its path values straight to one ReportSummaryRepository query and wraps the list in a 200
 * response, empty lists included. Apart from the national average, every route requires both a
 * numeric regional id and a period string.
 */
package com.pridelia.talents.app.controllers.api.report.productivity;

import com.pridelia.talents.app.dao.report.productivity.ReportSummaryRepository;
import com.pridelia.talents.app.model.report.productivity.ReportProductivitySales;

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
public class ReportSummaryController {
	@Autowired
	ReportSummaryRepository reportSummaryRepository;
	
	/**
	 * Served at /reportSummaryAvgBranch but backed by findReportSummaryAvgRegional; the path and
	 * the query name do not match, so keep both in mind when tracing callers.
	 */
	@RequestMapping(
            value="/reportSummaryAvgBranch/{idRegional}/{periode}",
            method = RequestMethod.GET)
	public ResponseEntity<List<ReportProductivitySales>> getListDataRegional( @PathVariable(
            value = "idRegional",
            required = true
    )Long idRegional, @PathVariable(
                    value = "periode",
                    required = true
            )String periode){
		// Unlike the sales repository, this one takes the regional id before the period.
		List<ReportProductivitySales> findReportSummary = reportSummaryRepository.findReportSummaryAvgRegional(idRegional, periode);
		return new ResponseEntity(findReportSummary, HttpStatus.OK);
	}
	
	/**
	 * Takes no filter at all, so the national average is not narrowed by period here; any period
	 * limit must come from the query itself.
	 */
	@RequestMapping(
            value="/reportSummaryAvgNational",
            method = RequestMethod.GET)
	public ResponseEntity<List<ReportProductivitySales>> getListDataNational(){
		List<ReportProductivitySales> findReportSummary = reportSummaryRepository.findReportSummaryAvgNational();
		return new ResponseEntity(findReportSummary, HttpStatus.OK);
	}
	
	@RequestMapping(
            value="/reportSummary/{idRegional}/{periode}",
            method = RequestMethod.GET)
	public ResponseEntity<List<ReportProductivitySales>> getListDataSummary(@PathVariable(
            value = "idRegional",
            required = true
    )Long idRegional, @PathVariable(
                    value = "periode",
                    required = true
            )String periode){
		// Same parameter shape as the average route, but it calls findReportSummary for the full
		// summary rows.
		List<ReportProductivitySales> findReportSummary = reportSummaryRepository.findReportSummary(idRegional, periode);
		return new ResponseEntity(findReportSummary, HttpStatus.OK);
	}
	
	@RequestMapping(
			value = "/reportSummaryCountEmployee/{id_regional}/{periode}",
			method= RequestMethod.GET)
	public ResponseEntity<List<ReportProductivitySales>> getListDataCountEmployee(@PathVariable(
			value = "id_regional",
			required = true
			) Long id_regional, @PathVariable(
					value = "periode",
					required = true
					)String periode){
		// A non-numeric id_regional fails Long binding before this line, so the repository always
		// gets a non-null regional id.
		List<ReportProductivitySales> findReportSummary = reportSummaryRepository.findReportAllEmployee(id_regional, periode);
		return new ResponseEntity(findReportSummary, HttpStatus.OK);
	}
}
