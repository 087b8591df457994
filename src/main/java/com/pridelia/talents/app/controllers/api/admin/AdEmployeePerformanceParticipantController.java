/*
 * REST endpoints under api/admin manage the evaluators attached to an employee performance
 * appraisal and their per-section weight details. Read endpoints pass repository query results
 * straight to helpers inherited from GeneralSettingService. Write endpoints run in a transaction.
 * They check that the referenced rows exist, and most of them also check that the performance is
 * still in "Self Evaluation" status before saving or deleting. changeManager and upsertParticipant
 * register an afterCommit callback that publishes a JSON event to the "notifFYI" destination, so
 * the message goes out only once the database changes have committed. Write endpoints also set the
 * inherited objectName field on the controller instance before calling upsertData.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.EmploymentRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceItemResultRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceParticipantDetailRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceParticipantRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceResultRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceSectionRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceSectionResultRepository;
import com.pridelia.talents.app.dao.pa.PAPerformanceSectionMasterDetailRepository;
import com.pridelia.talents.app.dao.pa.PARatingRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.pa.employeeperformanceparticipant.EmployeePerformanceParticipantChgClosingDateDTO;
import com.pridelia.talents.app.dto.pa.employeeperformanceparticipant.EmployeePerformanceParticipantChgMgrDTO;
import com.pridelia.talents.app.dto.pa.employeeperformanceparticipant.EmployeePerformanceParticipantDTO;
import com.pridelia.talents.app.dto.pa.employeeperformanceparticipant.EmployeePerformanceParticipantDetailUpsertDTO;
import com.pridelia.talents.app.dto.pa.employeeperformanceparticipant.EmployeePerformanceParticipantLstDetailDTO;
import com.pridelia.talents.app.model.hr.Employment;
import com.pridelia.talents.app.model.pa.PAEmployeePerformance;
import com.pridelia.talents.app.model.pa.PAEmployeePerformanceParticipant;
import com.pridelia.talents.app.model.pa.PAEmployeePerformanceParticipantDetail;
import com.pridelia.talents.app.model.pa.PAEmployeePerformanceSection;
import com.pridelia.talents.app.projection.pa.employeeperformanceparticipant.PAEmployeePerformanceParticipantBaseProj;
import com.pridelia.talents.app.services.admin.GeneralSettingService;
import com.pridelia.talents.app.utils.CustomMessage;
import com.pridelia.talents.app.utils.CustomMessageWithId;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.amqp.AmqpException;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Extending GeneralSettingService provides the getDetailData, getDataList and upsertData helpers
 * and the objectName field used by the endpoints below.
 */
@RestController
@RequestMapping("api")
public class AdEmployeePerformanceParticipantController extends GeneralSettingService {

    /**
     * Used only inside afterCommit callbacks to publish notification events.
     */
    @Autowired
    RabbitTemplate template;
    /**
     * Only referenced by getParticipantDetailEdit.
     */
    @Autowired
    UserRepository userRepository;
    @Autowired
    PAEmployeePerformanceParticipantRepository paEmployeePerformanceParticipantRepository;
    @Autowired
    PAEmployeePerformanceParticipantDetailRepository paEmployeePerformanceParticipantDetailRepository;
    @Autowired
    PAEmployeePerformanceSectionRepository paEmployeePerformanceSectionRepository;
    @Autowired
    PAEmployeePerformanceRepository paEmployeePerformanceRepository;
    @Autowired
    EmploymentRepository employmentRepository;
    @Autowired
    PAEmployeePerformanceResultRepository paEmployeePerformanceResultRepository;
    @Autowired
    PAEmployeePerformanceItemResultRepository paEmployeePerformanceItemResultRepository;
    @Autowired
    PAEmployeePerformanceSectionResultRepository paEmployeePerformanceSectionResultRepository;
    @Autowired
    PARatingRepository paRatingRepository;
    /**
     * Supplies the existing weight figure that upsertParticipantDetail adds to the request's
     * weights before its 100% check.
     */
    @Autowired
    PAPerformanceSectionMasterDetailRepository pAPerformanceSectionMasterDetailRepository;

