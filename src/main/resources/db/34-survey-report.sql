-- Employee survey and reports: views, functions and the JDBC-only tables.
-- Applied at every start, after 10-tables.sql.

-- Active survey questions of the active question groups, with their group name
CREATE OR REPLACE VIEW vw_survey_question AS
SELECT q.id, q.survey_questions, q.weight, q.question_type_id, t.question_type, q.actives, q.free_text
FROM survey_question q
JOIN survey_question_type t ON t.id = q.question_type_id
WHERE q.actives = TRUE AND t.actives = TRUE
$$

-- All survey questions, active or not, with their group name
CREATE OR REPLACE VIEW vw_survey_question_all AS
SELECT q.id, q.survey_questions, q.weight, q.question_type_id, t.question_type, q.actives, q.free_text
FROM survey_question q
LEFT JOIN survey_question_type t ON t.id = q.question_type_id
$$

-- Each answer of an employee in a survey session, with its question and group: the rated answers (survey_detail, with
-- the comment on the same question if any) and the answers that are only a comment (survey_detail_comment, id negated
-- so that it cannot meet the id of a rated answer)
CREATE OR REPLACE VIEW vw_survey_detail AS
SELECT d.id, d.employment_id, d.employee_no, d.question_id, q.survey_questions,
	CAST(q.free_text AS SIGNED) + 0 * d.id AS free_text, d.question_type_id, t.question_type,
	d.session_id, d.periode, d.rate AS answer,
	CAST((SELECT MAX(c.comment) FROM survey_detail_comment c
		WHERE c.employment_id = d.employment_id AND c.session_id = d.session_id AND c.question_id = d.question_id) AS CHAR(512)) AS answer_comment,
	d.number
FROM survey_detail d
LEFT JOIN survey_question q ON q.id = d.question_id
LEFT JOIN survey_question_type t ON t.id = d.question_type_id
UNION ALL
SELECT -c.id, c.employment_id, c.employee_no, c.question_id, q.survey_questions,
	CAST(q.free_text AS SIGNED) + 0 * c.id, c.question_type_id, t.question_type,
	c.session_id, c.periode, CAST(NULL AS SIGNED) + 0 * c.id, CAST(c.comment AS CHAR(512)), c.number
FROM survey_detail_comment c
LEFT JOIN survey_question q ON q.id = c.question_id
LEFT JOIN survey_question_type t ON t.id = c.question_type_id
WHERE NOT EXISTS (SELECT 1 FROM survey_detail d
	WHERE d.employment_id = c.employment_id AND d.session_id = c.session_id AND d.question_id = c.question_id)
$$
