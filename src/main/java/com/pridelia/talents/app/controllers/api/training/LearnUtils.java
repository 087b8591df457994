/*
 * Spring REST controller bean mapped under "api" that holds shared helpers for training-request
 * endpoints. Most methods build SQL text and run it through the injected JdbcTemplate with
 * GlobalMapper, which returns rows as lists of HashMaps. The fragment helpers turn request-body
 * maps into column lists, value lists and SET clauses, and each fragment ends in a comma. The rest
 * look up the caller's assignment, check approval rights, generate request numbers, attach child
 * rows and insert training requests with their approval rows. insertRequestTraining runs _user,
 * then the fragment helpers, then Utils.insertReturningId and then workflowApprovalTraining, so a
 * request and its three-level approval chain are written in one call.
 */
package com.pridelia.talents.app.controllers.api.training;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hr.GlobalMapper;
import com.pridelia.talents.app.utils.CustomMessage;
import com.pridelia.talents.app.utils.GlobalValue;
import com.pridelia.talents.app.utils.Utils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.RandomStringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class LearnUtils {

	/**
	 * Shared by every query, insert and update in this class; set by field injection, so it is
	 * null if the class is built with new.
	 */
	@Autowired
	public JdbcTemplate jdbcTemplate;
	
	
	/**
	 * Read only by _user, to resolve the authenticated username to an employee id.
	 */
	@Autowired
	public UserRepository userRepository;

	/**
	 * Turns an epoch-millisecond value into a MySQL DATE_ADD expression, e.g. 86400000 gives
	 * "DATE_ADD('1970-01-01 00:00:00',INTERVAL (86400000/1000) SECOND),". toPlainString keeps
	 * large values out of exponent form. A non-numeric value throws NumberFormatException. A
	 * missing or null key gives "", matching namecol's test, so the column and value lists stay
	 * aligned.
	 */
	public String xdate(Map<String, Object> body, String ky) {

		if (body.get(ky) != null) {
			return "DATE_ADD('1970-01-01 00:00:00',INTERVAL (" + new java.math.BigDecimal(body.get(ky).toString()).toPlainString() + "/1000) SECOND)," ;
		}
		return "" ;

	}

	/**
	 * Backslashes are doubled before quotes are prefixed with one; in the other order the
	 * backslash added for a quote would itself be doubled. O'Brien becomes O\'Brien, and null
	 * becomes the text null.
	 */
	private String _esc(Object v) {
		return String.valueOf(v).replace("\\", "\\\\").replace("'", "\\'");
	}

	/**
	 * Quoted, escaped value plus a trailing comma, e.g. "Room A" gives "'Room A',"; a missing key
	 * gives "" under the same test as namecol.
	 */
	public String xStr(Map<String, Object> body, String ky) {

		if (body.get(ky) != null) {
			return "'" + _esc(body.get(ky)) + "',";
		}
		return "";

	}

	
	
	/**
	 * Emits the key itself as a column name, so callers pass fixed literal keys; it must be paired
	 * with xStr or xdate on the same key to keep both lists the same length.
	 */
	public String namecol(Map<String, Object> body, String ky) {

		if (body.get(ky) != null) {
			return ky+ ",";
		}
		return "";

	}

	
	/**
	 * SET-clause piece such as "location='Room A',"; the trailing comma is left to the caller.
	 */
	public String xupdate(Map<String, Object> body, String ky) {

		if (body.get(ky) != null) {
			return ky + "='" + _esc(body.get(ky)) + "',";
		}
		return "";

	}
	
	

	/**
	 * Same conversion as xdate but prefixed with "key=", for UPDATE statements.
	 */
	public String xupdatetime(Map<String, Object> body, String ky) {

		if (body.get(ky) != null) {
			return ky+"=" + "DATE_ADD('1970-01-01 00:00:00',INTERVAL (" + new java.math.BigDecimal(body.get(ky).toString()).toPlainString() + "/1000) SECOND)," ;
		}
		return "" ;

	}
	


	
	
      /**
       * "7" gives "8"; non-numeric text throws NumberFormatException, and "2147483647" wraps to a
       * negative number.
       */
      public String _increment(String value) {
	      
    	    String incrementedValue  =   Integer.toString( Integer.parseInt(value) + 1);
	    	   
    	    return incrementedValue;
      }
	
	
      /**
       * Reads only the first row, so an empty list throws IndexOutOfBoundsException; the value is
       * unquoted and followed by a comma.
       */
      public String _s(List<HashMap<String, Object>> rest ,String k) {
  	    
  	    if (rest.get(0).get(k) != null) {		
  	    	
  			return (rest.get(0).get(k)  + ",") ;
  		}
  		
  		return "" ;
  	    	   
  	    
        }

      
      /**
       * Error reply with HTTP 400 wrapping the message in CustomMessage with false.
       */
      public ResponseEntity<CustomMessage> _m(String message) {

  		return new ResponseEntity<>(new CustomMessage(message, false), HttpStatus.BAD_REQUEST);
  	}
      

      /**
       * Same CustomMessage body as _m but with HTTP 200.
       */
      public ResponseEntity<CustomMessage> _m200(String message) {

    		return new ResponseEntity<>(new CustomMessage(message, false), HttpStatus.OK);
    	}
      
      
      
      /**
       * Builds a quoted, comma-separated list of column k over all rows, for an IN (...) clause:
       * rows with 5 and 9 give "'5','9'". An empty list gives "", and a null value becomes 'null'.
       */
      public String _udata(List<HashMap<String, Object>> r, String k) {
		
  	 
    	String anakbuah = "";
  	for (int i = 0; i < r.size(); i++)	{ 
  		anakbuah += "'" + (r.get(i).get(k)+ "'") + (i < (r.size() - 1) ? "," : "");
  		
  		
  	}
  	
  	
  	return anakbuah;
      		
    	  
      }
      
      
      
      /**
       * Returns trailing WHERE conditions that end with ")", so the caller's query must already
       * have opened a parenthesis. With i=1 and workflow_id "3,4" it gives " AND maxreview >
       * curreview AND status=1 and workflow_id in(3,4) AND rejectedby IS NULL ) ". An empty
       * workflow_id drops the IN clause, and null throws NullPointerException.
       */
      public String _qlimit(List<HashMap<String, Object>> _u,int i , String workflow_id) {
       	  
       	   	 
    	  String WorkflowQuery=" ";
    	  
    	  if(!workflow_id.equals("")) {
    		  
    		  WorkflowQuery=" and workflow_id in("+workflow_id+")";
    		 
    	  }
               
         return " AND  maxreview > curreview  AND   status="+i+"     "+ WorkflowQuery+   " AND  rejectedby   IS NULL     ) ";

             }  
      
      
      
      /**
       * Maps the OAuth2 user name to a SysUser and loads that employee's rows from
       * vw_employee_assignment with a bound parameter. The list may be empty, so callers test its
       * size before reading row 0.
       */
      public List<HashMap<String, Object>> _user(OAuth2Authentication authentication) {
    	
    	  SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		 
  		List<HashMap<String, Object>> rest = jdbcTemplate.query("SELECT * FROM vw_employee_assignment WHERE employee_id = ?", new Object[]{ user.getEmployeeId() },
  				new GlobalMapper());	 
  		       
  		return rest;
  				
      }

      
      /**
       * True when the caller's employee_no belongs to an approval group of the workflow named
       * 'training'. The db argument is not read, and an empty auth list throws on get(0).
       */
      public boolean CheckAdmin(List<HashMap<String, Object>> auth,List<HashMap<String, Object>> db) {
    	  
    	  

    	  List<HashMap<String, Object>> adm = jdbcTemplate.query(
          		"SELECT * FROM vw_approval_workflows a LEFT JOIN vw_approval_groups b ON a.approval_group_id = b.id WHERE a.name='training' and employee_no="
          				+ auth.get(0).get("employee_no"),
          		new GlobalMapper());
    	  
    	// Any matching row, one or more, counts as admin.
    	if(adm.size() <1) return false;
    	else return true;	
    	  
      }	
      
      
    //CheckAdmin  withOut@param DB 
      public boolean CheckAdmin(List<HashMap<String, Object>> auth) {
    	  
    	  

    	  // Same query as the two-argument overload; checkatasan uses this one.
    	  List<HashMap<String, Object>> adm = jdbcTemplate.query(
          		"SELECT * FROM vw_approval_workflows a LEFT JOIN vw_approval_groups b ON a.approval_group_id = b.id WHERE a.name='training' and employee_no="
          				+ auth.get(0).get("employee_no"),
          		new GlobalMapper());
    	  
    	if(adm.size() <1) return false;
    	else return true;	
    	  
      }	
      
      
     
      /**
       * Base query over workflows, their groups and wf_master_detail, filtered to 'training'. It
       * ends inside a WHERE, so callers append "AND ..." clauses.
       */
      public String CostLimitQuery() {
    	  
    	String Sql =  "SELECT * FROM vw_approval_workflows a LEFT JOIN vw_approval_groups b ON a.approval_group_id = b.id "
				+ "LEFT JOIN wf_master_detail c ON c.approval_group_id=a.approval_group_id  WHERE a.name='training'  ";
        return Sql;      	  
    	  
      }
    
      
      /**
       * Same joins without the training filter. An empty id gives "WHERE 1=1 " so appended AND
       * clauses still parse, and "7" gives "WHERE a.id=7" with the id placed as raw text.
       */
      public String CostLimitQuery(String workflow_id) {
    	  
    	 String Sql =  "SELECT * FROM vw_approval_workflows a LEFT JOIN vw_approval_groups b ON a.approval_group_id = b.id "
				+ "LEFT JOIN wf_master_detail c ON c.approval_group_id=a.approval_group_id  ";
          	  
          	if(workflow_id.equals("")) Sql=Sql+"WHERE 1=1 ";
          	else Sql=Sql+"WHERE a.id="+workflow_id; 
          	  
           return Sql; 
      }
      
      
      
      /**
       * Keeps only budgeting rows with a budget, highest first, with LIMIT 1. The result holds at
       * most one row, the largest budget, and is empty when none qualify.
       */
      public List<HashMap<String, Object>> CostLimit(String workflow_id) {
    	  
    	  List<HashMap<String, Object>> wf = jdbcTemplate.query(CostLimitQuery(workflow_id)+" AND budgetting=1 "
    			+ " AND budget IS NOT NULL  ORDER BY budget DESC LIMIT 1",
        		new GlobalMapper());  
    	  
    	  
    	  
       return wf;
      }
      
      
      
      
      
      
      /**
       * True when the caller is a training admin, the direct superior of the request's employment,
       * or the superior of that employment's direct superior, which covers two levels up. An empty
       * auth or db list returns false before any query.
       */
      public boolean checkatasan(List<HashMap<String, Object>> auth, List<HashMap<String, Object>> db) {

    	  
    	  if (auth.size() < 1 || db.size() < 1)
      		return false;
    	  
    	  
    	// Admins skip the hierarchy checks entirely.
    	if (!CheckAdmin(auth)) {

    		// First level: assignment rows of this employment whose direct_employee_id is the
    		// caller.
    		List<HashMap<String, Object>> atasan1 = jdbcTemplate.query(
    				"SELECT * FROM vw_employee_assignment WHERE direct_employee_id=" + "'"
    						+ auth.get(0).get("employee_id") + "' and employment_id ='"
    						+ db.get(0).get("employment_id") + "'",
    				new GlobalMapper());

    		
    		

    		// Not the direct superior, so the check moves one level higher.
    		if (atasan1.size() < 1) {

    			// Loads the requester's own assignment to find their superior; an employment with
    			// no assignment row makes emp.get(0) throw IndexOutOfBoundsException.
    			List<HashMap<String, Object>> emp = jdbcTemplate.query(
    					"SELECT * FROM vw_employee_assignment WHERE   employment_id ='"
    							+ db.get(0).get("employment_id") + "'",
    					new GlobalMapper());

    			// Second level: the caller must be the direct superior of the requester's direct
    			// superior.
    			List<HashMap<String, Object>> atasan2 = jdbcTemplate.query(
    					"SELECT * FROM vw_employee_assignment WHERE direct_employee_id=" + "'"
    							+ auth.get(0).get("employee_id") + "' and employee_id ='"
    							+ emp.get(0).get("direct_employee_id") + "'",
    					new GlobalMapper());

    			if (atasan2.size() < 1)
    				return false;
    			else
    				return true;

    		} else {
    			return true;
    		}
    		
    	}else {
    		return true;
    	}
      }
      
      
      
      
     
      /**
       * Writes one wf_data_approval row for the request in db, assigned to the caller. The
       * requester comes from the request's employment_id and the master id from the wf_master row
       * named TRAINING.
       */
      public void wf_data_approval( List<HashMap<String, Object>> db,List<HashMap<String, Object>> auth  ,int approval_level, int current_approval_level, String object_ref_name,   String status, String reason_reject, String Module
              ) {
    	  
    	  
    	  List<HashMap<String, Object>> emp = jdbcTemplate.query(
					"SELECT * FROM vw_employee_assignment WHERE employment_id=" + "'"
							+ db.get(0).get("employment_id").toString() + "'",
					new GlobalMapper());

			// Without an assignment row it logs and returns, so nothing is inserted.
			if(emp.size() < 1) 
			{
				_log("empty vw_employee_assignment records");
				return;
				
			}
			

			

      	// A missing TRAINING master row makes WF_master.get(0) throw IndexOutOfBoundsException
      	// below.
      	List<HashMap<String, Object>> WF_master = jdbcTemplate.query(
                  "SELECT * FROM wf_master WHERE name='TRAINING'",     new GlobalMapper());

            // employee_id and emp_request both hold the requester's id.
            String  employee_id     =  emp.get(0).get("employee_id").toString();            
            String  emp_request     =  emp.get(0).get("employee_id").toString();             
            String  object_ref_id    =  db.get(0).get("id").toString();            
            // The approver is later wrapped as #id#, the same form workflowApprovalTraining builds
            // with CONCAT.
            String  current_assign_approver =  auth.get(0).get("employee_id").toString();             
            String  crby =              auth.get(0).get("employee_no").toString();         
            String  wf_master_id  =           WF_master.get(0).get("id").toString();              
            
              
              
                    // Text values go through _esc, while ids and levels are quoted without it; the
                    // three timestamps come from NOW().
                    String sql = "INSERT INTO wf_data_approval (  approval_level, current_approval_level, current_assign_approver, employee_id, emp_request, object_ref_name, object_ref_id, status,"
            				+ "          reason_reject, Module,wf_master_id, created_by, modified_by, action_date, created_date, modified_date) VALUES "
            				+ "('"+approval_level+"','"+current_approval_level+"','#"+current_assign_approver+"#','"+employee_id+"','"+emp_request+"','"+_esc(object_ref_name)+"','"+object_ref_id+"','"+_esc(status)+"'," +
            				" '"+_esc(reason_reject)+"','"+_esc(Module)+"','"+wf_master_id+"','"+_esc(crby)+"','"+_esc(crby)+"',NOW()  ," +
            				" NOW(),NOW() ) " ;


        	// The full statement is printed before it runs.
        	_log(sql);
            jdbcTemplate.update(sql);
            
      }
      
      
      
      
      /**
       * Wraps a page of rows under "content". "last" is set when fewer rows than limit came back,
       * e.g. 7 of 10, so a full final page is not marked. "first" is set for page numbers below 1.
       * The flags are left out, not set to false, otherwise.
       */
      public HashMap<String, Object>  sqlResponse(List<HashMap<String, Object>> rest ,int limit , int mypage ){
    	  
    	  
    	  HashMap<String, Object> resp = new HashMap<>();
          resp.put("content", rest);
          
          if(rest.size()<limit) resp.put("last", true);
		   if (mypage<1) resp.put("first", true);

		     return resp;
      }
      
      
      
      /**
       * Builds a request number from start_date's year and month plus a sequence, which is the
       * count of rows in Table whose Field starts with that year, plus one. For month 3 with 41
       * matching rows, Planned gives "030042"; otherwise it gives year + "UPL030042".
       */
      public String    plannedNo(Map<String, Object> body, String Table,  String Field, Boolean Planned                    ) {
    	  
    	      
      	  
 		   	// Returned as is when start_date is absent or any step below throws.
 		   	String noRequest = " start_date not specified ";
      	  	
      	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
      		
  		// Only a present start_date leads to a query.
  		if (body.get("start_date") != null)
  		  {
  			try {
  				
  				Date date1;
  				try {
  					// Text is tried as yyyy-MM-dd first and then as epoch milliseconds;
  					// non-numeric text throws NumberFormatException, which the outer catch
  					// absorbs.
  					date1 = sdf.parse(body.get("start_date").toString());
  				} catch (ParseException e) {
  					date1 = new Date(Long.parseLong(body.get("start_date").toString()));
  				}
  				
  				Calendar calendar = new GregorianCalendar();
  	            calendar.setTime(date1);
  	            int year = calendar.get(Calendar.YEAR);
  	            // Calendar months start at 0, hence the +1.
  	            int month = calendar.get(Calendar.MONTH) + 1; 
  				
  	            List<HashMap<String, Object>> nomor = jdbcTemplate
  						.query("select count(1) as no from  " + Table + " where "+Field+" like '"+year+"%'", new GlobalMapper()); 
  	 	
  	            
  	            // A null Planned throws on unboxing and is absorbed the same way, leaving the
  	            // placeholder.
  	            if(Planned) { 
  	            noRequest =     String.format("%02d", month) + String.format("%04d",
  							Integer.parseInt(nomor.get(0).get("no").toString()) + 1);
     				  
  	            }else {
  	            noRequest =     year+"UPL"+String.format("%02d", month) + String.format("%04d",
  								Integer.parseInt(nomor.get(0).get("no").toString()) + 1);
     				  
  	            	
  	            }
  				
  			} catch (Exception e) {
  				
  			}
  			
  		
  			
   

  		}
  	
  		return   noRequest;
      	  
      }
      
      
      
      /**
       * Prefixes program_id to the base number; it is prefixed to the placeholder text too.
       */
      public String    plannedNo(Map<String, Object> body, String Table,  String Field, Boolean Planned, String program_id   ) {
    	  
        	  
       return program_id+plannedNo( body,  Table,   Field,  Planned ) ;
      }
      
      
      
      
      /**
       * Fills the format template stored in talents_transaction_no for the given module and type.
       * %NO% is the matching row count plus one, padded to sequence_length; %MONTH_ROMAN% is
       * NomerRomawi.Rom(month); %YEAR% is the year. The count resets by month, by year or never,
       * per the config flags.
       */
      public String GenerateReqNum(Map<String, Object> body, String Table, String Field, String Module, String Tipe) {
    	  

    	String noRequest = " start_date not specified ";
    	String format = "Format Not Exist";
    	String sequence_length = "%04d";

    	if (body.get("start_date") != null) 
    	{
    		 // Replaced below; it only matters if parsing leaves it unchanged.
    		 Date date = new Date();  
    		 try {
    			 date = new SimpleDateFormat("yyyy-MM-dd").parse(body.get("start_date").toString());
    		 } catch (ParseException e) {
    			 e.printStackTrace();
    			 // The fallback casts the body value to long, so only a Long object works; an
    			 // Integer or String throws ClassCastException, which is not caught here.
    			 date = new Date((long) body.get("start_date"));
    		 }

    		 Calendar calendar = new GregorianCalendar();
    		 calendar.setTime(date);
    		 int year = calendar.get(Calendar.YEAR);
    		 int month = calendar.get(Calendar.MONTH) + 1; 

    		 List<HashMap<String, Object>> Query = jdbcTemplate.query("select *   from talents_transaction_no where module='" + Module + "' AND `type` = '" + Tipe + "'", new GlobalMapper()); 
    		 
    		 // With no config row, format stays "Format Not Exist" and the count query never runs,
    		 // so Query.get(0) below throws IndexOutOfBoundsException.
    		 if (Query.size() > 0) 
    		 {   
    			 format = Query.get(0).get("format").toString();
    			 // A sequence_length of 5 gives the pattern "%05d".
    			 sequence_length = "%0" + Query.get(0).get("sequence_length").toString() + "d";
    			 
    			 // Month reset wins when both flags are set; its count matches Field against
    			 // NomerRomawi.Rom(month) anywhere in the text.
    			 if(Integer.parseInt(Query.get(0).get("resetby_month").toString())>0)
    			 {    			    
    				 Query = jdbcTemplate.query("select count(1) as no from  " + Table + " where "+ Field +" like '%" + NomerRomawi.Rom(month) + "%'", new GlobalMapper());
    				   
    			 }
    			 else
    				 if(Integer.parseInt(Query.get(0).get("resetby_year").toString())>0)
    				 {
    				 Query = jdbcTemplate.query("select count(1) as no from  " + Table + " where "+ Field +" like '%" + year + "%'", new GlobalMapper());
    				 
    				 }
    				 else
    				 {
    					 // With neither reset flag set, every row in Table counts.
    					 Query = jdbcTemplate.query("select count(1) as no from  " + Table, new GlobalMapper());
    				 }
    			 	
    			 
    		 }  
    		 
     	    // With format "%NO%/TRN/%MONTH_ROMAN%/%YEAR%", length 4 and 12 existing rows, this
     	    // gives "0013/TRN/" + Rom(month) + "/" + year.
     	    format = format.replace("%NO%", String.format(sequence_length ,Integer.parseInt(Query.get(0).get("no").toString()) + 1  )    );
     	    format = format.replace("%MONTH_ROMAN%",NomerRomawi.Rom(month));
     	    format = format.replace("%YEAR%", Integer.toString(year));

     	    noRequest = format;
    		
    	}
    	return  noRequest;
    	
    	
      }
      
      
      
      
      /**
       * For each parent row it runs one query on TableChild where IdChild equals the parent's
       * IdParent value, placed unquoted, and stores the first child row or null under childObject.
       * The input maps are changed in place, and restOut holds those same map objects.
       */
      public List<HashMap<String, Object>>    joinTable(List<HashMap<String, Object>> rest, String IdParent, String TableChild, String IdChild, String childObject) {
    	     	  
    	  
        
    	    // This first map is discarded on the first pass; each iteration points it at the
    	    // current parent row.
    	    HashMap<String, Object> ChildTable = new HashMap<>(); 
    	    List<HashMap<String, Object>> restOut = new ArrayList<HashMap<String, Object>>();
    	    List<HashMap<String, Object>> childRest = null;
    	    String sql = "";
               
                for(int i = 0; i < rest.size(); i++)
    	        {
    		 
    		         ChildTable = rest.get(i); 
    		         sql = "select * from  " + TableChild + " where "+IdChild+"=" + rest.get(i).get(IdParent);
    		         childRest = jdbcTemplate.query(sql, new GlobalMapper());
    		         
    		         
    		         if(childRest.size() > 0)
    		         {
    			           ChildTable.put(childObject, childRest.get(0));
    		         }
    		
    		         else
    		         {
    			           ChildTable.put(childObject, null);
    		         }
    		
    		         restOut.add(ChildTable);
    	        }
                
            return restOut;
    	  
      }
      
      
      /**
       * Same per-row lookup as joinTable but stores the whole child list. CustomSQL is placed
       * between the table name and WHERE, e.g. an alias or join. A parent without children gets
       * null, not an empty list.
       */
      public List<HashMap<String, Object>>    joinTableMany(List<HashMap<String, Object>> rest, String IdParent, String TableChild, String IdChild, String childObject,String CustomSQL ) {
    	     	  
    	  
        
    	    HashMap<String, Object> ChildTable = new HashMap<>(); 
    	    List<HashMap<String, Object>> restOut = new ArrayList<HashMap<String, Object>>();
    	    List<HashMap<String, Object>> childRest = null;
    	    String sql = "";
               
                for(int i = 0; i < rest.size(); i++)
    	        {
    		 
    		         ChildTable = rest.get(i); 
    		         sql = "select * from  " + TableChild + "  "+CustomSQL+"   where "+IdChild+"=" + rest.get(i).get(IdParent);
    		         childRest = jdbcTemplate.query(sql, new GlobalMapper());
    		         
    		         
    		         if(childRest.size() > 0)
    		         {
    			           ChildTable.put(childObject, childRest);
    		         }
    		
    		         else
    		         {
    			           ChildTable.put(childObject, null);
    		         }
    		
    		         restOut.add(ChildTable);
    	        }
                
            return restOut;
    	  
      }
      
      /**
       * Writes to standard output.
       */
      public void _log( String message) {
    	  
    	  
    	  System.out.println(message);
    	  
      }
      
      /**
       * Passes null as workflowId and discards the new id.
       */
      public void insertRequestTraining(Map<String, Object> body, OAuth2Authentication authentication, String noRequest) {
      	
      	this.insertRequestTraining(body, authentication, noRequest, null);
      }

      /**
       * Builds matching column and value lists, inserts one trn_training_request row, then creates
       * its three-level approval rows and returns the generated id. Every fragment ends with a
       * comma, so the fixed final columns close both lists.
       */
      public Long insertRequestTraining(Map<String, Object> body, OAuth2Authentication authentication, String noRequest,Long workflowId) {

  		String ColName = " ";
  		String ColVal= " ";   
  		// These defaults stand when the caller has no assignment row: created_by becomes "0000"
  		// and the approval lookup runs for employee 0.
  		String U="0000";  
  		Long id =0l;
  		Long usrId = 0l;
  		Long employment =0l;
  		
  		
  		List<HashMap<String, Object>> _u = this._user(authentication);
    	
	    	// The caller's assignment supplies employee_no and ids; employment_id comes from the
	    	// body when given, otherwise from the caller.
	    	if(_u.size()>0) {
  			
  			U = _u.get(0).get("employee_no").toString();
  			usrId = Long.valueOf(_u.get(0).get("employee_id").toString());
  			employment = Long.valueOf(_u.get(0).get("employment_id").toString());
  			if(body.get("employment_id") != null) {	    	 	
    	  		
  			 ColName+=this.namecol(body,"employment_id");
  			 ColVal+=this.xStr(body, "employment_id");
  			 	
    	  		     	  }else {    	  			
		     	  				ColName+="employment_id,";
		     	  				// The fallback id is written unquoted, as a number.
		     	  				ColVal+=_u.get(0).get("employment_id").toString()+",";	     	  			  
		     	  			 }
    	  
    	  
	        }
	    	
	    	
	    	  // Event-sourced requests either carry their own workflow_id and maxreview or,
	    	  // without workflow_id, are stored as already approved, with status '1', completed,
	    	  // approved and maxreview '1'.
	    	  if(body.get("fromTableEvent") != null) {
	    		     	  
	    		 	if(body.get("workflow_id") != null) {	    	 	
	    	    	  		
	    			 ColName+=this.namecol(body,"workflow_id");
	    			 ColVal+=this.xStr(body, "workflow_id");
	    			 
	    			 ColName+=this.namecol(body,"maxreview");
	    			 ColVal+=this.xStr(body, "maxreview");
	    			 

	    			 	
	    	    	  		     	  }else {    	  			
			     	  				ColName+="status,";
			     	  				ColVal+="'1',";
			     	  			 
			     	  				ColName+="completed,";
			     	  				ColVal+="true,";
			     	  			
			     	  				ColName+="approved,";
			     	  				ColVal+="true,";
			     	  			
			     	  				ColName+="status_label,";
			     	  				ColVal+="'Approved',";

			     	  				ColName+="maxreview,";
			     	  				ColVal+="'1',";			     	  			

			     	  			}
	    	 	    	  
					}else { 
						ColName+="maxreview,";
						ColVal+=this.xStr(body, "maxreview");
						
						// Here workflow_id comes from the parameter, not the body, and is left out
						// when it is null.
						if(workflowId != null) {
							ColName+="workflow_id,";
				 	  		ColVal+=workflowId +",";						
						}	
					}
	    	 	 	
	    	  
	    	  	// The attachment text goes to Utils.createImage under learning/ with a random
	    	  	// 10-character name; only that relative path is stored.
	    	  	if(body.get("attachments") != null) {
	    	  		
		 	  		String pathname = "learning/" + RandomStringUtils.randomAlphanumeric(10)+"." + Utils.UPLOAD_IMAGE_TYPE;

		 			Utils.createImage(body.get("attachments").toString(), pathname);
		 			ColName+="attachment_path,";
	     	  		 ColVal+= "'" + pathname + "',";

		 			
	    	  	}
	    	  	
	  	  	// containsKey admits a key with a null value, but namecol and xStr then add nothing.
	  	  	if(body.containsKey("is_workflow")) {
	  	 	
	    		 ColName+=this.namecol(body,"is_workflow");
	    		 ColVal+=this.xStr(body, "is_workflow");
	    		
	    	}
	    	
	    	  	
      		// Every request starts at review 1 and gets the request number passed in.
      		ColName+="request_no,";
      		ColVal+="'"+noRequest+"',";      		
      		ColName+="curreview,";
      		ColVal+="'1',";

	      		
				ColName+=this.namecol(body,"institution_id");
				ColVal+=this.xStr(body, "institution_id");
	      		
				ColName+=this.namecol(body,"institution_name");
				ColVal+=this.xStr(body, "institution_name");
				

				ColName+=this.namecol(body,"organizer");
				ColVal+=this.xStr(body, "organizer");

				ColName+=this.namecol(body,"training_name");
				ColVal+=this.xStr(body, "training_name");
				
				
				// Event rows carry dates as text, while other requests send epoch milliseconds
				// that xdate converts.
				if(body.get("fromTableEvent") != null) {
					
					ColName+=this.namecol(body,"start_date");
		    		ColVal+=this.xStr(body, "start_date");
		    	
		    		ColName+=this.namecol(body,"end_date");
		    		ColVal+=this.xStr(body, "end_date");
		    		
				}else {	    	
	    	
				ColName+=this.namecol(body,"start_date");
	    		ColVal+=this.xdate(body, "start_date");
	    	
	    		ColName+=this.namecol(body,"end_date");
	    		ColVal+=this.xdate(body, "end_date");
				}
				ColName+=this.namecol(body,"time_start");
				ColVal+=this.xStr(body, "time_start");
				
				ColName+=this.namecol(body,"time_end");
				ColVal+=this.xStr(body, "time_end");
				
				ColName+=this.namecol(body,"duration");
				ColVal+=this.xStr(body, "duration");
				
				ColName+=this.namecol(body,"duration_type");
				ColVal+=this.xStr(body, "duration_type");				
				
				ColName+=this.namecol(body,"location");
				ColVal+=this.xStr(body, "location");
				
				
				ColName+=this.namecol(body,"speaker");
				ColVal+=this.xStr(body, "speaker");
			
			
				ColName+=this.namecol(body,"purpose");
				ColVal+=this.xStr(body, "purpose");
				
				ColName+=this.namecol(body,"cost");
				ColVal+=this.xStr(body, "cost");
				
				
				
				ColName+=this.namecol(body,"action_type");
				ColVal+=this.xStr(body, "action_type");
				
				ColName+=this.namecol(body,"enrollment_id");
				ColVal+=this.xStr(body, "enrollment_id");
				

						

    	
			// The last three columns have no trailing comma. req_employment_id is the body's
			// employment_id, escaped, so an absent one becomes the text 'null'.
			String sql = "INSERT INTO trn_training_request ("+ColName
	    			   +" req_employment_id, created_by, modified_by) VALUES "
				+ "( "+ColVal+"  '" + _esc(body.get("employment_id"))
	    		    			  + "', '"+ U +"','"+U+"') " ;

	    		    	_log("insertRequestTraining:::"+sql);

	    	     	
	    	     	// Utils.insertReturningId returns the id that the insert generated.
	    	     	id = Utils.insertReturningId(jdbcTemplate, sql);
	    	     	
	    	     	// Its boolean result is not read, so the id is returned whether or not the
	    	     	// approval rows were written.
	    	     	workflowApprovalTraining(usrId, U, id);

	    	     	return id;
	    	     	
	
      	
      }
      
      
     /**
      * Decodes the base64 text, creates missing parent folders under GlobalValue.PATH_UPLOAD and
      * writes the bytes, replacing any existing file. Invalid base64 throws
      * IllegalArgumentException, and try-with-resources closes the stream even if the write fails.
      */
     public void Base64toFile(String base64, String path) throws FileNotFoundException, IOException {
	 	     
	 		
	    	 byte[] data = Base64.getDecoder().decode(base64);
	    	 new java.io.File(GlobalValue.PATH_UPLOAD + path).getParentFile().mkdirs();
		   	 try (OutputStream stream = new FileOutputStream(GlobalValue.PATH_UPLOAD+path)) {
	 	      stream.write(data);
	 	    }

		   	
		    	}
     
     
     /**
      * True when another row in DBname has the same FieldName value, compared case-insensitively.
      * Table and column names go into the SQL text while values are bound. Returns false when the
      * field is absent.
      */
     public Boolean CheckDuplicate(Map<String, Object> body ,String FieldName ,String DBname , String parentId,Boolean IsEdit	)
      {
    	
    	 
    	   if (body.get(FieldName) != null) {
				List<Object> params = new ArrayList<Object>();
				String sql = " select * from " + DBname + "  where LOWER("+FieldName+")=? ";
				params.add(body.get(FieldName).toString().toLowerCase());

				// When editing, the row's own id is excluded so it does not count as its own
				// duplicate.
				if(IsEdit && body.get("id") != null) {
				sql = sql + "  and id<>?";	
				params.add(body.get("id").toString());
				}

				// A non-empty parentId scopes the check to rows with the same parent; if the body
				// lacks that key, toString throws NullPointerException.
				if(!parentId.equals("")) {
					sql = sql + "  and "+parentId+"=?";	
					params.add(body.get(parentId).toString().toLowerCase());
				}
				

				List<HashMap<String, Object>> rest = jdbcTemplate.query(sql, params.toArray(), new GlobalMapper());
				if (rest.size() > 0) { 
					
					return true; 
				
				}
			}
        return false; 
      }

    
    /**
     * Counts checklist details equal to the lower-cased stored text; the argument is bound as
     * given, not lower-cased here. A positive id excludes that row, and a null id throws on
     * unboxing.
     */
    public boolean newCheckDuplicate(String detailChecklist, Long id)  {
    	
 	   
    	boolean isDuplicate = true;

		   String sql = "select count(1) from trn_training_checklist_detail where LOWER(detail)=?";
		   
		   if(id > 0)
			 sql = sql + " AND id<>"+id;
    	
		 int result = jdbcTemplate.queryForObject(sql, new Object[]{ detailChecklist }, Integer.class);
		 	
		if (result == 0) {
			
			isDuplicate = false;
    	}
    	   
       return isDuplicate;    	   
    }
    
    
    
    
    /**
     * Creates one wf_data_approval header with three levels, assigned first to the employee's
     * manager, and one detail row per level. Level 2 and 3 approvers are all members of two named
     * approval groups. Any exception is logged and returns false; rows already written before it
     * stay in place.
     */
    public boolean workflowApprovalTraining(Long employeeId, String employeeNo, Long idTraining) {
    	
    	boolean result = false;
    	
    	// Yields "#id#" for the manager's employee id; no matching row makes queryForObject throw
    	// EmptyResultDataAccessException before anything is inserted.
    	String sqlAppLvl1 = "SELECT CONCAT('#',b.employee_id,'#') "
    			+ "FROM vw_employees a "
    			+ " INNER JOIN hr_employment b ON b.id=a.manager_id "
    			+ " WHERE a.employee_id=? ";
    	
    	
    	// Members 5 and 9 give "#5##9#", so every id sits between # marks like the level 1 value.
    	String sqlAppLvl2 ="SELECT CONCAT('#',GROUP_CONCAT(a.employee_id SEPARATOR '##'),'#') "
    			+ " FROM wf_approval_group_detail a "
    			+ " INNER JOIN wf_approval_group b ON a.approval_group_id=b.id "
    			+ " WHERE UPPER(b.name)='HC LEARNING ANALYST SPV'";
    	
    	
    	String sqlAppLvl3 ="SELECT CONCAT('#',GROUP_CONCAT(a.employee_id SEPARATOR '##'),'#') "
    			+ " FROM wf_approval_group_detail a "
    			+ " INNER JOIN wf_approval_group b ON a.approval_group_id=b.id "
    			+ " WHERE UPPER(b.name)='HC LEARNING MANAGER'";
    	
    	
    	// The eleven bound values below must follow this placeholder order; both timestamps come
    	// from NOW().
    	String sqlHeaderWorkflow  = "INSERT INTO wf_data_approval "
    			+ " (approval_level, current_approval_level," 
    			+ "current_assign_approver, employee_id, emp_request, "
    			+ " object_ref_name, object_ref_id, STATUS, action_date, module,"
    			+ " is_by_admin,created_by, created_date )  "
    			+ "VALUES  (?,?,?,?,?,?,?,?,NOW(),?,?,?,NOW() )";
    	
    	  
    	String sqlDetailWorkflow  = "INSERT INTO wf_data_approval_detail "
    			+ " (level,approver_employee_id, data_approval_id, created_by, created_date ) "
    			+ " VALUES (?, ?, ?, ?, NOW())";
    	
    	  // A lookup or insert failure jumps straight to the catch, so result stays false.
    	  try {
    	
    	//build approver
	    	String appLvl1  = jdbcTemplate.queryForObject(sqlAppLvl1, new Object[]{ employeeId }, String.class);
	    	
	    	
	    	// The header records 3 levels, starts at level 1, is not marked as by admin and is
	    	// created by employeeNo.
	    	Long headerId = Utils.insertReturningId(jdbcTemplate, sqlHeaderWorkflow, new Object[] { 
							3 , //approval_level
							1 , //current_approval_level
							appLvl1, //current_assign_approver
							employeeId, //employee_id
							employeeId, //emp_request
							"Training", 
							idTraining, 
							"In Progress", 
							"Learning", 
							0, 
							employeeNo			
						});
    	  	
    	  	_log("workflowApprovalTraining insert header success");
    	  
    	   	
    	   	// These lookups run after the header insert, so a failure here leaves a header without
    	   	// detail rows.
    	   	String appLvl2  = jdbcTemplate.queryForObject(sqlAppLvl2, String.class);
    	   	String appLvl3  = jdbcTemplate.queryForObject(sqlAppLvl3, String.class);
    	   	

    	   	
    	   	// Detail level numbers 1 to 3 line up with the approver strings fetched above.
    	   	jdbcTemplate.update(
					sqlDetailWorkflow,
					new Object[] { 
							1,
							appLvl1, 
							headerId, 
							employeeNo
					});
    	   	
    	   	jdbcTemplate.update(
					sqlDetailWorkflow,
					new Object[] { 
							2,
							appLvl2, 
							headerId, 
							employeeNo
					});
    	   	
    	   	jdbcTemplate.update(
					sqlDetailWorkflow,
					new Object[] { 
							3,
							appLvl3, 
							headerId, 
							employeeNo
					});
    	   	
    	   	
    	   	_log("workflowApprovalTraining insert detail success");
    	   	
    	   	result = true;
    	  
    	  }catch(Exception e)
    	  {
    		  _log("workflowApprovalTraining exception :::"+e.toString());
    		  
    	  }
    	  
    	  return result;
    }
    
    
    /**
     * Hands approval creation to the stored procedure sp_training_approval; query is used so any
     * result set is mapped and dropped. Failures are logged and give false.
     */
    public boolean newWorkflowApprovalTraining(Long employeeId, String employeeNo, Long idTraining, Long workflowId) {
    	
    	boolean result = false;
    	
    	String sqlSP = "CALL sp_training_approval(?,?,?,?)";

    	  try {
    	
    	  	jdbcTemplate.query(sqlSP, new Object[]{employeeId, employeeNo, idTraining, workflowId}, new GlobalMapper());

    	  	result = true;
    	  
    	  }catch(Exception e)
    	  {
    		  _log("workflowApprovalTraining. CALL sp_training_approval. Exception :::"+e.toString());
    		  
    	  }
    	  
    	  return result;
    }
    
    
    
    /**
     * Rows for approval details acted on by employeeId, joined with the request, approval header,
     * attachments, requester assignment and category type. approver_name_list comes from the
     * database function f_get_empname applied to the #id# approver string.
     */
    public List<HashMap<String, Object>>  dataApprovalLearning(Long employeeId, String startDate, String endDate, String q){
    	   	

    	// The inner join on veaApp drops details whose acting employee has no assignment row.
    	String sql =	 "SELECT "
    						+ " pr.*, rct.*, da.*, vea.*, ada.*, "
    						+ " f_get_empname(da.current_assign_approver) AS approver_name_list "
    						+ " FROM wf_data_approval_detail dad "
    						+ " LEFT JOIN wf_data_approval da ON da.id = dad.data_approval_id "
    						+ " LEFT JOIN wf_data_approval_attachment ada ON ada.data_approval_id = da.id "
    						+ " JOIN trn_training_request pr "
    						+ " ON pr.id = da.object_ref_id AND da.module='Learning' "
    						+ " JOIN vw_employee_assignment vea ON pr.employment_id=vea.employment_id "
    						+ " JOIN hr_request_category_type rct ON da.module=rct.module AND da.object_ref_name=rct.name "  
    						+ "JOIN vw_employee_assignment veaApp ON veaApp.employee_id = dad.action_by_employee_id "
    						+ " WHERE dad.action_by_employee_id = " + employeeId;
    	
		   List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());   	
		   
		   
		   return res;
    }
    
    
    /**
     * Builds the same column and value lists as insertRequestTraining, but employment_id comes
     * from the parameter, the trainee's number and name come from the body for team requests or
     * from the parameters otherwise, and created_by is empNo. No approval rows are written here;
     * only the new id is returned.
     */
    public Long newInsertRequestTraining(Map<String, Object> body, OAuth2Authentication authentication, String noRequest, Long workflowId,
    																			boolean isTeam, String employmentId, String empNo, String empName) {

  		String ColName = " ";
  		String ColVal= " ";   
  
  		Long id =0l;
  	
  		Long employment =0l;
  		
  		
  		List<HashMap<String, Object>> _u = this._user(authentication);
    	
	    	// Without an assignment row, employment stays 0 and req_employment_id is written as
	    	// '0'.
	    	if(_u.size()>0) {
  			
  		
  			employment = Long.valueOf(_u.get(0).get("employment_id").toString());
  			
	        }
	    	
	    	
	    	// The parameter always sets employment_id, even if the body has one.
	    	ColName+="employment_id,";
	    	ColVal+="'"+_esc(employmentId)+"',";
	    	
	    	
	    	
	    				  	  if(body.get("fromTableEvent") != null) {
	    		     	  
	    		 	if(body.get("workflow_id") != null) {	    	 	
	    	    	  		
	    			 ColName+=this.namecol(body,"workflow_id");
	    			 ColVal+=this.xStr(body, "workflow_id");
	    			 
	    			 ColName+=this.namecol(body,"maxreview");
	    			 ColVal+=this.xStr(body, "maxreview");
	    			 

	    			 	
	    	    	  		     	  }else {    	  			
			     	  				ColName+="status,";
			     	  				ColVal+="'1',";
			     	  			 
			     	  				ColName+="completed,";
			     	  				ColVal+="true,";
			     	  			
			     	  				ColName+="approved,";
			     	  				ColVal+="true,";
			     	  			
			     	  				ColName+="status_label,";
			     	  				ColVal+="'Approved',";

			     	  				ColName+="maxreview,";
			     	  				ColVal+="'1',";			     	  			

			     	  			}
	    	 	    	  
					}else { 
						ColName+="maxreview,";
						ColVal+=this.xStr(body, "maxreview");
						
						if(workflowId != null) {
							ColName+="workflow_id,";
				 	  		ColVal+=workflowId +",";						
						}	
					}
	    	 	 	
	    	  
	    	  	if(body.get("attachments") != null) {
	    	  		
		 	  		String pathname = "learning/" + RandomStringUtils.randomAlphanumeric(10)+"." + Utils.UPLOAD_IMAGE_TYPE;

		 			Utils.createImage(body.get("attachments").toString(), pathname);
		 			ColName+="attachment_path,";
	     	  		 ColVal+= "'" + pathname + "',";

		 			
	    	  	}
	    	  	
	  	  	if(body.containsKey("is_workflow")) {
	  	 	
	    		 ColName+=this.namecol(body,"is_workflow");
	    		 ColVal+=this.xStr(body, "is_workflow");
	    		
	    	}
	    	
	    	  	
      		ColName+="request_no,";
      		ColVal+="'"+noRequest+"',";      		
      		ColName+="curreview,";
      		ColVal+="'1',";

	      		
				ColName+=this.namecol(body,"institution_id");
				ColVal+=this.xStr(body, "institution_id");
	      		
				ColName+=this.namecol(body,"institution_name");
				ColVal+=this.xStr(body, "institution_name");
				

				ColName+=this.namecol(body,"organizer");
				ColVal+=this.xStr(body, "organizer");

				ColName+=this.namecol(body,"training_name");
				ColVal+=this.xStr(body, "training_name");
				
				
				if(body.get("fromTableEvent") != null) {
					
					ColName+=this.namecol(body,"start_date");
		    		ColVal+=this.xStr(body, "start_date");
		    	
		    		ColName+=this.namecol(body,"end_date");
		    		ColVal+=this.xStr(body, "end_date");
		    		
				}else {	    	
	    	
				ColName+=this.namecol(body,"start_date");
	    		ColVal+=this.xdate(body, "start_date");
	    	
	    		ColName+=this.namecol(body,"end_date");
	    		ColVal+=this.xdate(body, "end_date");
				}
				ColName+=this.namecol(body,"time_start");
				ColVal+=this.xStr(body, "time_start");
				
				ColName+=this.namecol(body,"time_end");
				ColVal+=this.xStr(body, "time_end");
				
				ColName+=this.namecol(body,"duration");
				ColVal+=this.xStr(body, "duration");
				
				ColName+=this.namecol(body,"duration_type");
				ColVal+=this.xStr(body, "duration_type");				
				
				ColName+=this.namecol(body,"location");
				ColVal+=this.xStr(body, "location");
				
				
				ColName+=this.namecol(body,"speaker");
				ColVal+=this.xStr(body, "speaker");
			
			
				ColName+=this.namecol(body,"purpose");
				ColVal+=this.xStr(body, "purpose");
				
				ColName+=this.namecol(body,"cost");
				ColVal+=this.xStr(body, "cost");
				
				
				
				ColName+=this.namecol(body,"action_type");
				ColVal+=this.xStr(body, "action_type");
			
				// Team requests take the trainee fields from the body; others take the escaped
				// empNo and empName.
				if (isTeam) {
					ColName+=this.namecol(body, "employee_no_training");
					ColVal+=this.xStr(body, "employee_no_training");
					
					ColName+=this.namecol(body, "employee_name_training");
					ColVal+=this.xStr(body, "employee_name_training");
					
				}else {
					
					ColName += "employee_no_training,";
					ColVal += "'" + _esc(empNo) + "',";
					
					ColName += "employee_name_training,";
					ColVal += "'" + _esc(empName) + "',";
					
				}
				
				
    	
			// req_employment_id is the caller's employment, not the trainee's, and both audit
			// columns are empNo.
			String sql = "INSERT INTO trn_training_request ("+ColName
	    			   +" req_employment_id, created_by, modified_by) VALUES "
				+ "( "+ColVal+"  '" + employment
	    		    			  + "', '"+ _esc(empNo) +"','"+_esc(empNo)+"') " ;

	    		    	_log("insertRequestTraining:::"+sql);

	    	     	
	    	     	// The generated id is returned straight away; no workflow step follows.
	    	     	id = Utils.insertReturningId(jdbcTemplate, sql);

	    	     	return id;
	    	     	
	
      	
      }
}
