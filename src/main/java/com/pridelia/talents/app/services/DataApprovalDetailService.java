/*
 * Builds the approval chain for a submitted DataApproval from its workflow's detail steps. It
 * saves one DataApprovalDetail for each level that resolves to an approver, and gathers watchers
 * from sequence-0 steps into a viewer string. Approvers come from ApprovalGroupDetailService.
 * Separate running line-manager IDs for the sender side and the recipient side let each step climb
 * from the previous approver. The approval is stamped with the approver, viewers and expiry of its
 * current level; if no level resolves, it is approved at once. Two RabbitMQ notifications are then
 * registered to be sent after the transaction commits.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.AbsenceRequestRepository;
import com.pridelia.talents.app.dao.AbsenceTypeRepository;
import com.pridelia.talents.app.dao.ApprovalGroupRepository;
import com.pridelia.talents.app.dao.AssignmentRequestRepository;
import com.pridelia.talents.app.dao.DataApprovalDetailRepository;
import com.pridelia.talents.app.dao.DataApprovalRepository;
import com.pridelia.talents.app.dao.EmploymentRepository;
import com.pridelia.talents.app.dao.MPPRepository;
import com.pridelia.talents.app.dao.MPPRequestRepository;
import com.pridelia.talents.app.dao.PositionRepository;
import com.pridelia.talents.app.dao.RegionalRepository;
import com.pridelia.talents.app.dao.VwEmpAssignmentRepository;
import com.pridelia.talents.app.dao.WorkLocationRepository;
import com.pridelia.talents.app.dao.WorkflowDelegationRepository;
import com.pridelia.talents.app.dao.WorkflowDetailRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.model.DataApproval;
import com.pridelia.talents.app.model.DataApprovalDetail;
import com.pridelia.talents.app.model.Workflow;
import com.pridelia.talents.app.model.WorkflowDelegation;
import com.pridelia.talents.app.model.WorkflowDetail;
import com.pridelia.talents.app.model.hr.AbsenceRequest;
import com.pridelia.talents.app.model.hr.AbsenceType;
import com.pridelia.talents.app.model.hr.ApprovalGroup;
import com.pridelia.talents.app.model.hr.AssignmentRequest;
import com.pridelia.talents.app.model.hr.Employment;
import com.pridelia.talents.app.model.hr.MPP;
import com.pridelia.talents.app.model.hr.MPPRequest;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.model.hr.WorkLocation;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.springframework.amqp.AmqpException;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;

@Service
public class DataApprovalDetailService {
	
    @Autowired
    DataApprovalDetailRepository dataApprovalDetailRepository;
    
    @Autowired
    DataApprovalRepository dataApprovalRepository;

    @Autowired
	ApprovalGroupRepository approvalGroupRepository;
	
	@Autowired
	ApprovalGroupDetailService approvalGroupDetailService;
	
	@Autowired
	WorkflowDetailRepository workflowDetailRepository;
	
	@Autowired
	AbsenceTypeRepository absenceTypeRepository;
	
	@Autowired
	AbsenceRequestRepository absenceRequestRepository;
	
    /**
     * Its name is used as the routing key for the watcher (FYI_SUBMIT) message published after
     * commit.
     */
    @Autowired 
	@Qualifier("notifFYI")
    Queue notifFYI;
    
    /**
     * Its name is used as the routing key for the SUBMIT message published after commit.
     */
    @Autowired 
	@Qualifier("notifAction")
    Queue notifAction;
	
    @Autowired
    RabbitTemplate template;
    
    @Autowired
    DataApprovalService dataApprovalService;
    
	@Autowired
	AssignmentRequestRepository assignmentRequestRepository;
	
	@Autowired
	EmploymentRepository employmentRepository;
	
	@Autowired
	RegionalRepository regionalRepository;
	
	@Autowired
	WorkLocationRepository workLocationRepository;

    @Autowired
	WorkflowDelegationRepository workflowDelegationRepository;
    
	@Autowired
	MPPRequestRepository mppRequestRepository;
	
	@Autowired
	MPPRepository mppRepository;
	
	@Autowired
	PositionRepository positionRepository;
	
	@Autowired
	VwEmpAssignmentRepository vwEmpAssignmentRepository;

    /**
     * Builds one approval-level row from the given values, saves it and returns the repository's
     * saved entity; in this class its one caller leaves delegate, action-by and action note null.
     */
    @Transactional
    private DataApprovalDetail CreateDataApprovalDetail(Long dataApprovalId, String 
    			approverEmployeeId , String delegateEmployeeId, Integer level, 
    			Long actionByEmployeeId, String actionNote,String viewerEmployeeId, Integer sla, Date expiredDate, Boolean willAutoReject, 
    			Date reminderDate){
    	DataApprovalDetail data=new DataApprovalDetail();
    	data.setApproverEmployeeId(approverEmployeeId);
    	data.setDelegateEmployeeId(delegateEmployeeId);
    	data.setLevel(level);
    	data.setActionByEmployeeId(actionByEmployeeId);
    	data.setActionNote(actionNote);
    	data.setDataApprovalId(dataApprovalId);
    	data.setViewerEmployeeId(viewerEmployeeId);
    	data.setSla(sla);
    	data.setExpiredDate(expiredDate);
    	data.setWillAutoReject(willAutoReject);
    	data.setReminderDate(reminderDate);
    	DataApprovalDetail result=dataApprovalDetailRepository.save(data);
    	return result;
    }
    
    /**
     * Sets status Approved and the current time as the action date, then saves. When an absence
     * type is given and its entitlement flag is set, DataApprovalService commits the absence
     * balance first, before the status change.
     */
    @Transactional
    public void AutoApproval(DataApproval dataApproval, AbsenceType type) {
    	if(type != null) {
    		if(type.getEntitlementFlag()){
        		dataApprovalService.commitAbsenceBalance(dataApproval, "Approved");
        	}
    	}
		
    	dataApproval.setStatus("Approved");
    	dataApproval.setActionDate(new Date());
    	dataApprovalRepository.save(dataApproval);

    }
    @Transactional
    public void CreateDataApprovalDetailBasedOnWorkFlow(Workflow workflow, DataApproval dataApproval, Long claimForEmployeeId, Long regionalId, 
    		LocalDate currentTransaction) {
    	// Steps come in ascending sequenceNo, so sequence-0 watcher steps run before
    	// positive-sequence approval steps, and their viewers are already in viewerEmployeeId when
    	// those levels are saved.
    	List<WorkflowDetail> workflowDetailList = workflowDetailRepository
				.findByWfMasterId(workflow.getId(),Sort.by(Sort.Direction.ASC,"sequenceNo"));
    	
    	// Level given to the next saved detail. It grows only when a non-zero step yields an
    	// approver, so steps with none leave no gap: steps 1, 2, 3 where step 2 finds nobody give
    	// levels 1 and 2.
    	int wfcounter=1;
    	
    	// Running line manager for the sender chain. It starts at the employee the request is for
    	// and moves to each single approver found, so the next sender step looks up from there.
    	Long latestLineManagerEmployeeIdSender=claimForEmployeeId;
    	// Recipient-side counterpart, starting empty and changed only by recipient-type approval
    	// steps.
    	Long latestLineManagerEmployeeIdRecipient=null;
    	// Watcher IDs from sequence-0 steps are appended here by plain concatenation; each saved
    	// level records the value gathered so far.
    	String viewerEmployeeId="";
		for (WorkflowDetail workflowDetail : workflowDetailList) {
			
			// A step whose approval group is not found is skipped, adding neither viewers nor a
			// level.
			Optional<ApprovalGroup> approvalGroupOpt=approvalGroupRepository.findById(workflowDetail.getApprovalGroupId());
			if(approvalGroupOpt.isPresent()) {
				ApprovalGroup approvalGroup = approvalGroupOpt.get();
				// Sequence 0 is a watcher step: its result only extends the viewer string and
				// never creates a level.
				if(workflowDetail.getSequenceNo()==0) {
					if(workflowDetail.getType()!=null && workflowDetail.getType().equalsIgnoreCase("Recipient")) {
						// Stays null unless the request data yields a target region; a recipient
						// watcher is looked up only when one is found.
						Long regionalIdRecipient=null;
						//Khusus Employee Transaction, Recipient pada Watcher ini diambil dari data assignment
						Long currPositionId=null;
						Long chgPositionId=null;
						// For the listed assignment changes, the region is that of the new work
						// location, and the current and changed positions go to the lookup.
						// findById(...).get() throws NoSuchElementException if the changed
						// location ID has no row.
						if(dataApproval.getModule().equals("Employment")) {
							if(dataApproval.getObjectRefName().equalsIgnoreCase("Promotion") || 
									  dataApproval.getObjectRefName().equalsIgnoreCase("Mutation") ||
									  dataApproval.getObjectRefName().equalsIgnoreCase("Demotion") ||
									  dataApproval.getObjectRefName().equalsIgnoreCase("Additional Position") || 
									  dataApproval.getObjectRefName().equalsIgnoreCase("Release Position") || 
									  dataApproval.getObjectRefName().equalsIgnoreCase("Change Direct Supervisor")){
								Optional<AssignmentRequest> assignmentRequestOpt = assignmentRequestRepository.findAssignmentRequestBasedOnWorkflow(dataApproval.getId());
								if (assignmentRequestOpt.isPresent()) {
									AssignmentRequest assignmentRequest=assignmentRequestOpt.get();
									currPositionId=assignmentRequest.getPositionId();
									chgPositionId=assignmentRequest.getChgPositionId();
									if(assignmentRequest.getChgLocationId()!=null) {
										WorkLocation workLocation=workLocationRepository.findById(assignmentRequest.getChgLocationId()).get();
										if(workLocation.getRegional()!=null) {
											regionalIdRecipient=workLocation.getRegional().getId();
										}
									}
								}
							}
						}else if (dataApproval.getModule().equals("MPP")) {
							// For Switching MPP, the region comes from the single employee in the
							// source MPP's PIC position. No PIC position, or zero or several
							// employees in it, aborts with CustomGenericException.
							if(dataApproval.getObjectRefName().equals("Switching MPP")) {
								Optional<MPPRequest> mppRequestOpt=mppRequestRepository.findById(dataApproval.getObjectRef());
								if(mppRequestOpt.isPresent()) {
									MPPRequest mppRequest=mppRequestOpt.get();
									MPP mppSource=mppRepository.findById(mppRequest.getMppIdSource()).get();
									if(mppSource.getPicPositionId()==null) {
										throw new CustomGenericException("Pic Position Mpp Origin Not Found.");
									}
									List<VwEmpAssignment> listEmp = vwEmpAssignmentRepository.findByPositionId(mppSource.getPicPositionId());
									if(listEmp.size()>1) {
										throw new CustomGenericException("Origin Pic Position have more than 1 employee.Please Contact Admin.");
									}
									else if(listEmp.size()==0) {
										throw new CustomGenericException("There is no Employee in Origin Pic Position.Plese Contact Admin.");
									}
									regionalIdRecipient=listEmp.get(0).getRegionalId();
								}
							}
						}
						
						if(regionalIdRecipient!=null) {
							viewerEmployeeId=viewerEmployeeId+approvalGroupDetailService.findApproverMemberByApprovalGroup(approvalGroup.getName() ,approvalGroup.getId() ,claimForEmployeeId,workflowDetail.getSkipLevel() 
									,latestLineManagerEmployeeIdSender ,regionalIdRecipient,"Recepient",null,currPositionId,chgPositionId);
						}
					}else if(dataApproval.getModule().equals("MPP")){
						// A non-recipient MPP watcher uses the given regionalId by default. When
						// the MPP request exists, that is replaced by the region of the single
						// employee holding the destination MPP's PIC position, under the same
						// one-employee checks.
						Long regionalIdMpp=regionalId;
						Optional<MPPRequest> mppRequestOpt=mppRequestRepository.findById(dataApproval.getObjectRef());
						if(mppRequestOpt.isPresent()) {
							//Khusus Employee Transaction untuk di workflow initiator wfcounter O nya menggunakan data regional empolyee mpp.pic_position_id
							MPPRequest mppRequest=mppRequestOpt.get();
							MPP mppDest=mppRepository.findById(mppRequest.getMppIdDest()).get();
							if(mppDest.getPicPositionId()==null) {
								throw new CustomGenericException("Pic Position Mpp Origin Not Found.");
							}
							List<VwEmpAssignment> listEmp = vwEmpAssignmentRepository.findByPositionId(mppDest.getPicPositionId());
							if(listEmp.size()>1) {
								throw new CustomGenericException("Origin Pic Position have more than 1 employee.Please Contact Admin.");
							}
							else if(listEmp.size()==0) {
								throw new CustomGenericException("There is no Employee in Origin Pic Position.Plese Contact Admin.");
							}
							regionalIdMpp=listEmp.get(0).getRegionalId();
						}
						viewerEmployeeId=viewerEmployeeId+approvalGroupDetailService.findApproverMemberByApprovalGroup(approvalGroup.getName() , approvalGroup.getId(), claimForEmployeeId,
								workflowDetail.getSkipLevel(),latestLineManagerEmployeeIdSender,regionalIdMpp,"Sender",null,null,null);
					}else{
						//Watcher ini yang diambil regional
						viewerEmployeeId=viewerEmployeeId+approvalGroupDetailService.findApproverMemberByApprovalGroup(approvalGroup.getName() , approvalGroup.getId(), claimForEmployeeId,
								workflowDetail.getSkipLevel(),latestLineManagerEmployeeIdSender,regionalId,"Sender",null,null,null);
					}
				}else {
					// Approval step: resolves this level's approver from the recipient chain or
					// the sender chain, depending on the step type.
					String approver=null;
					if(workflowDetail.getType()!=null && workflowDetail.getType().equalsIgnoreCase("Recipient")) {
						// Direct supervisor the recipient lookup starts from. For assignment
						// changes it is the employee of the changed direct-to employment; for
						// Switching MPP it is the sole PIC employee of the source MPP.
						Long recipientDirectEmployeeId=null;
						Long chgPositionId=null;
						Long currPositionId=null;
						if(dataApproval.getModule().equals("Employment")) {
							if(dataApproval.getObjectRefName().equalsIgnoreCase("Promotion") || 
									  dataApproval.getObjectRefName().equalsIgnoreCase("Mutation") ||
									  dataApproval.getObjectRefName().equalsIgnoreCase("Demotion") ||
									  dataApproval.getObjectRefName().equalsIgnoreCase("Additional Position") || 
									  dataApproval.getObjectRefName().equalsIgnoreCase("Release Position") || 
									  dataApproval.getObjectRefName().equalsIgnoreCase("Change Direct Supervisor")){
								Optional<AssignmentRequest> assignmentRequestOpt = assignmentRequestRepository.findAssignmentRequestBasedOnWorkflow(dataApproval.getId());
								if (assignmentRequestOpt.isPresent()) {
									AssignmentRequest assignmentRequest=assignmentRequestOpt.get();
									currPositionId=assignmentRequest.getPositionId();
									chgPositionId=assignmentRequest.getChgPositionId();
									// Set only when the request names a new direct employment that
									// exists; otherwise the lookup gets null.
									if(assignmentRequest.getChgEmploymentDirectToId()!=null) {
										Optional<Employment> employmentOpt=employmentRepository.findById(assignmentRequest.getChgEmploymentDirectToId());
										if(employmentOpt.isPresent()) {
											Employment employment=employmentOpt.get();
											recipientDirectEmployeeId=employment.getEmployeeId();
										}
									}
								}
							}
						}else if (dataApproval.getModule().equals("MPP")) {
							if(dataApproval.getObjectRefName().equals("Switching MPP")) {
								Optional<MPPRequest> mppRequestOpt=mppRequestRepository.findById(dataApproval.getObjectRef());
								if(mppRequestOpt.isPresent()) {
									MPPRequest mppRequest=mppRequestOpt.get();
									MPP mppSource=mppRepository.findById(mppRequest.getMppIdSource()).get();
									if(mppSource.getPicPositionId()==null) {
										throw new CustomGenericException("Pic Position Mpp Origin Not Found.");
									}
									List<VwEmpAssignment> listEmp = vwEmpAssignmentRepository.findByPositionId(mppSource.getPicPositionId());
									if(listEmp.size()>1) {
										throw new CustomGenericException("Origin Pic Position have more than 1 employee.Please Contact Admin.");
									}
									else if(listEmp.size()==0) {
										throw new CustomGenericException("There is no Employee in Origin Pic Position.Plese Contact Admin.");
									}
									recipientDirectEmployeeId=listEmp.get(0).getEmployeeId();
								}
							}
						}
						
						approver=approvalGroupDetailService.findApproverMemberByApprovalGroup(approvalGroup.getName() ,approvalGroup.getId() ,claimForEmployeeId,workflowDetail.getSkipLevel() 
								,latestLineManagerEmployeeIdRecipient ,regionalId,"Recipient",recipientDirectEmployeeId,currPositionId,chgPositionId);
						// The approver string wraps IDs in '#'. Fewer than three '#' means a
						// single ID: "#42#" has two and makes 42 the recipient chain's line
						// manager, while "#7##9#" has four and leaves the chain as it was.
						if(approver!=null && !approver.equals("")) {
							int countMatches=StringUtils.countMatches(approver, "#");
							if(countMatches<3) {
								latestLineManagerEmployeeIdRecipient=new Long(approver.replace("#", ""));
							}
						}
					}else {
						approver=approvalGroupDetailService.findApproverMemberByApprovalGroup(approvalGroup.getName() , approvalGroup.getId(), claimForEmployeeId,
								workflowDetail.getSkipLevel(),latestLineManagerEmployeeIdSender,regionalId,"Sender",null,null,null);
						// Same rule for the sender chain: a single returned ID becomes the manager
						// the next sender step climbs from.
						if(approver!=null && !approver.equals("")) {
							int countMatches=StringUtils.countMatches(approver, "#");
							if(countMatches<3) {
								latestLineManagerEmployeeIdSender=new Long(approver.replace("#", ""));
							}
						}
					}
					
					LocalDate expireDate=null;
					// Only the level the approval is currently on gets delegates added and is
					// copied onto the DataApproval header.
					if(dataApproval.getCurrentApprovalLevel().equals(wfcounter)){
						if(approver!=null && !approver.equals("")) {
								// "#7##9#" becomes "7,9" and then IDs 7 and 9. For each one with a
								// delegation active now for this module, "#delegate#" is appended;
								// both the header and this level's detail row store the extended
								// string. new Long(x) throws NumberFormatException on a
								// non-numeric piece.
								String replace=approver.replace("##", ",").replace("#", "");
								String[] split=replace.split(",");
								for(String x:split) {
									Optional<WorkflowDelegation> wdOpt=workflowDelegationRepository.findActiveWorkflowDelegation(new Long(x),new Date(),dataApproval.getModule());
									if(wdOpt.isPresent()) {
										WorkflowDelegation workflowDelegation=wdOpt.get();
										approver=approver+"#"+workflowDelegation.getDelegateToEmployeeId()+"#";
									}
								}
						}
						dataApproval.setCurrentAssignApprover(approver);
						dataApproval.setCurrentViewerEmployeeId(viewerEmployeeId);
						dataApprovalRepository.save(dataApproval);
					}
					
					//hitung expired date
					if(approver!=null && !approver.equals("")) {
						
						// Expiry is computed only when the step sets a day of month; otherwise
						// expireDate stays null and so does the reminder. A missing auto-reject
						// type counts as Current Month.
						if(workflowDetail.getExpireOnDom()!=null) {
							String autoRejectType=workflow.getAutoRejectType()==null ? "Current Month" :workflow.getAutoRejectType();
							// Current Month puts expiry on expireOnDom in the transaction's own
							// month, clamped to its last day: in a 30-day month, 31 gives day 30
							// and 15 gives day 15. Any other type uses the next month with the
							// same clamp, so 30 before a 28-day month gives day 28 of that month.
							if(autoRejectType.equals("Current Month")) {
									/*perhitungkan bulan current transaction*/
									if(currentTransaction.lengthOfMonth()<=workflowDetail.getExpireOnDom()) {
										/*perhitungkan kalau dom lebih besar dari lengthOfMonth. akan diambil last date of month*/
										System.out.println("DataApprovalDetailService ExpiredOnDom("+workflowDetail.getExpireOnDom().toString()+") More than length of the month("+currentTransaction.lengthOfMonth()+"). use lenght of month instead");
										expireDate=currentTransaction.withDayOfMonth(currentTransaction.lengthOfMonth());
									}else {
										expireDate=currentTransaction.withDayOfMonth(workflowDetail.getExpireOnDom());
									}
								
							}else {
								if(currentTransaction.plusMonths(1).lengthOfMonth()<=workflowDetail.getExpireOnDom()) {
									/*perhitungkan kalau dom lebih besar dari lengthOfMonth. akan diambil last date of month*/
									System.out.println("DataApprovalDetailService else ExpiredOnDom("+workflowDetail.getExpireOnDom().toString()+") More than length of the month("+currentTransaction.plusMonths(1).lengthOfMonth()+"). use lenght of month instead");
									expireDate=currentTransaction.plusMonths(1).withDayOfMonth(currentTransaction.plusMonths(1).lengthOfMonth());
								}else {
									/*perhitungkan bulan depan*/
									expireDate=currentTransaction.plusMonths(1).withDayOfMonth(workflowDetail.getExpireOnDom());
								}
								
							}
						}
						
						// Reminder is expiry midnight minus autoRejectReminder days in the system
						// time zone, and needs both values: expiry on day 25 with 3 gives day 22
						// at 00:00.
						Date reminderDate = null;
						if(workflowDetail.getAutoRejectReminder()!=null && expireDate!=null) {
							reminderDate = Date.from(expireDate.atStartOfDay()
                                    .minusDays(workflowDetail.getAutoRejectReminder())
                                    .atZone(ZoneId.systemDefault()).toInstant());
						}
						
						// A detail row is saved only when an approver was found. Expiry is stored
						// as midnight of that day in the system zone, and auto-reject follows the
						// workflow-wide flag.
						CreateDataApprovalDetail(dataApproval.getId(), approver, null, wfcounter, null, null,viewerEmployeeId, workflowDetail.getSla()
											,expireDate==null?null:Date.from(expireDate.atStartOfDay()
								      		.atZone( ZoneId.systemDefault())
								      		.toInstant())
									     , workflow.getAutoRejectFlag(), reminderDate);
						// The header also carries the expiry of the level it is currently on.
						if(dataApproval.getCurrentApprovalLevel().equals(wfcounter)){
							dataApproval.setExpiredDateDetail(expireDate==null?null:Date.from(expireDate.atStartOfDay()
						      		.atZone( ZoneId.systemDefault())
						      		.toInstant()));
							dataApprovalRepository.save(dataApproval);
						}
						
						wfcounter++;
					}
				}
			}
		}
		
		// A zero count for this approval means no level was saved. The level drops to 0 and the
		// request is approved at once; for Absence requests the absence type is loaded so
		// entitlement balances are committed.
		Integer countBasedOnDataApprovalId=dataApprovalDetailRepository.getCountBasedOnDataApprovalId(dataApproval.getId());
		if(countBasedOnDataApprovalId==0) {
			dataApproval.setCurrentApprovalLevel(0);
			AbsenceType absenceType=null;
			if(dataApproval.getModule().equals("Absence")) {
				Optional<AbsenceRequest> findById = absenceRequestRepository.findById(dataApproval.getObjectRef());
    			if(findById.isPresent()) {
    				AbsenceRequest absenceRequest=findById.get();
    				absenceType=absenceRequest.getAbsenceType();

    				
    			}
			}
			AutoApproval(dataApproval,absenceType);	
		}
		
		// The count returned for this approval becomes its number of approval levels.
		dataApproval.setApprovalLevel(countBasedOnDataApprovalId);
		dataApprovalRepository.save(dataApproval);
		
		// Both messages carry the approval ID, event and object-ref name as JSON, and go out only
		// if the transaction commits. If transaction synchronization is not active, registration
		// throws IllegalStateException; the catch only prints it, so the approval is still saved
		// without notifications.
		try {
			/*KIRIM NOTIFIKASI WORKFLOW SUBMITTED*/
			TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
			    // Runs after commit, so a broker failure here is only printed and cannot undo the
			    // saved approval.
			    public void afterCommit() {
			        try {
			        	template.convertAndSend(notifAction.getName(), "{\"wda_id\":\""+dataApproval.getId()+"\",\"event\":\"SUBMIT\",\"category_type\":\""+dataApproval.getObjectRefName()+"\"}");
			        } catch (AmqpException e) {
			            e.printStackTrace();
			        }
			    }
			});
			
			/*KIRIM NOTIFIKASI WATCHER*/
			TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
			    // Watcher notification on the FYI queue; a failure is printed the same way.
			    public void afterCommit() {
			        try {
			        	template.convertAndSend(notifFYI.getName(), "{\"wda_id\":\""+dataApproval.getId()+"\",\"event\":\"FYI_SUBMIT\",\"category_type\":\""+dataApproval.getObjectRefName()+"\"}");
			        } catch (AmqpException e) {
			            e.printStackTrace();
			        }
			    }
			});
			
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
    }
}
