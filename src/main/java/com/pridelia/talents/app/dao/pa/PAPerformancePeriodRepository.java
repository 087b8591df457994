/*
 * Reads PAPerformancePeriod rows in several shapes. There is a listing and a lookup scoped to one
 * performance template that return PAPerformancePeriodProj, and an employee-oriented search that
 * builds EmployeePerformancePeriodDTO objects. A search by a date inside the period returns base
 * projections, and a single query loads one period with its template tree. The employee search and
 * the date search both join to the review period and template and keep only those whose isActive
 * is true.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.dto.pa.employeeperformance.EmployeePerformancePeriodDTO;
import com.pridelia.talents.app.model.pa.PAPerformancePeriod;
import com.pridelia.talents.app.projection.pa.performanceperiod.PAPerformancePeriodBaseProj;
import com.pridelia.talents.app.projection.pa.performanceperiod.PAPerformancePeriodProj;

import java.util.Date;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface PAPerformancePeriodRepository extends PagingAndSortingRepository<PAPerformancePeriod, Long> {
    //List
    @EntityGraph(attributePaths = {"performanceTemplate", "reviewPeriod", "goalPlan"})
    @Query("select pps from PAPerformancePeriod pps" +
            " where pps.performanceTemplateId = :performanceTemplateId")
    Page<PAPerformancePeriodProj> findAllCustomByPerformanceTemplateId(
            @Param("performanceTemplateId") Long performanceTemplateId,
            Pageable pageable);

    //Detail
    @EntityGraph(attributePaths = {"performanceTemplate", "reviewPeriod", "goalPlan"})
    @Query("select pps from PAPerformancePeriod pps" +
            " where pps.id = :id and pps.performanceTemplateId = :performanceTemplateId")
    Optional<PAPerformancePeriodProj> findByIdCustomByPerformanceTemplateId(
            @Param("performanceTemplateId") Long performanceTemplateId,
            @Param("id") Long id);

    /**
     * Each result row pairs a period with one PAEmployeePerformance record, so a period appears
     * once for each matching record, and the last DTO argument is that record's id. A null
     * employmentId matches every employee, and active false accepts any status instead of only
     * 'Self Evaluation'. When dateFlag is null, only rows whose closedDate lies after today are
     * kept; any non-null dateFlag keeps them regardless. The constructor arguments must stay in
     * the DTO constructor's order, and q is a LIKE pattern used as given.
     */
    @Query("SELECT new com.pridelia.talents.app.dto.pa.employeeperformance.EmployeePerformancePeriodDTO(ppp.id, ppp.name, ppp.performanceTemplateId, ppp.reviewPeriodId,  ppp.goalPlanId, ppp.startDate, ppp.endDate, ppp.selfEvaluationDate, ppp.managerEvaluationDate  , ppp.closingDate, ppp.isReadOnly, ppp.displayName, pep.id) "+
            "FROM PAPerformancePeriod ppp  join PAReviewPeriod prp on ppp.reviewPeriodId = prp.id and prp.isActive=true "+
            " join PAPerformanceTemplate ppt on ppp.performanceTemplateId = ppt.id and ppt.isActive = true "+
            " JOIN PAEmployeePerformance pep  "+
            " ON pep.performancePeriodId = ppp.id "+
            " where (CURRENT_DATE<pep.closedDate OR :dateFlag IS NOT NULL) AND (pep.employmentId = :employmentId or :employmentId is null) and ppp.name like :q and (pep.status = 'Self Evaluation' or :active =false)")
    Page<EmployeePerformancePeriodDTO> find(@Param("q") String q ,@Param("employmentId") Long employmentId, @Param("active") Boolean active, @Param("dateFlag") String dateFlag, Pageable pageable);


    /**
     * Keeps periods whose startDate and endDate enclose effectiveDate, with both ends inclusive as
     * BETWEEN defines, so a period ending on the effective date still matches. Only periods whose
     * review period and template are both active count, and q filters names by a LIKE pattern the
     * caller supplies.
     */
    @Query("SELECT ppp FROM PAPerformancePeriod ppp join PAReviewPeriod prp on ppp.reviewPeriodId = prp.id and prp.isActive=true join PAPerformanceTemplate ppt on ppp.performanceTemplateId = ppt.id and ppt.isActive = true where :effectiveDate between ppp.startDate and ppp.endDate AND  ppp.name like :q")
    Page<PAPerformancePeriodBaseProj> findByEffectiveDate(@Param("q") String q, @Param("effectiveDate") Date effectiveDate, Pageable pageable);

    /**
     * Loads one period together with its template, the template's eligibility profile and
     * criteria, its sections, their section masters and details, and each detail's item master,
     * all through fetch joins in a single query. Left joins keep the period even when a link is
     * missing. The optional is empty when no period has that id.
     */
    @Query("SELECT pp FROM PAPerformancePeriod pp "
            + " LEFT JOIN FETCH pp.performanceTemplate pt"
            + " LEFT JOIN FETCH pt.eligibilityProfile ep"
            + " LEFT JOIN FETCH ep.listEligibilityCriteria "
            + " LEFT JOIN FETCH pt.listPerfomanceSection lps "
            + " LEFT JOIN FETCH lps.performanceSectionMaster psm "
            + " LEFT JOIN FETCH psm.listPerfomanceSectionMasterDetail psmd "
            + " LEFT JOIN FETCH psmd.performanceItemMaster "
            + " WHERE pp.id=:periodId")
    Optional<PAPerformancePeriod> findByPeriodId(@Param("periodId") Long periodId);
}
