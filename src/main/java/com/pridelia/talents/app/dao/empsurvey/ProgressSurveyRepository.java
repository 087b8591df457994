/*
 * Counts ProgressSurvey rows per session periode by status and fetches an employee's latest
 * progress record through Spring Data. The count queries join each survey to its Session on
 * sessionId and filter on that session's periode, so a value from findAllPeriodeFromProgressSurvey
 * can be passed straight to them.
 */
package com.pridelia.talents.app.dao.empsurvey;

import com.pridelia.talents.app.model.empsurvey.ProgressSurvey;
import com.pridelia.talents.app.model.hr.PositionLevel;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ProgressSurveyRepository extends PagingAndSortingRepository<ProgressSurvey, Long> {
	/**
	 * The LEFT JOIN keeps surveys whose sessionId matches no Session, so the list can include a
	 * null periode.
	 */
	@Query("SELECT distinct s.periode FROM ProgressSurvey ps LEFT JOIN Session s ON s.id = ps.sessionId")
	List<String> findAllPeriodeFromProgressSurvey();

	/* GET POS LEV */
	@Query("SELECT pl FROM PositionLevel pl")
	List<PositionLevel> findAllPosLev();

	/* GET STATUS COUNT */
	@Query("SELECT Count(ps.id) FROM ProgressSurvey ps LEFT JOIN Session s ON s.id = ps.sessionId WHERE (s.periode = :periode)")
	Long findGetAllStatus(@Param("periode") String periode);

	/**
	 * LIKE without wildcards matches the whole status text, so 'Not Completed' rows are not
	 * counted by the 'Completed' query.
	 */
	@Query("SELECT COUNT(ps.id) FROM ProgressSurvey ps LEFT JOIN Session s ON s.id = ps.sessionId WHERE (s.periode = :periode) AND (ps.status LIKE 'Not Completed')")
	Long findGetNotCompletedStatus(@Param("periode") String periode);

	@Query("SELECT Count(ps.id) FROM ProgressSurvey ps LEFT JOIN Session s ON s.id = ps.sessionId WHERE (s.periode = :periode) AND (ps.status LIKE 'Ongoing')")
	Long findGetOngoingStatus(@Param("periode") String periode);

	@Query("SELECT Count(ps.id) FROM ProgressSurvey ps LEFT JOIN Session s ON s.id = ps.sessionId WHERE (s.periode = :periode) AND (ps.status LIKE 'Completed')")
	Long findGetCompletedStatus(@Param("periode") String periode);

	/**
	 * Takes the employee's highest sessionId, then the highest id within that session; for rows
	 * (id 5, session 2), (id 8, session 3) and (id 9, session 3) it returns id 9.
	 */
	@Query("SELECT ps FROM ProgressSurvey ps WHERE (ps.id = (SELECT MAX(ps2.id) FROM ProgressSurvey ps2 WHERE ps2.employeeNo = :employeeNo AND ps2.sessionId = ps.sessionId)) AND (ps.sessionId = (SELECT MAX(ps3.sessionId) FROM ProgressSurvey ps3 WHERE ps3.employeeNo = :employeeNo)) AND (ps.employeeNo = :employeeNo)")
	ProgressSurvey findProgressByPeriodeAndEmpNo(@Param("employeeNo") String employeeNo);

	/**
	 * Here the session is the highest Session id overall rather than per employee, so this returns
	 * null when the employee has no row in that latest session.
	 */
	@Query("SELECT ps FROM ProgressSurvey ps LEFT JOIN Session s ON s.id = ps.sessionId WHERE (ps.id = (SELECT MAX(ps2.id) FROM ProgressSurvey ps2 WHERE ps2.employeeNo = :employeeNo AND ps2.sessionId = ps.sessionId)) AND (ps.sessionId= (SELECT MAX(s.id) FROM Session s)) AND (ps.employeeNo = :employeeNo)")
	ProgressSurvey findProgressByPeriode2AndEmpNo(@Param("employeeNo") String employeeNo);
}
