/*
 * Queries work locations, paging them by name pattern, active flag and company office flag, or
 * loading one by id, external id or exact name, usually with its company office fetched.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.WorkLocation;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface WorkLocationRepository extends PagingAndSortingRepository<WorkLocation, Long> {
    /**
     * The fetch join loads companyOffice in the same query; the separate count query leaves it out
     * because a fetch join cannot be counted. The query has no ORDER BY, so order comes only from
     * the Pageable's sort.
     */
    @Query(value = "SELECT w from WorkLocation w LEFT JOIN FETCH w.companyOffice",
            countQuery = "SELECT count(w) from WorkLocation w")
    Page<WorkLocation> findByOrderByNameAsc(Pageable pageable);

    /**
     * Derived lookup by extId; returns null rather than an Optional when nothing matches.
     */
    WorkLocation findByExtId(String extId);

    /**
     * A null companyFlag lists both kinds; isActive false lists active and inactive locations
     * while true keeps only active ones, and a null isActive makes both tests unknown so no row
     * matches. name uses like, so the caller supplies wildcards.
     */
    @Query(value = "SELECT w FROM WorkLocation w LEFT JOIN FETCH w.companyOffice " +
            "WHERE w.name LIKE :name AND (w.companyOfficeFlag=:companyFlag OR :companyFlag IS NULL) " +
            "and (:isActive = false or :isActive = w.isActive) " +
            "ORDER BY w.name",
            countQuery = "SELECT count(w) from WorkLocation w WHERE w.name LIKE :name AND (w.companyOfficeFlag=:companyFlag OR :companyFlag IS NULL) " +
                    "and (:isActive = false or :isActive = w.isActive)")
    Page<WorkLocation> findByNameContainsAndCompanyOfficeFlagOrderByNameAsc(
            @Param("name") String name,
            @Param("companyFlag") Boolean flag,
            @Param("isActive") Boolean isActive,
            Pageable pageable);

    /**
     * Lists only active company-office locations and, unlike the query above, does not fetch
     * companyOffice.
     */
    @Query(value = "SELECT w FROM WorkLocation w " +
            "WHERE w.name LIKE :name AND (w.companyOfficeFlag=true) " +
            "and (w.isActive = true) " +
            "ORDER BY w.name",
            countQuery = "SELECT count(w) from WorkLocation w " +
                    "WHERE w.name LIKE :name AND (w.companyOfficeFlag=true)" +
                    " and (w.isActive = true)")
    Page<WorkLocation> findByNameContainsOnlyAndCompanyOfficeFlagOrderByNameAsc(
            @Param("name") String name,
            Pageable pageable);

    @Query("SELECT w from WorkLocation w LEFT JOIN FETCH w.companyOffice WHERE w.id=:id ")
    Optional<WorkLocation> findByIdFetch(@Param("id") Long id);

    /**
     * Overridden to return a List instead of an Iterable.
     */
    @Override
    List<WorkLocation> findAll();

    Optional<WorkLocation> findByName(String name);

}
