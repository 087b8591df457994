/*
 * Runs a three-step Spring Batch job that imports a semicolon-separated upload file into staging
 * tables and then copies the staged rows into report tables. The first step loads the
 * UploadBatchProcess record named by the JobID parameter and keeps it, with its file path, in
 * instance fields that the later steps read. The second step picks a CSV schema and bean type from
 * the batch's request type, reads the file, and hands the rows to uploadProductivity,
 * uploadDemography or uploadBTK. Those methods validate each row, tag it with the batch id and
 * save it along with a batch status. The third step reloads the staged rows by that batch id and
 * maps them into the demography, BTK or productivity-sales report entities.
 */
package com.pridelia.talents.app.job;

import com.fasterxml.jackson.databind.MappingIterator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.dataformat.csv.CsvMapper;
import com.fasterxml.jackson.dataformat.csv.CsvSchema;
import com.pridelia.talents.app.dao.RegionalRepository;
import com.pridelia.talents.app.dao.WorkLocationRepository;
import com.pridelia.talents.app.dao.report.demography.BTKCoaRepository;
import com.pridelia.talents.app.dao.report.demography.ReportDemographyRepository;
import com.pridelia.talents.app.dao.report.demography.UploadBTKCoaRepository;
import com.pridelia.talents.app.dao.report.demography.UploadReportDemographyRepository;
import com.pridelia.talents.app.dao.report.productivity.ReportProductiviitySalesRepository;
import com.pridelia.talents.app.dao.report.productivity.UploadBatchProcessRepository;
import com.pridelia.talents.app.dao.report.productivity.UploadReportProductivityRepository;
import com.pridelia.talents.app.model.hr.Regional;
import com.pridelia.talents.app.model.hr.WorkLocation;
import com.pridelia.talents.app.model.report.demography.BTKCoa;
import com.pridelia.talents.app.model.report.demography.ReportDemography;
import com.pridelia.talents.app.model.report.demography.UploadBTKCoa;
import com.pridelia.talents.app.model.report.demography.UploadReportDemography;
import com.pridelia.talents.app.model.report.productivity.ReportProductivitySales;
import com.pridelia.talents.app.model.report.productivity.UploadBatchProcess;
import com.pridelia.talents.app.model.report.productivity.UploadReportProductivity;
import com.pridelia.talents.app.utils.AuthenticationUtil;
import com.pridelia.talents.app.utils.GlobalValue;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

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
import org.springframework.stereotype.Component;

@Component
public class UploadProductivityProcess {

    @Autowired
    public JobBuilderFactory jobBuilderFactory;
    @Autowired
    public StepBuilderFactory stepBuilderFactory;
    @Autowired
    UploadBatchProcessRepository uploadBatchProcessRepository;
    @Autowired
    ReportProductiviitySalesRepository reportRepository;
    @Autowired
    UploadReportProductivityRepository uploadReportProductivityRepository;
    @Autowired
    UploadReportDemographyRepository uploadReportDemographyRepository;
    @Autowired
    ReportDemographyRepository reportDemographyRepository;
    @Autowired
    UploadBTKCoaRepository uploadBTKCoaRepository;
    @Autowired
    BTKCoaRepository btkCoaRepository;
    @Autowired
    RegionalRepository regionalRepository;
    @Autowired
    WorkLocationRepository workLocationRepository;

    Logger log = LoggerFactory.getLogger(UploadProductivityProcess.class);

    final String REPORT_DEMOGRAPHY = "ReportDemography";
    /**
     * Productivity is chosen in every step by falling through the two comparisons below, not by
     * matching this value, so any request type other than the other two constants is handled as
     * productivity.
     */
    final String REPORT_PRODUCTIVITY = "ReportProductivity";
    final String BTK_COA = "BTKCoa";

    @Bean
    @Qualifier("uploadProductivityBatchProcess")
    Job uploadProductivityProcessBean(){
        // The steps run in the order step1, step2, step3, and an exception thrown from a step
        // fails the job before the later steps run. RunIdIncrementer adds a fresh run.id to each
        // launch, so the same JobID can be launched again as a new job instance.
        return jobBuilderFactory.get("uploadProductivityBatchProcess").incrementer(
                new RunIdIncrementer()).start(step1()).next(step2()).next(step3()).build();
    }

