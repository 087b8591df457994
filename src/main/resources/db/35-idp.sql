-- IDP (individual development plan) area: the tables that only JDBC code uses, the reminder view and
-- the admin list procedure. Applied at every start, after 10-tables.sql and 20-core.sql.

-- Development categories and their activities (DevelopmentService)
CREATE TABLE IF NOT EXISTS idp_dev_category (
	id bigint NOT NULL AUTO_INCREMENT,
	name varchar(255),
	status int DEFAULT 1,
	created_by varchar(255), created_date datetime, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id)
)
$$

CREATE TABLE IF NOT EXISTS idp_dev_activity (
	id bigint NOT NULL AUTO_INCREMENT,
	dev_category_id bigint,
	name varchar(255),
	description text,
	status int DEFAULT 1,
	created_by varchar(255), created_date datetime, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id)
)
$$

-- Monitoring of each plan detail: keyed by the id of the idp_individual_dev_plan_detail row (MonitoringIDPService)
CREATE TABLE IF NOT EXISTS idp_individual_dev_plan_monitor (
	id bigint NOT NULL,
	idp_id bigint,
	start_date date,
	end_date date,
	result text,
	status_detail varchar(50),
	created_by varchar(255), created_date datetime, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id)
)
$$

-- Numbering of plans, feedbacks and uploads
CREATE SEQUENCE IF NOT EXISTS indevplan_seq START WITH 1 INCREMENT BY 1
$$
CREATE SEQUENCE IF NOT EXISTS feedback_seq START WITH 1 INCREMENT BY 1
$$
CREATE SEQUENCE IF NOT EXISTS seq_idp_upload_seq START WITH 1 INCREMENT BY 1
$$

-- Each employee's assignment of today with the start of the employment and the direct supervisor's employment
CREATE OR REPLACE VIEW vw_employees AS
SELECT v.*, emp.effective_date AS employment_effective_date, a.employment_direct_to_id AS manager_id
FROM vw_employee_assignment v
JOIN hr_employment emp ON emp.id = v.employment_id
JOIN hr_assignment a ON a.id = v.assignment_id
$$

-- Competency targets and weights per position level (CompetencyService)
CREATE TABLE IF NOT EXISTS idp_competency_detail (
	id bigint NOT NULL AUTO_INCREMENT,
	competency_id bigint,
	position_level_id bigint,
	target decimal(19,2),
	sequence_no int,
	weight decimal(19,2),
	created_by varchar(255), created_date datetime, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id)
)
$$

-- Assessment details read by AssessmentService
CREATE TABLE IF NOT EXISTS idp_assessment_detail (
	id bigint NOT NULL AUTO_INCREMENT,
	assessment_id bigint,
	name varchar(255),
	position_level_id bigint,
	weight_pct int,
	created_by varchar(255), created_date datetime, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id)
)
$$

CREATE TABLE IF NOT EXISTS idp_assessment_detail_competency (
	id bigint NOT NULL AUTO_INCREMENT,
	assessment_id bigint,
	idp_competency_id bigint,
	actual_level decimal(19,2),
	created_by varchar(255), created_date datetime, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id)
)
$$

-- Forms whose titles and statement an admin sets (TemplateFormService); their ids are fixed by the code:
-- 1 the employee's feedback, 2 the PIC's feedback, 5 coaching and counselling
CREATE TABLE IF NOT EXISTS idp_template_form (
	id bigint NOT NULL AUTO_INCREMENT,
	form_name varchar(255),
	statement text,
	title1 text, status1 int DEFAULT 0, title2 text, status2 int DEFAULT 0, title3 text, status3 int DEFAULT 0,
	title4 text, status4 int DEFAULT 0, title5 text, status5 int DEFAULT 0, title6 text, status6 int DEFAULT 0,
	title7 text, status7 int DEFAULT 0, title8 text, status8 int DEFAULT 0, title9 text, status9 int DEFAULT 0,
	title10 text, status10 int DEFAULT 0,
	is_show varchar(10),
	rating_model1 bigint,
	rating_model2 bigint,
	created_by varchar(255), created_date datetime, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id)
)
$$

INSERT IGNORE INTO idp_template_form (id, form_name, created_by, created_date) VALUES
	(1, 'Feedback Employee', 'system', NOW()),
	(2, 'Feedback PIC', 'system', NOW()),
	(3, 'Assessment', 'system', NOW()),
	(4, 'Human Asset Value', 'system', NOW()),
	(5, 'Coaching & Counseling', 'system', NOW())
$$

-- PIC feedback: the employee's request, its PICs and the two forms (PICFeedbackService)
CREATE TABLE IF NOT EXISTS idp_feedback (
	id bigint NOT NULL AUTO_INCREMENT,
	request_no varchar(100),
	employee_no varchar(100),
	employee_name varchar(255),
	position_id bigint,
	position_name varchar(255),
	position_level varchar(255),
	employee_status varchar(100),
	organization_name varchar(255),
	work_location_name varchar(255),
	company_office_name varchar(255),
	join_date date,
	year_service varchar(100),
	is_send int DEFAULT 0,
	created_by varchar(255), created_date datetime, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id)
)
$$

