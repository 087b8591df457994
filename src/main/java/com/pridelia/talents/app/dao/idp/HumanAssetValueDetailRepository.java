/*
 * Stores the detail rows of a human asset value and can list or delete all rows of one parent.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.HumanAssetValueDetailEntity;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.transaction.annotation.Transactional;

public interface HumanAssetValueDetailRepository extends JpaRepository<HumanAssetValueDetailEntity, Long>{

	/**
	 * A derived delete loads the matching rows and then removes each one within the transaction.
	 */
	@Transactional
	void deleteByHavId(Long id);
	
	List<HumanAssetValueDetailEntity> findByHavId(long havId);

}
