/*
 * Plain data holder for a form template: a form name and statement, ten fixed title slots each
 * with an Integer status, a show setting, two rating model ids and audit user names. Each statusN
 * belongs to the titleN of the same number. The count of ten is set by the fields, not a list, so
 * a larger template needs new fields and accessors.
 */
package com.pridelia.talents.app.model.idp;

public class TemplateFormModel {

	private Long id;

	private String formName;

	/**
	 * Free text with no length limit set here.
	 */
	private String statement;

	/**
	 * First title slot, paired with status1 below.
	 */
	private String title1;

	/**
	 * A null status means none was set, which is distinct from any number; its values are read
	 * elsewhere and not checked here.
	 */
	private Integer status1;

	private String title2;

	private Integer status2;

	private String title3;

	private Integer status3;

	private String title4;

	private Integer status4;

	private String title5;

	private Integer status5;

	private String title6;

	private Integer status6;

	private String title7;

	private Integer status7;

	private String title8;

	private Integer status8;

	private String title9;

	private Integer status9;

	/**
	 * Tenth and last slot.
	 */
	private String title10;

	private Integer status10;

	/**
	 * A String, not a boolean, so its accessor is getIsShow and bean tools name the property
	 * isShow; it holds whatever text the caller stores.
	 */
	private String isShow;

	/**
	 * Two separate Long ids rather than a list; each may be null and neither is checked against
	 * stored rows here.
	 */
	private Long ratingModel1;

	private Long ratingModel2;

	private String createdBy;

	private String modifiedBy;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getFormName() {
		return formName;
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}

	public String getStatement() {
		return statement;
	}

	public void setStatement(String statement) {
		this.statement = statement;
	}

	public String getTitle1() {
		return title1;
	}

	public void setTitle1(String title1) {
		this.title1 = title1;
	}

	public Integer getStatus1() {
		return status1;
	}

	public void setStatus1(Integer status1) {
		this.status1 = status1;
	}

	public String getTitle2() {
		return title2;
	}

	public void setTitle2(String title2) {
		this.title2 = title2;
	}

	public Integer getStatus2() {
		return status2;
	}

	public void setStatus2(Integer status2) {
		this.status2 = status2;
	}

	public String getTitle3() {
		return title3;
	}

	public void setTitle3(String title3) {
		this.title3 = title3;
	}

	public Integer getStatus3() {
		return status3;
	}

	public void setStatus3(Integer status3) {
		this.status3 = status3;
	}

	public String getTitle4() {
		return title4;
	}

	public void setTitle4(String title4) {
		this.title4 = title4;
	}

	public Integer getStatus4() {
		return status4;
	}

	public void setStatus4(Integer status4) {
		this.status4 = status4;
	}

	public String getTitle5() {
		return title5;
	}

	public void setTitle5(String title5) {
		this.title5 = title5;
	}

	public Integer getStatus5() {
		return status5;
	}

	public void setStatus5(Integer status5) {
		this.status5 = status5;
	}

	public String getTitle6() {
		return title6;
	}

	public void setTitle6(String title6) {
		this.title6 = title6;
	}

	public Integer getStatus6() {
		return status6;
	}

	public void setStatus6(Integer status6) {
		this.status6 = status6;
	}

	public String getTitle7() {
		return title7;
	}

	public void setTitle7(String title7) {
		this.title7 = title7;
	}

	public Integer getStatus7() {
		return status7;
	}

	public void setStatus7(Integer status7) {
		this.status7 = status7;
	}

	public String getTitle8() {
		return title8;
	}

	public void setTitle8(String title8) {
		this.title8 = title8;
	}

	public Integer getStatus8() {
		return status8;
	}

	public void setStatus8(Integer status8) {
		this.status8 = status8;
	}

	public String getTitle9() {
		return title9;
	}

	public void setTitle9(String title9) {
		this.title9 = title9;
	}

	public Integer getStatus9() {
		return status9;
	}

	public void setStatus9(Integer status9) {
		this.status9 = status9;
	}

	public String getTitle10() {
		return title10;
	}

	public void setTitle10(String title10) {
		this.title10 = title10;
	}

	public Integer getStatus10() {
		return status10;
	}

	public void setStatus10(Integer status10) {
		this.status10 = status10;
	}

	/**
	 * Plain getter, despite the is prefix in the field name.
	 */
	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public Long getRatingModel1() {
		return ratingModel1;
	}

	public void setRatingModel1(Long ratingModel1) {
		this.ratingModel1 = ratingModel1;
	}

	public Long getRatingModel2() {
		return ratingModel2;
	}

	public void setRatingModel2(Long ratingModel2) {
		this.ratingModel2 = ratingModel2;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

}
