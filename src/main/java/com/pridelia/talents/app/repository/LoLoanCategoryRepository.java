/*
 * Spring Data JPA repository for loan categories, with only the inherited CRUD and paging methods.
 */
package com.pridelia.talents.app.repository;

import com.pridelia.talents.app.model.loan.LoLoanCategory;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface LoLoanCategoryRepository extends JpaRepository<LoLoanCategory, Long> {
}
