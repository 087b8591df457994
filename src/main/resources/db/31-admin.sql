-- Admin set-up: the overlap check of dated records and the recalculate-attendance request.
-- Applied at every start, after 10-tables.sql and 20-core.sql.

-- TRUE when another record of the same kind overlaps the period p_start_date .. p_end_date.
-- p_type names the table: WF_DELEGATION (same employee and module), TM_SET_GROUP_PATTERN (same attendance
-- group), PA_REVIEW_PERIOD (any review period). In p_mode UPDATE the record p_id itself is not counted.
CREATE OR REPLACE FUNCTION f_check_crossing_date_range(p_start_date DATE, p_end_date DATE, p_type VARCHAR(100),
	p_group_id BIGINT, p_employee_id BIGINT, p_mode VARCHAR(20), p_id BIGINT, p_module VARCHAR(255)) RETURNS BOOLEAN
READS SQL DATA
BEGIN
	DECLARE v_count INT DEFAULT 0;
	DECLARE v_id BIGINT DEFAULT CASE WHEN p_mode = 'UPDATE' THEN IFNULL(p_id, -1) ELSE -1 END;
	IF p_type = 'WF_DELEGATION' THEN
		SELECT COUNT(*) INTO v_count FROM wf_delegation d
		WHERE d.employee_id = p_employee_id AND d.id <> v_id
			AND (d.`module` <=> p_module)
			AND DATE(d.start_date) <= p_end_date AND DATE(d.end_date) >= p_start_date;
	ELSEIF p_type = 'TM_SET_GROUP_PATTERN' THEN
		SELECT COUNT(*) INTO v_count FROM tm_set_group_pattern gp
		WHERE gp.group_id = p_group_id AND gp.id <> v_id
			AND gp.effective_start_date <= p_end_date AND gp.effective_end_date >= p_start_date;
	ELSEIF p_type = 'PA_REVIEW_PERIOD' THEN
		SELECT COUNT(*) INTO v_count FROM pa_review_period rp
		WHERE rp.id <> v_id AND rp.start_date <= p_end_date AND rp.end_date >= p_start_date;
	END IF;
	RETURN v_count > 0;
END
$$

-- Marks the attendance of p_start_date .. p_end_date for recalculation: one tm_emp_process_date row for each
-- employment with a primary assignment in that period, of all employees or of those at the work location.
CREATE OR REPLACE PROCEDURE p_insert_emp_process_date(p_start_date DATE, p_end_date DATE, p_is_all_employee BOOLEAN,
	p_work_location_id BIGINT)
MODIFIES SQL DATA
BEGIN
	INSERT INTO tm_emp_process_date (created_by, created_date, employment_id, process_start_date, process_end_date,
		need_process, is_from_background_process)
	SELECT 'system', NOW(), a.employment_id, p_start_date, p_end_date, TRUE, FALSE
	FROM hr_assignment a
	WHERE a.primary_flag = TRUE AND a.employment_id IS NOT NULL
		AND a.start_date <= p_end_date AND IFNULL(a.end_date, '4000-12-31') >= p_start_date
		AND (IFNULL(p_is_all_employee, FALSE) OR a.location_id = p_work_location_id)
	GROUP BY a.employment_id;
END
$$
