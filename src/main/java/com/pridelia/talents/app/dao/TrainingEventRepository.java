/*
 * Plain JPA repository for TrainingEvent with only the inherited CRUD, paging and sorting methods.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.TrainingEvent;

import org.springframework.data.jpa.repository.JpaRepository;

public interface TrainingEventRepository extends JpaRepository<TrainingEvent, Long> {
}
