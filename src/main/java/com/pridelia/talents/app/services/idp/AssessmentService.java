/*
 * Manages individual development plan assessments. Reads go through raw SQL on JdbcTemplate into
 * row maps, and writes go through Spring Data repositories after request maps are turned into
 * entities by the mapTo methods. Creating an assessment checks the target level against the
 * employee's current level, saves the header, and then seeds weight rows from the current level's
 * weight template plus one position-level row for each level in the path. Scoring is a chain:
 * weighted actual levels are compared with competency targets to count qualifying competencies per
 * position level, each count is matched to a rating model band, and processAssessmentResult writes
 * the band names back and sets the header status to 1. The upload methods run the same steps for
 * batch rows and stamp BATCH_PROCESS as the user.
 */
package com.pridelia.talents.app.services.idp;

import com.pridelia.talents.app.dao.PositionLevelRepository;
import com.pridelia.talents.app.dao.idp.AssessmentDetailCompetencyRepository;
import com.pridelia.talents.app.dao.idp.AssessmentDetailPositionLevelRepository;
import com.pridelia.talents.app.dao.idp.AssessmentDetailProfileRepository;
import com.pridelia.talents.app.dao.idp.AssessmentDetailWeightRepository;
import com.pridelia.talents.app.dao.idp.AssessmentRepository;
import com.pridelia.talents.app.dao.idp.AssessmentWeightDetailRepository;
import com.pridelia.talents.app.dao.idp.AssessmentWeightRepository;
import com.pridelia.talents.app.dao.idp.IdpCompetencyRepository;
import com.pridelia.talents.app.dao.idp.LearningRatingModelRepository;
import com.pridelia.talents.app.dto.AssessmentSumQualifiedDTO;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.PotentialAssessmentResultDTO;
import com.pridelia.talents.app.dto.idp.UploadAssessmentDTO;
import com.pridelia.talents.app.model.AssessmentDetailPositionLevelEntity;
import com.pridelia.talents.app.model.AssessmentDetailProfileEntity;
import com.pridelia.talents.app.model.AssessmentDetailWeightCompetencyEntity;
import com.pridelia.talents.app.model.AssessmentDetailWeightEntity;
import com.pridelia.talents.app.model.AssessmentEntity;
import com.pridelia.talents.app.model.AssessmentWeightDetailEntity;
import com.pridelia.talents.app.model.AssessmentWeightEntity;
import com.pridelia.talents.app.model.IdpCompetency;
import com.pridelia.talents.app.model.LearningRatingModelDetailEntity;
import com.pridelia.talents.app.model.LearningRatingModelEntity;
import com.pridelia.talents.app.model.hr.GlobalMapper;
import com.pridelia.talents.app.model.hr.PositionLevel;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.services.LearnService;
import com.pridelia.talents.app.services.TalentsTransactionNoService;
import com.pridelia.talents.app.services.VwEmpAssignmentService;
import com.pridelia.talents.app.utils.CustomMessageWithId;
import com.pridelia.talents.app.utils.GlobalValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.tomcat.util.codec.binary.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Spring singleton that holds only injected collaborators and keeps no per-request state, so each
 * method works only from its arguments and the database.
 */
@Service
public class AssessmentService {
	private final Logger LOG = LoggerFactory.getLogger(AssessmentService.class);
	
	/**
	 * Result-form name passed together with AssessmentForm to getRatingModelTemplateId, which
	 * picks the rating model whose bands grade the qualify counts.
	 */
	private static final String AssessmentResult = "Assessment Result";
	/**
	 * Template form name, used both to load the assessment form layout and as the form part of the
	 * rating model lookup.
	 */
	private static final String AssessmentForm = "Assessment";

	@Autowired 
	private AssessmentRepository assessmentRepository;
	@Autowired 
	private AssessmentWeightRepository assessmentWeightRepository;
	@Autowired
	private AssessmentWeightDetailRepository assessmentWeightDtlRepository;
	
	@Autowired
	private AssessmentDetailWeightRepository assessmentDetailWeightRepository;
	@Autowired
	private AssessmentDetailCompetencyRepository assessmentDetailCompetencyRepository;
	@Autowired
	private AssessmentDetailProfileRepository assessmentDetailProfileRepository;
	@Autowired
	private AssessmentDetailPositionLevelRepository assessmentDetailPositionLevelRepository;
	
	@Autowired
	private PositionLevelRepository posLvlRepository;
	@Autowired
	private LearningRatingModelRepository ratingModelRepository;
	
	/**
	 * Runs the read queries, which map rows through GlobalMapper, and the status update in
	 * updateAssessmentResult.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;
	@Autowired
	private AssessmentDetailWeightService assessmentDetailWeightService;
	/**
	 * Issues the assessment number on create, keyed by the employee's upper-cased position level
	 * name.
	 */
	@Autowired
	private TalentsTransactionNoService talentsTransactionNoService;
	@Autowired
	private LearnService learnService;
	
	@Autowired
	private TemplateFormService templateFormService;

	@Autowired
	private VwEmpAssignmentService vwEmpAssignmentService;
	
