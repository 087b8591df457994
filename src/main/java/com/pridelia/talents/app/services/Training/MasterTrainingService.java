/*
 * Loads one training master row by id through JDBC and returns it as a list of column maps built
 * by GlobalMapper.
 */
package com.pridelia.talents.app.services.Training;

import com.pridelia.talents.app.model.hr.GlobalMapper;

import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class MasterTrainingService {
	
	@Autowired
	JdbcTemplate jdbcTemplate;
	
	public List<HashMap<String, Object>> getMasterTrainingbyId(Long id) {
				
		// The id is bound as a parameter, and no match gives an empty list rather than null.
		String sql = "select * from trn_training_master where id = ?";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[]{id}, new GlobalMapper());
		return res;
		
	}

}
