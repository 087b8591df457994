/*
 * Validates the training start date of an enrollment request and checks whether a date falls in
 * the freeze window. Both limits come from unlocked TRAINING rows of the parameter repository, and
 * only the first row of each result is used. isValidFormData and isValidTraining read "start_date"
 * as epoch milliseconds, while isValidDateManageEnrollment reads it as yyyy-MM-dd text. The
 * String[] results hold a flag in slot 0 ("1" passes, "0" fails) and a message in slot 1. Every
 * method queries the repository on each call and nothing is cached.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.TalentsParameterRepository;
import com.pridelia.talents.app.model.TalentsParameter;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class ManageEnrollmentEmployeeService {
	@Autowired
    TalentsParameterRepository tParamRepository;
	
	public boolean isValidFormData(Map<String, Object> aMap) {
		// Starts true, so a map without "start_date" passes.
		boolean bResult = true;
        long millisec=0;
		
		/*
		 * Validasi Tanggal Mulai Training minimal setelah hari H+X
		 * X diisi dari Tabel Parameters dengan 
		 * ParameterType=TRAINING
		 * ParameterKey=MANAGE_ENROLLMENT_FUTURE_DATE
		 * ParameterValue=X (Angka)
		 * */
		if(aMap.containsKey("start_date")) {
			List<TalentsParameter> lsParam = tParamRepository.findAllUnlockedWCriteria("TRAINING", "MANAGE_ENROLLMENT_FUTURE_DATE");
			try {
				millisec = Long.valueOf(aMap.get("start_date").toString());
				
				// Integer division drops the sub-second milliseconds, and the epoch offset is
				// built as a local date-time to compare with local now.
				LocalDateTime localDate = LocalDateTime.parse("1970-01-01T00:00:00").plusSeconds(millisec/1000);//long secods
				
				// toDays truncates, so a start 3 days and 20 hours ahead counts as 3.
				long daysBetween = Duration.between(LocalDateTime.now(), localDate).toDays();
				
				// With no parameter row the limit equals daysBetween itself, so the check always
				// passes; with a row whose value is 3, daysBetween 2 fails and 3 passes.
				long maxDays = CollectionUtils.isEmpty(lsParam) ? daysBetween : Long.valueOf(lsParam.get(0).getValue());
				
				bResult = bResult && (daysBetween >= maxDays);
			}
			catch(Exception e) {
				// A non-numeric start_date or parameter value rejects the form.
				bResult = false;
				
			}
		}
	    
	    return bResult;
	}
	
	public String[] isValidDateManageEnrollment(Map<String, Object> aMap) {
		// These defaults are returned unchanged when start_date is absent.
		String result[] = new String[2];
		result[0] = "0";
		result[1] = "Parameter Mandatory Missing";
		
		/*
		 * Validasi Tanggal Mulai Training minimal setelah hari H+X
		 * X diisi dari Tabel Parameters dengan 
		 * ParameterType=TRAINING
		 * ParameterKey=MANAGE_ENROLLMENT_FUTURE_DATE
		 * ParameterValue=X (Angka)
		 * */
		if(aMap.containsKey("start_date")) {
			List<TalentsParameter> lsParam = tParamRepository.findAllUnlockedWCriteria("TRAINING", "MANAGE_ENROLLMENT_FUTURE_DATE");
			try {
				// An empty parameter list makes get(0) throw, which lands in the catch and reports
				// a failed validation rather than a pass.
				int iParam = Integer.valueOf(lsParam.get(0).getValue());
				
				// Expects yyyy-MM-dd text; a timestamp or any other format throws and is reported
				// as failed.
				LocalDate fe = LocalDate.parse(aMap.get("start_date").toString());
				LocalDate be = LocalDate.now();

				System.out.println("FE :" + fe);
				System.out.println("BE:" + be);
				
				// Counts whole calendar days and includes the limit: with a parameter of 3, today
				// plus 3 days passes and today plus 2 fails, and a past date gives a negative
				// count.
				if(ChronoUnit.DAYS.between(be, fe) >= iParam)
				{
					result[0] = "1";
					result[1] = "Ok";	
				}
				else
				{
					result[0] = "0";
					result[1] = "Warning!!! Training start date minimum " + iParam +" day(s) after today";	
				}
				
			}
			catch(Exception ex) {
				System.out.println("Validate start_date="+ aMap.get("start_date").toString() + " Exception :" + ex.toString());
				result[0] = "0";
				result[1] = "Warning!!! Validate Training start date failed";
			}
		}
	    
	    return result;
	}
	
	public String[] isValidTraining(Map<String, Object> aMap) {
		String result[] = new String[2];
		result[0] = "0";
		result[1] = "Parameter Mandatory Missing";
		
		long millisec=0;
		
		/*
		 * Validasi Tanggal Mulai Training minimal setelah hari H+X
		 * X diisi dari Tabel Parameters dengan 
		 * ParameterType=TRAINING
		 * ParameterKey=MANAGE_ENROLLMENT_FUTURE_DATE
		 * ParameterValue=X (Angka)
		 * */
		if(aMap.containsKey("start_date")) {
			List<TalentsParameter> lsParam = tParamRepository.findAllUnlockedWCriteria("TRAINING", "MANAGE_ENROLLMENT_FUTURE_DATE");
			try {
				millisec = Long.valueOf(aMap.get("start_date").toString());
				Long lParam = Long.valueOf(lsParam.get(0).getValue());
				
	            Instant now = Instant.now();
	            // The threshold is the current instant plus the parameter's days, so the time of
	            // day matters, not just the date.
	            Instant iValidDate = now.plus(Duration.ofDays(lParam));
	            Date dValidDate = Date.from(iValidDate);
	            Date startDate = new Date(millisec);
	            
	            // The start must be strictly later than the threshold: with a parameter of 3, a
	            // start exactly three days from this instant is rejected and one millisecond later
	            // is accepted.
	            int iDate = startDate.compareTo(dValidDate);
	            if(iDate > 0)
	            {
	            	result[0] = "1";
					result[1] = "Ok";
	            }
	            else
	            {
	            	result[0] = "0";
					result[1] = "Warning!!! Training start date minimum " + lParam +" day(s) after today";	
	            }
	            
			}
			catch(Exception ex) {
				System.out.println("Validate start_date="+ aMap.get("start_date").toString() + " Exception :" + ex.toString());
				result[0] = "0";
				result[1] = "Warning!!! Validate Training start date failed";
			}
		}
		
	    return result;
	}
	
	/*
	 * Validasi Freeze Date, tanggal dalam rentang yang sudah ditentukan adalah freeze date
	 * Date Range diisi dari Tabel Parameters dengan 
	 * ParameterType=TRAINING
	 * ParameterKey=MANAGE_ENROLLMENT_FREEZE_DATE
	 * ParameterValue -> formatnya : from_day#to_day
	 * */
		public boolean isFreezeDate(Date aDate) {
			// The freeze window comes from a "from#to" value of day-of-month bounds.
			List<TalentsParameter> lsParam = tParamRepository.findAllUnlockedWCriteria("TRAINING", "MANAGE_ENROLLMENT_FREEZE_DATE");
			String sFreeze = CollectionUtils.isEmpty(lsParam) ? null : lsParam.get(0).getValue();
			if(null == sFreeze) {
				// When no window is configured, no date is frozen.
				return false;
			}
			
			String [] arr = sFreeze.split("#");
			int fromDay = -1;
			int toDay = -1;
			
			try {
				fromDay = arr.length > 0 ? Integer.valueOf(arr[0]) : -1;
				// With only one part, toDay stays -1 and no day can fall in range.
				toDay = arr.length > 1 ? Integer.valueOf(arr[1]) : -1;
				
				Calendar cal = Calendar.getInstance();
				cal.setTime(aDate);
				
				// Bounds are inclusive and read in the default calendar time zone: "25#31" freezes
				// day 25 through the month end, so a date on the 28th returns true. A from greater
				// than to never matches.
				return ( (cal.get(Calendar.DAY_OF_MONTH) >= fromDay) && (cal.get(Calendar.DAY_OF_MONTH) <= toDay) );
			}
			catch(Exception ex) {
				// Non-numeric bounds treat the date as not frozen.
				return false;
			}
	}
	public String[] isNewFreezeDate(Date aDate) {
		String result[] = new String[2];
		// Stays "0" on every path except the Ok branch, so a missing parameter blocks the caller
		// here, unlike isFreezeDate, which reports not frozen.
		result[0] = "0";
		
		List<TalentsParameter> lsParam = tParamRepository.findAllUnlockedWCriteria("TRAINING", "MANAGE_ENROLLMENT_FREEZE_DATE");
		String sFreeze = CollectionUtils.isEmpty(lsParam) ? null : lsParam.get(0).getValue();
		if(null == sFreeze) {
			result[1] = "Warning!!! Manage Enrollment freeze date not found in Database";
			return result;
		}
		
		String [] arr = sFreeze.split("#");
		int fromDay = -1;
		int toDay = -1;
		
		try {
			fromDay = arr.length > 0 ? Integer.valueOf(arr[0]) : -1;
			toDay = arr.length > 1 ? Integer.valueOf(arr[1]) : -1;
			
			Calendar cal = Calendar.getInstance();
			cal.setTime(aDate);
			
			if( (cal.get(Calendar.DAY_OF_MONTH) >= fromDay) && (cal.get(Calendar.DAY_OF_MONTH) <= toDay) )
			{
				result[1] = "Warning!!! Today is freeze date";		
			}
			else
			{
				result[0] = "1";
				result[1] = "Ok";
			}
		}
		catch(Exception ex) {
			// A parse failure blocks rather than allows, the reverse of isFreezeDate.
			result[1] = "Warning!!! Manage Enrollment check freeze date failed";
		}
		
		
		return result;
	}
}
