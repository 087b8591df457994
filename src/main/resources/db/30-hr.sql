-- HR master data and self-service: the functions that the absence and attendance queries call.
-- Applied at every start, after 20-core.sql.

-- The number of work days of an employment from p_start_date to p_end_date (both included).
-- A day counts when the attendance group of the employment's primary assignment of that day puts a shift
-- that is not an off shift on it (the group's pattern turns from the pattern detail it starts with on its
-- effective start date), and it is no active holiday of the group's holiday group. Without an attendance
-- group (or pattern) for the day, Monday to Friday count, less the active holidays of no holiday group.
CREATE OR REPLACE FUNCTION f_count_work_day(p_start_date DATE, p_end_date DATE, p_employment_id BIGINT) RETURNS INT
READS SQL DATA
BEGIN
	DECLARE v_day DATE;
	DECLARE v_count INT DEFAULT 0;
	DECLARE v_group_id BIGINT;
	DECLARE v_pattern_id BIGINT;
	DECLARE v_holiday_group_id BIGINT;
	DECLARE v_pattern_start DATE;
	DECLARE v_first_no INT;
	DECLARE v_length INT;
	DECLARE v_off BOOLEAN;
	DECLARE CONTINUE HANDLER FOR NOT FOUND BEGIN END;
	IF p_start_date IS NULL OR p_end_date IS NULL THEN
		RETURN 0;
	END IF;
	SET v_day = p_start_date;
	WHILE v_day <= p_end_date DO
		SET v_group_id = NULL, v_pattern_id = NULL, v_holiday_group_id = NULL, v_pattern_start = NULL, v_first_no = NULL;
		SELECT MAX(a.attendance_group_id) INTO v_group_id FROM hr_assignment a
		WHERE a.employment_id = p_employment_id AND a.primary_flag = TRUE AND v_day BETWEEN a.start_date AND COALESCE(a.end_date, '4000-12-31');
		IF v_group_id IS NOT NULL THEN
			SELECT gp.pattern_id, gp.holiday_group_id, gp.effective_start_date, pd.pattern_no
			INTO v_pattern_id, v_holiday_group_id, v_pattern_start, v_first_no
			FROM tm_set_group_pattern gp LEFT JOIN tm_set_pattern_dtl pd ON pd.id = gp.pattern_dtl_id
			WHERE gp.group_id = v_group_id AND COALESCE(gp.active_flag, TRUE) = TRUE
				AND v_day BETWEEN gp.effective_start_date AND COALESCE(gp.effective_end_date, '4000-12-31')
			ORDER BY gp.effective_start_date DESC, gp.id DESC LIMIT 1;
		END IF;
		IF v_pattern_id IS NOT NULL THEN
			SELECT COUNT(*) INTO v_length FROM tm_set_pattern_dtl WHERE pattern_id = v_pattern_id AND COALESCE(active_flag, TRUE) = TRUE;
			SET v_off = TRUE;
			IF v_length > 0 THEN
				-- the pattern_no of this day, counting the details in their order from the starting one
				SELECT COALESCE(s.off_shift_flag, FALSE) INTO v_off
				FROM (SELECT d.shift_id, ROW_NUMBER() OVER (ORDER BY d.pattern_no, d.id) AS rn
					FROM tm_set_pattern_dtl d WHERE d.pattern_id = v_pattern_id AND COALESCE(d.active_flag, TRUE) = TRUE) x
				LEFT JOIN tm_set_shift s ON s.id = x.shift_id
				WHERE x.rn = MOD((SELECT COUNT(*) FROM tm_set_pattern_dtl d2 WHERE d2.pattern_id = v_pattern_id
						AND COALESCE(d2.active_flag, TRUE) = TRUE AND d2.pattern_no < COALESCE(v_first_no, 1))
					+ DATEDIFF(v_day, v_pattern_start), v_length) + 1;
			END IF;
			IF NOT v_off AND NOT EXISTS (SELECT 1 FROM hr_holiday h WHERE h.`date` = v_day AND COALESCE(h.active_flag, TRUE) = TRUE
					AND h.holiday_group_id = v_holiday_group_id) THEN
				SET v_count = v_count + 1;
			END IF;
		ELSEIF DAYOFWEEK(v_day) NOT IN (1, 7) AND NOT EXISTS (SELECT 1 FROM hr_holiday h WHERE h.`date` = v_day
				AND COALESCE(h.active_flag, TRUE) = TRUE AND h.holiday_group_id IS NULL) THEN
			SET v_count = v_count + 1;
		END IF;
		SET v_day = DATE_ADD(v_day, INTERVAL 1 DAY);
	END WHILE;
	RETURN v_count;
END
$$
