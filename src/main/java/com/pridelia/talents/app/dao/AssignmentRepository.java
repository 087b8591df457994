/*
 * Reads Assignment data for other code through Spring Data JPA query methods, each a single query
 * with no Java logic. The queries find an employee's current main or additional assignments and
 * line manager, list team members by direct reporting or by area of responsibility, and build
 * manpower plan summaries from approvals still in progress. A filtered report of active primary
 * assignments and two native database function calls complete the set. Across the queries an
 * assignment counts as current when today falls between its start and end dates, and primaryFlag
 * separates the main assignment from additional ones.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.dto.IdLabelDTO;
import com.pridelia.talents.app.dto.MppPositionDetailPendingDTO;
import com.pridelia.talents.app.dto.MppPositionSummaryDTO;
import com.pridelia.talents.app.dto.MyTeamInfoDTO;
import com.pridelia.talents.app.model.hr.Assignment;
import com.pridelia.talents.app.model.hr.Employee;
import com.pridelia.talents.app.projection.hr.assignment.AssignmentBaseProj;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Inherits paging and sorting over Assignment by Long id, so the Pageable and Sort arguments below
 * are applied by Spring Data to each query.
 */
@Repository
public interface AssignmentRepository extends PagingAndSortingRepository<Assignment, Long> {

    /**
     * The entity graph loads the listed associations in the same query, so callers can read them
     * without more loads. The employment subquery must give at most one id for the equality
     * comparison, and an employee with no current primary assignment yields an empty Optional.
     */
    @EntityGraph(attributePaths ={"position","grade","location","homeBase","companyOffice","employmentDirectTo","employmentIndirectTo","employment","attendanceGroup"})
    @Query("select u from Assignment u where u.primaryFlag = true and current_date between u.startDate and u.endDate and employmentId = (select id from Employment x where x.employeeId = :employeeId)")
    Optional<Assignment> findByEmployeeId(@Param("employeeId") Long employeeId);

    /**
     * Goes from the employee's current primary assignment to its employmentDirectTo employment,
     * then to that employment's employee, giving the line manager. The result is empty when there
     * is no current primary assignment or the direct-to employment has no matching employee.
     */
    @Query ("select eLineManager from Assignment ass join Employment emp on ass.employmentId = emp.id join Employee e on emp.employeeId = e.id  join Employment empLineManager on empLineManager.id = ass.employmentDirectToId join Employee eLineManager on eLineManager.id = empLineManager.employeeId where emp.employeeId = :employeeId and ass.primaryFlag = true and current_date between ass.startDate and ass.endDate")
    Optional<Employee> findReportToEmployee(@Param("employeeId") Long employeeId);

    /**
     * Pages the direct reports of the employee through the VwEmpAssignment view. serverPath is
     * passed into each DTO through concat. Under SQL rules the self-comparison holds for any
     * non-null path, so a null path returns no rows.
     */
    @Query ("select new com.pridelia.talents.app.dto.MyTeamInfoDTO(vas,ass,concat('',:serverPath)) from VwEmpAssignment vas join Assignment ass on vas.assignmentId = ass.id where  :serverPath = :serverPath and vas.directEmployeeId = :employeeId")
    Page<MyTeamInfoDTO> findSubordinate(@Param("employeeId") Long employeeId, @Param("serverPath") String serverPath, Pageable pageable);

    /**
     * Pages everyone inside the caller's areas of responsibility except the caller. A row matches
     * when any Aor row of the caller agrees on every column, with a null Aor column acting as a
     * wildcard. For example, an Aor row with only companyOfficeId 5 set matches every assignment
     * in office 5, whatever its organization, job title, level or grade.
     */
    @Query ("select new com.pridelia.talents.app.dto.MyTeamInfoDTO(vas,ass,concat('',:serverPath)) from VwEmpAssignment vas join Assignment ass on vas.assignmentId = ass.id  where  :serverPath = :serverPath and vas.employeeId != :employeeId and exists(select 1 from Aor a where a.employeeId = :employeeId and (a.companyOfficeId = ass.companyOfficeId or a.companyOfficeId is null) and (a.organizationId = ass.position.organizationId or a.organizationId is null) and (a.jobTitleId = ass.position.jobTitleId or a.jobTitleId is null) and (a.positionLevelId = ass.position.positionLevelId or a.positionLevelId is null) and (a.gradeId = ass.gradeId or a.gradeId is null))")
    Page<MyTeamInfoDTO> findByAor(@Param("employeeId") Long employeeId, @Param("serverPath") String serverPath, Pageable pageable);

