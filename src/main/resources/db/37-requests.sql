-- Requests (absence, assignment, discipline, FKP, payroll, MPP) and the scheduled tasks: the line manager
-- look-ups and the auto-reject of overdue approvals. Applied at every start, after 36-approval.sql.

-- The employee who holds, today, a primary assignment in a position of the given level in the organization,
-- or else in the nearest organization above it; NULL when none does
CREATE OR REPLACE FUNCTION get_line_manager(p_organization_id BIGINT, p_level_id INT) RETURNS BIGINT
READS SQL DATA
BEGIN
	DECLARE v_org BIGINT DEFAULT p_organization_id;
	DECLARE v_employee BIGINT DEFAULT NULL;
	DECLARE v_depth INT DEFAULT 0;
	WHILE v_org IS NOT NULL AND v_employee IS NULL AND v_depth < 50 DO
		SELECT MIN(emp.employee_id) INTO v_employee
		FROM hr_assignment a
		JOIN hr_employment emp ON emp.id = a.employment_id
		JOIN hr_position p ON p.id = a.position_id
		WHERE a.primary_flag = TRUE AND CURDATE() BETWEEN a.start_date AND a.end_date
			AND p.organization_id = v_org AND p.position_level_id = p_level_id
			AND (emp.termination_date IS NULL OR emp.termination_date >= CURDATE());
		IF v_employee IS NULL THEN
			SELECT o.parent_organization_id INTO v_org FROM hr_organization o WHERE o.id = v_org;
		END IF;
		SET v_depth = v_depth + 1;
	END WHILE;
	RETURN v_employee;
END
$$

-- The position (its id, as text) of the given level in the organization or the nearest organization above it
CREATE OR REPLACE FUNCTION get_direct_position(p_organization_id BIGINT, p_level_id INT) RETURNS VARCHAR(255)
READS SQL DATA
BEGIN
	DECLARE v_org BIGINT DEFAULT p_organization_id;
	DECLARE v_position BIGINT DEFAULT NULL;
	DECLARE v_depth INT DEFAULT 0;
	WHILE v_org IS NOT NULL AND v_position IS NULL AND v_depth < 50 DO
		SELECT MIN(p.id) INTO v_position FROM hr_position p
		WHERE p.organization_id = v_org AND p.position_level_id = p_level_id
			AND CURDATE() BETWEEN COALESCE(p.start_date, CURDATE()) AND COALESCE(p.end_date, CURDATE());
		IF v_position IS NULL THEN
			SELECT o.parent_organization_id INTO v_org FROM hr_organization o WHERE o.id = v_org;
		END IF;
		SET v_depth = v_depth + 1;
	END WHILE;
	RETURN CAST(v_position AS CHAR);
END
$$

