/*
 * Admin endpoints for goal plans: two paged searches, a single read, and create/update and delete
 * through the inherited GeneralSettingService helpers. The first search always passes a date range
 * to the repository, filling any missing end with a fixed wide bound. The second passes an
 * optional effective date and review period. Upserts replace null flags with defaults on the
 * request before copying it to a new entity, and each write first sets the inherited objectName to
 * the goal plan label.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.pa.PAGoalPlanRepository;
import com.pridelia.talents.app.dto.pa.goalplan.GoalPlanForUpsertDTO;
import com.pridelia.talents.app.model.pa.PAGoalPlan;
import com.pridelia.talents.app.projection.pa.goalplan.PAGoalPlanProj;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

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
public class AdGoalPlanController extends GeneralSettingService {

	@Autowired
	PAGoalPlanRepository pAGoalPlanRepository;

	public static String goalPlanStr = "Goal Plan";

	@RequestMapping(value = "goalPlan", method = RequestMethod.GET)
	public ResponseEntity<?> getListData(OAuth2Authentication authentication,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			@RequestParam(value = "name", required = false, defaultValue = "") String name,
			@RequestParam(value = "startDate", required = false, defaultValue = "") String startDate,
			@RequestParam(value = "endDate", required = false, defaultValue = "") String endDate) {

		// Dates are expected as yyyy-MM-dd. A value that fails to parse only prints a stack trace
		// and leaves its variable null, so the query then runs with that bound null.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date startDateDate = null;
		Date endDateDate = null;

		// When both bounds are given, both are parsed in one try block, so a bad start also leaves
		// the end unparsed and null.
		if (!startDate.equals("") && !endDate.equals("")) {
			try {
				startDateDate = sdf.parse(startDate);
				endDateDate = sdf.parse(endDate);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// When one or neither bound is supplied, each missing side is replaced with a far-past
			// or far-future constant so the range stays open on that side. A supplied side is
			// parsed on its own.
			if (startDate.equals("")) {
				try {
					startDateDate = sdf.parse("2000-01-01");
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else {
				try {
					startDateDate = sdf.parse(startDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			if (endDate.equals("")) {
				try {
					endDateDate = sdf.parse("4000-12-31");
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else {
				try {
					endDateDate = sdf.parse(endDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

		}
		// The name is wrapped as a LIKE pattern, so an empty name gives "%%". Results are sorted
		// by name ascending.
		Page<PAGoalPlanProj> findAllCustom = pAGoalPlanRepository.findAllCustom("%" + name + "%", startDateDate,
				endDateDate, PageRequest.of(page, size, Sort.by(Sort.Direction.ASC, "name")));

		return new ResponseEntity<>(findAllCustom, HttpStatus.OK);
	}

	@RequestMapping(value = "goalPlan/find", method = RequestMethod.GET)
	public ResponseEntity<?> find(OAuth2Authentication authentication,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			@RequestParam(value = "name", required = false, defaultValue = "") String name,
			@RequestParam(value = "effectiveDate", required = false, defaultValue = "") String effectiveDate,
			@RequestParam(value = "reviewPeriodId", required = false, defaultValue = "") Long reviewPeriodId)
			throws ParseException {
		// Unlike getListData, a malformed effectiveDate is not caught here, and the ParseException
		// leaves the method. An empty one is sent as null.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Page<PAGoalPlanProj> findAllCustom = pAGoalPlanRepository.find("%" + name + "%",
				effectiveDate.equals("") ? null : sdf.parse(effectiveDate), reviewPeriodId,
				PageRequest.of(page, size, Sort.by(Sort.Direction.ASC, "name")));

		return new ResponseEntity<>(findAllCustom, HttpStatus.OK);
	}

	@RequestMapping(value = "goalPlan/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getData(@PathVariable("id") Long id) {
		return getDetailData(pAGoalPlanRepository.findByIdCustom(id));
	}

	@RequestMapping(value = "goalPlan", method = RequestMethod.POST)
	public ResponseEntity<?> upsertData(@RequestBody GoalPlanForUpsertDTO request) {
		objectName = goalPlanStr;
		PAGoalPlan data = new PAGoalPlan();

		// Null flags default to false, except isActive, which defaults to true. They are set on
		// the DTO before copyProperties so the new entity receives non-null values.
		request.setDisplayOnly((request.getDisplayOnly() == null) ? false : request.getDisplayOnly());
		request.setCopyFromPrev((request.getCopyFromPrev() == null) ? false : request.getCopyFromPrev());
		request.setIsReadOnly((request.getIsReadOnly() == null) ? false : request.getIsReadOnly());
		request.setIsActive((request.getIsActive() == null) ? true : request.getIsActive());

		BeanUtils.copyProperties(request, data);
		return upsertData(data, pAGoalPlanRepository);
	}

	@RequestMapping(value = "goalPlan/delete", method = RequestMethod.POST)
	public ResponseEntity<?> deleteData(@RequestBody GoalPlanForUpsertDTO request) {
		objectName = goalPlanStr;
		return deleteData(pAGoalPlanRepository.findById(request.getId()), request.getId(), pAGoalPlanRepository);
	}
}
