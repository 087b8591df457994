-- Training: the tables that only the JDBC code of controllers/api/training reads and writes,
-- the approval views of the training workflows, and the procedures of enrollment and training approval

-- Master data of training: groups, names, models, modules, checklists, feedback sections (by category)
CREATE TABLE IF NOT EXISTS trn_training_master (
	id bigint NOT NULL AUTO_INCREMENT,
	code varchar(100),
	name varchar(255),
	category varchar(100),
	status int DEFAULT 1,
	created_by varchar(255), created_date datetime DEFAULT CURRENT_TIMESTAMP, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id)
)
$$

CREATE TABLE IF NOT EXISTS trn_training_checklist (
	id bigint NOT NULL AUTO_INCREMENT,
	name varchar(255),
	description text,
	status int DEFAULT 1,
	created_by varchar(255), created_date datetime DEFAULT CURRENT_TIMESTAMP, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id)
)
$$

CREATE TABLE IF NOT EXISTS trn_training_checklist_detail (
	id bigint NOT NULL AUTO_INCREMENT,
	checklist_id bigint,
	name varchar(255),
	training_checklist_id bigint,
	detail varchar(500),
	notes text,
	status int DEFAULT 1,
	created_by varchar(255), created_date datetime DEFAULT CURRENT_TIMESTAMP, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id)
)
$$

CREATE TABLE IF NOT EXISTS trn_room_layout (
	id bigint NOT NULL AUTO_INCREMENT,
	room_id varchar(100),
	layout_name varchar(255),
	upload_image varchar(500),
	description text,
	status int DEFAULT 1,
	created_by varchar(255), created_date datetime DEFAULT CURRENT_TIMESTAMP, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id)
)
$$

CREATE TABLE IF NOT EXISTS trn_reading_book (
	id bigint NOT NULL AUTO_INCREMENT,
	name varchar(255),
	link varchar(1000),
	competency_id bigint,
	status int DEFAULT 1,
	created_by varchar(255), created_date datetime DEFAULT CURRENT_TIMESTAMP, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id)
)
$$

ALTER TABLE trn_reading_book ADD COLUMN IF NOT EXISTS idp_competency_id bigint AS (competency_id) VIRTUAL
$$

-- Training programs (headers) of a year, and who they are meant for
CREATE TABLE IF NOT EXISTS trn_training_header (
	id bigint NOT NULL AUTO_INCREMENT,
	program_no varchar(100),
	year varchar(10),
	training_group_id bigint,
	training_name_id bigint,
	training_model_id bigint,
	link varchar(1000),
	target_peserta varchar(255),
	periode varchar(100),
	program_coordinator bigint,
	sub_program_coordinator bigint,
	budget_training decimal(19,2),
	is_active tinyint(1) DEFAULT 1,
	created_by varchar(255), created_date datetime DEFAULT CURRENT_TIMESTAMP, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id)
)
$$

CREATE TABLE IF NOT EXISTS trn_training_header_job_title (
	id bigint NOT NULL AUTO_INCREMENT,
	training_header_id bigint,
	job_title_id bigint,
	created_by varchar(255), created_date datetime DEFAULT CURRENT_TIMESTAMP, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id),
	KEY ix_trn_header_job_title (training_header_id)
)
$$

CREATE TABLE IF NOT EXISTS trn_training_header_level (
	id bigint NOT NULL AUTO_INCREMENT,
	training_header_id bigint,
	position_level_id bigint,
	created_by varchar(255), created_date datetime DEFAULT CURRENT_TIMESTAMP, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id),
	KEY ix_trn_header_level (training_header_id)
)
$$

CREATE TABLE IF NOT EXISTS trn_training_header_month (
	id bigint NOT NULL AUTO_INCREMENT,
	training_header_id bigint,
	month varchar(20),
	created_by varchar(255), created_date datetime DEFAULT CURRENT_TIMESTAMP, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id),
	KEY ix_trn_header_month (training_header_id)
)
$$

-- Who a training event is meant for, and its months
CREATE TABLE IF NOT EXISTS trn_training_event_job_title (
	id bigint NOT NULL AUTO_INCREMENT,
	training_event_id bigint,
	job_title_id bigint,
	created_by varchar(255), created_date datetime DEFAULT CURRENT_TIMESTAMP, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id),
	KEY ix_trn_event_job_title (training_event_id)
)
$$

CREATE TABLE IF NOT EXISTS trn_training_event_level (
	id bigint NOT NULL AUTO_INCREMENT,
	training_event_id bigint,
	position_level_id bigint,
	created_by varchar(255), created_date datetime DEFAULT CURRENT_TIMESTAMP, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id),
	KEY ix_trn_event_level (training_event_id)
)
$$

CREATE TABLE IF NOT EXISTS trn_training_event_month (
	id bigint NOT NULL AUTO_INCREMENT,
	training_event_id bigint,
	month varchar(20),
	created_by varchar(255), created_date datetime DEFAULT CURRENT_TIMESTAMP, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id),
	KEY ix_trn_event_month (training_event_id)
)
$$

