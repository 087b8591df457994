/*
 * Admin endpoints for the detail rows of a goal plan: a paged list and a single read scoped by the
 * plan id in the path, plus a create/update that goes through the inherited GeneralSettingService
 * upsert. The write sets the inherited objectName to the detail label before delegating.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.pa.PAGoalPlanDetailRepository;
import com.pridelia.talents.app.dto.pa.goalplandetail.GoalPlanDetailForUpsertDTO;
import com.pridelia.talents.app.model.pa.PAGoalPlanDetail;
import com.pridelia.talents.app.projection.pa.goalplandetail.PAGoalPlanDetailProj;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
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
public class AdGoalPlanDetailController extends GeneralSettingService {

	@Autowired
	PAGoalPlanDetailRepository pAGoalPlanDetailRepository;

	/**
	 * Label assigned to the inherited objectName before each upsert.
	 */
	public static String goalPlanDetailStr = "Goal Plan Detail";

	@RequestMapping(value = "goalPlan/{goalPlanId}/goalPlanDetail", method = RequestMethod.GET)
	public ResponseEntity<?> getListGoalPlanDetail(@PathVariable("goalPlanId") Long goalPlanId,
			OAuth2Authentication authentication,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size) {
		// The page request has no sort, so row order is whatever the repository query yields. Page
		// size defaults to 15.
		Page<PAGoalPlanDetailProj> findAllCustom = pAGoalPlanDetailRepository.findAllByGoalPlanId(goalPlanId,
				PageRequest.of(page, size));

		return new ResponseEntity<>(findAllCustom, HttpStatus.OK);
	}

	@RequestMapping(value = "goalPlan/{goalPlanId}/goalPlanDetail/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getDetailData(@PathVariable("goalPlanId") Long goalPlanId, @PathVariable("id") Long id,
			OAuth2Authentication authentication) {
		// Both path ids are handed to the repository lookup, and the inherited getDetailData turns
		// its result into the response.
		return getDetailData(pAGoalPlanDetailRepository.findAByIdAndGoalPlanId(goalPlanId, id));
	}

	@RequestMapping(value = "goalPlanDetail", method = RequestMethod.POST)
	public ResponseEntity<?> upsertData(@RequestBody GoalPlanDetailForUpsertDTO request) {
		objectName = goalPlanDetailStr;
		PAGoalPlanDetail data = new PAGoalPlanDetail();
		// The DTO is copied onto a fresh entity, so the row's plan id comes from the request body
		// and not from any path.
		BeanUtils.copyProperties(request, data);
		return upsertData(data, pAGoalPlanDetailRepository);
	}
}
