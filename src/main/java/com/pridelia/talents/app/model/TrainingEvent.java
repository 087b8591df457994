/*
 * Maps trn_training_event rows. Each is one training event with its type, year, schedule, place,
 * status and reason, and with Long ids for its training group, name, model, module, competency,
 * institution, budget division, room layout, coordinator, checklist and feedback. Every link is a
 * plain Long column rather than a JPA relation, so loading an event loads nothing else and the
 * mapping checks no referenced row. Several ids sit next to a name column holding a stored copy
 * that this class never syncs. Fields without @Column take their column name from the configured
 * naming strategy and, if the schema is generated, a 255-character length for strings.
 */
package com.pridelia.talents.app.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "trn_training_event")
public class TrainingEvent extends AbstractEntity {

	/**
	 * A String id stored apart from the Long trainingHeaderId; the two are independent columns and
	 * neither is derived from the other.
	 */
	private String trainingId;

	private String eventType;

	private Long trainingHeaderId;

	/**
	 * The year is kept as text, so no numeric range or format is enforced and sorting on it orders
	 * by characters.
	 */
	private String year;

	/**
	 * programCoordinator and programCoordinatorId are two separate Long columns; setting one
	 * leaves the other unchanged, so readers must use the one the writer filled.
	 */
	private Long programCoordinator;

	private Long subProgramCoordinator;

	/**
	 * urlLinkAddress, link and linkMateri are three independent text columns, none checked as a
	 * URL in this class.
	 */
	private String urlLinkAddress;

	private Long trainingGroupId;

	private Long trainingNameId;

	private Long trainingModelId;

	private Long trainingModuleId;

	private String link;

	/**
	 * Free text; no participant list or count is derived from it here.
	 */
	private String targetParticipant;

	private String period;

	private String trainingBatch;

	private String learningTopic;

	/**
	 * Id stored with a copy of the name in competencyName; changing one does not update the other.
	 */
	private Long competencyId;

	private String competencyName;

	private String test;

	/**
	 * TEXT lifts the 255-character default, as it does for reason below.
	 */
	@Column(columnDefinition = "TEXT")
	private String successCriteria;

	/**
	 * Institution id and name are stored side by side and kept in step only by callers; budget
	 * division and room layout below follow the same pattern.
	 */
	private Long trainingInstitutionId;

	private String trainingInstitutionName;

	private Long budgetDivisionId;

	private String budgetDivisionName;

	/**
	 * DATE keeps only the calendar day, and nothing here checks that endDate is not before
	 * startDate.
	 */
	@Temporal(TemporalType.DATE)
	private Date startDate;

	@Temporal(TemporalType.DATE)
	private Date endDate;

	/**
	 * beforeStartDate and beforeEndDate are their own date columns; no setter copies startDate or
	 * endDate into them, so filling them is the caller's job.
	 */
	@Temporal(TemporalType.DATE)
	private Date beforeStartDate;

	@Temporal(TemporalType.DATE)
	private Date beforeEndDate;

	/**
	 * A text duration with its durationType; nothing in this class computes it from startDate and
	 * endDate or checks that they agree.
	 */
	private String duration;

	private String durationType;

	/**
	 * Times are plain strings, neither parsed nor validated, so comparing them compares text.
	 */
	private String timeStart;

	private String timeEnd;

	private String location;

	private String room;

	private Long roomLayoutId;

	private String roomLayoutName;

	private String organizedBy;

	/**
	 * The coordinator id and name are a stored pair; the name is not refreshed when the id
	 * changes.
	 */
	private Long programCoordinatorId;

	private String programCoordinatorName;

	private String linkMateri;

	/**
	 * The checklist id and name are stored side by side and nothing here keeps them in step.
	 */
	private Long trainingChecklistId;

	private String trainingChecklistName;

	private String feedback;

	/**
	 * Independent of the feedback string; the lowercase i makes the property name feedbackid, as
	 * in getFeedbackid.
	 */
	private Long feedbackid;

	/**
	 * Free-text status with no allowed values defined here.
	 */
	private String statusTraining;

	@Column(columnDefinition = "TEXT")
	private String reason;

	/**
	 * One string column with the default length; any list of attachments must fit in it as text.
	 */
	private String attachments;

	public String getTrainingId() {
		return trainingId;
	}

