/*
 * Admin endpoints for employee goal plans, built on helpers inherited from GeneralSettingService.
 * The list handler returns pages of a projection sorted by employmentId. The single-record handler
 * fetches by id and passes the result to the inherited getDetailData. The POST handler copies the
 * request into a new entity and saves it through the inherited two-argument upsertData, after
 * storing this controller's label in the inherited objectName field.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.pa.PAEmployeeGoalPlanRepository;
import com.pridelia.talents.app.dto.pa.employeegoalplan.EmployeeGoalPlanForUpsertDTO;
import com.pridelia.talents.app.model.pa.PAEmployeeGoalPlan;
import com.pridelia.talents.app.projection.pa.employeegoalplan.PAEmployeeGoalPlanProj;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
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
public class AdEmployeeGoalPlanController extends GeneralSettingService {
	@Autowired
	PAEmployeeGoalPlanRepository pAEmployeeGoalPlanRepository;
	
	public static String employeeGoalPlanStr = "Employee Goal Plan";
	
	@RequestMapping(value = "employeeGoalPlan", method = RequestMethod.GET)
	public ResponseEntity<?> getListData(
			OAuth2Authentication authentication,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size
			) {
		// Page and size default to 0 and 15; sorting always uses employmentId ascending, and the
		// client cannot change the order.
		PageRequest pageable = PageRequest.of(page, size, Sort.by(Sort.Direction.ASC, "employmentId"));
		Page<PAEmployeeGoalPlanProj> findAllCustom = pAEmployeeGoalPlanRepository.findAllCustom(pageable);
		return new ResponseEntity<>(findAllCustom, HttpStatus.OK);
	}
	
	@RequestMapping(value = "employeeGoalPlan/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getData(@PathVariable("id") Long id) {
		return getDetailData(pAEmployeeGoalPlanRepository.findByIdCustom(id));
	}
	
	@RequestMapping(value = "employeeGoalPlan", method = RequestMethod.POST)
	public ResponseEntity<?> upsertData(
			@RequestBody EmployeeGoalPlanForUpsertDTO request
			) {
		// objectName is an inherited instance field of this controller bean, so each upsert
		// overwrites the value that the previous call left behind.
		objectName = employeeGoalPlanStr;
		PAEmployeeGoalPlan data = new PAEmployeeGoalPlan();
		// Only properties whose names and types match are copied from the DTO; any entity property
		// the DTO lacks keeps the value a freshly constructed PAEmployeeGoalPlan has.
		BeanUtils.copyProperties(request, data);
		// This calls the inherited upsertData(entity, repository) overload, not this handler
		// again, because the two methods take different parameter types.
		return upsertData(data, pAEmployeeGoalPlanRepository);
	}
}
