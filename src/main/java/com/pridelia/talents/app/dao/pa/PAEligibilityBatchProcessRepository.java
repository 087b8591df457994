/*
 * Lists eligibility batch process rows for one employment, mapped straight to
 * EligibilityBatchProcessListDTO. Spring Data looks the SQL up under the named query
 * PAEligibilityBatchProcess.getListProcess, and the standard JpaRepository operations remain
 * available.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.dto.pa.eligibilitybatchprocess.EligibilityBatchProcessListDTO;
import com.pridelia.talents.app.model.pa.PAEligibilityBatchProcess;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface PAEligibilityBatchProcessRepository extends JpaRepository<PAEligibilityBatchProcess, Long> {

  // Resolved from the named native query defined for the entity
  @Query(nativeQuery = true)
  List<EligibilityBatchProcessListDTO> getListProcess(@Param("employmentId") Long employmentId);

}
