/*
 * Records employee check-ins and check-outs and starts approval for those made out of office.
 * Before it saves anything, insertCheckInOut shifts the current time to the employee's timezone
 * and rejects a submission that falls inside the restriction window. It also rejects one that
 * would pass the daily limit read from parameters. save then stores the record, with coordinates
 * sent as Base64 text, and takes a request number from the transaction number service only for
 * out-of-office entries. Out-of-office entries then get a data approval created under the "Check
 * In / Out" request category.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.RequestCategoryTypeRepository;
import com.pridelia.talents.app.dao.TMAtEmpDailyRepository;
import com.pridelia.talents.app.dao.TMEmpProcessDateRepository;
import com.pridelia.talents.app.dao.VwEmpAssignmentRepository;
import com.pridelia.talents.app.dao.WorkflowDetailRepository;
import com.pridelia.talents.app.dao.WorkflowEligibilityRepository;
import com.pridelia.talents.app.dao.WorkflowRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.TMEmpDailyDTO;
import com.pridelia.talents.app.model.TalentsParameter;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.model.tm.TMEmpDaily;

import java.math.BigInteger;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service for tm at emp daily
 *
 */
@Service
public class TMAtEmpDailyService {

	@Autowired TMAtEmpDailyRepository tMAtEmpDailyRepository;

	@Autowired TMEmpProcessDateRepository tMEmpProcessDateRepository;

	@Autowired TMAtEmpDailyService tMAtEmpDailyService;

	@Autowired WorkflowEligibilityRepository workflowEligibilityRepository;

	@Autowired RequestCategoryTypeRepository requestCategoryTypeRepository;

	@Autowired VwEmpAssignmentRepository vwEmpAssignmentRepository;

	@Autowired WorkflowRepository workflowRepository;

	@Autowired DataApprovalService dataApprovalService;

	@Autowired WorkflowDetailRepository workflowDetailRepository;

	@Autowired DataApprovalDetailService dataApprovalDetailService;

	@Autowired TalentsTransactionNoService talentsTransactionNoService;

	@Autowired TalentsParameterService talentsParameterService;

	@Transactional
	public TMEmpDaily save(TMEmpDailyDTO tMEmpDailyDTO, long employmentId, long categoryId){

		TMEmpDaily tMEmpDaily = new TMEmpDaily();

		tMEmpDaily.setActualTime(tMEmpDailyDTO.getActualTime());

		Base64.Decoder decoder = Base64.getDecoder();
		// Latitude and longitude arrive as Base64-encoded decimal text. Input that is not valid
		// Base64 or not a number throws here before anything is saved.
		tMEmpDaily.setActualLat(new Double(new String(decoder.decode(tMEmpDailyDTO.getActualLatEnc()))));
		tMEmpDaily.setActualLng(new Double(new String(decoder.decode(tMEmpDailyDTO.getActualLngEnc()))));

		tMEmpDaily.setEmploymentId(employmentId);

		tMEmpDaily.setPurpose(tMEmpDailyDTO.getPurpose());
		tMEmpDaily.setRemark(tMEmpDailyDTO.getRemark());

		tMEmpDaily.setCategoryId(categoryId);

		tMEmpDaily.setType(tMEmpDailyDTO.getType());
		// A request number is drawn from the "CheckInCheckOut" sequence only for out-of-office
		// entries; other entries keep none.
		if(tMEmpDailyDTO.getIsOutOfOffice()) {
			String requestNo = talentsTransactionNoService.getTransactionNextVal("CheckInCheckOut");
			tMEmpDaily.setRequestNo(requestNo);
		}
		tMEmpDaily.setIsOutOfOffice(tMEmpDailyDTO.getIsOutOfOffice());

		tMAtEmpDailyRepository.save(tMEmpDaily);

		return tMEmpDaily;

	}

	/**
	 * Reads only the first row of the query, with column 0 as the count and column 1 as the last
	 * submission time. With no rows the map is empty.
	 */
	public Map<String, Object> isRestrictedSubmit(Date checkDate, Long employeeId, String type){
		List<Object[]> result = tMAtEmpDailyRepository.isRestrictedSubmit(checkDate, employeeId, type);

		Map<String, Object> map = new HashMap<String, Object>();
		Iterator iterator = result.iterator();
		if (iterator.hasNext()) {
			Object[] object = (Object[]) iterator.next();
			map.put("count", object[0]);
			map.put("lastSubmitted", object[1]);

		}
		return map;
	}

