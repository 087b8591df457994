/*
 * Reads a user's stored password history, either paged or as a full list ordered newest first by
 * aod.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.sys.SysUserHistoryPassword;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface SysUserHistoryPasswordRepository extends PagingAndSortingRepository<SysUserHistoryPassword, Long> {

    List<SysUserHistoryPassword> findAll();

    Optional<SysUserHistoryPassword> findById(Long id);

    
    Page<SysUserHistoryPassword> findByUserId(Long userId, Pageable pageable);

    /**
     * Returns entries whose password equals the given value exactly, so the caller must pass it in
     * the same form it is stored; an empty list means no history entry of this user holds that
     * value.
     */
    @Query("select suhp " +
            " FROM SysUserHistoryPassword suhp " +
            " WHERE suhp.userId = :userId AND password = :password " +
            " ORDER BY aod DESC ")
    List<SysUserHistoryPassword> findExistingPasswordByUserId(Long userId, String password);

    /**
     * Newest first, so the first element is the most recent entry; the list is empty when the user
     * has no history.
     */
    @Query("select suhp " +
            " FROM SysUserHistoryPassword suhp " +
            " WHERE suhp.userId = :userId " +
            " ORDER BY aod DESC ")
    List<SysUserHistoryPassword> findExistingByUserId(Long userId);
}
