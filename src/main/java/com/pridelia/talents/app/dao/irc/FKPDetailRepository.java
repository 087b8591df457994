/*
 * Runs two native SQL reads over FKP data. The first gets the latest detail row per applicant
 * within one FKP request. The second gets the headcount needed by open, unrejected requests for a
 * position.
 */
package com.pridelia.talents.app.dao.irc;

import com.pridelia.talents.app.model.irc.FkpDetail;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface FKPDetailRepository extends PagingAndSortingRepository<FkpDetail, Long> {

  /**
   * The correlated subquery keeps only the row with the highest sequence_no for each applicant in
   * the request. For example, an applicant with sequences 1, 2 and 3 appears once, with 3. Each
   * Object[] holds the seven selected columns in select order.
   */
  @Query(nativeQuery = true, value = "SELECT ia.applicant_no,ia.full_name, ia.gender,transaction_status,offering_letter_no,transaction_date ,sequence_no "
      + "FROM irc_fkp_detail ifd   " + "JOIN irc_applicant ia ON ifd.applicant_id = ia.id   "
      + "WHERE ifd.fkp_request_id = :fkpRequestId   " + "AND sequence_no = (  "
      + "SELECT MAX(sequence_no)   " + "FROM irc_fkp_detail ifd_inner   "
      + "WHERE ifd_inner.fkp_request_id = ifd.fkp_request_id   "
      + "AND ifd_inner.applicant_id =ifd.applicant_id)")
  List<Object[]> findbyFkpRequestId(@Param("fkpRequestId") Long fkpRequestId);

  /**
   * Counts only requests with status Open that join a Recruitment approval whose status is not
   * Rejected or Canceled. One nbr_need value is returned per matching request and approval pair.
   */
  @Query(nativeQuery = true, value = "SELECT `nbr_need` FROM `hr_fkp_request` hfr "
      + "JOIN wf_data_approval wda ON hfr.id = wda.`object_ref_id` AND module ='Recruitment' AND wda.`status` NOT IN ('Rejected','Canceled') "
      + "WHERE hfr.`status` = 'Open' " + "AND position_id = :positionId")
  List<Integer> getNbrNeed(@Param("positionId") Long positionId);
}
