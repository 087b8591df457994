/*
 * Spring Data JPA repository for employee loans, with a lookup by request number and a JPQL query
 * that lists one employment's loans still in progress as LoanMyLoanDetailDTO rows.
 */
package com.pridelia.talents.app.repository;

import com.pridelia.talents.app.dto.loan.LoanMyLoanDetailDTO;
import com.pridelia.talents.app.model.loan.LoEmployeeLoan;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface LoEmployeeLoanRepository extends JpaRepository<LoEmployeeLoan, Long> {

    Optional<LoEmployeeLoan> findByRequestNo(String requestNo);

    /**
     * Each DTO is built through its constructor in this argument order. The left join keeps loans
     * with no category, giving a null name. employmentId is compared via str(), so it is passed as
     * text such as "123". A null status counts as in progress. Newest requests come first.
     */
    @Query("select new com.pridelia.talents.app.dto.loan.LoanMyLoanDetailDTO(el.id, el.requestNo, el.employmentId, el.loanCategoryId, lc.name, "
            + "el.loanTypeId, el.requestDate, el.loanDate, el.goLiveDate, el.amount, el.downPayment, el.tenor, el.monthlyInstallment, "
            + "el.paidAmount, el.lastPaidDate, el.remaining, el.status) "
            + "from LoEmployeeLoan el left join LoLoanCategory lc on lc.id = el.loanCategoryId "
            + "where str(el.employmentId) = :employmentId "
            + "and (el.status is null or el.status not in ('Paid Off', 'Canceled', 'Cancelled')) "
            + "order by el.requestDate desc")
    List<LoanMyLoanDetailDTO> getInProgressLoan(@Param("employmentId") String employmentId);
}
