/*
 * Provides reads, an upsert and a delete for assessment detail weight competency records, using
 * the injected repository for entity and paged lookups and JdbcTemplate for SQL queries that join
 * in the competency name. Writes go through the upsertData and deleteData methods inherited from
 * GeneralSettingService, after objectName is set to ASSESSDETWCOMPENTENCY. An upsert first runs
 * checkDuplicateCompetencyData and stops with HTTP 400 when the repository finds a matching
 * record.
 */
package com.pridelia.talents.app.services.idp;

import com.pridelia.talents.app.dao.idp.AssessmentDetailCompetencyRepo;
import com.pridelia.talents.app.dto.idp.AssessmentDetailWeightCompetencyDTO;
import com.pridelia.talents.app.model.AssessmentDetailWeightCompetencyEntity;
import com.pridelia.talents.app.model.hr.GlobalMapper;
import com.pridelia.talents.app.services.admin.GeneralSettingService;
import com.pridelia.talents.app.utils.CustomMessageWithId;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class AssessmentDetailWeightCompetencyService extends GeneralSettingService{

    /**
     * Assigned to the inherited objectName field right before each inherited write call.
     */
    public static String ASSESSDETWCOMPENTENCY = "ASSESSMENT DETAIL WEIGHT COMPETENCY";

    @Autowired
    AssessmentDetailCompetencyRepo assessmentDetailCompetencyRepo;

    @Autowired
    private JdbcTemplate jdbcTemplate;


    /**
     * Left join keeps the weight row even with no matching competency, so idpCompetencyName is
     * then null; an unknown id gives an empty list.
     */
    public List<HashMap<String, Object>> getADetailWeightCombyIdCustom(Long id) {
        String sql = "Select adw.*, com.name as idpCompetencyName from idp_assessment_detail_weight_competency adw "+ 
                    "left Join idp_competency com on com.id = adw.idp_competency_id "+
                    "where adw.id= ?";
        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new Object[] {id}, new GlobalMapper());
        return res;
    }


    public Optional<AssessmentDetailWeightCompetencyEntity> getADetailWeightCombyId(Long id){
        Optional<AssessmentDetailWeightCompetencyEntity> findById = assessmentDetailCompetencyRepo.findById(id);
        return findById;
    }

    /**
     * PageRequest.of takes a zero-based page and a size of at least 1, so page=0, size=10 returns
     * the first ten rows.
     */
    public Page<AssessmentDetailWeightCompetencyEntity> getADetailWeightCombyAssessId(Long assessmentId, Integer size, Integer page) {
        return assessmentDetailCompetencyRepo.findByAssessId(assessmentId, PageRequest.of(page, size));
    }

    public Page<AssessmentDetailWeightCompetencyEntity> getADetailWeightCombyAssessDtWId( Long assessmentDtlWeightId, Integer size, Integer page) {
        return assessmentDetailCompetencyRepo.findByAssessDtWId(assessmentDtlWeightId, PageRequest.of(page, size));
    }

    /**
     * The id is concatenated into the SQL text, so a null id yields "= null", which matches no
     * rows and returns an empty list.
     */
    public List<HashMap<String, Object>> getADetailWeightCombyAssessDtWId( Long assessmentDtlWeightId) {
        String sql = "SELECT adcom.*, com.name AS competency_name FROM idp_assessment_detail_weight_competency adcom "+
                     " LEFT JOIN idp_competency com ON com.id = adcom.idp_competency_Id "+
                     " WHERE adcom.assessment_dtl_weight_id="+assessmentDtlWeightId;

        List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
        return res;
    }

    public ResponseEntity<?> upsertAssessDetWCompetency(AssessmentDetailWeightCompetencyDTO request){

        objectName = ASSESSDETWCOMPENTENCY;

        AssessmentDetailWeightCompetencyEntity data = new AssessmentDetailWeightCompetencyEntity();
        // Copies matching properties from the DTO, including its id, which can be null for a new
        // record.
        BeanUtils.copyProperties(request, data);

        Boolean checkDuplicateCompetencyData = checkDuplicateCompetencyData(data.getId(), data.getAssessmentId()
                    , data.getIdpCompetencyId(), data.getAssessmentDtlWeightId());

        // On a duplicate, the 400 response carries the request's id, and nothing is saved.
        if (checkDuplicateCompetencyData) {
            return new ResponseEntity<>(new CustomMessageWithId("Competency Data already exist.", true, data.getId())
                    ,HttpStatus.BAD_REQUEST);
        } 

        return upsertData(data, assessmentDetailCompetencyRepo);
    }
    
    public Boolean checkDuplicateCompetencyData(Long id, Long assessmentId, Long idpCompetencyId, Long assessmentDtlWeightId) {
        // A null id is sent to the repository as 0, so the query always receives a concrete id.
        id = (id != null ? id : 0L);
        List<AssessmentDetailWeightCompetencyEntity> findDuplicateData = assessmentDetailCompetencyRepo.findDuplicateData(id, assessmentId
        , idpCompetencyId, assessmentDtlWeightId);

        if (findDuplicateData.isEmpty() == true) {
            return false;
        }

        return true;
    }

    public ResponseEntity<?> deleteAssessDetWCompetency(Long id){

        objectName = ASSESSDETWCOMPENTENCY;

        // The Optional from findById is passed along with the id, leaving the not-found case to
        // deleteData.
        return deleteData(assessmentDetailCompetencyRepo.findById(id), id, assessmentDetailCompetencyRepo);
    }
    
}
