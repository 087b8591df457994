/*
 * Reads employee assignment rows, with optional joins to position levels, through Spring Data:
 * some methods are derived from their names and others use explicit JPQL. The three search queries
 * share a position-level filter: when its flag is 'true', only levels whose sequence is at least
 * that of the level named 'Department Head' are kept. An empty flag turns the filter off, and any
 * other value matches no rows. Every search is sorted by name, and paging comes from the Pageable.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface VwEmpAssignmentRepository  extends PagingAndSortingRepository<VwEmpAssignment, Long> {

    Optional<VwEmpAssignment> findByEmploymentId(Long employmentId);

    /**
     * Returns true when at least one assignment row pairs this employment with this
     * direct-employee id.
     */
    @Query("select case when count(p) > 0 then true else false end from VwEmpAssignment p where p.employmentId = :employmentId and p.directEmployeeId = :directEmployeeId")
    boolean isDirectReport(@Param("employmentId") Long employmentId, @Param("directEmployeeId") Long directEmployeeId);

    /**
     * The name and number are used as-is with like, so the caller must add any wildcards. A row
     * matches when either the name or the number matches.
     */
    @Query("select p from VwEmpAssignment p join PositionLevel pl on p.positionLevelId = pl.id where" +
            " (p.name like :fullName or p.employeeNo like :employeeNo) and " +
            "((:isPositionLevelLocked = 'true' and pl.sequence >= (select sequence from PositionLevel pli where pli.name='Department Head')) or :isPositionLevelLocked = '') " +
            "order by p.name")
    Page<VwEmpAssignment> findByQ(@Param("fullName") String fullName, @Param("employeeNo") String employeeNo,
                                  @Param("isPositionLevelLocked") String isPositionLevelLocked,
                                       Pageable pageable);

    Optional<VwEmpAssignment> findByEmployeeNo(String employeeNo);

    /**
     * Same as findByQ, but it leaves out the row whose employeeNo equals employeeNoCurr.
     */
    @Query("select p from VwEmpAssignment p join PositionLevel pl on p.positionLevelId = pl.id where" +
            " (p.name like :fullName or p.employeeNo like :employeeNo) and p.employeeNo<>:employeeNoCurr " +
            " and ((:isPositionLevelLocked = 'true' and pl.sequence >= (select sequence from PositionLevel pli where pli.name='Department Head')) or :isPositionLevelLocked = '') " +
            "order by p.name")
    Page<VwEmpAssignment> findByQExUser(@Param("fullName") String fullName, @Param("employeeNo") String employeeNo,
                                        @Param("isPositionLevelLocked") String isPositionLevelLocked,
                              @Param("employeeNoCurr") String employeeNoCurr,Pageable pageable);

    /**
     * Uses exact equality rather than like, so wildcards in the arguments are taken literally.
     */
    @Query("select p from VwEmpAssignment p join PositionLevel pl on p.positionLevelId = pl.id" +
            " where (p.name = :fullName or p.employeeNo = :employeeNo) and p.employeeNo<>:employeeNoCurr " +
            " and ((:isPositionLevelLocked = 'true' and pl.sequence >= (select sequence from PositionLevel pli where pli.name='Department Head')) or :isPositionLevelLocked = '') " +
            "order by p.name")
    Page<VwEmpAssignment> findByQExUserDetail(@Param("fullName") String fullName, @Param("employeeNo") String employeeNo,
                                        @Param("isPositionLevelLocked") String isPositionLevelLocked,
                                        @Param("employeeNoCurr") String employeeNoCurr,Pageable pageable);

    @Override
    List<VwEmpAssignment> findAll();

    Optional<VwEmpAssignment> findByEmployeeId(Long workflowEmpReq);

    List<VwEmpAssignment> findByPositionId(Long id);

    /**
     * Overloads the derived findByEmployeeId(Long): a primitive long argument selects this
     * explicit query, and a boxed Long selects the derived one.
     */
    @Query("select p from VwEmpAssignment p where " +
            " p.employeeId = :employeeId ")
    Optional<VwEmpAssignment> findByEmployeeId(@Param("employeeId") long employeeId);

}