-- Enrollment into a training event, and the employees enrolled
CREATE TABLE IF NOT EXISTS trn_training_enrollment (
	id bigint NOT NULL AUTO_INCREMENT,
	program_no varchar(100),
	training_id varchar(100),
	event_training_id bigint,
	year varchar(10),
	training_group_id bigint,
	training_name_id bigint,
	training_model_id bigint,
	training_module_id bigint,
	training_batch varchar(255),
	learning_topic varchar(500),
	facilitator bigint,
	program_coordinator bigint,
	sub_program_coordinator bigint,
	start_date datetime,
	end_date datetime,
	duration varchar(100),
	time_start varchar(20),
	time_end varchar(20),
	location varchar(500),
	room varchar(255),
	request_type varchar(100),
	idp_id bigint,
	workflow varchar(100),
	created_by varchar(255), created_date datetime DEFAULT CURRENT_TIMESTAMP, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id)
)
$$

CREATE TABLE IF NOT EXISTS trn_training_enrollment_employee (
	id bigint NOT NULL AUTO_INCREMENT,
	request_type varchar(100),
	enrollment_id bigint,
	employment_id bigint,
	organization_group_id bigint,
	organization_id bigint,
	position_id bigint,
	position_level_id bigint,
	work_location varchar(255),
	year_in_service varchar(100),
	use_workflow varchar(10),
	created_by varchar(255), created_date datetime DEFAULT CURRENT_TIMESTAMP, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id),
	KEY ix_trn_enrollment_employee (enrollment_id)
)
$$

-- Training requests of employees (for themselves, for their team, or from an enrollment), approved through wf_data_approval
CREATE TABLE IF NOT EXISTS trn_training_request (
	id bigint NOT NULL AUTO_INCREMENT,
	request_no varchar(100),
	employment_id bigint,
	req_employment_id bigint,
	employee_no_training varchar(2000),
	employee_name_training varchar(4000),
	enrollment_id bigint,
	action_type varchar(100),
	workflow_id bigint,
	is_workflow tinyint(1),
	maxreview int,
	curreview int,
	status int DEFAULT 0,
	completed tinyint(1) DEFAULT 0,
	approved tinyint(1) DEFAULT 0,
	status_label varchar(50) DEFAULT 'In Progress',
	approvedby varchar(2000),
	rejectedby varchar(2000),
	institution_id bigint,
	institution_name varchar(255),
	organizer varchar(255),
	training_name varchar(500),
	start_date datetime,
	end_date datetime,
	time_start varchar(20),
	time_end varchar(20),
	duration varchar(100),
	duration_type varchar(100),
	location varchar(500),
	speaker varchar(255),
	purpose text,
	cost decimal(19,2),
	attachment_path varchar(500),
	created_by varchar(255), created_date datetime DEFAULT CURRENT_TIMESTAMP, modified_by varchar(255), modified_date datetime,
	PRIMARY KEY (id),
	KEY ix_trn_request_employment (employment_id),
	KEY ix_trn_request_req_employment (req_employment_id)
)
$$

-- The steps of each workflow: one row per workflow and approval group
CREATE OR REPLACE VIEW vw_approval_workflows AS
SELECT m.id, m.name, m.description, m.active_flag, d.id AS workflow_detail_id, d.sequence_no, d.approval_group_id, d.skip_level
FROM wf_master m
JOIN wf_master_detail d ON d.wf_master_id = m.id
$$

-- The members of each approval group, with their employee numbers
CREATE OR REPLACE VIEW vw_approval_groups AS
SELECT g.id, g.name AS approval_group_name, gd.employee_id, v.employee_no, v.name AS employee_name
FROM wf_approval_group g
JOIN wf_approval_group_detail gd ON gd.approval_group_id = g.id AND (gd.active_flag IS NULL OR gd.active_flag = TRUE)
LEFT JOIN vw_employee_assignment v ON v.employee_id = gd.employee_id
$$

-- Starts the approval of a training request (trn_training_request p_training_id) of employee p_employee_id
-- along the workflow p_workflow_id: a wf_data_approval (module Learning, Training) with one detail per
-- approval step (sequence 1 and up, in order); a line-manager step goes to the requester's direct supervisor
-- (skip_level steps higher), any other step to the active members of its approval group
CREATE OR REPLACE PROCEDURE sp_training_approval(IN p_employee_id BIGINT, IN p_employee_no VARCHAR(255),
	IN p_training_id BIGINT, IN p_workflow_id BIGINT)
