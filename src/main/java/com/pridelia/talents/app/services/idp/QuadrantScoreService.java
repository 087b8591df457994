/*
 * Create, read, update and delete access to idp_quadrant_score, whose rows pair a potential and a
 * performance label with a numeric score, remark and status. All SQL runs through JdbcTemplate
 * with bound parameters. Insert, update and delete catch every exception, log it and return false.
 * mapToQuadrantScoreEntity prepares the model passed to insertQuadrantScore or
 * updateQuadrantScore.
 */
package com.pridelia.talents.app.services.idp;

import com.pridelia.talents.app.model.hr.GlobalMapper;
import com.pridelia.talents.app.model.idp.QuadrantScoreModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class QuadrantScoreService {
	private final Logger LOG = LoggerFactory.getLogger(QuadrantScoreService.class);
	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * q is matched as a substring of the lowercased performance or potential. An empty q returns
	 * the whole table, unordered and unlimited.
	 */
	public List<HashMap<String, Object>> getQuadrantScore(String q){
		String sql = "select * from idp_quadrant_score ";
		List<Object> params = new ArrayList<Object>();
		if (!"".equals(q)) {
			sql += " where lower(performance) like ? or lower(potential) like ?";
			params.add("%"+q+"%");
			params.add("%"+q+"%");
		}
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql,params.toArray(),new GlobalMapper());
		return res;
	}

	public List<HashMap<String, Object>> getQuadrantScoreById(Long aId) {
		String sql = "select * from idp_quadrant_score where id = ?";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[] { aId },new GlobalMapper() );
		return res;
	}
	
	/**
	 * Returns true whenever the statement runs, even if no row has this id.
	 */
	public boolean updateQuadrantScore(QuadrantScoreModel entity) {
		
		String sql = "update idp_quadrant_score "
				+ " set potential=?, performance=?, score=?, remark=?, status=?, modified_by=?, "
				+ " modified_date=NOW() where id = ?";
		try {
			
			jdbcTemplate.update(sql, new Object[] { entity.getPotential(),entity.getPerformance(),entity.getScore(),
					entity.getRemark(),entity.getStatus(),entity.getModifiedBy(), entity.getId() });
			LOG.info("Update idp_quadrant_score potential=" + entity.getPotential() + ", performance="+entity.getPerformance()
					+", score="+entity.getScore()+", remark="+entity.getRemark()+", status="+entity.getStatus()+" Success");
			return true;
		} catch (Exception e) {
			LOG.error("Update idp_quadrant_score id=" + entity.getId() + " exception : " + e.toString());
			return false;
		}
	}
	
	public boolean insertQuadrantScore(QuadrantScoreModel entity) {
		
		String sql = "insert into idp_quadrant_score "
				+ " (potential, performance, score, remark, status, created_by, created_date) "
				+ " values (?,?,?,?,?,?, NOW())";
		try {
			
			jdbcTemplate.update(sql, new Object[] { entity.getPotential(),entity.getPerformance(),
					entity.getScore(),entity.getRemark(),entity.getStatus(),entity.getCreatedBy()});
			LOG.info("Insert idp_quadrant_score potential=" + entity.getPotential() +", performance="+ entity.getPerformance()
			+", score="+entity.getScore()+", remark="+entity.getRemark()+", status="+entity.getStatus()+" Success");
			
			return true;
		} catch (Exception e) {
			LOG.error("Insert idp_quadrant_score potential=" + entity.getPotential() + ", performance="
						+ entity.getPerformance() + " exception : " + e.toString());
			return false;
		}
	}

	/**
	 * Returns true even when no row has that id; only a thrown exception yields false.
	 */
	public boolean deleteQuadrantScoreById(Long aId) {
		String sql = "delete from idp_quadrant_score where id=?";
		try {
			jdbcTemplate.update(sql,new Object[] { aId });
			LOG.info("Delete idp_quadrant_score id=" + aId + " Success");
			return true;
		} catch (Exception e) {
			LOG.error("Delete idp_quadrant_score id=" + aId + " exception : " + e.toString());
			return false;
		}
	}
	
	/**
	 * id is handled as in the performance mapper: it is parsed only on update and only when
	 * non-blank. score must be an integer string, or Integer.valueOf throws NumberFormatException.
	 * potential, score, remark, status and performance must all be present, or toString throws
	 * NullPointerException.
	 */
	public QuadrantScoreModel mapToQuadrantScoreEntity(Map<String, Object> aMap, String aEmployeeNo, boolean isUpdate) {
		QuadrantScoreModel entity = new QuadrantScoreModel();
		entity.setId(isUpdate && aMap.get("id")!=null && aMap.get("id").toString().trim().length()>0 
				? Long.valueOf(aMap.get("id").toString().trim()):null);
		entity.setPotential(aMap.get("potential").toString());
		entity.setScore(Integer.valueOf(aMap.get("score").toString()));
		entity.setRemark(aMap.get("remark").toString());
		entity.setStatus(aMap.get("status").toString());
		entity.setPerformance(aMap.get("performance").toString());
		if(!isUpdate) {
			entity.setCreatedBy(aEmployeeNo);
		}else {
			entity.setModifiedBy(aEmployeeNo);
		}
		
		return entity;
	}
}