	public void setTrainingId(String trainingId) {
		this.trainingId = trainingId;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public Long getTrainingHeaderId() {
		return trainingHeaderId;
	}

	public void setTrainingHeaderId(Long trainingHeaderId) {
		this.trainingHeaderId = trainingHeaderId;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public Long getProgramCoordinator() {
		return programCoordinator;
	}

	public void setProgramCoordinator(Long programCoordinator) {
		this.programCoordinator = programCoordinator;
	}

	public Long getSubProgramCoordinator() {
		return subProgramCoordinator;
	}

	public void setSubProgramCoordinator(Long subProgramCoordinator) {
		this.subProgramCoordinator = subProgramCoordinator;
	}

	public String getUrlLinkAddress() {
		return urlLinkAddress;
	}

	public void setUrlLinkAddress(String urlLinkAddress) {
		this.urlLinkAddress = urlLinkAddress;
	}

	public Long getTrainingGroupId() {
		return trainingGroupId;
	}

	public void setTrainingGroupId(Long trainingGroupId) {
		this.trainingGroupId = trainingGroupId;
	}

	public Long getTrainingNameId() {
		return trainingNameId;
	}

	public void setTrainingNameId(Long trainingNameId) {
		this.trainingNameId = trainingNameId;
	}

	public Long getTrainingModelId() {
		return trainingModelId;
	}

	public void setTrainingModelId(Long trainingModelId) {
		this.trainingModelId = trainingModelId;
	}

	public Long getTrainingModuleId() {
		return trainingModuleId;
	}

	public void setTrainingModuleId(Long trainingModuleId) {
		this.trainingModuleId = trainingModuleId;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getTargetParticipant() {
		return targetParticipant;
	}

	public void setTargetParticipant(String targetParticipant) {
		this.targetParticipant = targetParticipant;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getTrainingBatch() {
		return trainingBatch;
	}

	public void setTrainingBatch(String trainingBatch) {
		this.trainingBatch = trainingBatch;
	}

	public String getLearningTopic() {
		return learningTopic;
	}

	public void setLearningTopic(String learningTopic) {
		this.learningTopic = learningTopic;
	}

	public Long getCompetencyId() {
		return competencyId;
	}

	public void setCompetencyId(Long competencyId) {
		this.competencyId = competencyId;
	}

	public String getCompetencyName() {
		return competencyName;
	}

	public void setCompetencyName(String competencyName) {
		this.competencyName = competencyName;
	}

	public String getTest() {
		return test;
	}

	public void setTest(String test) {
		this.test = test;
	}

	public String getSuccessCriteria() {
		return successCriteria;
	}

	public void setSuccessCriteria(String successCriteria) {
		this.successCriteria = successCriteria;
	}

	public Long getTrainingInstitutionId() {
		return trainingInstitutionId;
	}

	public void setTrainingInstitutionId(Long trainingInstitutionId) {
		this.trainingInstitutionId = trainingInstitutionId;
	}

	public String getTrainingInstitutionName() {
		return trainingInstitutionName;
	}

	public void setTrainingInstitutionName(String trainingInstitutionName) {
		this.trainingInstitutionName = trainingInstitutionName;
	}

	public Long getBudgetDivisionId() {
		return budgetDivisionId;
	}

	public void setBudgetDivisionId(Long budgetDivisionId) {
		this.budgetDivisionId = budgetDivisionId;
	}

	public String getBudgetDivisionName() {
		return budgetDivisionName;
	}

	public void setBudgetDivisionName(String budgetDivisionName) {
		this.budgetDivisionName = budgetDivisionName;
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

	public Date getBeforeStartDate() {
		return beforeStartDate;
	}

	public void setBeforeStartDate(Date beforeStartDate) {
		this.beforeStartDate = beforeStartDate;
	}

	public Date getBeforeEndDate() {
		return beforeEndDate;
	}

	public void setBeforeEndDate(Date beforeEndDate) {
		this.beforeEndDate = beforeEndDate;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getDurationType() {
		return durationType;
	}

	public void setDurationType(String durationType) {
		this.durationType = durationType;
	}

	public String getTimeStart() {
		return timeStart;
	}

	public void setTimeStart(String timeStart) {
		this.timeStart = timeStart;
	}

	public String getTimeEnd() {
		return timeEnd;
	}

	public void setTimeEnd(String timeEnd) {
		this.timeEnd = timeEnd;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getRoom() {
		return room;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public Long getRoomLayoutId() {
		return roomLayoutId;
	}

	public void setRoomLayoutId(Long roomLayoutId) {
		this.roomLayoutId = roomLayoutId;
	}

	public String getRoomLayoutName() {
		return roomLayoutName;
	}

	public void setRoomLayoutName(String roomLayoutName) {
		this.roomLayoutName = roomLayoutName;
	}

	public String getOrganizedBy() {
		return organizedBy;
	}

	public void setOrganizedBy(String organizedBy) {
		this.organizedBy = organizedBy;
	}

	public Long getProgramCoordinatorId() {
		return programCoordinatorId;
	}

	public void setProgramCoordinatorId(Long programCoordinatorId) {
		this.programCoordinatorId = programCoordinatorId;
	}

	public String getProgramCoordinatorName() {
		return programCoordinatorName;
	}

	public void setProgramCoordinatorName(String programCoordinatorName) {
		this.programCoordinatorName = programCoordinatorName;
	}

	public String getLinkMateri() {
		return linkMateri;
	}

	public void setLinkMateri(String linkMateri) {
		this.linkMateri = linkMateri;
	}

	public Long getTrainingChecklistId() {
		return trainingChecklistId;
	}

	public void setTrainingChecklistId(Long trainingChecklistId) {
		this.trainingChecklistId = trainingChecklistId;
	}

	public String getTrainingChecklistName() {
		return trainingChecklistName;
	}

	public void setTrainingChecklistName(String trainingChecklistName) {
		this.trainingChecklistName = trainingChecklistName;
	}

	public String getFeedback() {
		return feedback;
	}

	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}

	public Long getFeedbackid() {
		return feedbackid;
	}

	public void setFeedbackid(Long feedbackid) {
		this.feedbackid = feedbackid;
	}

	public String getStatusTraining() {
		return statusTraining;
	}

	public void setStatusTraining(String statusTraining) {
		this.statusTraining = statusTraining;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getAttachments() {
		return attachments;
	}

	public void setAttachments(String attachments) {
		this.attachments = attachments;
	}

}
