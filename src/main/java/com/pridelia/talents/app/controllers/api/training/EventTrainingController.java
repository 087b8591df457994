/*
 * Serves the admin REST endpoints for training events under the api prefix. They cover a paged
 * competency lookup, a paged and filtered event list, a single-event fetch, a delete, and one POST
 * that updates when the body carries an id and inserts otherwise. Every endpoint builds SQL text,
 * runs it through the inherited jdbcTemplate and maps rows with GlobalMapper into string-keyed
 * maps. Both event read endpoints enrich their rows through the inherited joinTable and
 * joinTableMany helpers before responding. The POST path checks the form and the freeze date
 * through EventTrainingService, takes the caller's employee number from the OAuth2 user, and may
 * write a Base64 attachment to a file under eventTraining/.
 */
package com.pridelia.talents.app.controllers.api.training;

import com.pridelia.talents.app.model.TrainingEvent;
import com.pridelia.talents.app.model.hr.GlobalMapper;
import com.pridelia.talents.app.services.EventTrainingService;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.RandomStringUtils;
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

/**
 * Extends LearnUtils, which supplies jdbcTemplate and the helpers called here without a local
 * declaration, such as _log, _user, sqlResponse, joinTable, xupdate, namecol, xStr, plannedNo and
 * Base64toFile.
 */
@RestController
@RequestMapping("api")
public class EventTrainingController extends LearnUtils {

	/**
	 * Used only by the POST handler, to validate the body, to check today against the freeze dates
	 * and to load the stored event before a reschedule.
	 */
	@Autowired
	EventTrainingService eventTrainingService;

	// GET competency list
	// /admin/eventtrainingcompetency
	@RequestMapping(value = "/admin/eventtrainingcompetency",  method=RequestMethod.GET)

	public ResponseEntity<?> competencytrainingId(
			@RequestParam(value="page", required=false, defaultValue="0") String page,
			@RequestParam(value="size", required=false, defaultValue="10") String size,
			@RequestParam(value="q", required=false, defaultValue="") String q
		
    ) 
	{
    	// Here page is zero-based: page=2 with size=10 gives offset 20. Non-numeric page or size
    	// makes Integer.parseInt throw NumberFormatException before any query runs.
    	int limit = Integer.parseInt(size),mypage = Integer.parseInt(page);
		if (mypage<0) mypage=0;
		int offset = mypage * limit;
		List<Object> params = new ArrayList<Object>();
    	String sql = " select * from idp_competency ";
    	// An empty q adds no where clause, so every competency is listed. Otherwise the match
    	// ignores case because both the column and the pattern are lowered.
    	if (!"".equals(q)) {
    		sql +=" where lower(name) like ? ";
    		params.add("%" + q.toLowerCase() + "%");
    	}
		// Limit and offset are ints parsed above, so only digits reach the SQL text here.
		sql += " order by  id DESC limit "+limit+" offset "+offset   ;
    	_log("/admin/eventtrainingcompetency  sql  "+sql);
    	// The params array holds at most the one like-pattern, and it lines up with the single
    	// placeholder added above.
    	List<HashMap<String, Object>>  rest = jdbcTemplate.query( sql, params.toArray(),
				new GlobalMapper());
    	// sqlResponse receives limit and the zero-based page so it can wrap the rows with paging
    	// data.
    	return new ResponseEntity<>(sqlResponse(rest,limit,mypage), HttpStatus.OK);

    }

