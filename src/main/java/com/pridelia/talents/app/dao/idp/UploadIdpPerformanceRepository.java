/*
 * Exposes only the inherited JpaRepository operations for IdpUploadPerformance records, keyed by a
 * Long id.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.idp.IdpUploadPerformance;

import org.springframework.data.jpa.repository.JpaRepository;

public interface UploadIdpPerformanceRepository extends JpaRepository<IdpUploadPerformance, Long> {

}
