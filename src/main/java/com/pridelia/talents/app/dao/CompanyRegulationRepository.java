/*
 * Spring Data repository that searches company regulations through their linked Discipline,
 * returning pages.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.CompanyRegulation;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface CompanyRegulationRepository extends PagingAndSortingRepository<CompanyRegulation,Long> {

    /**
     * The inner join drops regulations without a matching discipline. A row matches when the
     * discipline name fits either name or clearName and either companyRegulation or pasal fits;
     * the caller supplies like wildcards in each pattern.
     */
    @Query("select c from CompanyRegulation c join Discipline ds on ds.id=c.disciplineId where (ds.name like :name or ds.name like :clearName ) and (c.companyRegulation like :companyRegulation or c.pasal like :pasal)")
    Page<CompanyRegulation> findByQ(
            @Param("companyRegulation")String companyRegulation,
            @Param("pasal")String pasal,
            Pageable pageable,
            @Param("name") String name,
            @Param("clearName") String clearName
    );
}
