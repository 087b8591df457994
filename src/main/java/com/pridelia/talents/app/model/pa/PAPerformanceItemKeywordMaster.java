/*
 * Stores one keyword for a performance item master in pa_performance_item_keyword_master, and many
 * keyword rows may point at the same item. The item is linked by a Long id, which JPA writes, and
 * by a lazy, read-only association on the same column.
 */
package com.pridelia.talents.app.model.pa;

import com.pridelia.talents.app.model.AbstractEntity;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Table(name = "pa_performance_item_keyword_master")
@Entity
public class PAPerformanceItemKeywordMaster extends AbstractEntity {
	
	private Long performanceItemMasterId;
	private String keyword;
	
	/**
	 * This association is read-only: setPerformanceItemMaster leaves performanceItemMasterId, the
	 * value that is saved, unchanged.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "performanceItemMasterId")
	private PAPerformanceItemMaster performanceItemMaster;

	public Long getPerformanceItemMasterId() {
		return performanceItemMasterId;
	}

	public void setPerformanceItemMasterId(Long performanceItemMasterId) {
		this.performanceItemMasterId = performanceItemMasterId;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public PAPerformanceItemMaster getPerformanceItemMaster() {
		return performanceItemMaster;
	}

	public void setPerformanceItemMaster(PAPerformanceItemMaster performanceItemMaster) {
		this.performanceItemMaster = performanceItemMaster;
	}

}
