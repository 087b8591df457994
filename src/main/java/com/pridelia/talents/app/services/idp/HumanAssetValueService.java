/*
 * Reads and writes human asset value records: a header tied to an assessment and a target position
 * level, detail rows with one per position level step, and the employee's performance appraisals.
 * Saving a header through saveAndAddDetail rebuilds its detail rows from the levels between the
 * employee's current level and the target level. Potential scores come from SQL that weights
 * competency actual levels, and are then banded into rating names through a rating model found via
 * the template form service; the performance average is banded the same way. The two rating names
 * are then matched against quadrant score entries to give a quadrant score, which maps to a
 * quadrant type.
 */
package com.pridelia.talents.app.services.idp;

import com.pridelia.talents.app.dao.PositionLevelRepository;
import com.pridelia.talents.app.dao.idp.HAVResultRepository;
import com.pridelia.talents.app.dao.idp.HumanAssetValueDetailRepository;
import com.pridelia.talents.app.dao.idp.HumanAssetValueRepository;
import com.pridelia.talents.app.dao.idp.PerformanceRepository;
import com.pridelia.talents.app.dao.idp.QuadrantScoreRepository;
import com.pridelia.talents.app.dto.PerformanceDTO;
import com.pridelia.talents.app.dto.PotentialAssessmentResultDTO;
import com.pridelia.talents.app.dto.idp.HAVDTO;
import com.pridelia.talents.app.model.AssessmentEntity;
import com.pridelia.talents.app.model.HAVResultEntity;
import com.pridelia.talents.app.model.HumanAssetValueDetailEntity;
import com.pridelia.talents.app.model.HumanAssetValueEntity;
import com.pridelia.talents.app.model.LearningRatingModelDetailEntity;
import com.pridelia.talents.app.model.LearningRatingModelEntity;
import com.pridelia.talents.app.model.PerformanceEntity;
import com.pridelia.talents.app.model.QuadrantScoreEntity;
import com.pridelia.talents.app.model.hr.GlobalMapper;
import com.pridelia.talents.app.model.hr.PositionLevel;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.services.LearnService;
import com.pridelia.talents.app.services.TalentsTransactionNoService;
import com.pridelia.talents.app.services.VwEmpAssignmentService;
import com.pridelia.talents.app.utils.CustomMessageWithId;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Spring service whose injected repositories, JdbcTemplate and collaborating services are shared
 * by every method; it keeps no per-call state of its own.
 */
@Service
public class HumanAssetValueService {

	/**
	 * Passed with HAVCONST to the template form service to find the rating model used to band the
	 * average performance appraisal score.
	 */
	private static final String PERFORMANCE_RESULT = "Performance Result";
	/**
	 * Passed with HAVCONST to the template form service to find the rating model used to band
	 * potential assessment percentages.
	 */
	private static final String POTENTIAL_RESULT = "Potential Result";

	private final Logger LOG = LoggerFactory.getLogger(HumanAssetValueService.class);

	/**
	 * Used both as the template form key for rating model lookups and as the transaction type when
	 * numbering new headers.
	 */
	private static final String HAVCONST = "Human Asset Value";

	@Autowired
	private HumanAssetValueRepository havRepository;

	@Autowired
	private HumanAssetValueDetailRepository havDtlRepository;

	@Autowired
	private PositionLevelRepository posLvlRepository;

	@Autowired
	private PerformanceRepository performRepository;

	@Autowired
	private HAVResultRepository havResultRepository;

	@Autowired
	private QuadrantScoreRepository quadrantScoreRepository;

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Autowired
	private AssessmentService assessmentSvc;

	@Autowired
	private TalentsTransactionNoService talentsTransactionNoService;

	@Autowired
	private LearnService learnService;

	@Autowired
	private TemplateFormService templateFormService;

	@Autowired
	private VwEmpAssignmentService vwEmpAssignmentService;

	/**
	 * Lists headers joined to the assessed employee's name, position, number and group authority;
	 * because authorities come through left joins, one header can appear once for each authority
	 * row of its employee.
	 */
	public List<HashMap<String, Object>> getHumanAssetValueList(String filterValue) {

		String sql = " SELECT hav.*, ea.name AS employee_name, ea.position_name, ea.employee_no, ga.authority FROM"
				+ " idp_human_asset_value hav "
				+ " LEFT JOIN idp_assessment ass ON ass.id = hav.assessment_id "
				+ " LEFT JOIN vw_employee_assignment ea ON ea.employee_id = ass.employee_id "
				+ " LEFT JOIN users us ON us.id = ea.employee_id "
				+ " LEFT JOIN group_members gm ON us.username = gm.username "
				+ " LEFT JOIN group_authorities ga ON ga.group_id = gm.group_id "
				+ " where hav.id > 0";

		List<Object> params = new ArrayList<>();
		// filterValue must be non-null; an empty or whitespace-only filter adds no condition, so
		// every header with a positive id is returned.
		if (!filterValue.isEmpty() && !filterValue.trim().equalsIgnoreCase("")) {
			sql += " and (ea.name like ? " + " or ea.employee_no like ? "
					+ " or hav.no like ? )";
			// The same contains-pattern fills all three placeholders, so a filter of "12" matches
			// "12" anywhere in the name, employee number or header number.
			String pattern = "%" + filterValue + "%";
			params.add(pattern);
			params.add(pattern);
			params.add(pattern);
		}

		sql += " ORDER BY hav.no ASC";

		LOG.info("query " + sql);
		// Bound parameters are passed in placeholder order; with no filter the array is empty and
		// the query has no placeholders.
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper(), params.toArray());

