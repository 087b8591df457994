package com.pridelia.talents.app.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.springframework.jdbc.core.ArgumentPreparedStatementSetter;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

import com.pridelia.talents.app.dto.CustomGenericException;

public class Utils {

	public static final String UPLOAD_IMAGE_TYPE = "png";

	private Utils() {
	}

	/**
	 * The address that links to uploaded files start with: the protocol of the
	 * talents.protocol setting, then the host and port that the request came to.
	 */
	public static String getServerName(String protocol, HttpServletRequest request) {
		return protocol + "://" + request.getServerName() + ":" + request.getServerPort() + "/";
	}

	/**
	 * Runs an INSERT and answers the id that the database generated for its row, from the insert's own statement
	 * (a later SELECT LAST_INSERT_ID() may run on another pooled connection).
	 */
	public static long insertReturningId(JdbcTemplate jdbcTemplate, String sql, Object... args) {
		KeyHolder keyHolder = new GeneratedKeyHolder();
		jdbcTemplate.update(con -> {
			PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			// Binds args to the ? markers in order, starting at parameter 1.
			new ArgumentPreparedStatementSetter(args).setValues(ps);
			return ps;
		}, keyHolder);
		// Expects exactly one generated key; an INSERT that generates none or several fails here.
		return keyHolder.getKey().longValue();
	}

	/**
	 * Writes a base64 file under the upload folder (path.upload) at the given relative path.
	 */
	public static void createImage(String base64, String pathname) {
		File file = new File(GlobalValue.PATH_UPLOAD + pathname);
		// Creates any missing folders first, so a new relative path can be written.
		file.getParentFile().mkdirs();
		try (OutputStream stream = new FileOutputStream(file)) {
			// Invalid base64 throws the decoder's IllegalArgumentException, which is not turned
			// into CustomGenericException.
			stream.write(Base64.getDecoder().decode(base64));
		} catch (IOException e) {
			throw new CustomGenericException("Upload File Failed. Please Contact Admin.");
		}
	}

	/**
	 * Reads a yyyy-MM-dd date; null where it is not one.
	 */
	public static Date convertStringToDate(String date) {
		// A new format is made on each call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// Strict parsing: "2021-02-30" or month 13 gives null instead of rolling over into the
		// next month or year.
		format.setLenient(false);
		try {
			return format.parse(date);
		} catch (ParseException e) {
			return null;
		}
	}
}
