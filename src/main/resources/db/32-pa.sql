-- Performance appraisal (PA) schema objects: Spring Batch tables (the process monitor reads them),
-- pa_* views behind the read-only entities, and f_check_performance_weight.

-- Spring Batch 4.1 job repository tables (same DDL as schema-mysql.sql, made re-runnable)
CREATE TABLE IF NOT EXISTS BATCH_JOB_INSTANCE (
	JOB_INSTANCE_ID BIGINT NOT NULL PRIMARY KEY,
	VERSION BIGINT,
	JOB_NAME VARCHAR(100) NOT NULL,
	JOB_KEY VARCHAR(32) NOT NULL,
	constraint JOB_INST_UN unique (JOB_NAME, JOB_KEY)
) ENGINE=InnoDB
$$
CREATE TABLE IF NOT EXISTS BATCH_JOB_EXECUTION (
	JOB_EXECUTION_ID BIGINT NOT NULL PRIMARY KEY,
	VERSION BIGINT,
	JOB_INSTANCE_ID BIGINT NOT NULL,
	CREATE_TIME DATETIME NOT NULL,
	START_TIME DATETIME DEFAULT NULL,
	END_TIME DATETIME DEFAULT NULL,
	STATUS VARCHAR(10),
	EXIT_CODE VARCHAR(2500),
	EXIT_MESSAGE VARCHAR(2500),
	LAST_UPDATED DATETIME,
	JOB_CONFIGURATION_LOCATION VARCHAR(2500) NULL,
	constraint JOB_INST_EXEC_FK foreign key (JOB_INSTANCE_ID) references BATCH_JOB_INSTANCE(JOB_INSTANCE_ID)
) ENGINE=InnoDB
$$
CREATE TABLE IF NOT EXISTS BATCH_JOB_EXECUTION_PARAMS (
	JOB_EXECUTION_ID BIGINT NOT NULL,
	TYPE_CD VARCHAR(6) NOT NULL,
	KEY_NAME VARCHAR(100) NOT NULL,
	STRING_VAL VARCHAR(250),
	DATE_VAL DATETIME DEFAULT NULL,
	LONG_VAL BIGINT,
	DOUBLE_VAL DOUBLE PRECISION,
	IDENTIFYING CHAR(1) NOT NULL,
	constraint JOB_EXEC_PARAMS_FK foreign key (JOB_EXECUTION_ID) references BATCH_JOB_EXECUTION(JOB_EXECUTION_ID)
) ENGINE=InnoDB
$$
CREATE TABLE IF NOT EXISTS BATCH_STEP_EXECUTION (
	STEP_EXECUTION_ID BIGINT NOT NULL PRIMARY KEY,
	VERSION BIGINT NOT NULL,
	STEP_NAME VARCHAR(100) NOT NULL,
	JOB_EXECUTION_ID BIGINT NOT NULL,
	START_TIME DATETIME NOT NULL,
	END_TIME DATETIME DEFAULT NULL,
	STATUS VARCHAR(10),
	COMMIT_COUNT BIGINT,
	READ_COUNT BIGINT,
	FILTER_COUNT BIGINT,
	WRITE_COUNT BIGINT,
	READ_SKIP_COUNT BIGINT,
	WRITE_SKIP_COUNT BIGINT,
	PROCESS_SKIP_COUNT BIGINT,
	ROLLBACK_COUNT BIGINT,
	EXIT_CODE VARCHAR(2500),
	EXIT_MESSAGE VARCHAR(2500),
	LAST_UPDATED DATETIME,
	constraint JOB_EXEC_STEP_FK foreign key (JOB_EXECUTION_ID) references BATCH_JOB_EXECUTION(JOB_EXECUTION_ID)
) ENGINE=InnoDB
$$
CREATE TABLE IF NOT EXISTS BATCH_STEP_EXECUTION_CONTEXT (
	STEP_EXECUTION_ID BIGINT NOT NULL PRIMARY KEY,
	SHORT_CONTEXT VARCHAR(2500) NOT NULL,
	SERIALIZED_CONTEXT TEXT,
	constraint STEP_EXEC_CTX_FK foreign key (STEP_EXECUTION_ID) references BATCH_STEP_EXECUTION(STEP_EXECUTION_ID)
) ENGINE=InnoDB
$$
CREATE TABLE IF NOT EXISTS BATCH_JOB_EXECUTION_CONTEXT (
	JOB_EXECUTION_ID BIGINT NOT NULL PRIMARY KEY,
	SHORT_CONTEXT VARCHAR(2500) NOT NULL,
	SERIALIZED_CONTEXT TEXT,
	constraint JOB_EXEC_CTX_FK foreign key (JOB_EXECUTION_ID) references BATCH_JOB_EXECUTION(JOB_EXECUTION_ID)
) ENGINE=InnoDB
$$
CREATE TABLE IF NOT EXISTS BATCH_STEP_EXECUTION_SEQ (ID BIGINT NOT NULL, UNIQUE_KEY CHAR(1) NOT NULL, constraint UNIQUE_KEY_UN unique (UNIQUE_KEY)) ENGINE=InnoDB
$$
INSERT INTO BATCH_STEP_EXECUTION_SEQ (ID, UNIQUE_KEY) select * from (select 0 as ID, '0' as UNIQUE_KEY) as tmp where not exists(select * from BATCH_STEP_EXECUTION_SEQ)
$$
CREATE TABLE IF NOT EXISTS BATCH_JOB_EXECUTION_SEQ (ID BIGINT NOT NULL, UNIQUE_KEY CHAR(1) NOT NULL, constraint UNIQUE_KEY_UN unique (UNIQUE_KEY)) ENGINE=InnoDB
$$
INSERT INTO BATCH_JOB_EXECUTION_SEQ (ID, UNIQUE_KEY) select * from (select 0 as ID, '0' as UNIQUE_KEY) as tmp where not exists(select * from BATCH_JOB_EXECUTION_SEQ)
$$
CREATE TABLE IF NOT EXISTS BATCH_JOB_SEQ (ID BIGINT NOT NULL, UNIQUE_KEY CHAR(1) NOT NULL, constraint UNIQUE_KEY_UN unique (UNIQUE_KEY)) ENGINE=InnoDB
$$
INSERT INTO BATCH_JOB_SEQ (ID, UNIQUE_KEY) select * from (select 0 as ID, '0' as UNIQUE_KEY) as tmp where not exists(select * from BATCH_JOB_SEQ)
$$

