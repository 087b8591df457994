/*
 * Stores coach and counsel competency profiles and finds rows that would duplicate a competency
 * within one coaching record.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.CoachCounselCompetencyProfileEntity;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface CoachCounselCompetencyProfileRepository extends JpaRepository<CoachCounselCompetencyProfileEntity, Long> {
	/**
	 * Returns other rows, with a different id, that pair the same coaching record with the same
	 * competency. An empty list means the pair is free.
	 */
	@Query("Select adw from CoachCounselCompetencyProfileEntity adw where adw.id!= :id and adw.idpCoachCounselId= :idpCoachCounselId "
			+ " and adw.idpCompetencyId= :idpCompetencyId ")
	List<CoachCounselCompetencyProfileEntity> findDuplicateData(
			@Param("id") Long id,
			@Param("idpCoachCounselId") Long idpCoachCounselId
			,@Param("idpCompetencyId") Long idpCompetencyId
			);
}