	// GET event list
	// /admin/eventtraining
	@RequestMapping(value = "/admin/eventtraining",  method=RequestMethod.GET)
	public ResponseEntity<?> headertrainingId( 
			OAuth2Authentication authentication,
			@RequestParam(value="page", required=false, defaultValue="0") String page,
			@RequestParam(value="size", required=false, defaultValue="10") String size,
			@RequestParam(value="trnName", required=false, defaultValue="") String trnName,
			@RequestParam(value="trnId", required=false, defaultValue="") String trnId,
			@RequestParam(value="strDate", required=false, defaultValue="") String strDate,
			@RequestParam(value="endDate", required=false, defaultValue="") String endDate,
			@RequestParam(value="byleveljob", required=false, defaultValue="") String bylvljob
    ) 
	{
    	// Unlike the competency list, page is treated as one-based here: page=3 with size=10 gives
    	// mypage 2 and offset 20. Page 0 and page 1 both clamp to offset 0.
    	int limit = Integer.parseInt(size),mypage = Integer.parseInt(page) - 1 ;
		if (mypage<0) mypage=0;
		int offset = mypage * limit;
		// Starting with 1=1 lets every optional filter below add its condition with a leading and,
		// whichever ones are present.
		String sWhere =" where 1=1";
		List<Object> params = new ArrayList<Object>();
    	String sql = " select  ev.*, " 
    			+ "   Tgroup.name as trainingGroup ," 
    			+ "   Tname.name as trainingName ," 
    			+ "   Tmodel.name as trainingModel ," 
    			+ "   Tmodul.name as TrainingModule ," 
    			+ "   TcheckList.name as TrainingChecklist ," 
    			+ "   TroomLayout.layout_name as RoomLayout ," 
    			
    			+ " concat (a.employee_no,' - ',a.name )as programCoordinator," 
    			+ " concat  (b.employee_no,' - ', b.name )as subProgramCoordinator"
    			+ " from trn_training_event ev " 
    			+ " left join " 
    			+ "  vw_employee_assignment a ON ev.program_coordinator = a.employment_id " 

    			+ "  left join " 
    			+ "  vw_employee_assignment b ON ev.sub_program_coordinator = b.employment_id " 

				+ "  left join " 
    			+ "  trn_training_master Tgroup ON ev.training_group_id = Tgroup.id " 

				+ "  left join " 
    			+ "  trn_training_master Tname ON ev.training_name_id = Tname.id " 
    			
    			
				+ "  left join " 
    			+ "  trn_training_master Tmodel ON ev.training_model_id = Tmodel.id " 
    			
    			+ "  left join " 
    			+ "  trn_training_master Tmodul ON ev.training_module_id = Tmodul.id " 
    			
    			+ "  left join " 
    			+ "  trn_training_master TcheckList ON ev.training_checklist_id = TcheckList.id " 
    			
    			+ "  left join " 
    			+ "  trn_room_layout TroomLayout ON ev.room_layout_id = TroomLayout.id " 

         		+ "  ";
    	
    	// generate where condition bylvljob
    	if ( !bylvljob.trim().equals("") ) {
    		
            // The level and job filter is relative to the caller, so it reads the first user row
            // for the authenticated principal.
            List<HashMap<String, Object>> users = _user(authentication);
            String posLevelId= null;
            String jobTitleId= null;
            if (users.size() > 0) {
            	posLevelId = users.get(0).get("position_level_id").toString();
                jobTitleId = users.get(0).get("job_title_id").toString(); 
            }
            
            // These joins must be appended to sql before sWhere is attached, because the where
            // text built next refers to the lv and jo aliases.
            sql +=" left join trn_training_event_level lv  ON ev.id = lv.training_event_id "
            		+ " left join trn_training_event_job_title jo  ON ev.id = jo.training_event_id ";
            // An event passes if one of its level rows matches the caller's level or it has no
            // level rows at all. Job titles follow the same rule, so events with no restriction
            // are visible to everyone.
            sWhere+= " and ( lv.position_level_id = "+posLevelId 
            		+ " OR NOT EXISTS(SELECT * FROM trn_training_event_level WHERE training_event_id = ev.id) )"
            		+ " AND ( jo.job_title_id = "+jobTitleId 
            		+ " OR NOT EXISTS(SELECT * FROM trn_training_event_job_title WHERE training_event_id = ev.id) ) ";
    		
    	}

    	// validate and generate where condition by trnName
    	if (!trnName.trim().equals("")) {
    		// Each filter appends its placeholder and its parameter together, so the order of
    		// params always matches the order of the question marks in sWhere.
    		sWhere += " and Tname.name like ? ";
    		params.add("%"+trnName+"%");
    	}
    	
    	// validate and generate where condition by trnId
    	if (!trnId.trim().equals("")) {
    		sWhere += " and ev.training_id like ? ";
    		params.add("%"+trnId+"%");
    	}
    	
    	// validate and generate where condition by strDate
    	if (!strDate.trim().equals("")) {
    		// Dates are matched as substrings with like, so a partial date string matches any
    		// event whose start_date text contains it.
    		sWhere += " and ev.start_date like ? ";
    		params.add("%"+strDate+"%");
    	}
    	
    	// validate and generate where condition by endDate
    	if (!endDate.trim().equals("")) {
    		sWhere += " and ev.end_date like ? ";
    		params.add("%"+endDate+"%");
    	}

    	// The where clause goes after all joins, including the optional level and job joins, and
    	// before ordering and paging.
    	sql +=sWhere;
		sql += " order by  id DESC limit "+limit+" offset "+offset   ;
    	_log("/admin/eventtraining  sql  "+sql);
    	// The query runs with only as many parameters as filters that were given, from zero to
    	// four.
    	List<HashMap<String, Object>> rest = jdbcTemplate.query( sql, params.toArray(), new GlobalMapper());
    	// Each joinTable call is given a column of the event rows, a table, a column of that table
    	// and a result key. The list endpoint passes the same set as the detail endpoint, except
    	// the feedback template.
    	List<HashMap<String, Object>> restOut = joinTable(rest, "training_header_id", "trn_training_header", "id", "training_header");
    	restOut = joinTable(rest, "program_coordinator", "vw_employee_assignment", "employment_id", "program_coordinator_employee");
    	restOut = joinTable(rest, "sub_program_coordinator", "vw_employee_assignment", "employment_id", "sub_program_coordinator_employee");
    	restOut = joinTable(rest, "training_group_id", "trn_training_master", "id", "training_group");
    	restOut = joinTable(rest, "training_name_id", "trn_training_master", "id", "training_name");
    	restOut = joinTable(rest, "training_model_id", "trn_training_master", "id", "training_model");
    	restOut = joinTable(rest, "training_module_id", "trn_training_master", "id", "training_module");
    	// The extra join text lets the facilitator rows carry employee data from
    	// vw_employee_assignment under the alias b.
    	restOut = joinTableMany(rest, "id", "trn_training_event_facilitator", "training_event_id", "facilitator_detail", 
    			" left join  vw_employee_assignment b ON trn_training_event_facilitator.facilitator = b.employment_id ");
    	// The rows are returned with the same paging wrapper as the competency list, using the
    	// adjusted zero-based page.
    	return new ResponseEntity<>(sqlResponse(restOut,limit,mypage), HttpStatus.OK);

    }

