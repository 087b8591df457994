/*
 * Maps one row of idp_assessment_detail_profile, tying an assessment id and a competency id to up
 * to ten free-text titles. Each title has its own column and its own accessor pair, so the mapping
 * fixes the count at ten; an eleventh title needs a new field, column and accessors.
 */
package com.pridelia.talents.app.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "idp_assessment_detail_profile")
public class AssessmentDetailProfileEntity extends AbstractEntity {

	private Long assessmentId;

	private Long idpCompetencyId;

	/**
	 * columnDefinition TEXT sets the column type when the schema is generated, so these titles are
	 * not bounded by the default length of 255 that JPA applies to plain String columns.
	 */
	@Column(columnDefinition = "TEXT")
	private String title1;

	@Column(columnDefinition = "TEXT")
	private String title2;

	@Column(columnDefinition = "TEXT")
	private String title3;

	@Column(columnDefinition = "TEXT")
	private String title4;

	@Column(columnDefinition = "TEXT")
	private String title5;

	@Column(columnDefinition = "TEXT")
	private String title6;

	@Column(columnDefinition = "TEXT")
	private String title7;

	@Column(columnDefinition = "TEXT")
	private String title8;

	@Column(columnDefinition = "TEXT")
	private String title9;

	@Column(columnDefinition = "TEXT")
	private String title10;

	public Long getAssessmentId() {
		return assessmentId;
	}

	public void setAssessmentId(Long assessmentId) {
		this.assessmentId = assessmentId;
	}

	public Long getIdpCompetencyId() {
		return idpCompetencyId;
	}

	public void setIdpCompetencyId(Long idpCompetencyId) {
		this.idpCompetencyId = idpCompetencyId;
	}

	public String getTitle1() {
		return title1;
	}

	public void setTitle1(String title1) {
		this.title1 = title1;
	}

	public String getTitle2() {
		return title2;
	}

	public void setTitle2(String title2) {
		this.title2 = title2;
	}

	public String getTitle3() {
		return title3;
	}

	public void setTitle3(String title3) {
		this.title3 = title3;
	}

	public String getTitle4() {
		return title4;
	}

	public void setTitle4(String title4) {
		this.title4 = title4;
	}

	public String getTitle5() {
		return title5;
	}

	public void setTitle5(String title5) {
		this.title5 = title5;
	}

	public String getTitle6() {
		return title6;
	}

	public void setTitle6(String title6) {
		this.title6 = title6;
	}

	public String getTitle7() {
		return title7;
	}

	public void setTitle7(String title7) {
		this.title7 = title7;
	}

	public String getTitle8() {
		return title8;
	}

	public void setTitle8(String title8) {
		this.title8 = title8;
	}

	public String getTitle9() {
		return title9;
	}

	public void setTitle9(String title9) {
		this.title9 = title9;
	}

	public String getTitle10() {
		return title10;
	}

	public void setTitle10(String title10) {
		this.title10 = title10;
	}

}
