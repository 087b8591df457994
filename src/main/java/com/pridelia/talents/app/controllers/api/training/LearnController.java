/*
 * Serves the REST endpoints for training requests: an employee submits one for themselves or for a
 * team member, approvers list and act on the requests waiting for them, and callers read request
 * details and their own submissions. Submission generates a request number, finds the
 * LEARNING/TRAINING workflow, stores the reviewer count in the body as maxreview, validates,
 * inserts the request and then opens its approval workflow inside one transaction. Approvers are
 * matched by "#employeeId#" tokens inside wf_data_approval.current_assign_approver. Each approval
 * moves the request's curreview counter up until it reaches maxreview, and only then marks the
 * request Approved.
 */
package com.pridelia.talents.app.controllers.api.training;

import com.pridelia.talents.app.dto.ApprovalWorkflowDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hr.GlobalMapper;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.LearnService;
import com.pridelia.talents.app.services.WorkflowService;
import com.pridelia.talents.app.utils.CustomMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * jdbcTemplate, userRepository and the helpers called here (_user, GenerateReqNum, the insert and
 * workflow helpers, sqlResponse, _log) are not declared in this class, so they come from
 * LearnUtils or its ancestors.
 */
@RestController
@RequestMapping("api")
public class LearnController  extends LearnUtils{
	
	/**
	 * Looks up the workflow id and validates submitted training bodies.
	 */
	@Autowired
	private LearnService learnService;
	
	/**
	 * Supplies the number of approval levels in a workflow, which becomes the request's maxreview.
	 */
	@Autowired
	private WorkflowService workflowService;
	
	/**
	 * Records the approve, cancel or reject action on the wf_data_approval row before the training
	 * request row is updated.
	 */
	@Autowired
	DataApprovalService dataApprovalService;
	
