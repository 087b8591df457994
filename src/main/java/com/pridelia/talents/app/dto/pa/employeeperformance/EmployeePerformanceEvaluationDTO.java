/*
 * Flat carrier for one row of performance evaluation data, combining section, question, score,
 * weight, goal, rating model, attachment and comment values with their ids. It only stores values:
 * nothing here derives one field from another or checks ranges.
 */
package com.pridelia.talents.app.dto.pa.employeeperformance;

public class EmployeePerformanceEvaluationDTO    {
    /**
     * Every field is a wrapper type, so any value can be null when the source leaves it unset.
     */
    private Long        employmentIdPart;
    private String      sectionName;
    private String      question;
    /**
     * actual, actualHead and selfActual are three independent Double scores. No code here combines
     * them or keeps them consistent.
     */
    private Double      actual;
    private Double      actualHead;
    private Double      selfActual;
    private String      partType;
    private String      answer ;
	/**
	 * maximumSection and section are independent Integers. Nothing here enforces that section
	 * stays at or below maximumSection.
	 */
	private Integer     maximumSection;
    private Integer     section;
    /**
     * weight and sectionWeight are held separately. Any weighting of a row's score by its section
     * happens outside this class.
     */
    private Double      weight;
    /**
     * Ids for the item result, the item, the section, the goal and both rating models are carried
     * side by side, so a caller can tie this row back to its records.
     */
    private Long        employeePerformanceItemResultId;
    private Long        employeePerformanceItemId;
    private String      sectionType;
    private Double      goalTargetAmount;
    private Long        ratingModelId;
    private Long        employeePerformanceSectionId;
    private Double      sectionWeight;
    private Long        employeeGoalId;
    private Long        employmentId;
    private Long        templateRatingModelId;
    private String      statusPerformance;
    private Boolean     thirdPartyFlag;
    private String      flagFrom;
    /**
     * attachments and physicalFileName are unrelated strings here; no link between them is
     * enforced.
     */
    private String      attachments;
    private String      physicalFileName;
    private String      comment;
	
	/**
	 * Plain getter/setter pairs follow, one per field, with no validation or copying. A Date or
	 * List set in one place is therefore shared by reference with the caller.
	 */
	public String getPhysicalFileName() {
		return physicalFileName;
	}
	public void setPhysicalFileName(String physicalFileName) {
		this.physicalFileName = physicalFileName;
	}
	public String getAttachments() {
		return attachments;
	}
	public void setAttachments(String attachments) {
		this.attachments = attachments;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public Long getTemplateRatingModelId() {
		return templateRatingModelId;
	}
	public void setTemplateRatingModelId(Long templateRatingModelId) {
		this.templateRatingModelId = templateRatingModelId;
	}
	public Long getEmploymentId() {
		return employmentId;
	}
	public void setEmploymentId(Long employmentId) {
		this.employmentId = employmentId;
	}
	public Long getEmployeeGoalId() {
		return employeeGoalId;
	}
	public void setEmployeeGoalId(Long employeeGoalId) {
		this.employeeGoalId = employeeGoalId;
	}
	public Double getSectionWeight() {
		return sectionWeight;
	}
	public void setSectionWeight(Double sectionWeight) {
		this.sectionWeight = sectionWeight;
	}
	public Long getEmployeePerformanceSectionId() {
		return employeePerformanceSectionId;
	}
	public void setEmployeePerformanceSectionId(Long employeePerformanceSectionId) {
		this.employeePerformanceSectionId = employeePerformanceSectionId;
	}
	public Long getRatingModelId() {
		return ratingModelId;
	}
	public void setRatingModelId(Long ratingModelId) {
		this.ratingModelId = ratingModelId;
	}
	public Double getGoalTargetAmount() {
		return goalTargetAmount;
	}
	public void setGoalTargetAmount(Double goalTargetAmount) {
		this.goalTargetAmount = goalTargetAmount;
	}
	public String getSectionType() {
		return sectionType;
	}
	public void setSectionType(String sectionType) {
		this.sectionType = sectionType;
	}
	public Long getEmployeePerformanceItemId() {
		return employeePerformanceItemId;
	}
	public void setEmployeePerformanceItemId(Long employeePerformanceItemId) {
		this.employeePerformanceItemId = employeePerformanceItemId;
	}
	public Long getEmployeePerformanceItemResultId() {
		return employeePerformanceItemResultId;
	}
	/**
	 * The parameter is split across two lines only for width; it behaves like every other setter.
	 */
	public void setEmployeePerformanceItemResultId(
			Long employeePerformanceItemResultId) {
		this.employeePerformanceItemResultId = employeePerformanceItemResultId;
	}
	public String getSectionName() {
		return sectionName;
	}
	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}
	public String getQuestion() {
		return question;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
	public Double getActual() {
		return actual;
	}
	public void setActual(Double actual) {
		this.actual = actual;
	}
	public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public Integer getMaximumSection() {
		return maximumSection;
	}
	public void setMaximumSection(Integer maximumSection) {
		this.maximumSection = maximumSection;
	}
	public Integer getSection() {
		return section;
	}
	public void setSection(Integer section) {
		this.section = section;
	}
	public Double getWeight() {
		return weight;
	}
	public void setWeight(Double weight) {
		this.weight = weight;
	}
	public String getStatusPerformance() {
		return statusPerformance;
	}
	public void setStatusPerformance(String statusPerformance) {
		this.statusPerformance = statusPerformance;
	}
	public Boolean getThirdPartyFlag() {
		return thirdPartyFlag;
	}
	public void setThirdPartyFlag(Boolean thirdPartyFlag) {
		this.thirdPartyFlag = thirdPartyFlag;
	}
	public String getFlagFrom() {
		return flagFrom;
	}
	public void setFlagFrom(String flagFrom) {
		this.flagFrom = flagFrom;
	}
	public Long getEmploymentIdPart() {
		return employmentIdPart;
	}
	public void setEmploymentIdPart(Long employmentIdPart) {
		this.employmentIdPart = employmentIdPart;
	}
	public Double getActualHead() {
		return actualHead;
	}
	public void setActualHead(Double actualHead) {
		this.actualHead = actualHead;
	}
	public Double getSelfActual() {
		return selfActual;
	}
	public void setSelfActual(Double selfActual) {
		this.selfActual = selfActual;
	}
	public String getPartType() {
		return partType;
	}
	public void setPartType(String partType) {
		this.partType = partType;
	}

}
