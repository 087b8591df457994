/*
 * Spring Data JPA repository for loan requests, with a derived lookup by request number returning
 * an empty Optional when absent.
 */
package com.pridelia.talents.app.repository;

import com.pridelia.talents.app.model.loan.LoLoanRequest;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface LoLoanRequestRepository extends JpaRepository<LoLoanRequest, Long> {

    Optional<LoLoanRequest> findByRequestNo(String requestNo);
}
