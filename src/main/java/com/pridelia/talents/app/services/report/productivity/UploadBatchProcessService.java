/*
 * Registers a productivity upload and launches the uploadProductivityBatchProcess Spring Batch job
 * for it. submitProcess writes any attached file, copies the request into an UploadBatchProcess
 * entity, gives it a request number and saves it. It then starts the job with the entity id, the
 * user and the file path. resolveUploadPath checks that the joined upload path stays inside the
 * configured upload folder before it is passed to the job.
 */
package com.pridelia.talents.app.services.report.productivity;

import com.pridelia.talents.app.dao.report.productivity.UploadBatchProcessRepository;
import com.pridelia.talents.app.dto.report.productivity.BatchProcessForUpsertDTO;
import com.pridelia.talents.app.model.report.productivity.UploadBatchProcess;
import com.pridelia.talents.app.services.TalentsTransactionNoService;
import com.pridelia.talents.app.utils.GlobalValue;
import com.pridelia.talents.utils.PrideliaUtils;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.springframework.batch.core.Job;
import org.springframework.batch.core.JobParameters;
import org.springframework.batch.core.JobParametersBuilder;
import org.springframework.batch.core.launch.JobLauncher;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class UploadBatchProcessService {

  @Autowired
  UploadBatchProcessRepository uploadBatchProcessRepository;

  @Autowired TalentsTransactionNoService talentsTransactionNoService;

  @Autowired
  @Qualifier("uploadProductivityBatchProcess")
  Job job;

  @Autowired
  @Qualifier("getJobLauncher")
  JobLauncher jobLauncher;

  /**
   * Lists all batch records; unlike the report services it carries no transactional annotation.
   */
  public Iterable<UploadBatchProcess> findAllUploadReport(){
    return uploadBatchProcessRepository.findAll();
  }

  /**
   * The steps run in a fixed order: write the file first so its path is copied into the entity,
   * save before launching so the entity has an id for JobID, then return the request number.
   */
  public String submitProcess(String Username, BatchProcessForUpsertDTO request) throws Exception{

    UploadBatchProcess batchParam = new UploadBatchProcess();

    if(request.getAttachments() != null){
      request.setPath(PrideliaUtils.creteFileWithFileNameDetection(
              request.getAttachments(),
              "uploadBatch", request.getPhysicalFileName()));
    }

    // Copies same-named properties from the DTO, including the path set above, onto the new
    // entity.
    BeanUtils.copyProperties(request, batchParam);

    String requestNo = talentsTransactionNoService.getTransactionNextVal("BatchProcess", "BatchProcess");
    batchParam.setRequestNo(requestNo);
    uploadBatchProcessRepository.save(batchParam);

    String path = GlobalValue.PATH_UPLOAD;

    // The job reads JobID, UserRunning and pathToFile. pathToFile is the upload root joined with
    // the stored relative path, after the containment check.
    JobParameters params = new JobParametersBuilder().addString("JobID", String.valueOf(batchParam.getId()))
            .addString("UserRunning", Username).addString("pathToFile", resolveUploadPath(path, request.getPath()))
            .toJobParameters();

    jobLauncher.run(job, params);

    return requestNo;

  }

  /**
   * Joins base and relative by plain concatenation and returns that string unchanged when it is
   * accepted. Containment is checked on the absolute, normalized form. With base "/data/upload/"
   * and relative "a/b.xlsx", the target "/data/upload/a/b.xlsx" is accepted. With relative
   * "../x.xlsx", normalization gives "/data/x.xlsx", which lies outside and throws
   * IllegalArgumentException.
   */
  private static String resolveUploadPath(String base, String relative) {
    String joined = base + relative;
    Path target = Paths.get(joined).toAbsolutePath().normalize();
    Path basePath = Paths.get(base).toAbsolutePath().normalize();
    // When base is empty or ends with a separator, Path.startsWith compares whole name elements.
    // Otherwise the relative part may continue the last name, as in "/data/up" + "load.csv", so a
    // plain string prefix test is used instead.
    boolean inside = base.isEmpty() || base.endsWith("/") || base.endsWith(File.separator)
            ? target.startsWith(basePath)
            : target.toString().startsWith(basePath.toString());
    if (!inside) {
      throw new IllegalArgumentException("Invalid file path");
    }
    return joined;
  }
}