		return res;
	}

	/**
	 * Returns the header row plus its assessment number, or an empty list when no header has this
	 * id.
	 */
	public List<HashMap<String, Object>> getHumanAssetValueById(Long aId) {

		String sql = "SELECT a.*,b.no AS assessment_no FROM idp_human_asset_value a " + " "
				+ " LEFT OUTER JOIN idp_assessment b ON a.assessment_id=b.id " + " WHERE a.id=" + aId;

		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());

		return res;

	}

	/**
	 * Returns null instead of an empty Optional when the header does not exist.
	 */
	public HumanAssetValueEntity getHumanAssetValueObjById(Long aId) {

		Optional<HumanAssetValueEntity> res = havRepository.findById(aId);

		return (res != null && res.isPresent() ? res.get() : null);

	}

	/**
	 * Builds one row per competency for a single detail row, showing the competency's weighted
	 * actual level and its weight at that detail's position level.
	 */
	public List<HAVDTO> getHAVDetailCompetencyDetails(Long havdid) {
		
		List<HashMap<String, Object>> haVdetailById = this.getHAVdetailById(havdid);
		// The detail row must exist: the header id is read from the first row and feeds the inner
		// subquery, which is limited to that header's assessment; an empty result throws on
		// get(0).
		Long havId = Long.valueOf(String.valueOf(haVdetailById.get(0).get("hav_id")));

		// The inner subquery sums actual_level times weight_pct/100 per competency, so levels 4 at
		// 60% and 3 at 40% give 2.4 + 1.2 = 3.6; the competency_detail join keeps only the weight
		// for this detail's position level.
		String sql = " SELECT havd.*, ci.name AS competency_name, ROUND(act.avg_actual_level,2) avg_actual_level, cid.weight AS competency_weight "
				+ " FROM  idp_human_asset_value hav "
				+ " LEFT JOIN idp_human_asset_value_detail havd ON havd.hav_id = hav.id "
				+ " LEFT JOIN " + 
				" (SELECT SUM(wc.actual_level * w.weight_pct / 100) avg_actual_level," +
				"   			wc.idp_competency_id, asi.id\r\n" + 
				"   					\t\t\t\t\t\t\t\t\t\t\tFROM\r\n" + 
				"   					\t\t\t\t\t\t\t\t\t\tidp_human_asset_value hav \r\n" + 
				"   					\t\t\t\t\t\t\t\t\t\tLEFT JOIN idp_assessment asi \r\n" + 
				"   					\t\t\t\t\t\t\t\t\t\tON asi.id = hav.assessment_id \r\n" + 
				"   					\t\t\t\t\t\t\t\t\t\tLEFT JOIN idp_assessment_detail_weight w    \r\n" + 
				"   					\t\t\t\t\t\t\t\t\t\tON w.assessment_id = asi.id " +
				"   					\t\t\t\t\t\t\t\t\t\tLEFT JOIN idp_assessment_detail_weight_competency wc    \r\n" + 
				"   					\t\t\t\t\t\t\t\t\t\tON w.id = wc.assessment_dtl_weight_id\r\n" + 
				"   					\t\t\t\t\t\t\t\t\t\tWHERE hav.id=" + havId +
				"   					\t\t\t\t\t\t\t\t\t\tGROUP BY wc.idp_competency_id) act " +
				" ON act.id = hav.assessment_id " +
				" LEFT JOIN idp_competency ci " + 
				"    ON ci.id = act.idp_competency_id " + 
				"    LEFT JOIN idp_competency_detail cid " + 
				"    ON cid.competency_id = ci.id AND cid.position_level_id = havd.position_level_id " + 
				" WHERE havd.id= " + havdid + " ORDER BY competency_name ASC" ;
		
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());

		List<HAVDTO> ls = new ArrayList<>();

		for (HashMap<String, Object> item : res) {
			HAVDTO dto = new HAVDTO();
			dto.setId(item.containsKey("id") ? Long.valueOf(String.valueOf(item.get("id"))) : null);
			dto.setHav_id(item.containsKey("hav_id") ? Long.valueOf(String.valueOf(item.get("hav_id"))) : null);
			dto.setPosition_level_id(item.containsKey("position_level_id")
					? Long.valueOf(String.valueOf(item.get("position_level_id")))
					: null);
			// Numeric columns that are absent or null become zero rather than null, so callers can
			// do arithmetic on them directly.
			dto.setPotential_assessment_pct(item.containsKey("potential_assessment_pct")
					? (item.get("potential_assessment_pct") == null ? BigDecimal.ZERO
							: new BigDecimal(String.valueOf(item.get("potential_assessment_pct"))))
					: BigDecimal.ZERO);
			dto.setDivide(item.containsKey("divide")
					? (item.get("divide") == null ? BigDecimal.ZERO
							: new BigDecimal(String.valueOf(item.get("divide"))))
					: BigDecimal.ZERO);
			dto.setAvg_actual_level(item.containsKey("avg_actual_level")
					? (item.get("avg_actual_level") == null ? BigDecimal.ZERO
							: new BigDecimal(String.valueOf(item.get("avg_actual_level"))))
					: BigDecimal.ZERO);
			dto.setCompetency_weight(item.containsKey("competency_weight")
					? (item.get("competency_weight") == null ? BigDecimal.ZERO
							: new BigDecimal(String.valueOf(item.get("competency_weight"))))
					: BigDecimal.ZERO);
			dto.setCompetency_name(item.containsKey("competency_name") ? String.valueOf(item.get("competency_name"))
					: null);

			ls.add(dto);
			
		}

		return ls;

	}
	
	
	/**
	 * Resolves the employee's current position level from the header's assessment so the detail
	 * list can flag which step is the existing level.
	 */
	public List<HAVDTO> getHumanAssetValueDetailListByHavId(Long aHavId) {

		PositionLevel pos = getCurrentPositionByHAVId(aHavId);
		
		return getHumanAssetvalueDetailWithPotentialAssessmentResult(aHavId, pos);
		
	}

	/**
	 * Returns one DTO per detail row with its raw potential score, the score divided by the row's
	 * divisor, and a rating name from the potential result rating model.
	 */
	public List<HAVDTO> getHumanAssetvalueDetailWithPotentialAssessmentResult(Long aHavId, PositionLevel pos) {

		// For each detail level, sums avg_actual_level times the competency weight only for
		// competency details of that same level; dividing by havd.divide gives the percentage, and
		// COALESCE turns a null quotient into 0. With 3.6 at weight 0.5 and 2.0 at weight 0.5 and
		// divide 2, the sum is 2.8 and the percentage 1.40.
		String sql = " SELECT hav.no, hrpos.name AS position_level_name, havd.*,  " + 
				" ROUND(SUM(CASE WHEN havd.position_level_id = cid.position_level_id  THEN act.avg_actual_level * cid.weight ELSE 0 END),2) potential_assessment, " + 
				" ROUND(COALESCE(SUM(CASE WHEN havd.position_level_id = cid.position_level_id  THEN act.avg_actual_level * cid.weight ELSE 0 END)/havd.divide, 0),2) final_potential_assessment_pct " +
				(pos!= null ? ", CASE WHEN havd.position_level_id = " + pos.getId() + " THEN 'Y' ELSE 'N' END existing_level  " : "") +
				" FROM  idp_human_asset_value hav " + 
				" LEFT JOIN idp_human_asset_value_detail havd ON havd.hav_id = hav.id " + 
				" LEFT JOIN  " + 
				" (SELECT SUM(wc.actual_level * w.weight_pct / 100) avg_actual_level,    \r\n" + 
				"   			wc.idp_competency_id, asi.id    \r\n" + 
				"   					\t\t\t\t\t\t\t\t\t\tFROM     \r\n" + 
				"   					\t\t\t\t\t\t\t\t\t\tidp_human_asset_value hav " + 
				"   					\t\t\t\t\t\t\t\t\t\tLEFT JOIN idp_assessment asi " + 
				"   					\t\t\t\t\t\t\t\t\t\tON asi.id = hav.assessment_id " + 
				"   					\t\t\t\t\t\t\t\t\t\tLEFT JOIN idp_assessment_detail_weight w       " + 
				"   					\t\t\t\t\t\t\t\t\t\tON w.assessment_id = asi.id    " + 
				"   					\t\t\t\t\t\t\t\t\t\tLEFT JOIN idp_assessment_detail_weight_competency wc       " + 
				"   					\t\t\t\t\t\t\t\t\t\tON w.id = wc.assessment_dtl_weight_id    " + 
				"   					\t\t\t\t\t\t\t\t\t\t"
				+ "	WHERE hav.id= " + aHavId + ""+
				"   					\t\t\t\t\t\t\t\t\t\tGROUP BY wc.idp_competency_id) act "
				+ " ON act.id = hav.assessment_id "  + 
				" LEFT JOIN idp_competency ci  " + 
				"    ON ci.id = act.idp_competency_id  " + 
				"    LEFT JOIN idp_competency_detail cid  " + 
				"    ON cid.competency_id = ci.id " + 
				" LEFT JOIN hr_position_level hrpos " + 
				"    ON hrpos.id = havd.position_level_id  " + 
				"   WHERE hav.id= " + aHavId + " GROUP BY havd.position_level_id, position_level_name  "
				+ "ORDER BY havd.id ASC ";

		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());

		List<HAVDTO> ls = new ArrayList<>();
		
		for (HashMap<String, Object> item : res) {
			HAVDTO dto = new HAVDTO();
			
			System.err.println(item.get("divide"));
			System.err.println(item.get("divide") != null);
			dto.setNo(item.containsKey("no") ? String.valueOf(item.get("no")) : null);
			dto.setPosition_level_name(item.containsKey("position_level_name")? String.valueOf(item.get("position_level_name")) : null);
			dto.setId(item.containsKey("id") ? Long.valueOf(String.valueOf(item.get("id"))) : null);
			dto.setHav_id(item.containsKey("hav_id") ? Long.valueOf(String.valueOf(item.get("hav_id"))) : null);
			dto.setPosition_level_id(item.containsKey("position_level_id")
					? Long.valueOf(String.valueOf(item.get("position_level_id")))
					: null);
			dto.setDivide(item.containsKey("divide")
					? (item.get("divide") == null ? BigDecimal.ZERO
							: new BigDecimal(String.valueOf(item.get("divide"))))
					: BigDecimal.ZERO);

			dto.setPotential_assessment(
					item.containsKey("potential_assessment") ? (item.get("potential_assessment") == null ? BigDecimal.ZERO
							: new BigDecimal(String.valueOf(item.get("potential_assessment"))))
							: BigDecimal.ZERO);
			
			// The percentage field is filled from the divided value, not from the stored
			// potential_assessment_pct column of the detail row.
			dto.setPotential_assessment_pct(item.containsKey("final_potential_assessment_pct") ? (item.get("final_potential_assessment_pct") == null ? BigDecimal.ZERO : new BigDecimal(String.valueOf(item.get("final_potential_assessment_pct")))) : BigDecimal.ZERO); 
			dto.setExisting_level(item.containsKey("existing_level") ? String.valueOf(item.get("existing_level")) :null);
			
			ls.add(dto);
		}

		
		 // The rating model is chosen by template name, and its detail rows are the bands used to
		 // turn percentages into rating names.
		 Long rmId = templateFormService.getRatingModelTemplateId(POTENTIAL_RESULT, HAVCONST);
		  
		  LearningRatingModelEntity ratingModelByName = assessmentSvc.getRatingModelById(rmId);
		 
		 List<LearningRatingModelDetailEntity> dtl = ratingModelByName.getRatingModelDetail();
		 
		  for (HAVDTO dto : ls) { 
			  for (LearningRatingModelDetailEntity item : dtl) {
				  
				  // Bands are half-open: from <= pct < to. With bands 0 to 2 and 2 to 4, a pct of
				  // 2.00 takes the second band; a pct at or above the last upper bound gets no
				  // rate.
				  boolean bFound = item.getRangeFrom().compareTo( dto.getPotential_assessment_pct()) < 1 && item.getRangeTo().compareTo(dto.getPotential_assessment_pct()) > 0; 
				  if(bFound) {
					  dto.setRate(item.getName());
					  break;
				  }
			  }
		  }
		  
		 return ls;
		
	}

	/**
	 * Returns the raw detail row for an id, or an empty list.
	 */
	public List<HashMap<String, Object>> getHAVdetailById(Long aId) {

		String sql = "select * from idp_human_asset_value_detail where id=" + aId;
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());

		return res;

	}
	
	/**
	 * Finds the detail's header, rebuilds the full computed list for that header and returns the
	 * entry with the same id, so the result carries the same percentage and rate as the list view.
	 */
	public HAVDTO getHumanAssetValueDetailById(Long aId) {

		List<HashMap<String, Object>> haVdetailById = this.getHAVdetailById(aId);
		// Like getHAVDetailCompetencyDetails, this throws on get(0) when the detail id has no row.
		Long havId = Long.valueOf(String.valueOf(haVdetailById.get(0).get("hav_id")));
		List<HAVDTO> humanAssetValueDetailListByHavId = getHumanAssetValueDetailListByHavId(havId);
		HAVDTO havDto = new HAVDTO();
		
		for (HAVDTO item : humanAssetValueDetailListByHavId) {
			if(item.getId().compareTo(aId) == 0) {
				return item;
			}
		}
		// An empty DTO is returned when the header's computed list has no entry with this id.
		return havDto;

	}

	public HumanAssetValueEntity saveHumanAssetValue(HumanAssetValueEntity aVal, boolean isUpdate) {

		// saveAndFlush writes immediately, so the returned entity carries the generated id needed
		// to attach detail rows.
		HumanAssetValueEntity hav = havRepository.saveAndFlush(aVal);

		return hav;

	}

	public boolean deleteHumanAssetValue(Long aId) {

		havRepository.deleteById(aId);
		return true;
	}

	/**
	 * For an insert, success means the saved entity received a generated id; for an update, only a
	 * non-null result is required.
	 */
	public boolean saveHumanAssetValueDetail(HumanAssetValueDetailEntity aVal, boolean isUpdate) {

		HumanAssetValueDetailEntity res = havDtlRepository.saveAndFlush(aVal);

		return (isUpdate ? res != null : (res != null && res.getId() != null));

	}

	public boolean deleteHumanAssetValueDetail(Long aId) {

		havDtlRepository.deleteById(aId);
		return true;

	}

	/**
	 * Any exception from the bulk delete is logged and reported as false instead of propagating.
	 */
	public boolean deleteHumanAssetValueDetailByHavId(Long aHavId) {

		try {
			havDtlRepository.deleteByHavId(aHavId);
			return true;
		} catch (Exception ex) {
			LOG.error(ex.getMessage());
			return false;
		}

	}

	public List<PerformanceEntity> getPerformances() {

		List<PerformanceEntity> res = performRepository.findAll();

		return res;

	}

	public List<PerformanceEntity> getPerformancesByEmployeeNo(String aEmployeeNo) {

		List<PerformanceEntity> res = performRepository.findByEmployeeNo(aEmployeeNo);
		return res;

	}
	
	public List<PerformanceEntity> getPerformancesByEmployeeNoStatus(String aEmployeeNo) {

		List<PerformanceEntity> res = performRepository.findByEmployeeNo(aEmployeeNo);
		
		return res;

	}

	/**
	 * getOne returns a lazy reference, so a missing id surfaces only when a field of the result is
	 * first read.
	 */
	public PerformanceEntity getPerformanceById(Long aId) {

		PerformanceEntity res = (PerformanceEntity) performRepository.getOne(aId);

		return res;

	}

	/**
	 * Converts the header to its employee number, then returns that employee's active appraisals
	 * with scores.
	 */
	public List<PerformanceDTO> getPerformancesAppraisalByEmployeeNo(Long havId) {

		String employeeNobyHavId = getEmployeeNobyHavId(havId);
		
		List<PerformanceDTO> res = getPerformanceWScore(employeeNobyHavId);

		return res;

	}

	/**
	 * Returns "0" when the header has no row or the row has no employee_no column.
	 */
	public String getEmployeeNobyHavId(Long havId) {

		String employeeNo = "0";
		
		String sql = " SELECT ea.employee_no FROM idp_human_asset_value hav "
				+ " LEFT JOIN idp_assessment ase ON ase.id = hav.assessment_id "
				+ " LEFT JOIN vw_employee_assignment ea ON ea.employee_id = ase.employee_id "
				+ " WHERE hav.id=" + havId;
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
		
		if(!res.isEmpty()) {
			employeeNo = res.get(0).containsKey("employee_no") ? String.valueOf(res.get(0).get("employee_no")) : "0";
		}
		
		System.err.println("employeeNo " + employeeNo);
		
		return employeeNo;

	}

	public boolean savePerformance(PerformanceEntity aVal, boolean isUpdate) {
		PerformanceEntity res = performRepository.saveAndFlush(aVal);

		return (isUpdate ? res != null : (res != null && res.getId() != null));

	}

	public boolean deletePerformance(Long aId) {

		performRepository.deleteById(aId);

		return true;

	}

	public Iterable<HAVResultEntity> getHAVResults() {

		Iterable<HAVResultEntity> findAll = havResultRepository.findAll();

		return findAll;
	}

	public List<HAVResultEntity> getHAVResultsByCategory(String aCategory) {

		List<HAVResultEntity> res = havResultRepository.findByCategory(aCategory);

		return res;
	}

	public HAVResultEntity getHAVResultById(Long aId) {

		Optional<HAVResultEntity> res = havResultRepository.findById(aId);

		return (res != null && res.isPresent() ? res.get() : null);

	}

	/**
	 * Builds a header entity from request fields; the assessment_id and position_level_id_to_be
	 * keys must be present, since toString is called on their values, while blank values become
	 * null.
	 */
	public HumanAssetValueEntity mapToHAVEntity(Map<String, Object> aMap, String aEmployeeNo, boolean isUpdate) {
		DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
		df.setParseBigDecimal(true);

		HumanAssetValueEntity res = new HumanAssetValueEntity();
		// The id is only taken on update, so a create always produces a new header even if the
		// request carries an id.
		res.setId((isUpdate && aMap.get("id") != null && aMap.get("id").toString().trim().length() > 0
				? Long.valueOf(aMap.get("id").toString().trim())
				: null));
		res.setAssessmentId((aMap.get("assessment_id").toString().trim().length() > 0
				? Long.valueOf(aMap.get("assessment_id").toString().trim())
				: null));
		res.setPositionLevelIdToBe((aMap.get("position_level_id_to_be").toString().trim().length() > 0
				? Long.valueOf(aMap.get("position_level_id_to_be").toString().trim())
				: null));
		// On create, the header number is generated from the employee's current position level
		// name: assessment to employee id, then employee id to position level, uppercased before
		// it is passed to the transaction number service.
		if (!isUpdate) {
			
			List<HashMap<String, Object>> assessmentById = assessmentSvc.getAssessmentById(res.getAssessmentId());
			Long employee_id = null;
			
			if(!assessmentById.isEmpty()) {
				HashMap<String, Object> hashMapd = assessmentById.get(0);
				employee_id = (hashMapd.containsKey("employee_id") && (hashMapd.get("employee_id") != null) ? Long.valueOf(String.valueOf(hashMapd.get("employee_id"))) : null);
				
			}
			
			List<HashMap<String, Object>> positionLevelDetails = learnService.getPositionLevelDetailsbyEmployeeId(employee_id);
			
			String positionLevelName = null;
			if(!positionLevelDetails.isEmpty()) {
				HashMap<String, Object> hashMapd = positionLevelDetails.get(0);
				positionLevelName = (hashMapd.containsKey("position_level_name") && (hashMapd.get("position_level_name") != null) ? String.valueOf(hashMapd.get("position_level_name")).toUpperCase() : null);
			}
			
			
			// positionLevelName stays null when the assessment or the position level lookup
			// returns no rows.
			res.setNo(talentsTransactionNoService.getTransactionNextVal("Learning IDP", HAVCONST, positionLevelName));
			res.setCreatedBy(aEmployeeNo);
			res.setCreatedDate(new Date());
		}
		res.setModifiedBy(aEmployeeNo);
		res.setModifiedDate(new Date());

		return res;
	}
	
	/**
	 * Builds an entity for saving computed results onto an existing header: the result fields come
	 * from the request, while identity, assessment, target level, number and creator are copied
	 * from the stored row so the save does not blank them.
	 */
	public HumanAssetValueEntity mapToHAVEntityResult(Map<String, Object> aMap, String aEmployeeNo) {

		HumanAssetValueEntity res = new HumanAssetValueEntity();
		String strQuery = "Select * from idp_human_asset_value where id = ?";
		// The id key must hold a numeric string; the row is loaded by bound parameter.
		Long havId = Long.valueOf(String.valueOf(aMap.get("id")).trim());
		List<HashMap<String, Object>> doStrQuery = jdbcTemplate.query(strQuery, new GlobalMapper(), havId);

		String performance_result = aMap.get("performance_result") != null ? String.valueOf(aMap.get("performance_result")) : "";
		String quadrant_score = aMap.get("quadrant_score") != null ? String.valueOf(aMap.get("quadrant_score")) : "";
		String quadrant_type = aMap.get("quadrant_type") != null ? String.valueOf(aMap.get("quadrant_type")) : "";
		String avg_pa = aMap.get("avg_pa") != null ? String.valueOf(aMap.get("avg_pa")) : "";

		// Blank or missing result fields are stored as null; quadrant_score and avg_pa must parse
		// as BigDecimal when present.
		res.setPerformance_result((!performance_result.isEmpty() && !performance_result.trim().equalsIgnoreCase("")	? performance_result.trim() : null));
		res.setQuadrant_score((!quadrant_score.isEmpty() && !quadrant_score.trim().equalsIgnoreCase("")	? new BigDecimal(quadrant_score.trim()) : null));
		res.setQuadrant_type((!quadrant_type.isEmpty() && !quadrant_type.trim().equalsIgnoreCase("")  ? quadrant_type.trim() : null));
		res.setAvg_pa((!avg_pa.isEmpty() && !avg_pa.trim().equalsIgnoreCase("")   ? new BigDecimal(avg_pa.trim()): null));
		// Saving results sets the status to 1.
		res.setStatus(1);

		res.setModifiedBy(aEmployeeNo);
		res.setModifiedDate(new Date());
		
		if (!doStrQuery.isEmpty()) {
			res.setId(Long.valueOf(String.valueOf(doStrQuery.get(0).get("id"))));
			res.setAssessmentId(Long.valueOf(String.valueOf(doStrQuery.get(0).get("assessment_id"))));
			res.setPositionLevelIdToBe(
					Long.valueOf(String.valueOf(doStrQuery.get(0).get("position_level_id_to_be"))));
			res.setNo(String.valueOf(doStrQuery.get(0).get("no")));
			res.setCreatedBy(String.valueOf(doStrQuery.get(0).get("created_by")));
			
				String dateStr = String.valueOf(doStrQuery.get(0).get("created_date"));

				if (dateStr.isEmpty()) {
					res.setCreatedDate(new Date());
				} else {

					// Text after the first dot is dropped so the value fits the yyyy-MM-dd
					// HH:mm:ss pattern, and the local time is converted to a Date using the system
					// default zone.
					LocalDateTime dt2 = LocalDateTime.parse(dateStr.split("\\.")[0],DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
					res.setCreatedDate(Date.from(dt2.atZone(ZoneId.systemDefault()).toInstant()));
				}
			
		}

		return res;
	}

	/**
	 * Builds a detail entity from request fields; hav_id and position_level_id keys must be
	 * present, and divide and potential_assessment are parsed as BigDecimal using the default
	 * locale's number format.
	 */
	public HumanAssetValueDetailEntity mapToHAVDtlEntity(Map<String, Object> aMap, String aEmployeeNo,
			boolean isUpdate) {

		DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
		df.setParseBigDecimal(true);

		HumanAssetValueDetailEntity res = new HumanAssetValueDetailEntity();
		res.setId((isUpdate && aMap.get("id") != null && aMap.get("id").toString().trim().length() > 0
				? Long.valueOf(aMap.get("id").toString().trim())
				: null));
		res.setHavId((aMap.get("hav_id").toString().trim().length() > 0
				? Long.valueOf(aMap.get("hav_id").toString().trim())
				: null));
		res.setPositionLevelId((aMap.get("position_level_id").toString().trim().length() > 0
				? Long.valueOf(aMap.get("position_level_id").toString().trim())
				: null));
		try {
			res.setDivide(aMap.get("divide") != null ? (BigDecimal) df.parse(aMap.get("divide").toString()) : null);
			// The request key potential_assessment is stored into the entity's
			// potential_assessment_pct field.
			res.setPotential_assessment_pct(aMap.get("potential_assessment") != null
					? (BigDecimal) df.parse(aMap.get("potential_assessment").toString())
					: null);
		} catch (ParseException e) {
			// On a parse error the failure is only logged, and the entity is returned with
			// whatever was set before the error, so divide may be filled while the percentage
			// stays null.
			LOG.error(e.getMessage());
		}

		return res;
	}

	/**
	 * Checks run in order and the first failure is returned as a 400 with the error flag set:
	 * assessment present, target level present, employee assignment found, target level not below
	 * the current level; only then a 200 with the flag false.
	 */
	public ResponseEntity<?> isValidHumanAssetValueData(Map<String, Object> aMap) {

		Long assessment_id = (aMap.get("assessment_id").toString().trim().length() > 0
				? Long.valueOf(aMap.get("assessment_id").toString().trim())
				: null);
		if (assessment_id == null) {
			return new ResponseEntity<CustomMessageWithId>(
					new CustomMessageWithId("Assessment can not be empty.", true, (Long) null), HttpStatus.BAD_REQUEST);
		} 
		
		Long position_level_id_to_be = (aMap.get("position_level_id_to_be").toString().trim().length() > 0
				? Long.valueOf(aMap.get("position_level_id_to_be").toString().trim())
				: null);
		
		if (position_level_id_to_be == null) {
			return new ResponseEntity<CustomMessageWithId>(
					new CustomMessageWithId("Level to be can not be empty.", true, (Long) null), HttpStatus.BAD_REQUEST);

		}
		
		AssessmentEntity assessmentObjById = assessmentSvc.getAssessmentObjById(assessment_id);
		// The assessment must exist, because its employment id is read directly from the returned
		// object.
		Optional<VwEmpAssignment> findByEmploymentId = vwEmpAssignmentService.findByEmploymentId(assessmentObjById.getEmploymentId());
		if (!findByEmploymentId.isPresent()) {
			return new ResponseEntity<CustomMessageWithId>(
					new CustomMessageWithId("Employee assignment can not be found.", true, (Long) null), HttpStatus.BAD_REQUEST);
		}
		// Compares the assignment's current position level with the requested target level.
		Boolean validateLeveltoBe = assessmentSvc.validateLeveltoBe(findByEmploymentId.get().getPositionLevelId(), position_level_id_to_be);
		if (!validateLeveltoBe) {
			return new ResponseEntity<CustomMessageWithId>(
					new CustomMessageWithId("Level to be can not be lower than current level.", true, (Long) null), HttpStatus.BAD_REQUEST);
		}
		
		return new ResponseEntity<CustomMessageWithId>(new CustomMessageWithId("Data is valid.", false, (Long) null),
				HttpStatus.OK);
	}

	/**
	 * Each of the four fields must be present, non-null and number-like; the regex allows an
	 * optional $ and sign and digits with dot or comma separators, so "-1,234.5" and "$3" pass,
	 * while "", "1." and "abc" fail.
	 */
	public boolean isValidHumanAssetValueDtlData(Map<String, Object> aMap) {

		boolean res = true;

		res = res && (aMap.containsKey("hav_id") && aMap.get("hav_id") != null
				&& aMap.get("hav_id").toString().trim().matches("^[\\$]?[-+]?[\\d\\.,]*[\\.,]?\\d+$"));
		res = res && (aMap.containsKey("position_level_id") && aMap.get("position_level_id") != null
				&& aMap.get("position_level_id").toString().trim().matches("^[\\$]?[-+]?[\\d\\.,]*[\\.,]?\\d+$"));
		res = res && (aMap.containsKey("divide") && aMap.get("divide") != null
				&& aMap.get("divide").toString().trim().matches("^[\\$]?[-+]?[\\d\\.,]*[\\.,]?\\d+$"));
		res = res && (aMap.containsKey("potential_assessment") && aMap.get("potential_assessment") != null
				&& aMap.get("potential_assessment").toString().trim().matches("^[\\$]?[-+]?[\\d\\.,]*[\\.,]?\\d+$"));

		return res;
	}

	/**
	 * Order matters: the current level and the steps up to the target are resolved before the
	 * header is saved, the saved header supplies the id, and on update the old detail rows are
	 * removed before the new set is created.
	 */
	public boolean saveAndAddDetail(HumanAssetValueEntity aVal, boolean isUpdate) {
		boolean res = true;

		// find current position and position to be
		PositionLevel curLvl = getCurrentPositionByAssessmentId(aVal.getAssessmentId());
		// The current level must be found for the assessment, since its id is read to bound the
		// level range.
		List<PositionLevel> posSteps = getPositionSteps(curLvl.getId(), aVal.getPositionLevelIdToBe());

		// save header
		HumanAssetValueEntity hav = saveHumanAssetValue(aVal, isUpdate);

		// save detail
		if (isUpdate) {
			// clear detail first if exists
			deleteHumanAssetValueDetailByHavId(hav.getId());

		}

		// Every step in the range becomes a detail row, whether this is a create or an update.
		res = res && createDetailFromList(hav.getId(), posSteps);

		return res;
	}

	/**
	 * Returns the first position level the repository links to the assessment, or null when none
	 * is linked.
	 */
	private PositionLevel getCurrentPositionByAssessmentId(Long assessmentId) {

		List<PositionLevel> poslvl = posLvlRepository.findByAssessmentId(assessmentId.toString());
		PositionLevel res = (poslvl != null && poslvl.size() > 0 ? poslvl.get(0) : null);

		return res;
	}

	/**
	 * The header must exist, since the Optional is unwrapped without a check.
	 */
	private PositionLevel getCurrentPositionByHAVId(Long aHAVId) {

		Optional<HumanAssetValueEntity> hav = havRepository.findById(aHAVId);
		List<PositionLevel> poslvl = posLvlRepository.findByAssessmentId(hav.get().getAssessmentId().toString());
		PositionLevel res = (poslvl != null && poslvl.size() > 0 ? poslvl.get(0) : null);

		return res;

	}

	private List<PositionLevel> getPositionSteps(Long lvlIdFrom, Long lvlIdTo) {

		List<PositionLevel> res = posLvlRepository.findAllBetweenById(lvlIdFrom.toString(), lvlIdTo.toString());

		return res;

	}

	/**
	 * Because of the && short-circuit, once one detail save reports false the remaining levels are
	 * not saved and false is returned.
	 */
	private boolean createDetailFromList(Long aHAVId, List<PositionLevel> aPosLevels) {
		boolean res = true;

		for (PositionLevel item : aPosLevels) {
			HumanAssetValueDetailEntity dtl = new HumanAssetValueDetailEntity();
			dtl.setHavId(aHAVId);
			dtl.setPositionLevelId(item.getId());

			res = res && saveHumanAssetValueDetail(dtl, false);

		}

		return res;
	}

	public List<PotentialAssessmentResultDTO> getPotentialAssessmentResult(Long aHavId, Long assessmentId) {

		return assessmentSvc.getPotentialAssessmentResult(aHavId, assessmentId);
	}
	
	/**
	 * Adds a rating name to each potential result, using the same half-open from <= value < to
	 * banding as the detail list.
	 */
	public List<PotentialAssessmentResultDTO> getPotentialResult(Long aHavId, Long assessmentId) {

		List<PotentialAssessmentResultDTO> ls = getPotentialAssessmentResult(aHavId, assessmentId);

		LearningRatingModelEntity rm = assessmentSvc.getRatingModelById(getPotentialResultRatingModelId());
		List<LearningRatingModelDetailEntity> dtl = rm.getRatingModelDetail();	

		for (PotentialAssessmentResultDTO dto : ls) {
			for (LearningRatingModelDetailEntity item : dtl) {
				
				boolean bFound = item.getRangeFrom().compareTo(dto.getPaResult()) < 1 && item.getRangeTo().compareTo(dto.getPaResult()) > 0;
				
				if(bFound) {
					dto.setRatingModelDetailName(item.getName());
					break;
				}
			}
		}
		
		
		return ls;
	}

	/**
	 * Returns a fixed rating model id of 2 instead of resolving it through the template form
	 * service.
	 */
	private Long getPotentialResultRatingModelId() {

		return 2L;
	}

	/**
	 * Keeps only appraisals with status 1 and gives each the integer result of the Performance
	 * category entry whose name equals its result text, ignoring case and surrounding spaces.
	 */
	private List<PerformanceDTO> getPerformanceWScore(String aEmployeeNo) {
		
		List<PerformanceDTO> res = new ArrayList<>();
		
		List<PerformanceEntity> ls = getPerformancesByEmployeeNo(aEmployeeNo);
		List<HAVResultEntity> lsHav = getHAVResultsByCategory("Performance");
		
		for(PerformanceEntity item : ls) {
			
			System.out.println("ls " + item.getStatus());
			if(item.getStatus() !=null && item.getStatus().intValue() == 1) {
				
				PerformanceDTO dto = new PerformanceDTO();
				dto.setEmployeeNo(item.getEmployeeNo());
				dto.setId(item.getId());
				dto.setPeriode(item.getPeriode());
				dto.setResult(item.getResult());
				dto.setStatus(item.getStatus());
				
				for(HAVResultEntity hr : lsHav) {
					
					System.out.println("hr.getName() " + hr.getName());
					System.out.println("ls " + dto.getResult());
					
					String hrName = hr.getName().trim();
					String dtoResult = dto.getResult().trim();
					
					boolean bFound = hrName.equalsIgnoreCase(dtoResult);
					
					if(bFound) {
						// The matched entry's result must parse as an integer, or the whole call
						// throws.
						dto.setScore(Integer.parseInt(hr.getResult()));
						break;
					}
				}
				
				res.add(dto);
			}
			
			
		}
		return res;
	}
	
	/**
	 * Averages the scores of the header employee's active appraisals; with no appraisals it
	 * returns 0.
	 */
	public BigDecimal getAveragePAByHavId(Long havId) {
		
		BigDecimal res = new BigDecimal(0);
		
		List<PerformanceDTO> ls = getPerformancesAppraisalByEmployeeNo(havId);
		
		BigDecimal nSum  = BigDecimal.ZERO;
		
		for(PerformanceDTO item : ls) {
			nSum = nSum.add(new BigDecimal(String.valueOf(item.getScore())));
		}
		
		if(ls.isEmpty()) {
			return res;
		}
		
		System.out.println("nSum " + nSum);
		System.out.println("nSum " + new BigDecimal(String.valueOf(ls.size())));
		
		 // Rounds to two places using rounding mode 6, which BigDecimal defines as half-even:
		 // scores 3, 4 and 4 give 11/3 = 3.67.
		 res = nSum.divide(new BigDecimal(String.valueOf(ls.size())),2,6);
		
		return res;
		
	}
	
	/**
	 * Returns the name of the performance rating band that holds the average appraisal score, or
	 * an empty string when no band matches.
	 */
	public String getPerformanceResultByHavId(Long havId) {
		
		
		String res = "";
		
		BigDecimal avg = getAveragePAByHavId(havId);
		
		Long rmId = templateFormService.getRatingModelTemplateId(PERFORMANCE_RESULT, HAVCONST);
		LearningRatingModelEntity ratingModelByName = assessmentSvc.getRatingModelById(rmId);
		List<LearningRatingModelDetailEntity> dtl = ratingModelByName.getRatingModelDetail();	

		for (LearningRatingModelDetailEntity item : dtl) {
			
			// Unlike the potential bands, these bands include both ends: from <= avg <= to, so an
			// average equal to an upper bound matches that band, and with touching bands the first
			// one listed wins.
			boolean bFound = item.getRangeFrom().compareTo(avg) < 1 && item.getRangeTo().compareTo(avg) > -1;
			
			if(bFound) {
				res = item.getName();
				break;
			}
		}
		
		
		return res;
		
	}
	
	private List<QuadrantScoreEntity> quadrantScoreList() {
		
		List<QuadrantScoreEntity> res = quadrantScoreRepository.findAll();
				
		return res;
		
	}
	
	/**
	 * Starts from a score of 0 and type "0", then replaces them when a quadrant entry matches both
	 * the performance rating name and the current potential rating name.
	 */
	public Map<String, Object> getQuadrantScoreByHAVId(Long aHavId) {
		
		Map<String, Object> res = new HashMap<>();
		
		res.put("quadrant_score", 0);
		res.put("quadrant_type", "0");
		
		String pr = getPerformanceResultByHavId(aHavId);
		
		// The potential side uses only the detail row at the header's target level.
		HAVDTO currentPotentialAssessmentResultbyHavId = getCurrentPotentialAssessmentResultbyHavId(aHavId);
		List<QuadrantScoreEntity> lsQScore = quadrantScoreList();

		
		for (QuadrantScoreEntity item : lsQScore) {
			boolean bFound = item.getPerformance().equalsIgnoreCase(pr.trim()) && item.getPotential().equalsIgnoreCase(currentPotentialAssessmentResultbyHavId.getRate().trim()); 
					
					if(bFound) {
						res.put("quadrant_score", item.getScore());
						break;
					}
		}
		
		List<HAVResultEntity> lsHav = getHAVResultsByCategory("Quadrant"); 
		
		for (HAVResultEntity hr : lsHav) {
			// Quadrant category entries map a numeric score stored in their name to a type stored
			// in their result; every name must parse as an integer.
			boolean bFound = Integer.parseInt(hr.getName()) == (Integer.parseInt(String.valueOf(res.get("quadrant_score"))));
			if(bFound) {
				res.put("quadrant_type", hr.getResult());
				break;
			}
		}
		
		return res;
	}
	
	/**
	 * Computes the potential result for the detail row whose level equals the header's target
	 * level, reading the stored values from the detail entity rather than recomputing them through
	 * SQL.
	 */
	public HAVDTO getCurrentPotentialAssessmentResultbyHavId(Long havId) {

		// The header must exist, since findById is unwrapped inside the loop.
		List<HumanAssetValueDetailEntity> findByHavId = havDtlRepository.findByHavId(havId);
		Optional<HumanAssetValueEntity> findById = havRepository.findById(havId);

		HAVDTO havdto = new HAVDTO();
		for (HumanAssetValueDetailEntity item : findByHavId) {
			if (item.getPositionLevelId().compareTo(findById.get().getPositionLevelIdToBe()) == 0) {
				havdto.setHav_id(item.getHavId());
				havdto.setPosition_level_id(item.getPositionLevelId());
				havdto.setId(item.getId());
				havdto.setPotential_assessment(
						(item.getPotential_assessment_pct() == null ? BigDecimal.ZERO : item.getPotential_assessment_pct()));
				BigDecimal divide;
				
				// A missing or zero divisor yields a percentage of 0 instead of a division error.
				if(item.getDivide() == null || item.getDivide().compareTo(BigDecimal.ZERO) == 0) {
					divide = BigDecimal.ZERO;
					havdto.setPotential_assessment_pct(BigDecimal.ZERO);
				} else {
					divide = item.getDivide();
					// The stored potential value is divided by the divisor to two places,
					// half-even: 3.50 / 4 = 0.875 gives 0.88.
					BigDecimal potential_assessment_pct = havdto.getPotential_assessment().divide(divide,2,RoundingMode.HALF_EVEN);
					havdto.setPotential_assessment_pct(potential_assessment_pct);
				}
				
				havdto.setDivide(divide);
				// The rate starts empty so a matched row without a fitting band keeps a blank
				// rating name.
				havdto.setRate("");
				break;
			}
		}
		
	
		
		
		Long rmId = templateFormService.getRatingModelTemplateId(POTENTIAL_RESULT, HAVCONST);
		  
		LearningRatingModelEntity ratingModelByName = assessmentSvc.getRatingModelById(rmId);
		List<LearningRatingModelDetailEntity> dtl = ratingModelByName.getRatingModelDetail();	
	
		for (LearningRatingModelDetailEntity item : dtl) {
			
				
				BigDecimal getPotential_assessment_pct = havdto.getPotential_assessment_pct();
				// When no detail row matched the target level, the percentage is null and the band
				// lookup uses zero instead.
				if( getPotential_assessment_pct == null) {
					
					boolean bFound = item.getRangeFrom().compareTo( BigDecimal.ZERO) < 1 && item.getRangeTo().compareTo(BigDecimal.ZERO) > 0;
					
					if(bFound) {
						havdto.setRate(item.getName());
						break;
					}
				} else {
					boolean bFound = item.getRangeFrom().compareTo( havdto.getPotential_assessment_pct()) < 1 && item.getRangeTo().compareTo(havdto.getPotential_assessment_pct()) > 0;
					
					if(bFound) {
						havdto.setRate(item.getName());
						break;
					}
				}
			
		}
	
		return havdto;
	}
	
	/**
	 * Scans the Quadrant category for the entry whose result parses to zero and returns that
	 * entry's name, or null when none matches.
	 */
	public String getQuadrantTypeByHavId(Long aHavId) {
		
		String res = null;
		
		int qScore = 0;
		
		List<HAVResultEntity> lsHav = getHAVResultsByCategory("Quadrant");
		
		for (HAVResultEntity hr : lsHav) {
			boolean bFound = (Integer.parseInt(hr.getResult()) == qScore);
			if(bFound) {
				res = hr.getName();
				break;
			}
		}
		
		return res;
	}
	
	
}
