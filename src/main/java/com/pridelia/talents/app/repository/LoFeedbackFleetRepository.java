/*
 * Spring Data JPA repository for fleet feedback items, read as LoanFeedbackFleetListDTO rows per
 * loan category.
 */
package com.pridelia.talents.app.repository;

import com.pridelia.talents.app.dto.loan.LoanFeedbackFleetListDTO;
import com.pridelia.talents.app.model.loan.LoFeedbackFleet;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface LoFeedbackFleetRepository extends JpaRepository<LoFeedbackFleet, Long> {

    /**
     * A null activeFlag counts as active; ordering by sequenceNo then id keeps items with equal
     * sequence numbers in a stable order.
     */
    @Query("select new com.pridelia.talents.app.dto.loan.LoanFeedbackFleetListDTO(f.id, f.loanCategoryId, f.name, f.valueSource) "
            + "from LoFeedbackFleet f where f.loanCategoryId = :loanCategoryId and (f.activeFlag is null or f.activeFlag = true) "
            + "order by f.sequenceNo asc, f.id asc")
    List<LoanFeedbackFleetListDTO> findByLoanCategoryId(@Param("loanCategoryId") Long loanCategoryId);
}
