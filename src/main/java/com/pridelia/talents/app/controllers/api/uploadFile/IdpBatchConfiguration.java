package com.pridelia.talents.app.controllers.api.uploadFile;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;
import java.util.concurrent.Executors;

import com.pridelia.talents.app.dao.idp.UploadIdpPerformanceRepository;
import com.pridelia.talents.app.model.idp.IdpUploadPerformance;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.batch.core.Job;
import org.springframework.batch.core.Step;
import org.springframework.batch.core.configuration.annotation.EnableBatchProcessing;
import org.springframework.batch.core.configuration.annotation.JobBuilderFactory;
import org.springframework.batch.core.configuration.annotation.StepBuilderFactory;
import org.springframework.batch.core.launch.JobLauncher;
import org.springframework.batch.core.launch.support.RunIdIncrementer;
import org.springframework.batch.core.launch.support.SimpleJobLauncher;
import org.springframework.batch.core.repository.JobRepository;
import org.springframework.batch.repeat.RepeatStatus;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.concurrent.ConcurrentTaskExecutor;
import org.springframework.scheduling.concurrent.CustomizableThreadFactory;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Spring Batch set-up of the program (the job launcher that the upload services use) and the job that imports an
 * "IDP Performance" upload: a csv file (separator ';', a header row) of employee no;periode;result, each row kept in
 * idp_upload_performance with its status, and each valid row written to idp_performance.
 */
@Configuration
@EnableBatchProcessing
public class IdpBatchConfiguration {

	private static final Logger LOG = LoggerFactory.getLogger(IdpBatchConfiguration.class);

	@Autowired
	public JobBuilderFactory jobBuilderFactory;

	@Autowired
	public StepBuilderFactory stepBuilderFactory;

	@Autowired
	JdbcTemplate jdbcTemplate;

	@Autowired
	UploadIdpPerformanceRepository uploadIdpPerformanceRepository;

	/**
	 * Runs the jobs in the background, one at a time (the upload jobs keep the current batch in fields of one bean):
	 * the request that starts one answers at once.
	 */
	@Bean
	@Qualifier("getJobLauncher")
	public JobLauncher getJobLauncher(JobRepository jobRepository) throws Exception {
		SimpleJobLauncher launcher = new SimpleJobLauncher();
		launcher.setJobRepository(jobRepository);
		// One thread runs every job, so a new job waits behind the running one and jobs run in
		// launch order. Threads are named with the prefix "batch-".
		launcher.setTaskExecutor(new ConcurrentTaskExecutor(Executors.newSingleThreadExecutor(new CustomizableThreadFactory("batch-"))));
		// Throws here, while the bean is being built, if the job repository is missing.
		launcher.afterPropertiesSet();
		return launcher;
	}

	@Bean
	@Qualifier("idpPerformanceUploadJob")
	public Job idpPerformanceUploadJob(JobCompletionNotificationListener listener) {
		return jobBuilderFactory.get("idpPerformanceUploadJob").incrementer(new RunIdIncrementer()).listener(listener)
				.start(importPerformance()).build();
	}

	/**
	 * Each row is checked on its own. A row that fails is saved as FAILED with its reason, and the
	 * loop goes on.
	 */
	Step importPerformance() {
		return stepBuilderFactory.get("idpPerformanceUploadJob.import").tasklet((contribution, chunkContext) -> {
			Long uploadId = Long.valueOf(chunkContext.getStepContext().getJobParameters().get("uploadId").toString());
			String fileName = chunkContext.getStepContext().getJobParameters().get("fileName").toString();
			for (String[] row : readCsv(fileName)) {
				IdpUploadPerformance line = new IdpUploadPerformance();
				line.setUploadId(uploadId);
				line.setEmployeeNo(cell(row, 0));
				line.setPeriode(cell(row, 1));
				line.setResult(cell(row, 2));
				String error = null;
				if (line.getEmployeeNo() == null || line.getPeriode() == null || line.getResult() == null) {
					error = "Employee No, Periode and Result are required";
				} else if (jdbcTemplate.queryForObject("SELECT COUNT(1) FROM vw_employee_assignment WHERE employee_no = ?",
						new Object[] { line.getEmployeeNo() }, Integer.class) == 0) {
					error = "Employee No " + line.getEmployeeNo() + " not found";
				}
				if (error == null) {
					// Update first, then insert only when no row matched, so each (employee_no,
					// periode) pair has one result. A later row for the same pair overwrites an
					// earlier one in file order.
					int updated = jdbcTemplate.update("UPDATE idp_performance SET result = ?, status = 1, modified_by = 'BATCH_PROCESS',"
							+ " modified_date = NOW() WHERE employee_no = ? AND periode = ?", line.getResult(), line.getEmployeeNo(), line.getPeriode());
					if (updated == 0) {
						jdbcTemplate.update("INSERT INTO idp_performance (employee_no, periode, result, status, created_by, created_date)"
								+ " VALUES (?, ?, ?, 1, 'BATCH_PROCESS', NOW())", line.getEmployeeNo(), line.getPeriode(), line.getResult());
					}
				}
				line.setStatus(error == null ? "SUCCESS" : "FAILED");
				line.setErrorLog(error);
				uploadIdpPerformanceRepository.save(line);
			}
			LOG.info("IDP performance upload " + uploadId + " imported");
			return RepeatStatus.FINISHED;
		}).build();
	}

	/** The rows of a csv file with ';' between the cells, without its header row. */
	static List<String[]> readCsv(String fileName) throws Exception {
		List<String[]> rows = new java.util.ArrayList<>();
		// FileReader decodes with the platform default charset.
		try (BufferedReader reader = new BufferedReader(new FileReader(fileName))) {
			// The first line is the header and is dropped. An empty file gives no rows.
			String line = reader.readLine();
			while ((line = reader.readLine()) != null) {
				// Blank lines are skipped, so they are neither counted nor failed.
				if (!line.trim().isEmpty()) {
					// A limit of -1 keeps trailing empty cells: "a;b;" gives 3 cells, not 2. There
					// is no quoting, so a ';' inside a value splits it.
					rows.add(line.split(";", -1));
				}
			}
		}
		return rows;
	}

	/** The trimmed cell, or null where it is missing or empty. */
	static String cell(String[] row, int i) {
		// Returns null when the index is past the row's end. Otherwise trims: " x " gives "x", and
		// a cell of only spaces gives null.
		return i < row.length && !row[i].trim().isEmpty() ? row[i].trim() : null;
	}
}
