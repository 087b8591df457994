/*
 * Extends the MySQL dialect so HQL and criteria queries can call three database functions by name,
 * each declared with the Hibernate type its result maps to.
 */
package com.pridelia.talents.app.config;

import org.hibernate.dialect.MySQLDialect;
import org.hibernate.dialect.function.StandardSQLFunction;
import org.hibernate.type.IntegerType;
import org.hibernate.type.LongType;
import org.hibernate.type.StringType;

public class CustomMySQLDialect extends MySQLDialect {

	public CustomMySQLDialect() {
		// Registered as returning a string.
		this.registerFunction("f_get_empname", new StandardSQLFunction("f_get_empname", new StringType()));
		// Registered as returning a long.
		this.registerFunction("get_line_manager", new StandardSQLFunction("get_line_manager", new LongType()));
		// Registered as returning an integer.
		this.registerFunction("f_count_work_day", new StandardSQLFunction("f_count_work_day", new IntegerType()));
	}
}