CREATE TABLE IF NOT EXISTS idp_feedback_pic (
	id bigint NOT NULL AUTO_INCREMENT,
	feedback_id bigint,
	pic_employee_no varchar(100),
	pic_employee_name varchar(255),
	pic_position_id bigint,
	pic_position_name varchar(255),
	pic_position_level varchar(255),
	pic_employee_status varchar(100),
	pic_organization_name varchar(255),
	pic_work_location_name varchar(255),
	pic_company_office_name varchar(255),
	pic_join_date date,
	pic_year_service varchar(100),
	created_by varchar(255), created_date datetime, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id)
)
$$

CREATE TABLE IF NOT EXISTS idp_feedback_form_employee (
	id bigint NOT NULL AUTO_INCREMENT,
	feedback_id bigint,
	career_aspiration text,
	input1 text, input2 text, input3 text, input4 text, input5 text,
	input6 text, input7 text, input8 text, input9 text, input10 text,
	created_by varchar(255), created_date datetime, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id)
)
$$

CREATE TABLE IF NOT EXISTS idp_feedback_form_mentor (
	id bigint NOT NULL AUTO_INCREMENT,
	feedback_pic_id bigint,
	input1 text, input2 text, input3 text, input4 text, input5 text,
	input6 text, input7 text, input8 text, input9 text, input10 text,
	created_by varchar(255), created_date datetime, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id)
)
$$

-- The people in charge of a plan (admin, employee, mentors) and their confirmation (IDPService)
CREATE TABLE IF NOT EXISTS idp_individual_dev_plan_pic (
	id bigint NOT NULL AUTO_INCREMENT,
	idp_id bigint,
	employee_no varchar(100),
	employment_id bigint,
	type_pic varchar(50),
	`status` varchar(10),
	coach_counsel_id bigint,
	general_notes text,
	agree varchar(1),
	confirm_dtm datetime,
	final_dtm datetime,
	created_by varchar(255), created_date datetime, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id)
)
$$

-- Evidence files uploaded for a plan (MonitoringIDPService)
CREATE TABLE IF NOT EXISTS idp_individual_dev_plan_evidence (
	id bigint NOT NULL AUTO_INCREMENT,
	idp_id bigint,
	detail_id bigint,
	employee_no varchar(100),
	employee_name varchar(255),
	type_pic varchar(50),
	evidence_file varchar(500),
	created_by varchar(255), created_date datetime, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id)
)
$$

-- IDP and assessment file uploads and the state of their import (UploadIdpService)
CREATE TABLE IF NOT EXISTS idp_upload_batch_process (
	id bigint NOT NULL AUTO_INCREMENT,
	request_no varchar(100),
	employment_id bigint,
	file_name varchar(500),
	request_type varchar(100),
	status varchar(50),
	remark text,
	error_log text,
	created_by varchar(255), created_date datetime DEFAULT CURRENT_TIMESTAMP, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id)
)
$$

-- The development activities of monitored plans, not yet done, whose target date is within the next 7 days:
-- ScheduledController.NotifIDP mails a reminder to each of their employees
CREATE OR REPLACE VIEW vw_idp_scheduled AS
SELECT d.id, e.name, p.position_name, COALESCE(NULLIF(e.office_mail, ''), e.email) AS email,
	COALESCE(NULLIF(d.detail_dev_activity_name, ''), a.name) AS dev_name, d.target_date
FROM idp_individual_dev_plan_detail d
JOIN idp_individual_dev_plan p ON p.id = d.idp_id AND p.is_monitor = 1
JOIN hr_employment emp ON emp.id = p.employment_id
JOIN hr_employee e ON e.id = emp.employee_id
LEFT JOIN idp_dev_activity a ON a.id = d.dev_activity_id
LEFT JOIN idp_individual_dev_plan_monitor m ON m.id = d.id
WHERE COALESCE(m.status_detail, 'Not Yet') <> 'Done'
	AND d.target_date BETWEEN CURDATE() AND CURDATE() + INTERVAL 7 DAY
$$

-- The education of a recruitment applicant, read by the nine box grid's education profile (NineBoxGridService)
CREATE TABLE IF NOT EXISTS irc_applicant_education (
	id bigint NOT NULL AUTO_INCREMENT,
	applicant_id bigint,
	education_type varchar(100),
	institution_name varchar(255),
	faculty varchar(255),
	major varchar(255),
	country varchar(100),
	start_year varchar(10),
	end_year varchar(10),
	gpa decimal(5,2),
	created_by varchar(255), created_date datetime, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id)
)
$$

-- The admin's view of plans (IDPService.adminIDPCallSP): each plan, or the one of the given id, with its employee
-- and the state of its people in charge (admin, employee, mentors) as counts and a summary
CREATE OR REPLACE PROCEDURE sp_idp_admin_list(IN p_id BIGINT)
BEGIN
	SELECT p.id, p.request_no, p.employment_id, p.employee_no, p.employee_name, p.position_id, p.position_name,
		p.coach_counsel_id, p.status, p.status_item, p.is_monitor, p.status_monitor, p.created_by, p.created_date,
		COUNT(pic.id) AS total_pic,
		SUM(CASE WHEN pic.status = 'D' THEN 1 ELSE 0 END) AS total_done,
		GROUP_CONCAT(CONCAT(pic.type_pic, ':', pic.employee_no, ':', pic.status) ORDER BY pic.id SEPARATOR ', ') AS pic_status
	FROM idp_individual_dev_plan p
	LEFT JOIN idp_individual_dev_plan_pic pic ON pic.idp_id = p.id
	WHERE p_id IS NULL OR p_id = 0 OR p.id = p_id
	GROUP BY p.id
	ORDER BY p.id DESC;
END
$$
