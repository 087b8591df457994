/*
 * Base class that holds only a record id. Each DTO shown here that extends it inherits the id
 * through this class.
 */
package com.pridelia.talents.app.dto.admin;

public class TalentsSettingUpsertDTO {

	private Long id;

	public TalentsSettingUpsertDTO() {
	}

	public TalentsSettingUpsertDTO(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
