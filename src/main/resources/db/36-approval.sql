-- Approval engine: the approval summary (the approver's inbox), the employees' discipline letters, and the
-- objects that the approval queries call. Applied at every start, after 20-core.sql.

-- One row per approval request with the request number of its module's request and the employee it is for
CREATE OR REPLACE VIEW vw_approval_summary AS
SELECT da.id, da.`module`, da.object_ref_id, da.object_ref_name,
	CASE
		WHEN da.`module` = 'Personal' AND da.object_ref_name = 'Address' THEN (SELECT r.request_no FROM hr_address_request r WHERE r.id = da.object_ref_id)
		WHEN da.`module` = 'Personal' AND da.object_ref_name = 'Biodata' THEN (SELECT r.request_no FROM hr_employee_request r WHERE r.id = da.object_ref_id)
		WHEN da.`module` = 'Personal' AND da.object_ref_name = 'Certificate' THEN (SELECT r.request_no FROM hr_certification_request r WHERE r.id = da.object_ref_id)
		WHEN da.`module` = 'Personal' AND da.object_ref_name = 'Education' THEN (SELECT r.request_no FROM hr_education_request r WHERE r.id = da.object_ref_id)
		WHEN da.`module` = 'Personal' AND da.object_ref_name = 'Family' THEN (SELECT r.request_no FROM hr_family_request r WHERE r.id = da.object_ref_id)
		WHEN da.`module` = 'Personal' AND da.object_ref_name = 'Work Experience' THEN (SELECT r.request_no FROM hr_work_experience_request r WHERE r.id = da.object_ref_id)
		WHEN da.`module` = 'Benefit' THEN (SELECT r.request_no FROM hr_benefit_request r WHERE r.id = da.object_ref_id)
		WHEN da.`module` = 'Absence' THEN (SELECT r.request_no FROM hr_absence_request r WHERE r.id = da.object_ref_id)
		WHEN da.`module` = 'Overtime' THEN (SELECT r.request_no FROM tm_ovt_request r WHERE r.id = da.object_ref_id)
		WHEN da.`module` = 'CheckInCheckOut' THEN (SELECT r.request_no FROM tm_atempdaily r WHERE r.id = da.object_ref_id)
		WHEN da.`module` = 'Discipline' THEN (SELECT r.request_no FROM hr_employee_discipline_request r WHERE r.id = da.object_ref_id)
		WHEN da.`module` = 'Payroll' THEN (SELECT r.request_no FROM hr_payroll_request r WHERE r.id = da.object_ref_id)
		WHEN da.`module` = 'Recruitment' THEN (SELECT r.request_no FROM hr_fkp_request r WHERE r.id = da.object_ref_id)
		WHEN da.`module` = 'MPP' THEN (SELECT r.request_no FROM hr_mpp_request r WHERE r.id = da.object_ref_id)
		WHEN da.`module` IN ('Employment', 'Assignment') THEN (SELECT r.request_no FROM hr_assignment_request r WHERE r.id = da.object_ref_id)
		WHEN da.`module` = 'Performance' THEN (SELECT r.request_no FROM pa_employee_goal_request r WHERE r.id = da.object_ref_id)
		WHEN da.`module` = 'GoalLibraryName' THEN (SELECT r.request_no FROM pa_goal_library_request r WHERE r.id = da.object_ref_id)
		WHEN da.`module` = 'Early Settlement' THEN (SELECT r.request_no FROM lo_early_settlement_request r WHERE r.id = da.object_ref_id)
		WHEN da.`module` = 'Loan' THEN (SELECT r.request_no FROM lo_loan_request r WHERE r.id = da.object_ref_id)
		WHEN da.`module` = 'time_management' THEN (SELECT r.request_no FROM tm_emp_process_date_request r WHERE r.id = da.object_ref_id)
	END AS request_no,
	da.status, da.employee_id, da.emp_request,
	(SELECT MAX(emp.name) FROM hr_employment emp WHERE emp.employee_id = da.employee_id) AS employee_no,
	e.name AS full_name,
	da.current_assign_approver AS current_assign_approval,
	da.approval_level, da.current_approval_level, da.expired_date, da.created_date, da.modified_date
FROM wf_data_approval da
LEFT JOIN hr_employee e ON e.id = da.employee_id
$$

-- The discipline letters of the employees with their discipline, the company regulations broken and the letter's document
CREATE OR REPLACE VIEW vw_employee_discipline AS
SELECT ed.id, ed.employment_id, ed.employment_id_requestor, ed.discipline_id, d.name AS discipline_name, ed.violation_type,
	cr1.company_regulation AS company_regulation1, cr1.company_regulation_description AS company_regulation_description1,
	cr2.company_regulation AS company_regulation2, cr2.company_regulation_description AS company_regulation_description2,
	cr3.company_regulation AS company_regulation3, cr3.company_regulation_description AS company_regulation_description3,
	cr4.company_regulation AS company_regulation4, cr4.company_regulation_description AS company_regulation_description4,
	cr5.company_regulation AS company_regulation5, cr5.company_regulation_description AS company_regulation_description5,
	ed.input_date, ed.start_date, ed.end_date, ed.letter_no, ed.validation_date, ed.validate_by, ed.issued_by, ed.is_deleted,
	p.attachment_path, p.download_document_sp, p.download_document_date, p.upload_document_sp, p.upload_document_date
FROM hr_employee_discipline ed
LEFT JOIN hr_discipline d ON d.id = ed.discipline_id
LEFT JOIN hr_company_regulation cr1 ON cr1.id = ed.company_regulation_type1
LEFT JOIN hr_company_regulation cr2 ON cr2.id = ed.company_regulation_type2
LEFT JOIN hr_company_regulation cr3 ON cr3.id = ed.company_regulation_type3
LEFT JOIN hr_company_regulation cr4 ON cr4.id = ed.company_regulation_type4
LEFT JOIN hr_company_regulation cr5 ON cr5.id = ed.company_regulation_type5
LEFT JOIN hr_employee_discipline_path p ON p.id = (SELECT MAX(p2.id) FROM hr_employee_discipline_path p2 WHERE p2.employee_discipline_id = ed.id)
$$

-- Writes an approved request to change personal data (its approval's object_ref_name and object_ref_id) into the employee's own data: the request's chg_ values
-- replace the current ones (a value left empty keeps the current one); a request without a record to change adds one
CREATE OR REPLACE PROCEDURE p_apply_personal_request(v_name VARCHAR(100), v_ref BIGINT)
MODIFIES SQL DATA
BEGIN
	DECLARE v_target BIGINT;

	IF v_name = 'Address' THEN
		SELECT address_id INTO v_target FROM hr_address_request WHERE id = v_ref;
		IF v_target IS NULL OR v_target = 0 THEN
			INSERT INTO hr_address (created_by, created_date, employee_id, type, address, city, zip_code, phone, primary_flag, stay_status)
			SELECT 'Talents', NOW(), r.employee_id, r.chg_type, r.chg_address, r.chg_city, r.chg_zip_code, r.chg_phone, r.chg_primary_flag, r.chg_stay_status
			FROM hr_address_request r WHERE r.id = v_ref;
			UPDATE hr_address_request SET address_id = LAST_INSERT_ID() WHERE id = v_ref;
		ELSE
			UPDATE hr_address a JOIN hr_address_request r ON r.id = v_ref
			SET a.type = COALESCE(r.chg_type, a.type), a.address = COALESCE(r.chg_address, a.address), a.city = COALESCE(r.chg_city, a.city),
				a.zip_code = COALESCE(r.chg_zip_code, a.zip_code), a.phone = COALESCE(r.chg_phone, a.phone),
				a.primary_flag = COALESCE(r.chg_primary_flag, a.primary_flag), a.stay_status = COALESCE(r.chg_stay_status, a.stay_status),
				a.modified_by = 'Talents', a.modified_date = NOW()
			WHERE a.id = v_target;
		END IF;
	ELSEIF v_name = 'Biodata' THEN
		UPDATE hr_employee e JOIN hr_employee_request r ON r.id = v_ref AND r.employee_id = e.id
		SET e.birth_date = COALESCE(r.chg_birth_date, e.birth_date), e.birth_place = COALESCE(r.chg_birth_place, e.birth_place),
			e.blood_type = COALESCE(r.chg_blood_type, e.blood_type), e.email = COALESCE(r.chg_email, e.email),
			e.emergency_contact_address = COALESCE(r.chg_emergency_contact_address, e.emergency_contact_address),
			e.emergency_contact_name = COALESCE(r.chg_emergency_contact_name, e.emergency_contact_name),
			e.emergency_contact_phone = COALESCE(r.chg_emergency_contact_phone, e.emergency_contact_phone),
			e.emergency_contact_relationship = COALESCE(r.chg_emergency_contact_relationship, e.emergency_contact_relationship),
			e.family_card_no = COALESCE(r.chg_family_card_no, e.family_card_no), e.last_education = COALESCE(r.chg_last_education, e.last_education),
			e.marital_status = COALESCE(r.chg_marital_status, e.marital_status), e.married_date = COALESCE(r.chg_married_date, e.married_date),
			e.mobile_phone = COALESCE(r.chg_mobile_phone, e.mobile_phone), e.nationality = COALESCE(r.chg_nationality, e.nationality),
			e.nirc_no = COALESCE(r.chg_nirc_no, e.nirc_no), e.no_sim_a = COALESCE(r.chg_no_sim_a, e.no_sim_a),
			e.no_sim_b = COALESCE(r.chg_no_sim_b, e.no_sim_b), e.no_sim_c = COALESCE(r.chg_no_sim_c, e.no_sim_c),
			e.npwp_no = COALESCE(r.chg_npwp_no, e.npwp_no), e.office_mail = COALESCE(r.chg_office_mail, e.office_mail),
			e.religion = COALESCE(r.chg_religion, e.religion),
			e.sim_a_date = COALESCE(r.chg_simadate, e.sim_a_date), e.sim_a_expired_date = COALESCE(r.chg_simaexpired_date, e.sim_a_expired_date),
			e.sim_b_date = COALESCE(r.chg_simbdate, e.sim_b_date), e.sim_b_expired_date = COALESCE(r.chg_simbexpired_date, e.sim_b_expired_date),
			e.sim_c_date = COALESCE(r.chg_simcdate, e.sim_c_date), e.sim_c_expired_date = COALESCE(r.chg_simcexpired_date, e.sim_c_expired_date),
			e.modified_by = 'Talents', e.modified_date = NOW();
	ELSEIF v_name = 'Certificate' THEN
		SELECT certification_id INTO v_target FROM hr_certification_request WHERE id = v_ref;
		IF v_target IS NULL OR v_target = 0 THEN
			INSERT INTO hr_certification (created_by, created_date, employee_id, name, `no`, type, principle, `date`, expired, description, file_path)
			SELECT 'Talents', NOW(), r.employee_id, r.chg_name, r.chg_no, r.chg_type, r.chg_principle, r.chg_date, r.chg_expired, r.chg_description, r.chg_file_path
			FROM hr_certification_request r WHERE r.id = v_ref;
			UPDATE hr_certification_request SET certification_id = LAST_INSERT_ID() WHERE id = v_ref;
		ELSE
			UPDATE hr_certification c JOIN hr_certification_request r ON r.id = v_ref
			SET c.name = COALESCE(r.chg_name, c.name), c.`no` = COALESCE(r.chg_no, c.`no`), c.type = COALESCE(r.chg_type, c.type),
				c.principle = COALESCE(r.chg_principle, c.principle), c.`date` = COALESCE(r.chg_date, c.`date`),
				c.expired = COALESCE(r.chg_expired, c.expired), c.description = COALESCE(r.chg_description, c.description),
				c.file_path = COALESCE(r.chg_file_path, c.file_path), c.modified_by = 'Talents', c.modified_date = NOW()
			WHERE c.id = v_target;
		END IF;
	ELSEIF v_name = 'Education' THEN
		SELECT education_id INTO v_target FROM hr_education_request WHERE id = v_ref;
		IF v_target IS NULL OR v_target = 0 THEN
			INSERT INTO hr_education (created_by, created_date, employee_id, education_type, institution_name, faculty, major, city, country,
				state_or_province, start_month, start_year, end_month, end_year, gpa, gpa_scale, certification_no, certificate_date, desertation_title)
			SELECT 'Talents', NOW(), r.employee_id, r.chg_education_type, r.chg_institution_name, r.chg_faculty, r.chg_major, r.chg_city, r.chg_country,
				r.chg_state_or_province, r.chg_start_month, r.chg_start_year, r.chg_end_month, r.chg_end_year, r.chg_gpa, r.chg_gpa_scale,
				r.chg_certification_no, r.chg_certificate_date, r.chg_desertation_title
			FROM hr_education_request r WHERE r.id = v_ref;
			UPDATE hr_education_request SET education_id = LAST_INSERT_ID() WHERE id = v_ref;
		ELSE
			UPDATE hr_education d JOIN hr_education_request r ON r.id = v_ref
			SET d.education_type = COALESCE(r.chg_education_type, d.education_type), d.institution_name = COALESCE(r.chg_institution_name, d.institution_name),
				d.faculty = COALESCE(r.chg_faculty, d.faculty), d.major = COALESCE(r.chg_major, d.major), d.city = COALESCE(r.chg_city, d.city),
				d.country = COALESCE(r.chg_country, d.country), d.state_or_province = COALESCE(r.chg_state_or_province, d.state_or_province),
				d.start_month = COALESCE(r.chg_start_month, d.start_month), d.start_year = COALESCE(r.chg_start_year, d.start_year),
				d.end_month = COALESCE(r.chg_end_month, d.end_month), d.end_year = COALESCE(r.chg_end_year, d.end_year),
				d.gpa = COALESCE(r.chg_gpa, d.gpa), d.gpa_scale = COALESCE(r.chg_gpa_scale, d.gpa_scale),
				d.certification_no = COALESCE(r.chg_certification_no, d.certification_no), d.certificate_date = COALESCE(r.chg_certificate_date, d.certificate_date),
				d.desertation_title = COALESCE(r.chg_desertation_title, d.desertation_title), d.modified_by = 'Talents', d.modified_date = NOW()
			WHERE d.id = v_target;
		END IF;
	ELSEIF v_name = 'Family' THEN
		SELECT family_id INTO v_target FROM hr_family_request WHERE id = v_ref;
		IF v_target IS NULL OR v_target = 0 THEN
			INSERT INTO hr_family (created_by, created_date, employee_id, name, relationship, gender, birth_place, birth_date, blood_type, marital_status,
				married_date, nationality, nik, family_card_no, occupation, address, city, zip_code, phone, email, alive_status, decease_date, dependent_no, is_covered)
			SELECT 'Talents', NOW(), r.employee_id, r.chg_name, r.chg_relationship, r.chg_gender, r.chg_birth_place, r.chg_birth_date, r.chg_blood_type, r.chg_marital_status,
				r.chg_married_date, r.chg_nationality, r.chg_nik, r.chg_family_card_no, r.chg_occupation, r.chg_address, r.chg_city, r.chg_zip_code, r.chg_phone,
				r.chg_email, r.chg_alive_status, r.chg_decease_date, r.chg_dependent_no, r.chg_is_covered
			FROM hr_family_request r WHERE r.id = v_ref;
			UPDATE hr_family_request SET family_id = LAST_INSERT_ID() WHERE id = v_ref;
		ELSE
			UPDATE hr_family f JOIN hr_family_request r ON r.id = v_ref
			SET f.name = COALESCE(r.chg_name, f.name), f.relationship = COALESCE(r.chg_relationship, f.relationship), f.gender = COALESCE(r.chg_gender, f.gender),
				f.birth_place = COALESCE(r.chg_birth_place, f.birth_place), f.birth_date = COALESCE(r.chg_birth_date, f.birth_date),
				f.blood_type = COALESCE(r.chg_blood_type, f.blood_type), f.marital_status = COALESCE(r.chg_marital_status, f.marital_status),
				f.married_date = COALESCE(r.chg_married_date, f.married_date), f.nationality = COALESCE(r.chg_nationality, f.nationality),
				f.nik = COALESCE(r.chg_nik, f.nik), f.family_card_no = COALESCE(r.chg_family_card_no, f.family_card_no),
				f.occupation = COALESCE(r.chg_occupation, f.occupation), f.address = COALESCE(r.chg_address, f.address), f.city = COALESCE(r.chg_city, f.city),
				f.zip_code = COALESCE(r.chg_zip_code, f.zip_code), f.phone = COALESCE(r.chg_phone, f.phone), f.email = COALESCE(r.chg_email, f.email),
				f.alive_status = COALESCE(r.chg_alive_status, f.alive_status), f.decease_date = COALESCE(r.chg_decease_date, f.decease_date),
				f.dependent_no = COALESCE(r.chg_dependent_no, f.dependent_no), f.is_covered = COALESCE(r.chg_is_covered, f.is_covered),
				f.modified_by = 'Talents', f.modified_date = NOW()
			WHERE f.id = v_target;
		END IF;
	ELSEIF v_name = 'Work Experience' THEN
		SELECT work_experience_id INTO v_target FROM hr_work_experience_request WHERE id = v_ref;
		IF v_target IS NULL OR v_target = 0 THEN
			INSERT INTO hr_work_experience (created_by, created_date, employee_id, company_name, company_address, company_phone, job_tittle,
				job_description, achievement, start_year, end_year, resignation_reason)
			SELECT 'Talents', NOW(), r.employee_id, r.chg_company_name, r.chg_company_address, r.chg_company_phone, r.chg_job_tittle,
				r.chg_job_description, r.chg_achievement, r.chg_start_year, r.chg_end_year, r.chg_resignation_reason
			FROM hr_work_experience_request r WHERE r.id = v_ref;
			UPDATE hr_work_experience_request SET work_experience_id = LAST_INSERT_ID() WHERE id = v_ref;
		ELSE
			UPDATE hr_work_experience w JOIN hr_work_experience_request r ON r.id = v_ref
			SET w.company_name = COALESCE(r.chg_company_name, w.company_name), w.company_address = COALESCE(r.chg_company_address, w.company_address),
				w.company_phone = COALESCE(r.chg_company_phone, w.company_phone), w.job_tittle = COALESCE(r.chg_job_tittle, w.job_tittle),
				w.job_description = COALESCE(r.chg_job_description, w.job_description), w.achievement = COALESCE(r.chg_achievement, w.achievement),
				w.start_year = COALESCE(r.chg_start_year, w.start_year), w.end_year = COALESCE(r.chg_end_year, w.end_year),
				w.resignation_reason = COALESCE(r.chg_resignation_reason, w.resignation_reason), w.modified_by = 'Talents', w.modified_date = NOW()
			WHERE w.id = v_target;
		END IF;
	END IF;
END
$$

-- An approval of personal data that ends Approved (at its last level, or at once by an admin) writes the change
CREATE OR REPLACE TRIGGER trg_wf_data_approval_personal_upd AFTER UPDATE ON wf_data_approval FOR EACH ROW
BEGIN
	IF NEW.`module` = 'Personal' AND NEW.status = 'Approved' AND NOT (OLD.status <=> 'Approved') THEN
		CALL p_apply_personal_request(NEW.object_ref_name, NEW.object_ref_id);
	END IF;
END
$$

CREATE OR REPLACE TRIGGER trg_wf_data_approval_personal_ins AFTER INSERT ON wf_data_approval FOR EACH ROW
BEGIN
	IF NEW.`module` = 'Personal' AND NEW.status = 'Approved' THEN
		CALL p_apply_personal_request(NEW.object_ref_name, NEW.object_ref_id);
	END IF;
END
$$
