/*
 * Records and lists IDP upload batches in idp_upload_batch_process. getRequestNo builds a request
 * number from the year and a database sequence. insertIDPBatch stores a batch row and returns its
 * generated id, and updateFailed marks a batch FAILED with an error log. listIdpUpload returns a
 * filtered, paged listing wrapped by pagingResponse. Failures in the insert, the request number
 * and the failure update are logged instead of thrown.
 */
package com.pridelia.talents.app.services.idp;

import com.pridelia.talents.app.model.hr.GlobalMapper;
import com.pridelia.talents.app.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class UploadIdpService {
	
	private final Logger LOG = LoggerFactory.getLogger(UploadIdpService.class);

	@Autowired
	JdbcTemplate jdbcTemplate;
	
	public Long insertIDPBatch(String requestNo, Long employmentId, String empNo, String fileName, String requestType, String status, String remark) {
		
		// Stays 0 when the insert fails, so callers can tell a failed insert from a generated id.
		Long id = 0L;
		
		String sql = "insert into idp_upload_batch_process " + 
					 " (request_no,employment_id, file_name, request_type, status, created_by, remark) " + 
					 " values (?,?,?,?,?,?,?)";
		
		try {
			id = Utils.insertReturningId(jdbcTemplate, sql, new Object[] {requestNo,employmentId, fileName, requestType, status, empNo, remark});
			LOG.info("Insert idp_upload_batch_process id=" + id + " Success.");
			
		} catch(Exception e) {
			LOG.error("Insert idp_upload_batch_process Exception : " + e.toString());
		}
		return id;
	}
	
	public ResponseEntity<?> listIdpUpload(String p, String sz, String q, String requestType, String emp, String status) {
		// sz and p must be integer text or NumberFormatException is thrown. A negative page is
		// clamped to 0, while size is not checked; page 2 with size 10 gives offset 20.
		Integer size = Integer.valueOf(sz);
        Integer page = Integer.valueOf(p);
        if (page < 0) {
            page = 0;
        }
        int offset = page * size;
        		
        String sql = "SELECT a.*,b.name AS employee_no, c.name " +
					 "FROM idp_upload_batch_process a " +
					 "INNER JOIN hr_employment b ON a.employment_id=b.id "+
					 "INNER JOIN hr_employee c ON b.employee_id=c.id";
		
		List<Object> params = new ArrayList<>();
		
		// An empty string skips the filter; non-empty request number and request type filters
		// match as substrings.
		if(!"".equals(q)) {
			sql+= " AND a.request_no LIKE ?";
			params.add("%"+q+"%");
		}
		
		if(!"".equals(requestType)) {
			sql+= " AND a.request_type LIKE ?";
			params.add("%"+requestType+"%");
		}
		
		if(!"".equals(emp)) {
			// emp is bound twice and matched exactly against either the employment name (selected
			// as employee_no) or the employee name.
			sql+= " AND (b.name=? OR c.name=?)";
			params.add(emp);
			params.add(emp);
		}
		
		// "All" turns the status filter off; any other value must match exactly.
		if(!"All".equals(status)) {
			sql+= " AND a.status=?";
			params.add(status);
		}
		
		// size and offset are appended as integers; "order by 1" sorts descending on the first
		// selected column.
		sql+= " order by 1 desc limit " + size + " offset " + offset;
		
		List<HashMap<String, Object>> rest = jdbcTemplate.query(sql, params.toArray(), new GlobalMapper());
		
        return new ResponseEntity(pagingResponse(rest, size, page), HttpStatus.OK);
	}
	
	public String getRequestNo() {
		String reqNo = "";
		// Joins the current year, an underscore and the sequence's next value.
		String sql = "SELECT CONCAT(YEAR(CURDATE()),'_',nextval(seq_idp_upload_seq))";
		
		try {
			
			reqNo = jdbcTemplate.queryForObject(sql, String.class);
			
		} catch(Exception e) {
			// On any failure it falls back to text formatted from the current time, so a value is
			// still returned.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddss");
			reqNo = sdf.format(new Date());
			LOG.error("getRequestNo Exception : " + e.toString());
		}
		
		return reqNo;
	}
	
	public void updateFailed(Long id, String reason) {
		String sql = "UPDATE idp_upload_batch_process set status='FAILED', error_log=? where id=?";
		
		try {
			jdbcTemplate.update(sql, new Object[] {reason, id});
		} catch (Exception e) {
			LOG.error("update failed id=" + id+ ", reason" + reason + ". Exception : " + e.toString());
		}
	}
	
	public HashMap<String, Object> pagingResponse(List<HashMap<String, Object>> rest, int limit, int mypage) {
        HashMap<String, Object> resp = new HashMap<String, Object>();

        resp.put("content", rest);
        // "last" is set only when the page holds fewer rows than limit, so a full final page (10
        // rows with limit 10) does not get it; absent keys stand for false.
        if (rest.size() < limit) {
            resp.put("last", true);
        }
        if (mypage < 1) {
            resp.put("first", true);
        }
        return resp;
    }
}
