/*
 * Imports an uploaded IDP assessment csv in one tasklet step. The file is read whole through
 * readCsv, and each row is parsed into an UploadAssessmentDTO using either the header layout or
 * the details layout. Each DTO is handed to AssessmentService and recorded as one
 * UploadIdpAssessment row with the upload id, the cell values and a SUCCESS or FAILED status. A
 * failing row is logged and the loop goes on with the next one. JobCompletionNotificationListener,
 * attached to the job, then counts those recorded rows to set the outcome of the whole upload.
 */
package com.pridelia.talents.app.controllers.api.uploadFile;

import static com.pridelia.talents.app.controllers.api.uploadFile.IdpBatchConfiguration.cell;
import static com.pridelia.talents.app.controllers.api.uploadFile.IdpBatchConfiguration.readCsv;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

import com.pridelia.talents.app.dao.idp.UploadIdpAssessmentRepository;
import com.pridelia.talents.app.dto.idp.UploadAssessmentDTO;
import com.pridelia.talents.app.model.AssessmentEntity;
import com.pridelia.talents.app.model.idp.UploadIdpAssessment;
import com.pridelia.talents.app.services.idp.AssessmentService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.batch.core.Job;
import org.springframework.batch.core.Step;
import org.springframework.batch.core.configuration.annotation.JobBuilderFactory;
import org.springframework.batch.core.configuration.annotation.StepBuilderFactory;
import org.springframework.batch.core.launch.support.RunIdIncrementer;
import org.springframework.batch.repeat.RepeatStatus;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The job that imports an "IDP Assessment" or "IDP Assessment Details" upload, a csv file with ';' between the cells
 * and a header row, through AssessmentService; each row is kept in idp_upload_assessment with its status.
 * IDP Assessment: assessment id (empty for a new one);employee no;level to be;assessment date (yyyy-MM-dd);vendor;
 * strength area;development area;vendor notes.
 * IDP Assessment Details: assessment id;detail (weight) id;competency name;actual level;include profile (Yes/No);
 * description 1..10.
 */
@Configuration
public class IdpAssessmentBatchConfiguration {

	private static final Logger LOG = LoggerFactory.getLogger(IdpAssessmentBatchConfiguration.class);

	@Autowired
	public JobBuilderFactory jobBuilderFactory;

	@Autowired
	public StepBuilderFactory stepBuilderFactory;

	@Autowired
	UploadIdpAssessmentRepository uploadIdpAssessmentRepository;

	@Autowired
	AssessmentService assessmentService;

	@Bean
	@Qualifier("idpAssessmentUploadJob")
	public Job idpAssessmentUploadJob(JobCompletionNotificationListener listener) {
		return jobBuilderFactory.get("idpAssessmentUploadJob").incrementer(new RunIdIncrementer()).listener(listener)
				.start(importAssessment()).build();
	}

	Step importAssessment() {
		return stepBuilderFactory.get("idpAssessmentUploadJob.import").tasklet((contribution, chunkContext) -> {
			// The launch stores uploadId as a string parameter, so it is read back as text and
			// parsed; every recorded row is tagged with it.
			Long uploadId = Long.valueOf(chunkContext.getStepContext().getJobParameters().get("uploadId").toString());
			String fileName = chunkContext.getStepContext().getJobParameters().get("fileName").toString();
			// Only this request type, in any letter case, selects the details layout; every other
			// value is read with the assessment header layout.
			boolean details = "IDP Assessment Details".equalsIgnoreCase(chunkContext.getStepContext().getJobParameters().get("requestType").toString());
			for (String[] row : readCsv(fileName)) {
				UploadAssessmentDTO dto = new UploadAssessmentDTO();
				UploadIdpAssessment line = new UploadIdpAssessment();
				// Parsing sits inside the try so that a bad cell fails only its own row, such as
				// "x" in a number column (NumberFormatException) or a date not in yyyy-MM-dd
				// (ParseException).
				try {
					dto.setAssessmentId(cell(row, 0) == null ? null : Long.valueOf(cell(row, 0)));
					if (details) {
						dto.setDetailId(cell(row, 1) == null ? null : Long.valueOf(cell(row, 1)));
						dto.setCompetencyName(cell(row, 2));
						// A cell such as "3.5" becomes BigDecimal 3.5 exactly, with no rounding.
						dto.setActualLevel(cell(row, 3) == null ? null : new BigDecimal(cell(row, 3)));
						dto.setIncludeProfile(cell(row, 4));
						dto.setDescription1(cell(row, 5));
						dto.setDescription2(cell(row, 6));
						dto.setDescription3(cell(row, 7));
						dto.setDescription4(cell(row, 8));
						dto.setDescription5(cell(row, 9));
						dto.setDescription6(cell(row, 10));
						dto.setDescription7(cell(row, 11));
						dto.setDescription8(cell(row, 12));
						dto.setDescription9(cell(row, 13));
						dto.setDescription10(cell(row, 14));
						// Copied before the service call so the recorded row holds the cells even
						// though the call may still throw.
						BeanUtils.copyProperties(dto, line);
						assessmentService.uploadAssessmentDetailProcess(dto);
					} else {
						dto.setEmployeeNo(cell(row, 1));
						dto.setLevelToBeName(cell(row, 2));
						dto.setAssessmentDate(cell(row, 3) == null ? null : new SimpleDateFormat("yyyy-MM-dd").parse(cell(row, 3)));
						dto.setVendorAssessment(cell(row, 4));
						dto.setStrengthArea(cell(row, 5));
						dto.setDevelopmentArea(cell(row, 6));
						dto.setVendorNotes(cell(row, 7));
						BeanUtils.copyProperties(dto, line);
						AssessmentEntity saved = assessmentService.uploadAssessmentProcess(dto);
						// The id of the saved entity replaces the one copied from the csv, so a
						// row that created a new assessment records its new id; a null result
						// throws here and the row is recorded FAILED.
						line.setAssessmentId(saved.getId());
					}
					line.setStatus("SUCCESS");
				} catch (Exception e) {
					// Copied again because the failure may come before either earlier copy; the
					// DTO then holds only the cells set before the one that failed.
					BeanUtils.copyProperties(dto, line);
					line.setStatus("FAILED");
					// Some exceptions carry no message, so the class name from toString is kept
					// instead of a null log.
					line.setErrorLog(e.getMessage() == null ? e.toString() : e.getMessage());
				}
				line.setUploadId(uploadId);
				// Each row is saved on its own inside the loop, so rows already recorded stay when
				// a later one fails.
				uploadIdpAssessmentRepository.save(line);
			}
			LOG.info("IDP assessment upload " + uploadId + " imported");
			return RepeatStatus.FINISHED;
		}).build();
	}
}
