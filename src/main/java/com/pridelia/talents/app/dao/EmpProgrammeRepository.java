/*
 * Stores EmpProgramme records through JpaRepository and adds a name search and a lookup by id.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.EmpProgramme;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface EmpProgrammeRepository extends JpaRepository<EmpProgramme, Long> {


    /**
     * A null name returns every programme. Otherwise name is a like pattern that the caller
     * supplies.
     */
    @Query("SELECT a FROM EmpProgramme a WHERE (a.name like :name OR :name IS NULL)")
    List<EmpProgramme> findAllWCriteria(
            @Param("name") String name
            );
    /**
     * Spring Data derives this query from the method name.
     */
    EmpProgramme findOneById(Long id);
}
