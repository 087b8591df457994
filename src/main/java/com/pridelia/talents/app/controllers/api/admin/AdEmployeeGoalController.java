/*
 * Controller under api/admin with no endpoints of its own. It inherits GeneralSettingService's
 * members and holds the injected employee goal repository and a label.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.pa.PAEmployeeGoalRepository;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/admin")
public class AdEmployeeGoalController extends GeneralSettingService {
	@Autowired
	PAEmployeeGoalRepository pAEmployeeGoalRepository;
	
	/**
	 * This field is public, static and not final, and nothing in this class reads it.
	 */
	public static String employeeGoalPlanStr = "Employee Goal";
	
}
