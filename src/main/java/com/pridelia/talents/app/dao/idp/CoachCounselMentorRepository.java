/*
 * Stores coach and counsel mentors and finds rows that would assign the same employee twice to one
 * coaching record.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.CoachCounselMentorEntity;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface CoachCounselMentorRepository extends JpaRepository<CoachCounselMentorEntity, Long> {
	/**
	 * A non-empty result means another row, with a different id, already makes this employee a
	 * mentor of this coaching record.
	 */
	@Query("Select adw from CoachCounselMentorEntity adw where adw.id!= :id and adw.idpCoachCounselId= :idpCoachCounselId "
		   + " and adw.employeeId= :employeeId ")
	List<CoachCounselMentorEntity> findDuplicateData(
			@Param("id") Long id,
			@Param("idpCoachCounselId") Long idpCoachCounselId,
			@Param("employeeId") Long employeeId);
			
}
