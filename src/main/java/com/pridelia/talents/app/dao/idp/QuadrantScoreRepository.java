/*
 * Fetches every quadrant score row whose status equals the given string, using a query Spring Data
 * derives from the method name.
 */
package com.pridelia.talents.app.dao.idp;

import com.pridelia.talents.app.model.QuadrantScoreEntity;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface QuadrantScoreRepository extends JpaRepository<QuadrantScoreEntity, Long> {
  List<QuadrantScoreEntity> findByStatus(String status);
}
