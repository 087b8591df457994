/*
 * Spring Data repository over TalentsParameter rows, which hold a groupKey, key, value and active
 * flag. Derived finders filter on those columns. The JPQL queries either read fixed group/key
 * entries or join discipline and approval tables to find the WARNING_LEVEL_APPROVAL entry named
 * after a discipline. The two criteria searches skip rows whose talentsLocked is true.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.TalentsParameter;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface TalentsParameterRepository extends PagingAndSortingRepository<TalentsParameter, Long> {
    /**
     * Narrows the inherited Iterable return type to List, so callers can index and size the result
     * directly.
     */
    @Override
    List<TalentsParameter> findAll();

    /**
     * Returns a single entity, so more than one matching row makes Spring Data throw instead of
     * picking one.
     */
    @Query
    TalentsParameter findByKeyAndActiveFlag(String key, Boolean activeFlag);

    /**
     * The Sort argument becomes the ORDER BY of the derived query.
     */
    @Query
    List<TalentsParameter> findByGroupKeyAndActiveFlag(String groupKey,Boolean activeFlag,Sort sort);

    @Query
    List<TalentsParameter> findByGroupKeyAndKeyAndActiveFlag(String groupKey,String Key,Boolean activeFlag);

    @Query
    List<TalentsParameter> findByGroupKeyAndKey(String groupKey, String key);
    /**
     * A null groupKey or key turns that filter off, and non-null values are LIKE patterns. Rows
     * with talentsLocked false or null are kept.
     */
    @Query("SELECT a FROM TalentsParameter a WHERE (a.groupKey like :groupKey OR :groupKey IS NULL) " +
            "AND (a.key like :key OR :key IS NULL) " +
            "AND (a.talentsLocked=false or a.talentsLocked is null) order by a.groupKey,a.key")
    List<TalentsParameter> findAllWCriteria(@Param("groupKey") String groupKey, @Param("key") String key);

    /**
     * Unlike findAllWCriteria, both patterns are required. A null argument matches no row, because
     * LIKE against null is never true.
     */
    @Query("SELECT a FROM TalentsParameter a WHERE (a.groupKey like :groupKey) " +
            "AND (a.key like :key) " +
            "AND (a.talentsLocked=false or a.talentsLocked is null) order by a.groupKey,a.key")
    List<TalentsParameter> findAllUnlockedWCriteria(@Param("groupKey") String groupKey, @Param("key") String key);

    /**
     * Returns the value of the WARNING_LEVEL_APPROVAL entry whose key equals the discipline's
     * name. It is null when none matches, and the call fails if several match.
     */
    @Query("SELECT tp.value from Discipline hd  join  TalentsParameter  tp on tp.key = hd.name and tp.groupKey ='WARNING_LEVEL_APPROVAL' where  hd.id = :disciplineId")
    String findWorkflowApproval(@Param("disciplineId") Long disciplineId);


    /**
     * Goes from a data approval of the Discipline module and 'Request Employee Discipline' object,
     * through its employee discipline request, to the discipline. It then returns the
     * WARNING_LEVEL_APPROVAL entry keyed by that discipline name. The result is empty when the
     * approval has no detail row or any join finds nothing.
     */
    @Query("SELECT tp from DataApproval da join DataApprovalDetail  dad on dad.dataApprovalId  = da.id and da.objectRefName='Request Employee Discipline' and da.module='Discipline'" +
            " join EmployeeDisciplineRequest hempd on hempd.id= da.objectRef" +
            " join Discipline hdis on hdis.id= hempd.disciplineId " +
            " join TalentsParameter tp on tp.groupKey = 'WARNING_LEVEL_APPROVAL'  and tp.key = hdis.name " +
            " where da.id =:dataApprovalId ")
    Optional<TalentsParameter>findDirectApprove( @Param("dataApprovalId") Long dataApprovalId);

    /**
     * Fixed lookup of group DISCIPLINE, key SIGNATURE_WARNING_LETTER. It returns null if absent.
     */
    @Query("SELECT tp.value FROM TalentsParameter tp " +
            "where tp.groupKey = 'DISCIPLINE' and tp.key='SIGNATURE_WARNING_LETTER' ")
    String findSignatureDivHead();

    /**
     * Fixed lookup of group DISCIPLINE, key END_OF_UPLOAD_DATE_DISCIPLINE. The value comes back as
     * a raw string for the caller to parse.
     */
    @Query("SELECT tp.value FROM TalentsParameter tp " +
            "where tp.groupKey = 'DISCIPLINE' and tp.key='END_OF_UPLOAD_DATE_DISCIPLINE' ")
    String findDueDateUploadDocument();

    /**
     * Matches LOAN/'Loan Validation' rows whose value contains categoryName as a substring. Any %
     * or _ inside categoryName also acts as a wildcard.
     */
    @Query("SELECT tp FROM TalentsParameter tp " +
            "where tp.groupKey = 'LOAN' and tp.key='Loan Validation' and tp.value LIKE CONCAT('%', :categoryName, '%') ")
    List<TalentsParameter> findAllOccurenceGroupByCategoryName(@Param("categoryName") String categoryName);
}
