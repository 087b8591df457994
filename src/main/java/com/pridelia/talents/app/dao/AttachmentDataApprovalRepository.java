/*
 * Spring Data paging repository for AttachmentDataApproval rows keyed by Long, with one lookup of
 * the attachments linked to a DataApproval id.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.AttachmentDataApproval;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface AttachmentDataApprovalRepository extends PagingAndSortingRepository<AttachmentDataApproval, Long> {

    @Query
    List<AttachmentDataApproval> findByDataApproval(Long dataApprovalId);
}