	/**
	 * Submits a request for the caller. The insert and the workflow steps share one transaction,
	 * so a workflow failure can undo the insert.
	 */
	@Transactional
	@RequestMapping(value = "/user/employelearn", method = RequestMethod.POST)
    public ResponseEntity<?> updateLearn(@RequestBody Map<String, Object> body, 
    									 OAuth2Authentication authentication
    									 ){
		    String CATEGORY_TYPE_MODULE_LEARNING = "LEARNING";
	        String CATEGORY_TYPE_NAME_TRAINING = "TRAINING";
	        String noRequest = " start_date not specified ";
		    // The generated number is passed to the insert and shown in the success message, so
		    // the caller can quote it.
		    noRequest = GenerateReqNum(body, "trn_training_request", "request_no", "Training", "Request Training");    	
	    	
	        // get workflow learnId
	        Long workflowId = learnService.getWorkflowid(CATEGORY_TYPE_MODULE_LEARNING, CATEGORY_TYPE_NAME_TRAINING);		 
	        // Without the workflow the request cannot be routed. The error flag is carried in the
	        // body, so the HTTP status is still 200.
	        if (workflowId==null) {
	    	   CustomMessage cm = new CustomMessage();
	    	   cm.setMessage("Work Flow Not Found for module:'LEARNING' name:'TRAINING'");
	    	   cm.setError(true);
	    	   return new ResponseEntity<CustomMessage>(cm, HttpStatus.OK);    	   	
	        }
	        
	        // --> getJumlahReviewer
		    int nMaxRw =  workflowService.getWFDetailApprovalCountByWFId(workflowId.toString());
		    // A workflow with no approval levels still gets maxreview 1, so the approve endpoint's
		    // maxreview=curreview test can be reached. For example, a count of 0 stores 1 and a
		    // count of 3 stores 3.
		    body.put("maxreview", (nMaxRw>0)? nMaxRw: 1); 
    	
	        // The "my" mode tells the validator that the caller is requesting for themselves.
	        // Element 0 equal to "0" means the body failed, and element 1 holds the message shown
	        // to the user.
	        String[] sCheck = learnService.isValidTraining(body, "my");
		    if ("0".equals( sCheck[0] )) {
		   		return  _m(sCheck[1]);
		   	} 
		    
		   	String usrNo  = "";
		   	String usrName= "";
		   	String employmentId= "";
		   	Long usrId = 0L;
		   	
		   	// Reads the caller's employee row. If no row comes back, the fields keep their empty
		   	// or zero defaults and the insert still runs with them.
		   	List<HashMap<String, Object>> _u = _user( authentication );
		    if ( _u.size()>0 ) {
		    	 usrNo = _u.get(0).get("employee_no").toString();
		    	 usrName = _u.get(0).get("name").toString();
		    	 usrId   = Long.valueOf(_u.get(0).get("employee_id").toString());
		    	 employmentId = _u.get(0).get("employment_id").toString();
		    } 	
		   	
	    	Long idReqTraining = newInsertRequestTraining(body, authentication, noRequest, workflowId, false, employmentId, usrNo, usrName);
	    	
	    	// A returned id of 0 means nothing was inserted, so no workflow is opened.
	    	if( idReqTraining==0 ) {
	    		return _m("Submit Insert Request Training Failed");
	    	}
	    	
	    	// workflow
	    	boolean wf = newWorkflowApprovalTraining(usrId, usrNo, idReqTraining, workflowId);
	    	
	    	if(wf) {
	    		return _m200("Submit Insert Training Request Succesfully (Request No :"+noRequest+")");
	    	}else {
	    		// Marking the transaction rollback-only undoes the inserted request when the
	    		// method returns, and the caller gets an error body instead of an exception.
	    		TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
	    		return _m("Submt Request Training Problem, Workflow Approval Failed");
	    	}  
	}
	
	
	
	
	/**
	 * Same flow as updateLearn, run for a team member. The validator gets "team", and the insert
	 * gets true and an empty requester name. The workflow is opened through
	 * workflowApprovalTraining without the workflow id.
	 */
	@Transactional
	@RequestMapping(value = "/user/employelearn/team", method = RequestMethod.POST)
    public ResponseEntity<?> updateTeamLearn(@RequestBody Map<String, Object> body, 
    									 OAuth2Authentication authentication
    									 ){
		    String CATEGORY_TYPE_MODULE_LEARNING = "LEARNING";
	        String CATEGORY_TYPE_NAME_TRAINING = "TRAINING";
	        String noRequest = " start_date not specified ";
		    noRequest = GenerateReqNum(body, "trn_training_request", "request_no", "Training", "Request Training");    	
	    	
	        // get workflow learnId
	        Long workflowId = learnService.getWorkflowid(CATEGORY_TYPE_MODULE_LEARNING, CATEGORY_TYPE_NAME_TRAINING);		 
	        if (workflowId==null) {
	    	   CustomMessage cm = new CustomMessage();
	    	   cm.setMessage("Work Flow Not Found for module:'LEARNING' name:'TRAINING'");
	    	   cm.setError(true);
	    	   return new ResponseEntity<CustomMessage>(cm, HttpStatus.OK);    	   	
	        }
	        
	        // --> getJumlahReviewer
		    int nMaxRw =  workflowService.getWFDetailApprovalCountByWFId(workflowId.toString());
		    body.put("maxreview", (nMaxRw>0)? nMaxRw: 1); 
    	
	        // The "team" mode selects the validator's rules for a request made on behalf of
	        // someone else.
	        String[] sCheck = learnService.isValidTraining(body, "team");
		    if ("0".equals( sCheck[0] )) {
		   		return  _m(sCheck[1]);
		   	} 
		    
		   	String usrNo  = "";
		   	String employmentId= "";
		   	Long usrId = 0L;
		   	
		   	List<HashMap<String, Object>> _u = _user( authentication );
		    if ( _u.size()>0 ) {
		    	 usrNo = _u.get(0).get("employee_no").toString();
		    	 usrId   = Long.valueOf(_u.get(0).get("employee_id").toString());
		    	 employmentId = _u.get(0).get("employment_id").toString();
		    } 	
		   	
		    // mengambil employment id penerima jika dilakukan oleh team
		    if( body.containsKey("employment_id") ) employmentId = body.get("employment_id").toString() ;
		   
	    	// Here employmentId may be the team member's id taken from the body, while usrNo stays
	    	// the caller's.
	    	Long idReqTraining = newInsertRequestTraining(body, authentication, noRequest, workflowId, true, employmentId, usrNo, "");
	    	
	    	if( idReqTraining==0 ) {
	    		return _m("Submit Insert Request Training Failed");
	    	}
	    	
	    	// workflow
	    	boolean wf = workflowApprovalTraining(usrId, usrNo, idReqTraining);
	    	
	    	if(wf) {
	    		return _m200("Submit Insert Training Request Succesfully (Request No :"+noRequest+")");
	    	}else {
	    		TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
	    		return _m("Submt Request Training Problem, Workflow Approval Failed");
	    	}  
	}
	
	
	
	
	/**
	 * Lists the training requests whose current approval level is assigned to the caller. If count
	 * is non-empty, it returns only the matching row count, with the same filters applied.
	 */
	@RequestMapping(value="/user/resemployelearn", method = RequestMethod.GET)
    public ResponseEntity<?> ResultLearn(@RequestParam(value="team",required=false, defaultValue="") String team,
    								 @RequestParam(value="admin",required=false, defaultValue="") String admin,
    								 @RequestParam(value="count",required=false, defaultValue="") String count,
    								 @RequestParam(value="key",required=false, defaultValue="") String key,
    								 @RequestParam(value="ppl",required=false, defaultValue="") String ppl,
    								 @RequestParam(value="status",required=false, defaultValue="") String status,
    								 @RequestParam(value="startDate",required=false, defaultValue="") String startDate,
    								 @RequestParam(value="endDate",required=false, defaultValue="") String endDate,
    								 @RequestParam(value="empid",required=false, defaultValue="") String empid,
    								 OAuth2Authentication authentication){
    	Long employeeId  = 0L;
    	List<HashMap<String, Object>> _u = _user(authentication);
    	if ( _u.size()>0 ) {
    	   employeeId   = Long.valueOf(_u.get(0).get("employee_id").toString());
    	}
    	
    	// dad is joined only at the approval's current level. The LEFT JOIN on attachments repeats
    	// an approval row once per attachment.
    	String _sql = "SELECT da.id as data_approval_id, pr.id as updateid, pr.*, rct.*, da.*, vea.*, ada.*,  f_get_empname(da.current_assign_approver) AS approver_name_list, dad.* ";
    	if (!count.equals("") ) {
    		// Count mode replaces only the column list, so the joins, filters and ordering below
    		// apply to both forms.
    		_sql = "select count(*) as count "; 
        }  
        // The surrounding hashes stop partial id matches. For id 12 the pattern "%#12#%" matches
        // "#12#" but not "#112#".
        String assignNeedApproval = "#"+employeeId+"#";
        
        String sql = _sql+ 
        		" FROM  wf_data_approval da "+ 
        		" INNER JOIN  wf_data_approval_detail dad ON da.id = dad.data_approval_id and dad.level=da.current_approval_level "+
        		" LEFT JOIN wf_data_approval_attachment ada ON ada.data_approval_id = da.id "+
        		" INNER JOIN trn_training_request pr ON pr.id = da.object_ref_id "+        
        		" JOIN vw_employee_assignment vea ON pr.employment_id=vea.employment_id "+
        		" JOIN hr_request_category_type rct ON da.module=rct.module AND da.object_ref_name=rct.name "+        
        		" WHERE da.module='Learning' AND da.object_ref_name='Training' "+        
        		" AND da.current_assign_approver LIKE '%"+assignNeedApproval+"%' " ;
        
        // filter values are bound as query parameters
        List<Object> params = new ArrayList<Object>();
        
        // One search term is checked against employee number, name and request number, so it is
        // added once for each placeholder.
        if (!ppl.equals("")) {
        	sql = sql + " and ( vea.employee_no like ? or vea.name like ? or pr.request_no  like ?)" ;	
        	params.add("%"+ppl+"%");
        	params.add("%"+ppl+"%");
        	params.add("%"+ppl+"%");
        }
        
        // The dates are sent as the strings given, and the database does the comparison against
        // start_date and end_date.
        if (!startDate.equals("")) {
	          sql = sql + " and pr.start_date >=?";
	          params.add(startDate);
       }
	    if (!endDate.equals("")) {
	      sql = sql+" and pr.end_date <=?";
	      params.add(endDate);
	    }	
	    if (!status.equals("")) {
	    	 sql = sql+" and pr.status_label=?";
	    	 params.add(status);
	    }            
        sql = sql+" order by pr.id desc";
        
        // params is converted to an array in the same order as the placeholders were appended.
        List <HashMap <String, Object>> rest = jdbcTemplate.query(sql, params.toArray(), new GlobalMapper());
        
        
        return new ResponseEntity<List<HashMap <String, Object>>>(rest, HttpStatus.OK); 
          
    }
	
	
	/**
	 * Approves one level of a training request for the caller. It needs updateid, data_approval_id
	 * and reason in the body.
	 */
	@RequestMapping(value = "/user/employelearnupdate", method = RequestMethod.POST)
    public ResponseEntity<?> insertLearn(@RequestBody Map<String, Object> body, 
    									 OAuth2Authentication authentication
    									 ){
		
		String employeeNo = "";
		String tempEmpId = "";
		Long id = 0L;
		
		List<HashMap<String, Object>> _u = _user(authentication);
	    if ( _u.size()>0 ) {
	    	 employeeNo = _u.get(0).get("employee_no").toString();
	    	 // approvedby collects these "#id#" tokens. For example, "#5#" becomes "#5##9#" after
	    	 // employee 9 approves.
	    	 tempEmpId = "#"+_u.get(0).get("employee_id").toString()+"#";
	    }
	    
	    ApprovalWorkflowDTO request ;
	    // A missing key makes toString throw, and a non-numeric id makes Long.valueOf throw. Both
	    // land in the catch block and return the mandatory-parameter message.
	    try {
	    	 id = Long.valueOf(body.get("updateid").toString());
	    	 request = new ApprovalWorkflowDTO();
	    	 request.setDataApprovalId(Long.valueOf(body.get("data_approval_id").toString()));
	    	 request.setActionNote(body.get("reason").toString());
	    	 request.setStatus("Approved");
	    	 // Makes sure the data approval row belongs to this training request, so an approval
	    	 // cannot advance an unrelated request.
	    	 Integer nLink = jdbcTemplate.queryForObject("SELECT COUNT(*) FROM wf_data_approval WHERE id=? AND object_ref_id=? AND module='Learning' AND object_ref_name='Training'", Integer.class, request.getDataApprovalId(), id);
	    	 if (nLink==null || nLink==0) return _m("Training Request does not match Data Approval");
	    } catch (Exception e) {
	    	_log("/user/employelearnupdate --> Warning!!! Mandatory Parameter Missing");
	    	return _m("Warning!!! Mandatory Parameter Missing");
	    }	    
		
	     try {
        	 // The SysUser is looked up by the authenticated username, ignoring case, and is
        	 // passed to the approval service as the actor.
        	 SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        	 dataApprovalService.approval(request, user);
        	 _log("Workflow Data Approval OK");
        	 
        	 // Worked example: with maxreview=3 and curreview=1, the row becomes curreview=2, In
        	 // Progress, completed=0 and approved=0. With curreview=3 it becomes Approved,
        	 // completed=1, approved=1 and curreview stays 3. curreview is assigned last, so the
        	 // three CASE columns before it compare the stored value.
        	 String sql = "UPDATE trn_training_request SET "+
        	      " completed = ( CASE WHEN maxreview=curreview THEN 1 ELSE (0) END), "+
        	      " approved = ( CASE WHEN maxreview=curreview THEN 1 ELSE (0) END), "+
        	      " status_label = ( CASE WHEN maxreview=curreview THEN 'Approved' ELSE ('In Progress') END), "+
        	      " curreview = ( CASE WHEN maxreview=curreview THEN curreview ELSE (curreview+1) END), "+
        	      " approvedby=CONCAT(COALESCE(approvedby,''),'"+tempEmpId+"'), "+        	      
        	      " modified_date=NOW(), modified_by='"+employeeNo+"' "+
        	      " WHERE id="+id; 
        	 jdbcTemplate.update(sql);
        	 
        	 _log("Update Approve data trn_training_request id:"+id+" Success");
        	 
        	 return _m200("Proses Workflow Approval Success");
	     }catch(Exception e) {
	    	 _log("Proses Workflow Approval Exception :"+e.toString());	    	 
	    	 return _m("Proses Workflow Approval Failed");
	     }
		
	}
	
	
	/**
	 * Ends a request as Canceled or Rejected. It takes the same body keys as the approve endpoint
	 * plus status, and the two allowed values are matched exactly, case included.
	 */
	@RequestMapping(value = "/user/employelearncancel", method = RequestMethod.POST)
    public ResponseEntity<?> CancelLearn(@RequestBody Map<String, Object> body, 
    									 OAuth2Authentication authentication
    									 ){
		
		String employeeNo = "";
		String status ="";
		Long id = 0L;
		String tempEmpId = "";
		
		List<HashMap<String, Object>> _u = _user(authentication);
	    if ( _u.size()>0 ) {
	    	 employeeNo = _u.get(0).get("employee_no").toString();
	    	 tempEmpId  = "#"+_u.get(0).get("employee_id").toString()+"#" ;
	    }
	    
	    ApprovalWorkflowDTO request ;
	    try {
	    	 id = Long.valueOf(body.get("updateid").toString());
	    	 request = new ApprovalWorkflowDTO();
	    	 request.setDataApprovalId(Long.valueOf(body.get("data_approval_id").toString()));
	    	 request.setActionNote(body.get("reason").toString());
	    	 status = body.get("status").toString();
	    	 // Any other value returns before the approval service is called.
	    	 if (!status.equals("Canceled") && !status.equals("Rejected")) return _m("Warning!!! Status must be Canceled or Rejected");
	    	 request.setStatus(status);
	    	 Integer nLink = jdbcTemplate.queryForObject("SELECT COUNT(*) FROM wf_data_approval WHERE id=? AND object_ref_id=? AND module='Learning' AND object_ref_name='Training'", Integer.class, request.getDataApprovalId(), id);
	    	 if (nLink==null || nLink==0) return _m("Training Request does not match Data Approval");
	    } catch (Exception e) {
	    	_log("/user/employelearncancel --> Warning!!! Mandatory Parameter Missing");
	    	return _m("Warning!!! Mandatory Parameter Missing");
	    }	    
		
	     try {
        	 SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        	 dataApprovalService.approval(request, user);
        	 
        	 _log("Workflow Data Approval OK");
        	 
        	 
        	 // Either outcome sets completed=1. rejectedby is overwritten with the caller's token
        	 // rather than appended like approvedby.
        	 String sql = "UPDATE trn_training_request SET "+	        	      
        	      " completed = 1,"+ 
        	      " status_label = ?, "+
        	      " rejectedby=?, "+
        	      " modified_date=NOW(), modified_by=? "+
        	      " WHERE id=?"; 
        	 jdbcTemplate.update(sql, status, tempEmpId, employeeNo, id);
        	 
        	 _log("Update "+status+" data trn_training_request id:"+id+" Success");
        	 
        	 return _m200("Proses Workflow Approval "+status+" Success");
	     }catch(Exception e) {
	    	 _log("Proses Workflow Approval "+status+" Exception :"+e.toString());	    	 
	    	 
	    	 return _m("Proses Workflow Approval "+status+" Failed");
	     }
		
	}
	

