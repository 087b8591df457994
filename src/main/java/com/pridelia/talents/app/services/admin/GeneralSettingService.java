/*
 * Base class with shared helpers for admin and setting services: wrapping results in HTTP
 * responses, generic delete and insert-or-update through any CrudRepository, and writing uploaded
 * Base64 content to disk. Subclasses set objectName before calling the delete or upsert helpers,
 * since every message those helpers build includes it.
 */
package com.pridelia.talents.app.services.admin;

import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.model.AbstractEntity;
import com.pridelia.talents.app.utils.CustomMessage;
import com.pridelia.talents.app.utils.CustomMessageWithId;
import com.pridelia.talents.app.utils.GlobalValue;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;
import java.util.Optional;

import org.springframework.data.repository.CrudRepository;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

public class GeneralSettingService {
	
	public String objectName;

	/**
	 * 200 with the value when present, otherwise 204 with no body.
	 */
	public ResponseEntity<?> getDetailData(Optional<?> optData) {
		if(optData.isPresent()) {
			return new ResponseEntity<Object>(optData.get(), HttpStatus.OK);
		}else {
			return new ResponseEntity<Object>(HttpStatus.NO_CONTENT);
		}
	}
	
	/**
	 * An empty list gives 204 rather than 200 with an empty array.
	 */
	public ResponseEntity<?> getDataList(List<?> optData) {
		if(optData.size() > 0) {
			return new ResponseEntity<Object>(optData, HttpStatus.OK);
		}else {
			return new ResponseEntity<Object>(HttpStatus.NO_CONTENT);
		}
	}
	
	/**
	 * Throws when the record is absent, so callers pass in the result of their own findById for
	 * the same id.
	 */
	public ResponseEntity<?> deleteData(Optional<?> optData, Long id, CrudRepository repository) {
		if(!optData.isPresent()) {
			throw new CustomGenericException(objectName +" not Found!");
		}
		repository.deleteById(id);
		return new ResponseEntity<Object>(new CustomMessage("Delete "+objectName+" successfully", false), HttpStatus.OK);
	}
	
	/**
	 * A null id inserts. A non-null id must already exist, and the stored extId, createdBy and
	 * createdDate are carried over so an update does not blank them.
	 */
	public ResponseEntity<?> upsertData(AbstractEntity jsonObj, CrudRepository repository) {
		try {
			
			if(jsonObj.getId()!=null) {
				
				Optional<AbstractEntity> optObj = repository.findById(jsonObj.getId());
				if(optObj.isPresent()) {
					// keep the stored audit fields when updating an existing record
					AbstractEntity object = optObj.get();
					jsonObj.setExtId(object.getExtId());
					jsonObj.setCreatedBy(object.getCreatedBy());
					jsonObj.setCreatedDate(object.getCreatedDate());
				}else {
					throw new CustomGenericException(objectName + " ID is not Found!");
				}
			}
			
			repository.save(jsonObj);
			return new ResponseEntity<Object> (new CustomMessageWithId("Save "+objectName+" successfully", false, jsonObj.getId()), HttpStatus.OK);
			
		}catch(Exception ex) {
			ex.printStackTrace();
			throw new CustomGenericException("Save "+objectName+" Failed, Please Try Again or contact administrator");
		}
	}
	
	/**
	 * Decodes the content and writes it to a path relative to the upload directory, replacing any
	 * file already there. Malformed Base64 throws IllegalArgumentException before any file is
	 * opened.
	 */
	public void Base64toFile (String base64, String path) throws FileNotFoundException, IOException {
		byte[] data = Base64.getDecoder().decode(base64);

		Path baseDir = Paths.get(GlobalValue.PATH_UPLOAD).toAbsolutePath().normalize();
		Path target = Paths.get(GlobalValue.PATH_UPLOAD + path).toAbsolutePath().normalize();
		// Both paths are normalized first, so a path like "/../other" that resolves outside the
		// upload directory is rejected.
		if (!target.startsWith(baseDir)) {
			throw new IOException("Invalid file path: " + path);
		}

		try (OutputStream stream = new FileOutputStream(target.toFile())) {
		    stream.write(data);
		}
	}
}
