package com.pridelia.talents.app.utils;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Settings that static code reads: PATH_UPLOAD is the folder of uploaded files (path.upload).
 */
@Component
public class GlobalValue {

	public static String PATH_UPLOAD;

	@Value("${path.upload}")
	public void setPathUpload(String pathUpload) {
		PATH_UPLOAD = pathUpload;
	}
}
