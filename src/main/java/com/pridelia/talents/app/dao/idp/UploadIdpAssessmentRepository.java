/*
 * Exposes only the inherited JpaRepository operations for UploadIdpAssessment records, keyed by a
 * Long id.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.idp.UploadIdpAssessment;

import org.springframework.data.jpa.repository.JpaRepository;

public interface UploadIdpAssessmentRepository extends JpaRepository<UploadIdpAssessment, Long> {

}
