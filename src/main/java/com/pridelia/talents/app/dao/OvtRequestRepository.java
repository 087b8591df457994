/*
 * JPA repository for OvtRequest rows keyed by Long, with a lookup by request number.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.OvtRequest;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

public interface OvtRequestRepository extends JpaRepository<OvtRequest, Long> {

	/**
	 * Derived query that gives an empty Optional when no row has this request number.
	 */
	Optional<OvtRequest> findByRequestNo(String requestNo);
}
