/*
 * Admin endpoints for attendance recalculation requests over a date range. The POST handler turns
 * the request's two dates into calendar days in the server's default zone and rejects any day that
 * is today or later. It then finds the caller's employment record by login name and hands the
 * request, both days and that employment id to EmpProcessDateRequestService, which stores it. The
 * reply carries the new request number. The GET handler needs both a start and an end date in
 * yyyy-MM-dd form and returns one page of stored requests that match a wildcard search term
 * between those dates.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.EmploymentRepository;
import com.pridelia.talents.app.dao.TMEmpProcessDateRequestRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.admin.EmpProcessDateDTO;
import com.pridelia.talents.app.model.hr.Employment;
import com.pridelia.talents.app.model.tm.TMEmpProcessDateRequest;
import com.pridelia.talents.app.services.admin.EmpProcessDateRequestService;
import com.pridelia.talents.app.utils.CustomMessage;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/admin")
public class AdEmpProcessDateRequestController {

	@Autowired
	TMEmpProcessDateRequestRepository tMEmpProcessDateRequestRepository;

	@Autowired
	EmpProcessDateRequestService empProcessDateRequestService;

	@Autowired
	EmploymentRepository employmentRepository;

	@RequestMapping(value = "empProcessDate", method = RequestMethod.POST)
	public ResponseEntity<?> insertData(@RequestBody EmpProcessDateDTO request, OAuth2Authentication authentication) {

		LocalDate now = LocalDate.now();

		// The instant is read in the server's default time zone, so the same submitted moment can
		// fall on different calendar days on servers set to different zones.
		LocalDate calculateStartDate = Instant.ofEpochMilli(request.getCalculateDateStart().getTime())
				.atZone(ZoneId.systemDefault()).toLocalDate();
		LocalDate calculateEndDate = Instant.ofEpochMilli(request.getCalculateDateEnd().getTime())
				.atZone(ZoneId.systemDefault()).toLocalDate();

		// Taken together, these four checks accept a day only if it is strictly before today: a
		// range ending yesterday passes, while a range starting or ending today is rejected.
		if (calculateStartDate.isAfter(now) || calculateEndDate.isAfter(now) || calculateStartDate.isEqual(now)
				|| calculateEndDate.isEqual(now)) {
			throw new CustomGenericException("Date Inputed should not today or later.");
		}

		// The employment is looked up by the authenticated name, and Optional.get throws if no
		// employment matches, so the request is never saved for an unknown caller.
		TMEmpProcessDateRequest save = empProcessDateRequestService.save(request, calculateStartDate, calculateEndDate,
				((Employment) employmentRepository.findByName(authentication.getUserAuthentication().getName()).get()).getId());

		return new ResponseEntity<>(new CustomMessage(
				"Submit Recalculate Attendance Request Sucessfully (Request No : " + save.getRequestNo() + ")", false),
				HttpStatus.OK);
	}

	@RequestMapping(value = "empProcessDate", method = RequestMethod.GET)
	public ResponseEntity<Page<TMEmpProcessDateRequest>> getData(OAuth2Authentication authentication,
			@RequestParam(value = "page", required = false, defaultValue = "0") String page,
			@RequestParam(value = "size", required = false, defaultValue = "10") String size,
			@RequestParam(value = "q", required = false, defaultValue = "") String q,
			@RequestParam(value = "startDate", required = false, defaultValue = "") String startDate,
			@RequestParam(value = "endDate", required = false, defaultValue = "") String endDate) {

		// Page and size arrive as strings, so a non-numeric value throws NumberFormatException
		// here; PageRequest.of also rejects a negative page or a size below one.
		PageRequest pageable = PageRequest.of(Integer.parseInt(page), Integer.parseInt(size));

		// SimpleDateFormat is not thread-safe, which is why each request builds its own instance
		// rather than sharing one.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date startDateDate = null;
		Date endDateDate = null;

		// Both dates are required even though each defaults to an empty string, so leaving either
		// one out produces the error rather than an open-ended search.
		if (startDate.equals("") || endDate.equals("")) {
			throw new CustomGenericException("start date or end date can't be blank.");
		} else {
			// When either string fails to parse, the stack trace is printed and that date stays
			// null; the query below still runs with the null value.
			try {
				startDateDate = sdf.parse(startDate);
				endDateDate = sdf.parse(endDate);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Adding the '%' character to the String q gives a LIKE pattern, so an empty q becomes
			// "%%" and matches any request number.
			Page<TMEmpProcessDateRequest> result = tMEmpProcessDateRequestRepository
					.findByRequestNoAndEmploymentIdAndEffectiveDate('%' + q + '%', startDateDate, endDateDate, pageable);
			return new ResponseEntity<>(result, HttpStatus.OK);
		}
	}

}
