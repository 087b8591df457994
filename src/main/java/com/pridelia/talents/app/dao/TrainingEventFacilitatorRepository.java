/*
 * JPA repository for the facilitators attached to training events. It offers counts used to check
 * whether an event already has a given facilitator.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.TrainingEventFacilitator;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface TrainingEventFacilitatorRepository extends JpaRepository<TrainingEventFacilitator, Long> {

    @Query("SELECT COUNT(id) FROM TrainingEventFacilitator WHERE trainingEventId = :aTrainingEventId AND facilitator = :aFacilitator")
    Long countByEventIdFacilitator(Long aTrainingEventId, Long aFacilitator);

    /**
     * Counts rows of the event whose external facilitator name equals name exactly, with no
     * wildcards.
     */
    @Query("SELECT COUNT(id) FROM TrainingEventFacilitator WHERE trainingEventId = :aTrainingEventId AND employee_external = :name")
    Long countByEventIdFacilitatorExternal(Long aTrainingEventId, String name);
}
