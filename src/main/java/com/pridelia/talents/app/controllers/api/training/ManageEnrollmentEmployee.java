/*
 * Serves the admin endpoints for employees enrolled in training: reading one employee's
 * assignment, paging and reading enrollment rows, deleting through a stored procedure, and
 * inserting or updating rows. Reads go through jdbcTemplate with GlobalMapper, then joinTable
 * attaches a vw_employees entry keyed by employment_id. Single-row reads also add lengthOfService
 * from the Employment repository. The POST handler first rejects a duplicate enrollment/employment
 * pair, then either updates by id or inserts. Before an insert with request_type "Employee Data",
 * it copies event and workflow details into the body, checks dates and freeze periods, and creates
 * a training request.
 */
package com.pridelia.talents.app.controllers.api.training;

import com.pridelia.talents.app.dao.EmploymentRepository;
import com.pridelia.talents.app.model.hr.Employment;
import com.pridelia.talents.app.model.hr.GlobalMapper;
import com.pridelia.talents.app.services.ManageEnrollmentEmployeeService;
import com.pridelia.talents.app.services.WorkflowService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class ManageEnrollmentEmployee extends LearnUtils {

	/**
	 * Used in this class only to count the approval steps of a matched workflow when the cost
	 * reaches the workflow's budget limit.
	 */
	@Autowired
	private WorkflowService workflowService;
	
	@Autowired
	EmploymentRepository employmentRepository;

	/**
	 * Supplies the date-window and freeze-period checks run before an Employee Data request is
	 * created; each returns a String array whose element 0 is a status code and element 1 a
	 * message.
	 */
	@Autowired
	ManageEnrollmentEmployeeService manageEnrollmentEmployeeService;
	
	/**
	 * Returns the first vw_employee_assignment row for the employee id, with vw_employees joined
	 * on employment_id, or an empty map when nothing matches; lengthOfService is added either way,
	 * as an empty string when no Employment exists.
	 */
	@RequestMapping(value = {"/admin/viewemployee/{id}"}, method = RequestMethod.GET)
	public ResponseEntity<?> viewemployee(
		@PathVariable("id") int id
	) {

		String sql = " select * from vw_employee_assignment where  employee_id="+id;
		_log("/admin/enrollmentemployee/{id}  sql  " + sql);

		List<HashMap<String, Object> > rest = jdbcTemplate.query(sql,new GlobalMapper());

		// Looked up straight from the path id, independent of whether the view returned a row.
		Optional<Employment> employment = employmentRepository.findByEmployeeId(new Long(id));
		List<HashMap<String, Object> > restOut = joinTable(rest,"employment_id","vw_employees","employment_id","vw_employees");
		
		HashMap<String, Object> resp = new HashMap<String, Object>();
		// Only the first row is kept; any further rows from the view are dropped.
		if(restOut.size()  > 0){			
			resp = restOut.get(0);
		}
		// put the length of service field
		resp.put("lengthOfService",employment.isPresent()?employment.get().getLengthOfService():"");
		
		return new ResponseEntity<Object>(resp, HttpStatus.OK);
	}



	/**
	 * Pages enrollment rows for one enrollment_id, newest id first. A page below zero is clamped
	 * to 0 and offset is page times size, so page 2 with size 10 gives limit 10 offset 20.
	 * Non-numeric page or size makes parseInt throw NumberFormatException.
	 */
	@RequestMapping(value = {"/admin/enrollmentemployee"}, method = RequestMethod.GET)
	public ResponseEntity<?> headertrainingId(
		@RequestParam(value = "page", required = false, defaultValue = "0") String page,
		@RequestParam(value = "size", required = false, defaultValue = "10") String size,
		@RequestParam(value = "enrollment_id", required = false, defaultValue = "") String enrollment_id
	) {

		int limit = Integer.parseInt(size);
		int mypage = Integer.parseInt(page);
		
		if(mypage  < 0){
			mypage=0;
		}
		int offset = mypage * limit;
		String sql = " select   *  from trn_training_enrollment_employee  where enrollment_id=? order by  id DESC  limit "+limit+" offset "+offset;
		_log("/admin/enrollmentemployee  sql  " + sql);

		List<HashMap<String, Object> > rest = jdbcTemplate.query(sql,new GlobalMapper(),enrollment_id);
		List<HashMap<String, Object> > restOut = joinTable(rest,"employment_id","vw_employees","employment_id","vw_employees");
		// sqlResponse receives the limit and the clamped page, not the raw request values.
		return new ResponseEntity<Object>(sqlResponse(restOut,limit,mypage), HttpStatus.OK);
	}


	/**
	 * Reads one enrollment row by id and derives lengthOfService from the employee_id found inside
	 * the joined vw_employees entry rather than from the enrollment row itself.
	 */
	@RequestMapping(value = {"/admin/enrollmentemployee/{id}"}, method = RequestMethod.GET)
	public ResponseEntity<?> headertrainingId(
		@PathVariable("id") int id
	) {

		String sql = " select  *   from trn_training_enrollment_employee   "+
				"   where  trn_training_enrollment_employee.id="+id;
		_log("/admin/enrollmentemployee/{id}  sql  " + sql);


		List<HashMap<String, Object> > rest = jdbcTemplate.query(sql,new GlobalMapper());
		List<HashMap<String, Object> > restOut = joinTable(rest,"employment_id","vw_employees","employment_id","vw_employees");
		
			HashMap<String, Object> resp = new HashMap<String, Object>();
			if(restOut.size()  > 0){			
				resp = restOut.get(0);
				
				// Stays null when the joined entry or its employee_id is missing or blank, which
				// is why the later check tests for null before calling isPresent.
				Optional<Employment> employment =null;
				if (resp.get("vw_employees") != null) {
					// The cast assumes joinTable stores the joined row as a HashMap under the
					// vw_employees key.
					HashMap<String,Object> vwEmp = (HashMap<String,Object>) resp.get("vw_employees");
					if (vwEmp.get("employee_id") != null && vwEmp.get("employee_id").toString().trim().length() > 0) {
						// The trimmed text is parsed as a Long; a non-numeric employee_id throws
						// NumberFormatException.
						employment = employmentRepository.findByEmployeeId(new Long(vwEmp.get("employee_id").toString().trim()));
					}
				}
				resp.put("lengthOfService",employment!=null && employment.isPresent()?employment.get().getLengthOfService():"");
			}
			
			return new ResponseEntity<Object>(resp, HttpStatus.OK);
	}


	/**
	 * Calls pkg_delete_enrollment_employee with the body id and the caller's employee_no; when
	 * _user returns no rows the default value of U is passed instead.
	 */
	@RequestMapping(value = {"/admin/enrollmentemployee/delete"}, method = RequestMethod.POST)
	public ResponseEntity<?> headertrainingDel(@RequestBody Map<String, String> body, OAuth2Authentication authentication) {
		String sql = "call pkg_delete_enrollment_employee(?, ?)";
		String U = "0000";

		List<HashMap<String, Object> > _u = _user(authentication);
		if( _u.size()  > 0){
			U= _u.get(0).get("employee_no").toString();
		}
		_log("/admin/enrollmentemployee/delete  sql  " + sql);
		jdbcTemplate.update(sql, new Object[] { body.get("id") , U });
		return _m200("Enrollment Employee Training Deleted");
	}


	@RequestMapping(value = { "/admin/enrollmentemployee" }, method = RequestMethod.POST)
	public ResponseEntity<?> headertrainingPost(@RequestBody Map<String, Object> body, OAuth2Authentication authentication) {

		String ColName=" ";
		String ColVal=" ";
		String U = "0000";
		String sql = "";
		Long workflowid=null;
		String noRequest=null;

		List<HashMap<String, Object> > _u = _user(authentication);
		if( _u.size()  > 0){
			U= _u.get(0).get("employee_no").toString();
		}

		// Counts rows with the same enrollment and employment but a different id. An edit of row 7
		// therefore ignores row 7 itself, while an insert uses "0" and counts every existing pair.
		// enrollment_id and employment_id must be present, since toString is called on both.
		String sqlCheck = "select count(1) from trn_training_enrollment_employee " +
				" where enrollment_id=? and employment_id=? and id<>?";
		Integer checkData = jdbcTemplate.queryForObject(sqlCheck, Integer.class,
				body.get("enrollment_id").toString(), body.get("employment_id").toString(),
				body.get("id") != null ? body.get("id").toString() : "0");
		if(checkData > 0){
			return _m("Warning!!! Employee already Exist, Please check your submit data");
		}


		// The edit path sets nine fields and returns before any request or workflow logic, so
		// editing never creates a training request and never writes use_workflow.
		if(body.get("id")  != null){

			ColVal = ColVal + xupdate(body, "request_type");
			ColVal = ColVal + xupdate(body, "enrollment_id");
			ColVal = ColVal + xupdate(body, "employment_id");
			ColVal = ColVal + xupdate(body, "organization_group_id");
			ColVal = ColVal + xupdate(body, "organization_id");
			ColVal = ColVal + xupdate(body, "position_id");
			ColVal = ColVal + xupdate(body, "position_level_id");
			ColVal = ColVal + xupdate(body, "work_location");
			ColVal = ColVal + xupdate(body, "year_in_service");

			sql = "update trn_training_enrollment_employee set "+ColVal+" modified_date=NOW(),  modified_by='"+U+"' where id=?";
			_log("/admin/enrollmentemployee  edit records  " + sql);
			jdbcTemplate.update(sql, body.get("id"));
			
			System.out.println("Edit Training Enrollment succesfully");
			return _m200("Edit Training Enrollment succesfully");
		}
		
		

		// ColName and ColVal are extended in the same order so each column lines up with its
		// value; use_workflow is written only on insert.
		ColName = ColName + namecol(body, "request_type");
		ColVal = ColVal + xStr(body, "request_type");
		
		ColName = ColName + namecol(body, "enrollment_id");
		ColVal = ColVal + xStr(body, "enrollment_id");

		ColName = ColName + namecol(body, "employment_id");
		ColVal = ColVal + xStr(body, "employment_id");

		ColName = ColName + namecol(body, "organization_group_id");
		ColVal = ColVal + xStr(body, "organization_group_id");

		ColName = ColName + namecol(body, "organization_id");
		ColVal = ColVal + xStr(body, "organization_id");

		ColName = ColName + namecol(body, "position_id");
		ColVal = ColVal + xStr(body, "position_id");

		ColName = ColName + namecol(body, "position_level_id");
		ColVal = ColVal + xStr(body, "position_level_id");

		ColName = ColName + namecol(body, "work_location");
		ColVal = ColVal + xStr(body, "work_location");

		ColName = ColName + namecol(body, "year_in_service");
		ColVal = ColVal + xStr(body, "year_in_service");

		ColName = ColName + namecol(body, "use_workflow");
		ColVal = ColVal + xStr(body, "use_workflow");



		// Request and workflow handling runs only for request_type "Employee Data", compared
		// case-insensitively; any other type goes straight to the insert.
		if(body.get("request_type")  != null){
			System.out.println("request type :"+body.get("request_type"));

			if (body.get("request_type").toString().equalsIgnoreCase("Employee Data")) {

				body.put("action_type",body.get("request_type"));

				if (body.get("enrollment_id")  != null){

					System.out.println("enrollment id :"+body.get("enrollment_id"));


					// The enrollment row supplies event_training_id, which selects the training
					// event whose details are copied into the body.
					List<HashMap<String, Object> > Query = jdbcTemplate.query("select * from trn_training_enrollment where id=?",new GlobalMapper(),body.get("enrollment_id"));
					if(Query.size()  > 0){
						Object trainingNameId = null;
						// start_datex carries the Unix timestamp of start_date alongside the raw
						// start_date copied below.
						Query = jdbcTemplate.query("select trn_training_event.*, UNIX_TIMESTAMP(trn_training_event.start_date) as  start_datex ,UNIX_TIMESTAMP(trn_training_event.end_date) as  end_date  from trn_training_event where id="+Query.get(0).get("event_training_id"),new GlobalMapper());
						if(Query.size()  > 0){
							body.put("institution_id",Query.get(0).get("training_institution_id"));
							body.put("institution_name",Query.get(0).get("training_institution_name"));
							body.put("organizer",Query.get(0).get("organized_by"));
							body.put("start_date",Query.get(0).get("start_date"));
							body.put("start_datex",Query.get(0).get("start_datex"));
							body.put("end_date",Query.get(0).get("end_date"));
							body.put("time_start",Query.get(0).get("time_start"));
							body.put("time_end",Query.get(0).get("time_end"));
							body.put("duration",Query.get(0).get("duration"));
							body.put("duration_type",Query.get(0).get("duration_type"));
							body.put("location",Query.get(0).get("location"));
							trainingNameId = Query.get(0).get("training_name_id");
							body.put("fromTableEvent","True");
							// checking by budget
							if(body.get("BudgetTraining")  != null)
							{
								// The presence of BudgetTraining decides is_workflow: "1" with
								// cost taken from it, otherwise "0" and no workflow lookup.
								body.put("cost",body.get("BudgetTraining"));

								System.out.println(" =>>>>>>>>>>>>>>>>>>>>>>>>> UseWorkflow");
								body.put("is_workflow","1");
								if(body.get("position_level_id")  != null) {
									System.out.println("position_level_id : "+body.get("position_level_id"));
									//check workflow
									Query = jdbcTemplate.query("SELECT * FROM vw_approval_workflows a  " +
											" LEFT JOIN  wf_master_eligibility eli ON a.id = eli.workflow_id  " +
											" LEFT JOIN vw_approval_groups b ON a.approval_group_id = b.id " +
											" LEFT JOIN wf_master_detail c ON c.approval_group_id=a.approval_group_id " +
											" WHERE a.name LIKE 'MANAGE_ENROLLMENT%'  and eli.position_level_id=? limit 1",new GlobalMapper(),body.get("position_level_id"));
									if(Query.size()  > 0){
										List<HashMap<String,Object>> wf = CostLimit(Query.get(0).get("id").toString());
										// With a budget of 5000, a cost of 7000 gives maxreview
										// equal to the workflow's approval count (or 1 if that
										// count is 0), while a cost of 3000 gives the string "1".
										// Both values are read as ints, so non-numeric text
										// throws.
										if( Integer.parseInt( wf.get(0).get("budget").toString() )  <= Integer.parseInt( body.get("cost").toString() ) ) {
											System.out.println("cost di atas limit maka maxreview jadi 3");
											int nMaxRw = workflowService.getWFDetailApprovalCountByWFId(Query.get(0).get("id").toString());

											body.put("maxreview", (nMaxRw > 0) ? nMaxRw : 1 );
										}
										else{
											System.out.println("cost di bawah limit maka maxreview jadi 2" +
													" hanya masuk ke sequence pertama, walaupun approval ada 2 jenjang atau 3 jenjang");
											body.put("maxreview", "1");
										}

										body.put("workflow_id",Query.get(0).get("id"));
										// workflowid stays null unless a workflow matched, and it
										// is passed as null to insertRequestTraining in that case.
										workflowid = Long.valueOf(Query.get(0).get("id").toString());
									}
								}
							}
							else
								body.put("is_workflow","0");
						}

						// trainingNameId is still null when no event was found, and the query then
						// runs with a null parameter.
						Query = jdbcTemplate.query("select *   from trn_training_master where id=?",new GlobalMapper(),trainingNameId);
						if(Query.size()  > 0){
							body.put("training_name",Query.get(0).get("name"));
						}
					}
				}

				// validate the enrollment date
				String[] sCheckDate = manageEnrollmentEmployeeService.isValidDateManageEnrollment(body);
				if(!"1".equals(sCheckDate[0])) {
					return _m(sCheckDate[1]);
				}

				// reject requests during a freeze period
				String[] sCheckFreeze = manageEnrollmentEmployeeService.isNewFreezeDate(new Date());
				if("0".equals(sCheckFreeze[0])) {
					return _m(sCheckFreeze[1]);
				}

				// The request number is generated and the request row written before the
				// enrollment insert below.
				noRequest = GenerateReqNum(body,"trn_training_request", "request_no", "Training", "Training Employee");
				insertRequestTraining(body, authentication, noRequest, workflowid);

			}

		}



		// Both audit columns take the caller's employee_no, and both timestamps are set to NOW().
		sql = "INSERT INTO trn_training_enrollment_employee ("+ColName+" created_by, modified_by,modified_date,created_date)"+
				" VALUES ( "+ColVal+"   '"+U+"','"+U+"',NOW(),NOW()) ";
		_log("/admin/enrollmentemployee  add new records  " + sql);

		jdbcTemplate.update(sql);
		// noRequest is null on paths that create no request, and string concatenation then puts
		// the text "null" in the message.
		return _m200("Submit Enrollment Employee Training Succesfully "+noRequest);
	}

}
