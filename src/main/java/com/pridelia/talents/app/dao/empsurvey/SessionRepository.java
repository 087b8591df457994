/*
 * Reads Session rows through Spring Data, listing all sessions and their distinct periodes and
 * finding a current-year session, either the latest by id or one by periode.
 */
package com.pridelia.talents.app.dao.empsurvey;

import com.pridelia.talents.app.model.empsurvey.Session;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface SessionRepository extends PagingAndSortingRepository<Session, Long> {
	@Query("SELECT s FROM Session s")
	List<Session> getAllSession();

	@Query("SELECT distinct s.periode FROM Session s")
	List<String> getSessionPeriode();

	/**
	 * Returns null when the session with the highest id has a year other than the current one,
	 * because both conditions must hold on that single row.
	 */
	@Query("SELECT s FROM Session s WHERE (year = YEAR(NOW())) AND (id = (SELECT MAX(s.id) from Session s))")
	Session findStatusSessionByYearAndId();

	@Query
	Session findSessionById(Long id);

	/**
	 * If more than one current-year session has this periode, Spring Data throws instead of
	 * picking one.
	 */
	@Query("SELECT s FROM Session s WHERE (s.year = YEAR(NOW())) AND (s.periode = :periode)")
	Session findQuestionByPeriode(@Param("periode") String periode);
}
