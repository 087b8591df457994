/*
 * Repository for TalentsTransactionNo rows. Its main job is to draw the next running number from
 * the database function transaction_nextval, keyed by module and optional type.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.TalentsTransactionNo;

import java.util.Set;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

public interface TalentsTransactionNoRepository extends CrudRepository<TalentsTransactionNo, Long> {
    /**
     * Native call run in its own transaction. Each call asks the database function for the next
     * number of this module and type.
     */
    @Transactional
    @Query(value="SELECT transaction_nextval(?1,?2)",nativeQuery = true)
    Long getNetVal(String module,String type);

    /**
     * Same as the two-argument form, with an empty string passed as the type.
     */
    @Transactional
    @Query(value="SELECT transaction_nextval(?1,'')",nativeQuery = true)
    Long getNetVal(String module);

    TalentsTransactionNo findByModule(String code);

    TalentsTransactionNo findByModuleAndType(String code, String type);

    boolean existsByFormat(String format);

    /**
     * Narrows the inherited Iterable return type to Set.
     */
    @Override
    Set<TalentsTransactionNo> findAll();
}