    /**
     * An overload of findSubordinate that takes no server path and no paging. It returns id and
     * label pairs for the direct reports, ordered by the given Sort.
     */
    @Query("select new com.pridelia.talents.app.dto.IdLabelDTO(vas) from VwEmpAssignment vas join Assignment ass on vas.assignmentId = ass.id where vas.directEmployeeId = :employeeId")
    List<IdLabelDTO> findSubordinate(@Param("employeeId") Long employeeId, Sort sort);

    /**
     * Returns the team row for one employment, or null when nothing matches. The server path is
     * handled as in the paged queries.
     */
    @Query("select new com.pridelia.talents.app.dto.MyTeamInfoDTO(vas,ass,concat('',:serverPath)) from VwEmpAssignment vas  join Assignment ass on vas.assignmentId = ass.id where :serverPath = :serverPath and vas.employmentId = :employmentId")
    MyTeamInfoDTO findSubordinateDetail(@Param("employmentId") Long employmentId, @Param("serverPath") String serverPath);

    /**
     * Summarises one position for assignment requests still in progress, matched through the
     * changed position or, when that is null, the original position. It returns the largest
     * planned and existing counts, with null treated as 0, then existing minus planned, then the
     * count of joined approval rows. For example, mppFinal 10 and mpeFinal 8 give a gap of -2. No
     * matching rows gives no group, and the method then returns null.
     */
    @Query("select new com.pridelia.talents.app.dto.MppPositionSummaryDTO(hp.id\n" +
            ",hp.name\n" +
            ",cast(max(coalesce(hmd.mppFinal,0)) as long) \n" +
            ",cast(max(coalesce(hmd.mpeFinal,0)) as long) \n" +
            ",cast(max(coalesce(hmd.mpeFinal,0)) - max(coalesce(hmd.mppFinal,0)) as long)  \n" +
            ",cast(count(wda.id) as long) ) from DataApproval wda\n" +
            "join AssignmentRequest har on wda.objectRef = har.id\n" +
            "join Position hp on coalesce(har.chgPositionId,har.positionId) = hp.id and hp.endDate >= CURRENT_DATE and hp.id = :positionId \n" +
            "join MPPDetail hmd on hp.mppId = hmd.mppId and hmd.endDate >= current_date\n" +
            "where  wda.status = 'In Progress'\n" +
            "and wda.module='Employment'  group by hp.id ")
    MppPositionSummaryDTO findMppSummaryByPositionId(@Param("positionId") Long positionId);


    /**
     * Matches the query above, but joins FKPRequest on positionId only and wraps the result in an
     * Optional, which is empty when no in-progress approval matches.
     */
    @Query("select new com.pridelia.talents.app.dto.MppPositionSummaryDTO(hp.id\n" +
            ",hp.name\n" +
            ",cast(max(coalesce(hmd.mppFinal,0)) as long) \n" +
            ",cast(max(coalesce(hmd.mpeFinal,0)) as long) \n" +
            ",cast(max(coalesce(hmd.mpeFinal,0)) - max(coalesce(hmd.mppFinal,0)) as long)  \n" +
            ",cast(count(wda.id) as long) ) from DataApproval wda\n" +
            "join FKPRequest har on wda.objectRef = har.id\n" +
            "join Position hp on har.positionId = hp.id and hp.endDate >= CURRENT_DATE and hp.id = :positionId \n" +
            "join MPPDetail hmd on hp.mppId = hmd.mppId and hmd.endDate >= current_date\n" +
            "where  wda.status = 'In Progress'\n" +
            "and wda.module='Employment'  group by hp.id ")
    Optional<MppPositionSummaryDTO> findMppSummaryByPositionIdForFkp(@Param("positionId") Long positionId);