-- Rejects the approvals still in progress that may be rejected automatically and whose time has passed (the
-- request's expiry date, or the one of its current level), all of them or only the one given: the current
-- level's step is marked Rejected, the absence days held for the request go back to the balance, and the
-- request is Rejected
CREATE OR REPLACE PROCEDURE p_auto_reject_approval(IN p_data_approval_id BIGINT)
MODIFIES SQL DATA
BEGIN
	DROP TEMPORARY TABLE IF EXISTS tmp_auto_reject;
	CREATE TEMPORARY TABLE tmp_auto_reject (id BIGINT PRIMARY KEY, `module` VARCHAR(100), object_ref_id BIGINT, object_ref_name VARCHAR(100), current_approval_level INT);
	INSERT INTO tmp_auto_reject
	SELECT da.id, da.`module`, da.object_ref_id, da.object_ref_name, da.current_approval_level
	FROM wf_data_approval da
	WHERE da.status = 'In Progress'
		AND (p_data_approval_id IS NULL OR da.id = p_data_approval_id)
		AND ((COALESCE(da.will_auto_reject, FALSE) = TRUE AND da.expired_date IS NOT NULL AND da.expired_date <= NOW())
			OR EXISTS (SELECT 1 FROM wf_data_approval_detail d WHERE d.data_approval_id = da.id AND d.level = da.current_approval_level
				AND d.action IS NULL AND COALESCE(d.will_auto_reject, FALSE) = TRUE AND d.expired_date IS NOT NULL AND d.expired_date <= NOW()));

	UPDATE wf_data_approval_detail d JOIN tmp_auto_reject t ON t.id = d.data_approval_id AND d.level = t.current_approval_level
	SET d.action = 'Rejected', d.action_date = NOW(), d.action_note = 'Auto Rejected', d.modified_by = 'SYSTEM', d.modified_date = NOW()
	WHERE d.action IS NULL;

	UPDATE hr_absence_balance b
	JOIN hr_absence_request_balance_usage u ON u.absence_balance_id = b.id
	JOIN tmp_auto_reject t ON t.object_ref_id = u.absence_request_id AND t.`module` = 'Absence'
	SET b.balance_pending = COALESCE(b.balance_pending, 0) - COALESCE(u.balance_used, 0),
		b.last_claim_date = b.last_claim_date_before, b.last_claim_date_before = NULL,
		b.modified_by = 'SYSTEM', b.modified_date = NOW();

	UPDATE wf_data_approval da JOIN tmp_auto_reject t ON t.id = da.id
	SET da.status = 'Rejected', da.action_date = NOW(), da.reason_reject = 'Auto Rejected',
		da.modified_by = 'SYSTEM', da.modified_date = NOW();

	DROP TEMPORARY TABLE IF EXISTS tmp_auto_reject;
END
$$

-- Writes an approved assignment change (hr_assignment_request, by its id) into the employee's assignments: its chg_
-- values replace the current ones (a value left empty keeps the current one) from its start date, the assignment
-- as it was until the day before being kept as history; an additional position is added; a released position or a
-- terminated employment ends on its end date. The request then needs no more sync.
CREATE OR REPLACE PROCEDURE p_apply_assignment_request(v_ref BIGINT)
MODIFIES SQL DATA
BEGIN
	DECLARE v_action VARCHAR(100);
	DECLARE v_assignment BIGINT;
	DECLARE v_from DATE;

	SELECT r.action_request, r.assignment_id, IF(r.action_request <> 'Terminate' AND r.chg_start_date > a.start_date, r.chg_start_date, NULL)
	INTO v_action, v_assignment, v_from
	FROM hr_assignment_request r LEFT JOIN hr_assignment a ON a.id = r.assignment_id WHERE r.id = v_ref;

	IF v_action = 'Additional Position' THEN
		INSERT INTO hr_assignment (created_by, created_date, employment_id, position_id, location_id, company_office_id, home_base_id, grade_id,
			company_id, attendance_group_id, employment_direct_to_id, employment_indirect_to_id, employee_status, payroll_name_ext_id, primary_flag,
			start_date, end_date, end_period, status)
		SELECT 'Talents', NOW(), r.employment_id, r.chg_position_id, r.chg_location_id, r.chg_company_office_id, r.chg_home_base_id, r.chg_grade_id,
			r.chg_company_id, r.chg_attendance_group_id, r.chg_employment_direct_to_id, r.chg_employment_indirect_to_id, r.chg_employee_status,
			r.chg_payroll_name_ext_id, COALESCE(r.chg_primary_flag, FALSE), r.chg_start_date, r.chg_end_date, r.chg_end_period, 'Active'
		FROM hr_assignment_request r WHERE r.id = v_ref;
	ELSE
		IF v_from IS NOT NULL THEN
			INSERT INTO hr_assignment (created_by, created_date, attendance_group_id, batch_program, company_id, company_office_id, employee_status,
				employment_direct_to_id, employment_id, employment_indirect_to_id, start_date, end_date, end_period, grade_id, home_base_id, location_id,
				name, payroll_name_ext_id, position_id, primary_flag, program_type, status, type)
			SELECT 'Talents', NOW(), attendance_group_id, batch_program, company_id, company_office_id, employee_status,
				employment_direct_to_id, employment_id, employment_indirect_to_id, start_date, v_from - INTERVAL 1 DAY, end_period, grade_id, home_base_id, location_id,
				name, payroll_name_ext_id, position_id, primary_flag, program_type, status, type
			FROM hr_assignment WHERE id = v_assignment;
		END IF;
		UPDATE hr_assignment a JOIN hr_assignment_request r ON r.id = v_ref
		SET a.start_date = COALESCE(v_from, a.start_date), a.end_date = COALESCE(r.chg_end_date, a.end_date), a.end_period = COALESCE(r.chg_end_period, a.end_period),
			a.position_id = COALESCE(r.chg_position_id, a.position_id), a.location_id = COALESCE(r.chg_location_id, a.location_id),
			a.company_office_id = COALESCE(r.chg_company_office_id, a.company_office_id), a.home_base_id = COALESCE(r.chg_home_base_id, a.home_base_id),
			a.grade_id = COALESCE(r.chg_grade_id, a.grade_id), a.company_id = COALESCE(r.chg_company_id, a.company_id),
			a.attendance_group_id = COALESCE(r.chg_attendance_group_id, a.attendance_group_id),
			a.employment_direct_to_id = COALESCE(r.chg_employment_direct_to_id, a.employment_direct_to_id),
			a.employment_indirect_to_id = COALESCE(r.chg_employment_indirect_to_id, a.employment_indirect_to_id),
			a.employee_status = COALESCE(r.chg_employee_status, a.employee_status), a.status = COALESCE(r.chg_status, a.status),
			a.type = COALESCE(r.chg_type, a.type), a.program_type = COALESCE(r.chg_program_type, a.program_type),
			a.batch_program = COALESCE(r.chg_batch_program, a.batch_program), a.payroll_name_ext_id = COALESCE(r.chg_payroll_name_ext_id, a.payroll_name_ext_id),
			a.modified_by = 'Talents', a.modified_date = NOW()
		WHERE a.id = v_assignment;
		IF v_action = 'Terminate' THEN
			UPDATE hr_employment emp JOIN hr_assignment_request r ON r.id = v_ref AND r.employment_id = emp.id
			SET emp.termination_date = r.chg_end_date, emp.termination_notes = r.chg_resign_reason, emp.modified_by = 'Talents', emp.modified_date = NOW();
		END IF;
	END IF;
	UPDATE hr_assignment_request SET need_sync = FALSE WHERE id = v_ref;
END
$$

-- An assignment change whose approval ends Approved (at its last level, or at once by an admin) takes effect
CREATE OR REPLACE TRIGGER trg_wf_data_approval_employment_upd AFTER UPDATE ON wf_data_approval FOR EACH ROW
BEGIN
	IF NEW.`module` = 'Employment' AND NEW.status = 'Approved' AND NOT (OLD.status <=> 'Approved') THEN
		CALL p_apply_assignment_request(NEW.object_ref_id);
	END IF;
END
$$

CREATE OR REPLACE TRIGGER trg_wf_data_approval_employment_ins AFTER INSERT ON wf_data_approval FOR EACH ROW
BEGIN
	IF NEW.`module` = 'Employment' AND NEW.status = 'Approved' THEN
		CALL p_apply_assignment_request(NEW.object_ref_id);
	END IF;
END
$$