	/**
	 * Returns the assignments whose direct_employee_id is the caller's employee id. _u must have
	 * at least one row, otherwise get(0) throws.
	 */
	@RequestMapping(value = "/user/trainingteam",method = RequestMethod.GET)
	public ResponseEntity<?> ResultLearn(OAuth2Authentication authentication){
		List<HashMap<String, Object>> _u = _user( authentication );		
		
		String sql = "SELECT vas.* FROM `vw_employee_assignment` vas "+
					 " INNER JOIN hr_assignment ass ON vas.assignment_id = ass.id "+
					 " WHERE vas.direct_employee_id="+_u.get(0).get("employee_id");
		
		_log("/user/trainingteam  " + sql);
		List<HashMap<String, Object>> rest = jdbcTemplate.query(sql, new GlobalMapper());
		return new ResponseEntity<List<HashMap <String, Object>>>(rest, HttpStatus.OK);
	}
	
	/**
	 * Returns one request merged with its requester's details. The requester is joined through
	 * req_employment_id, and the approval rows are attached under wf_data_approval_detail.
	 */
	@RequestMapping(value="/user/resemployelearn/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> ResultLearn(@PathVariable("id")int id){
		String sql = "select a.*, b.*,c.employee_no as nik_requestor,\n" + 
						"c.name as requestor_name from trn_training_request a "+
						" LEFT JOIN vw_employee_assignment b ON a.employment_id = b.employment_id "+
						" left join vw_employee_assignment c on c.employment_id = a.req_employment_id "+
						" where a.id="+id ;
		
		// Level numbers map to position labels. Level 2, for example, reads "HC Learning Analyst",
		// and any level other than 1 to 3 gives a null position_name.
		String sqlapp =   "SELECT id as data_approval_id, f_get_empname(current_assign_approver) AS name,  f_get_npk(current_assign_approver) AS employee_no, "+
  						  " CASE "+
						  " WHEN current_approval_level=1 THEN 'Line Manager' "+
						  " WHEN current_approval_level=2 THEN 'HC Learning Analyst' "+
						  " WHEN current_approval_level=3 THEN 'HC Division Head' "+
						  " END AS position_name "+
						  " FROM wf_data_approval WHERE module='Learning' AND object_ref_id="+id;

		
		
		_log("/user/resemployelearn/{id}  sql  " + sql);
		_log("/user/resemployelearn/{id}  sql approval  " + sqlapp);
		
		List<HashMap<String, Object>> rest = jdbcTemplate.query(sql, new GlobalMapper());
		List<HashMap<String, Object>> wf_data_approval_detail = jdbcTemplate.query(sqlapp, new GlobalMapper());
		
		HashMap<String, Object> resp = new HashMap<String, Object>();
		
		// If the request id has no row, an empty map is returned and the approval rows are
		// dropped.
		if (rest.size()>0) {
			resp = rest.get(0);
			resp.put("wf_data_approval_detail", wf_data_approval_detail);
		}
		return new ResponseEntity<HashMap <String, Object>>(resp, HttpStatus.OK);
	}	