    /**
     * Takes the planned, existing and pending counts as stored on the assignment request with that
     * number, not as aggregates. The MPPDetail join only keeps requests whose position has a plan
     * detail that has not ended. A single row is expected per request number.
     */
    @Query("select new com.pridelia.talents.app.dto.MppPositionSummaryDTO(hp.id\n" +
            ",hp.name\n" +
            ",cast(har.mpp as long) \n" +
            ",cast(har.mpe as long) \n" +
            ",cast(har.mpe - har.mpp as long)  \n" +
            ",cast(har.mppPending as long) ) from DataApproval wda\n" +
            "join AssignmentRequest har on wda.objectRef = har.id\n" +
            "join Position hp on coalesce(har.chgPositionId,har.positionId) = hp.id and hp.endDate >= CURRENT_DATE \n" +
            "join MPPDetail hmd on hp.mppId = hmd.mppId and hmd.endDate >= current_date\n" +
            "where  wda.status = 'In Progress' and wda.module='Employment'  and har.requestNo = :requestNo\n")
    MppPositionSummaryDTO findMppSummaryByRequestNo(@Param("requestNo") String requestNo);


    /**
     * Uses the plan detail whose dates cover today, through the assignment's position and its MPP.
     * The DTO is built with five values and no pending count. The planned and existing values are
     * cast without a null default, unlike the pending-request queries.
     */
    @Query("select new com.pridelia.talents.app.dto.MppPositionSummaryDTO(hp.id\n" +
            ",hp.name\n" +
            ",cast((hmd.mppFinal) as long) \n" +
            ",cast((hmd.mpeFinal) as long) \n" +
            ",cast((hmd.mpeFinal) - (hmd.mppFinal) as long)  \n" +
            ") from Assignment ha\n" +
            "join Position hp on hp.id = ha.positionId \n" +
            "join MPP hm on hp.mppId = hm.id \n" +
            "join MPPDetail hmd on hm.id= hmd.mppId and CURRENT_DATE between hmd.startDate and hmd.endDate where   ha.id = :assignmentId ")
    MppPositionSummaryDTO findMppSummaryByAssignmentIdForMyTeam(@Param("assignmentId") Long assignmentId);


    /**
     * Works the same way as the assignment-based version, but starts directly from the position
     * id.
     */
    @Query("select new com.pridelia.talents.app.dto.MppPositionSummaryDTO(hp.id\n" +
            ",hp.name\n" +
            ",cast((hmd.mppFinal) as long) \n" +
            ",cast((hmd.mpeFinal) as long) \n" +
            ",cast((hmd.mpeFinal) - (hmd.mppFinal) as long)  \n" +
            ") from  Position hp  \n" +
            "join MPP hm on hp.mppId = hm.id \n" +
            "join MPPDetail hmd on hm.id= hmd.mppId and CURRENT_DATE between hmd.startDate and hmd.endDate where  hp.id = :positionId ")
    MppPositionSummaryDTO findMppSummaryByPositionIdForMyTeam(@Param("positionId") Long positionId);


    /**
     * Lists each in-progress assignment request on the position with its request number. The left
     * joins keep a request that has no employment or employee, and then its employee id and name
     * are null.
     */
    @Query("select new com.pridelia.talents.app.dto.MppPositionDetailPendingDTO(hp.id\n" +
            ",hp.name\n" +
            ",har.id \n" +
            ",har.requestNo \n" +
            ",d.id  \n" +
            ",d.name) from DataApproval wda\n" +
            "join AssignmentRequest har on wda.objectRef = har.id\n" +
            "join Position hp on coalesce(har.chgPositionId,har.positionId) = hp.id and hp.endDate >= CURRENT_DATE and hp.id = :positionId \n" +
            "join MPPDetail hmd on hp.mppId = hmd.mppId and hmd.endDate >= current_date\n" +
            "LEFT JOIN HREmployment b ON  har.employmentId = b.id \n" +
            "LEFT JOIN HREmployee d ON  b.employeeId = d.id  where  wda.status = 'In Progress' \n" +
            "and wda.module='Employment'  ")
    List<MppPositionDetailPendingDTO> findMppDetailPendingByPositionId(@Param("positionId") Long positionId);


    /**
     * Returns the non-primary assignments of one employment that are active now. The comparison
     * uses NOW() rather than current_date, and the same entity graph is loaded eagerly.
     */
    @EntityGraph(attributePaths ={"position","grade","location","homeBase","companyOffice","employmentDirectTo","employmentIndirectTo","employment","attendanceGroup"})
    @Query("select pr from Assignment pr where pr.employmentId = :employmentId AND primaryFlag=0 AND NOW() BETWEEN startDate AND endDate")
    List <Assignment> findAllAdditionalPosition(@Param("employmentId") Long employmentId);

