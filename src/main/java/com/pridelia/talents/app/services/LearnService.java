/*
 * Serves training request screens: finding the approval workflow for a request category, listing
 * training requests for a user, an approver team or an admin through SQL built on JdbcTemplate,
 * and validating a start date against TRAINING parameters. The listing combines helper queries
 * (direct subordinates, admin membership, the review-limit clause) into one SQL string with
 * positional parameters; every query's rows come back as maps through GlobalMapper.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.RequestCategoryTypeRepository;
import com.pridelia.talents.app.dao.TalentsParameterRepository;
import com.pridelia.talents.app.dao.WorkflowEligibilityRepository;
import com.pridelia.talents.app.model.TalentsParameter;
import com.pridelia.talents.app.model.WorkflowEligibility;
import com.pridelia.talents.app.model.hr.GlobalMapper;
import com.pridelia.talents.app.model.hr.RequestCategoryType;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class LearnService {
	@Autowired
	private RequestCategoryTypeRepository requestCategoryTypeRepository;
	
	@Autowired
	private WorkflowEligibilityRepository workflowEligibilityRepository;
	
	@Autowired
	TalentsParameterRepository tParamRepository;
	
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * Resolves the category by module and name, then takes the eligibility row with the lowest
	 * workflow id; if either lookup finds nothing, getId() or wfe.get() throws instead of
	 * returning null.
	 */
	public Long getWorkflowid( String categoryTypeModule,String categoryTypeName) {
		RequestCategoryType reqCatType = requestCategoryTypeRepository.findTopByModuleAndName(categoryTypeModule, categoryTypeName);
		long catId = reqCatType.getId();
		
		Optional<WorkflowEligibility> wfe = workflowEligibilityRepository.findTopByCategoryIdOrderByWorkflowIdAsc(catId);
		return wfe.get().getWorkflowId();
	}
	
	/**
	 * A blank ppl, startDate or endDate means no filter; a non-blank count switches to a single
	 * count column; a non-blank team selects the approver view, otherwise one employment's own
	 * requests are listed.
	 */
	public List<HashMap<String, Object>> getTrainingRequest(
			String team,
			String admin,
			String count,
			String key,
			String ppl,
			String startDate,
			String endDate,
			String empid,
			List<HashMap<String, Object>> userInfo,
			List<HashMap<String, Object>> listWorkFlowId) {
		
		List<HashMap<String, Object>> wfEmp = null;
		
		List<String> lsWorkflow_id = new ArrayList<>();
		
		// bind values for the join part and the where part, in query order
		List<Object> joinParams = new ArrayList<>();
		// Join placeholders come before WHERE placeholders in the final SQL, so the two lists are
		// filled apart and joined at the end; one shared list would misalign the bound values.
		List<Object> whereParams = new ArrayList<>();
		
		String costSql = "";

		String _sql= "select  a.*,b.*,atasan.name  approverName     ";
		if(!(count == null  || count.trim().equals(""))){
			_sql="select count(*) as count   ";
		}
		

		String sql = _sql+"  from trn_training_request a " +
		             "LEFT JOIN vw_employee_assignment b ON a.employment_id = b.employment_id " +
		             "  LEFT JOIN vw_employee_assignment atasan on b.direct_employee_id= atasan.employee_id "; 
		
		String whereClause = " where 1=1 ";

		if(!(ppl == null ||ppl.trim().equals("") )){
			// The same "%ppl%" pattern is bound three times: employee number, name and request
			// number.
			whereClause += " and ( b.employee_no like ? or b.name like ? or a.request_no  like ?)";
			whereParams.add("%"+ppl+"%");
			whereParams.add("%"+ppl+"%");
			whereParams.add("%"+ppl+"%");
		}
		
		if(!(startDate == null ||startDate.trim().equals(""))){
			whereClause+= " and a.start_date >=?";
			whereParams.add(startDate);
		}
		
		if(!(endDate == null ||endDate.trim().equals(""))){
			whereClause+= " and a.end_date <=?";
			whereParams.add(endDate);
		}
		
		

		if(!team.trim().equals("")){
			
			// These ids, joined with commas, feed both the IN list below and the workflow_id
			// filter of _addLimitClause.
			if(listWorkFlowId.size()>0) {
				for (Map<String, Object> item : listWorkFlowId) {
					lsWorkflow_id.add(item.get("id").toString());		
				}
			}
			
			
			// Keeps workflow steps still ahead of the request (sequence above both curreview and
			// status) whose approval group contains the current user, bound as the first join
			// parameter.
			sql += "INNER JOIN wf_master_detail wfdtl ON a.workflow_id = wfdtl.wf_master_id "
					+ "AND a.curreview < wfdtl.sequence_no AND a.status < wfdtl.sequence_no ";
					if(lsWorkflow_id.size()>0) {
						sql += "AND wfdtl.wf_master_id IN("+String.join(",",lsWorkflow_id)+") ";
					}
					sql += "INNER JOIN wf_approval_group_detail agdtl ON wfdtl.approval_group_id = agdtl.approval_group_id "
							+ "AND agdtl.employee_id = ? ";
					joinParams.add(userInfo.get(0).get("employee_id").toString());
			
			sql += "LEFT JOIN wf_master_detail wfseq1 on a.workflow_id = wfseq1.wf_master_id and wfseq1.sequence_no=1 ";
			// Step 1 carries the budget rule: a row shows if its cost reaches step 1's budget, the
			// matched step is step 1, or step 1 has budgetting off.
			whereClause +=  " AND (a.cost >= wfseq1.budget OR wfdtl.sequence_no = 1  OR wfseq1.budgetting=0) ";
		}

		
		List<HashMap<String, Object>> subOrdinates =  getSubOrdinates(userInfo.get(0).get("employee_id").toString());
		
		if(!team.trim().equals("")){
			whereClause +=_addLimitClause(userInfo, 0,String.join(",", lsWorkflow_id));

		    // A training admin with the admin flag set gets the limit clause again inside " and (
		    // 1=1 ... )"; otherwise an approver without direct reports gets employment_id='EMPTY'.
		    if(CheckAdmin(userInfo.get(0).get("employee_no").toString()) && !admin.trim().equals("")){
				whereClause +=  " and ( 1=1 "+  _addLimitClause(userInfo, 1,String.join(",", lsWorkflow_id)) + ")";
			}

			else if(subOrdinates==null || subOrdinates.size()<=0){
				whereClause += " and a.employment_id='EMPTY'";
			}

		}else{

			// Outside team mode an empty empid lists the caller's own requests; any other value
			// lists that employment's.
			if(empid.equals("")){
				whereClause += " and a.employment_id=?";
				whereParams.add(String.valueOf(userInfo.get(0).get("employment_id")));
			}else{
				whereClause += " and a.employment_id=?";
				whereParams.add(empid);
			}
		}
		// Newest first, capped at 100 rows.
		sql += whereClause +" order by  a.id DESC limit 100";
		joinParams.addAll(whereParams);
		List<HashMap<String, Object>> result=jdbcTemplate.query(sql, new GlobalMapper(), joinParams.toArray());
		return result;
	}
	
	/**
	 * Rows must still have reviews left (maxreview above curreview) and no rejection; an empty
	 * workflow_id drops the workflow filter.
	 */
	private String _addLimitClause(List<HashMap<String, Object>> _u,int i, String workflow_id){
		String WorkflowQuery =" ";

		if(  !workflow_id.equals("")){
			WorkflowQuery = " and workflow_id in(" + workflow_id+")";
		}


		return " AND  maxreview > curreview "+WorkflowQuery+" AND  rejectedby   IS NULL     ";

	}
	
	/**
	 * True when the employee number belongs to an approval group of the workflow named 'training'.
	 */
	private boolean CheckAdmin(String aEmployeeNo){
		List<HashMap<String, Object>> adm = jdbcTemplate.query("SELECT * FROM vw_approval_workflows a LEFT JOIN vw_approval_groups b ON a.approval_group_id = b.id WHERE a.name='training' and employee_no=?", new GlobalMapper(), aEmployeeNo);
		if(adm.size()<1){
			return false;
		}else{
			return true;
		}

	}
	
	private List<HashMap<String, Object>> getCostLimit(String workflow_id){
		// Picks the single budgeted step with the highest non-null budget for the workflow.
		List<HashMap<String, Object>> wf = jdbcTemplate.query(getCostLimitQuery(workflow_id)+" AND budgetting=1  AND budget IS NOT NULL  ORDER BY budget DESC LIMIT 1", new GlobalMapper());

		return wf;
	}
	
	private String getCostLimitQuery(){
		return "SELECT * FROM vw_approval_workflows a LEFT JOIN vw_approval_groups b ON a.approval_group_id = b.id LEFT JOIN wf_master_detail c ON c.approval_group_id=a.approval_group_id  WHERE a.name='training'  ";
	}
	
	/**
	 * An empty id gives "WHERE 1=1" so the caller can append " AND ..." either way; otherwise the
	 * id is placed straight into the WHERE text.
	 */
	private String getCostLimitQuery(String workflow_id){
		String Sql = "SELECT * FROM vw_approval_workflows a LEFT JOIN vw_approval_groups b ON a.approval_group_id = b.id LEFT JOIN wf_master_detail c ON c.approval_group_id=a.approval_group_id  ";

		if(workflow_id.equals("")){
			Sql += "WHERE 1=1 ";
		}else{
			Sql += "WHERE a.id="+workflow_id;
		}

		return  Sql;
	}
	
	/**
	 * Direct reports: assignments whose direct_employee_id is the given employee.
	 */
	private List<HashMap<String, Object>> getSubOrdinates(String aEmployeeId){
		List<HashMap<String, Object>> result = jdbcTemplate.query("SELECT * FROM vw_employee_assignment WHERE direct_employee_id=?", new GlobalMapper(), aEmployeeId);
		return result;
	}
	
	public List<HashMap<String, Object>> getPositionLevelDetailsbyEmployeeId(Long aId) {
		
		String sql = "select * from vw_employee_assignment where employee_id="+aId;
		
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());	
		return res;
		
	}
	
	public boolean isValidFormData(Map<String, Object> aMap) {
		
		// Starts false, unlike EventTrainingService's version, so a missing start_date or any
		// parse error fails the check.
		boolean bResult = false;
		
		long millisec =0;

		if(aMap.containsKey("start_date")) {
		
			List<TalentsParameter> lsParam =  tParamRepository.findAllUnlockedWCriteria("TRAINING", "MY_TRAINING_REQUEST");
			
 			try {
 				millisec = Long.valueOf(aMap.get("start_date").toString());
 				LocalDateTime localDate = LocalDateTime.parse("1970-01-01T00:00:00").plusSeconds(millisec/1000);
    		    long daysBetween = Duration.between(LocalDateTime.now(), localDate).toDays();
 				// With no MY_TRAINING_REQUEST row any start passes; with parameter 14, a start 20
 				// days ahead gives 20 >= 14, true.
 				long maxDays = CollectionUtils.isEmpty(lsParam)? daysBetween :Long.valueOf(lsParam.get(0).getValue());
 				bResult = daysBetween >= maxDays; 
 				
 			}catch(Exception e) {
 			}
		}
		
		return bResult;	
	}

	public String [] isValidTraining(Map<String, Object> aMap, String trainingProfile) {
		
		String [] result = new String[2];
		
		result[0] = "0"; 
		result[1] = "Parameter Mandatory Missing";
		
		long millisec =0;

		if(aMap.containsKey("start_date")) {

			List<TalentsParameter> lsParam = null;
			// "team" uses MY_TEAM_TRAINING_REQUEST; any other profile, null included, uses
			// MY_TRAINING_REQUEST.
			if("team".equals(trainingProfile))
				lsParam =  tParamRepository.findAllUnlockedWCriteria("TRAINING", "MY_TEAM_TRAINING_REQUEST");
			else
				lsParam =  tParamRepository.findAllUnlockedWCriteria("TRAINING", "MY_TRAINING_REQUEST");
		
			try {
				millisec = Long.valueOf(aMap.get("start_date").toString());

				Long lParam = Long.valueOf(lsParam.get(0).getValue());
	
				Instant now = Instant.now();
				// earliest allowed start: now plus the configured number of days
				Instant iValidDate = now.plus(Duration.ofDays(lParam.longValue()));
			
				Date dValidDate = Date.from(iValidDate);
	
				Date startDate = new Date(millisec);
				
				int iDate = startDate.compareTo(dValidDate);
				
				// Strictly after now plus N days: with N = 7, a start exactly seven days from now
				// is rejected; a missing parameter row ends in the catch.
				if(iDate > 0) {
					result[0] = "1"; 
					result[1] = "Ok";
				}else {
					result[0] = "0"; 
					result[1] = "Warning!!! Event Training start date minimum " +  lParam + " day(s) after today";
					
				}
				
			}catch(Exception ex){
				
				result[0] = "0"; 
				result[1] = "Warning!!! Validate Event Training start date failed";				
			}
		}
		
		
		return result;
	}
	/**
	 * Runs the given SQL text unchanged, with no bound parameters, and returns its rows as maps.
	 */
	public List<HashMap<String, Object>> doStrQuery(String strQuery) {
		
		List<HashMap<String, Object>> res = jdbcTemplate.query(strQuery, new GlobalMapper());	
		return res;
		
	}
}
