/*
 * Paging repository for TrainingInstitution with one paged name search.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.TrainingInstitution;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface TrainingInstitutionRepository extends PagingAndSortingRepository<TrainingInstitution, Long> {

    /**
     * Only rows with status 1 are returned. institutionName is a LIKE pattern that callers must
     * wrap in wildcards for a contains match. The Pageable sets page, size and sort.
     */
    @Query("select t from TrainingInstitution t where (t.institutionName like :institutionName) and t.status = 1" )
    Page<TrainingInstitution> findByQ(@Param("institutionName") String institutionName,
                               Pageable pageable);
}
