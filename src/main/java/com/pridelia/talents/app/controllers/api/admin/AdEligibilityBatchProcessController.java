/*
 * Admin endpoints that queue eligibility processing for a goal plan or a performance period, list
 * the submitted requests and publish notification messages. The submit endpoint checks the request
 * fields and confirms that the target goal plan or performance period exists. It refuses a Create
 * when employee rows already exist for the target, then stamps the caller's employment id and the
 * request time. Finally it passes the request to PAEligibilityBatchProcessService and echoes back
 * the request number that the service returns. The two sendEmail endpoints build a JSON string and
 * publish it on the notifFYI routing key, with an attachment path prefixed by the path.upload
 * property.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.pa.PAEligibilityBatchProcessRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeeGoalPlanRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceRepository;
import com.pridelia.talents.app.dao.pa.PAGoalPlanRepository;
import com.pridelia.talents.app.dao.pa.PAPerformancePeriodRepository;
import com.pridelia.talents.app.dao.pa.PAProcessMonitorVWRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.pa.eligibilitybatchprocess.EligibilityBatchProcessForUpsertDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hrnew.HREmployment;
import com.pridelia.talents.app.model.pa.PAGoalPlan;
import com.pridelia.talents.app.model.pa.PAPerformancePeriod;
import com.pridelia.talents.app.services.PAEligibilityBatchProcessService;
import com.pridelia.talents.app.utils.CustomMessage;

import java.util.Date;
import java.util.Optional;

import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.batch.core.Job;
import org.springframework.batch.core.launch.JobLauncher;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.PageRequest;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/admin")
public class AdEligibilityBatchProcessController {

    @Autowired
    UserRepository userRepository;

    @Autowired
    RabbitTemplate template;

    /**
     * Base folder from configuration. The notification attachment path is this value followed
     * directly by the path the repository returns, so any separator must come from one of the two.
     */
    @Value("${path.upload}")
    private String pathUpload;

    @Autowired
    PAEligibilityBatchProcessService service;

    @Autowired
    PAEligibilityBatchProcessRepository repo;

    @Autowired
    PAGoalPlanRepository paGoalPlanRepository;

    @Autowired
    PAPerformancePeriodRepository paPerformancePeriodRepository;

    @Autowired
    PAProcessMonitorVWRepository paProcessMonitorVWRepository;

    @Autowired
    PAEmployeePerformanceRepository paEmployeePerformanceRepository;

    @Autowired
    PAEmployeeGoalPlanRepository paEmployeeGoalPlanRepository;

    @Autowired
    @Qualifier(value = "eligibilityBatchProcess")
    Job job;

    @Autowired
    @Qualifier(value = "getJobLauncher")
    JobLauncher jobLauncher;

    @RequestMapping(value = "/eligibilityProcess", method = RequestMethod.POST)
    public @ResponseBody
    ResponseEntity<?> delete(OAuth2Authentication authentication,
                             @RequestBody EligibilityBatchProcessForUpsertDTO request) {
        // Resolves the calling user from the OAuth2 token's name, ignoring case; the username and
        // employment are needed further down.
        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        if (request.getAsofdate() == null) {
            throw new CustomGenericException("As Of Date is Required!");
        }

        if (request.getRequestType() == null || request.getRequestType().equals("")) {
            throw new CustomGenericException("Request Type is Required!");
        }

        // Only null and negative ids are refused here, so zero passes; unknown ids are caught by
        // the existence lookups below.
        if (request.getObjectRefId() == null || request.getObjectRefId() < 0) {
            throw new CustomGenericException("Goal/Performance is Required!");
        }
        // && binds tighter than ||, so this refuses null or any action other than exactly "Create"
        // or "Delete", case-sensitive.
        if (request.getAction() == null || !request.getAction().equals("Create") && !request.getAction().equals("Delete")) {
            throw new CustomGenericException("Action is Required!");
        }

        if (request.getRequestType().equals("GOAL")) {
            Optional<PAGoalPlan> optGoal = paGoalPlanRepository.findById(request.getObjectRefId());
            if (!optGoal.isPresent()) {
                throw new CustomGenericException("Goal is Required!");
            }

            // For a goal plan, Create is refused once any eligible employee goal plan row exists
            // for it; Delete is allowed either way.
            if (paEmployeeGoalPlanRepository.findAllByGoalPlanIdAndIsEligible(request.getObjectRefId(), Boolean.TRUE).size() > 0
                    && request.getAction().equals("Create")) {
                throw new CustomGenericException("Goal Plan already Process!");
            }
        } else if (request.getRequestType().equals("PERFORMANCE")) {
            Optional<PAPerformancePeriod> optPerf = paPerformancePeriodRepository.findById(request.getObjectRefId());
            if (!optPerf.isPresent()) {
                throw new CustomGenericException("Performance Period is Required!");
            }

            // For a performance period, any employee performance row blocks Create, without the
            // eligibility condition used for goals.
            if (paEmployeePerformanceRepository.findAllByPerformancePeriodId(request.getObjectRefId()).size() > 0
                    && request.getAction().equals("Create")) {
                throw new CustomGenericException("Performance Period already Process!");
            }
        } else {
            throw new CustomGenericException("Request Type is Not Found!");
        }

        // Takes the first element of the user's employment collection, so the user needs an
        // employee with at least one employment; with several, the collection's iteration order
        // picks one.
        request.setEmploymentId(((HREmployment) user.getEmployee().getEmployment().iterator().next()).getId());
        request.setRequestDate(new Date());

        String insertRequest;

        // Any failure in the service is written to standard output and replaced by a generic
        // message, so its cause is not returned to the client.
        try {
            insertRequest = service.submitProcess(user.getUsername(), request);
        } catch (Exception ex) {
            System.out.println(ex.toString());
            throw new CustomGenericException("Server Exception!");
        }

        return new ResponseEntity<>(new CustomMessage("Submit Eligibility Process Successfully (Request No : "+insertRequest+")", false), HttpStatus.OK);
    }

    @RequestMapping(value = "/eligibilityProcess/monitor", method = RequestMethod.GET)
    public @ResponseBody
    ResponseEntity<?> monitor(OAuth2Authentication authentication,
                              @RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
                              @RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
                              @RequestParam(value = "q", required = false, defaultValue = "") String q,
                              @RequestParam(value = "type", required = false, defaultValue = "") String type,
                              @RequestParam(value = "action", required = false, defaultValue = "") String action,
                              @RequestParam(value = "status", required = false, defaultValue = "") String status) {
        userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        PageRequest pageRequest = PageRequest.of(page, size);
        System.out.println(status);
        // Each filter is wrapped in % wildcards, so an empty default becomes "%%" and leaves that
        // filter open; page is zero-based, 15 rows by default.
        return new ResponseEntity<>(paProcessMonitorVWRepository.findAllByEmploymentIdOrderByIdDesc("%" + q + "%", "%" + type + "%",
                "%" + action + "%", "%" + status + "%", pageRequest), HttpStatus.OK);
    }

    /**
     * The request body is a bare JSON number, the goal plan id, which goes into the message as a
     * quoted string.
     */
    @RequestMapping(value = "/eligibilityProcess/goal/sendEmail", method = RequestMethod.POST)
    public ResponseEntity<CustomMessage> sendEmail(@RequestBody Long objectRefId, OAuth2Authentication authentication) {
        String pathEmailGoal = paEmployeeGoalPlanRepository.findPathAttachmentEmailGoal();
        String pathGoal = pathUpload + pathEmailGoal;
        try {
            // The JSON is built by concatenation, so the id and path are inserted as they are. The
            // two-argument convertAndSend sends it with notifFYI as the routing key on the
            // template's default exchange.
            template.convertAndSend("notifFYI", "{\"event\":\"NOTIF_PA_EMPLOYEE_GOAL_OPENING\", \"goal_plan_id\":\"" + objectRefId + "\",\"attachment\": \"" + pathGoal + "\"}");
        } catch (Exception ex) {
            System.out.println(ex.toString());

            throw new CustomGenericException("Server Exception!");
        }
        return new ResponseEntity<CustomMessage>(new CustomMessage("Success Send Email Goal", false), HttpStatus.OK);
    }

    @RequestMapping(value = "/eligibilityProcess/performance/sendEmail", method = RequestMethod.POST)
    public ResponseEntity<CustomMessage> sendEmailPerformance(@RequestBody Long objectRefId, OAuth2Authentication authentication) {
        // Same flow as the goal notification, but the attachment path comes from
        // findPathAttachmentEmailPA and the event carries performance_period_id.
        String pathEmailGoal = paEmployeeGoalPlanRepository.findPathAttachmentEmailPA();
        String pathPA = pathUpload + pathEmailGoal;
        try {
            template.convertAndSend("notifFYI", "{\"event\":\"NOTIF_PA_SELF_EVALUATION\", \"performance_period_id\":\"" + objectRefId + "\",\"attachment\": \"" + pathPA + "\"}");
        } catch (Exception ex) {
            System.out.println(ex.toString());

            throw new CustomGenericException("Server Exception!");
        }
        return new ResponseEntity<CustomMessage>(new CustomMessage("Success Send Email Performance", false), HttpStatus.OK);
    }

}