	// GET by Id 
	// /admin/eventtraining/2
	@RequestMapping(value = "/admin/eventtraining/{id}",  method=RequestMethod.GET)
	public ResponseEntity<?> headertrainingId(@PathVariable(value="id") int id    ) 
	{
    	// The id is bound as an int path variable, so only a number can be concatenated into the
    	// where clause. Compared with the list query this one also joins the training header for
    	// program fields and the feedback template.
    	String sql = " select  trn_training_event.*," 
    			+ "   Tgroup.name as trainingGroup ," 
    			+ "   Tname.name as trainingName ," 
    			+ "   Tmodel.name as trainingModel ," 
    			+ "   Tmodul.name as TrainingModule ," 
    			+ "   TcheckList.name as TrainingChecklist ," 
    			+ "   TroomLayout.layout_name as RoomLayout ," 
    			+ "   trnhdr.id as program_id, "
    			+ "   trnhdr.program_no as program_no, "
    			+ "   trnhdr.budget_training as budget_training, "
    			+ "   trnhdr.target_peserta as target_peserta, "
    			+ "   fdback.name as feedback_name,"
    			
    			
    			
    			+ "concat (a.employee_no,' - ',a.name )as programCoordinator," 
    			+ " concat  (b.employee_no,' - ', b.name )as subProgramCoordinator" 
    			+ " from trn_training_event " 
    			+ " left join " 
    			+ "  vw_employee_assignment a ON trn_training_event.program_coordinator = a.employment_id " 

    			+ "  left join " 
    			+ "  vw_employee_assignment b ON trn_training_event.sub_program_coordinator = b.employment_id " 

				+ "  left join " 
    			+ "  trn_training_master Tgroup ON trn_training_event.training_group_id = Tgroup.id " 

				+ "  left join " 
    			+ "  trn_training_master Tname ON trn_training_event.training_name_id = Tname.id " 
				+ "  left join " 
    			+ "  trn_training_master Tmodel ON trn_training_event.training_model_id = Tmodel.id " 
    			
    			+ "  left join " 
    			+ "  trn_training_master Tmodul ON trn_training_event.training_module_id = Tmodul.id " 
    			
    			+ "  left join " 
    			+ "  trn_training_master TcheckList ON trn_training_event.training_checklist_id = TcheckList.id " 
    			
    			+ "  left join " 
    			+ "  trn_room_layout TroomLayout ON trn_training_event.room_layout_id = TroomLayout.id " 

    			+ "  left join " 
    			+ "  trn_training_header trnhdr ON trn_training_event.training_header_id = trnhdr.id " 
    			
    			+ "left join " 
    			+ " trn_feedback_template fdback ON trn_training_event.feedbackid = fdback.id"
    			
				+ " where  trn_training_event.id=" + id    
				;
    	_log("/admin/eventtraining/{id}  sql  "+sql);
    	List<HashMap<String, Object>>  rest = jdbcTemplate.query( sql,
    			new GlobalMapper());
    	List<HashMap<String, Object>> restOut = joinTable(rest, "training_header_id", "trn_training_header", "id", 
    			"training_header");
    	restOut = joinTable(rest, "program_coordinator", "vw_employee_assignment", 
    			"employment_id", "program_coordinator_employee");
    	restOut = joinTable(rest, "sub_program_coordinator", "vw_employee_assignment", 
    			"employment_id", "sub_program_coordinator_employee");
    	restOut = joinTable(rest, "training_group_id", "trn_training_master", 
    			"id", "training_group");
    	restOut = joinTable(rest, "training_name_id", "trn_training_master", 
    			"id", "training_name");
    	restOut = joinTable(rest, "training_model_id", "trn_training_master", 
    			"id", "training_model");
    	restOut = joinTable(rest, "training_module_id", "trn_training_master", 
    			"id", "training_module");
    	// Only the detail endpoint attaches the feedback template record under training_feedback.
    	restOut = joinTable(rest, "feedbackid", "trn_feedback_template", 
    			"id", "training_feedback");
    	restOut = joinTableMany(rest, "id", "trn_training_event_facilitator", 
    			"training_event_id", "facilitator_detail", 
    			" left join  vw_employee_assignment b ON trn_training_event_facilitator.facilitator = b.employment_id ");
    	// When no event has this id the endpoint still answers 200, with an empty JSON object
    	// instead of a not-found status.
    	HashMap<String, Object> resp = new HashMap<String, Object>();
    	if (restOut.size() > 0) resp = restOut.get(0);
    	
    	return new ResponseEntity<>(resp, HttpStatus.OK);

    }