	/**
	 * Lists approved requests one page at a time, with an optional name search. The response is
	 * built by sqlResponse from the rows, limit and zero-based page.
	 */
	@RequestMapping(value="/user/employeetrainingrequest", method = RequestMethod.GET)
  	public ResponseEntity<?> EmployeeTrainingRequestList(@RequestParam(value="page",required=false, defaultValue="0") String page,
  			@RequestParam(value="size",required=false, defaultValue="10") String size,
			@RequestParam(value="q",required=false, defaultValue="") String q){
			
			int limit = Integer.parseInt(size);
			// page is 1-based. page=3 with size=10 gives mypage 2 and offset 20. The default
			// page=0 becomes -1, which is clamped to 0, so pages 0 and 1 both return the first
			// rows.
			int mypage = Integer.parseInt(page)-1;
			if (mypage<0) mypage = 0;		
			int offset  = mypage * limit;
			
			String sql = " select *  from trn_training_request a LEFT JOIN vw_employee_assignment b ON a.employment_id = b.employment_id  "+ 
						 " where a.status_label='Approved'";
			List<Object> params = new ArrayList<Object>();
			if(!q.equals(""))	{
				sql = sql + " and name like ? ";
				params.add("%"+q+"%");
			}
			// limit and offset come from Integer.parseInt, so a non-numeric size or page throws
			// before any query runs.
			sql = sql + " order by  id DESC  limit "+limit+" offset "+offset;
			
			_log("/user/trainingrequestlist     "+sql);
			List <HashMap <String, Object>> rest = jdbcTemplate.query(sql, params.toArray(), new GlobalMapper());
				
			return new ResponseEntity<HashMap <String, Object>>(sqlResponse(rest,limit, mypage), HttpStatus.OK);
	}
	