-- Whether the employee of an employee goal plan has been notified; only the JPQL of
-- PAEmployeeGoalPlanRepository.updateAllByGoalPlanId writes it (no entity field maps it)
ALTER TABLE pa_employee_goal_plan ADD COLUMN IF NOT EXISTS is_notif_sent bit DEFAULT false
$$

-- Eligibility batch processes with the state of their last Spring Batch run (job parameter JobID = process id)
CREATE OR REPLACE VIEW pa_process_monitor_vw AS
SELECT p.id, p.employment_id, p.request_no, p.request_date, CAST(p.asofdate AS DATE) AS asofdate, p.request_type, p.object_ref_id,
       CASE WHEN p.request_type = 'GOAL' THEN gp.name ELSE pp.name END AS name,
       p.action, COALESCE(je.STATUS, 'STARTING') AS status, je.START_TIME AS start_time, je.END_TIME AS end_time, je.EXIT_MESSAGE AS exit_message
FROM pa_eligibility_batch_process p
LEFT JOIN pa_goal_plan gp ON p.request_type = 'GOAL' AND gp.id = p.object_ref_id
LEFT JOIN pa_performance_period pp ON p.request_type <> 'GOAL' AND pp.id = p.object_ref_id
LEFT JOIN BATCH_JOB_EXECUTION je ON je.JOB_EXECUTION_ID = (
	SELECT MAX(jp.JOB_EXECUTION_ID) FROM BATCH_JOB_EXECUTION_PARAMS jp
	JOIN BATCH_JOB_EXECUTION e ON e.JOB_EXECUTION_ID = jp.JOB_EXECUTION_ID
	JOIN BATCH_JOB_INSTANCE i ON i.JOB_INSTANCE_ID = e.JOB_INSTANCE_ID AND i.JOB_NAME = 'eligibilityBatchProcess'
	WHERE jp.KEY_NAME = 'JobID' AND jp.STRING_VAL = CAST(p.id AS CHAR))
