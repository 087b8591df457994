/*
 * Persists a performance item in pa_performance_item_master: a name and a question filed under one
 * PAPerformanceItemCategoryMaster. The category is linked by a Long id, which JPA writes, and by a
 * lazy, read-only association on the same column.
 */
package com.pridelia.talents.app.model.pa;

import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Table(name = "pa_performance_item_master")
@Entity
public class PAPerformanceItemMaster extends AbstractEntity {

	private String name;
	private String question;
	/**
	 * This is the saved category link. Keep it in step with the association, which JPA never
	 * writes.
	 */
	private Long performanceItemCategoryMasterId;
	
	/**
	 * The category is fetched on first access rather than with the item. It is marked as the
	 * forward side of a Jackson reference pair, so the category is written out when an item is
	 * serialized.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "performanceItemCategoryMasterId")
	@JsonManagedReference
	private PAPerformanceItemCategoryMaster performanceItemCategoryMaster;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public Long getPerformanceItemCategoryMasterId() {
		return performanceItemCategoryMasterId;
	}

	public void setPerformanceItemCategoryMasterId(Long performanceItemCategoryMasterId) {
		this.performanceItemCategoryMasterId = performanceItemCategoryMasterId;
	}

	public PAPerformanceItemCategoryMaster getPerformanceItemCategoryMaster() {
		return performanceItemCategoryMaster;
	}

	public void setPerformanceItemCategoryMaster(PAPerformanceItemCategoryMaster performanceItemCategoryMaster) {
		this.performanceItemCategoryMaster = performanceItemCategoryMaster;
	}
	
}
