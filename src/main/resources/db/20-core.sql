-- Core of the schema beside the entity tables: group membership, the employee assignment views and the
-- functions that the queries call. Applied at every start, after 10-tables.sql.

CREATE TABLE IF NOT EXISTS group_members (
	id bigint NOT NULL AUTO_INCREMENT,
	username varchar(100) NOT NULL,
	group_id bigint NOT NULL,
	PRIMARY KEY (id)
)
$$

CREATE OR REPLACE VIEW sec_group_authorities AS SELECT id, group_id, authority FROM group_authorities
$$

-- Each employee's primary assignment of today, with its position, organization, location and direct supervisor
CREATE OR REPLACE VIEW vw_all_employee_assignment AS
SELECT e.id AS employee_id, emp.name AS employee_no, e.name, e.gender, e.marital_status, e.religion,
	(SELECT MAX(u.photo_profile) FROM users u WHERE u.employee_id = e.id) AS photo_profile,
	wl.timezone, emp.id AS employment_id,
	CASE WHEN emp.termination_date IS NULL OR emp.termination_date >= CURDATE() THEN 'Active' ELSE 'Terminated' END AS employment_status,
	a.id AS assignment_id, a.employee_status,
	dem.employee_id AS direct_employee_id, de.name AS direct_employee_name,
	p.id AS position_id, p.name AS position_name, pl.id AS position_level_id, pl.name AS position_level_name,
	jt.id AS job_title_id, jt.name AS job_title_name,
	o.id AS organization_id, o.name AS organization_name, o.organization_group_id,
	g.id AS grade_id, g.name AS grade_name, le.id AS legal_entity_id, le.name AS legal_entity_name,
	wl.id AS work_location_id, wl.name AS work_location_name, wl.type AS work_location_type,
	co.id AS company_office_id, co.name AS company_office_name, r.id AS regional_id, r.name AS regional_name
FROM hr_employee e
JOIN hr_employment emp ON emp.employee_id = e.id
JOIN hr_assignment a ON a.employment_id = emp.id AND a.primary_flag = TRUE AND CURDATE() BETWEEN a.start_date AND a.end_date
LEFT JOIN hr_employment dem ON dem.id = a.employment_direct_to_id
LEFT JOIN hr_employee de ON de.id = dem.employee_id
LEFT JOIN hr_position p ON p.id = a.position_id
LEFT JOIN hr_position_level pl ON pl.id = p.position_level_id
LEFT JOIN hr_job_title jt ON jt.id = p.job_title_id
LEFT JOIN hr_organization o ON o.id = p.organization_id
LEFT JOIN hr_grade g ON g.id = a.grade_id
LEFT JOIN hr_legal_entity le ON le.id = emp.legal_entity_id
LEFT JOIN hr_work_location wl ON wl.id = a.location_id
LEFT JOIN hr_work_location co ON co.id = a.company_office_id
LEFT JOIN hr_regional r ON r.id = wl.regional_id
$$

-- The same, for the employees whose employment has not ended
CREATE OR REPLACE VIEW vw_employee_assignment AS
SELECT * FROM vw_all_employee_assignment WHERE employment_status = 'Active'
$$

CREATE OR REPLACE VIEW vw_employee_assignment_all AS
SELECT * FROM vw_all_employee_assignment
$$

-- The names of the employees in a list of ids written as #id##id#, joined with ', '
CREATE OR REPLACE FUNCTION f_get_empname(p_ids VARCHAR(2000)) RETURNS VARCHAR(4000)
READS SQL DATA
BEGIN
	DECLARE v_names VARCHAR(4000);
	SELECT GROUP_CONCAT(e.name ORDER BY e.name SEPARATOR ', ') INTO v_names
	FROM hr_employee e WHERE p_ids LIKE CONCAT('%#', e.id, '#%');
	RETURN v_names;
END
$$

-- The employee numbers of the employees in a list of ids written as #id##id#, joined with ', '
CREATE OR REPLACE FUNCTION f_get_npk(p_ids VARCHAR(2000)) RETURNS VARCHAR(4000)
READS SQL DATA
BEGIN
	DECLARE v_npk VARCHAR(4000);
	SELECT GROUP_CONCAT(emp.name ORDER BY emp.name SEPARATOR ', ') INTO v_npk
	FROM hr_employment emp WHERE p_ids LIKE CONCAT('%#', emp.employee_id, '#%');
	RETURN v_npk;
END
$$
