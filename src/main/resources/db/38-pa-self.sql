-- Self-service goals and performance appraisal. Parameters that the employee goal pages read.

INSERT INTO talents_parameter (group_key, `key`, `value`, description, active_flag, talents_locked)
SELECT 'PA_EMPLOYEE_GOAL', 'BACK_DATE_YEAR_TO_SHOW', '1', 'Years back of the employee goal plans to show', TRUE, FALSE
WHERE NOT EXISTS (SELECT 1 FROM talents_parameter WHERE group_key = 'PA_EMPLOYEE_GOAL' AND `key` = 'BACK_DATE_YEAR_TO_SHOW')
$$
