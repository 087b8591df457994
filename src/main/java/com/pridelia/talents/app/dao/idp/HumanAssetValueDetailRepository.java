package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.HumanAssetValueDetailEntity;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface HumanAssetValueDetailRepository extends JpaRepository<HumanAssetValueDetailEntity, Long>{

	void deleteByHavId(Long id);
	
	List<HumanAssetValueDetailEntity> findByHavId(long havId);

}
