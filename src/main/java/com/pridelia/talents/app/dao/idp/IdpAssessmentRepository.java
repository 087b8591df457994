/*
 * Basic JPA create, read, update and delete access to IDP assessment records.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.idp.IdpAssessmentModel;

import org.springframework.data.jpa.repository.JpaRepository;

public interface IdpAssessmentRepository extends JpaRepository<IdpAssessmentModel, Long> {

}