BEGIN
	DECLARE v_done INT DEFAULT 0;
	DECLARE v_levels INT DEFAULT 0;
	DECLARE v_level INT DEFAULT 0;
	DECLARE v_header BIGINT;
	DECLARE v_group_id BIGINT;
	DECLARE v_group_name VARCHAR(255);
	DECLARE v_skip INT;
	DECLARE v_approver BIGINT;
	DECLARE v_next BIGINT;
	DECLARE v_approvers LONGTEXT;
	DECLARE v_first LONGTEXT;
	DECLARE cur_steps CURSOR FOR
		SELECT d.approval_group_id, LOWER(TRIM(g.name)), COALESCE(d.skip_level, 0)
		FROM wf_master_detail d
		LEFT JOIN wf_approval_group g ON g.id = d.approval_group_id
		WHERE d.wf_master_id = p_workflow_id AND d.sequence_no > 0 AND (d.active_flag IS NULL OR d.active_flag = TRUE)
		ORDER BY d.sequence_no, d.id;
	DECLARE CONTINUE HANDLER FOR NOT FOUND SET v_done = 1;

	SELECT COUNT(*) INTO v_levels FROM wf_master_detail d
	WHERE d.wf_master_id = p_workflow_id AND d.sequence_no > 0 AND (d.active_flag IS NULL OR d.active_flag = TRUE);

	INSERT INTO wf_data_approval (approval_level, current_approval_level, current_assign_approver, employee_id, emp_request,
		object_ref_name, object_ref_id, status, action_date, module, is_by_admin, wf_master_id, created_by, created_date)
	VALUES (v_levels, IF(v_levels > 0, 1, 0), NULL, p_employee_id, p_employee_id,
		'Training', p_training_id, IF(v_levels > 0, 'In Progress', 'Approved'), NOW(), 'Learning', FALSE, p_workflow_id,
		p_employee_no, NOW());
	SET v_header = LAST_INSERT_ID();

	OPEN cur_steps;
	steps: LOOP
		FETCH cur_steps INTO v_group_id, v_group_name, v_skip;
		IF v_done = 1 THEN
			LEAVE steps;
		END IF;
		SET v_level = v_level + 1;
		IF v_group_name IN ('line manager', 'direct supervisor', 'direct manager', 'supervisor', 'atasan langsung', 'atasan')
				OR v_group_name LIKE '%line manager%' OR v_group_name LIKE '%direct supervisor%' THEN
			SET v_approver = (SELECT MAX(direct_employee_id) FROM vw_employee_assignment WHERE employee_id = p_employee_id);
			WHILE v_skip > 0 AND v_approver IS NOT NULL DO
				SET v_next = (SELECT MAX(direct_employee_id) FROM vw_employee_assignment WHERE employee_id = v_approver);
				IF v_next IS NOT NULL THEN
					SET v_approver = v_next;
				END IF;
				SET v_skip = IF(v_next IS NULL, 0, v_skip - 1);
			END WHILE;
			SET v_approvers = IF(v_approver IS NULL, NULL, CONCAT('#', v_approver, '#'));
		ELSE
			SET v_approvers = (SELECT CONCAT('#', GROUP_CONCAT(DISTINCT gd.employee_id ORDER BY gd.employee_id SEPARATOR '##'), '#')
				FROM wf_approval_group_detail gd
				WHERE gd.approval_group_id = v_group_id AND (gd.active_flag IS NULL OR gd.active_flag = TRUE));
		END IF;
		SET v_done = 0;
		INSERT INTO wf_data_approval_detail (level, approver_employee_id, data_approval_id, created_by, created_date)
		VALUES (v_level, v_approvers, v_header, p_employee_no, NOW());
		IF v_level = 1 THEN
			SET v_first = v_approvers;
		END IF;
	END LOOP;
	CLOSE cur_steps;

	IF v_levels > 0 THEN
		UPDATE wf_data_approval SET current_assign_approver = v_first WHERE id = v_header;
	ELSE
		UPDATE trn_training_request SET status = 1, completed = 1, approved = 1, status_label = 'Approved',
			modified_by = p_employee_no, modified_date = NOW()
		WHERE id = p_training_id;
	END IF;

	SELECT v_header AS data_approval_id;
END
$$

-- Removes an employee from an enrollment (trn_training_enrollment_employee p_id): the training requests that the
-- enrollment made for that employee, and their approvals still open, are canceled by p_user
CREATE OR REPLACE PROCEDURE pkg_delete_enrollment_employee(IN p_id BIGINT, IN p_user VARCHAR(255))
BEGIN
	DECLARE v_enrollment_id BIGINT;
	DECLARE v_employment_id BIGINT;

	SELECT enrollment_id, employment_id INTO v_enrollment_id, v_employment_id
	FROM trn_training_enrollment_employee WHERE id = p_id;

	IF v_enrollment_id IS NOT NULL THEN
		UPDATE wf_data_approval da
		JOIN trn_training_request r ON r.id = da.object_ref_id AND da.module = 'Learning'
		SET da.status = 'Canceled', da.action_date = NOW(), da.modified_by = p_user, da.modified_date = NOW()
		WHERE r.enrollment_id = v_enrollment_id AND r.employment_id = v_employment_id
			AND da.status NOT IN ('Approved', 'Rejected', 'Canceled');

		UPDATE trn_training_request
		SET completed = 1, status_label = 'Canceled', modified_by = p_user, modified_date = NOW()
		WHERE enrollment_id = v_enrollment_id AND employment_id = v_employment_id
			AND (status_label IS NULL OR status_label NOT IN ('Rejected', 'Canceled'));
	END IF;

	DELETE FROM trn_training_enrollment_employee WHERE id = p_id;
END
$$
