/*
 * Repository for TalentsVersion rows, looked up by their active flag.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.TalentsVersion;

import org.springframework.data.repository.CrudRepository;

public interface TalentsVersionRepository extends CrudRepository<TalentsVersion,Long> {
    /**
     * Returns one entity, so several rows with the same flag make the call throw.
     */
    TalentsVersion findByActiveFlag(Boolean flag);
}
