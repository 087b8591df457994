/*
 * Searches and checks goal library entries. There are paged LIKE searches for employees and for
 * admins, a search limited to the organization groups listed for an employee number, and a
 * name-duplicate count. Employee-facing searches return active entries only, while the admin
 * search can filter by status, category and formula type.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAGoalLibrary;
import com.pridelia.talents.app.projection.pa.goallibrary.PAGoalLibraryProj;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface PAGoalLibraryRepository extends PagingAndSortingRepository<PAGoalLibrary, Long> {
    /**
     * Active goals matched by name and perspective as LIKE patterns. A null organizationGroupId
     * turns off the group filter; otherwise the goal's eligible group must equal it.
     */
    @EntityGraph(attributePaths = "eligibleOrganizationGroup")
    @Query(value = "select pgl from PAGoalLibrary pgl where pgl.name like :name and pgl.perspective like :perspective and " +
            "(:organizationGroupId is null or :organizationGroupId=pgl.eligibleOrganizationGroupId) AND pgl.isActive=TRUE")
    Page<PAGoalLibraryProj> findAllCustom(@Param("name") String name, @Param("perspective") String perspective,
                                          @Param("organizationGroupId") Long organizationGroupId, Pageable pageable);

    /**
     * Admin search. Because org.name is tested with LIKE in the WHERE clause, goals without a
     * matching OrganizationGroup row are excluded even though the join is LEFT. Null status
     * returns both active and inactive goals, and null category or formulaType skips that filter.
     */
    @EntityGraph(attributePaths = "eligibleOrganizationGroup")
    @Query(value = "select pgl from PAGoalLibrary pgl LEFT JOIN OrganizationGroup org ON org.id=pgl.eligibleOrganizationGroupId where pgl.name like :name and pgl.perspective like :perspective and " +
            "org.name like :organizationGroup AND (pgl.isActive=:status or :status is null) AND (pgl.category=:category OR :category IS NULL) AND (pgl.formulaType=:formulaType OR :formulaType IS NULL)")
    Page<PAGoalLibraryProj> findAllCustomAdmin(@Param("name") String name, @Param("perspective") String perspective,
                                               @Param("organizationGroup") String organizationGroup,
                                               @Param("formulaType") String formulaType, @Param("category") String category,
                                               @Param("status") Boolean status, Pageable pageable);

    @EntityGraph(attributePaths = "eligibleOrganizationGroup")
    @Query(value = "select pgl from PAGoalLibrary pgl where pgl.id = :id")
    Optional<PAGoalLibraryProj> findByIdCustom(Long id);

    Optional<PAGoalLibrary> findByName(String name);

    /**
     * Counts goals whose name equals the input after both are reduced the same way. Characters
     * other than letters, digits and spaces are removed, the text is lowercased and edge spaces
     * are trimmed. "Sales-Growth " and "salesgrowth" both become "salesgrowth" and count as equal,
     * but "sales growth" keeps its inner space and does not.
     */
    @Query(nativeQuery = true, value ="SELECT \tCOUNT(1)  FROM pa_goal_library pgl  WHERE \tLTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(pgl.name, \"[^0-9a-zA-Z ]\", \"\"))))) = LTRIM(RTRIM(LOWER((SELECT REGEXP_REPLACE(:name, \"[^0-9a-zA-Z ]\", \"\")))))")
    Integer findByInputName(@Param("name") String name);

    /**
     * Active goals by name and perspective with no organization group filter.
     */
    @EntityGraph(attributePaths = "eligibleOrganizationGroup")
    @Query("SELECT pgl FROM PAGoalLibrary pgl WHERE pgl.name like :name and pgl.perspective like :perspective AND pgl.isActive=TRUE")
    Page<PAGoalLibraryProj> findAllCustomNews(@Param("name") String name, @Param("perspective") String perspective, Pageable pageable);

    /**
     * Limits active goals to the organization groups that the picklist view links to employeeNo.
     * The join runs through the WHERE clause, so a goal appears once for each matching view row.
     */
    @EntityGraph(attributePaths = "eligibleOrganizationGroup")
    @Query("SELECT pgl FROM PAGoalLibrary pgl, VwPicklistGoalLibrary vpgl " +
            " WHERE pgl.eligibleOrganizationGroupId=vpgl.eligibleOrganizationGroupId " +
            " and vpgl.employeeNo = :employeeNo and pgl.name like :name and pgl.perspective like :perspective AND pgl.isActive=TRUE")
    Page<PAGoalLibraryProj> findAllCustomNew(@Param("name") String name, @Param("perspective") String perspective, @Param("employeeNo") String employeeNo, Pageable pageable);
}