    /**
     * Relative path taken from the batch record in step1; step2 prepends GlobalValue.PATH_UPLOAD.
     * It is empty until step1 has run.
     */
    private String filename = "";
    /**
     * Set by step1 and dereferenced without a null check by step2, step3 and the upload methods,
     * so all of them rely on step1 having found the record earlier in the same job.
     */
    private UploadBatchProcess batchProcess;

    Step step1(){
        return stepBuilderFactory.get("uploadProductivityBatchProcess.init").
                tasklet((stepContribution, chunkContext) -> {
                    // Long.decode accepts decimal, hex and octal forms: "42" and "0x2A" both give
                    // 42, while a leading zero makes "010" give 8. A missing JobID or UserRunning
                    // parameter makes toString throw and fails the step.
                    Long jobId = Long.decode(chunkContext.getStepContext().getJobParameters().get("JobID").toString());
                    String userRunning = chunkContext.getStepContext().getJobParameters().get("UserRunning").toString();
                    // Called with UserRunning before the job makes its first repository call.
                    AuthenticationUtil.configureAuthenticationCustom(userRunning);
                    String path = GlobalValue.PATH_UPLOAD;
                    log.info("Step uploadProductivityBatchProcess.init Start");
                    Optional<UploadBatchProcess> optResult = uploadBatchProcessRepository.findById(jobId);
                    if(optResult.isPresent()){
                        log.info("Step uploadProductivityBatchProcess.init Process");
                        // The job execution context gets the record under batchParam and the full
                        // path (PATH_UPLOAD plus the record's path) under pathFile2. The steps in
                        // this class read the instance fields instead.
                        chunkContext.getStepContext().getStepExecution().getJobExecution().getExecutionContext().put("batchParam", optResult.get());
                        chunkContext.getStepContext().getStepExecution().getJobExecution().getExecutionContext().put("pathFile2", path + optResult.get().getPath());
                        this.batchProcess = optResult.get();
                        // filename receives only the record's relative path, because step2 adds
                        // the PATH_UPLOAD prefix itself.
                        this.filename = path = optResult.get().getPath();
                        log.info("Step uploadProductivityBatchProcess.init End");
                        return RepeatStatus.FINISHED;
                    } else{
                        // The exception fails this step, so no file is read and nothing is staged
                        // or copied.
                        throw new Exception("Job ID Not Found");
                    }
                }).build();
    }

