/*
 * Repository for absence balance process detail rows, adding a bulk update that marks a process's
 * pending details as done.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.hr.AbsenceBalanceProcessDetail;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface AbsenceBalanceProcessDetailRepository extends JpaRepository<AbsenceBalanceProcessDetail, Long> {

    /**
     * Bulk JPQL update that sets processFlag and stamps NOW() on only the unprocessed details of
     * the given process, so rows already processed keep their original date. It bypasses the
     * persistence context, so detail entities already loaded are not refreshed.
     */
    @Modifying
    @Query("UPDATE AbsenceBalanceProcessDetail SET processFlag=TRUE, processDate=NOW() WHERE absBalProcessId=:processId AND processFlag=FALSE")
    void updateProcessData(@Param("processId") Long processId);

}
