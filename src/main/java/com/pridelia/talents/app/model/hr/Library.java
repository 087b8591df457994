/*
 * Maps a row of hr_library to a file record made of a name, a description and a path, with
 * accessors only.
 */
package com.pridelia.talents.app.model.hr;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "hr_library")
public class Library extends AbstractEntity {

	@Column(name = "file_name", length = 255)
	private String fileName;

	@Column(name = "description", length = 1000)
	private String description;

	/**
	 * This is only a string of up to 500 characters; this class never reads, checks or resolves it
	 * against a file system.
	 */
	@Column(name = "path", length = 500)
	private String path;

	public Library() {
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