    Step step2(){
        return stepBuilderFactory.get("uploadProductivityBatchProcess.loadAttachment")
                .tasklet((contribution, chunkContext) -> {

                    log.info("Step uploadProductivityBatchProcess.loadAttchment Start" + filename);
                    CsvSchema schema = null;

                    // Columns are bound by position to bean properties, and setSkipFirstDataRow
                    // drops the header line. For example, a file with a header and 10 data lines
                    // yields 10 beans. All three schemas use ';' as the separator.
                    if(batchProcess.getRequestType().equals(REPORT_DEMOGRAPHY)){
                        schema = CsvSchema.builder()
                                .setColumnSeparator(';')
                                .setSkipFirstDataRow(true)
                                .addColumn("periode")
                                .addColumn("nip")
                                .addColumn("divisionOrRegional")
                                .addColumn("companyOffice")
                                .addColumn("organizationName")
                                .addColumn("birthDate")
                                .addColumn("age")
                                .addColumn("level")
                                .addColumn("employeeType")
                                .addColumn("gender")
                                .addColumn("education")
                                .build();
                    } else if(batchProcess.getRequestType().equals(BTK_COA)){
                        schema = CsvSchema.builder()
                                .setColumnSeparator(';')
                                .setSkipFirstDataRow(true)
                                .addColumn("name")
                                .addColumn("date")
                                .addColumn("target")
                                .addColumn("actual")
                                .addColumn("achievement")
                                .build();
                    } else{                    
                        // Fallback for every other request type. regionalName and branchName are
                        // read as text here and resolved to ids later in uploadProductivity.
                        schema = CsvSchema.builder()
                                .setColumnSeparator(';')
                                .setSkipFirstDataRow(true)
                                .addColumn("periode")
                                .addColumn("regionalName")
                                .addColumn("branchName")
                                .addColumn("nip")
                                .addColumn("actualLendingUnit")
                                .addColumn("targetLendingUnit")
                                .addColumn("actualLendingAmount")
                                .addColumn("targetLendingAmount")
                                .addColumn("productivity")
                                .build();
                    }                

                    // A CsvMapper is needed because the CsvSchema built above only applies to
                    // readers created from a CSV mapper.
                    ObjectMapper mapper = new CsvMapper();
             
                    ObjectReader oReader = null;

                    // The bean type must match the schema chosen above, because the column names
                    // become the property names that Jackson sets on that type.
                    if(batchProcess.getRequestType().equals(REPORT_DEMOGRAPHY)){
                        oReader = mapper.readerFor(UploadReportDemography.class).with(schema);
                    } else if(batchProcess.getRequestType().equals(BTK_COA)){
                        oReader = mapper.readerFor(UploadBTKCoa.class).with(schema);
                    } else{
                        oReader = mapper.readerFor(UploadReportProductivity.class).with(schema);
                    }
                    

                    String path = GlobalValue.PATH_UPLOAD;
                    try{
                        // Full path is PATH_UPLOAD plus the relative name kept by step1.
                        File file = new File(path + filename);
                        // FileReader decodes the file with the platform default charset.
                        Reader reader = new FileReader(file);                    
                        // MappingIterator parses rows as it is advanced, so a malformed line
                        // throws inside the upload method's loop and lands in the catch below.
                        MappingIterator<?> iterator = oReader.readValues(reader);
                        if (batchProcess.getRequestType().equals(REPORT_DEMOGRAPHY)){
                            uploadDemography(iterator);
                        } else if(batchProcess.getRequestType().equals(BTK_COA)){
                            uploadBTK(iterator);
                        } else {
                            uploadProductivity(iterator);
                        }
                        
                    } catch(Exception ex){
                        // Any failure here (missing file, parse error, repository error) records
                        // FAILED and the exception message on the batch record and saves it. The
                        // step still returns FINISHED, so step3 runs next.
                        log.info("Step uploadProductivityBatchProcess.loadAttachment Error "+ex.toString());
                        ex.printStackTrace();
                        batchProcess.setStatus("FAILED");
                        batchProcess.setErrorLog(ex.getMessage());
                        uploadBatchProcessRepository.save(batchProcess);
                    }                    
                    log.info("Step uploadProductivityBatchProcess.loadAttachment End");
                    return RepeatStatus.FINISHED;
        }).build();
    }

