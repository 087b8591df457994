-- Tables of the entities (one per entity table; views are in the other files). Applied at every start.

CREATE TABLE IF NOT EXISTS group_authorities (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, authority varchar(100), group_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_absence_balance (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, absence_type_id bigint, balance_adjusted integer, balance_end integer, balance_limit integer, balance_pending integer, balance_used integer, employment_id bigint, end_date date, last_claim_date datetime, last_claim_date_before datetime, mass_leave integer, period varchar(4), remark longtext, start_date date, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_absence_balance_adjust_request (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, absence_balance_id bigint, absence_type_id bigint, adjust_date date, balance_adjusted integer, employment_id bigint, end_date date, period varchar(255), remark varchar(255), start_date date, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_absence_balance_process (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, all_flag bit, holiday_group_id bigint, process_date datetime, process_flag bit, year_process varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_absence_balance_process_dtl (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, abs_bal_process_id bigint, employment_id bigint, process_date datetime, process_flag bit, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_absence_request (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, absence_type_id bigint, amount integer, employment_id bigint, end_date date, need_sync bit, remark longtext, request_date datetime, request_no varchar(100), start_date date, substitute varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_absence_request_balance_usage (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, absence_balance_id bigint, absence_request_id bigint, balance_used integer, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_absence_type (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, active_flag bit, authority varchar(255), back_date_day integer, balance_limit_day integer, begin_period_month integer, calendar_flag bit, carry_over_month integer, category_id bigint, code varchar(20), description longtext, employment_status varchar(50), end_period_month integer, entitlement_flag bit, future_date_day integer, gender varchar(20), limit_trx_day integer, marital_status varchar(20), mass_leave_flag bit, name varchar(255), need_attachment bit, occurrence_limit integer, parent_id bigint, proration_flag bit, religion varchar(20), type varchar(50), work_location_type varchar(255), yos_multiple_year integer, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_address (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, address longtext, city varchar(255), employee_id bigint, phone varchar(50), primary_flag varchar(10), stay_status varchar(50), type varchar(50), zip_code varchar(20), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_address_request (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, address longtext, address_id bigint, chg_address longtext, chg_city varchar(255), chg_phone varchar(50), chg_primary_flag varchar(10), chg_stay_status varchar(50), chg_type varchar(50), chg_zip_code varchar(20), city varchar(255), employee_id bigint, need_sync bit, phone varchar(50), primary_flag varchar(10), remark longtext, request_date datetime, request_no varchar(100), stay_status varchar(50), type varchar(50), zip_code varchar(20), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_aor (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, company_office_id bigint, employee_id bigint, grade_id bigint, job_title_id bigint, name varchar(255), organization_id bigint, position_level_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_assignment (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, attendance_group_id bigint, batch_program varchar(30), company_id bigint, company_office_id bigint, employee_status varchar(100), employment_direct_to_id bigint, employment_id bigint, employment_indirect_to_id bigint, end_date date, end_period datetime, grade_id bigint, home_base_id bigint, location_id bigint, name varchar(50), payroll_name_ext_id varchar(255), position_id bigint, primary_flag bit, program_type varchar(100), start_date date, status varchar(50), type varchar(50), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_assignment_request (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, action_request varchar(100), assignment_id bigint, attendance_group_id bigint, batch_program varchar(255), chg_attendance_group_id bigint, chg_batch_program varchar(255), chg_company_id bigint, chg_company_office_id bigint, chg_development_program varchar(255), chg_employee_status varchar(50), chg_employment_direct_to_id bigint, chg_employment_indirect_to_id bigint, chg_end_date date, chg_end_period date, chg_grade_id bigint, chg_home_base_id bigint, chg_location_id bigint, chg_mutation_type varchar(255), chg_payroll_name_ext_id varchar(255), chg_position_id bigint, chg_primary_flag bit, chg_program_type varchar(255), chg_resign_code varchar(255), chg_resign_reason longtext, chg_start_date date, chg_status varchar(50), chg_subtitute_for bigint, chg_type varchar(50), company_id bigint, company_office_id bigint, development_program varchar(255), employee_status varchar(50), employment_direct_to_id bigint, employment_id bigint, employment_indirect_to_id bigint, end_date date, end_period date, grade_id bigint, home_base_id bigint, is_bypass_approval bit, location_id bigint, name varchar(255), need_sync bit, payroll_name_ext_id varchar(255), position_id bigint, primary_flag bit, program_type varchar(255), remark longtext, request_date datetime, request_no varchar(100), start_date date, status varchar(50), type varchar(50), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_bank (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, code varchar(50), name varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_benefit_balance (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, balance_end double precision, balance_limit double precision, balance_pending double precision, balance_used double precision, benefit_plan_id bigint, employee_id bigint, end_date date, family_id bigint, last_claim_date date, last_claim_date_before date, period varchar(4), remark longtext, start_date date, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_benefit_plan (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, allow_child_flag bit, allow_spouse_flag bit, back_date_limit_day integer, begin_period_month integer, category_id bigint, claim_method varchar(200), description longtext, eligible_after_month integer, eligible_type varchar(100), end_period_month integer, is_attachment_to_fusion bit, name varchar(200), need_attachment bit, occurrence_flag bit, occurrence_limit integer, occurrence_month integer, one_time_flag bit, proration_flag bit, separate_dependent_flag bit, status varchar(20), workflow_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_benefit_plan_detail (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, amount double precision, benefit_plan_id bigint, grade_id bigint, is_field bit, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_benefit_plan_reason (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, benefit_plan_id bigint, name varchar(255), benefit_plan_reason_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_benefit_request (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, allowed_amount double precision, amount double precision, benefit_plan_id bigint, benefit_plan_reason_id bigint, claim_for varchar(50), employee_id bigint, family_id bigint, remark longtext, request_date datetime, request_no varchar(100), transaction_date date, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_certification (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, `date` date, description longtext, employee_id bigint, expired date, file_path longtext, name varchar(255), `no` varchar(100), principle varchar(255), type varchar(100), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_certification_request (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, certification_id bigint, chg_date date, chg_description longtext, chg_expired date, chg_file_path longtext, chg_name varchar(255), chg_no varchar(100), chg_principle varchar(255), chg_type varchar(100), `date` date, description longtext, employee_id bigint, expired date, file_path longtext, name varchar(255), need_sync bit, `no` varchar(100), principle varchar(255), remark longtext, request_date datetime, request_no varchar(100), type varchar(100), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_company_regulation (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, ayat varchar(100), company_regulation varchar(255), company_regulation_description varchar(255), discipline_id bigint, huruf varchar(255), name varchar(255), pasal varchar(100), poin varchar(255), sync_date varchar(255), uuid varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_discipline (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, discipline_level varchar(255), long_due_date_month bigint, name varchar(255), sequence bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_education (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, certificate_date date, certification_no varchar(100), city varchar(255), country varchar(255), desertation_title longtext, education_type varchar(100), employee_id bigint, end_month varchar(20), end_year varchar(10), faculty varchar(255), gpa varchar(10), gpa_scale varchar(10), institution_name varchar(255), major varchar(255), start_month varchar(20), start_year varchar(10), state_or_province varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_education_request (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, certificate_date date, certification_no varchar(255), chg_certificate_date date, chg_certification_no varchar(255), chg_city varchar(255), chg_country varchar(255), chg_desertation_title varchar(255), chg_education_type varchar(255), chg_end_month varchar(255), chg_end_year varchar(255), chg_faculty varchar(255), chg_gpa varchar(255), chg_gpa_scale varchar(255), chg_institution_name varchar(255), chg_major varchar(255), chg_start_month varchar(255), chg_start_year varchar(255), chg_state_or_province varchar(255), city varchar(255), country varchar(255), desertation_title varchar(255), education_id bigint, education_type varchar(255), employee_id bigint, end_month varchar(255), end_year varchar(255), faculty varchar(255), full_name varchar(255), gpa varchar(255), gpa_scale varchar(255), institution_name varchar(255), major varchar(255), need_sync bit, remark varchar(255), request_date datetime, request_no varchar(255), start_month varchar(255), start_year varchar(255), state_or_province varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_emp_programme (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description longtext, name varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_employee (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, birth_date date, birth_place varchar(100), email varchar(100), first_name varchar(100), gender varchar(20), hire_date date, last_education varchar(50), last_name varchar(100), marital_status varchar(50), middle_name varchar(100), mobile_phone varchar(50), name varchar(255), nationality varchar(50), office_mail varchar(100), religion varchar(50), applicant_no varchar(50), blood_type varchar(5), bpjs_kesehatan_no varchar(50), bpjs_tk_no varchar(50), emergency_contact_address longtext, emergency_contact_name varchar(255), emergency_contact_phone varchar(50), emergency_contact_relationship varchar(100), family_card_no varchar(50), full_name_title varchar(255), ktp_name varchar(255), married_date date, married_place varchar(100), mobile_phone1 varchar(50), mobile_phone2 varchar(50), mobile_phone3 varchar(50), nirc_date date, nirc_expiration_date date, nirc_no varchar(50), no_sim_a varchar(50), no_sim_b varchar(50), no_sim_c varchar(50), npwp_date date, npwp_no varchar(50), phone varchar(50), phone_ext varchar(20), sim_a_date date, sim_a_expired_date date, sim_b_date date, sim_b_expired_date date, sim_c_date date, sim_c_expired_date date, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_employee_discipline (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, company_regulation_type1 bigint, company_regulation_type2 bigint, company_regulation_type3 bigint, company_regulation_type4 bigint, company_regulation_type5 bigint, discipline_id bigint, employment_id bigint, employment_id_requestor bigint, end_date date, input_date date, is_deleted bit, issued_by varchar(255), letter_no varchar(100), need_sync bit, start_date date, validate_by varchar(255), validation_date date, violation_type longtext, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_employee_discipline_path (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, attachment_path longtext, download_document_date datetime, download_document_sp bit, employee_discipline_id bigint, employment_id bigint, need_sync bit, upload_document_date datetime, upload_document_sp bit, validation_date datetime, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_employee_discipline_request (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, company_regulation_type1 bigint, company_regulation_type2 bigint, company_regulation_type3 bigint, company_regulation_type4 bigint, company_regulation_type5 bigint, discipline_id bigint, employee_discipline_id bigint, employment_id bigint, employment_id_requestor bigint, end_date date, input_date date, is_deleted bit, issued_by varchar(255), letter_no varchar(100), need_sync bit, remark longtext, request_date datetime, request_no varchar(100), start_date date, validate_by varchar(255), validation_date date, violation_type longtext, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_employee_payroll (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, account_name varchar(255), bank_account varchar(100), bank_addres longtext, bank_branch varchar(255), bank_city varchar(100), bank_id bigint, bank_location varchar(255), employment_id bigint, end_date date, start_date date, transfer_type varchar(50), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_employee_request (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, birth_date date, birth_place varchar(255), blood_type varchar(10), chg_birth_date date, chg_birth_place varchar(255), chg_blood_type varchar(10), chg_email varchar(255), chg_emergency_contact_address longtext, chg_emergency_contact_name varchar(255), chg_emergency_contact_phone varchar(50), chg_emergency_contact_relationship varchar(100), chg_family_card_no varchar(50), chg_last_education varchar(50), chg_marital_status varchar(50), chg_married_date date, chg_mobile_phone varchar(50), chg_nationality varchar(100), chg_nirc_no varchar(50), chg_no_sim_a varchar(50), chg_no_sim_b varchar(50), chg_no_sim_c varchar(50), chg_npwp_no varchar(50), chg_office_mail varchar(255), chg_religion varchar(50), chg_simadate date, chg_simaexpired_date date, chg_simbdate date, chg_simbexpired_date date, chg_simcdate date, chg_simcexpired_date date, email varchar(255), emergency_contact_address longtext, emergency_contact_name varchar(255), emergency_contact_phone varchar(50), emergency_contact_relationship varchar(100), employee_id bigint, family_card_no varchar(50), last_education varchar(50), marital_status varchar(50), married_date date, mobile_phone varchar(50), nationality varchar(100), need_sync bit, nirc_no varchar(50), no_sim_a varchar(50), no_sim_b varchar(50), no_sim_c varchar(50), npwp_no varchar(50), office_mail varchar(255), religion varchar(50), remark longtext, request_date datetime, request_no varchar(100), simadate date, simaexpired_date date, simbdate date, simbexpired_date date, simcdate date, simcexpired_date date, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_employment (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, development_program varchar(20), effective_date date, employee_id bigint, legal_entity_id bigint, name varchar(100), official_end_date datetime, termination_date date, termination_notes longtext, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_epp (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, attachment_file varchar(255), end_date_epp date, name varchar(255), start_date_epp date, status_epp bit, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_epp_checklist (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, checklist_date datetime, employee_no varchar(255), employment_id bigint, epp_id bigint, status_checklist bit, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_family (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, address longtext, alive_status varchar(50), birth_date date, birth_place varchar(255), blood_type varchar(10), city varchar(255), decease_date date, dependent_no integer, email varchar(255), employee_id bigint, family_card_no varchar(50), gender varchar(20), is_covered bit, marital_status varchar(50), married_date date, name varchar(255), nationality varchar(100), nik varchar(50), occupation varchar(255), phone varchar(50), relationship varchar(50), zip_code varchar(20), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_family_request (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, address longtext, alive_status varchar(50), birth_date date, birth_place varchar(255), blood_type varchar(10), chg_address longtext, chg_alive_status varchar(50), chg_birth_date date, chg_birth_place varchar(255), chg_blood_type varchar(10), chg_city varchar(255), chg_decease_date date, chg_dependent_no integer, chg_email varchar(255), chg_family_card_no varchar(50), chg_gender varchar(20), chg_is_covered bit, chg_marital_status varchar(50), chg_married_date date, chg_name varchar(255), chg_nationality varchar(100), chg_nik varchar(50), chg_occupation varchar(255), chg_phone varchar(50), chg_relationship varchar(50), chg_zip_code varchar(20), city varchar(255), decease_date date, dependent_no integer, email varchar(255), employee_id bigint, family_card_no varchar(50), family_id bigint, gender varchar(20), is_covered bit, marital_status varchar(50), married_date date, name varchar(255), nationality varchar(100), need_sync bit, nik varchar(50), occupation varchar(255), phone varchar(50), relationship varchar(50), remark longtext, request_date datetime, request_no varchar(100), zip_code varchar(20), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_fkp_request (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, additional_reason_type varchar(255), category_id bigint, city_id bigint, closed_date date, education_id bigint, employment_id bigint, experience integer, fulfill_date date, gender_id varchar(20), job_level_id bigint, jobdescr longtext, max_age integer, min_age integer, mpe_final integer, mpp_available integer, mpp_final integer, mpp_id bigint, nbr_need integer, need_sync bit, position_id bigint, position_level_id bigint, recruitment_pic_employment_id bigint, remark longtext, request_date datetime, request_employment_id bigint, request_no varchar(255), skill longtext, sla_target_days integer, status varchar(100), type varchar(20), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_grade (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description longtext, display_order integer, name varchar(100), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_holiday (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, active_flag bit, `date` date, description varchar(255), holiday_group_id bigint, mass_leave_flag bit, name varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_holiday_group (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, active_flag bit, description longtext, name varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_job_family (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description longtext, name varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_job_title (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description longtext, job_family_id bigint, name varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_legal_entity (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, address longtext, code varchar(50), name varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_library (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description longtext, file_name varchar(255), path longtext, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_mpp (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, company_office_id bigint, name varchar(255), pic_position_id bigint, position_group_id bigint, type varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_mpp_detail (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, end_date datetime, mpe_final integer, mpe_mtf integer, mpe_ohc integer, mpp_additional integer, mpp_awal integer, mpp_final integer, mpp_id bigint, mpp_switch integer, name varchar(255), start_date datetime, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_mpp_request (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, effective_date date, end_date date, end_date_source date, mpe_final integer, mpe_final_source integer, mpp_add_changes integer, mpp_additional integer, mpp_additional_source integer, mpp_awal integer, mpp_awal_source integer, mpp_final integer, mpp_final_source integer, mpp_id_dest bigint, mpp_id_source bigint, mpp_switch integer, mpp_switch_source integer, need_sync bit, remark longtext, request_date datetime, request_employment_id bigint, request_no varchar(100), request_type varchar(100), start_date date, start_date_source date, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_organization (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, end_date date, name varchar(255), organization_group_id bigint, parent_organization_id bigint, start_date date, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_organization_group (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, name varchar(255), pic_recruitment_employment_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_payroll_request (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, account_name varchar(255), balance_expire_date date, bank_account varchar(100), bank_branch varchar(255), bank_id bigint, category_id bigint, chg_account_name varchar(255), chg_bank_account varchar(100), chg_bank_branch varchar(255), chg_bank_id bigint, chg_transfer_type varchar(50), employment_id bigint, end_date date, need_sync bit, object_ref_id bigint, remark longtext, request_date datetime, request_no varchar(100), start_date date, transfer_type varchar(50), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_position (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, end_date date, indirect_position_id bigint, job_title_id bigint, mpp_id bigint, name varchar(255), organization_id bigint, parent_position_id bigint, position_level_id bigint, start_date date, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_position_group (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description longtext, name varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_position_level (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description longtext, name varchar(255), sequence integer, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_regional (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description longtext, name varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_request_category_type (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, active_flag bit, description longtext, `module` varchar(100), name varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_work_experience (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, achievement longtext, company_address longtext, company_name varchar(255), company_phone varchar(50), employee_id bigint, end_year varchar(10), job_description longtext, job_tittle varchar(255), resignation_reason longtext, start_year varchar(10), primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_work_experience_request (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, achievement longtext, chg_achievement longtext, chg_company_address longtext, chg_company_name varchar(255), chg_company_phone varchar(50), chg_end_year varchar(10), chg_job_description longtext, chg_job_tittle varchar(255), chg_resignation_reason longtext, chg_start_year varchar(10), company_address longtext, company_name varchar(255), company_phone varchar(50), employee_id bigint, end_year varchar(10), job_description longtext, job_tittle varchar(255), need_sync bit, remark longtext, request_date datetime, request_no varchar(100), resignation_reason longtext, start_year varchar(10), work_experience_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS hr_work_location (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, attendance_group_id bigint, company_office_flag bit, company_office_id bigint, is_active bit, name varchar(255), regional_id bigint, timezone integer, type varchar(50), address longtext, primary key (id))
$$

CREATE TABLE IF NOT EXISTS idp_assessment (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, assessment_date date, attachments varchar(255), development_area TEXT, employee_id bigint, employment_id bigint, level_to_be bigint, `no` varchar(255), status integer, strength_area TEXT, vendor_assessment varchar(255), vendor_notes TEXT, primary key (id))
$$

CREATE TABLE IF NOT EXISTS idp_assessment_detail_position_level (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, assessment_id bigint, description varchar(255), position_level_id bigint, summary_result varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS idp_assessment_detail_profile (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, assessment_id bigint, idp_competency_id bigint, title1 TEXT, title10 TEXT, title2 TEXT, title3 TEXT, title4 TEXT, title5 TEXT, title6 TEXT, title7 TEXT, title8 TEXT, title9 TEXT, primary key (id))
$$

CREATE TABLE IF NOT EXISTS idp_assessment_detail_weight (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, assessment_id bigint, name varchar(255), position_level_id bigint, weight_pct integer, primary key (id))
$$

CREATE TABLE IF NOT EXISTS idp_assessment_detail_weight_competency (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, actual_level decimal(19,2), assessment_dtl_weight_id bigint, assessment_id bigint, idp_competency_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS idp_assessment_weight (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description varchar(255), position_level_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS idp_assessment_weight_detail (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, assessment_weight_id bigint, item varchar(255), sequence integer, weight_pct integer, primary key (id))
$$

CREATE TABLE IF NOT EXISTS idp_coach_counsel (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, employee_id bigint, employment_id bigint, `no` varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS idp_coach_counsel_competency_profile (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, idp_coach_counsel_id bigint, idp_competency_id bigint, owner_role varchar(255), title1 TEXT, title10 TEXT, title2 TEXT, title3 TEXT, title4 TEXT, title5 TEXT, title6 TEXT, title7 TEXT, title8 TEXT, title9 TEXT, primary key (id))
$$

CREATE TABLE IF NOT EXISTS idp_coach_counsel_mentor (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, `date` date, employee_id bigint, employment_id bigint, idp_coach_counsel_id bigint, name varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS idp_coach_counsel_pic (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, `date` date, employee_id bigint, employment_id bigint, idp_coach_counsel_id bigint, name varchar(255), position varchar(255), type varchar(255), vendor varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS idp_competency (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description TEXT, name varchar(255), status integer, primary key (id))
$$

CREATE TABLE IF NOT EXISTS idp_hav_result (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, category varchar(255), description varchar(255), name varchar(255), `result` varchar(255), status integer, primary key (id))
$$

CREATE TABLE IF NOT EXISTS idp_human_asset_value (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, assessment_id bigint, avg_pa decimal(19,2), `no` varchar(255), performance_result varchar(255), position_level_id_to_be bigint, quadrant_score decimal(19,2), quadrant_type varchar(255), status integer, primary key (id))
$$

CREATE TABLE IF NOT EXISTS idp_human_asset_value_detail (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, divide decimal(19,2), hav_id bigint, position_level_id bigint, potential_assessment_pct decimal(19,2), primary key (id))
$$

CREATE TABLE IF NOT EXISTS idp_individual_dev_plan (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, coach_counsel_id bigint, employee_name varchar(255), employee_no varchar(255), employment_id bigint, is_monitor integer default 0, position_id bigint, position_name varchar(255), request_no varchar(255), status varchar(255), status_item bit default true, status_monitor varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS idp_individual_dev_plan_detail (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, detail_dev_activity_id bigint, detail_dev_activity_name varchar(255), dev_activity_id bigint, dev_activity_notes TEXT, dev_category_id bigint, employee_no varchar(255), employee_no_authority_to_delete varchar(255), expected_result TEXT, idp_competency_id bigint, idp_id bigint, reason_delete TEXT, status varchar(255), target_date date, type_pic varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS idp_learning_library (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description TEXT, name varchar(255), status integer, primary key (id))
$$

CREATE TABLE IF NOT EXISTS idp_performance (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, employee_no varchar(255), periode varchar(255), `result` varchar(255), status integer, primary key (id))
$$

CREATE TABLE IF NOT EXISTS idp_quadrant_score (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, performance varchar(255), potential varchar(255), remark varchar(255), score integer, status varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS idp_rating_model (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description varchar(255), name varchar(255), status varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS idp_rating_model_detail (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description varchar(255), name varchar(255), range_from decimal(19,2), range_to decimal(19,2), rating_model_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS idp_upload_assessment (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, actual_level decimal(19,2), assessment_date date, assessment_id bigint, competency_name varchar(255), detail_id bigint, development_area TEXT, employee_no varchar(255), error_log TEXT, include_profile varchar(255), level_to_be_name varchar(255), status varchar(255), strength_area TEXT, upload_id bigint, vendor_assessment varchar(255), vendor_notes TEXT, primary key (id))
$$

CREATE TABLE IF NOT EXISTS idp_upload_performance (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, employee_no varchar(255), error_log TEXT, periode varchar(255), `result` varchar(255), status varchar(255), upload_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS irc_applicant (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, applicant_no varchar(255), full_name varchar(255), gender varchar(255), fkp_request_id bigint, applicant_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS irc_city_map (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, code varchar(50), descr varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS irc_education_map (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, code varchar(50), descr varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS irc_fkp_detail (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, applicant_id bigint, fkp_request_id bigint, offering_letter_no varchar(50), remark longtext, sequence_no integer, transaction_date date, transaction_status varchar(50), fkp_detail_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS irc_job_level_map (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, code varchar(50), descr varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS lo_early_settlement_request (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, employment_id bigint, loan_request_no varchar(100), need_sync_estar bit, remaining_payment double precision, remaining_payment_expired_date date, remark longtext, request_date datetime, request_no varchar(100), result_sync_estar longtext, sync_date_estar datetime, primary key (id))
$$

CREATE TABLE IF NOT EXISTS lo_employee_loan (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, amount double precision, confirmed bit, down_payment double precision, employment_id bigint, go_live_date datetime, last_paid_date datetime, left_inssurance double precision, loan_category_id bigint, loan_date datetime, loan_type_id bigint, monthly_installment double precision, paid_amount double precision, remaining double precision, request_date datetime, request_no varchar(100), status varchar(50), tenor integer, primary key (id))
$$

CREATE TABLE IF NOT EXISTS lo_feedback_fleet (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, active_flag bit, loan_category_id bigint, name varchar(255), sequence_no integer, value_source varchar(100), primary key (id))
$$

CREATE TABLE IF NOT EXISTS lo_loan_category (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, active_flag bit, approval_level_fleet integer, code varchar(50), description longtext, name varchar(255), simulation bit, primary key (id))
$$

CREATE TABLE IF NOT EXISTS lo_loan_request (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, amount double precision, brand_id bigint, down_payment double precision, employment_id bigint, loan_category_id bigint, loan_type_id bigint, monthly_installment double precision, need_sync bit, need_sync_estar bit, remark longtext, request_date datetime, request_no varchar(100), result_sync_estar longtext, sync_date_estar datetime, tenor integer, primary key (id))
$$

CREATE TABLE IF NOT EXISTS lo_loan_request_dtl (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, feedback_fleet_id bigint, loan_request_id bigint, `value` double precision, primary key (id))
$$

CREATE TABLE IF NOT EXISTS lo_vehicle_brand (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, active_flag bit, company_percentage double precision, employee_percentage double precision, loan_category_id bigint, name varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_eligibility_batch_process (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, action varchar(255), asofdate datetime, employment_id bigint, object_ref_id bigint, request_date datetime, request_no varchar(255), request_type varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_eligibility_criteria (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, company_office_id bigint, eligibility_profile_id bigint, employment_status varchar(255), grade_id bigint, job_family_id bigint, job_title_id bigint, name varchar(255), organization_group_id bigint, organization_id bigint, position_level_id bigint, work_location_type varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_eligibility_profile (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description varchar(255), is_active bit, name varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_employee_goal (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, achievement double precision, actual double precision, annual_target varchar(255), breakdown_target_semester varchar(255), category varchar(255), employee_goal_plan_id bigint, formula_type varchar(255), goal_library_id bigint, goal_library_id_last bigint, goal_target double precision, goal_target_amt double precision, is_read_only bit, perspective varchar(255), remark varchar(255), source varchar(255), strategic_initiative varchar(255), strategic_target varchar(255), third_party_flag bit, uom varchar(255), weight double precision, weight_score double precision, primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_employee_goal_attachment (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description varchar(255), employee_goal_id bigint, name varchar(255), path varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_employee_goal_plan (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, employment_id bigint, end_date datetime, goal_plan_id bigint, is_eligible bit, start_date datetime, primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_employee_goal_request (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, achievement double precision, action varchar(255), actual double precision, annual_target varchar(255), breakdown_target_semester varchar(255), category varchar(255), chg_annual_target varchar(255), chg_breakdown_target_semester varchar(255), chg_category varchar(255), chg_formula_type varchar(255), chg_goal_library_id bigint, chg_goal_target double precision, chg_goal_target_amt double precision, chg_perspective varchar(255), chg_source varchar(255), chg_strategic_initiative varchar(255), chg_strategic_target varchar(255), chg_third_party_flag bit, chg_uom varchar(255), chg_weight double precision, chg_weight_score double precision, employee_goal_id bigint, employee_goal_plan_id bigint, employment_id bigint, formula_type varchar(255), goal_library_id bigint, goal_target double precision, goal_target_amt double precision, is_read_only bit, perspective varchar(255), remark varchar(255), request_date datetime, request_no varchar(255), source varchar(255), strategic_initiative varchar(255), strategic_target varchar(255), third_party_flag bit, uom varchar(255), weight double precision, weight_score double precision, primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_employee_performance (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, as_of_date datetime, balancing_dic_rating varchar(255), balancing_dic_remark varchar(255), balancing_dic_score double precision, balancing_div_rating varchar(255), balancing_div_remark varchar(255), balancing_div_score double precision, closed_date datetime, completed_date datetime, employment_id bigint, end_date datetime, final_rating varchar(255), final_remark varchar(255), final_score double precision, is_eligible bit, performance_period_id bigint, performance_template_id bigint, rating_model_id bigint, start_date datetime, status varchar(255), total_rating varchar(255), total_remark varchar(255), total_score double precision, primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_employee_performance_item (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, employee_goal_id bigint, employee_performance_section_id bigint, formula varchar(255), goal_target double precision, goal_target_amount double precision, performance_item_category_master_id bigint, performance_item_master_id bigint, question varchar(255), sequence_no integer, weight double precision, primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_employee_performance_item_result (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, achievement double precision, actual double precision, actual_head double precision, answer varchar(255), attachment_path varchar(255), comment varchar(255), employee_performance_item_id bigint, employee_performance_participant_id bigint, keyword integer, score double precision, primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_employee_performance_participant (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, completed_date datetime, employee_performance_id bigint, employment_id bigint, expired_on datetime, is_notif_sent bit default false, is_read_only bit, status varchar(255), type varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_employee_performance_participant_detail (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, employee_performance_participant_id bigint, employee_performance_section_id bigint, weight double precision, primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_employee_performance_result (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, competencies_score double precision, employee_performance_id bigint, employee_performance_participant_id bigint, evaluated_date datetime, goal_score double precision, perwira_miles_score double precision, rating varchar(255), remark varchar(255), score double precision, primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_employee_performance_section (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description varchar(255), employee_performance_id bigint, goal_type varchar(255), name varchar(255), rating_model_id bigint, sequence_no integer, type varchar(255), weight double precision, primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_employee_performance_section_result (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, contribution double precision, employee_performance_id bigint, employee_performance_participant_id bigint, employee_performance_section_id bigint, final_used double precision, score double precision, primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_goal_library (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, category varchar(255), eligible_organization_group_id bigint, formula_type varchar(255), is_active bit, name varchar(255), perspective varchar(255), source varchar(255), strategic_initiative varchar(255), strategic_target varchar(255), third_party_flag bit, uom varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_goal_library_request (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, category varchar(255), eligible_organization_group_id bigint, employee_id_req bigint, formula_type varchar(255), is_active bit, name varchar(255), perspective varchar(255), remark varchar(255), request_date datetime, request_no varchar(255), source varchar(255), strategic_initiative varchar(255), strategic_target varchar(255), third_party_flag bit, uom varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_goal_plan (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, closing_date datetime, copy_from_prev bit, description varchar(255), display_name varchar(255), display_only bit, eligibility_profile_id bigint, end_date datetime, is_active bit, is_read_only bit, name varchar(255), review_period_id bigint, start_date datetime, primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_goal_plan_detail (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, goal_library_id bigint, goal_plan_id bigint, goal_target double precision, weight double precision, primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_performance_item_category_master (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, is_active bit, name varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_performance_item_keyword_master (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, keyword varchar(255), performance_item_master_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_performance_item_master (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, name varchar(255), performance_item_category_master_id bigint, question varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_performance_period (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, closing_date datetime, display_name varchar(255), end_date datetime, goal_plan_id bigint, is_read_only bit, manager_evaluation_date datetime, name varchar(255), performance_template_id bigint, review_period_id bigint, self_evaluation_date datetime, start_date datetime, primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_performance_section (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, is_read_only bit, manager_weight double precision, performance_section_master_id bigint, performance_template_id bigint, rating_model_id bigint, self_weight double precision, sequence_no integer, weight double precision, primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_performance_section_master (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description varchar(255), goal_type varchar(255), is_populated_with_emp_goal bit, is_read_only bit, name varchar(255), type varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_performance_section_master_detail (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, performance_item_master_id bigint, performance_section_master_id bigint, sequence_no integer, weight double precision, primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_performance_template (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description varchar(255), eligibility_profile_id bigint, is_active bit, is_read_only bit, manager_evaluation bit, name varchar(255), rating_model_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_quota (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, category varchar(255), name varchar(255), organization_group_id bigint, position_level_id bigint, quota double precision, primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_rating (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description varchar(255), name varchar(255), range_from double precision, range_to double precision, rating_model_id bigint, sequence_no integer, `value` double precision, primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_rating_model (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description varchar(255), is_active bit, name varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_review_period (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description varchar(255), end_date date, is_active bit, is_read_only bit, name varchar(255), start_date date, primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_uom (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description varchar(255), is_active bit, name varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_upload_batch_process (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, employment_id bigint, error_log TEXT, path varchar(255), physical_file_name varchar(255), remarks varchar(255), request_date datetime, request_no varchar(255), request_type varchar(255), status varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_upload_employee_goal (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, annual_target varchar(255), annual_target_old varchar(255), breakdown_target_semester varchar(255), breakdown_target_semester_old varchar(255), employee_goal_id bigint, employee_no varchar(255), error_text varchar(255), goal_name varchar(255), goal_plan_name varchar(255), goal_target double precision, goal_target_amt double precision, goal_target_amt_old double precision, goal_target_old double precision, upload_batch_id bigint, weight double precision, weight_old double precision, primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_upload_employee_performance (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, balancing_dic_rating varchar(255), balancing_dic_rating_old varchar(255), balancing_dic_remark varchar(255), balancing_dic_remark_old varchar(255), balancing_dic_score double precision, balancing_dic_score_old double precision, balancing_div_rating varchar(255), balancing_div_rating_old varchar(255), balancing_div_remark varchar(255), balancing_div_remark_old varchar(255), balancing_div_score double precision, balancing_div_score_old double precision, completed_date datetime, employee_no varchar(255), employee_performance_id bigint, end_date datetime, error_text varchar(255), final_rating varchar(255), final_rating_old varchar(255), final_remark varchar(255), final_remark_old varchar(255), final_score double precision, final_score_old double precision, start_date datetime, upload_batch_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS pa_upload_goal_library (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, category varchar(255), error_text varchar(255), formula_type varchar(255), name varchar(255), organization_group_name varchar(255), organization_id bigint, perspective varchar(255), source varchar(255), strategic_initiative varchar(255), strategic_target varchar(255), third_party_flag bit, uom varchar(255), upload_batch_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS report_btk_coa (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, achievement double precision, actual double precision, `date` varchar(255), name varchar(255), target double precision, primary key (id))
$$

CREATE TABLE IF NOT EXISTS report_btk_coa_upload (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, achievement double precision, actual double precision, `date` varchar(255), error_text TEXT, name varchar(255), target double precision, upload_batch_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS report_category_productivity (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description varchar(255), end_range double precision, name varchar(255), start_range double precision, primary key (id))
$$

CREATE TABLE IF NOT EXISTS report_demography (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, age integer, birth_date date, company_office varchar(255), division_or_regional varchar(255), education varchar(255), employee_type varchar(255), gender varchar(255), level varchar(255), nip varchar(255), organization_name varchar(255), periode varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS report_demography_upload (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, age integer, birth_date date, company_office varchar(255), division_or_regional varchar(255), education varchar(255), employee_type varchar(255), error_text TEXT, gender varchar(255), level varchar(255), nip varchar(255), organization_name varchar(255), periode varchar(255), upload_batch_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS report_productivity_sales (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, actual_lending_amount varchar(255), actual_lending_unit varchar(255), id_branch bigint, id_regional bigint, nip varchar(255), periode varchar(255), productivity varchar(255), target_lending_amount varchar(255), target_lending_unit varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS report_productivity_upload (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, actual_lending_amount varchar(255), actual_lending_unit varchar(255), branch_name varchar(255), category varchar(255), error_text varchar(255), id_branch bigint, id_regional bigint, nip varchar(255), periode varchar(255), productivity varchar(255), regional_name varchar(255), target_lending_amount varchar(255), target_lending_unit varchar(255), upload_batch_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS report_unit_business (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, achievement double precision, actual double precision, id_branch bigint, name varchar(255), regional_id bigint, target double precision, primary key (id))
$$

CREATE TABLE IF NOT EXISTS report_upload_batch_process (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, employment_id bigint, error_log TEXT, path varchar(255), physical_file_name varchar(255), remarks varchar(255), request_date datetime, request_no varchar(255), request_type varchar(255), status varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS sec_groups (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, group_name varchar(100), talents_locked bit, primary key (id))
$$

CREATE TABLE IF NOT EXISTS sec_matrix_security (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, employee_id bigint, employment_status varchar(255), grade_id bigint, group_id bigint, job_title_id bigint, length_of_service varchar(255), name varchar(255), organization_id bigint, position_level_id bigint, worklocation_id bigint, worklocation_type varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS survey_detail (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, employee_no varchar(255), employment_id bigint, number bigint, periode varchar(255), question_id bigint, question_type_id bigint, rate bigint, session_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS survey_detail_comment (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, comment TEXT, employee_no varchar(255), employment_id bigint, number bigint, periode varchar(255), question_id bigint, question_type_id bigint, session_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS survey_eligibility (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, `year` integer, primary key (id))
$$

CREATE TABLE IF NOT EXISTS survey_progress (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, employee_no varchar(255), employment_id bigint, end_date datetime, periode varchar(255), session_id bigint, start_date datetime, status varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS survey_question (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, actives bit, free_text bit, question_type_id bigint, survey_questions varchar(255), weight double precision, primary key (id))
$$

CREATE TABLE IF NOT EXISTS survey_question_type (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, actives bit, question_type varchar(255), weight double precision, primary key (id))
$$

CREATE TABLE IF NOT EXISTS survey_question_upload (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, actives bit, error_text varchar(255), free_text bit, question_type varchar(255), question_type_id bigint, survey_questions varchar(255), upload_batch_id bigint, weight double precision, primary key (id))
$$

CREATE TABLE IF NOT EXISTS survey_rate (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, rate bigint, rate_name varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS survey_score (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, employee_no varchar(255), employment_id bigint, periode varchar(255), question_type_id bigint, score bigint, session_id bigint, total_question bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS survey_session (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, end_date varchar(255), periode varchar(255), start_date varchar(255), status varchar(255), `year` integer, primary key (id))
$$

CREATE TABLE IF NOT EXISTS survey_upload_batch_process (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, employment_id bigint, error_log TEXT, path varchar(255), physical_file_name varchar(255), remarks varchar(255), request_date datetime, request_no varchar(255), request_type varchar(255), status varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS sys_user_history_password (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, aod datetime, description varchar(255), password varchar(255), user_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS talents_parameter (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, active_flag bit, description varchar(255), group_key varchar(100), `key` varchar(100), talents_locked bit, `value` longtext, primary key (id))
$$

CREATE TABLE IF NOT EXISTS talents_transaction_no (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, format longtext, `module` varchar(100), resetby_month bit, resetby_year bit, sequence_cur_value bigint, sequence_cycle bit, sequence_increment bigint, sequence_length bigint, sequence_max_value bigint, sequence_min_value bigint, sequence_padding_character varchar(1), type varchar(100), primary key (id))
$$

CREATE TABLE IF NOT EXISTS talents_version (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, active_flag bit, version varchar(50), primary key (id))
$$

CREATE TABLE IF NOT EXISTS tm_atempdaily (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, actual_lat Decimal(10,8), actual_lng Decimal(11,8), actual_time datetime, category_id bigint, employment_id bigint, is_out_of_office bit, purpose varchar(50), remark TEXT, request_no varchar(100), type varchar(50), primary key (id))
$$

CREATE TABLE IF NOT EXISTS tm_attendance_result_dtl (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, absence_type_id bigint, actual_in_time datetime, actual_out_time datetime, attendance_result_id bigint, employment_id bigint, holiday_id bigint, is_alpha bit, is_day_off bit, is_early_out bit, is_late_in bit, is_not_present bit, ovt_actual_end_time datetime, ovt_actual_start_time datetime, ovt_request_id bigint, shift_id bigint, start_date date, primary key (id))
$$

CREATE TABLE IF NOT EXISTS tm_emp_process_date (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, employment_id bigint, is_from_background_process bit, need_process bit, process_end_date date, process_start_date date, primary key (id))
$$

CREATE TABLE IF NOT EXISTS tm_emp_process_date_request (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, calculate_date_end datetime, calculate_date_start datetime, is_all_employee bit, request_date datetime, request_no varchar(255), requestor_employment_id bigint, work_location_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS tm_ovt_request (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, category_id bigint, employment_id bigint, end_date datetime, need_sync bit, remark longtext, request_date datetime, request_no varchar(100), start_date datetime, primary key (id))
$$

CREATE TABLE IF NOT EXISTS tm_set_group (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, active_flag bit, description varchar(255), name varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS tm_set_group_pattern (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, active_flag bit, effective_end_date date, effective_start_date date, group_id bigint, holiday_group_id bigint, pattern_dtl_id bigint, pattern_id bigint, remark TEXT, primary key (id))
$$

CREATE TABLE IF NOT EXISTS tm_set_pattern (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, active_flag bit, description varchar(255), name varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS tm_set_pattern_dtl (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, active_flag bit, pattern_id bigint, pattern_no integer, shift_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS tm_set_shift (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, active_flag bit, description varchar(255), earlyin_time time, end_time time, gracein_period integer, graceout_period integer, name varchar(255), off_shift_flag bit, start_overtime time, start_time time, primary key (id))
$$

CREATE TABLE IF NOT EXISTS tm_set_shift_detail (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, active_flag bit, duration integer, name varchar(255), on_shift_flag bit, shift_id bigint, start_time time, primary key (id))
$$

CREATE TABLE IF NOT EXISTS trn_feedback_template (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description varchar(255), name varchar(255), section bigint, status integer, training_model bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS trn_feedback_template_detail (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description varchar(255), feedback_template_id bigint, name varchar(255), sequence integer, status integer, type varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS trn_hcl_learning_library (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description TEXT, name varchar(255), status integer, primary key (id))
$$

CREATE TABLE IF NOT EXISTS trn_training_event (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, attachments varchar(255), before_end_date date, before_start_date date, budget_division_id bigint, budget_division_name varchar(255), competency_id bigint, competency_name varchar(255), duration varchar(255), duration_type varchar(255), end_date date, event_type varchar(255), feedback varchar(255), feedbackid bigint, learning_topic varchar(255), link varchar(255), link_materi varchar(255), location varchar(255), organized_by varchar(255), period varchar(255), program_coordinator bigint, program_coordinator_id bigint, program_coordinator_name varchar(255), reason TEXT, room varchar(255), room_layout_id bigint, room_layout_name varchar(255), start_date date, status_training varchar(255), sub_program_coordinator bigint, success_criteria TEXT, target_participant varchar(255), test varchar(255), time_end varchar(255), time_start varchar(255), training_batch varchar(255), training_checklist_id bigint, training_checklist_name varchar(255), training_group_id bigint, training_header_id bigint, training_id varchar(255), training_institution_id bigint, training_institution_name varchar(255), training_model_id bigint, training_module_id bigint, training_name_id bigint, url_link_address varchar(255), `year` varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS trn_training_event_facilitator (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, employee_external varchar(255), facilitator bigint, percentage varchar(255), training_event_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS trn_training_event_supporting (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, support_team bigint, training_event_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS trn_training_institution (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, description longtext, institution_name varchar(255), status integer, primary key (id))
$$

CREATE TABLE IF NOT EXISTS users (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, device_id varchar(255), email varchar(255), employee_id bigint, enabled bit, last_change_password datetime, last_login_address varchar(100), last_login_time datetime, mobile_version integer, password varchar(255), password_changed bit, password_plain varchar(255), photo_profile varchar(255), user_agent longtext, username varchar(100), primary key (id))
$$

CREATE TABLE IF NOT EXISTS users_history_change_password (id bigint not null auto_increment, action_by_username varchar(100), username varchar(100), primary key (id))
$$

CREATE TABLE IF NOT EXISTS wf_approval_group (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, active_flag bit, description longtext, name varchar(255), talents_locked bit, primary key (id))
$$

CREATE TABLE IF NOT EXISTS wf_approval_group_detail (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, active_flag bit, approval_group_id bigint, employee_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS wf_approver_spesific (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, active_flag bit, employee_id bigint, level integer, task varchar(100), work_location varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS wf_data_approval (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, action_date datetime, approval_level integer, current_approval_level integer, current_assign_approver longtext, current_viewer_employee_id longtext, emp_request bigint, employee_id bigint, expired_date datetime, expired_date_detail datetime, is_by_admin bit, `module` varchar(100), object_ref_id bigint, object_ref_name varchar(100), reason_reject longtext, reminder_date datetime, sla integer, status varchar(50), wf_master_id bigint, will_auto_reject bit, primary key (id))
$$

CREATE TABLE IF NOT EXISTS wf_data_approval_attachment (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, data_approval_id bigint, object_ref_id bigint, object_ref_name varchar(100), path longtext, remark longtext, primary key (id))
$$

CREATE TABLE IF NOT EXISTS wf_data_approval_detail (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, action varchar(50), action_by_employee_id bigint, action_date datetime, action_note longtext, approver_employee_id longtext, data_approval_id bigint, delegate_employee_id longtext, expired_date datetime, level integer, reminder_date datetime, sla integer, viewer_employee_id longtext, will_auto_reject bit, primary key (id))
$$

CREATE TABLE IF NOT EXISTS wf_delegation (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, delegate_to_employee_id bigint, employee_id bigint, end_date datetime, `module` varchar(255), remarks varchar(255), start_date datetime, primary key (id))
$$

CREATE TABLE IF NOT EXISTS wf_master (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, active_flag bit, auto_reject_flag bit, auto_reject_reminder integer, auto_reject_type varchar(50), description varchar(255), development_program varchar(20), expire_on_dom integer, freeze_period_end_dom integer, freeze_period_start_dom integer, name varchar(100), sla integer, transfer_type varchar(255), primary key (id))
$$

CREATE TABLE IF NOT EXISTS wf_master_detail (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, active_flag bit, approval_group_id bigint, auto_reject_reminder integer, budget bigint, budgetting bit, expire_on_dom integer, role varchar(255), sequence_no integer, skip_level integer, sla integer, type varchar(50), wf_master_id bigint, workflow_detail_id bigint, primary key (id))
$$

CREATE TABLE IF NOT EXISTS wf_master_eligibility (id bigint not null auto_increment, created_by varchar(255), created_date datetime, ext_id varchar(255), modified_by varchar(255), modified_date datetime, active_flag bit, category_id bigint, position_level_id bigint, work_location_type varchar(100), workflow_id bigint, primary key (id))
$$