	@Transactional
	public String insertCheckInOut(Long employmentId, TMEmpDailyDTO request, Long employeeId) {
		String requestNo = "";
		
		// The timezone defaults to 7 and is then replaced by the assignment's timezone when one is
		// set.
		if(request.getTimezone() == null) {
			request.setTimezone(7);
		}

		Optional<VwEmpAssignment> findByEmploymentId = vwEmpAssignmentRepository.findByEmploymentId(employmentId);
		if (findByEmploymentId.isPresent()) {
			VwEmpAssignment vwEmpAssignment = findByEmploymentId.get();
			if (vwEmpAssignment.getTimezone() != null) {
				request.setTimezone(vwEmpAssignment.getTimezone());
			}
		}

		Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        //selisih antara timezone emplyee - timezone catalog(7)
        cal.add(Calendar.HOUR_OF_DAY, (request.getTimezone() - 7));
        request.setActualTime(cal.getTime());

		Map<String, Object> isRestricted = tMAtEmpDailyService.isRestrictedSubmit(cal.getTime(), employmentId, request.getType());
		// The count is cast to BigInteger, the type the native query returns. Any count above zero
		// rejects the submission, and the message names the last submission time and the
		// configured restriction minutes.
		if(((BigInteger) isRestricted.get("count")).intValue() > 0) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
			String dateFormatted = "";
			if (isRestricted.get("lastSubmitted") != null) {
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(((Timestamp)isRestricted.get("lastSubmitted")).getTime());
				dateFormatted = sdf.format(c.getTime());
			}
			TalentsParameter restrictionMinutes = talentsParameterService.findByKeyAndActiveFlag("TM_CHECK_INOUT_RESTICTION_RANGE_MINUTES", true);
			throw new CustomGenericException("You have already "+(request.getType().equals("CHECKIN") ? "Check In":"Check Out")+" at "+ dateFormatted+". Please "+(request.getType().equals("CHECKIN") ? "Check In":"Check Out") +" again after "+restrictionMinutes.getValue()+" minute(s)");
		}
		
		Integer maxCheckInOut = 0;
		// Any type other than "CHECKIN" is checked against the check-out limit.
		Integer countMaxDailyCheckInOut = tMAtEmpDailyRepository.CountMaxDailyCheckInOut(cal.getTime(), employmentId, request.getType());
		if (request.getType().equals("CHECKIN")) {
			TalentsParameter findByKeyAndActiveFlag = talentsParameterService.findByKeyAndActiveFlag("TM_CHECK_IN_LIMIT_PER_DAY", true);
			maxCheckInOut = Integer.valueOf(findByKeyAndActiveFlag.getValue());
		}else {
			TalentsParameter findByKeyAndActiveFlag = talentsParameterService.findByKeyAndActiveFlag("TM_CHECK_OUT_LIMIT_PER_DAY", true);
			maxCheckInOut = Integer.valueOf(findByKeyAndActiveFlag.getValue());
		}

		// The check rejects when the count already reaches the limit. With a limit of 2 and two
		// entries today, the third is refused.
		if(countMaxDailyCheckInOut >= maxCheckInOut) {
			throw new CustomGenericException("Maximum limit "+(request.getType().equals("CHECKIN") ? "Check In":"Check Out")+" per day is "+maxCheckInOut+" times.");
		}

		Optional<RequestCategoryType> requestCategoryTypeOpt = requestCategoryTypeRepository.findByName("Check In / Out");
		// The "Check In / Out" category must exist; an empty Optional throws here, after the
		// checks but before saving.
		RequestCategoryType requestCategoryType = requestCategoryTypeOpt.get();

		TMEmpDaily tMEmpDaily = tMAtEmpDailyService.save(request, employmentId, requestCategoryType.getId());
		request.setId(tMEmpDaily.getId());

		//approval
		if(request.getIsOutOfOffice()) {
			requestNo = tMEmpDaily.getRequestNo();

			Optional<VwEmpAssignment> employeeViewOpt = vwEmpAssignmentRepository.findByEmploymentId(employmentId);
			if(!employeeViewOpt.isPresent()) {
				throw new CustomGenericException("Something went wrong,please contact Admin - Employee Detail Not Found");
			}else {
				VwEmpAssignment employeeView = employeeViewOpt.get();
				// The approval is created at level 1 with status "In Progress", using the
				// employee's work location type, position level and region to pick the workflow.
				dataApprovalService.createDataApproval(Integer.valueOf(1), employeeId, "CheckInCheckOut", tMEmpDaily.getId(), "In Progress", employeeId, null, requestCategoryType.getId().longValue(), employeeView.getWorkLocationType(), employeeView.getPositionLevelId().longValue(), requestCategoryType.getName(), employeeView.getRegionalId());

			}
		}

		// Returns the request number for out-of-office entries and an empty string otherwise.
		return requestNo;
	}
}