    Step step3(){
        return stepBuilderFactory.get("uploadProductivityBatchProcess.process").
                tasklet((contribution, chunkContext) -> {
                    log.info("Step uploadProductivityBatchProcess.process Start");
                    // Reads back every staging row tagged with this batch id in step2. If step2
                    // saved nothing, the set is empty and nothing is written.
                    if(batchProcess.getRequestType().equals(REPORT_DEMOGRAPHY)){
                        Set<UploadReportDemography> setUploadData = uploadReportDemographyRepository.findAllByUploadBatchId(batchProcess.getId());
                        Set<ReportDemography> setReport = new HashSet<>();
                        for(UploadReportDemography uploadData : setUploadData){
                            // If building one report row throws, its message goes onto that
                            // staging row, which is saved. The batch is marked FAILED and saved
                            // only the first time, and the loop carries on with the next row.
                            try{
                                ReportDemography reportDemography = new ReportDemography();
                                reportDemography.setPeriode(uploadData.getPeriode());
                                reportDemography.setNip(uploadData.getNip());
                                reportDemography.setDivisionOrRegional(uploadData.getDivisionOrRegional());
                                reportDemography.setCompanyOffice(uploadData.getCompanyOffice());	
                                reportDemography.setOrganizationName(uploadData.getOrganizationName());
                                reportDemography.setBirthDate(uploadData.getBirthDate());
                                reportDemography.setAge(uploadData.getAge());
                                reportDemography.setLevel(uploadData.getLevel());
                                reportDemography.setEmployeeType(uploadData.getEmployeeType());
                                reportDemography.setGender(uploadData.getGender());
                                reportDemography.setEducation(uploadData.getEducation());
                                setReport.add(reportDemography);
                            } catch(Exception ex){
                                ex.printStackTrace();
                                uploadData.setErrorText(ex.getMessage());
                                uploadReportDemographyRepository.save(uploadData);
                                if(!batchProcess.getStatus().equals("FAILED")){
                                    batchProcess.setStatus("FAILED");
                                    uploadBatchProcessRepository.save(batchProcess);
                                }
                            }
                            
                        }
                        // More than 1200 mapped rows fails the whole batch and writes no report
                        // rows. For example, 1201 rows give FAILED and an early return, while 1200
                        // rows are saved below.
                        if(setReport.size()>1200){
                            batchProcess.setStatus("FAILED");
                            batchProcess.setErrorLog("Upload File Failed. Please Contact Admin.");
                            uploadBatchProcessRepository.save(batchProcess);
                            return RepeatStatus.FINISHED;
                        }
                        // Past the early return the size is at most 1200, so this test only skips
                        // saveAll when the set is empty.
                        if(setReport.size()>0 && setReport.size()<1201){
                            reportDemographyRepository.saveAll(setReport);
                        }
                        log.info("Step uploadProductivityBatchProcess.process End ("+setReport.size() + " Rows)");
                    } else if(batchProcess.getRequestType().equals(BTK_COA)){
                        // BTK rows are copied the same way as demography rows, but with no
                        // 1200-row limit.
                        Set<UploadBTKCoa> setUploadData = uploadBTKCoaRepository.findAllByUploadBatchId(batchProcess.getId());
                        Set<BTKCoa> setReport = new HashSet<>();
                        for(UploadBTKCoa uploadData : setUploadData){
                            try{
                                BTKCoa btkCoa = new BTKCoa();
                                btkCoa.setName(uploadData.getName());
                                btkCoa.setDate(uploadData.getDate());
                                btkCoa.setTarget(uploadData.getTarget());
                                btkCoa.setActual(uploadData.getActual());
                                btkCoa.setAchievement(uploadData.getAchievement());
                                setReport.add(btkCoa);
                            } catch(Exception ex){
                                ex.printStackTrace();
                                uploadData.setErrorText(ex.getMessage());
                                uploadBTKCoaRepository.save(uploadData);
                                if(!batchProcess.getStatus().equals("FAILED")){
                                    batchProcess.setStatus("FAILED");
                                    uploadBatchProcessRepository.save(batchProcess);
                                }
                            }
                            
                        }
                        // Every mapped BTK row is saved, however many there are.
                        if(setReport.size()>0){
                            btkCoaRepository.saveAll(setReport);
                        }
                        
                    } else {
                        Set<UploadReportProductivity> setUploadData = uploadReportProductivityRepository.findAllByUploadBatchId(batchProcess.getId());
                        Set<ReportProductivitySales> setReport = new HashSet<>();
                        for(UploadReportProductivity uploadData : setUploadData){
                            try{
                                ReportProductivitySales reportProductivitySales = new ReportProductivitySales();
                                reportProductivitySales.setPeriode(uploadData.getPeriode());
                                reportProductivitySales.setNIP(uploadData.getNip());
                                // The ids come from the name lookups in uploadProductivity. They
                                // are left unset there when the regional or branch name was
                                // missing or not found.
                                reportProductivitySales.setIdRegional(uploadData.getIdRegional());
                                reportProductivitySales.setIdBranch(uploadData.getIdBranch());
                                reportProductivitySales.setActualLendingAmount(uploadData.getActualLendingAmount());
                                reportProductivitySales.setTargetLendingUnit(uploadData.getTargetLendingUnit());
                                reportProductivitySales.setActualLendingUnit(uploadData.getActualLendingUnit());
                                reportProductivitySales.setTargetLendingAmount(uploadData.getTargetLendingAmount());
                                reportProductivitySales.setProductivity(uploadData.getProductivity());
                                setReport.add(reportProductivitySales);
                            } catch(Exception ex){
                                ex.printStackTrace();
                                uploadData.setErrorText(ex.getMessage());
                                uploadReportProductivityRepository.save(uploadData);
                                if(!batchProcess.getStatus().equals("FAILED")){
                                    batchProcess.setStatus("FAILED");
                                    uploadBatchProcessRepository.save(batchProcess);
                                }
                            }
                            
                        }
                        // Same 1200-row limit as the demography branch. With 1201 or more rows the
                        // batch is FAILED and no sales rows are written.
                        if(setReport.size()>1200){
                            batchProcess.setStatus("FAILED");
                            batchProcess.setErrorLog("Upload File Failed. Please Contact Admin.");
                            uploadBatchProcessRepository.save(batchProcess);
                            return RepeatStatus.FINISHED;
                        }
                        if(setReport.size()>0 && setReport.size()<1201){
                            reportRepository.saveAll(setReport);
                        }
                        log.info("Step uploadProductivityBatchProcess.process End ("+setReport.size()+" Rows)");
                    }
                    
                    return RepeatStatus.FINISHED;
                }).build();
    }

