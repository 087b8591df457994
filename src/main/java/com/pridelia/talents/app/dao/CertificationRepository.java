/*
 * Pages the certifications that belong to one employee id, using a query that Spring Data derives
 * from the method name.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.Certification;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CertificationRepository extends PagingAndSortingRepository<Certification, Long> {

    Page<Certification> findByEmployeeId(Long employeeId, Pageable pageable);

}
