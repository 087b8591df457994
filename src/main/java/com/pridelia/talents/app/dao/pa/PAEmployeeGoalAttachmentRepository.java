/*
 * Reads and removes employee goal attachments. It lists the attachment projections of one goal,
 * fetches one attachment by id, and deletes every attachment of a goal.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.model.pa.PAEmployeeGoalAttachment;
import com.pridelia.talents.app.projection.pa.employeegoalattachment.PAEmployeeGoalAttachmentBaseProj;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

public interface PAEmployeeGoalAttachmentRepository extends JpaRepository<PAEmployeeGoalAttachment, Long> {

  /**
   * Returns an empty list when the goal has no attachments.
   */
  @Query("select pega from PAEmployeeGoalAttachment pega  WHERE pega.employeeGoalId=:employeeGoalId")
  List<PAEmployeeGoalAttachmentBaseProj> findByEmployeeGoalId(@Param("employeeGoalId") Long employeeGoalId);

  @Query("select pega from PAEmployeeGoalAttachment pega WHERE pega.id=:id")
  Optional<PAEmployeeGoalAttachmentBaseProj> findByIdProj(@Param("id") Long id);

  @Modifying
  @Transactional
  void deleteByEmployeeGoalId(Long employementId);

}
