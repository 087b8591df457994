/*
 * Spring Data repository for participant details, the per-section weights that each participant of
 * an employee performance holds. Besides lookups by participant, section or employee performance,
 * it builds an upsert view of one detail. That view puts the detail's weight beside the Self and
 * Manager weights for the same section, and a separate query sums a section's weights. It also has
 * bulk deletes by participant or period, and a bulk weight update that targets the participant of
 * a given type.
 */
package com.pridelia.talents.app.dao.pa;

import com.pridelia.talents.app.dto.pa.employeeperformanceparticipant.EmployeePerformanceParticipantDetailUpsertDTO;
import com.pridelia.talents.app.model.pa.PAEmployeePerformanceParticipantDetail;
import com.pridelia.talents.app.projection.pa.employeeperformanceparticipant.PAEmployeePerformanceParticipantDetailAllProj;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

public interface PAEmployeePerformanceParticipantDetailRepository extends JpaRepository<PAEmployeePerformanceParticipantDetail, Long> {

    /**
     * Joins each detail to its participant to filter on fields the detail lacks. The result is the
     * details of one section for the participant with this employment within the employee
     * performance.
     */
    @Query("select peppd from PAEmployeePerformanceParticipantDetail peppd " +
            "join PAEmployeePerformanceParticipant pepp on pepp.id = peppd.employeePerformanceParticipantId " +
            "where pepp.employeePerformanceId = :employeePerformanceId and pepp.employmentId = :employmentId and peppd.employeePerformanceSectionId = :sectionId")
    public List<PAEmployeePerformanceParticipantDetail> findByEmployeePerformanceIdAndEmploymentIdAndSectionId(
            @Param("employeePerformanceId") Long employeePerformanceId,
            @Param("employmentId") Long employmentId,
            @Param("sectionId") Long sectionId
    );

    /**
     * Fetches participant and section with the details, so the projection reads them without lazy
     * loads.
     */
    @EntityGraph(attributePaths = {
            "employeePerformanceParticipant",
            "employeePerformanceSection"
    })
    @Query("SELECT eppd FROM PAEmployeePerformanceParticipantDetail eppd WHERE eppd.employeePerformanceParticipantId=:participantId")
    List<PAEmployeePerformanceParticipantDetailAllProj> findAllByParticipantId(@Param("participantId")Long participantId);

    /**
     * Builds the upsert DTO for one detail, adding the Self and Manager weights of the same
     * section in the same employee performance. Every join is a LEFT JOIN, so a missing section,
     * Self participant or Manager participant gives null in its slot instead of dropping the row.
     * Example: editing the Manager's section row of weight 40, with Self at 30, yields weights 40,
     * 30, 40.
     */
    @Query("SELECT new com.pridelia.talents.app.dto.pa.employeeperformanceparticipant.EmployeePerformanceParticipantDetailUpsertDTO" +
            "(eppd.id, eppd.employeePerformanceParticipantId, eppd.employeePerformanceSectionId, eppd.weight, selfDtl.weight, mngrDtl.weight, eps) " +
            " FROM PAEmployeePerformanceParticipantDetail eppd " +
            " LEFT JOIN PAEmployeePerformanceSection eps ON eps.id=eppd.employeePerformanceSectionId " +
            " LEFT JOIN PAEmployeePerformanceParticipant part ON part.id=eppd.employeePerformanceParticipantId " +
            " LEFT JOIN PAEmployeePerformanceParticipant self ON self.employeePerformanceId=part.employeePerformanceId AND self.type='Self' " +
            " LEFT JOIN PAEmployeePerformanceParticipantDetail selfDtl ON self.id=selfDtl.employeePerformanceParticipantId AND selfDtl.employeePerformanceSectionId=eppd.employeePerformanceSectionId " +
            " LEFT JOIN PAEmployeePerformanceParticipant mngr ON mngr.employeePerformanceId=part.employeePerformanceId AND mngr.type='Manager' " +
            " LEFT JOIN PAEmployeePerformanceParticipantDetail mngrDtl ON mngr.id=mngrDtl.employeePerformanceParticipantId AND mngrDtl.employeePerformanceSectionId=eppd.employeePerformanceSectionId " +
            "WHERE eppd.id=:id")
    Optional<EmployeePerformanceParticipantDetailUpsertDTO> findByIdCustom(@Param("id")Long id);

    /**
     * Sums the weights of all details in a section, leaving out the row with the given id so an
     * edited row's old weight is not counted. Example: rows id 1 weight 30 and id 2 weight 20 give
     * 30 for id 2 and 50 for a null id. With no matching rows, SUM yields null, not zero.
     */
    @Query("SELECT SUM(weight) FROM PAEmployeePerformanceParticipantDetail dtl" +
            " WHERE dtl.employeePerformanceSectionId=:employeePerformanceSectionId AND (dtl.id<>:id OR :id IS NULL )")
    Double sumWeightBySectionId(@Param("employeePerformanceSectionId")Long employeePerformanceSectionId,@Param("id")Long id);

    /**
     * Empty when the participant has no detail for that section.
     */
    public Optional<PAEmployeePerformanceParticipantDetail> findByEmployeePerformanceParticipantIdAndEmployeePerformanceSectionId(Long employeePerformanceParticipantId, Long employeePerformanceSectionId);

    /**
     * Derived delete: each detail of the participant is loaded and removed as an entity.
     */
    @Modifying
    @Transactional
    public void deleteByEmployeePerformanceParticipantId(Long id);

    /**
     * Bulk-deletes details whose participant belongs to a performance of the period. Like the
     * result delete, it finds rows through existing participants, so it must run before the
     * participants are deleted.
     */
    @Modifying
    @Transactional
    @Query(value = "DELETE FROM PAEmployeePerformanceParticipantDetail WHERE " +
            " EXISTS(SELECT 'X' FROM PAEmployeePerformanceParticipant epp " +
            "LEFT JOIN epp.employeePerformance ep  " +
            " WHERE ep.performancePeriodId=:periodId AND employee_performance_participant_id=epp.id) ")
    void deleteByPeriodId(@Param("periodId")Long periodId);

    /**
     * Sets the weight of one section for the participant of the given type, such as Self or
     * Manager, in the employee performance. The subquery is compared with =, so it expects one
     * participant of that type per performance. With none, no row changes.
     */
    @Modifying
    @Transactional
    @Query(value = "UPDATE PAEmployeePerformanceParticipantDetail SET weight=:weight WHERE " +
            " employeePerformanceSectionId=:employeePerformanceSectionId AND employeePerformanceParticipantId = " +
            "(SELECT epp.id FROM PAEmployeePerformanceParticipant epp  " +
            " WHERE epp.employeePerformanceId=:employeePerformanceId AND epp.type=:type) ")
    void updateByPerformanceIdAndType(@Param("employeePerformanceId")Long employeePerformanceId,
                                      @Param("employeePerformanceSectionId")Long employeePerformanceSectionId,
                                      @Param("type")String type, @Param("weight") Double weight);


    /**
     * Loads a detail with its participant and that participant's employee performance.
     */
    @EntityGraph(attributePaths = {
            "employeePerformanceParticipant",
            "employeePerformanceParticipant.employeePerformance"
    })
    @Query("SELECT eppd FROM PAEmployeePerformanceParticipantDetail eppd WHERE eppd.id=:id")
    Optional<PAEmployeePerformanceParticipantDetail> findByIdGetDetail(@Param("id")Long id);


}
