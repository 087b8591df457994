/*
 * Spring Data JPA repository for early settlement requests; findByRequestNo is a derived query on
 * the request number and yields an empty Optional when none matches.
 */
package com.pridelia.talents.app.repository;

import com.pridelia.talents.app.model.loan.LoEarlySettlementRequest;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface LoEarlySettlementRequestRepository extends JpaRepository<LoEarlySettlementRequest, Long> {

    Optional<LoEarlySettlementRequest> findByRequestNo(String requestNo);
}