    /**
     * Both filters are optional, and a missing one reaches findManager as null.
     */
    @GetMapping(value = "/admin/employeePerformanceParticipant/findManager")
    public @ResponseBody ResponseEntity<?> getManager(OAuth2Authentication authentication,
                                             @RequestParam(value = "employmentId", required = false) Long employmentId,
                                             @RequestParam(name = "performancePeriodId", required = false) Long performancePeriodId){
        return getDetailData(paEmployeePerformanceParticipantRepository.findManager(employmentId, performancePeriodId));
    }
    /**
     * Reassigns the manager participant row to another employment, discards that row's item,
     * section and overall results, then recomputes the performance total. The participant is saved
     * and its results deleted before the sum is taken, so the new total counts only the remaining
     * participants' section scores.
     */
    @Transactional
    @PostMapping(value = "/admin/employeePerformanceParticipant/changeManager")
    public ResponseEntity<?> changeManager(OAuth2Authentication authentication, @RequestBody EmployeePerformanceParticipantChgMgrDTO request) {
        // findManager2 returns an Optional entity that can be modified and saved, unlike the
        // projection returned by findManager for the read endpoint.
        Optional<PAEmployeePerformanceParticipant> optMgr = paEmployeePerformanceParticipantRepository.findManager2(request.getEmploymentId(),request.getPerformancePeriodId());
        if (!optMgr.isPresent()) {
            throw new CustomGenericException("Manager is Not Found!");
        }

        // Only the existence of the target employment is checked; the same participant row is kept
        // and only its employmentId changes.
        Optional<Employment> optEmpl = employmentRepository.findById(request.getMgrEmploymentId());
        if (!optEmpl.isPresent()) {
            throw new CustomGenericException("Employee is Not Found!");
        }

        optMgr.get().setEmploymentId(request.getMgrEmploymentId());
        // A Completed evaluation goes back to In Progress so the new manager has to evaluate
        // again. Other statuses are left as they are, so the notification check further down
        // passes only if the status was Completed or already In Progress.
        if (optMgr.get().getStatus().equals("Completed")) {
            optMgr.get().setStatus("In Progress");
        }
        optMgr.get().setNotifSent(false);

        paEmployeePerformanceParticipantRepository.save(optMgr.get());
        // All three result sets are deleted by this participant's id; rows that belong to other
        // participants of the same performance remain.
        paEmployeePerformanceItemResultRepository.deleteByEmployeePerformanceParticipantId(optMgr.get().getId());
        paEmployeePerformanceSectionResultRepository.deleteByEmployeePerformanceParticipantId(optMgr.get().getId());
        paEmployeePerformanceResultRepository.deleteByEmployeePerformanceParticipantId(optMgr.get().getId());

        // An empty sum leaves the total at 0. For example, if the remaining section results score
        // 30 and 25, totalScoreAll becomes 55.0.
        Optional<Double> optTotalScoreAll = paEmployeePerformanceSectionResultRepository.sumScoreByEmployeePerformanceId(optMgr.get().getEmployeePerformanceId());
        Double totalScoreAll = 0d;
        if(optTotalScoreAll.isPresent()){
            totalScoreAll = optTotalScoreAll.get();
        }
        Optional<PAEmployeePerformance> optPerformance = paEmployeePerformanceRepository.findById(optMgr.get().getEmployeePerformanceId());
        if(optPerformance.isPresent()) {
            optPerformance.get().setTotalScore(totalScoreAll);
            // The rating name comes from the range lookup on the performance's rating model. If no
            // range covers the total, the new totalScore is still saved but the previous
            // totalRating is kept.
            Optional<String> findValueBetweenRange2 = paRatingRepository.findNameBetweenRange(optPerformance.get().getRatingModelId(),totalScoreAll);
            if (findValueBetweenRange2.isPresent()) {
                optPerformance.get().setTotalRating(findValueBetweenRange2.get());
            }
            paEmployeePerformanceRepository.save(optPerformance.get());
        }

        if (optMgr.get().getStatus().equals("In Progress")) {
            // The synchronization needs an active transaction, which @Transactional supplies. On
            // rollback afterCommit never runs, so no event is sent.
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
                @Override
                public void afterCommit() {
                    try {
                        // The payload is built by string concatenation and carries the employee
                        // performance id as a quoted JSON string.
                        template.convertAndSend("notifFYI", "{\"event\":\"NOTIF_PA_MANAGER_EVALUATION\", \"employee_performance_id\":\"" + optMgr.get().getEmployeePerformanceId()+ "\"}");
                    } catch (AmqpException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        // The response carries the id of the reassigned participant row.
        return new ResponseEntity<>(new CustomMessageWithId("Save change Manager successfully", false,optMgr.get().getId()), HttpStatus.OK);

    }
    /**
     * Paged list with optional filters. page defaults to 0 and size to 15. PageRequest.of rejects
     * a negative page or a size below 1 with IllegalArgumentException.
     */
    @RequestMapping(value = "/admin/employeePerformanceParticipant",method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<?> getListParticipant(OAuth2Authentication authentication,
                                      @RequestParam(value = "employmentId", required = false) Long employmentId,
                                      @RequestParam(name = "performancePeriodId", required = false) Long performancePeriodId,
                                      @RequestParam(name = "asofdate",required = false) String asofdateStr,
                                      @RequestParam(name = "perfq",required = false) String perfq,
                                      @RequestParam(name = "partq",required = false) String partq,
                                      @RequestParam(name = "periodq",required = false) String periodq,
                                      @RequestParam(name = "page", required = false, defaultValue = "0") Integer page,
                                      @RequestParam(name = "size", required = false, defaultValue = "15") Integer size) throws ParseException {

        // asofdate must be yyyy-MM-dd. A malformed value throws ParseException out of the method,
        // and a null or empty value leaves asOfDate null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date asOfDate = null;
        if (asofdateStr != null && !asofdateStr.equals("")) {
            asOfDate = sdf.parse(asofdateStr);
        }

        // Non-empty search text is wrapped for a contains match, e.g. "ali" becomes "%ali%". Null
        // stays null and an empty string stays empty; the other two filters follow the same rule.
        if (perfq != null && !perfq.equals("")) {
            perfq = "%"+perfq+"%";
        }

        if (partq != null && !partq.equals("")) {
            partq = "%"+partq+"%";
        }

        if (periodq != null && !periodq.equals("")) {
            periodq = "%"+periodq+"%";
        }
        return new ResponseEntity<>(paEmployeePerformanceParticipantRepository.findAllByEmplAndPerform(employmentId, performancePeriodId, asOfDate, perfq, partq, periodq, PageRequest.of(page, size)), HttpStatus.OK);
    }
    @GetMapping(value = "/admin/employeePerformanceParticipant/find")
    public @ResponseBody ResponseEntity<?> getParticipant(OAuth2Authentication authentication,
                             @RequestParam(value = "employmentId", required = false) Long employmentId,
                             @RequestParam(name = "performancePeriodId", required = false) Long performancePeriodId,
                             @RequestParam(name = "q", required = false, defaultValue = "") String q){
        // q defaults to "", so an omitted q produces the pattern "%%".
        return getDataList(paEmployeePerformanceParticipantRepository.find(employmentId, performancePeriodId, "%"+q+"%"));

    }
    @GetMapping(value = "/admin/employeePerformanceParticipant/{idParticipant}")
    public @ResponseBody
    ResponseEntity<?> getParticipantGeneral(OAuth2Authentication authentication, @PathVariable(value = "idParticipant") Long idParticipant){
        // The response shape comes from findByIdCustom and the inherited getDetailData helper.
        return getDetailData(paEmployeePerformanceParticipantRepository.findByIdCustom(idParticipant));
    }
    @GetMapping(value = "/admin/employeePerformanceParticipant/{idParticipant}/detail")
    public @ResponseBody
    ResponseEntity getParticipantDetailList(OAuth2Authentication authentication, @PathVariable(value = "idParticipant") Long idParticipant){
        // Combines the participant's detail rows with the status of the performance the
        // participant belongs to. The response is 200 even when the detail list is empty.
        EmployeePerformanceParticipantLstDetailDTO ret = new EmployeePerformanceParticipantLstDetailDTO();
        ret.setParticipants(paEmployeePerformanceParticipantDetailRepository.findAllByParticipantId(idParticipant));
        ret.setStatus(paEmployeePerformanceRepository.getStatusByPartId(idParticipant));
        return ResponseEntity.ok(ret);
    }
    @GetMapping(value = "/admin/employeePerformanceParticipant/{idParticipant}/detail/{idDetail}")
    public ResponseEntity<?> getParticipantDetailEdit(OAuth2Authentication authentication, @PathVariable(value = "idParticipant") Long idParticipant, @PathVariable(value = "idDetail") Long idDetail){
        System.out.println("halo print len ----------------- "+idDetail);

        userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        System.out.println("halo print len " +paEmployeePerformanceParticipantDetailRepository.findByIdCustom(idDetail));
        return getDetailData(paEmployeePerformanceParticipantDetailRepository.findByIdCustom(idDetail));
    }

    @Transactional
    @PostMapping(value = "/admin/employeePerformanceParticipant")
    public ResponseEntity<?> upsertParticipant(@RequestBody EmployeePerformanceParticipantDTO request) {
        Boolean addNewPart = false;
        System.out.println("______ /admin/employeePerformanceParticipant ___________");
        // This check must come before findById, because Spring Data's findById throws
        // IllegalArgumentException for a null id.
        if (request.getEmployeePerformanceId() == null){
            throw new CustomGenericException("Performance is Required!");
        }

        Optional<PAEmployeePerformance> optPerf = paEmployeePerformanceRepository.findById(request.getEmployeePerformanceId());
        if (!optPerf.isPresent()){
            throw new CustomGenericException("Performance is Not Found!");
        }else{
            if (!optPerf.get().getStatus().equals("Self Evaluation")){
                throw new CustomGenericException("Performance Status must be Self Evaluation!");
            }
        }

        if (request.getEmploymentId() == null){
            throw new CustomGenericException("Employee is Required!");
        }else{
            Optional<Employment> optEmpl = employmentRepository.findById(request.getEmploymentId());
            if (!optEmpl.isPresent()){
                throw new CustomGenericException("Employee is Not Found!");
            }
        }
        System.out.println("______ find ok ___________");

        PAEmployeePerformanceParticipant data;
        // On update, the performance and the employee of an existing participant cannot change.
        // The comparison runs before copyProperties would overwrite them.
        if (request.getId() != null) {
            System.out.println("______ id != null ___________");
            Optional<PAEmployeePerformanceParticipant> optPart = paEmployeePerformanceParticipantRepository.findById(request.getId());
            if (!optPart.isPresent()){
                throw new CustomGenericException("Participant Not Found!");
            }

            data = optPart.get();

            // The request ids are known to be non-null here because of the earlier checks, so
            // calling equals on them cannot throw.
            if (!request.getEmployeePerformanceId().equals(optPart.get().getEmployeePerformanceId())){
                throw new CustomGenericException("Not Allowed Change Performance!");
            }
            if (!request.getEmploymentId().equals(optPart.get().getEmploymentId())){
                throw new CustomGenericException("Not Allowed Change Employee!");
            }

        } else {
            System.out.println("______ id null ___________");
            // New rows are always type "Participant" and not read-only.
            data = new PAEmployeePerformanceParticipant();
            data.setType("Participant");
            //cek eksisting participant in line
            List<PAEmployeePerformanceParticipantBaseProj> lstSelfPart = paEmployeePerformanceParticipantRepository.findAllByEmployeePerformanceId(request.getEmployeePerformanceId());
            if (lstSelfPart.size() > 0 && !lstSelfPart.get(0).getStatus().equals("In Progress")) {
                data.setStatus("In Progress");
                addNewPart = true;
                System.out.println("______ status in progress ___________");
            } else {
                data.setStatus("Not Started");
                System.out.println("______ status not started ___________");
            }
            data.setIsReadOnly(false);
        }
        // objectName is set on the controller instance before upsertData runs.
        objectName = "Participant";
        if(addNewPart){

            // The callback reads data's employee performance id at commit time, after
            // copyProperties has filled it from the request.
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
                @Override
                public void afterCommit() {
                    try {
                        template.convertAndSend("notifFYI", "{\"event\":\"NOTIF_PA_MANAGER_EVALUATION\", \"employee_performance_id\":\"" + data.getEmployeePerformanceId()+ "\"}");
                    } catch (AmqpException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // Spring's BeanUtils copies every readable request property that has a matching writable
        // entity property, null values included. Any DTO property named like type, status or
        // isReadOnly would therefore replace the values set above.
        BeanUtils.copyProperties(request, data);
        System.out.println("______ upsert data paEmployeePerformanceParticipantRepository ___________");
        return upsertData(data, paEmployeePerformanceParticipantRepository);
    }

    @Transactional
    @PostMapping(value = "/admin/employeePerformanceParticipant/delete")
    public ResponseEntity deleteParticipant(@RequestBody EmployeePerformanceParticipantDTO request) {
        if (request.getId() == null) {
            throw new CustomGenericException("ID not Found!");
        } else {
            // The detail check runs before the participant is even looked up, so a missing
            // participant with leftover details reports "Detail Still Exists!".
            if (paEmployeePerformanceParticipantDetailRepository.findAllByParticipantId(request.getId()).size() > 0) {
                throw new CustomGenericException("Detail Still Exists!");
            }
            Optional<PAEmployeePerformanceParticipant> optPerfPart = paEmployeePerformanceParticipantRepository.findById(request.getId());
            if (!optPerfPart.isPresent()){
                throw new CustomGenericException("Participant not Found!");
            }
            Optional<PAEmployeePerformance> optPerf = paEmployeePerformanceRepository.findById(optPerfPart.get().getEmployeePerformanceId());
            if (!optPerf.isPresent()){
                throw new CustomGenericException("Employee Performance not Found!");
            }else{
                if (!optPerf.get().getStatus().equals("Self Evaluation")){
                    throw new CustomGenericException("Employee Performance status must be Self Evaluation!");
                }
            }
            paEmployeePerformanceParticipantRepository.deleteById(request.getId());

            return ResponseEntity.ok(new CustomMessage("Success Delete Participant",false));
        }
    }

    @Transactional
    @PostMapping(value = "/admin/employeePerformanceParticipant/detail")
    public ResponseEntity<?> upsertParticipantDetail(@RequestBody EmployeePerformanceParticipantDetailUpsertDTO request) {

        objectName = "Participant Detail";
        PAEmployeePerformanceParticipantDetail data;
        if (request.getId() != null) {
            Optional<PAEmployeePerformanceParticipantDetail> optPartDetail = paEmployeePerformanceParticipantDetailRepository.findById(request.getId());
            if (!optPartDetail.isPresent()){
                throw new CustomGenericException("Participant Detail Not Found!");
            }
            // An existing detail cannot be moved to another participant.
            if (!optPartDetail.get().getEmployeePerformanceParticipantId().equals(request.getEmployeePerformanceParticipantId())){
                throw new CustomGenericException("Participant Is Not Valid!");
            }
            data = optPartDetail.get();
        } else {
            data = new PAEmployeePerformanceParticipantDetail();
        }
        Optional<PAEmployeePerformanceParticipant> optPart = paEmployeePerformanceParticipantRepository.findById(request.getEmployeePerformanceParticipantId());
        if (!optPart.isPresent()){
            throw new CustomGenericException("Participant Not Found!");
        }

        Optional<PAEmployeePerformanceSection> optPartSec = paEmployeePerformanceSectionRepository.findById(request.getEmployeePerformanceSectionId());
        if (!optPartSec.isPresent()){
            throw new CustomGenericException("Performance Section Not Found!");
        }else{
            // The section must belong to the same performance as the participant; otherwise the
            // request is refused as not found.
            if (!optPartSec.get().getEmployeePerformanceId().equals(optPart.get().getEmployeePerformanceId())){
                throw new CustomGenericException("Performance Section Not Found - N/A!");
            }
        }

        // Each participant may have only one detail per section. On update the match may be the
        // row itself. On insert the request id is null, so any existing match is refused.
        Optional<PAEmployeePerformanceParticipantDetail> optPartDtl = paEmployeePerformanceParticipantDetailRepository.findByEmployeePerformanceParticipantIdAndEmployeePerformanceSectionId(request.getEmployeePerformanceParticipantId(), request.getEmployeePerformanceSectionId());
        if (optPartDtl.isPresent()){
            if (!optPartDtl.get().getId().equals(request.getId())){
                throw new CustomGenericException("Performance Section already Exists!");
            }
        }

        Optional<PAEmployeePerformance> optPerf = paEmployeePerformanceRepository.findById(optPart.get().getEmployeePerformanceId());
        if (!optPerf.get().getStatus().equals("Self Evaluation")){
            throw new CustomGenericException("Employee Performance status must be Self Evaluation!");
        }

        /*check pa section master detail*/
        Double checkPerformanceWeight = new Double(0);

        System.out.println("ge id request "+request.getId());
        // Insert passes only the section id. Update also passes the detail id and the performance
        // id taken from the request's nested employeePerformanceSection, which must therefore be
        // present on updates.
        if (request.getId() == null) {
            checkPerformanceWeight = pAPerformanceSectionMasterDetailRepository.checkPerformanceWeight(
                    "PA_EMPLOYEE_PERFORMANCE_PARTICIPANT_DETAIL",
                    "INSERT",
                    null,
                    null,
                    null,
                    request.getEmployeePerformanceSectionId());
        } else {
            checkPerformanceWeight = pAPerformanceSectionMasterDetailRepository.checkPerformanceWeight(
                    "PA_EMPLOYEE_PERFORMANCE_PARTICIPANT_DETAIL",
                    "UPDATE",
                    request.getId(),
                    request.getEmployeePerformanceSection().getEmployeePerformanceId(),
                    null,
                    request.getEmployeePerformanceSectionId());
        }
        // The repository figure plus the self, manager and participant weights must be exactly
        // 100.0, and each weight must be non-null for the unboxing. For example, 20 + 30 + 30 + 20
        // passes, while a weight of 25 gives 105 and is refused.
        checkPerformanceWeight = checkPerformanceWeight + request.getSelfWeight() + request.getManagerWeight() + request.getWeight();

        if (checkPerformanceWeight!=100.0) {

            throw new CustomGenericException("Weight inputed is should be 100%.");

        }
        // The self and manager weights are written onto the Self and Manager typed detail rows of
        // the same performance and section before this row is saved.
        paEmployeePerformanceParticipantDetailRepository.updateByPerformanceIdAndType(optPart.get().getEmployeePerformanceId(), request.getEmployeePerformanceSectionId(), "Self", request.getSelfWeight());
        paEmployeePerformanceParticipantDetailRepository.updateByPerformanceIdAndType(optPart.get().getEmployeePerformanceId(), request.getEmployeePerformanceSectionId(), "Manager", request.getManagerWeight());

        BeanUtils.copyProperties(request, data);
        return upsertData(data, paEmployeePerformanceParticipantDetailRepository);
    }

    @Transactional
    @PostMapping(value = "/admin/employeePerformanceParticipant/detail/delete")
    public ResponseEntity deleteParticipantDetail(@RequestBody EmployeePerformanceParticipantDetailUpsertDTO request) {
        if (request.getId() == null) {
            throw new CustomGenericException("ID not Found!");
        }
        Optional<PAEmployeePerformanceParticipantDetail> optDtl = paEmployeePerformanceParticipantDetailRepository.findById(request.getId());
        if (!optDtl.isPresent()){
            throw new CustomGenericException("Detail not Found!");
        }
        if (optDtl.get().getWeight() > 0){
            throw new CustomGenericException("Weight must be Zero!");
        }
        // findByIdGetDetail is used here because the status check walks from the detail to its
        // participant and on to the performance.
        Optional<PAEmployeePerformanceParticipantDetail> optPerfPartDtl = paEmployeePerformanceParticipantDetailRepository.findByIdGetDetail(request.getId());
        if (!optPerfPartDtl.isPresent()){
            throw new CustomGenericException("Data Not Found!");
        }else {
            if (!optPerfPartDtl.get().getEmployeePerformanceParticipant().getEmployeePerformance().getStatus().equals("Self Evaluation")) {
                throw new CustomGenericException("Employee Performance status must be Self Evaluation!");
            }
        }
        paEmployeePerformanceParticipantDetailRepository.deleteById(request.getId());

        return ResponseEntity.ok(new CustomMessage("Success Delete Detail.",false));
    }

    @Transactional
    @PostMapping(value = "/admin/employeePerformanceParticipant/changeClosingDate")
    public ResponseEntity<?> changeClosingDate(@RequestBody EmployeePerformanceParticipantChgClosingDateDTO request) {

        // The participant must exist and must not be Completed before either date is changed.
        Optional<PAEmployeePerformanceParticipant> findPart = paEmployeePerformanceParticipantRepository.findById(request.getEmployeePerformanceParticipantId());

        if (!findPart.isPresent()){
            throw new CustomGenericException("Data Not Found!");
        }

        if(findPart.get().getStatus().equals("Completed")){
            throw new CustomGenericException("Participant status already completed!");
        }

        // The single & evaluates both null checks, which gives the same outcome as &&. The
        // performance closing date and the participant expiry date are applied independently, each
        // only when both of its fields are present.
        if (request.getEmployeePerformanceId()!=null & request.getClosedDate() !=null){
            paEmployeePerformanceRepository.updateClosingDate(request.getEmployeePerformanceId(), request.getClosedDate());
        }

        if (request.getEmployeePerformanceParticipantId()!=null & request.getExpiredDate() !=null){
            paEmployeePerformanceParticipantRepository.updateExpiredOn(request.getEmployeePerformanceParticipantId(), request.getExpiredDate());
        }

        if (request.getEmployeePerformanceId()!=null & request.getClosedDate() !=null){
            paEmployeePerformanceRepository.updateClosingDate(request.getEmployeePerformanceId(), request.getClosedDate());
        }

        // The same success message is returned even if neither date pair was complete and nothing
        // was updated.
        return new ResponseEntity<>(new CustomMessage("Save Expired Date / Closing Date Sucessfully.",false), HttpStatus.OK);

    }

}
