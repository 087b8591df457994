/*
 * Reads security matrix rows, either paged by the name of their group or selected by group id or
 * by id. The paged search joins SecGroups through groupId and drops rows whose group is
 * talentsLocked, the same rule SecGroupsRepository applies; the id lookup loads the row's related
 * entities in one query.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.SecMatrixSecurity;
import com.pridelia.talents.app.projection.general.secmatrixsecurity.SecMatrixSecurityAllProj;
import com.pridelia.talents.app.projection.general.secmatrixsecurity.SecMatrixSecurityBaseProj;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface SecMatrixSecurityRepository extends JpaRepository<SecMatrixSecurity, Long> {


    /**
     * Uses an explicit ON join on the groupId column rather than a mapped association; a null name
     * matches all unlocked groups, and the Pageable supplies page size and sort.
     */
    @Query("select sc from SecMatrixSecurity sc JOIN SecGroups grp ON grp.id=sc.groupId" +
            " where (grp.groupName like :name OR :name IS NULL) AND grp.talentsLocked=false")
    Page<SecMatrixSecurity> findAllWCriteria(@Param("name") String name, Pageable pageable);

    @Query("SELECT ss FROM SecMatrixSecurity ss " +
            "WHERE ss.groupId=:groupId " +
            "ORDER BY ss.name")
    List<SecMatrixSecurityBaseProj> findByGroupIdOrderByName(@Param("groupId") Long groupId);

    /**
     * Fetch-joins seven associations so the returned projection can read them without further
     * queries; left joins keep the row when any of them is absent.
     */
    @Query("SELECT ss FROM SecMatrixSecurity ss " +
            " LEFT JOIN FETCH ss.secGroups " +
            " LEFT JOIN FETCH ss.organization " +
            " LEFT JOIN FETCH ss.worklocation " +
            " LEFT JOIN FETCH ss.jobTitle " +
            " LEFT JOIN FETCH ss.positionLevel " +
            " LEFT JOIN FETCH ss.vwEmpAssignment " +
            " LEFT JOIN FETCH ss.grade " +
            " WHERE ss.id=:id ")
    Optional<SecMatrixSecurityAllProj> findByIdFetch(@Param("id") Long id);

}
