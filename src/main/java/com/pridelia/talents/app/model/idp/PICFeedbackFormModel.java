/*
 * Plain data holder for one filled feedback form: the feedback and feedback PIC ids, ten fixed
 * title and input pairs, audit user names and an insert flag. Each numbered title goes with the
 * input of the same number, so title3 labels input3, and unused pairs stay null. The fields fix
 * the count at ten, so more answers would need new fields and accessors.
 */
package com.pridelia.talents.app.model.idp;

public class PICFeedbackFormModel {

	private Long id;

	/**
	 * Plain Long ids with no relations; nothing here checks that they point at existing rows.
	 */
	private Long feedbackId;

	private Long feedbackPicId;

	/**
	 * First of the ten pairs. Both parts are free text, and nothing here checks their length or
	 * that an input has a matching title.
	 */
	private String title1;

	private String input1;

	private String title2;

	private String input2;

	private String title3;

	private String input3;

	private String title4;

	private String input4;

	private String title5;

	private String input5;

	private String title6;

	private String input6;

	private String title7;

	private String input7;

	private String title8;

	private String input8;

	private String title9;

	private String input9;

	/**
	 * Last pair; there is no eleventh slot.
	 */
	private String title10;

	private String input10;

	private String createdBy;

	private String modifiedBy;

	/**
	 * Primitive flag, false unless set, so an object built without calling setInsert reads as not
	 * an insert.
	 */
	private boolean insert;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getFeedbackId() {
		return feedbackId;
	}

	public void setFeedbackId(Long feedbackId) {
		this.feedbackId = feedbackId;
	}

	public Long getFeedbackPicId() {
		return feedbackPicId;
	}

	public void setFeedbackPicId(Long feedbackPicId) {
		this.feedbackPicId = feedbackPicId;
	}

	public String getTitle1() {
		return title1;
	}

	public void setTitle1(String title1) {
		this.title1 = title1;
	}

	public String getInput1() {
		return input1;
	}

	public void setInput1(String input1) {
		this.input1 = input1;
	}

	public String getTitle2() {
		return title2;
	}

	public void setTitle2(String title2) {
		this.title2 = title2;
	}

	public String getInput2() {
		return input2;
	}

	public void setInput2(String input2) {
		this.input2 = input2;
	}

	public String getTitle3() {
		return title3;
	}

	public void setTitle3(String title3) {
		this.title3 = title3;
	}

	public String getInput3() {
		return input3;
	}

	public void setInput3(String input3) {
		this.input3 = input3;
	}

	public String getTitle4() {
		return title4;
	}

	public void setTitle4(String title4) {
		this.title4 = title4;
	}

	public String getInput4() {
		return input4;
	}

	public void setInput4(String input4) {
		this.input4 = input4;
	}

	public String getTitle5() {
		return title5;
	}

	public void setTitle5(String title5) {
		this.title5 = title5;
	}

	public String getInput5() {
		return input5;
	}

	public void setInput5(String input5) {
		this.input5 = input5;
	}

	public String getTitle6() {
		return title6;
	}

	public void setTitle6(String title6) {
		this.title6 = title6;
	}

	public String getInput6() {
		return input6;
	}

	public void setInput6(String input6) {
		this.input6 = input6;
	}

	public String getTitle7() {
		return title7;
	}

	public void setTitle7(String title7) {
		this.title7 = title7;
	}

	public String getInput7() {
		return input7;
	}

	public void setInput7(String input7) {
		this.input7 = input7;
	}

	public String getTitle8() {
		return title8;
	}

	public void setTitle8(String title8) {
		this.title8 = title8;
	}

	public String getInput8() {
		return input8;
	}

	public void setInput8(String input8) {
		this.input8 = input8;
	}

	public String getTitle9() {
		return title9;
	}

	public void setTitle9(String title9) {
		this.title9 = title9;
	}

	public String getInput9() {
		return input9;
	}

	public void setInput9(String input9) {
		this.input9 = input9;
	}

	public String getTitle10() {
		return title10;
	}

	public void setTitle10(String title10) {
		this.title10 = title10;
	}

	public String getInput10() {
		return input10;
	}

	public void setInput10(String input10) {
		this.input10 = input10;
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

	/**
	 * Boolean accessor named isInsert, so bean tools expose the property as insert.
	 */
	public boolean isInsert() {
		return insert;
	}

	public void setInsert(boolean insert) {
		this.insert = insert;
	}

}
