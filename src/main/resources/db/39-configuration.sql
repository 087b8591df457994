-- Configuration rows that the code reads by a fixed name and that no endpoint creates. A row that is already there
-- (an admin may have changed its value through /api/admin/talentsParam) is left alone.

-- Talents parameters read by group and key (or by key alone)
INSERT INTO talents_parameter (group_key, `key`, `value`, description, active_flag, talents_locked, created_by, created_date)
SELECT v.group_key, v.`key`, v.`value`, v.description, TRUE, FALSE, 'SYSTEM', NOW() FROM (
	SELECT 'TRAINING' AS group_key, 'MY_TRAINING_REQUEST' AS `key`, '1' AS `value`,
		'Days from today before which a training request may not start' AS description
	UNION ALL SELECT 'TRAINING', 'MY_TEAM_TRAINING_REQUEST', '1', 'Days from today before which a team training request may not start'
	UNION ALL SELECT 'TRAINING', 'MANAGE_ENROLLMENT_FUTURE_DATE', '1', 'Days from today before which an enrolled training may not start'
	UNION ALL SELECT 'TRAINING', 'MANAGE_ENROLLMENT_FREEZE_DATE', '0#0', 'from_day#to_day of each month when enrollment is frozen (0#0: never)'
	UNION ALL SELECT 'TRAINING', 'EVENT_TRAINING_FUTURE_DATE', '1', 'Days from today before which a training event may not start'
	UNION ALL SELECT 'TRAINING', 'EVENT_TRAINING_FREEZE_DATE', '0#0', 'from_day#to_day of each month when training events are frozen (0#0: never)'
	UNION ALL SELECT 'SECURITY', 'PASSWORD_EXPIRED', '3', 'Months after which a password must be changed'
	UNION ALL SELECT 'TM', 'TM_CHECK_IN_LIMIT_PER_DAY', '1', 'Check ins an employee may submit a day'
	UNION ALL SELECT 'TM', 'TM_CHECK_OUT_LIMIT_PER_DAY', '1', 'Check outs an employee may submit a day'
	UNION ALL SELECT 'TM', 'TM_CHECK_INOUT_RESTICTION_RANGE_MINUTES', '0', 'Minutes before an employee may check in (or out) again'
	UNION ALL SELECT 'WARNING_LEVEL_APPROVAL', 'Surat Peringatan I', 'true', 'true: the warning letter goes through its workflow; false: approved at once'
	UNION ALL SELECT 'WARNING_LEVEL_APPROVAL', 'Surat Peringatan II', 'true', 'true: the warning letter goes through its workflow; false: approved at once'
	UNION ALL SELECT 'WARNING_LEVEL_APPROVAL', 'Surat Peringatan III', 'true', 'true: the warning letter goes through its workflow; false: approved at once'
	UNION ALL SELECT 'DISCIPLINE', 'SIGNATURE_WARNING_LETTER', 'Surat Peringatan III', 'Disciplines (comma separated) whose letter the human capital division head signs'
	UNION ALL SELECT 'DISCIPLINE', 'END_OF_UPLOAD_DATE_DISCIPLINE', '7', 'Days after its upload date that a signed warning letter may be replaced'
) v
WHERE NOT EXISTS (SELECT 1 FROM talents_parameter p WHERE p.`key` = v.`key`)
$$

-- The warning letters, by level (EmployeeDisciplineRepository reads 'Surat Peringatan I' by name)
INSERT INTO hr_discipline (name, discipline_level, sequence, long_due_date_month, created_by, created_date)
SELECT v.name, v.discipline_level, v.sequence, 6, 'SYSTEM', NOW() FROM (
	SELECT 'Surat Peringatan I' AS name, 'SP1' AS discipline_level, 1 AS sequence
	UNION ALL SELECT 'Surat Peringatan II', 'SP2', 2
	UNION ALL SELECT 'Surat Peringatan III', 'SP3', 3
) v
WHERE NOT EXISTS (SELECT 1 FROM hr_discipline d WHERE d.name = v.name)
$$

-- The number formats that LearnUtils.GenerateReqNum and HeaderTrainingService read straight from the table
INSERT INTO talents_transaction_no (`module`, type, format, sequence_length, resetby_month, resetby_year, created_by, created_date)
SELECT 'Training', v.type, v.format, 4, FALSE, TRUE, 'SYSTEM', NOW() FROM (
	SELECT 'Header Training' AS type, '%TRAININGGROUPCODE%/%TRAININGNAMECODE%/%YEAR%' AS format
	UNION ALL SELECT 'Request Training', 'TRN/%MONTH_ROMAN%/%YEAR%/%NO%'
	UNION ALL SELECT 'Training Employee', 'TRE/%MONTH_ROMAN%/%YEAR%/%NO%'
) v
WHERE NOT EXISTS (SELECT 1 FROM talents_transaction_no t WHERE t.`module` = 'Training' AND t.type = v.type)
$$

-- The request categories that the code looks up by name; an admin gives each its workflow (/api/admin/workflowEligibility)
INSERT INTO hr_request_category_type (`module`, name, active_flag, created_by, created_date)
SELECT v.`module`, v.name, TRUE, 'SYSTEM', NOW() FROM (
	SELECT 'Personal' AS `module`, 'Address' AS name
	UNION ALL SELECT 'Personal', 'Biodata'
	UNION ALL SELECT 'Personal', 'Certificate'
	UNION ALL SELECT 'Personal', 'Education'
	UNION ALL SELECT 'Personal', 'Family'
	UNION ALL SELECT 'Personal', 'Work Experience'
	UNION ALL SELECT 'Payroll', 'Long Leave Cash'
	UNION ALL SELECT 'Payroll', 'Payroll Account'
	UNION ALL SELECT 'Performance', 'Employee Goal'
	UNION ALL SELECT 'GoalLibraryName', 'Request Employee Goal'
	UNION ALL SELECT 'Discipline', 'Request Employee Discipline'
	UNION ALL SELECT 'Recruitment', 'FKP'
	UNION ALL SELECT 'MPP', 'Additional MPP'
	UNION ALL SELECT 'MPP', 'Switching MPP'
	UNION ALL SELECT 'Employment', 'Promotion'
	UNION ALL SELECT 'Employment', 'Demotion'
	UNION ALL SELECT 'Employment', 'Mutation'
	UNION ALL SELECT 'Employment', 'Additional Position'
	UNION ALL SELECT 'Employment', 'Release Position'
	UNION ALL SELECT 'Employment', 'Permanent'
	UNION ALL SELECT 'Employment', 'Extend Contract'
	UNION ALL SELECT 'Employment', 'Terminate'
	UNION ALL SELECT 'Employment', 'Change Direct Supervisor'
	UNION ALL SELECT 'CheckInCheckOut', 'Check In / Out'
	UNION ALL SELECT 'LEARNING', 'TRAINING'
) v
WHERE NOT EXISTS (SELECT 1 FROM hr_request_category_type c WHERE c.name = v.name)
$$