    /**
     * Drains the iterator, copying each parsed row into a fresh staging entity tagged with the
     * batch id. It records one error message per failed check, resolves regional and branch names
     * to ids, and counts the rows that collected any error. It then sets the batch status and
     * saves the batch followed by all staging rows, flawed ones included, for step3 to read.
     */
    public void uploadProductivity(MappingIterator<?> iterator){
        log.info("Step uploadProductivityBatchProcess.loadAttachment Productivity");
        Set<UploadReportProductivity> setUploadReport = new HashSet<>();
        Integer countData = 0;
        Integer countError = 0;
        while(iterator.hasNext()){
            countData++;
            UploadReportProductivity currData = new UploadReportProductivity();
            // Copies the same-named properties from the parsed bean into a new instance, so the
            // loop only uses properties that UploadReportProductivity itself declares.
            BeanUtils.copyProperties(iterator.next(), currData);
            // The batch id is what step3's findAllByUploadBatchId uses to find these rows again.
            currData.setUploadBatchId(batchProcess.getId());
             // Periode is only checked for null. The other required fields below are also rejected
             // when equal to "".
             if(currData.getPeriode()==null){
                currData.addErrorText("-. Periode Required");
            }
            if(currData.getNip()==null || currData.getNip().equals("")){
                currData.addErrorText("-. NIP Required");
            }          
            if(currData.getTargetLendingAmount()==null || currData.getTargetLendingAmount().equals("")){
                currData.addErrorText("-. Target Amount Required");
            }
            if(currData.getActualLendingAmount()==null || currData.getActualLendingAmount().equals("")){
                currData.addErrorText("-. Actual Amount Required");
            }
            if(currData.getTargetLendingUnit()==null || currData.getTargetLendingUnit().equals("")){
                currData.addErrorText("-. Target Unit Required");
            }
            if(currData.getActualLendingUnit()==null || currData.getActualLendingUnit().equals("")){
                currData.addErrorText("-. Actual Unit Required");
            }    
            // Lookup is by exact name through regionalRepository. On a match the id is stored for
            // step3; otherwise the row gets an error and idRegional is not set.
            if(currData.getRegionalName()!=null && !currData.getRegionalName().equals("")){
                Optional<Regional> optRegional = regionalRepository.findByName(currData.getRegionalName());
                if(!optRegional.isPresent()){
                    currData.addErrorText("-. Regional Not Found");
                }else {
                    currData.setIdRegional(optRegional.get().getId());
                }
            } else{
                currData.addErrorText("-. Regional Name is Required");
            }
            // Same pattern for the branch, resolved through workLocationRepository into idBranch.
            if(currData.getBranchName()!=null && !currData.getBranchName().equals("")){
                Optional<WorkLocation> optBranch = workLocationRepository.findByName(currData.getBranchName());
                if(!optBranch.isPresent()){
                    currData.addErrorText("-. Branch Not Found");
                }else {
                    currData.setIdBranch(optBranch.get().getId());
                }
            } else{
                currData.addErrorText("-. Branch Name is Required");
            }

            // Counts rows, not messages. For example, a row missing both NIP and branch name adds
            // 1 to countError.
            if(currData.getErrorText()!=null && !currData.getErrorText().equals("")){
                    countError++;
            }
            setUploadReport.add(currData);
        }
        // COMPLETED only when no row has an error. For example, 50 rows with 1 bad row give
        // FAILED, yet all 50 rows are still saved below.
        if(countError.equals(0)){
            batchProcess.setStatus("COMPLETED");
        }
        else{
            batchProcess.setStatus("FAILED");
        }
        // The batch status is saved before the staging rows, so it is already persisted if saveAll
        // then throws into step2's catch.
        uploadBatchProcessRepository.save(batchProcess);
        uploadReportProductivityRepository.saveAll(setUploadReport);
        
        log.info("Step uploadProductivityBatchProcess.loadAttachment Count="+countData+" Error="+countError);
        
    }

