/*
 * JPA repository for TrainingEventSupportingTeam rows, which link a support-team member to a
 * training event.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.TrainingEventSupportingTeam;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface TrainingEventSupportingTeamRepository extends JpaRepository<TrainingEventSupportingTeam, Long> {

    /**
     * Returns every row for the event and support-team pair. A non-empty list means the pair is
     * already present.
     */
    @Query("select tst from TrainingEventSupportingTeam tst where tst.trainingEventId = :eventId and tst.supportTeam = :supportTeam")
    List<TrainingEventSupportingTeam> getValid(@Param("eventId") Long eventId, @Param("supportTeam") Long supportTeam);

    /**
     * Looks up by primary key but returns a list. It is empty when the id is unknown, instead of
     * an Optional.
     */
    @Query("select tst from TrainingEventSupportingTeam tst where id= :id")
    List<TrainingEventSupportingTeam> getById(@Param("id") Long id);
}