	// DELETE 
	// /admin/eventtraining/delete
        @RequestMapping(value = "/admin/eventtraining/delete",  method=RequestMethod.POST)
        public ResponseEntity<?> headertrainingDel(@RequestBody Map<String, String> body) 
        {
        	// The id is bound as a parameter. A missing or non-numeric id in the body makes the
        	// call fail before the delete runs.
        	String sql = " delete from trn_training_event   where  id=?"    ;
        	_log("/admin/eventtraining/delete  sql  "+sql);
        	jdbcTemplate.update(sql, Long.parseLong(body.get("id").trim()));
        	return _m200("Event Training Deleted");

        }

	// POST: update when id is given, otherwise insert
	// /admin/eventtraining
        @RequestMapping(value = "/admin/eventtraining",  method=RequestMethod.POST)
        public ResponseEntity<?> headertrainingPost(@RequestBody Map<String, Object> body,
        		OAuth2Authentication authentication) throws FileNotFoundException, IOException 
        {
        	// ColName collects insert column names and ColVal collects either update assignments
        	// or insert values, depending on the branch taken.
        	String ColName =" ", ColVal =" ";
    		// Stays "0000" when no user row is found for the authenticated principal, and that
    		// value is then written into created_by or modified_by.
    		String employeeNo="0000" ;
    		String sql="";

    		// Both checks run before anything is written. A failing check returns the warning
    		// through _m and no row is changed.
    		if (!eventTrainingService.isValidFormData(body) || eventTrainingService.isFreezeDate(new Date())) return _m("Warning!!! Event Training start date is too soon, or today is freeze date");

            List<HashMap<String, Object>> users = _user(authentication);
            if ( users.size() > 0 ) employeeNo = users.get(0).get("employee_no").toString();
        	// Any non-null id selects the update branch, which returns before the insert code is
        	// reached.
        	if (body.get("id") != null ) {
	            ColVal+=xupdate(body,"event_type");					
	            ColVal+=xupdate(body,"year");					
	            ColVal+=xupdate(body,"program_coordinator");					
	            ColVal+=xupdate(body,"sub_program_coordinator");					
	            ColVal+=xupdate(body,"url_link_address");					
	            ColVal+=xupdate(body,"training_group_id");					
	            ColVal+=xupdate(body,"training_name_id");					
	            ColVal+=xupdate(body,"training_model_id");					
	            ColVal+=xupdate(body,"training_module_id");					
	            ColVal+=xupdate(body,"link");					
	            ColVal+=xupdate(body,"target_participant");					
	            ColVal+=xupdate(body,"period");					
	            ColVal+=xupdate(body,"training_batch");					
	            ColVal+=xupdate(body,"learning_topic");					
	            ColVal+=xupdate(body,"competency_id");					
	            ColVal+=xupdate(body,"competency_name");					
	            ColVal+=xupdate(body,"test");					
	            ColVal+=xupdate(body,"success_criteria");					
	            ColVal+=xupdate(body,"training_institution_id");					
	            ColVal+=xupdate(body,"training_institution_name");					
	            ColVal+=xupdate(body,"budget_division_id");					
	            ColVal+=xupdate(body,"budget_division_name");					
	            ColVal+=xupdate(body,"start_date");					
	            ColVal+=xupdate(body,"end_date");					
	            ColVal+=xupdate(body,"duration");					
	            ColVal+=xupdate(body,"duration_type");					
	            ColVal+=xupdate(body,"time_start");					
	            ColVal+=xupdate(body,"time_end");					
	            ColVal+=xupdate(body,"location");					
	            ColVal+=xupdate(body,"room");					
	            ColVal+=xupdate(body,"room_layout_id");					
	            ColVal+=xupdate(body,"room_layout_name");					
	            ColVal+=xupdate(body,"organized_by");					
	            ColVal+=xupdate(body,"program_coordinator_id");					
	            ColVal+=xupdate(body,"program_coordinator_name");					
	            ColVal+=xupdate(body,"link_materi");					
	            ColVal+=xupdate(body,"training_checklist_id");					
	            ColVal+=xupdate(body,"training_checklist_name");					
	            ColVal+=xupdate(body,"feedback");		
	            ColVal+=xupdate(body,"feedbackid");		
	            ColVal+=xupdate(body,"status_training");
	            ColVal+=xupdate(body,"reason");

				// before_start_date & before_end_date
				TrainingEvent trainingEvent= eventTrainingService.getTrainingEventById(body.get("id").toString());
				// The stored event is loaded before the update runs, so a reschedule keeps the old
				// start and end dates in before_start_date and before_end_date. The match on
				// status_training ignores case.
				if (body.containsKey("status_training") 
					&& "reschedule".equalsIgnoreCase(String.valueOf( body.get("status_training") ))) {
					body.put("before_start_date", new SimpleDateFormat("yyyy-MM-dd").format(trainingEvent.getStartDate()));
					body.put("before_end_date", new SimpleDateFormat("yyyy-MM-dd").format(trainingEvent.getEndDate()));
					ColVal+=xupdate(body,"before_start_date");
					ColVal+=xupdate(body,"before_end_date");
				}
				
				// A blank or absent attachments value leaves the stored attachment unchanged on
				// update.
				if (body.get("attachments") != null && body.get("attachments").toString().trim().length() > 0 ) {
    				// check is incoming string status or base64
    				String sPath  = body.get("attachments").toString();
    	    		// Takes the first path segment. "/eventTraining/abc.pdf" becomes
    	    		// "eventTraining/abc.pdf" and then "eventTraining", which marks an already
    	    		// stored path to keep. Any other value is treated as Base64 content and
    	    		// written to a new file.
    	    		if (sPath.startsWith("/")) sPath = sPath.substring(1);
    	    		sPath = sPath.indexOf("/") >= 0 ? sPath.substring(0, sPath.indexOf("/")) : sPath;
    	    		if (! sPath.equalsIgnoreCase("eventTraining")  ) {
	    	    		// The file name is ten random alphanumeric characters plus the cleaned
	    	    		// extension, so repeated uploads get distinct paths under eventTraining/.
	    	    		String pathname = "eventTraining/"+RandomStringUtils.randomAlphanumeric(10)+"."+ safeExt(body.get("MyFileEkstensi"));
	    	    		Base64toFile( body.get("attachments").toString(),pathname);
	    	    		// The fragment ends with a comma because modified_date and modified_by are
	    	    		// appended after all collected assignments.
	    	    		ColVal+="attachments='"+pathname+"',";
    	    		}
    			}
				// The fixed audit columns come last in the set list so that every earlier fragment
				// can end with a comma.
				sql = "update trn_training_event set " + ColVal  
    	    					+ " modified_date=NOW(),  modified_by="
	    	    				+ "'"+ employeeNo + "' where id=?"   ;
				_log("/admin/eventtraining  edit records  "+sql);
                // The id in the where clause is bound as a long parsed from the trimmed body
                // value.
                jdbcTemplate.update(sql, Long.parseLong(body.get("id").toString().trim()));
	            return _m200("Edit Event Training succesfully");
        	}

        	// Each namecol and xStr pair must stay side by side and in the same order, because the
        	// column list and the value list are matched by position in the insert.
        	ColName+=namecol(body,"event_type");					ColVal+= xStr(body,"event_type");						
        	ColName+=namecol(body,"training_header_id");			ColVal+= xStr(body,"training_header_id");						
        	ColName+=namecol(body,"year");							ColVal+= xStr(body,"year");						
        	ColName+=namecol(body,"program_coordinator");			ColVal+= xStr(body,"program_coordinator");						
        	ColName+=namecol(body,"sub_program_coordinator");		ColVal+= xStr(body,"sub_program_coordinator");						
        	ColName+=namecol(body,"url_link_address");				ColVal+= xStr(body,"url_link_address");						
        	ColName+=namecol(body,"training_group_id");				ColVal+= xStr(body,"training_group_id");						
        	ColName+=namecol(body,"training_name_id");				ColVal+= xStr(body,"training_name_id");						
        	ColName+=namecol(body,"training_model_id");				ColVal+= xStr(body,"training_model_id");						
        	ColName+=namecol(body,"training_module_id");			ColVal+= xStr(body,"training_module_id");						
        	ColName+=namecol(body,"link");							ColVal+= xStr(body,"link");						
        	ColName+=namecol(body,"target_participant");			ColVal+= xStr(body,"target_participant");						
        	ColName+=namecol(body,"period");						ColVal+= xStr(body,"period");						
        	ColName+=namecol(body,"training_batch");	    		ColVal+= xStr(body,"training_batch");						
        	ColName+=namecol(body,"learning_topic");				ColVal+= xStr(body,"learning_topic");						
        	ColName+=namecol(body,"competency_id");					ColVal+= xStr(body,"competency_id");						
        	ColName+=namecol(body,"competency_name");				ColVal+= xStr(body,"competency_name");						
        	ColName+=namecol(body,"test");							ColVal+= xStr(body,"test");						
        	ColName+=namecol(body,"success_criteria");				ColVal+= xStr(body,"success_criteria");						
        	ColName+=namecol(body,"training_institution_id");		ColVal+= xStr(body,"training_institution_id");						
        	ColName+=namecol(body,"training_institution_name");		ColVal+= xStr(body,"training_institution_name");						
        	ColName+=namecol(body,"budget_division_id");			ColVal+= xStr(body,"budget_division_id");						
        	ColName+=namecol(body,"budget_division_name");			ColVal+= xStr(body,"budget_division_name");						
        	ColName+=namecol(body,"start_date");					ColVal+= xStr(body,"start_date");						
        	ColName+=namecol(body,"end_date");						ColVal+= xStr(body,"end_date");						
        	ColName+=namecol(body,"duration");						ColVal+= xStr(body,"duration");						
        	ColName+=namecol(body,"duration_type");					ColVal+= xStr(body,"duration_type");						
        	ColName+=namecol(body,"time_start");					ColVal+= xStr(body,"time_start");						
        	ColName+=namecol(body,"time_end");						ColVal+= xStr(body,"time_end");						
        	ColName+=namecol(body,"location");						ColVal+= xStr(body,"location");						
        	ColName+=namecol(body,"room");							ColVal+= xStr(body,"room");						
        	ColName+=namecol(body,"room_layout_id");				ColVal+= xStr(body,"room_layout_id");						
        	ColName+=namecol(body,"room_layout_name");				ColVal+= xStr(body,"room_layout_name");						
        	ColName+=namecol(body,"organized_by");					ColVal+= xStr(body,"organized_by");						
        	ColName+=namecol(body,"program_coordinator_id");		ColVal+= xStr(body,"program_coordinator_id");						
        	ColName+=namecol(body,"program_coordinator_name");		ColVal+= xStr(body,"program_coordinator_name");						
        	ColName+=namecol(body,"link_materi");					ColVal+= xStr(body,"link_materi");						
        	ColName+=namecol(body,"training_checklist_id");			ColVal+= xStr(body,"training_checklist_id");						
        	ColName+=namecol(body,"training_checklist_name");		ColVal+= xStr(body,"training_checklist_name");						
        	ColName+=namecol(body,"feedback");						ColVal+= xStr(body,"feedback");						
        	ColName+=namecol(body,"status_training");				ColVal+= xStr(body,"status_training");						
        	ColName+=namecol(body,"reason");				ColVal+= xStr(body,"reason");
			ColName+=namecol(body,"feedbackid");			ColVal+= xStr(body,"feedbackid");
			// Unlike the update branch, any non-null attachments value on insert is written out as
			// a file, with no check for an existing stored path.
			if (body.get("attachments") != null ) {
	    		String pathname = "eventTraining/"+RandomStringUtils.randomAlphanumeric(10)+"."+ safeExt(body.get("MyFileEkstensi"));
	    		Base64toFile( body.get("attachments").toString(),pathname);
	        	ColName+="attachments,";		ColVal+="'"+pathname+"',";
			}

    		// If event_type is absent, training_id stays empty and an empty string is inserted.
    		String training_id="";
        	if (body.get("event_type") != null ) {
        		// The comparison is Object.equals against "Planned", so it is case-sensitive. Any
        		// other event type takes the branch that passes false.
        		if (body.get("event_type").equals("Planned")) {
        			if (body.get("program") != null ) {
        				// The program value from the body is passed on only for planned events
        				// that carry one.
        				training_id = plannedNo(body, "trn_training_event", "training_id", true, body.get("program").toString());
        			} else {
        				training_id = plannedNo(body, "trn_training_event", "training_id", true);
        			}
        		} else {
        			training_id = plannedNo(body, "trn_training_event", "training_id", false);
        		}
        	}
        	// training_id is always inserted, even when empty, and its value is quoted into the
        	// SQL text.
        	ColName+="training_id,";
			ColVal+="'"+training_id+"',";

	    	// created_by and modified_by close both lists, so the trailing comma left by every
	    	// earlier fragment is followed by a real column and value.
	    	sql = "INSERT INTO trn_training_event ("  + ColName
    			+ " created_by, modified_by) VALUES ( "  + ColVal 
    			+ "   '"+employeeNo+"','"+employeeNo+"') "  ;
    		_log("/admin/eventtraining  add new records  "+sql);
    		jdbcTemplate.update(sql);
	        return _m200("Submit Event Training Succesfully");

        }

	/**
	 * Keeps only ASCII letters, digits and dots: "pd/f x" becomes "pdfx". A null extension becomes
	 * the text "null" through String.valueOf, so the file gets a ".null" suffix.
	 */
	private static String safeExt(Object ext) {
		return String.valueOf(ext).replaceAll("[^A-Za-z0-9.]", "");
	}
}
