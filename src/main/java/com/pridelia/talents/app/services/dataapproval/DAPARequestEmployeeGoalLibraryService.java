/*
 * Submits employee goal requests into the approval workflow and reads them back for requesters and
 * approvers. InsertData hands off to InsertDataAdmin, which first checks that the claimed-for
 * employee exists and looks up the "Request Employee Goal" category. It then creates the goal
 * request through the request service and opens a data approval tied to that request's id.
 * submitDeleteEmployeeGoal reuses the same insert path once a goal id is present. The finder
 * methods build the server name from the configured protocol and the incoming HTTP request, then
 * pass it to repository queries together with LIKE patterns and optional parsed dates; the
 * repositories and approval service come from DAParentService.
 */
package com.pridelia.talents.app.services.dataapproval;

import com.pridelia.talents.app.dao.pa.PARequestGoalLibraryRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalLibraryRequestDTO;
import com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalLibraryRequestHistoryDTO;
import com.pridelia.talents.app.dto.pa.goallibrary.RequestGoalLibraryForUpsertDTO;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.model.pa.PARequestGoalLibrary;
import com.pridelia.talents.app.services.PAEmployeeGoalLibraryRequestService;
import com.pridelia.talents.app.utils.CustomMessage;
import com.pridelia.talents.app.utils.Utils;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DAPARequestEmployeeGoalLibraryService extends DAParentService{
	
	@Autowired
	PAEmployeeGoalLibraryRequestService requestService;
	
	@Autowired
	PARequestGoalLibraryRepository pARequestGoalLibraryRepository;
	
	@Transactional
	public String InsertData( RequestGoalLibraryForUpsertDTO request , Long claimForEmployeeId , 
			Long requesterEmployeeId , Long employmentId) {
		
		// Non-admin entry point that forwards every argument unchanged with isAdmin set to false.
		return InsertDataAdmin(request, claimForEmployeeId , requesterEmployeeId, employmentId , false);
		
	};
	
	@Transactional
	public String InsertDataAdmin( RequestGoalLibraryForUpsertDTO request , Long claimForEmployeeId , 
			Long requesterEmployeeId , Long employmentId , Boolean isAdmin) {
		
		// The claimed-for employee must exist in the assignment view, otherwise a
		// CustomGenericException is thrown before anything is written.
		Optional<VwEmpAssignment> employeeViewOpt = vwEmpAssignmentRepository.findById(claimForEmployeeId);
		if(employeeViewOpt.isPresent()) {			
			//ambil category id request employee goal
			Optional<RequestCategoryType> optReqCat= requestCategoryTypeRepository.findByName("Request Employee Goal");
			// The category is looked up before createRequest, so a missing category raises the
			// generic error without creating a request.
			if(optReqCat.isPresent()) {
				Long categoryId= optReqCat.get().getId();
				
				// The request is written before the requester is looked up, so when the requester
				// is absent from the assignment view the request still exists and its number is
				// returned, but no approval record is opened.
				PARequestGoalLibrary rsltRequest= requestService.createRequest(claimForEmployeeId, request, employmentId);
				String requestNo= rsltRequest.getRequestNo();
				System.out.println(requestNo);
				//find Requester view
				Optional<VwEmpAssignment> requestorViewOpt= vwEmpAssignmentRepository.findById(requesterEmployeeId);
				if(requestorViewOpt.isPresent()) {
					VwEmpAssignment requestorView= requestorViewOpt.get();
					// create data approval
					System.out.println("testing data aprrovalll , "+requesterEmployeeId+" "+"GoalLibraryName"+"result request"+rsltRequest.getId() +"claimemploye"+ claimForEmployeeId + "category"+ categoryId +"requestor "+ requestorView.getWorkLocationType()+ "position level" + requestorView.getPositionLevelId()+ " request emplo "+"Request Employee Goal"+"regional id"+requestorView.getRegionalId());
							// Opens the approval at level 1 with status "In Progress" and no
							// attachments, passing the category id plus the requester's work
							// location type, position level and regional id.
							dataApprovalService.createDataApproval(1, requesterEmployeeId, "GoalLibraryName", rsltRequest.getId(),"In Progress", 
							claimForEmployeeId , null , categoryId , requestorView.getWorkLocationType(), requestorView.getPositionLevelId() , 
							
							"Request Employee Goal", requestorView.getRegionalId());
				};
				return requestNo;
			}else{
				throw new CustomGenericException("Something went wrong,please contact admin.");
			}
		}else {
			throw new CustomGenericException("Something went wrong,please contact Admin - Employee Detail Not Found");
		}
	};
	
	public ResponseEntity<?> submitDeleteEmployeeGoal( RequestGoalLibraryForUpsertDTO request , Long claimForEmployeeId , 
			Long requesterEmployeeId , Long employmentId) {
		
		// A null or negative id is rejected while zero passes; for example, id -1 throws and id 0
		// goes on to the insert.
		if(request.getId() == null || request.getId() < 0) {
		throw new CustomGenericException("Employee Goal ID is Required!");
		};
		
		// A delete submission runs through the same insert path as a new goal request; the id
		// check above is the only extra rule here.
		String insertRequest = InsertData(request, claimForEmployeeId, requesterEmployeeId, employmentId);
		// Success wraps the generated request number in a CustomMessage with HTTP 200; failures
		// arrive as CustomGenericException from the insert path instead.
		return new ResponseEntity<> (new CustomMessage("Submit Delete Employee Goal Sucessfully (Request No : "+insertRequest+")", false ), HttpStatus.OK);
	};
	
	@Transactional
	public Page<EmployeeGoalLibraryRequestDTO> findNeedApprovalList(long approverEmployeeId , String status , HttpServletRequest request , String requestDateStart ,String requestDateEnd , String ppl ,PageRequest pageable){
		String http= env.getProperty("talents.protocol");
		Date requestDateStartDate= null;
		Date requestDateEndDate= null;
		// Both dates stay null unless a start date is given; once it is, the end is parsed as
		// well, and text not in yyyy-MM-dd form becomes null.
		if(requestDateStart!= null) {
			requestDateStartDate= parseDate(requestDateStart);	
			requestDateEndDate= parseDate(requestDateEnd);
		}
		// The approver id is wrapped as "%#id#%", so approver 42 becomes "%#42#%", a LIKE pattern
		// that matches 42 only where it sits between '#' characters; ppl becomes "%ppl%" for a
		// substring match.
		return pARequestGoalLibraryRepository.findNeedApprovalBy("%#" + approverEmployeeId + "#%", status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, "%" + ppl + "%", pageable);
	};
	
	@Transactional
	public Optional<EmployeeGoalLibraryRequestDTO> findNeedApprovalById(long approverEmployeeId , long dataApprovalId , HttpServletRequest request){
		String http= env.getProperty("talents.protocol");
		// Uses the same "%#id#%" approver pattern as the list query, narrowed to a single data
		// approval id.
		return pARequestGoalLibraryRepository.findNeedApprovalById("%#" + approverEmployeeId + "#%", dataApprovalId, Utils.getServerName(http, request));
	};
	
	public List<EmployeeGoalLibraryRequestHistoryDTO> findHistoryApprovalByApprovalId(long dataApprovalId ,  HttpServletRequest request) {
		String http= env.getProperty("talents.protocol");
		// History rows come back newest action first.
		Sort sort = Sort.by(Sort.Direction.DESC, new String[]{ "actionDate" });
		return pARequestGoalLibraryRepository.findHistoryApprovalByDataApprovalId(dataApprovalId, Utils.getServerName(http, request), sort);
	};
	
	@Transactional
	public Page<EmployeeGoalLibraryRequestDTO> findByEmployeeAndModule(long empRequest, String status , HttpServletRequest request, String requestDateStart , String requestDateEnd ,PageRequest pageable, String requestNo){
		String http= env.getProperty("talents.protocol");
		Date requestDateStartDate= null;
		Date requestDateEndDate= null;
		if(requestDateStart!= null) {
			requestDateStartDate= parseDate(requestDateStart);	
			requestDateEndDate= parseDate(requestDateEnd);
		}
		System.out.println("testing dataaaa testing"+" "+ empRequest+" "+status+" "+request+" "+ requestDateStart+" "+requestDateEnd+" "+pageable);
		// requestNo is wrapped in '%' for a substring match, so "abc" becomes "%abc%"; the char
		// operands concatenate with the String into a String.
		return pARequestGoalLibraryRepository.findByEmployeeAndStatus(empRequest, status, requestDateStartDate, requestDateEndDate, pageable, Utils.getServerName(http, request), '%'+requestNo+'%');
	};
	
	@Transactional
	public Optional<EmployeeGoalLibraryRequestDTO> findByEmployeeAndId(long empRequest, long dataApprovalId , HttpServletRequest request){
		String http= env.getProperty("talents.protocol");
		// Limits the lookup to requests made by empRequest under the given data approval id.
		return pARequestGoalLibraryRepository.findByEmployeeAndId(empRequest, dataApprovalId , Utils.getServerName(http, request));
	};
	
};
