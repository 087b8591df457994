/*
 * Serves two read-only report queries under /api/report, each keyed by a regional id, a second id
 * and a period string. Each handler hands its path values unchanged to one ReportDetailRepository
 * query and wraps the resulting list in a 200 response, whatever the list holds.
 */
package com.pridelia.talents.app.controllers.api.report.productivity;

import com.pridelia.talents.app.dao.report.productivity.ReportDetailRepository;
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
public class ReportDetailController {
	@Autowired
	ReportDetailRepository reportDetailRepository;
	
	/**
	 * The three path segments are required and map in order: for /api/report/reportDetail/5/12/P,
	 * idRegional is 5, id is 12 and periode is the raw string P.
	 */
	@RequestMapping(
			value="/reportDetail/{idRegional}/{id}/{periode}",
            method = RequestMethod.GET)
	public ResponseEntity<List<ReportProductivitySales>> getListDataSummary(@PathVariable(
            value = "idRegional",
            required = true
    )Long idRegional,@PathVariable(
                    value = "id",
                    required = true
            )Long id,  @PathVariable(
                    value = "periode",
                    required = true
            )String periode){
		// The period is passed on as text with no parsing or format check here, so whatever format
		// the query expects must be sent as is.
		List<ReportProductivitySales> findReport = reportDetailRepository.findReportDetail(idRegional,id, periode);
		return new ResponseEntity(findReport, HttpStatus.OK);
	}
	
	/**
	 * A value for id_regional or id_branch that cannot be converted to Long fails Spring's
	 * argument binding, so this method is never entered.
	 */
	@RequestMapping(
			value = "/reportDetailCountEmployee/{id_regional}/{id_branch}/{periode}",
			method= RequestMethod.GET)
	public ResponseEntity<List<ReportProductivitySales>> getListDataCountEmployee(@PathVariable(
			value = "id_regional",
			required = true
			) Long id_regional, @PathVariable(
					value = "id_branch",
					required = true
					)Long id_branch, @PathVariable(
							value = "periode",
							required = true) String periode){
		List<ReportProductivitySales> findReport = reportDetailRepository.findReportAllEmployee(id_regional, id_branch, periode);
		// The response is always 200; an empty list is returned as is rather than mapped to 204.
		return new ResponseEntity(findReport, HttpStatus.OK);
	}
}
