/*
 * Pages job families whose name contains the given text, ordered by name. Spring Data derives this
 * query and adds the wildcards itself.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.JobFamily;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

public interface JobFamilyRepository extends JpaRepository<JobFamily, Long> {

	Page<JobFamily> findByNameContainsOrderByName(String name, Pageable pageable);

}
