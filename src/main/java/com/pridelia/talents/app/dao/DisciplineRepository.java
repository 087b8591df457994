/*
 * Spring Data repository for Discipline records, listing all or ordered by their sequence.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.Discipline;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface DisciplineRepository extends JpaRepository<Discipline,Long> {
    @Override
    List<Discipline> findAll();

    /**
     * Orders ascending by the sequence column rather than by id.
     */
    @Query("SELECT ds FROM Discipline ds order by ds.sequence ASC")
    List<Discipline> findOrderBy();
}