    /**
     * Uses the same filter and graph as findByEmployeeId, so the two return the same current
     * primary assignment for the same employee.
     */
    @EntityGraph(attributePaths ={"position","grade","location","homeBase","companyOffice","employmentDirectTo","employmentIndirectTo","employment","attendanceGroup"})
    @Query("select ha from Assignment ha   where ha.primaryFlag = true and current_date between ha.startDate and ha.endDate and ha.employmentId = (select id from Employment hemp where hemp.employeeId = :employeeId)")
    Optional<Assignment> findActiveEmployment(@Param("employeeId") Long employeeId);

    /**
     * Returns the current additional assignments for an employee. The employment subquery must
     * match at most one row, as in the primary lookups.
     */
    @EntityGraph(attributePaths ={"position","grade","location","homeBase","companyOffice","employmentDirectTo","employmentIndirectTo","employment","attendanceGroup"})
    @Query("select ha from Assignment ha where ha.primaryFlag = false and current_date between ha.startDate and ha.endDate  and ha.employmentId = (select  id from Employment hemp where hemp.employeeId = :employeeId)")
    List<Assignment> findListAdditionalEmployment(@Param("employeeId") Long id);

    /**
     * Runs the database function get_line_manager as native SQL, binding the arguments by position
     * in the order given, and returns its numeric result.
     */
    @Query(nativeQuery = true, value = "select get_line_manager(?1,?2)")
    Long getDirectToEmployeeId(Long organizationId, Integer levelId);

    /**
     * Calls the database function get_direct_position with the same positional binding and returns
     * its result as a String.
     */
    @Query(nativeQuery = true, value = "select get_direct_position(?1,?2)")
    String getDirectPositionToEmployeeId(Long organizationId, Integer levelId);


    /**
     * Filters primary assignments of HRAssignment active on the date part of asofdate. Each
     * optional filter follows the pattern column = :p OR :p IS NULL, so a null parameter turns
     * that filter off. For example, setting only gradeId to 3 returns every primary assignment
     * active on that date with grade 3, while the left joins keep assignments that lack a
     * position, location or job title.
     */
    @Query("SELECT ha FROM HRAssignment ha " +
            "LEFT JOIN Position pos ON pos.id=ha.positionId " +
            " LEFT JOIN Organization org ON org.id=pos.organizationId " +
            " LEFT JOIN WorkLocation loc ON loc.id=ha.locationId " +
            " LEFT JOIN JobTitle jTit ON jTit.id=pos.jobTitleId " +
            " WHERE ha.primaryFlag = TRUE AND date(:asofdate) BETWEEN ha.startDate AND ha.endDate " +
            " AND (pos.organizationId=:organizationId OR :organizationId IS NULL)" +
            " AND (org.organizationGroupId=:organizationGroupId OR :organizationGroupId IS NULL)" +
            " AND (pos.positionLevelId=:positionLevelId OR :positionLevelId IS NULL)" +
            " AND (pos.jobTitleId=:jobTitleId OR :jobTitleId IS NULL)" +
            " AND (jTit.jobFamilyId=:jobFamilyId OR :jobFamilyId IS NULL)" +
            " AND (loc.type=:workLocationType OR :workLocationType IS NULL)" +
            " AND (ha.companyOfficeId=:companyOfficeId OR :companyOfficeId IS NULL)" +
            " AND (ha.gradeId=:gradeId OR :gradeId IS NULL)" +
            " AND (ha.employeeStatus=:employeeStatus OR :employeeStatus IS NULL)")
    List<AssignmentBaseProj> findListActiveEmployment(@Param("asofdate") Date asofdate,
                                                                                 @Param("organizationId") Long organizationId,
                                                                                 @Param("organizationGroupId") Long organizationGroupId,
                                                                                 @Param("positionLevelId") Long positionLevelId,
                                                                                 @Param("jobTitleId") Long jobTitleId,
                                                                                 @Param("workLocationType") String workLocationType,
                                                                                 @Param("companyOfficeId") Long companyOfficeId,
                                                                                 @Param("gradeId") Long gradeId,
                                                                                 @Param("employeeStatus") String employeeStatus,
                                                                                 @Param("jobFamilyId") Long jobFamilyId);


}
