/*
 * Serves GET endpoints under /api that read productivity sales rows filtered by period and by one
 * of: an employee number, the BM view, a regional, a regional plus a branch, or every regional.
 * Each handler passes its path values straight to one ReportProductiviitySalesRepository query and
 * returns the list with status 200. Several routes share the /reportProductivitySales prefix with
 * the same segment count, so Spring's preference for patterns with literal segments decides which
 * handler serves a URL.
 */
package com.pridelia.talents.app.controllers.api.report.productivity;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.report.productivity.ReportProductiviitySalesRepository;
import com.pridelia.talents.app.model.report.productivity.ReportProductivitySales;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class ReportProductivitySalesController extends GeneralSettingService{

	@Autowired 
	ReportProductiviitySalesRepository reportRepository;
	
	@Autowired
	UserRepository userRepository;
	
	/**
	 * The literal "so" segment makes this pattern more specific than
	 * /{periode}/{id_regional}/{id_branch}, so /api/reportProductivitySales/so/P/E reaches this
	 * handler and not the branch one.
	 */
	@RequestMapping(
			value="/reportProductivitySales/so/{periode}/{employeeNo}",
			method= RequestMethod.GET)
	public ResponseEntity<List<ReportProductivitySales>> getListReportProductivityBySO(@PathVariable(
		    "periode") String periode, @PathVariable("employeeNo")String employeeNo){
		// The employee number stays a String, so it is matched exactly as sent, leading zeros
		// included.
		List<ReportProductivitySales> findReportProductivitySales = reportRepository.findReportBySO(periode, employeeNo);
		return new ResponseEntity(findReportProductivitySales, HttpStatus.OK);
	}
	
	/**
	 * Likewise the literal "bm" takes precedence over /{periode}/{id_regional} for
	 * /api/reportProductivitySales/bm/P.
	 */
	@RequestMapping(
			value = "/reportProductivitySales/bm/{periode}",
			method= RequestMethod.GET)
	public ResponseEntity<List<ReportProductivitySales>> getListReportProductivityBYBM(@PathVariable(
			"periode") String periode){
		List<ReportProductivitySales> findReportProductivitySales = reportRepository.findReportByBM(periode);
		return new ResponseEntity(findReportProductivitySales, HttpStatus.OK);
	}
	
	@RequestMapping(
			value = "/reportProductivitySales/{periode}/{id_regional}",
			method= RequestMethod.GET)
	public ResponseEntity<List<ReportProductivitySales>> getListReportProductivitySales(@PathVariable(
			 "periode")
	String periode, @PathVariable(
			"id_regional"
			)Long id_regional){
			// The repository takes the period first and the regional id second, the reverse of the
			// path order.
			List<ReportProductivitySales> findReportProductivitySales = reportRepository.findAllReportSales(periode, id_regional);
	        	return new ResponseEntity(findReportProductivitySales, HttpStatus.OK);
	}
	
	@RequestMapping(
			value="/reportProductivitySales/{periode}/{id_regional}/{id_branch}",
			method= RequestMethod.GET)
	public ResponseEntity<List<ReportProductivitySales>> getListReportProductivitySalesByBranch(@PathVariable("periode") String periode,@PathVariable("id_regional") Long id_regional,@PathVariable("id_branch")Long id_branch){
		List<ReportProductivitySales> findReportProductivitySales = reportRepository.findAllReportSalesByBranch(periode, id_regional , id_branch);
		return new ResponseEntity(findReportProductivitySales, HttpStatus.OK);
	}
	
	/**
	 * A URL ending in /regional matches this literal pattern ahead of /{periode}/{id_regional}, so
	 * "regional" is never parsed as a Long regional id.
	 */
	@RequestMapping(
			value="/reportProductivitySales/{periode}/regional",
			method= RequestMethod.GET)
	public ResponseEntity<List<ReportProductivitySales>> getListReportProductivitySalesByAllRegional(@PathVariable("periode") String periode){
		List<ReportProductivitySales> findReportProductivitySales = reportRepository.findAllReportSalesByAllRegional(periode);
		return new ResponseEntity(findReportProductivitySales, HttpStatus.OK);
	}
}
