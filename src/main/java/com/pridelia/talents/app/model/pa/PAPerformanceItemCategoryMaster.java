/*
 * JPA entity for pa_performance_item_category_master, holding a name and a boxed isActive flag
 * that can be true, false or null.
 */
package com.pridelia.talents.app.model.pa;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "pa_performance_item_category_master")
public class PAPerformanceItemCategoryMaster extends AbstractEntity {

	private String name;

	private Boolean isActive;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}
}