$$

-- Upload batch processes; error_log holds the process error, else the errors of its rows
CREATE OR REPLACE VIEW pa_process_monitor_upload_vw AS
SELECT b.id, b.request_no, b.request_date, b.request_type, b.physical_file_name, b.status,
       CAST(COALESCE(b.error_log, (
         SELECT GROUP_CONCAT(CONCAT(r.row_key, ' ', r.error_text) ORDER BY r.id SEPARATOR '\n') FROM (
           SELECT id, upload_batch_id, COALESCE(name, '') AS row_key, error_text FROM pa_upload_goal_library
           UNION ALL SELECT id, upload_batch_id, COALESCE(employee_no, ''), error_text FROM pa_upload_employee_goal
           UNION ALL SELECT id, upload_batch_id, COALESCE(employee_no, ''), error_text FROM pa_upload_employee_performance
         ) r WHERE r.upload_batch_id = b.id AND r.error_text IS NOT NULL AND r.error_text <> '')) AS CHAR(512)) AS error_log,
       b.employment_id
FROM pa_upload_batch_process b
$$

-- Employee goals with the change of their pending ('In Progress') request, plus pending new goals (negative id)
CREATE OR REPLACE VIEW pa_employee_goal_summ_vw AS
SELECT g.id, g.ext_id, g.created_by, g.created_date, g.modified_by, g.modified_date,
       g.employee_goal_plan_id, g.goal_library_id,
       COALESCE(r.chg_goal_library_id, g.goal_library_id) AS goal_library_id_last,
       gll.name AS chg_goal_library_last_name,
       g.perspective, g.strategic_target, g.strategic_initiative, g.annual_target, g.formula_type,
       g.breakdown_target_semester, g.category, g.third_party_flag, g.source, g.uom, g.weight, g.goal_target,
       g.actual, g.achievement, g.weight_score, g.goal_target_amt, g.remark, g.is_read_only,
       CASE WHEN r.id IS NULL THEN 'Approved' ELSE CONCAT(r.action, ' In Progress') END AS status,
       r.request_no, glc.name AS chg_goal_library_name,
       r.chg_perspective, r.chg_strategic_target, r.chg_strategic_initiative, r.chg_category, r.chg_uom,
       r.chg_formula_type, r.chg_annual_target, r.chg_breakdown_target_semester, r.chg_weight, r.chg_goal_target
FROM pa_employee_goal g
LEFT JOIN pa_employee_goal_request r ON r.employee_goal_id = g.id AND r.id = (
	SELECT MAX(r2.id) FROM pa_employee_goal_request r2
	JOIN wf_data_approval da ON da.object_ref_id = r2.id AND da.module = 'Performance' AND da.object_ref_name = 'Employee Goal' AND da.status = 'In Progress'
	WHERE r2.employee_goal_id = g.id)
LEFT JOIN pa_goal_library glc ON glc.id = r.chg_goal_library_id
LEFT JOIN pa_goal_library gll ON gll.id = COALESCE(r.chg_goal_library_id, g.goal_library_id)
UNION ALL
SELECT -r.id, r.ext_id, r.created_by, r.created_date, r.modified_by, r.modified_date,
       r.employee_goal_plan_id, r.goal_library_id,
       COALESCE(r.chg_goal_library_id, r.goal_library_id),
       gll.name,
       r.perspective, r.strategic_target, r.strategic_initiative, r.annual_target, r.formula_type,
       r.breakdown_target_semester, r.category, r.third_party_flag, r.source, r.uom, r.weight, r.goal_target,
       r.actual, r.achievement, r.weight_score, r.goal_target_amt, r.remark, r.is_read_only,
       CONCAT(r.action, ' In Progress'),
       r.request_no, glc.name,
       r.chg_perspective, r.chg_strategic_target, r.chg_strategic_initiative, r.chg_category, r.chg_uom,
       r.chg_formula_type, r.chg_annual_target, r.chg_breakdown_target_semester, r.chg_weight, r.chg_goal_target
