/*
 * Create, read, update and delete access to the idp_performance table, which holds a result and
 * status per employee number and period. Reads and writes go through JdbcTemplate with bound
 * parameters. The write methods catch every exception, log it and return false instead of
 * throwing. mapToPerformanceEntity turns a request map into the PerformanceModel passed to
 * insertPerformance or updatePerformance, while savePerformanceData writes a model through the
 * repository instead.
 */
package com.pridelia.talents.app.services.idp;

import com.pridelia.talents.app.dao.idp.IdpPerformanceRepository;
import com.pridelia.talents.app.model.hr.GlobalMapper;
import com.pridelia.talents.app.model.idp.PerformanceModel;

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
public class PerformanceService {
	private final Logger LOG = LoggerFactory.getLogger(PerformanceService.class);
	@Autowired
	private JdbcTemplate jdbcTemplate;
	@Autowired
	IdpPerformanceRepository performanceRepo;

	/**
	 * Searches performance rows joined to the employee view. q is matched as a substring of the
	 * lowercased name or of employee_no, and p as a substring of the period. Only an empty string
	 * skips a filter. With no filter, the newest 200 rows by id are returned; with any filter, all
	 * matches are returned unordered.
	 */
	public List<HashMap<String, Object>> getPerformance(String q, String p){
		String sql = "select a.*,b.name as employee_name from idp_performance a "
				+ " inner join vw_employees b on a.employee_no=b.employee_no where 1=1 ";
		List<Object> params = new ArrayList<Object>();
		if (!"".equals(q)) {
			sql += " and (lower(b.name) like ? or a.employee_no like ?) ";
			params.add("%"+q+"%");
			params.add("%"+q+"%");
		}
		if (!"".equals(p)) {
			sql += " and periode like ?";
			params.add("%"+p+"%");
		}
		if ("".equals(q) && "".equals(p) ) {
			sql += " order by a.id desc limit 200";
		}
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql,params.toArray(),new GlobalMapper());
		return res;
	}

	public List<HashMap<String, Object>> getPerformanceById(Long aId) {
		String sql = "select * from idp_performance where id = ?";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[] { aId },new GlobalMapper() );
		return res;
	}
	
	/**
	 * The update count is not checked, so an id that matches no row still returns true.
	 */
	public boolean updatePerformance(PerformanceModel entity) {
		
		String sql = "update idp_performance "
				+ " set employee_no=?, periode=?, result=?, status=?, modified_by=?, "
				+ " modified_date=NOW() where id = ?";
		try {
			
			jdbcTemplate.update(sql, new Object[] { entity.getEmployeeNo(),entity.getPeriode(),entity.getResult(),
					entity.getStatus(),entity.getModifiedBy(), entity.getId() });
			LOG.info("Update idp_performance id=" + entity.getId() + ", emp_no="+entity.getEmployeeNo()+", period="
					+entity.getPeriode()+", result="+entity.getResult()+", status="+entity.getStatus()+" Success");
			return true;
		} catch (Exception e) {
			LOG.error("Update idp_performance id=" + entity.getId() + " exception : " + e.toString());
			return false;
		}
	}
	
	public boolean insertPerformance(PerformanceModel entity) {
		
		String sql = "insert into idp_performance "
				+ " (employee_no, periode, result, status, created_by, created_date) "
				+ " values (?,?,?,?,?, NOW())";
		try {
			
			jdbcTemplate.update(sql, new Object[] { entity.getEmployeeNo(),entity.getPeriode(),entity.getResult(),
					entity.getStatus(),entity.getCreatedBy()});
			LOG.info("Insert idp_performance emp_no=" + entity.getEmployeeNo() +", periode="+ entity.getPeriode()
			+", result="+entity.getResult()+", status="+entity.getStatus()+" Success");
			
			return true;
		} catch (Exception e) {
			LOG.error("Insert idp_performance emp_no=" + entity.getEmployeeNo() +", periode="+ entity.getPeriode()
						+ " exception : " + e.toString());
			return false;
		}
	}

	/**
	 * Returns the id of the row for this employee and period, or 0 when queryForObject throws.
	 * That covers no row found, more than one row found, or any other failure.
	 */
	public Long checkPerformanceByEmployeeAndPeriod(PerformanceModel entity) {
		String sql = "select id from idp_performance where employee_no=? and periode=?";
		try {
			Long idExisting = jdbcTemplate.queryForObject(sql, new Object[] { entity.getEmployeeNo(), entity.getPeriode() }, Long.class);
			return idExisting;
		}catch (Exception e) {
			return 0L;
		}
	}
	
	/**
	 * Returns true even when no row has that id; only a thrown exception yields false.
	 */
	public boolean deletePerformanceById(Long aId) {
		String sql = "delete from idp_performance where id=?";
		try {
			jdbcTemplate.update(sql,new Object[] { aId });
			LOG.debug("Delete idp_performance id=" + aId + " Success");
			return true;
		} catch (Exception e) {
			LOG.error("Delete idp_performance id=" + aId + " exception : " + e.toString());
			return false;
		}
	}
	
	/**
	 * Builds a model from a request map. id is parsed only for updates and only when non-blank, so
	 * " 42 " becomes 42, and inserts always get null. employee_no, periode and result must be
	 * present, because toString on a missing key throws NullPointerException. aEmployeeNo is
	 * recorded as creator on insert and as modifier on update.
	 */
	public PerformanceModel mapToPerformanceEntity(Map<String, Object> aMap, String aEmployeeNo, boolean isUpdate) {
		PerformanceModel entity = new PerformanceModel();
		entity.setId(isUpdate && aMap.get("id")!=null && aMap.get("id").toString().trim().length()>0 
				? Long.valueOf(aMap.get("id").toString().trim()):null);
		entity.setEmployeeNo(aMap.get("employee_no").toString());
		entity.setPeriode(aMap.get("periode").toString());
		entity.setResult(aMap.get("result").toString());
		if(!isUpdate) {
			entity.setCreatedBy(aEmployeeNo);
		}else {
			entity.setModifiedBy(aEmployeeNo);
		}
		
		return entity;
	}
	
	public void savePerformanceData(PerformanceModel data) {
		performanceRepo.saveAndFlush(data);
	}
}
