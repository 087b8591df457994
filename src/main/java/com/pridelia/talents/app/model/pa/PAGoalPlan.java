/*
 * Persists a goal plan in pa_goal_plan. A plan has a name, description and display name, a start,
 * end and closing date, and read-only, active, display-only and copy-from-previous flags. Its
 * review period and eligibility profile are each held as a Long id that JPA writes, plus a lazy,
 * read-only association on the same column. Its goal details are loaded eagerly as a set owned by
 * the goalPlan field of PAGoalPlanDetail. For JSON, this set is the back side of a Jackson
 * reference pair: serializing a plan leaves the detail list out, while serializing a detail
 * includes its plan.
 */
package com.pridelia.talents.app.model.pa;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.pridelia.talents.app.model.AbstractEntity;

import java.time.LocalDate;
import java.util.Date;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity
@Table(name="pa_goal_plan")
public class PAGoalPlan extends AbstractEntity{
	private String name;
	private String description;
	private Long reviewPeriodId;
	private Long eligibilityProfileId;
	private Date startDate;
	private Date endDate;
	private Date closingDate;
	private Boolean isReadOnly;
	private Boolean isActive;
	private Boolean displayOnly;
	private Boolean copyFromPrev;
	private String displayName;
	
	/**
	 * This field is not persisted, and getDateNow computes its own value instead of reading it.
	 */
	@Transient
	private Date dateNow;
	
	/**
	 * This is a read-only, lazily loaded view of reviewPeriodId; only the id is saved.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "reviewPeriodId")
	private PAReviewPeriod reviewPeriod;
	
	/**
	 * This is a read-only, lazily loaded view of eligibilityProfileId; only the id is saved.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(insertable = false, updatable = false, name = "eligibilityProfileId")
	private PAEligibilityProfile eligibilityProfile;
	
	/**
	 * mappedBy makes the detail's goalPlan field the owning side, so adding a detail to this set
	 * writes nothing. LazyCollectionOption.FALSE overrides the LAZY fetch, so all details load
	 * with the plan. JsonBackReference drops this set from JSON output.
	 */
	@OneToMany(mappedBy = "goalPlan",fetch = FetchType.LAZY)
	@LazyCollection(LazyCollectionOption.FALSE)
	@JsonBackReference
	private Set<PAGoalPlanDetail> listGoalPlanDetail;

	// Always today's date, independent of the stored field
	public Date getDateNow() {
		// LocalDate.now uses the JVM's default time zone, and valueOf turns that day into a
		// java.sql.Date at midnight. As a result, two calls made on either side of midnight return
		// different dates.
		return java.sql.Date.valueOf(LocalDate.now());
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Date getClosingDate() {
		return closingDate;
	}

	public void setClosingDate(Date closingDate) {
		this.closingDate = closingDate;
	}

	public PAReviewPeriod getReviewPeriod() {
		return reviewPeriod;
	}

	/**
	 * This changes only the in-memory reference; reviewPeriodId is the value that gets saved.
	 */
	public void setReviewPeriod(PAReviewPeriod reviewPeriod) {
		this.reviewPeriod = reviewPeriod;
	}

	public PAEligibilityProfile getEligibilityProfile() {
		return eligibilityProfile;
	}

	public void setEligibilityProfile(PAEligibilityProfile eligibilityProfile) {
		this.eligibilityProfile = eligibilityProfile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getReviewPeriodId() {
		return reviewPeriodId;
	}

	public void setReviewPeriodId(Long reviewPeriodId) {
		this.reviewPeriodId = reviewPeriodId;
	}

	public Long getEligibilityProfileId() {
		return eligibilityProfileId;
	}

	public void setEligibilityProfileId(Long eligibilityProfileId) {
		this.eligibilityProfileId = eligibilityProfileId;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Boolean getIsReadOnly() {
		return isReadOnly;
	}

	public void setIsReadOnly(Boolean isReadOnly) {
		this.isReadOnly = isReadOnly;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	public Set<PAGoalPlanDetail> getListGoalPlanDetail() {
		return listGoalPlanDetail;
	}

	/**
	 * This side does not own the relation, so replacing the set does not add, move or remove any
	 * detail rows in the database.
	 */
	public void setListGoalPlanDetail(Set<PAGoalPlanDetail> listGoalPlanDetail) {
		this.listGoalPlanDetail = listGoalPlanDetail;
	}

	public Boolean getCopyFromPrev() {
		return copyFromPrev;
	}

	public void setCopyFromPrev(Boolean copyFromPrev) {
		this.copyFromPrev = copyFromPrev;
	}

	public Boolean getDisplayOnly() {
		return displayOnly;
	}

	public void setDisplayOnly(Boolean displayOnly) {
		this.displayOnly = displayOnly;
	}
	
	
}
