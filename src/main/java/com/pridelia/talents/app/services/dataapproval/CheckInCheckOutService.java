/*
 * Serves read-only lookups of check-in and check-out approval data, all answered by
 * TMAtEmpDailyRepository: an approver's pending list and single item, an employee's own list and
 * single item, and approval history. Each method reads the talents.protocol property and builds a
 * server name from it and the HTTP request through Utils.getServerName, then forwards the filters.
 * The list methods first parse optional yyyy-MM-dd date bounds.
 */
package com.pridelia.talents.app.services.dataapproval;

import com.pridelia.talents.app.dao.OvtRequestRepository;
import com.pridelia.talents.app.dao.RequestCategoryTypeRepository;
import com.pridelia.talents.app.dao.TMAtEmpDailyRepository;
import com.pridelia.talents.app.dao.WorkflowEligibilityRepository;
import com.pridelia.talents.app.dao.WorkflowRepository;
import com.pridelia.talents.app.dto.CheckInCheckOutHistoryApprovalDTO;
import com.pridelia.talents.app.dto.CheckInCheckOutRequestDTO;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.OvtRequestService;
import com.pridelia.talents.app.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CheckInCheckOutService {

	@Autowired
	private Environment env;

	@Autowired
	OvtRequestService ovtRequestService;

	@Autowired
	OvtRequestRepository ovtRequestRepository;

	@Autowired
	RequestCategoryTypeRepository requestCategoryTypeRepository;

	@Autowired
	WorkflowEligibilityRepository workflowEligibilityRepository;

	@Autowired
	WorkflowRepository workflowRepository;

	@Autowired
	DataApprovalService dataApprovalService;

    @Autowired
    TMAtEmpDailyRepository tMAtEmpDailyRepository;

	/**
	 * The approver id becomes a #-delimited LIKE pattern such as %#42#% for id 42, which matches
	 * inside #17#42# but not #142#; ppl becomes a contains pattern.
	 */
	@Transactional
	public Page<CheckInCheckOutRequestDTO> findNeedApprovalCheckInCheckOutList(long approverEmployeeId,String status,HttpServletRequest request, String requestDateStart, String requestDateEnd, String ppl, PageRequest pageable) {

		String http = env.getProperty("talents.protocol");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date requestDateStartDate = null, requestDateEndDate = null;
		// Both bounds are parsed only when the start is given; a malformed value is printed and
		// any date not yet parsed stays null.
		if(requestDateStart != null) {
			try {
				requestDateStartDate = sdf.parse(requestDateStart);
				requestDateEndDate = sdf.parse(requestDateEnd);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		Page<CheckInCheckOutRequestDTO> resultOpt = tMAtEmpDailyRepository.findNeedApprovalBy("%#"+approverEmployeeId+"#%", status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, "%"+ppl+"%",   pageable);
		return resultOpt;

	}
    
	/**
	 * Callers must note the argument order: pageable comes before requestNo here, unlike the
	 * absence lookup of the same kind.
	 */
	@Transactional
	public Page<CheckInCheckOutRequestDTO> findCheckInCheckOutByEmployeeAndModule(long employmentRequest, String status, HttpServletRequest request, String requestDateStart, String requestDateEnd, PageRequest pageable, String requestNo ){
		String http = env.getProperty("talents.protocol");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date requestDateStartDate = null, requestDateEndDate = null;
		if(requestDateStart != null) {
			try {
				requestDateStartDate = sdf.parse(requestDateStart);
				requestDateEndDate = sdf.parse(requestDateEnd);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// '%' is a char, but adding it to the String requestNo concatenates rather than adds, so
		// requestNo ABC becomes the contains pattern %ABC%.
		Page<CheckInCheckOutRequestDTO> findByEmployeeAndStatus = tMAtEmpDailyRepository.findByEmployeeAndStatus(employmentRequest, status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, pageable, '%'+ requestNo + '%');
		return findByEmployeeAndStatus;
	}
    
	/**
	 * Fetches one of the employee's own entries by data approval id; the result is empty when none
	 * matches.
	 */
	@Transactional
	public Optional<CheckInCheckOutRequestDTO> findCheckInCheckOutByEmployeeAndId(long empRequest, long dataApprovalId, HttpServletRequest request) {
		
		String http = env.getProperty("talents.protocol");
		Optional<CheckInCheckOutRequestDTO> resultOpt = tMAtEmpDailyRepository.findByEmployeeAndId(empRequest, dataApprovalId, Utils.getServerName(http, request));
		return resultOpt;

	}
	
	/**
	 * Fetches a single pending item for an approver, matched with the same #id# pattern as the
	 * pending list.
	 */
	@Transactional
	public Optional<CheckInCheckOutRequestDTO> findNeedApprovalCheckInCheckOutById(long approverEmployeeId,  long dataApprovalId,HttpServletRequest request) {
		
		String http = env.getProperty("talents.protocol");
		Optional<CheckInCheckOutRequestDTO> resultOpt = tMAtEmpDailyRepository.findNeedApprovalById("%#"+approverEmployeeId+"#%", dataApprovalId, Utils.getServerName(http, request));
		return resultOpt;

	}
    
    /**
     * Lists this approver's past actions; the id is passed as a plain number rather than a
     * pattern, while ppl still becomes %ppl%.
     */
    public Page<CheckInCheckOutHistoryApprovalDTO> findHistoryApprovalCheckInCheckOut(long approverEmployeeId, String status, HttpServletRequest request, String requestDateStart, String requestDateEnd, String ppl, PageRequest pageable){
		String http = env.getProperty("talents.protocol");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date requestDateStartDate = null, requestDateEndDate = null;
		if(requestDateStart != null) {
			try {
				requestDateStartDate = sdf.parse(requestDateStart);
				requestDateEndDate = sdf.parse(requestDateEnd);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		Page<CheckInCheckOutHistoryApprovalDTO> resultOpt = tMAtEmpDailyRepository.findHistoryApproval(approverEmployeeId, status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, "%"+ppl+"%", pageable);
		return resultOpt;
	}
    

	/**
	 * Fetches one history entry by data approval detail id together with the approver's id.
	 */
	public Optional<CheckInCheckOutHistoryApprovalDTO> findHistoryApprovalByIdAndEmployeeCheckInCheckOut(long approverEmployeeId, long dataApprovalDetailId, HttpServletRequest request){
		String http = env.getProperty("talents.protocol");
		Optional<CheckInCheckOutHistoryApprovalDTO> resultOpt = tMAtEmpDailyRepository.findHistoryApprovalByIdAndEmployee(approverEmployeeId, dataApprovalDetailId, Utils.getServerName(http, request));
		return resultOpt;
	}
	
	/**
	 * Returns every action on one approval, newest first through the descending actionDate sort.
	 */
	public List<CheckInCheckOutHistoryApprovalDTO> findHistoryApprovalByApprovalIdCheckInCheckOut(long dataApprovalId, HttpServletRequest request){
		String http = env.getProperty("talents.protocol");
		Sort sort = Sort.by(Sort.Direction.DESC, "actionDate");
		List<CheckInCheckOutHistoryApprovalDTO> resultOpt = tMAtEmpDailyRepository.findHistoryApprovalByDataApprovalId(dataApprovalId, Utils.getServerName(http, request), sort);
		return resultOpt;
	}
    
}
