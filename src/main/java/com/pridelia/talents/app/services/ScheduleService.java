/*
 * Runs the scheduled housekeeping jobs. Daily at 03:00 it expires passwords after a configured
 * number of months, and at 03:30 it launches the mass-leave batch job. On property-configured
 * schedules it copies this year's holidays into next year. At 00:01 on the first of each month it
 * resets transaction number sequences.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.HolidayRepository;
import com.pridelia.talents.app.dao.TalentsParameterRepository;
import com.pridelia.talents.app.dao.TalentsTransactionNoRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.model.TalentsParameter;
import com.pridelia.talents.app.model.TalentsTransactionNo;
import com.pridelia.talents.app.model.hr.Holiday;
import com.pridelia.talents.app.utils.AuthenticationUtil;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.batch.core.Job;
import org.springframework.batch.core.JobParameters;
import org.springframework.batch.core.JobParametersBuilder;
import org.springframework.batch.core.launch.JobLauncher;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.scheduling.annotation.Schedules;
import org.springframework.stereotype.Service;

@Service
public class ScheduleService {

	@Autowired
	TalentsParameterRepository talentsParameterRepository;

	@Autowired
	HolidayRepository holidayRepository;

	@Autowired
	UserRepository userRepository;

	@Autowired
	TalentsTransactionNoRepository talentsTransactionNoRepository;

	@Autowired
	@Qualifier("updateMassLeave")
	Job jobMassLeave;

	@Autowired
	JobLauncher jobLauncher;


	/**
	 * Spring cron fields are second, minute, hour, day, month and weekday, so this runs every day
	 * at 03:00.
	 */
	@Scheduled(cron = "0 0 3 * * *") 
	public void passwordExpired() {
		Integer intervalMonth = 0;
		TalentsParameter parameter = talentsParameterRepository.findByKeyAndActiveFlag("PASSWORD_EXPIRED", true);
		if (parameter != null && parameter.getValue() != null) {
			try {
				System.out.println("Schedule Reset Password Running ["+ new Date() + "]");
				// The parameter value is a whole number of months. A value that does not parse is
				// caught and printed, so no rows are updated.
				intervalMonth = Integer.parseInt(parameter.getValue());
				Integer affectedRow = userRepository.updateExpiresPassword(intervalMonth);
				System.out.println("Affected Row : " + affectedRow);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	@Scheduled(cron = "0 30 3 * * *")
	public void setJobMassLeave() throws Exception{
		System.out.println("Scheduler Update Mass Leave");
		// A JobID made from the current time in milliseconds gives each launch distinct job
		// parameters. Spring Batch then treats every run as a new job instance rather than a rerun
		// of a completed one.
		JobParameters params = new JobParametersBuilder()
				.addString("JobID", String.valueOf(System.currentTimeMillis()))
				.toJobParameters();
		jobLauncher.run(jobMassLeave, params);

	}

	@Schedules({
		@Scheduled(cron = "${scheduling.job.cron.holiday1}"),
		@Scheduled(cron = "${scheduling.job.cron.holiday2}")
	})
	public void copyHoliday(){
		// Each holiday of the current year is copied one year ahead, so a holiday on a given date
		// this year is saved again on the same date next year.
		Date now = new Date();
		Calendar calTmp = Calendar.getInstance();
		Integer year = LocalDate.now().getYear();
		System.out.println("masuk ke copy holiday Year="+year);
		Optional<List<Holiday>> optHoliday = holidayRepository.findbyYear(year);
		
		// SYSTEM akan digunakan di INSERT/UPDATE khusus scheduler bukan di kirim dari web
		AuthenticationUtil.configureAuthentication();
		if(optHoliday.isPresent()) {
			System.out.println("Total Holiday :"+optHoliday.get().size());
			for(Holiday data : optHoliday.get()) {
				// set default value for required field
				data.setCreatedBy("SYSTEM");
				data.setCreatedDate(now);
				data.setModifiedBy("SYSTEM");
				
				calTmp.setTime(data.getDate());
				calTmp.add(Calendar.YEAR, 1);
				data.setDate(calTmp.getTime());
				
				// clear id, in case id found also insert to table
				data.setId(null);
			}
			holidayRepository.saveAll(optHoliday.get());
			System.out.println("Done Copy "+optHoliday.get().size()+" Row(s)");
		}
		
		//Clear AuthenticationUtil
		AuthenticationUtil.clearAuthentication();
	}
	
	/**
	 * Runs at 00:01 on the first day of every month.
	 */
	@Scheduled(cron = "0 1 0 1 * *")
	public void resetTransactionNo()
	{
		Set<TalentsTransactionNo> setTalentTrans = talentsTransactionNoRepository.findAll();
		LocalDate now = LocalDate.now();
		
        //Configure AuthenticationUtil
		AuthenticationUtil.configureAuthentication();
		for(TalentsTransactionNo trans : setTalentTrans)
		{
			// Monthly sequences reset on every run, while yearly ones reset only on the January
			// run. Each reset sets the current value back to the sequence minimum.
			if(trans.getResetbyMonth() || (now.getMonthValue()==1 && trans.getResetbyYear()))
			{
				trans.setSequenceCurValue(trans.getSequenceMinValue());
			}
		}
		talentsTransactionNoRepository.saveAll(setTalentTrans);
	}
}
