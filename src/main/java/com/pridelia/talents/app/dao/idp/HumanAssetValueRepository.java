/*
 * Basic JPA create, read, update and delete access to human asset value records.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.HumanAssetValueEntity;

import org.springframework.data.jpa.repository.JpaRepository;

public interface HumanAssetValueRepository extends JpaRepository<HumanAssetValueEntity, Long> {

}