	@Autowired
	private IdpCompetencyRepository idpCompetencyRepository;

	
	/**
	 * Lists every assessment header with the employee's current primary position, newest number
	 * first. The assignment and position joins keep only rows valid today, and a null end_date
	 * counts as open through the far-future COALESCE. The employee_no column is taken from
	 * hr_employment.name. filterName must not be null, because isEmpty is called on it before
	 * anything else.
	 */
	public List<HashMap<String, Object>> getAssessmentList(String filterName){
		String sql = "select pos.name position_name, empl.name AS employee_no, ea.name AS employee_name , asm.* from idp_assessment asm LEFT JOIN hr_employment empl ON asm.employment_id = empl.id LEFT JOIN hr_assignment asg ON asg.employment_id = empl.id AND asg.primary_flag IS TRUE AND CURDATE() BETWEEN asg.start_date AND COALESCE(asg.end_date,'4000-12-31') LEFT JOIN hr_position pos ON pos.id = asg.position_id AND CURDATE() BETWEEN pos.start_date AND COALESCE(pos.end_date,'4000-12-31')  LEFT JOIN vw_employee_assignment ea ON ea.employment_id = asm.employment_id  Where asm.id > 0 ";
		List<Object> params = new ArrayList<Object>();
		// The trim check catches whitespace-only input, which isEmpty lets through, so such a
		// filter leaves the list unfiltered. Otherwise one LIKE term is bound three times, for
		// example "12" becomes "%12%" and matches any name, employee number or assessment number
		// containing 12.
		if(!filterName.isEmpty() && !filterName.trim().equalsIgnoreCase("")) {
			sql += " and (ea.name like ?  or ea.employee_no like ?  or asm.no like ? )";
			String likeFilter = "%" + filterName + "%";
			params.add(likeFilter);
			params.add(likeFilter);
			params.add(likeFilter);
		}
		sql += " order by  asm.no DESC ";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper(), params.toArray());
		return res;
	}
	
	/**
	 * Returns the header for one id together with its current position, its employment name as
	 * employee_no and the target level's id and name. It then adds attachment_name, which is
	 * derived from the stored attachments path.
	 */
	public List<HashMap<String, Object>> getAssessmentById(Long aId){
		String sql = "select pos.name position_name, empl.name AS employee_no, posl.id AS level_to_be_id, posl.name AS level_to_be_name, asm.* from idp_assessment asm LEFT JOIN hr_employment empl ON asm.employment_id = empl.id LEFT JOIN hr_assignment asg ON asg.employment_id = empl.id AND asg.primary_flag IS TRUE AND CURDATE() BETWEEN asg.start_date AND COALESCE(asg.end_date,'4000-12-31') LEFT JOIN hr_position pos ON pos.id = asg.position_id AND CURDATE() BETWEEN pos.start_date AND COALESCE(pos.end_date,'4000-12-31')LEFT JOIN hr_position_level posl ON posl.id = asm.level_to_be where asm.id=" +aId;
		List<HashMap<String, Object>> tempres = jdbcTemplate.query(sql, new GlobalMapper());
		List<HashMap<String, Object>> res = new ArrayList<HashMap<String,Object>>();
		for(HashMap<String,Object> maps:tempres) {
			String pathAttchment = maps.get("attachments") != null ? 
					String.valueOf( maps.get("attachments")) : "";
			
			// For example, "assessment/Ab12Cd34Ef.pdf" splits into "assessment" and
			// "Ab12Cd34Ef.pdf", and the second part cut at its first dot gives "Ab12Cd34Ef". A
			// path with no slash, or a null attachment turned into "", yields one part and a null
			// name. Only the second segment is used.
			String[] pathParts = pathAttchment.split("\\/");
				if ( pathParts.length > 1) {
					String[] attachmentNamepart = pathParts[1].split("\\.");
					maps.put("attachment_name", attachmentNamepart[0]);
				} else {
					maps.put("attachment_name", null);
				}
			
			res.add(maps);
		}
		
		return res;
	}
	
	/**
	 * Returns all detail rows of one assessment in no set order, or an empty list when there are
	 * none.
	 */
	public List<HashMap<String, Object>> getAssessmentDtlByAssidList(Long aAssId){
		String sql = "select * from idp_assessment_detail where assessment_id=" + aAssId;
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
		return res;
	}
	
	public List<HashMap<String, Object>> getAssessmentDtlById(Long aId){
		String sql = "select * from idp_assessment_detail where id=" +aId;
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
		return res;
	}
	
	
	public List<HashMap<String, Object>> getAssessmentDtlCompetencyByAssidList(Long aAssId){
		String sql = "select * from idp_assessment_detail_competency where assessment_id=" + aAssId;
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
		return res;
	}
	
	public List<HashMap<String, Object>> getAssessmentDtlCompetencyById(Long aId){
		String sql = "select * from idp_assessment_detail_competency where id=" +aId;
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
		return res;
	}
	
	/**
	 * The left join keeps a profile whose competency row is missing, with competency_name null.
	 */
	public List<HashMap<String, Object>> getAssessmentDtlProfileByAssidList(Long aAssId){
		String sql = " SELECT aspro.*, com.name AS competency_name FROM idp_assessment_detail_profile aspro " + 
				" LEFT JOIN idp_competency com ON com.id = aspro.idp_competency_id  WHERE assessment_id=" + aAssId;
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
		return res;
	}
	
	public List<HashMap<String, Object>> getAssessmentDtlProfileById(Long aId){
		String sql = "SELECT aspro.*, com.name AS competency_name FROM idp_assessment_detail_profile aspro " + 
				" LEFT JOIN idp_competency com ON com.id = aspro.idp_competency_id  WHERE aspro.id=" +aId;
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
		return res;
	}
	
	public List<HashMap<String, Object>> getAssessmentWeightList(){
		String sql = "select * from idp_assessment_weight";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
		return res;
	}
	
	public List<HashMap<String, Object>> getAssessmentWeightById(Long aId){
		String sql = "select * from idp_assessment_weight where id=" +aId;
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
		return res;
	}
	
	/**
	 * Returns the template items belonging to one weight header.
	 */
	public List<HashMap<String, Object>> getListAssessmentWeightDetailByAssesmentWeightId(Long awId){
		String sql = "SELECT * FROM idp_assessment_weight_detail WHERE assessment_weight_id=" + awId;
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
		return res;
	}
	
	/**
	 * Newest competencies come first, ordered by id.
	 */
	public List<HashMap<String, Object>> getIdpCompetency(){
		String sql = " select * from idp_competency order by  id DESC ";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
		return res;
	}
	
	public List<HashMap<String, Object>> getIdpCompetencyById(Long aId){
		String sql = " select *  from idp_competency where id= " + aId ;
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
		return res;
	}
	
	/**
	 * saveAndFlush inserts when the id is null and updates otherwise, and isUpdate is not
	 * consulted. The returned entity carries the id that the detail rows are linked to.
	 */
	public AssessmentEntity saveAssessment(AssessmentEntity aVal, boolean isUpdate){
		AssessmentEntity res = assessmentRepository.saveAndFlush(aVal);
		return res;
	}
	
	/**
	 * Returns true whenever deleteById returns. Any failure comes out as an exception, not as
	 * false.
	 */
	public boolean deleteAssessment(Long aId) {
		assessmentRepository.deleteById(aId);
		return true;
	}
	
	/**
	 * For an update, any returned entity counts as success. For an insert, the entity must also
	 * carry a generated id.
	 */
	public boolean saveAssessmentDetailWeight(AssessmentDetailWeightEntity aVal, boolean isUpdate) {
		AssessmentDetailWeightEntity res = assessmentDetailWeightRepository.saveAndFlush(aVal);
		return isUpdate ? res != null : (res != null && res.getId() != null);
	}
	
	public boolean deleteAssessmentDetailWeight(Long aId) {
		assessmentDetailWeightRepository.deleteById(aId);
		return true;
	}
	
	/**
	 * Deletes the weight rows first and then the position-level rows of one assessment. An
	 * exception from the weight delete is logged and turned into false.
	 */
	public boolean deleteAssessmentDetailByAssessmentId(Long aAssessId) {
		try {
			assessmentDetailWeightRepository.deleteByAssessmentId(aAssessId);
			this.deleteAssessmentDetailPosLevelByAssessmentId(aAssessId);
			return true;
		} catch (Exception ex) {
			LOG.error(ex.getMessage());
		}
		return false;
	}
	
	public boolean saveAssessmentDetailWeightCompetency(AssessmentDetailWeightCompetencyEntity aVal, boolean isUpdate) {
		AssessmentDetailWeightCompetencyEntity res = assessmentDetailCompetencyRepository.saveAndFlush(aVal);
		return isUpdate ? res != null : (res != null && res.getId() != null);
	}
	
	public boolean deleteAssessmentDetailWeightCompetency(Long aId) {
		assessmentDetailCompetencyRepository.deleteById(aId);
		return true;
	}
	
	/**
	 * Returns 400 when another profile of the same assessment already uses the competency.
	 * Otherwise it saves and returns 200 with the saved id. A save exception is logged and
	 * answered with 500 and the incoming id.
	 */
	public ResponseEntity<?> saveAssessmentDetailProfile(AssessmentDetailProfileEntity aVal) {
		
		Boolean checkDuplicateCompetencyData = checkDuplicateCompetencyProfileData(aVal.getId(), aVal.getAssessmentId(), aVal.getIdpCompetencyId());
		
		if (checkDuplicateCompetencyData) {
			return new ResponseEntity<>(new CustomMessageWithId("Competency Data already exist.", true, aVal.getId()), HttpStatus.BAD_REQUEST);
		} 
		
		try {
			
			AssessmentDetailProfileEntity res = assessmentDetailProfileRepository.saveAndFlush(aVal);
			
			return new ResponseEntity<>(new CustomMessageWithId("Save Competency Profile data is successfully.", false, res.getId()), HttpStatus.OK);				
			
		} catch (Exception e) {
			LOG.error(e.getMessage());

			return new ResponseEntity<>(new CustomMessageWithId("Error while Saving Data, Contact Your Administrator.", false, aVal.getId()), HttpStatus.INTERNAL_SERVER_ERROR);				
		}
	
	}
	
	/**
	 * A null id, as for a new profile, is sent as 0 so that the repository query always receives a
	 * number. The result is true as soon as the query returns any row.
	 */
	public Boolean checkDuplicateCompetencyProfileData(Long id, Long assessmentId, Long idpCompetencyId) {
		id = id != null ? id : 0;
		
		List<AssessmentDetailProfileEntity> findDuplicateData = assessmentDetailProfileRepository.findDuplicateData(id, assessmentId, idpCompetencyId);
		
		if (findDuplicateData.isEmpty()) {
			return false;
		}
		return true;
	}
	
	public boolean deleteAssessmentDetailProfile(Long aId) {
		assessmentDetailProfileRepository.deleteById(aId);
		return true;
	}
	
	public boolean saveAssessmentWeight(AssessmentWeightEntity aVal, boolean isUpdate) {
		AssessmentWeightEntity res = assessmentWeightRepository.saveAndFlush(aVal);
		return isUpdate ? res != null : (res != null && res.getId() != null);
	}
	
	public boolean deleteAssessmentWeight(Long aId) {
		assessmentWeightRepository.deleteById(aId);
		return true;
	}
	
	public boolean saveAssessmentDetailPosLevel(AssessmentDetailPositionLevelEntity aVal, boolean isUpdate) {
		AssessmentDetailPositionLevelEntity res = assessmentDetailPositionLevelRepository.saveAndFlush(aVal);
		return isUpdate ? res != null : (res != null && res.getId() != null);
	}
	
	
	/**
	 * Errors are logged and reported as false instead of being propagated to the caller.
	 */
	public boolean deleteAssessmentDetailPosLevelByAssessmentId(Long aAssessId) {
		try {
			assessmentDetailPositionLevelRepository.deleteByAssessmentId(aAssessId);
			return true;
		} catch (Exception ex) {
			LOG.error(ex.getMessage());
		}
		return false;
	}
	
	/**
	 * Turns the assessmentPosLvls list of a request map into position-level entities for
	 * assessmentId, ready for updateAssessmentResult. Each item needs numeric id and
	 * positionLevelId values. A missing key becomes the text "null" through String.valueOf, and
	 * Long.valueOf then throws NumberFormatException. Missing names are stored as the literal
	 * "null". A missing list makes the loop throw NullPointerException, and aEmployeeNo is not
	 * used.
	 */
	public List<AssessmentDetailPositionLevelEntity> mapToAssessmentEntityResult (Map<String, Object> aMap, String aEmployeeNo, Long assessmentId) {
		
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> assessmentPosLvl = (List<Map<String, Object>>) aMap.get("assessmentPosLvls");
		List<AssessmentDetailPositionLevelEntity> assPolsEn = new ArrayList<AssessmentDetailPositionLevelEntity>();
		
		for (Map<String, Object> assPol : assessmentPosLvl) {
			AssessmentDetailPositionLevelEntity assPolEn = new AssessmentDetailPositionLevelEntity();
			
			String id = String.valueOf(assPol.get("id"));
			String positionLevelId = String.valueOf(assPol.get("positionLevelId"));
			String positionLevelName = String.valueOf(assPol.get("positionLevelName"));
			String ratingModelDetailName = String.valueOf(assPol.get("ratingModelDetailName"));
			
			assPolEn.setAssessmentId(assessmentId);
			assPolEn.setId(Long.valueOf(String.valueOf(id)));
			assPolEn.setPositionLevelId(Long.valueOf(String.valueOf(positionLevelId)));
			assPolEn.setDescription(positionLevelName);
			assPolEn.setSummary_result(ratingModelDetailName);
			
			assPolsEn.add(assPolEn);
		}
		
		
		return assPolsEn;
	}
	
	/**
	 * Wraps the template form named by AssessmentForm under the key "form".
	 */
	public Map<String, Object> getAssessmentForm() {
		Map<String, Object> res = new HashMap<String, Object>();
		res.put("form", templateFormService.getTemplateFormbyFormName(AssessmentForm));
		
		return res;
	}
	
	/**
	 * Takes the first row learnService returns for the employee and upper-cases its level name, so
	 * "staff" becomes "STAFF". Returns null when there is no row or the column is null. The value
	 * keys assessment numbering.
	 */
	private String getPositionLevelName(Long employeeId) {
		
		List<HashMap<String, Object>> positionLevelDetails = learnService.getPositionLevelDetailsbyEmployeeId(employeeId);
		
		String positionLevelName = null;
		if (!positionLevelDetails.isEmpty()) {
			HashMap<String, Object> hashMapd = positionLevelDetails.get(0);
			positionLevelName = hashMapd.containsKey("position_level_name") && hashMapd.get("position_level_name") != null ? String.valueOf(hashMapd.get("position_level_name")).toUpperCase() : null;
		}
		
		return positionLevelName;
	}
	
	/**
	 * Builds an assessment header from a request map. assessment_date is parsed before any null
	 * check, so it must be present and written exactly as date, space and 24-hour time to the
	 * second. The value is converted through the server's default time zone. Every other field
	 * becomes null when its key is missing or null.
	 */
	public AssessmentEntity mapToAssessmentEntity (Map<String, Object> aMap, String aEmployeeNo, boolean isUpdate) {
		
		LocalDateTime dt = LocalDateTime.parse(aMap.get("assessment_date").toString(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
		AssessmentEntity res = new AssessmentEntity();
		// The id is honoured only on update. On create it is forced to null so that saveAndFlush
		// inserts a new row.
		res.setId(isUpdate && (aMap.get("id") != null && aMap.get("id").toString().trim().length() > 0) ? Long.valueOf(aMap.get("id").toString().trim()) : null);
		res.setAssessmentDate(!Objects.isNull(aMap.get("assessment_date")) ? Date.from(dt.atZone(ZoneId.systemDefault()).toInstant()) : null );
		res.setLevelToBe(!Objects.isNull(aMap.get("level_to_be")) ?   Long.valueOf(aMap.get("level_to_be").toString()) : null);
		res.setEmploymentId(!Objects.isNull(aMap.get("employment_id")) ?   Long.valueOf(aMap.get("employment_id").toString()) : null);
		res.setEmployeeId(!Objects.isNull(aMap.get("employee_id")) ?  Long.valueOf(aMap.get("employee_id").toString()) : null);
		res.setDevelopmentArea(!Objects.isNull(aMap.get("development_area")) ?  aMap.get("development_area").toString() : null);
		res.setStrengthArea(!Objects.isNull(aMap.get("strength_area")) ?  aMap.get("strength_area").toString() : null);
		res.setVendorAssessment(!Objects.isNull(aMap.get("vendor_assessment")) ?  aMap.get("vendor_assessment").toString() : null);
		res.setVendorNotes(!Objects.isNull(aMap.get("vendor_notes")) ?  aMap.get("vendor_notes").toString() : null);
		
		
		// Only new headers take attachments from the request, get a generated number and creator,
		// and start at status 0. updateAssessmentResult later moves them to status 1.
		if(!isUpdate) {
			res.setAttachments(!Objects.isNull(aMap.get("attachments")) ?  aMap.get("attachments").toString() : null);
			
			res.setNo(talentsTransactionNoService.getTransactionNextVal("Learning IDP", "Assessment", getPositionLevelName(res.getEmployeeId())));
			res.setCreatedBy(aEmployeeNo);
			res.setCreatedDate(new Date());
			
			res.setStatus(0);
		} else {
			res.setNo(!Objects.isNull(aMap.get("no")) ?  aMap.get("no").toString() : null);
			
			// On update, attachments, creator, creation date and status come from the stored row,
			// not from the request. If no row has the id, these fields stay unset.
			String strQuery = "Select created_by, created_date, status, attachments from idp_assessment where id = " + res.getId();
			List<HashMap<String, Object>> doStrQuery = learnService.doStrQuery(strQuery);
			
			if (!doStrQuery.isEmpty()) {
				
				res.setAttachments(!Objects.isNull(doStrQuery.get(0).get("attachments")) ? String.valueOf(doStrQuery.get(0).get("attachments")) : null);
				res.setCreatedBy(String.valueOf(doStrQuery.get(0).get("created_by")));
				// A null status would reach parseInt as the text "null" and throw
				// NumberFormatException.
				res.setStatus(Integer.parseInt(String.valueOf(doStrQuery.get(0).get("status"))));
				
				// Stored timestamps can carry fractional seconds such as ".0", so only the part
				// before the first dot is parsed. A null date turns into "null", which is not
				// empty and fails to parse.
				String dateStr = String.valueOf(doStrQuery.get(0).get("created_date"));
				if (dateStr.isEmpty()) {
					res.setCreatedDate(new Date());
				} else {
					
					LocalDateTime dt2 = LocalDateTime.parse(dateStr.split("\\.")[0], DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
					
					res.setCreatedDate(Date.from(dt2.atZone(ZoneId.systemDefault()).toInstant()));
				}
			}
		}
		res.setModifiedBy(aEmployeeNo);
		res.setModifiedDate(new Date());
		
		return res;
	}
	
	/**
	 * position_level_id is required: a missing key throws NullPointerException and a blank value
	 * gives null. The created and modified fields are set to now on every call, updates included.
	 */
	public AssessmentWeightEntity mapToAssessmentWeightEntity (Map<String, Object> aMap, String aEmployeeNo, boolean isUpdate) {
		AssessmentWeightEntity res = new AssessmentWeightEntity();
		res.setId(isUpdate && (aMap.get("id") != null && aMap.get("id").toString().trim().length() > 0) ?
				Long.valueOf(aMap.get("id").toString().trim()) : null);
		res.setPositionLevelId(aMap.get("position_level_id").toString().trim().length() > 0 ?  Long.valueOf(aMap.get("position_level_id").toString().trim()) : null);
		res.setDescription(!Objects.isNull(aMap.get("description")) ?  aMap.get("description").toString() : null);
		res.setCreatedBy(aEmployeeNo);
		res.setCreatedDate(new Date());
		res.setModifiedBy(aEmployeeNo);
		res.setModifiedDate(new Date());
		
		return res;
	}
	
	/**
	 * assessment_id and weight_pct must be present, and blank values give null. weight_pct must be
	 * a whole number, because Integer.valueOf rejects "12.5". aEmployeeNo is not used.
	 */
	public AssessmentDetailWeightEntity mapToAssessmentDetailEntity (Map<String, Object> aMap, String aEmployeeNo, boolean isUpdate) {
		AssessmentDetailWeightEntity res = new AssessmentDetailWeightEntity();
		res.setId(isUpdate && aMap.get("id") != null && aMap.get("id").toString().trim().length() > 0 ? Long.valueOf(aMap.get("id").toString().trim()) : null);
		res.setAssessmentId(aMap.get("assessment_id").toString().trim().length() > 0 ?  Long.valueOf(aMap.get("assessment_id").toString().trim()) : null);
		res.setName(!Objects.isNull(aMap.get("name")) ?  aMap.get("name").toString() : null);
		res.setWeightPct(aMap.get("weight_pct").toString().trim().length() > 0 ? Integer.valueOf(aMap.get("weight_pct").toString().trim()) : null);
		
		return res;
	}
	
	/**
	 * actual_level is parsed with the default-locale number format in BigDecimal mode, so its
	 * reading of separators depends on the server locale. parse accepts the longest valid prefix,
	 * so "3.7x" gives 3.7 without an error. A ParseException is logged, leaves actual_level null
	 * and still returns the entity.
	 */
	public AssessmentDetailWeightCompetencyEntity mapToAssessmentDetailWeightCompetencyEntity (Map<String, Object> aMap, String aEmployeeNo, boolean isUpdate) {
		DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
		df.setParseBigDecimal(true);
		
		AssessmentDetailWeightCompetencyEntity res = new AssessmentDetailWeightCompetencyEntity();
		res.setId(isUpdate && aMap.get("id") != null && aMap.get("id").toString().trim().length() > 0 ? Long.valueOf(aMap.get("id").toString().trim()) : null);
		res.setAssessmentId(aMap.get("assessment_id").toString().trim().length() > 0 ?  Long.valueOf(aMap.get("assessment_id").toString().trim()) : null);
		res.setIdpCompetencyId(aMap.get("idp_competency_id").toString().trim().length() > 0? Long.valueOf(aMap.get("idp_competency_id").toString().trim()) : null);
		try {
			res.setActual_level(!Objects.isNull(aMap.get("actual_level")) ?  (BigDecimal) df.parse(aMap.get("actual_level").toString()) : null);
		} catch (ParseException e) {
			LOG.error(e.getMessage());
		}
		
		return res;
	}
	
	/**
	 * Each of title1 to title10 is trimmed, and null, empty or whitespace-only input is stored as
	 * null. For example, "  Leads team  " becomes "Leads team" and "   " becomes null.
	 */
	public AssessmentDetailProfileEntity mapToAssessmentDetailProfileEntity (Map<String, Object> aMap, String aEmployeeNo, boolean isUpdate) {
		AssessmentDetailProfileEntity res = new AssessmentDetailProfileEntity();
		res.setId(isUpdate && aMap.get("id") != null && aMap.get("id").toString().trim().length() > 0 ? Long.valueOf(aMap.get("id").toString().trim()) : null);
		res.setAssessmentId(aMap.get("assessment_id").toString().trim().length() > 0 ?  Long.valueOf(aMap.get("assessment_id").toString().trim()) : null);
		res.setIdpCompetencyId(aMap.get("idp_competency_id").toString().trim().length() > 0 ?  Long.valueOf(aMap.get("idp_competency_id").toString().trim()) : null);
		res.setTitle1(aMap.get("title1") != null && !String.valueOf(aMap.get("title1")).isEmpty() && !String.valueOf(aMap.get("title1")).trim().equalsIgnoreCase("") ?  String.valueOf(aMap.get("title1")).trim() : null);
		res.setTitle2(aMap.get("title2") != null && !String.valueOf(aMap.get("title2")).isEmpty()  && !String.valueOf(aMap.get("title2")).trim().equalsIgnoreCase("")?  String.valueOf(aMap.get("title2")).trim() : null);
		res.setTitle3(aMap.get("title3") != null && !String.valueOf(aMap.get("title3")).isEmpty()  && !String.valueOf(aMap.get("title3")).trim().equalsIgnoreCase("")? String.valueOf(aMap.get("title3")).trim(): null);
		res.setTitle4(aMap.get("title4") != null && !String.valueOf(aMap.get("title4")).isEmpty()  && !String.valueOf(aMap.get("title4")).trim().equalsIgnoreCase("") ?  String.valueOf(aMap.get("title4")).trim() : null);
		res.setTitle5(aMap.get("title5") != null && !String.valueOf(aMap.get("title5")).isEmpty()  && !String.valueOf(aMap.get("title5")).trim().equalsIgnoreCase("") ?  String.valueOf(aMap.get("title5")).trim() : null);
		res.setTitle6(aMap.get("title6") != null && !String.valueOf(aMap.get("title6")).isEmpty()  && !String.valueOf(aMap.get("title6")).trim().equalsIgnoreCase("") ?  String.valueOf(aMap.get("title6")).trim(): null);
		res.setTitle7(aMap.get("title7") != null && !String.valueOf(aMap.get("title7")).isEmpty()  && !String.valueOf(aMap.get("title7")).trim().equalsIgnoreCase("")?  String.valueOf(aMap.get("title7")).trim() : null);
		res.setTitle8(aMap.get("title8") != null && !String.valueOf(aMap.get("title8")).isEmpty()   && !String.valueOf(aMap.get("title8")).trim().equalsIgnoreCase("")?  String.valueOf(aMap.get("title8")).trim() : null);
		res.setTitle9(aMap.get("title9") != null && !String.valueOf(aMap.get("title9")).isEmpty()   && !String.valueOf(aMap.get("title9")).trim().equalsIgnoreCase("")? String.valueOf(aMap.get("title9")).trim() : null);
		res.setTitle10(aMap.get("title10") != null && !String.valueOf(aMap.get("title10")).isEmpty()  && !String.valueOf(aMap.get("title10")).trim().equalsIgnoreCase("") ?  String.valueOf(aMap.get("title10")).trim() : null);
		
		
		return res;
	}
	
	/**
	 * All seven fields must be present and non-null, but empty strings pass. Once res is false,
	 * the remaining checks short-circuit.
	 */
	public boolean isValidAssessmentData(Map<String, Object> aMap) {
		boolean res = true;
		
		res = res && aMap.containsKey("assessment_date") && !Objects.isNull(aMap.get("assessment_date"));
		res = res && aMap.containsKey("level_to_be") && !Objects.isNull(aMap.get("level_to_be"));
		res = res && aMap.containsKey("employment_id") && !Objects.isNull(aMap.get("employment_id"));
		res = res && aMap.containsKey("development_area") && !Objects.isNull(aMap.get("development_area"));
		res = res && aMap.containsKey("strength_area") && !Objects.isNull(aMap.get("strength_area"));
		res = res && aMap.containsKey("vendor_assessment") && !Objects.isNull(aMap.get("vendor_assessment"));
		res = res && aMap.containsKey("vendor_notes") && !Objects.isNull(aMap.get("vendor_notes"));
		return res;
	}
	
	/**
	 * Each field must match the numeric pattern: an optional $, an optional sign, then digits,
	 * dots or commas, ending in a digit. "15", "-2" and "1,000.5" pass, while "", "12." and "abc"
	 * fail.
	 */
	public boolean isValidAssessmentDetailWeightData(Map<String, Object> aMap) {
		boolean res = true;
		res = res && aMap.containsKey("assessment_id") && !Objects.isNull(aMap.get("assessment_id")) 
				&& aMap.get("assessment_id").toString().trim().matches("^[\\$]?[-+]?[\\d\\.,]*[\\.,]?\\d+$");
		res = res && aMap.containsKey("position_level_id") && !Objects.isNull(aMap.get("position_level_id")) 
				&& aMap.get("position_level_id").toString().trim().matches("^[\\$]?[-+]?[\\d\\.,]*[\\.,]?\\d+$");
		res = res && aMap.containsKey("weight_pct") && !Objects.isNull(aMap.get("weight_pct")) 
				&& aMap.get("weight_pct").toString().trim().matches("^[\\$]?[-+]?[\\d\\.,]*[\\.,]?\\d+$");
		return res;
	}
	
	/**
	 * The same pattern applies here, so actual_level may be a decimal such as "3.5", which the
	 * competency mapper parses to a BigDecimal.
	 */
	public boolean isValidAssessmentDetailWeightCompetencyData(Map<String, Object> aMap) {
		boolean res = true;
		res = res && aMap.containsKey("assessment_id") && !Objects.isNull(aMap.get("assessment_id"))
				&& aMap.get("assessment_id").toString().trim().matches("^[\\$]?[-+]?[\\d\\.,]*[\\.,]?\\d+$");
		res = res && aMap.containsKey("idp_competency_id") && !Objects.isNull(aMap.get("idp_competency_id"))
				&& aMap.get("idp_competency_id").toString().trim().matches("^[\\$]?[-+]?[\\d\\.,]*[\\.,]?\\d+$");
		res = res && aMap.containsKey("actual_level") && !Objects.isNull(aMap.get("actual_level"))
				&& aMap.get("actual_level").toString().trim().matches("^[\\$]?[-+]?[\\d\\.,]*[\\.,]?\\d+$");
		return res;
	}
	
	/**
	 * Only the two ids are checked; all profile titles are optional.
	 */
	public boolean isValidAssessmentDetailProfileData(Map<String, Object> aMap) {
		boolean res = true;
		res = res && aMap.containsKey("assessment_id") && !Objects.isNull(aMap.get("assessment_id"))
				&& aMap.get("assessment_id").toString().trim().matches("^[\\$]?[-+]?[\\d\\.,]*[\\.,]?\\d+$");;
		res = res && aMap.containsKey("idp_competency_id") && !Objects.isNull(aMap.get("idp_competency_id"))
				&& aMap.get("idp_competency_id").toString().trim().matches("^[\\$]?[-+]?[\\d\\.,]*[\\.,]?\\d+$");
		
		return res;
	}
	

	/**
	 * Looks up the employee's current assignment and refuses a target level below the current one.
	 * It then loads the levels between the two and the current level's weight template, and saves
	 * the header. Detail rows are generated only on create, so an update changes the header alone.
	 * The response is 200 with the saved id once the header is saved.
	 */
	public ResponseEntity<?> saveAndAddDetail(AssessmentEntity aVal, boolean isUpdate) {
		boolean res = true;
		Optional<VwEmpAssignment> findByEmploymentId = vwEmpAssignmentService.findByEmploymentId(aVal.getEmploymentId());
		// get() throws NoSuchElementException when the employment has no row in the assignment
		// view.
		VwEmpAssignment curLvl = findByEmploymentId.get();
		if (!validateLeveltoBe(curLvl.getPositionLevelId(), aVal.getLevelToBe())) {
			return new ResponseEntity<>(new CustomMessageWithId("Level to be can not be lower than current level.", true, aVal.getId()), HttpStatus.BAD_REQUEST);	
		}
		List<PositionLevel> posSteps = getPositionSteps(curLvl.getPositionLevelId(), aVal.getLevelToBe());
		List<AssessmentWeightDetailEntity> dtl = getAssessmentWeightDetailsByPositionLevelId(curLvl.getPositionLevelId());
		// Because this check runs before saveAssessment, a missing weight template writes nothing.
		if (dtl == null) {
			String msgF = "Create Assessment Failed.";
			if (isUpdate) {
				msgF = "Update Assessment Failed.";
			}
			return new ResponseEntity<>(new CustomMessageWithId(msgF, true, aVal.getId()), HttpStatus.BAD_REQUEST);	
		}
		AssessmentEntity ent = saveAssessment(aVal, isUpdate);
		if (!isUpdate) {
			res = res && this.createDetailFromList(ent.getId(), dtl, posSteps);
		}
		String msgS = "Create Assessment Succeed.";
		if (isUpdate) {
			msgS = "Update Assessment Succeed.";
		}
		
		return new ResponseEntity<>(new CustomMessageWithId(msgS, false, ent.getId()), HttpStatus.OK);	
	}
	
	/**
	 * Compares the sequence of the two levels, and an equal or higher target passes. For example,
	 * with current sequence 3, a target of 5 passes and a target of 2 fails. Both ids must exist,
	 * or get() throws.
	 */
	public Boolean validateLeveltoBe(Long currentLvl, Long lvltoBe) {
		Optional<PositionLevel> crntPosLvl = posLvlRepository.findById(currentLvl);
		Optional<PositionLevel> lvltobePosLvl = posLvlRepository.findById(lvltoBe);
		if (crntPosLvl.get().getSequence() > lvltobePosLvl.get().getSequence()) {
			return false;
		}
		
		return true;
	}

	/**
	 * Sets the header status to 1 and stamps the modifier with database time. It then saves each
	 * position-level result as an update. Any exception is logged and reported as false.
	 */
	public boolean updateAssessmentResult(Long assessmentId, List<AssessmentDetailPositionLevelEntity> assessmentPosLvl, String aEmployeeNo) {

		String sql ="update idp_assessment  set status=?, modified_by=?,  modified_date=NOW() where id = ?";

		try {

			jdbcTemplate.update(sql, new Object[] { 1, aEmployeeNo, assessmentId });
			LOG.info(sql + " Success");
			
			for (AssessmentDetailPositionLevelEntity asPolEnt : assessmentPosLvl) {
				this.saveAssessmentDetailPosLevel(asPolEnt, true);
			}
			
			return true;
		}catch (Exception e) {
			LOG.error("Update updateAssessmentResult exception : " + e.toString());
			return false;
		}
	}
	
	/**
	 * Decodes standard Base64 and writes the bytes to GlobalValue.PATH_UPLOAD plus path, joined by
	 * plain concatenation. Parent folders are created first and an existing file is overwritten.
	 * Invalid Base64 throws IllegalArgumentException before anything is created.
	 */
	public void Base64toFile(String base64, String path) throws FileNotFoundException, IOException {
		
		byte data[] = Base64.getDecoder().decode(base64);
		new File(GlobalValue.PATH_UPLOAD + path).getParentFile().mkdirs();
		try (OutputStream stream = new FileOutputStream(GlobalValue.PATH_UPLOAD+path)) {
	    stream.write(data);
	    }
		
	}
	
	/**
	 * Reads a stored upload, encodes it as Base64 without line breaks, and also writes a copy
	 * under assessment/ with a random ten-character name; it returns the encoded text. The
	 * extension is the text after the first dot of path, so "report.v2.pdf" gives "v2". A path
	 * with no dot makes split[1] throw ArrayIndexOutOfBoundsException.
	 */
	public String FiletoBase64(String path) throws FileNotFoundException, IOException {
		String[] split = path.split("\\.");
		
		File file = new File(GlobalValue.PATH_UPLOAD+path);
		FileInputStream imageInFile = new FileInputStream(file);
		byte[] imageData = new byte[(int) file.length()];
		imageInFile.read(imageData);
		
		String convertImageToBase64 = StringUtils
				.newStringUtf8(org.apache.tomcat.util.codec.binary.Base64.encodeBase64(imageData, false));		
		
		imageInFile.close();
		System.out.println("split "+split);

			String sPath = "assessment/" + RandomStringUtils.randomAlphanumeric(10)+"."+split[1];
			
			Base64toFile(convertImageToBase64, sPath);
			return convertImageToBase64;
	}
	
	/**
	 * Returns null instead of an empty Optional when no row has the id.
	 */
	public AssessmentEntity getAssessmentObjById(Long aId) {
		Optional<AssessmentEntity> res = assessmentRepository.findById(aId);
		return res.isPresent() ? res.get() : null;
	}
	
	
	/**
	 * The repository takes the id as text, and the first returned level is treated as current; the
	 * result is null when there is none. aEmploymentId must not be null, because toString is
	 * called on it.
	 */
	public PositionLevel getCurrentPositionLevelByEmployeeId(Long aEmploymentId) {
		List<PositionLevel> poslvl = posLvlRepository.findByEmploymentId(aEmploymentId.toString());
		PositionLevel res = (poslvl != null && poslvl.size() > 0) ? poslvl.get(0) : null;
		return res;
	}
	
	/**
	 * Returns the levels between the two ids as the repository query defines them, with both ids
	 * passed as strings. The list feeds both the position-level rows and the level set on the
	 * weight rows.
	 */
	private List<PositionLevel> getPositionSteps(Long lvlIdFrom, Long lvlIdTo) {
		List<PositionLevel> res = posLvlRepository.findAllBetweenById(lvlIdFrom.toString(), lvlIdTo.toString());
		return res;
	}
	
	/**
	 * Copies every template item into a weight row tagged with the first level of aPosLevels, then
	 * adds one position-level row per level with its name as description. For example, items A 60%
	 * and B 40% with levels L3 and L4 give two weight rows on L3 and two position-level rows. A
	 * null assessment id saves nothing.
	 */
	private boolean createDetailFromList(Long aAssessmentId, List<AssessmentWeightDetailEntity> aWeightDetails, List<PositionLevel> aPosLevels) {
		boolean res = true;
		
		if (aAssessmentId == null) { return false; }
		
		for (AssessmentWeightDetailEntity item : aWeightDetails) {
			AssessmentDetailWeightEntity dtl = new AssessmentDetailWeightEntity();
			dtl.setAssessmentId(aAssessmentId);
			dtl.setName(item.getItem());
			dtl.setWeightPct(item.getWeightPct());
			dtl.setPositionLevelId(aPosLevels != null && aPosLevels.size() > 0 ? aPosLevels.get(0).getId() : null);
			// Because of the short-circuit, once res is false the later rows are still built but
			// no longer saved.
			res = res && this.saveAssessmentDetailWeight(dtl, false);
		}
		
		for (PositionLevel item : aPosLevels) {
			AssessmentDetailPositionLevelEntity dtl = new AssessmentDetailPositionLevelEntity();
			dtl.setAssessmentId(aAssessmentId);
			dtl.setPositionLevelId(item.getId());
			dtl.setDescription(item.getName());
			res = res && this.saveAssessmentDetailPosLevel(dtl, false);
		}
		
		return res;
	}
	
	/**
	 * Returns null, not an empty list, when the level has no weight header, and saveAndAddDetail
	 * treats that as a failure. A header with no items gives an empty list, and the create then
	 * goes on without weight rows.
	 */
	private List<AssessmentWeightDetailEntity> getAssessmentWeightDetailsByPositionLevelId(Long aPosLevelId) {
		AssessmentWeightEntity aw = assessmentWeightRepository.findByPositionLevelId(aPosLevelId);
		if (aw == null) { return null; }
		
		List<AssessmentWeightDetailEntity> dtl = assessmentWeightDtlRepository.findByAssessmentWeightId(aw.getId());
		return dtl;
	}
	
	/**
	 * Sums actual_level × weight_pct / 100 per competency over the assessment's weight rows. For
	 * example, actual 4 on a 60% weight and 3 on a 40% weight give 2.4 + 1.2 = 3.6.
	 */
	private List<HashMap<String,Object>> getAverageActualLevelByAssessmentId(Long aAssessId) {
		String sql = "select sum(act.avg_actual_level) sum_avg_act, act.idp_competency_id, cy.name competency_name from( " + 
				"	select (wc.actual_level * w.weight_pct / 100) avg_actual_level, " + 
				"	wc.idp_competency_id " + 
				"	from idp_assessment_detail_weight w " + 
				"	left join idp_assessment_detail_weight_competency wc " + 
				"	on w.id = wc.assessment_dtl_weight_id " + 
				"	where w.assessment_id = " + aAssessId + " )act  LEFT JOIN idp_competency cy ON act.idp_competency_id = cy.id group by act.idp_competency_id, cy.name ";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
		
		return res;
	} 
	
	/**
	 * Multiplies each competency's weighted actual level for this assessment by the competency
	 * weight for its position level. It sums these per human asset value level and divide value,
	 * divides by divide and rounds to two places. For example, weighted levels 3.6 and 2.0 with
	 * weights 2 and 1 and divide 3 give (7.2 + 2.0) / 3 = 3.07.
	 */
	public List<PotentialAssessmentResultDTO> getPotentialAssessmentResult(Long aHavId, Long aAssessId) {
		DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
		df.setParseBigDecimal(true);
		
		String sql = "SELECT ROUND(SUM(act.avg_actual_level * cyd.weight) / COALESCE(hav.divide, 0),2) pa_result, hav.position_level_id, hav.divide, act.assessment_id " +
				"FROM( " +
				"	SELECT h.assessment_id, hd.* " +
				"	FROM idp_human_asset_value h " +
				"	LEFT JOIN idp_human_asset_value_detail hd " +
				"	ON h.id = hd.hav_id " +
				"	WHERE h.id= " + aHavId +
				")hav " +
				"LEFT JOIN( " +
				"	SELECT SUM(wc.actual_level * w.weight_pct / 100) avg_actual_level, " +
				"	wc.idp_competency_id, w.position_level_id, w.assessment_id" +
				"	FROM idp_assessment_detail_weight w " +
				"	LEFT JOIN idp_assessment_detail_weight_competency wc " +
				"	ON w.id = wc.assessment_dtl_weight_id " +
				"	where w.assessment_id = " +  aAssessId +
				" 	GROUP BY w.assessment_id, w.position_level_id, wc.idp_competency_id " +
				")act " +
				"ON hav.assessment_id = act.assessment_id " +
				" LEFT JOIN idp_competency_detail cyd ON act.idp_competency_id = cyd.competency_id AND act.position_level_id = cyd.position_level_id " +
				"GROUP BY hav.position_level_id, hav.divide, act.assessment_id";
		
		
		List<HashMap<String,Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
		List<PotentialAssessmentResultDTO> ls = new ArrayList<PotentialAssessmentResultDTO>();
		// A null pa_result gives a null paResult. A ParseException is logged and leaves paResult
		// null, and the row is still returned.
		for (HashMap<String,Object> item : res) {
			PotentialAssessmentResultDTO dto = new PotentialAssessmentResultDTO();
			dto.setAssessmentId(item.get("assessment_id") != null ? Long.valueOf(item.get("assessment_id").toString()) : null);
			dto.setPositionLevelId(item.get("position_level_id") != null ? Long.valueOf(item.get("position_level_id").toString()) : null);
			
			try {
				dto.setPaResult(item.get("pa_result") != null ? (BigDecimal) df.parse(item.get("pa_result").toString()) : null);
			} catch (ParseException e) {
				LOG.error(e.getMessage());
			}
			ls.add(dto);
		}
		
		return ls;
	}
	
	/**
	 * For each position-level row of the assessment, counts the competencies whose weighted actual
	 * level reaches the target in idp_competency_detail for that same level. The inner query sums
	 * actual_level × weight_pct / 100 per competency and level. For example, 3.6 and 2.0 against
	 * targets 3 and 3 give is_qualify_sum 1. posid is the id of the position-level row, which lets
	 * the results update it.
	 */
	private List<AssessmentSumQualifiedDTO> getSumQualifiedByPositionLevel(Long aAssessId) {
		
		String sql = "SELECT  act.posid, act.position_level_id, hrpos.name AS position_level_name,"
				
				+ "SUM(CASE WHEN act.avg_actual_level >= cid.target AND act.position_level_id = cid.position_level_id THEN 1 ELSE 0 "
				+ "END) is_qualify_sum FROM (SELECT idpos.position_level_id,  "
				+ "	SUM(wc.actual_level * w.weight_pct / 100) avg_actual_level, "
				+ "	wc.idp_competency_id, idpos.id AS posid  "
				+ "						FROM  "
				+ "						idp_assessment asi  "
				+ "						JOIN idp_assessment_detail_position_level idpos  "
				+ "						ON idpos.assessment_id = asi.id "
				+ "						LEFT JOIN idp_assessment_detail_weight w    "
				+ "						ON w.assessment_id = idpos.assessment_id "
				+ "		LEFT JOIN idp_assessment_detail_weight_competency wc "
				+ "		ON w.id = wc.assessment_dtl_weight_id "
				+ "						WHERE w.assessment_id =  " + aAssessId + ""
				+ "						GROUP BY wc.idp_competency_id ,idpos.position_level_id "
				
				+ "	)act "
				+ "						LEFT JOIN idp_competency ci "
				+ "						ON ci.id = act.idp_competency_id "
				+ "						LEFT JOIN idp_competency_detail cid "
				+ "						ON cid.competency_id = ci.id "
				+ "						LEFT JOIN hr_position_level hrpos "
				+ "						ON hrpos.id = act.position_level_id"
				+ "						GROUP BY act.position_level_id, position_level_name, posid";
		List<HashMap<String,Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
		List<AssessmentSumQualifiedDTO> ls = new ArrayList<AssessmentSumQualifiedDTO>();
		for (HashMap<String,Object> item : res) {
			AssessmentSumQualifiedDTO dto = new AssessmentSumQualifiedDTO();
			// containsKey only guards against a missing column. A column that is present but null
			// throws NullPointerException in toString.
			dto.setId(item.containsKey("posid") ? Long.valueOf(item.get("posid").toString()) : null);
			dto.setSumIsQualify(item.containsKey("is_qualify_sum") ? Long.valueOf(item.get("is_qualify_sum").toString()) : null);
			dto.setPositionLevelId(item.containsKey("position_level_id") ? Long.valueOf(String.valueOf(item.get("position_level_id"))) : null);
			dto.setPositionLevelName(item.containsKey("position_level_name") ? String.valueOf(item.get("position_level_name")) : null);
			
			ls.add(dto);
		}
		
		return ls;
	}
	
	public LearningRatingModelEntity getRatingModelById(Long aId) {
		Optional<LearningRatingModelEntity> findById = ratingModelRepository.findById(aId);
				
		return findById.isPresent() ? findById.get() : null;
	}
	
	/**
	 * Searches the first 100 models with this name and status "1", and returns the first one found
	 * or null.
	 */
	public LearningRatingModelEntity getRatingModelByName(String name) {
		Page<LearningRatingModelEntity> findByNameCustom = ratingModelRepository
				.findByNameCustomanStatus(name, "1", PageRequest.of(0, 100));
		
		if (!findByNameCustom.isEmpty()) {
			List<LearningRatingModelEntity> content = findByNameCustom.getContent();
			
			if (!content.isEmpty()) {
				return content.get(0);
			}
			
		}	
		return null;
	}
	
	/**
	 * Grades each level's qualify count against the rating model configured for the result form. A
	 * band matches when rangeFrom ≤ count ≤ rangeTo, and the first match in list order wins. For
	 * example, with bands 0–2 and 3–5, a count of 3 takes the second band's name. A count outside
	 * every band leaves the name null, and a missing model makes getRatingModelDetail throw.
	 */
	public List<AssessmentSumQualifiedDTO> getAssessmentResultByAssessmentId(Long AssessId) {
		
		List<AssessmentSumQualifiedDTO> resSum = getSumQualifiedByPositionLevel(AssessId);
		Long ratingModelTemplateId = templateFormService.getRatingModelTemplateId(AssessmentResult, AssessmentForm);
		LearningRatingModelEntity rm = getRatingModelById(ratingModelTemplateId);
		
		List<LearningRatingModelDetailEntity> dtl = rm.getRatingModelDetail();
		
		for (AssessmentSumQualifiedDTO dto : resSum) {
			for (LearningRatingModelDetailEntity item : dtl) {
				
				// compareTo(...) < 1 means rangeFrom is at most the count, so both bounds are
				// inclusive.
				boolean bFound = item.getRangeFrom().compareTo(new BigDecimal(dto.getSumIsQualify())) < 1 && 
						item.getRangeTo().compareTo(new BigDecimal(dto.getSumIsQualify())) >= 0 ;
				 if (bFound) {
					 dto.setRatingModelDetailName(item.getName());
					 break;
				 }
			}
		}
		
		return resSum;
	}
	
	


	
	private Long getAssessmentRatingModelId() {
		return 1L;
	}
	
	
	/**
	 * Turns one upload row into a saved assessment. It resolves the target level by name, taking
	 * the first match, finds the employee by number, and copies the DTO's properties. It then
	 * fills in employment, employee, target level and the BATCH_PROCESS audit fields. With an
	 * assessmentId it updates that header; without one it numbers a new header. A non-200 save
	 * result is raised as CustomGenericException.
	 */
	public AssessmentEntity uploadAssessmentProcess (UploadAssessmentDTO uploadAssessmentDTO) {
		
		List<PositionLevel> posLevelfindbyName = posLvlRepository.findbyName(uploadAssessmentDTO.getLevelToBeName());
		
		if (posLevelfindbyName.isEmpty()) {
			throw new CustomGenericException("Position Level To Be : "+uploadAssessmentDTO.getLevelToBeName()+" not found.");
		}
		
		Long levelToBeId = posLevelfindbyName.get(0).getId();
		
		
		//Add new assessment entity data
		AssessmentEntity existAssessmentEntity = new AssessmentEntity();
		
		
		Optional<VwEmpAssignment> findByEmploymentId = vwEmpAssignmentService.findByEmployeeNo(String.valueOf(uploadAssessmentDTO.getEmployeeNo()));
		// get() throws NoSuchElementException when no assignment matches the employee number.
		VwEmpAssignment employeeAssignment = findByEmploymentId.get();
		
		
		//save Data Assessment
		existAssessmentEntity = copyBeanToAssessment(existAssessmentEntity, uploadAssessmentDTO);
		existAssessmentEntity.setEmploymentId(employeeAssignment.getEmploymentId());
		existAssessmentEntity.setEmployeeId(employeeAssignment.getEmployeeId());
		existAssessmentEntity.setModifiedBy("BATCH_PROCESS");
		existAssessmentEntity.setModifiedDate(new Date());
		existAssessmentEntity.setLevelToBe(levelToBeId);
		
		// Only a new header gets its creator, creation date and generated number here.
		if (uploadAssessmentDTO.getAssessmentId() != null) {
			existAssessmentEntity.setId(uploadAssessmentDTO.getAssessmentId());
		}else {
			//create No when new 
			existAssessmentEntity.setCreatedBy("BATCH_PROCESS");
			existAssessmentEntity.setCreatedDate(new Date());
			existAssessmentEntity.setNo(talentsTransactionNoService.getTransactionNextVal("Learning IDP", "Assessment", getPositionLevelName(existAssessmentEntity.getEmployeeId())));
		}
		
		ResponseEntity<?> saveResult = this.saveAndAddDetail(existAssessmentEntity, uploadAssessmentDTO.getAssessmentId() != null);
		if (saveResult.getStatusCode() != HttpStatus.OK) {
			throw new CustomGenericException("Save Assessment for Employee No : "+uploadAssessmentDTO.getEmployeeNo()+" failed.");
		}
		
		return existAssessmentEntity;
	}
	
	/**
	 * Resolves the competency by name, taking the first of up to 50 matches, and throws when none
	 * is found. With a detailId it stores an actual level on that weight row. With includeProfile
	 * "yes", in any case and with surrounding spaces ignored, it stores the ten descriptions as a
	 * profile. Both writes can happen for one row. The profile save answers a duplicate with a 400
	 * response rather than an exception.
	 */
	public UploadAssessmentDTO uploadAssessmentDetailProcess(UploadAssessmentDTO uploadAssessmentDTO) {
		
		Page<IdpCompetency> findByCNameCustom = idpCompetencyRepository.findByCNameCustom(PageRequest.of(0, 50), uploadAssessmentDTO.getCompetencyName());
		
		if (findByCNameCustom.isEmpty()) {
			throw new CustomGenericException("Compentency with Name : "+uploadAssessmentDTO.getCompetencyName()+" not found.");
		}
		
		if (uploadAssessmentDTO.getDetailId() != null) {
			AssessmentDetailWeightCompetencyEntity detailUploadToDetailWeightEntity = copyDetailUploadToDetailWeightEntity(uploadAssessmentDTO);
			detailUploadToDetailWeightEntity.setIdpCompetencyId(findByCNameCustom.getContent().get(0).getId());
			// Saved as an insert, since the copied entity has no id.
			this.saveAssessmentDetailWeightCompetency(detailUploadToDetailWeightEntity, false);
		}
		
		if (uploadAssessmentDTO.getIncludeProfile() != null && uploadAssessmentDTO.getIncludeProfile().trim().equalsIgnoreCase("yes")) {
			AssessmentDetailProfileEntity detailUploadToDetailProfileEntity = copyDetailUploadToDetailProfileEntity(uploadAssessmentDTO);
			detailUploadToDetailProfileEntity.setIdpCompetencyId(findByCNameCustom.getContent().get(0).getId());
			this.saveAssessmentDetailProfile(detailUploadToDetailProfileEntity);
		}
		
		
		return uploadAssessmentDTO;
	}

	/**
	 * Links the new competency row to the weight row given as detailId. The caller sets the
	 * competency id.
	 */
	public AssessmentDetailWeightCompetencyEntity copyDetailUploadToDetailWeightEntity (UploadAssessmentDTO uploadAssessmentDTO) {
		AssessmentDetailWeightCompetencyEntity entity = new AssessmentDetailWeightCompetencyEntity();
		
		entity.setAssessmentId(uploadAssessmentDTO.getAssessmentId());
		entity.setActual_level(uploadAssessmentDTO.getActualLevel());
		entity.setAssessmentDtlWeightId(uploadAssessmentDTO.getDetailId());
		
		return entity;
	}
	
/**
 * Maps description1 to description10 onto title1 to title10 as given, without the trimming that
 * mapToAssessmentDetailProfileEntity applies.
 */
public AssessmentDetailProfileEntity copyDetailUploadToDetailProfileEntity (UploadAssessmentDTO uploadAssessmentDTO) {
		
		AssessmentDetailProfileEntity entity = new AssessmentDetailProfileEntity();
		
		entity.setAssessmentId(uploadAssessmentDTO.getAssessmentId());
		entity.setTitle1(uploadAssessmentDTO.getDescription1());
		entity.setTitle2(uploadAssessmentDTO.getDescription2());
		entity.setTitle3(uploadAssessmentDTO.getDescription3());
		entity.setTitle4(uploadAssessmentDTO.getDescription4());
		entity.setTitle5(uploadAssessmentDTO.getDescription5());
		entity.setTitle6(uploadAssessmentDTO.getDescription6());
		entity.setTitle7(uploadAssessmentDTO.getDescription7());
		entity.setTitle8(uploadAssessmentDTO.getDescription8());
		entity.setTitle9(uploadAssessmentDTO.getDescription9());
		entity.setTitle10(uploadAssessmentDTO.getDescription10());
		
		return entity;
	}
	
	/**
	 * Grades an assessment and writes the results. Each graded level becomes an update of its
	 * position-level row, with posid as the id and the band name as summary_result, and the header
	 * status becomes 1. The boolean from updateAssessmentResult is not returned, so a failure
	 * shows only in the log.
	 */
	public void processAssessmentResult(Long assessmentId) {
		
		List<AssessmentSumQualifiedDTO> assessmentResultByAssessmentId = getAssessmentResultByAssessmentId(assessmentId);
		
		List<AssessmentDetailPositionLevelEntity> entities = new ArrayList<AssessmentDetailPositionLevelEntity>();
		
		for (AssessmentSumQualifiedDTO dto : assessmentResultByAssessmentId) {
			AssessmentDetailPositionLevelEntity entity = new AssessmentDetailPositionLevelEntity();
			
			entity.setAssessmentId(assessmentId);
			entity.setId(dto.getId());
			entity.setPositionLevelId(dto.getPositionLevelId());
			entity.setDescription(dto.getPositionLevelName());
			entity.setSummary_result(dto.getRatingModelDetailName());
			
			entities.add(entity);		
		}
		
		updateAssessmentResult(assessmentId, entities, "BATCH_PROCESS");
		
	}
	
	/**
	 * Overwrites the target's matching properties and returns the same instance.
	 */
	private AssessmentEntity copyBeanToAssessment(AssessmentEntity existAssessmentEntity, UploadAssessmentDTO uploadAssessmentDTO) {
		BeanUtils.copyProperties(uploadAssessmentDTO, existAssessmentEntity);
		
		return existAssessmentEntity;
	}

}