FROM pa_employee_goal_request r
JOIN wf_data_approval da ON da.object_ref_id = r.id AND da.module = 'Performance' AND da.object_ref_name = 'Employee Goal' AND da.status = 'In Progress'
LEFT JOIN pa_goal_library glc ON glc.id = r.chg_goal_library_id
LEFT JOIN pa_goal_library gll ON gll.id = COALESCE(r.chg_goal_library_id, r.goal_library_id)
WHERE r.employee_goal_id IS NULL
$$

-- Total weight of the KPI goals of each employee goal plan
CREATE OR REPLACE VIEW pa_employee_goal_sum_weight_kpi AS
SELECT employee_goal_plan_id, 'KPI' AS category, SUM(weight) AS total_weight
FROM pa_employee_goal WHERE category = 'KPI' GROUP BY employee_goal_plan_id
$$

-- Total weight of the other (non-KPI) goals of each employee goal plan
CREATE OR REPLACE VIEW pa_employee_goal_sum_weight_other AS
SELECT employee_goal_plan_id, 'Other' AS category_other, SUM(weight) AS total_weight
FROM pa_employee_goal WHERE category = 'Other' GROUP BY employee_goal_plan_id
$$

-- Total KPI weight of each employee goal plan once its pending requests are applied
CREATE OR REPLACE VIEW pa_employee_goal_sum_inprogress AS
SELECT employee_goal_plan_id, 'KPI' AS category, SUM(COALESCE(chg_weight, weight)) AS total_weight
FROM pa_employee_goal_summ_vw WHERE COALESCE(chg_category, category) = 'KPI' GROUP BY employee_goal_plan_id
$$

-- Total weight that a header would have after the insert or update of one of its lines:
-- the weights of its other lines plus p_value. p_table names the lines:
--   PA_PERFORMANCE_SECTION_MASTER: section master details of section master p_header_id
--   PA_PERFORMANCE_SECTION: sections of performance template p_header_id
--   PA_EMPLOYEE_PERFORMANCE_PARTICIPANT_DETAIL: details of employee performance section p_section_id
--     held by the participants other than Self and Manager (whose weights the caller adds)
-- In UPDATE mode the line p_id itself is left out of the sum.
CREATE OR REPLACE FUNCTION f_check_performance_weight(p_table VARCHAR(100), p_mode VARCHAR(20), p_id BIGINT,
	p_header_id BIGINT, p_value DOUBLE, p_section_id BIGINT) RETURNS DOUBLE
READS SQL DATA
BEGIN
	DECLARE v_total DOUBLE DEFAULT 0;
	IF UPPER(p_table) = 'PA_PERFORMANCE_SECTION_MASTER' THEN
		SELECT COALESCE(SUM(weight), 0) INTO v_total FROM pa_performance_section_master_detail
		WHERE performance_section_master_id = p_header_id
		  AND (UPPER(p_mode) <> 'UPDATE' OR p_id IS NULL OR id <> p_id);
	ELSEIF UPPER(p_table) = 'PA_PERFORMANCE_SECTION' THEN
		SELECT COALESCE(SUM(weight), 0) INTO v_total FROM pa_performance_section
		WHERE performance_template_id = p_header_id
		  AND (UPPER(p_mode) <> 'UPDATE' OR p_id IS NULL OR id <> p_id);
	ELSEIF UPPER(p_table) = 'PA_EMPLOYEE_PERFORMANCE_PARTICIPANT_DETAIL' THEN
		SELECT COALESCE(SUM(d.weight), 0) INTO v_total
		FROM pa_employee_performance_participant_detail d
		JOIN pa_employee_performance_participant p ON p.id = d.employee_performance_participant_id
		WHERE d.employee_performance_section_id = p_section_id
		  AND COALESCE(p.type, '') NOT IN ('Self', 'Manager')
		  AND (UPPER(p_mode) <> 'UPDATE' OR p_id IS NULL OR d.id <> p_id);
	END IF;
	RETURN v_total + COALESCE(p_value, 0);
END
$$

-- The organization group whose goal libraries each employee may pick (that of the organization of the primary assignment)
CREATE OR REPLACE VIEW vw_picklist_goal_library AS
SELECT employment_id, employee_no, organization_group_id AS eligible_organization_group_id
FROM vw_employee_assignment
$$
