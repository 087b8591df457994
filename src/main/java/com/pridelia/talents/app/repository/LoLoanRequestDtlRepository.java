/*
 * Spring Data JPA repository for loan request detail rows; findByLoanRequestId derives a query
 * returning every detail of one request.
 */
package com.pridelia.talents.app.repository;

import com.pridelia.talents.app.model.loan.LoLoanRequestDtl;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface LoLoanRequestDtlRepository extends JpaRepository<LoLoanRequestDtl, Long> {

    List<LoLoanRequestDtl> findByLoanRequestId(Long loanRequestId);
}