	/**
	 * Lists the requests the caller submitted, matched on req_employment_id, with the current
	 * approver names. If no user row is found, employmentId stays 0.
	 */
	@RequestMapping(value="/user/resemployelearn/myrequest", method = RequestMethod.GET)
    public ResponseEntity<?> myRequestTrainngOrLearn(OAuth2Authentication authentication,
    			@RequestParam(value="q",required=false, defaultValue="") String q){
    	Long employmentId = 0L;
    	String nik = "0000";
    	List<HashMap<String, Object>> _u = _user(authentication);
    	if ( _u.size()>0 ) {
    	   employmentId = Long.valueOf(_u.get(0).get("employment_id").toString());
    	   nik = _u.get(0).get("employee_no").toString();
    	}
    	
		// The inner join on wf_data_approval leaves out requests that have no approval row.
		String sql = "SELECT a.*,f_get_empname(b.current_assign_approver) AS approver_name_list "+
						" FROM trn_training_request a "+
						" INNER JOIN wf_data_approval b ON a.id=b.object_ref_id AND b.module='Learning' where a.req_employment_id =" + employmentId ;
		sql = sql + " order by id desc";

        List <HashMap <String, Object>> rest = jdbcTemplate.query(sql, new GlobalMapper());
        return new ResponseEntity<List<HashMap <String, Object>>>(rest, HttpStatus.OK); 
          
    }
}
