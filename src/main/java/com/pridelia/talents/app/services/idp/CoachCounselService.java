/*
 * Backs the coaching-and-counseling part of an individual development plan. It reads headers and
 * their PIC, mentor and competency-profile rows through SQL run on JdbcTemplate, and GlobalMapper
 * turns each row into a HashMap. It writes through the Spring Data repositories. Writes follow a
 * validate, map, save order. The mapTo... methods call toString on required keys, so the matching
 * isValid... check must pass first. The mapped entity then goes to a save... method. Save and
 * delete methods catch exceptions, log them and report failure as null, false or a 500 response
 * instead of throwing.
 */
package com.pridelia.talents.app.services.idp;

import com.pridelia.talents.app.dao.idp.CoachCounselCompetencyProfileRepository;
import com.pridelia.talents.app.dao.idp.CoachCounselMentorRepository;
import com.pridelia.talents.app.dao.idp.CoachCounselPICRepository;
import com.pridelia.talents.app.dao.idp.CoachCounselRepository;
import com.pridelia.talents.app.model.CoachCounselCompetencyProfileEntity;
import com.pridelia.talents.app.model.CoachCounselEntity;
import com.pridelia.talents.app.model.CoachCounselMentorEntity;
import com.pridelia.talents.app.model.CoachCounselPICEntity;
import com.pridelia.talents.app.model.hr.Employee;
import com.pridelia.talents.app.model.hr.Employment;
import com.pridelia.talents.app.model.hr.GlobalMapper;
import com.pridelia.talents.app.services.EmployeeService;
import com.pridelia.talents.app.services.LearnService;
import com.pridelia.talents.app.services.TalentsTransactionNoService;
import com.pridelia.talents.app.utils.CustomMessageWithId;
import com.pridelia.talents.app.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class CoachCounselService {

	/**
	 * Used by every save and delete catch block and by the date-parse fallbacks in the PIC and
	 * mentor mappers.
	 */
	private final Logger LOG = LoggerFactory.getLogger(CoachCounselService.class);
	
	@Autowired
	private CoachCounselRepository coachCounselRepository;
	@Autowired
	private CoachCounselPICRepository coachCounselPICRepository;
	@Autowired
	private CoachCounselMentorRepository coachCounselMentorRepository;
	@Autowired
	private CoachCounselCompetencyProfileRepository coachCounselCompetencyProfileRepository;
	/**
	 * Loads Employee records, used to resolve a PIC or mentor name and the employment that is
	 * active today.
	 */
	@Autowired
	private EmployeeService employeeSvc;
	/**
	 * Runs every read query in this service; each row comes back as a HashMap through
	 * GlobalMapper.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;
	/**
	 * Issues the document number given to a new coach/counsel header in mapToCoachCounselEntity.
	 */
	@Autowired
	private TalentsTransactionNoService talentsTransactionNoService;
	
	/**
	 * Supplies the employee's position level for numbering, and runs the raw query that reloads
	 * created_by and created_date on updates.
	 */
	@Autowired
	private LearnService learnService;
	
	/**
	 * Lists every header with the employee's name, position and number, newest first. filterName
	 * must not be null, because isEmpty is called on it. A non-blank filter is wrapped as %filter%
	 * and bound three times, so it matches on employee name, employee number or header number; for
	 * example "ab" becomes "%ab%" in all three places.
	 */
	public List<HashMap<String,Object>> getCoachCounselList(String filterName) {
        // get data
        String sql = "select cc.*, ea.name as employee_name, ea.position_name, ea.employee_no" +
                    " from idp_coach_counsel cc " +
                    " LEFT JOIN vw_employee_assignment ea ON ea.employee_id = cc.employee_id " +
                    " LEFT JOIN users us ON us.id = ea.employee_id " +
                    " where cc.id > 0 ";
        List<Object> params = new ArrayList<>();
        // The trim check skips a whitespace-only filter such as "   ", which is not empty but
        // trims to nothing. A filter that passes is used untrimmed in the pattern.
        if(!filterName.isEmpty() && !filterName.trim().equalsIgnoreCase("")) {
        	sql += " and (" +
            	"ea.name like ? " +
            	" or ea.employee_no like ? " +
            	" or cc.no like ? " +
            ")";
        	String likeFilter = "%" + filterName + "%";
        	params.add(likeFilter);
        	params.add(likeFilter);
        	params.add(likeFilter);
        }
        sql += " order by id desc";
        // params is an empty array when no filter was added, so the query then runs with no bound
        // values.
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, params.toArray(), new GlobalMapper());
        return res;
    }
	
	/**
	 * Returns a list rather than one map: it is empty when no header has that id.
	 */
	public List<HashMap<String,Object>> getCoachCounselById(Long aId) {
        // get data
        String sql = "select * from idp_coach_counsel where id="+aId;
        
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
        return res;
    }
	
	/**
	 * Lists one employee's headers with assessment attachments and employee details. The left
	 * joins to the mentor and assessment tables yield one row per mentor and assessment pairing.
	 * For example, a header with two mentors and one assessment comes back twice. When mentorEmpId
	 * is given, only headers where that employee is a mentor are kept.
	 */
	public List<HashMap<String,Object>> getCoachCounselByEmployeeIdList(Long aEmpId, Long mentorEmpId) {
        // get data
        String sql = "select asm.attachments, cc.*, ea.name as employee_name, ea.position_name, ea.employee_no" +
                    " from idp_coach_counsel cc " +
                    " LEFT JOIN idp_coach_counsel_mentor ccm ON ccm.idp_coach_counsel_id=cc.id " +
                    " LEFT JOIN vw_employee_assignment ea ON ea.employee_id = cc.employee_id " +
                    " LEFT JOIN idp_assessment asm ON asm.employee_id = ea.employee_id " +
                    " LEFT JOIN users us ON us.id = ea.employee_id " +
                    " where cc.employee_id="+aEmpId;
        
        if(mentorEmpId!=null) {
        	sql += " and ccm.employee_id="+mentorEmpId;
        }
        sql += " order by id desc";
        
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
        return res;
    }
	
	/**
	 * menu is unboxed for the comparison with -1, so it must not be null. With -1, the result is
	 * the employees who own a header where aEmpId is a mentor, grouped so each employee appears
	 * once. With any other value, the result is aEmpId's direct reports from the assignment view,
	 * sorted by name descending and including the profile photo.
	 */
	public List<HashMap<String,Object>> getMyTeamCoachingnCounseling(Long aEmpId, Long menu) {
        // get data
		List<HashMap<String, Object>> res = null;
		
		if(menu == -1) {
			String sql = "SELECT cc.employee_id ,ea.name AS employee_name, ea.position_name, ea.employee_no" +
					" FROM idp_coach_counsel cc " +
					" LEFT JOIN idp_coach_counsel_mentor ccm ON ccm.idp_coach_counsel_id=cc.id " +
					" LEFT JOIN vw_employee_assignment ea ON ea.employee_id = cc.employee_id " +
					" LEFT JOIN users us ON us.id = ea.employee_id " +
					" WHERE ccm.employee_id="+aEmpId +
					" GROUP BY ea.name, ea.position_name, ea.employee_no ";
			
			// This branch builds its SQL by concatenating aEmpId, while the other branch binds it
			// as a parameter.
			res = jdbcTemplate.query(sql, new GlobalMapper());
		} else {
			String sql = "SELECT vea.employee_no, vea.employee_id ,vea.position_name, vea.name as employee_name, vea.photo_profile"
					+ " FROM vw_employee_assignment vea"
					+" WHERE vea.direct_employee_id = ?";
			sql += " ORDER BY vea.name DESC";
			res = jdbcTemplate.query(sql, 
	        		new Object[] {aEmpId}, new GlobalMapper());
		}
        
        
        return res;
    }
	
	/**
	 * Returns the headers of every employee whose direct_employee_id is aEmpId, newest first. The
	 * subquery finds the team, so headers of employees outside the assignment view are not
	 * returned.
	 */
	public List<HashMap<String,Object>> getCoachCounselByDirectEmployeeIdList(Long aEmpId) {
        // get data
        String sql = "select * from idp_coach_counsel WHERE employee_id IN( "+
			    		"	SELECT employee_id "+
			    		"	FROM vw_employee_assignment "+
			    		"	WHERE direct_employee_id = "+aEmpId+" "+
			    		") order by id desc";
        
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
        return res;
    }
	
	/**
	 * Returns the PIC rows of one header. filterName must not be null. A non-blank filter adds a
	 * bound "%filter%" match on the PIC's own name column.
	 */
	public List<HashMap<String,Object>> getCoachCounselPicByCoachCounselIdList(Long aCCId, String filterName) {
        // get data
        String sql = "select * from idp_coach_counsel_pic where idp_coach_counsel_id="+aCCId;
        List<Object> params = new ArrayList<>();
        
        if(!filterName.isEmpty() && !filterName.trim().isEmpty()) {
        	sql += " and name like ?";
        	params.add("%"+filterName+"%");
        }
        
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, params.toArray(), new GlobalMapper());
        return res;
    }
	
	/**
	 * Returns a list holding the PIC row with that id, or an empty list.
	 */
	public List<HashMap<String,Object>> getCoachCounselPicById(Long aId) {
        // get data
        String sql = "select * from idp_coach_counsel_pic where id="+aId;
        
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
        return res;
    }
	
	/**
	 * Returns the mentors of one header, with the mentor's name, position and number taken from
	 * the assignment view. filterName must not be null. A non-blank filter matches the mentor's
	 * name from the view, not a column of the mentor table.
	 */
	public List<HashMap<String,Object>> getCoachCounselMentorByCoachCounselIdList(Long aCCId, String filterName) {
        // get data
        String sql = "select ccm.*, ea.name as mentor_name, ea.position_name as mentor_position_name, ea.employee_no as mentor_employee_no " +
                    " from idp_coach_counsel_mentor ccm " +
                    " LEFT JOIN vw_employee_assignment ea ON ea.employee_id = ccm.employee_id " +
                    " LEFT JOIN users us ON us.id = ea.employee_id " +
                    " where ccm.idp_coach_counsel_id="+aCCId;
        List<Object> params = new ArrayList<>();
        
        if(!filterName.isEmpty() && !filterName.trim().equalsIgnoreCase("")) {
        	sql += " AND ea.name like ?";
        	params.add("%"+filterName+"%");
        }
        sql += " order by id desc";
        
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, params.toArray(), new GlobalMapper());
        return res;
    }
	
	/**
	 * Returns a list holding the mentor row with that id plus the employee name from the
	 * assignment view, or an empty list.
	 */
	public List<HashMap<String,Object>> getCoachCounselMentorById(Long aId) {
        // get data
        String sql = "select ccm.*, ea.name as employee_name from idp_coach_counsel_mentor ccm " +
                    " LEFT JOIN vw_employee_assignment ea ON ea.employee_id = ccm.employee_id " +
                    " where ccm.id="+aId;
        
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
        return res;
    }
	
	/**
	 * Bundles the template rows under "form" and the read-only flag under "isReadOnly". A header
	 * becomes read-only once a development plan in status C or D points at it.
	 */
	public Map<String, Object> getCoachCounselForm(Long ccid) {
		Map<String, Object> res = new HashMap<>();
		res.put("form", this.getCoachCounselTemplateForm());
		res.put("isReadOnly", this.isCCUsedinIDP(ccid));
		
	    return res;
	}
	
	// [START] GET FORM TEMPLATE - COACHING N COUSELING
	public List<HashMap<String,Object>> getCoachCounselTemplateForm() {
		// get data
		String sql = "SELECT * FROM idp_template_form WHERE form_name = 'Coaching & Counseling'";
	
		// Picks template rows by the fixed form_name literal, so renaming that form in the table
		// makes this return an empty list.
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
		return res;
	}
	
	/**
	 * Returns true when at least one development plan with status C or D references ccid, and
	 * false otherwise. The full rows are fetched only to test whether the list is empty.
	 */
	public Boolean isCCUsedinIDP(Long ccid) {
		// get data
        String sql = "SELECT * FROM idp_individual_dev_plan WHERE STATUS IN ('C','D') and coach_counsel_id ="+ccid;
        
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
        if(!res.isEmpty()) {
        	return true;
        }
        return false;
	}
	// [END] GET FORM TEMPLATE - COACHING N COUSELING
	
	public List<HashMap<String,Object>> getCoachCounselCompetencyProfileByCoachCounselIdList(Long aCCId) {
        // get data
        String sql = "select ccp.*, ea.name as employee_name, ea.position_name, ea.employee_no, "
        		+ " CASE WHEN msec.employee_id IS NOT NULL THEN 'ADMIN' ELSE 'MENTOR' END AS ismentor, "
        		+ " c.name compName "
                    + " from idp_coach_counsel_competency_profile ccp "
                    + " LEFT JOIN idp_competency c ON c.id = ccp.idp_competency_id "
                    + " LEFT JOIN idp_coach_counsel cc ON cc.id = ccp.idp_coach_counsel_id "
                    + " LEFT JOIN vw_employee_assignment ea ON ea.employee_no = ccp.created_by "
                    + " LEFT JOIN sec_matrix_security msec ON msec.employee_id = ea.employee_id "
                    + " AND msec.group_id = (SELECT group_id FROM sec_group_authorities WHERE authority ='IDP Admin') "
                    + " where ccp.idp_coach_counsel_id="+aCCId
                    + " order by id desc";
        
        // Each profile row carries the competency name and the details of its creator, matched by
        // employee number against created_by. ismentor is 'ADMIN' when that creator belongs to the
        // group holding the 'IDP Admin' authority. Otherwise it is 'MENTOR', and that includes
        // rows whose creator is not found.
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
        return res;
    }
	
	public List<HashMap<String,Object>> getCoachCounselCompetencyProfileById(Long aId) {
        // get data
        String sql = "select ccp.*, c.name compName, ea.name AS modifiedByName"
        		+ ", ccp.created_date AS createdDate"
        		+ ", ccp.modified_date AS modifiedDate"
                    + "  from idp_coach_counsel_competency_profile ccp "
                    + " LEFT JOIN idp_competency c ON c.id = ccp.idp_competency_id "
                    + " LEFT JOIN vw_employee_assignment ea ON ea.employee_no = ccp.created_by"
                    + " where ccp.id="+aId;
        
        // Returns one profile row with its competency name. The person name aliased modifiedByName
        // comes from the join on created_by, and the created and modified dates are repeated under
        // camel-case aliases.
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
        return res;
    }
	
	/**
	 * saveAndFlush inserts when the entity has no id and updates otherwise. Flushing makes
	 * database errors surface inside this try, so they are logged and null is returned rather than
	 * the exception reaching the caller.
	 */
	public CoachCounselEntity saveCoachCounsel(CoachCounselEntity aVal, boolean isUpdate) {
        CoachCounselEntity res = null;
        try {
        	res = coachCounselRepository.saveAndFlush(aVal);
        } catch (Exception e) {
        	LOG.error(e.getMessage());
        }
        return res;
    }
	
	/**
	 * Any exception from deleteById is logged and turned into false; true means the call returned
	 * normally.
	 */
	public boolean deleteCoachCounsel(Long aId) {
		try {
			coachCounselRepository.deleteById(aId);
			return true;
		} catch (Exception e) {
			LOG.error(e.getMessage());
			return false;
		}
	}
	
	/**
	 * An insert counts as saved only when the returned entity has a generated id. An update only
	 * needs a non-null result. If saveAndFlush throws, res stays null and the result is false in
	 * both modes.
	 */
	public boolean saveCoachCounselPIC(CoachCounselPICEntity aVal, boolean isUpdate) {
		CoachCounselPICEntity res = null;
        try {
        	res = coachCounselPICRepository.saveAndFlush(aVal);
        } catch (Exception e) {
        	LOG.error(e.getMessage());
        }
        return isUpdate ? res != null : (res != null && res.getId() != null);
	}
	
	public boolean deleteCoachCounselPIC(Long aId) {
		try {
			coachCounselPICRepository.deleteById(aId);
			return true;
		} catch (Exception e) {
			LOG.error(e.getMessage());
			return false;
		}
	}
	
	/**
	 * Checks for a duplicate before writing. A duplicate returns 400 with the error flag true and
	 * the incoming id. A successful save returns 200 with the stored row's id. An exception
	 * returns 500 with the saved id if there is one, else the incoming id.
	 */
	public ResponseEntity<?> saveCoachCounselMentor(CoachCounselMentorEntity aVal, boolean isUpdate) {
		CoachCounselMentorEntity res = null;
		Boolean checkDuplicateMentorData = checkDuplicateMentorData(aVal.getId(), aVal.getIdpCoachCounselId(), aVal.getEmployeeId());
		if(checkDuplicateMentorData) {
			return new ResponseEntity<>(
						new CustomMessageWithId("Mentor Data already exist.", true, aVal.getId()),
	                    HttpStatus.BAD_REQUEST
					);
		}
		
        try {
        	res = coachCounselMentorRepository.saveAndFlush(aVal);
        	return new ResponseEntity<>(
					new CustomMessageWithId("Save Mentor data is successfully.", false, res.getId()),
                    HttpStatus.OK
				);
        } catch (Exception e) {
        	LOG.error(e.getMessage());
        	return new ResponseEntity<>(
					new CustomMessageWithId("Error while Saving Data, Contact Your Administrator.", false, res != null ? res.getId() : aVal.getId()),
                    HttpStatus.INTERNAL_SERVER_ERROR
				);
        }
	}
	
	/**
	 * A null id, meaning a new row, is sent to the repository as 0 so findDuplicateData always
	 * gets a number. Any row the repository returns counts as a duplicate.
	 */
	public Boolean checkDuplicateMentorData(Long id, Long idpCoachCounselId, Long employeeId) {
		
		id = id != null ? id : 0L;
		
		List<CoachCounselMentorEntity> findDuplicateData = coachCounselMentorRepository.findDuplicateData(id, idpCoachCounselId, employeeId);
		
		if(findDuplicateData.isEmpty()) {
			return Boolean.FALSE;
		} 
		
		return Boolean.TRUE;
	}
	
	/**
	 * Any exception from deleteById is logged and turned into false.
	 */
	public boolean deleteCoachCounselMentor(Long aId) {
		try {
			coachCounselMentorRepository.deleteById(aId);
			return true;
		} catch (Exception e) {
			LOG.error(e.getMessage());
			return false;
		}
	}
	
	/**
	 * Follows the same order as saveCoachCounselMentor: a duplicate check on header plus
	 * competency gives a 400, then saveAndFlush, with 200 on success and a logged 500 on any
	 * exception.
	 */
	public ResponseEntity<?> saveCoachCounselCompetencyProfile(CoachCounselCompetencyProfileEntity aVal) {
		CoachCounselCompetencyProfileEntity res = null;
		Boolean checkDuplicateCompetencyData = checkDuplicateCompetencyData(aVal.getId(), aVal.getIdpCoachCounselId(), aVal.getIdpCompetencyId());
		if(checkDuplicateCompetencyData) {
			return new ResponseEntity<>(
					new CustomMessageWithId("Competency Data already exist.", true, aVal.getId()),
                    HttpStatus.BAD_REQUEST
				);
		}
        try {
        	res = coachCounselCompetencyProfileRepository.saveAndFlush(aVal);
        	return new ResponseEntity<>(
					new CustomMessageWithId("Save Competency data is successfully.", false, res.getId()),
                    HttpStatus.OK
				);
        } catch (Exception e) {
        	LOG.error(e.getMessage());
        	return new ResponseEntity<>(
					new CustomMessageWithId("Error while Saving Data, Contact Your Administrator.", false, res != null ? res.getId() : aVal.getId()),
                    HttpStatus.INTERNAL_SERVER_ERROR
				);
        }
	}
	
	/**
	 * A null id becomes 0 before the repository query. A non-empty result means the header already
	 * has this competency under another row.
	 */
	public Boolean checkDuplicateCompetencyData(Long id, Long idpCoachCounselId, Long idpCompetencyId) {
		id = id != null ? id : 0L;
		List<CoachCounselCompetencyProfileEntity> findDuplicateData = coachCounselCompetencyProfileRepository.findDuplicateData(id, idpCoachCounselId, idpCompetencyId);
		if(findDuplicateData.isEmpty()) {
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
	}
	
	/**
	 * Any exception from deleteById is logged and turned into false.
	 */
	public boolean deleteCoachCounselCompetencyProfile(Long aId) {
		try {
			coachCounselCompetencyProfileRepository.deleteById(aId);
			return true;
		} catch (Exception e) {
			LOG.error(e.getMessage());
			return false;
		}
	}
	
	/**
	 * MAPPER
	 * **/
	public CoachCounselEntity mapToCoachCounselEntity(Map<String, Object> aMap, String aEmployeeNo, boolean isUpdate) {
		// Builds a header entity from a request map already checked by isValidCoachCounselData,
		// since employee_id is read with toString.
		CoachCounselEntity res = new CoachCounselEntity();
		// The id is kept only on update and only when non-blank. For example, " 12 " becomes 12.
		// On insert it stays null so saveAndFlush creates a row.
		res.setId(isUpdate && aMap.get("id") != null && aMap.get("id").toString().trim().length()>0 ? Long.valueOf(aMap.get("id").toString().trim()) : null);
		// Non-numeric text here throws NumberFormatException from Long.valueOf, which is not
		// caught.
		res.setEmployeeId(aMap.get("employee_id").toString().trim().length()  > 0 ? Long.valueOf(aMap.get("employee_id").toString().trim()) : null);
		// Stores the employment that is active today, or null when none covers the current date.
		res.setEmploymentId(getEmploymentByEmployeeId(res.getEmployeeId()));
		
		// set new value of created data
		if(!isUpdate) {
			// Only new headers get a number. The number series is keyed by the upper-cased
			// position level name from the first detail row, or null when the employee has no
			// detail rows or the key is absent.
			List<HashMap<String, Object>> positionLevelDetails = learnService.getPositionLevelDetailsbyEmployeeId(res.getEmployeeId());
			String positionLevelName = null;
			if(!positionLevelDetails.isEmpty()) {
				HashMap<String, Object> hashMapd = positionLevelDetails.get(0);
				positionLevelName = hashMapd.containsKey("position_level_name") ? String.valueOf(hashMapd.get("position_level_name")).toUpperCase() : null;
			}
			
			res.setNo(talentsTransactionNoService.getTransactionNextVal("Learning IDP", "Coaching and Counseling", positionLevelName));
			res.setCreatedBy(aEmployeeNo);
			res.setCreatedDate(new Date());
		}
		
		// Modified fields are set on both inserts and updates. Unlike the PIC and competency
		// mappers, this one does not reload createdBy or createdDate on update.
		res.setModifiedBy(aEmployeeNo);
		res.setModifiedDate(new Date());
		
    	return res;
    }
	
	/**
	 * On update a non-blank id is required, and a non-blank employee_id is required in both modes.
	 * Each check is chained with &&, so a failed one makes later ones return false without reading
	 * the map.
	 */
	public boolean isValidCoachCounselData(Map<String, Object> aMap, boolean isUpdate) {
    	boolean res = true;
    	
    	if(isUpdate) {
    		res = res && (aMap.containsKey("id") && aMap.get("id") != null && aMap.get("id").toString().trim().length() > 0);
    		System.out.println("id "+res);
    	}
    	
    	res = res && (aMap.containsKey("employee_id") && aMap.get("employee_id") != null && aMap.get("employee_id").toString().trim().length() > 0);
    	System.out.println("employee_id "+res);
    	return res;
    }
	
	/**
     * Get the id of the employment of the employee that is active today, or null if none is active
     * @param  aEmpId = employee Id
     * */
    private Long getEmploymentByEmployeeId(Long aEmpId) {
    	
    	// Walks the employee's employments and returns the first one whose effective date is at or
    	// before now and whose termination date is at or after now; both bounds are inclusive.
    	// Iteration follows the Set's own order, so when periods overlap the one returned depends
    	// on that order. It returns null when no period covers now.
    	Date dtnow = new Date();
    	Long res = null;
    	
    	Employee emp = employeeSvc.findById(aEmpId);
    	Set<Employment> setEmpl = emp.getEmployment();
    	List<Employment> lsEmpl = new ArrayList<>();
    	lsEmpl.addAll(setEmpl);
    	
    	for(Employment empl : lsEmpl) {
    		
    		if(empl.getEffectiveDate().compareTo(dtnow) <= 0 && empl.getTerminationDate().compareTo(dtnow) >= 0 ) {
    			res = empl.getId();
    			break;
    		}
    	}
    	
    	return res;
    }
    
    /**
     * Get Employee Entity By Employee Id
     * @param  aEmpId = employee Id
     * */
    private Employee getEmployeeById(Long aEmpId) {
    	// Returns whatever employeeSvc.findById gives. The PIC and mentor mappers treat a null
    	// result as having no name to fall back on.
    	Employee emp = null;
    	
    	emp = employeeSvc.findById(aEmpId);
    	
    	return emp;
    }
	
	/**
	 * Requirements depend on type, compared case-insensitively. INTERNAL needs employee_id.
	 * EKSTERNAL needs name, position and vendor. Any other type needs none of these. A date is
	 * always required and must be accepted by Utils.convertStringToDate.
	 */
	public boolean isValidCoachCounselPICData(Map<String, Object> aMap, boolean isUpdate) {
    	boolean res = true;
    	
    	if(isUpdate) {
    		res = res && (aMap.containsKey("id") && aMap.get("id") != null && aMap.get("id").toString().trim().length() > 0);
    	}
    	
    	res = res && (aMap.containsKey("idp_coach_counsel_id") && aMap.get("idp_coach_counsel_id") != null && aMap.get("idp_coach_counsel_id").toString().trim().length() > 0);
    	res = res && (aMap.containsKey("type") && aMap.get("type") != null && aMap.get("type").toString().trim().length() > 0);
    	
    	// The type branches run only after the earlier checks passed, because they call toString
    	// on the type value.
    	if(res) {
    		if("INTERNAL".equalsIgnoreCase(aMap.get("type").toString().trim())) { // type == INTERNAL
    			res = res && (aMap.containsKey("employee_id") && aMap.get("employee_id") != null && aMap.get("employee_id").toString().trim().length() > 0);
    		} else if("EKSTERNAL".equalsIgnoreCase(aMap.get("type").toString().trim())) { // type == EKSTERNAL
    			res = res && (aMap.containsKey("name") && aMap.get("name") != null && aMap.get("name").toString().trim().length() > 0);
    			res = res && (aMap.containsKey("position") && aMap.get("position") != null && aMap.get("position").toString().trim().length() > 0);
    			res = res && (aMap.containsKey("vendor") && aMap.get("vendor") != null && aMap.get("vendor").toString().trim().length() > 0);
    		}
    	}
    	
    	res = res && (aMap.containsKey("date") && aMap.get("date") != null && aMap.get("date").toString().trim().length() > 0);
    	// The date is parsed only once it is known to be present and non-blank, which keeps the
    	// conversion off null values.
    	if(res) {
    		res = res && (Utils.convertStringToDate(aMap.get("date").toString().trim()) != null);
    	}
    	
    	return res;
    }
	
	public CoachCounselPICEntity mapToCoachCounselPICEntity(Map<String, Object> aMap, String aEmployeeNo, boolean isUpdate) {
		String empName = null;
		// Builds a PIC entity. employee_id is optional here, since external PICs carry a name,
		// position and vendor instead.
		CoachCounselPICEntity res = new CoachCounselPICEntity();
		res.setId(isUpdate && aMap.get("id") != null && aMap.get("id").toString().trim().length()>0 ? Long.valueOf(aMap.get("id").toString().trim()) : null);
		res.setEmployeeId(aMap.get("employee_id") != null && aMap.get("employee_id").toString().trim().length()  > 0 ? Long.valueOf(aMap.get("employee_id").toString().trim()) : null);
		
		if(res.getEmployeeId() != null) {
			Employee emp = getEmployeeById(res.getEmployeeId());
			// Looks up the employee's name only to use it as the fallback on the name line below.
			empName = emp != null ? emp.getName() : null;
		}
		
		res.setEmploymentId(res.getEmployeeId() != null ? getEmploymentByEmployeeId(res.getEmployeeId()) : null);
		// A non-blank name in the map wins over the employee's name. For example, an INTERNAL PIC
		// sent with a blank name gets the employee's name.
		res.setName(aMap.get("name") != null && aMap.get("name").toString().trim().length() > 0 ? aMap.get("name").toString().trim() : empName);
		// idp_coach_counsel_id and type are read with toString, so both must be present, as the
		// validator requires.
		res.setIdpCoachCounselId(aMap.get("idp_coach_counsel_id").toString().trim().length()  > 0 ? 
				Long.valueOf(aMap.get("idp_coach_counsel_id").toString().trim()) : null);
		res.setPosition(aMap.get("position") != null && aMap.get("position").toString().trim().length() > 0 ? aMap.get("position").toString().trim() : null);
		res.setType(aMap.get("type").toString().trim().length() > 0 ? aMap.get("type").toString().trim() : null);
		res.setVendor(aMap.get("vendor") != null && aMap.get("vendor").toString().trim().length() > 0 ? aMap.get("vendor").toString().trim() : null);
		// The date is parsed strictly as yyyy-MM-dd. A ParseException is logged and leaves the
		// date unset rather than failing the mapping.
		try {
			res.setDate(aMap.get("date").toString().trim().length()  > 0 ? 
					new SimpleDateFormat("yyyy-MM-dd").parse(aMap.get("date").toString().trim()) : null);
		} catch (ParseException e) {
			LOG.error("mapToCoachCounselPICEntity::{}",e.getMessage());
		}
		
		// set new value of created data
				if(!isUpdate) {
					// A new PIC is stamped with the acting employee number and the current time as
					// its creator and creation date.
					res.setCreatedBy(aEmployeeNo);
					res.setCreatedDate(new Date());
				} else {
					// On update, the original creator and creation time are read back from the
					// stored row so the saved entity carries them forward. If no row has this id,
					// both fields stay null.
					String strQuery = "Select created_by, created_date from idp_coach_counsel_pic where id = "+res.getId();
					List<HashMap<String, Object>> doStrQuery = learnService.doStrQuery(strQuery);
					if(!doStrQuery.isEmpty()) {
						res.setCreatedBy(String.valueOf(doStrQuery.get(0).get("created_by")));
	        			String dateStr = String.valueOf(doStrQuery.get(0).get("created_date"));
	        			if(dateStr.isEmpty()) {
	        				res.setCreatedDate(new Date());
	        			} else {
	        				// The text is cut at the first dot, so a value with fractional seconds
	        				// such as "... 10:15:30.0" is parsed as "... 10:15:30" with the
	        				// pattern yyyy-MM-dd HH:mm:ss.
	        				LocalDateTime dt = LocalDateTime.parse(dateStr.split("\\.")[0], DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	        				// The stored local date-time is taken to be in the JVM's default time
	        				// zone when it is turned back into a Date.
	        				res.setCreatedDate(Date.from(dt.atZone(ZoneId.systemDefault()).toInstant()));
	        			}
					}
				}
				
				// Modified fields are set the same way for inserts and updates.
				res.setModifiedBy(aEmployeeNo);
				res.setModifiedDate(new Date());
		
		return res;
	}
	
	/**
	 * Both modes require a non-blank header id, employee_id, name and date, and the date must be
	 * accepted by Utils.convertStringToDate. An id is also required on update.
	 */
	public boolean isValidCoachCounselMentorData(Map<String, Object> aMap, boolean isUpdate) {
    	boolean res = true;
    	
    	if(isUpdate) {
    		res = res && (aMap.containsKey("id") && aMap.get("id") != null && aMap.get("id").toString().trim().length() > 0);
    	}
    	
    	res = res && (aMap.containsKey("idp_coach_counsel_id") && aMap.get("idp_coach_counsel_id") != null && aMap.get("idp_coach_counsel_id").toString().trim().length() > 0);
    	res = res && (aMap.containsKey("employee_id") && aMap.get("employee_id") != null && aMap.get("employee_id").toString().trim().length() > 0);
    	res = res && (aMap.containsKey("name") && aMap.get("name") != null && aMap.get("name").toString().trim().length() > 0);
    	
    	res = res && (aMap.containsKey("date") && aMap.get("date") != null && aMap.get("date").toString().trim().length() > 0);
    	if(res) {
    		res = res && (Utils.convertStringToDate(aMap.get("date").toString().trim()) != null);
    	}
    	return res;
    }
	
	public CoachCounselMentorEntity mapToCoachCounselMentorEntity(Map<String, Object> aMap, String aEmployeeNo, boolean isUpdate) {
		String empName = null;
		CoachCounselMentorEntity res = new CoachCounselMentorEntity();
		res.setId(isUpdate && aMap.get("id") != null && aMap.get("id").toString().trim().length()>0 ? Long.valueOf(aMap.get("id").toString().trim()) : null);
		// employee_id and name are read with toString, so they must be present, which
		// isValidCoachCounselMentorData requires.
		res.setEmployeeId(aMap.get("employee_id").toString().trim().length()  > 0 ? Long.valueOf(aMap.get("employee_id").toString().trim()) : null);
		
		if(res.getEmployeeId() != null) {
			Employee emp = getEmployeeById(res.getEmployeeId());
			empName = emp != null ? emp.getName() : null;
		}
		
		res.setEmploymentId(res.getEmployeeId() != null ? getEmploymentByEmployeeId(res.getEmployeeId()) : null);
		// Because the validator requires a non-blank name, the map's name is normally used. The
		// employee's name is used only when the mapper is called without that check.
		res.setName(aMap.get("name").toString().trim().length() > 0 ? aMap.get("name").toString().trim() : empName);
		res.setIdpCoachCounselId(aMap.get("idp_coach_counsel_id").toString().trim().length()  > 0 ? 
				Long.valueOf(aMap.get("idp_coach_counsel_id").toString().trim()) : null);
		// The date is parsed as yyyy-MM-dd. A failure is logged and leaves the date unset.
		try {
			res.setDate(aMap.get("date").toString().trim().length()  > 0 ? 
					new SimpleDateFormat("yyyy-MM-dd").parse(aMap.get("date").toString().trim()) : null);
		} catch (ParseException e) {
			LOG.error("mapToCoachCounselPICEntity::{}",e.getMessage());
		}
		
		// This mapper sets no created or modified fields on the mentor entity.
		return res;
	}
	
	/**
	 * Both modes require a non-blank header id and competency id, and an id is also required on
	 * update. The owner role and title fields are optional.
	 */
	public boolean isValidCoachCounselCompetencyProfileData(Map<String, Object> aMap, boolean isUpdate) {
    	boolean res = true;
    	
    	if(isUpdate) {
    		res = res && (aMap.containsKey("id") && aMap.get("id") != null && aMap.get("id").toString().trim().length() > 0);
    	}
    	
    	res = res && (aMap.containsKey("idp_coach_counsel_id") && aMap.get("idp_coach_counsel_id") != null && aMap.get("idp_coach_counsel_id").toString().trim().length() > 0);
    	res = res && (aMap.containsKey("idp_competency_id") && aMap.get("idp_competency_id") != null && aMap.get("idp_competency_id").toString().trim().length() > 0);
    	return res;
    }
	
	public CoachCounselCompetencyProfileEntity mapToCoachCounselCompetencyProfileEntity(Map<String, Object> aMap, String aEmployeeNo, boolean isUpdate) {
		CoachCounselCompetencyProfileEntity res = new CoachCounselCompetencyProfileEntity();
		// The id is kept only on update and when non-blank, so an insert always reaches
		// saveAndFlush with a null id.
		res.setId(isUpdate && aMap.get("id") != null && aMap.get("id").toString().trim().length()>0 ? Long.valueOf(aMap.get("id").toString().trim()) : null);
		res.setIdpCoachCounselId(aMap.get("idp_coach_counsel_id").toString().trim().length()  > 0 ? Long.valueOf(aMap.get("idp_coach_counsel_id").toString().trim()) : null);
		res.setIdpCompetencyId(aMap.get("idp_competency_id").toString().trim().length()  > 0 ? Long.valueOf(aMap.get("idp_competency_id").toString().trim()) : null);
		// Each optional text field becomes null when missing, empty or whitespace-only, and is
		// trimmed otherwise. For example, "  A " becomes "A" and "   " becomes null. The same rule
		// repeats for title1 through title10.
		res.setOwnerRole(aMap.get("owner_role") != null && !String.valueOf(aMap.get("owner_role")).isEmpty() && !String.valueOf(aMap.get("owner_role")).trim().equalsIgnoreCase("") ? String.valueOf(aMap.get("owner_role")).trim() : null);
		res.setTitle1(aMap.get("title1") != null && !String.valueOf(aMap.get("title1")).isEmpty() && !String.valueOf(aMap.get("title1")).trim().equalsIgnoreCase("") ? String.valueOf(aMap.get("title1")).trim() : null);
		res.setTitle2(aMap.get("title2") != null && !String.valueOf(aMap.get("title2")).isEmpty() && !String.valueOf(aMap.get("title2")).trim().equalsIgnoreCase("") ? String.valueOf(aMap.get("title2")).trim() : null);
		res.setTitle3(aMap.get("title3") != null && !String.valueOf(aMap.get("title3")).isEmpty() && !String.valueOf(aMap.get("title3")).trim().equalsIgnoreCase("") ? String.valueOf(aMap.get("title3")).trim() : null);
		res.setTitle4(aMap.get("title4") != null && !String.valueOf(aMap.get("title4")).isEmpty() && !String.valueOf(aMap.get("title4")).trim().equalsIgnoreCase("") ? String.valueOf(aMap.get("title4")).trim() : null);
		res.setTitle5(aMap.get("title5") != null && !String.valueOf(aMap.get("title5")).isEmpty() && !String.valueOf(aMap.get("title5")).trim().equalsIgnoreCase("") ? String.valueOf(aMap.get("title5")).trim() : null);
		res.setTitle6(aMap.get("title6") != null && !String.valueOf(aMap.get("title6")).isEmpty() && !String.valueOf(aMap.get("title6")).trim().equalsIgnoreCase("") ? String.valueOf(aMap.get("title6")).trim() : null);
		res.setTitle7(aMap.get("title7") != null && !String.valueOf(aMap.get("title7")).isEmpty() && !String.valueOf(aMap.get("title7")).trim().equalsIgnoreCase("") ? String.valueOf(aMap.get("title7")).trim() : null);
		res.setTitle8(aMap.get("title8") != null && !String.valueOf(aMap.get("title8")).isEmpty() && !String.valueOf(aMap.get("title8")).trim().equalsIgnoreCase("") ? String.valueOf(aMap.get("title8")).trim() : null);
		res.setTitle9(aMap.get("title9") != null && !String.valueOf(aMap.get("title9")).isEmpty() && !String.valueOf(aMap.get("title9")).trim().equalsIgnoreCase("") ? String.valueOf(aMap.get("title9")).trim() : null);
		res.setTitle10(aMap.get("title10") != null && !String.valueOf(aMap.get("title10")).isEmpty() && !String.valueOf(aMap.get("title10")).trim().equalsIgnoreCase("") ? String.valueOf(aMap.get("title10")).trim() : null);
		
		// set new value of created data
		if(!isUpdate) {
			// A new profile row is stamped with the acting employee number and the current time as
			// its creator and creation date.
			res.setCreatedBy(aEmployeeNo);
			res.setCreatedDate(new Date());
		} else {
			// On update, the original creator and creation time are reloaded from the stored row.
			// If no row has this id, both fields stay null.
			String strQuery = "Select created_by, created_date from idp_coach_counsel_competency_profile where id = "+res.getId();
			List<HashMap<String, Object>> doStrQuery = learnService.doStrQuery(strQuery);
			if(!doStrQuery.isEmpty()) {
				res.setCreatedBy(String.valueOf(doStrQuery.get(0).get("created_by")));
    			String dateStr = String.valueOf(doStrQuery.get(0).get("created_date"));
    			if(dateStr.isEmpty()) {
    				res.setCreatedDate(new Date());
    			} else {
    				// The text is cut at the first dot to drop fractional seconds, then read as
    				// yyyy-MM-dd HH:mm:ss in the JVM's default zone.
    				LocalDateTime dt = LocalDateTime.parse(dateStr.split("\\.")[0], DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    				res.setCreatedDate(Date.from(dt.atZone(ZoneId.systemDefault()).toInstant()));
    			}
			}
		}
		
		// Modified fields are refreshed on every mapping, whether insert or update.
		res.setModifiedBy(aEmployeeNo);
		res.setModifiedDate(new Date());
		
		return res;
	}

}
