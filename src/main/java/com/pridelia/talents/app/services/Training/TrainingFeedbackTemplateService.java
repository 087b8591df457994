/*
 * Reads, saves and deletes training feedback templates and their detail rows for the admin
 * screens. Reads go straight to the two repositories or to one SQL join. Saves and deletes go
 * through the GeneralSettingService helpers. Each of those methods first sets the inherited
 * objectName, which those helpers put into their success and error messages.
 */
package com.pridelia.talents.app.services.Training;

import com.pridelia.talents.app.dao.TrainingFeedbackTemplateDetailRepository;
import com.pridelia.talents.app.dao.TrainingFeedbackTemplateRepository;
import com.pridelia.talents.app.dto.admin.TrainingFeedbackTemplateDTO;
import com.pridelia.talents.app.dto.admin.TrainingFeedbackTemplateDetailDTO;
import com.pridelia.talents.app.model.hr.GlobalMapper;
import com.pridelia.talents.app.model.training.TrainingFeedbackTemplate;
import com.pridelia.talents.app.model.training.TrainingFeedbackTemplateDetail;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class TrainingFeedbackTemplateService extends GeneralSettingService {

	/**
	 * Entity labels that are assigned to objectName before each save or delete.
	 */
	public static String trainingFeedbackTemplate = "Training Feedback Template";
	public static String trainingFeedbackTemplateDetail = "Training Feedback Template Detail";
	
	private final Logger LOG = LoggerFactory.getLogger(TrainingFeedbackTemplateService.class);
	
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	@Autowired
	private TrainingFeedbackTemplateRepository trainingFeedbackTemplateRepository;
	
	@Autowired
	private TrainingFeedbackTemplateDetailRepository trainingFeedbackTemplateDetailRepository;

	public List<TrainingFeedbackTemplate> getDataFeedbackTemplateList(String filterValue) {

		// Empty or blank filters list every template; any other filter is wrapped in % wildcards
		// so it matches anywhere in the name.
		if(!filterValue.isEmpty() && !filterValue.trim().equalsIgnoreCase(""))
		{
			return trainingFeedbackTemplateRepository.findByNameCustom("%"+filterValue +"%");
		}
		else
		{		
			return trainingFeedbackTemplateRepository.findAllCustom();
		}
	}
	
	/**
	 * Detail rows belonging to one template, selected by the parent template id.
	 */
	public List<TrainingFeedbackTemplateDetail> getDataFeedbackTemplateDetailListbyParent(Long feedbackTemplateId){
		return trainingFeedbackTemplateDetailRepository.findByParentCustom(feedbackTemplateId);
	}

	public Optional<TrainingFeedbackTemplate> getDataFeedbackTemplatebyId(Long id) {
		Optional<TrainingFeedbackTemplate> findById = trainingFeedbackTemplateRepository.findById(id);
		return findById;
	}
	
	/**
	 * Returns the template row together with its training model and section names, or null if the
	 * query throws.
	 */
	public List<HashMap<String, Object>> getFeedbackTemplatebyId(Long id) 
	{
		// The left joins keep the template even when no master row matches. The category
		// conditions limit each join to its own kind of master row, so an unmatched model or
		// section comes back with a null name.
		String sql = 
				" SELECT fbt.*, "
				+ "tm.name AS training_model_name, "
				+ "tms.name AS section_name "
				+ " FROM trn_feedback_template fbt "
				+ " LEFT JOIN trn_training_master tm ON tm.id = fbt.training_model "
				+ " AND tm.category = 'TRAINING_MODEL' "
				+ " LEFT JOIN trn_training_master tms ON tms.id = fbt.section "
				+ " AND tms.category = 'TRAINING_FEEDBACK' "
				+ " where fbt.id ="+id
				;
		try {	
		
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
		return res;
		}
		catch(Exception e){
			// The failure is only logged. Callers get null on error but an empty list when no row
			// has the id.
			LOG.error("Select trn_feedback_template by id ="+ id +", exception : " + e.toString());
			return null;
		}
	}
	
	public Optional<TrainingFeedbackTemplateDetail> getDataFeedbackTemplateDetailbyId(Long id) {
		Optional<TrainingFeedbackTemplateDetail> findById = trainingFeedbackTemplateDetailRepository.findById(id);
		return findById;
	}
	
	public ResponseEntity<?> upsertDataFeedbackTemplate(TrainingFeedbackTemplateDTO request) {
		
		// Set before upsertData so its messages name this entity.
		objectName = trainingFeedbackTemplate;
		
		TrainingFeedbackTemplate data = new TrainingFeedbackTemplate();
		// Only properties whose names and types match are copied. An id in the request makes this
		// an update of that record, while a null id inserts a new one.
		BeanUtils.copyProperties(request, data);
		
		return upsertData(data, trainingFeedbackTemplateRepository);
	}
	
	public ResponseEntity<?> upsertDataFeedbackTemplateDetail(TrainingFeedbackTemplateDetailDTO request) {
		
		objectName = trainingFeedbackTemplateDetail;
		
		TrainingFeedbackTemplateDetail data = new TrainingFeedbackTemplateDetail();
		BeanUtils.copyProperties(request, data);
		
		return upsertData(data, trainingFeedbackTemplateDetailRepository);
	}
	
	public ResponseEntity<?> deleteDataFeedbackTemplatebyId(Long id) {
		objectName = trainingFeedbackTemplate;
		// The lookup is done first so deleteData can throw a not-found error before deleting
		// anything.
		return deleteData(trainingFeedbackTemplateRepository.findById(id), id, trainingFeedbackTemplateRepository);
	}
	
	public ResponseEntity<?> deleteDataFeedbackTemplateDetailbyId(Long id) {
		objectName = trainingFeedbackTemplateDetail;
		return deleteData(trainingFeedbackTemplateDetailRepository.findById(id), id, trainingFeedbackTemplateDetailRepository);
	}

}
