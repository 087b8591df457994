/*
 * Maps admin REST endpoints for training feedback templates and their detail rows onto
 * TrainingFeedbackTemplateService, with one service call per endpoint and no logic of its own.
 * Read endpoints wrap the service result in a 200 response. Upsert and delete endpoints return the
 * ResponseEntity the service builds. Detail endpoints sit under the training/getfbtemp path, with
 * separate POST paths for saving a detail and for deleting one by id.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dto.admin.TrainingFeedbackTemplateDTO;
import com.pridelia.talents.app.dto.admin.TrainingFeedbackTemplateDetailDTO;
import com.pridelia.talents.app.model.training.TrainingFeedbackTemplate;
import com.pridelia.talents.app.model.training.TrainingFeedbackTemplateDetail;
import com.pridelia.talents.app.services.Training.TrainingFeedbackTemplateService;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/admin")
public class AdTrainingFeedbackTemplateController {

	@Autowired
	private TrainingFeedbackTemplateService trainingFeedbackTemplateService;
	
	@RequestMapping(value = "/training/getfbtemplist", method = RequestMethod.GET)
	public ResponseEntity<?> getDataFeedbackTemplateList(OAuth2Authentication authentication,
			@RequestParam(value = "filterValue", required = false, defaultValue = "") String filterValue) {
		// filterValue defaults to an empty string, so the service always receives a non-null
		// filter.
		List<TrainingFeedbackTemplate> feedbacktemplate = trainingFeedbackTemplateService.getDataFeedbackTemplateList(filterValue);

		return new ResponseEntity<>(feedbacktemplate, HttpStatus.OK);
	}
	@RequestMapping(value = "/training/getfbtemp/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getDataFeedbackTemplatebyId(OAuth2Authentication authentication, @PathVariable(value = "id") Long id) {
		// The template comes back as a list of key-value maps rather than an entity. The status is
		// 200 whatever the service returns.
		List<HashMap<String, Object>> feedbacktemplatebyId = trainingFeedbackTemplateService.getFeedbackTemplatebyId(id);
		return new ResponseEntity<>(feedbacktemplatebyId, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/training/getfbtemp/getfbtempdt", method = RequestMethod.GET)
	public ResponseEntity<?> getDataFeedbackTemplateDetailListbyparent(OAuth2Authentication authentication,
			@RequestParam(value = "fbtempid", required = false, defaultValue = "0") Long feedbackTemplateId,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size) {

		// Only the parent template id reaches the service; a request without fbtempid passes 0.
		List<TrainingFeedbackTemplateDetail> feedbacktemplatedetail = trainingFeedbackTemplateService.getDataFeedbackTemplateDetailListbyParent(feedbackTemplateId);

		return new ResponseEntity<>(feedbacktemplatedetail, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/training/getfbtemp/getfbtempdt/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getDataFeedbackTemplateDetailbyId(OAuth2Authentication authentication,
			@PathVariable(value = "id") Long id) {
		// The Optional itself becomes the body, so the status is 200 whether or not a detail was
		// found.
		Optional<TrainingFeedbackTemplateDetail> feedbacktemplatedt = trainingFeedbackTemplateService.getDataFeedbackTemplateDetailbyId(id);

		return new ResponseEntity<>(feedbacktemplatedt, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/training/fbtemp", method = RequestMethod.POST)
	public ResponseEntity<?> upsertDataFeedbackTemplate(@RequestBody TrainingFeedbackTemplateDTO request) {
		// The service decides the whole response here, status included.
		return trainingFeedbackTemplateService.upsertDataFeedbackTemplate(request);
	}
	
	@RequestMapping(value = "/training/getfbtemp/fbtempdt", method = RequestMethod.POST)
	public ResponseEntity<?> upsertDataFeedbackTemplateDetail(@RequestBody TrainingFeedbackTemplateDetailDTO request) {
		return trainingFeedbackTemplateService.upsertDataFeedbackTemplateDetail(request);
	}
	
	@RequestMapping(value = "/training/fbtemp/delete/{id}", method = RequestMethod.POST)
	public ResponseEntity<?> deleteDataFeedbackTemplate(@PathVariable(value = "id") Long id) {
		// Deletion uses POST with the template id in the path, and the service builds the reply.
		return trainingFeedbackTemplateService.deleteDataFeedbackTemplatebyId(id);
	}
	
	@RequestMapping(value = "/training/getfbtemp/fbtempdt/delete/{id}", method = RequestMethod.POST)
	public ResponseEntity<?> deleteDataLRMDetail(@PathVariable(value = "id") Long id) {
		return trainingFeedbackTemplateService.deleteDataFeedbackTemplateDetailbyId(id);
	}
	
}