    /**
     * Same flow as uploadProductivity, but with ten required-field checks (null or "") and no name
     * lookups. birthDate is not checked.
     */
    public void uploadDemography(MappingIterator<?> iterator){
        log.info("Step uploadProductivityBatchProcess.loadAttachment Productivity");
        Set<UploadReportDemography> setUploadReport = new HashSet<>();
        Integer countData = 0;
        Integer countError = 0;
        while(iterator.hasNext()){
            countData++;
            UploadReportDemography currData = new UploadReportDemography();
            BeanUtils.copyProperties(iterator.next(), currData);
            currData.setUploadBatchId(batchProcess.getId());
             // Periode, as in uploadProductivity, is only tested for null.
             if(currData.getPeriode()==null){
                currData.addErrorText("-. Periode Required");
            }
            if(currData.getNip()==null || currData.getNip().equals("")){
                currData.addErrorText("-. NIP Required");
            } 
            if(currData.getDivisionOrRegional()==null || currData.getDivisionOrRegional().equals("")){
                currData.addErrorText("-. Division Required");
            }  
            if(currData.getCompanyOffice()==null || currData.getCompanyOffice().equals("")){
                currData.addErrorText("-. Company Office Required");
            } 
            if(currData.getOrganizationName()==null || currData.getOrganizationName().equals("")){
                currData.addErrorText("-. Organization Name Required");
            }                    
            if(currData.getAge()==null || currData.getAge().equals("")){
                currData.addErrorText("-. Age Required");
            }
            if(currData.getLevel()==null || currData.getLevel().equals("")){
                currData.addErrorText("-. Level Required");
            }
            if(currData.getEmployeeType()==null || currData.getEmployeeType().equals("")){
                currData.addErrorText("-. Employee Type Required");
            } 
            if(currData.getGender()==null || currData.getGender().equals("")){
                currData.addErrorText("-. Gender Required");
            }
            if(currData.getEducation()==null || currData.getEducation().equals("")){
                currData.addErrorText("-. Education Required");
            }
            

            // One increment per row that has any error text, however many checks it failed.
            if(currData.getErrorText()!=null && !currData.getErrorText().equals("")){
                    countError++;
            }
            setUploadReport.add(currData);
        }
        // COMPLETED only when countError is 0. In both cases every staging row is saved for step3.
        if(countError.equals(0)){
            batchProcess.setStatus("COMPLETED");
        }
        else{
            batchProcess.setStatus("FAILED");
        }
        uploadBatchProcessRepository.save(batchProcess);
        uploadReportDemographyRepository.saveAll(setUploadReport);
        
        log.info("Step uploadProductivityBatchProcess.loadAttachment Count="+countData+" Error="+countError);
        
    }

    /**
     * Same flow as the other two upload methods, except that the five checks here test only for
     * null and never compare against "".
     */
    public void uploadBTK(MappingIterator<?> iterator){
        log.info("Step uploadProductivityBatchProcess.loadAttachment Productivity");
        Set<UploadBTKCoa> setUploadReport = new HashSet<>();
        Integer countData = 0;
        Integer countError = 0;
        while(iterator.hasNext()){
            countData++;
            UploadBTKCoa currData = new UploadBTKCoa();
            BeanUtils.copyProperties(iterator.next(), currData);
            currData.setUploadBatchId(batchProcess.getId());
             if(currData.getName()==null){
                currData.addErrorText("-. Name Required");
            }
            if(currData.getDate()==null){
                currData.addErrorText("-. Date Required");
            } 
            if(currData.getTarget()==null){
                currData.addErrorText("-. Target Required");
            }  
            if(currData.getActual()==null){
                currData.addErrorText("-. Actual Required");
            } 
            if(currData.getAchievement()==null){
                currData.addErrorText("-. Achievement Required");
            }
            

            // A row counts as an error row when addErrorText has left it with non-empty error
            // text.
            if(currData.getErrorText()!=null && !currData.getErrorText().equals("")){
                    countError++;
            }
            setUploadReport.add(currData);
        }
        // The batch status is decided the same way as in the other two methods, and the batch is
        // saved before its staging rows.
        if(countError.equals(0)){
            batchProcess.setStatus("COMPLETED");
        }
        else{
            batchProcess.setStatus("FAILED");
        }
        uploadBatchProcessRepository.save(batchProcess);
        uploadBTKCoaRepository.saveAll(setUploadReport);
        
        log.info("Step uploadProductivityBatchProcess.loadAttachment Count="+countData+" Error="+countError);
        
    }
}
