/*
 * Spring JDBC row mapper that turns each result row into a map from column label to the column's
 * value as a string.
 */
package com.pridelia.talents.app.model.hr;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;

import org.springframework.jdbc.core.RowMapper;

public class GlobalMapper implements RowMapper<HashMap<String, Object>> {
	/**
	 * These fields are overwritten on every mapRow call; only the returned map belongs to a single
	 * row.
	 */
	private String alcolName = "";
    private ResultSetMetaData meta = null;
    private int colCount = 0;
	private HashMap<String, Object> Result = new HashMap<>();
	
    public HashMap<String, Object> mapRow(ResultSet rs, int rowNum) throws SQLException {
    	Result = new HashMap<>();
		meta = rs.getMetaData();
        colCount = meta.getColumnCount();
		for (int col = 1; col <= colCount; col++) {
			// Uses labels, so SQL aliases become the keys; when two columns share a label, the
			// later one overwrites the earlier in the map.
			alcolName = meta.getColumnLabel(col);
			String sValue = getString(rs,alcolName, meta.getColumnType(col));
			Result.put(alcolName, sValue);
		}
		return Result;
    }
    
    private String getString(ResultSet rs,String aColName, int aColType) throws SQLException {
		String result = "";
		switch (aColType) {
			case Types.TIME:
				// A NULL TIME column becomes "00:00"; every other type returns rs.getString, which
				// gives null for SQL NULL.
				result = rs.getObject(aColName)!=null?rs.getString(aColName):"00:00";
				break;
			default:
				result = rs.getString(aColName);
				break;
		}
		return result;
	}
}
