/*
 * Serves REST endpoints under /api for benefit plans and their two child collections, reasons and
 * details. Plan listing and search return pages sorted ascending by name. Writes are upserts keyed
 * on the body id: a null id creates a record, and a non-null id loads the existing record or fails
 * with CustomGenericException. Plan saves and the single plan and detail payloads go through the
 * two services, while reasons, details, search and deletes use the repositories directly. Detail
 * lists are joined in memory with the grade list before they are returned. Deletes read the target
 * id from a POST body.
 */
package com.pridelia.talents.app.controllers.api.user;

import com.pridelia.talents.app.dao.BenefitPlanDetailRepository;
import com.pridelia.talents.app.dao.BenefitPlanReasonRepository;
import com.pridelia.talents.app.dao.BenefitPlanRepository;
import com.pridelia.talents.app.dao.GradeRepository;
import com.pridelia.talents.app.dto.BenefitPlanDetailDTO;
import com.pridelia.talents.app.dto.BenefitPlanDetailSettingResultDTO;
import com.pridelia.talents.app.dto.BenefitPlanInsertUpdateDTO;
import com.pridelia.talents.app.dto.BenefitPlanReasonDTO;
import com.pridelia.talents.app.dto.BenefitPlanSettingResultDTO;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.IdLabelDTO;
import com.pridelia.talents.app.model.hr.BenefitPlan;
import com.pridelia.talents.app.model.hr.BenefitPlanDetail;
import com.pridelia.talents.app.model.hr.BenefitPlanReason;
import com.pridelia.talents.app.services.BenefitPlanDetailService;
import com.pridelia.talents.app.services.BenefitPlanService;
import com.pridelia.talents.app.utils.CustomMessage;
import com.pridelia.talents.app.utils.CustomMessageWithId;

import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class BenefitPlanController {

    /**
     * Plan create, update and payload building go through this service; the repositories below
     * handle search, reasons, details and deletes directly.
     */
    @Autowired
    BenefitPlanService benefitPlanService;

    @Autowired
    BenefitPlanRepository benefitPlanRepository;

    @Autowired
    BenefitPlanReasonRepository benefitPlanReasonRepository;

    @Autowired
    BenefitPlanDetailRepository benefitPlanDetailRepository;

    /**
     * Builds the single-detail payload returned by getBenefitPlanDetail.
     */
    @Autowired
    BenefitPlanDetailService benefitPlanDetailService;

    /**
     * Supplies the id/label grade list that getListDetail matches against detail grade ids.
     */
    @Autowired
    GradeRepository gradeRepository;

    /**
     * Returns one page of every benefit plan, built by the service; with the defaults (page 0,
     * size 15) a bare GET returns the first 15 plans by name.
     */
    @RequestMapping(value = "/benefitplan", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Page<BenefitPlan>> listBenefitPlan(final OAuth2Authentication authentication,
            @RequestParam(value = "page", required = false, defaultValue = "0") final Integer page,
            @RequestParam(value = "size", required = false, defaultValue = "15") final Integer size,
            final HttpServletRequest request) {

        final Sort sorting = new Sort(Sort.Direction.ASC, "name");
        // PageRequest.of throws IllegalArgumentException for a negative page or a size below 1, so
        // such query values fail before the service is called.
        final PageRequest pageRequest = PageRequest.of(page, size, sorting);
        final Page<BenefitPlan> result = this.benefitPlanService.createListPayload(pageRequest);
        return new ResponseEntity<Page<BenefitPlan>>(result, HttpStatus.OK);
    }

    /**
     * Pages plans matching a name fragment, with the same sort and paging defaults as
     * listBenefitPlan.
     */
    @RequestMapping(value = "/benefitplan/find", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Page<BenefitPlan>> search(final OAuth2Authentication authentication,
            @RequestParam(value = "name", required = false, defaultValue = "") final String name,
            @RequestParam(value = "page", required = false, defaultValue = "0") final Integer page,
            @RequestParam(value = "size", required = false, defaultValue = "15") final Integer size,
            final HttpServletRequest request) {

        final Sort sorting = new Sort(Sort.Direction.ASC, "name");
        final PageRequest pageRequest = PageRequest.of(page, size, sorting);
        // The fragment is wrapped in percent signs first, so "car" is passed as "%car%" and the
        // default empty name as "%%".
        final Page<BenefitPlan> findByNameContains = this.benefitPlanRepository
                .findByNameContains('%' + name + '%', pageRequest);
        return new ResponseEntity<Page<BenefitPlan>>(findByNameContains, HttpStatus.OK);
    }

    /**
     * One endpoint handles both create and update: the service takes the whole DTO and returns the
     * saved plan's id, which is sent back so the client can attach reasons and details.
     */
    @RequestMapping(value = "/benefitplan", method = RequestMethod.POST)
    @ResponseBody
    public ResponseEntity<CustomMessageWithId> insertBenefitPlan(@RequestBody final BenefitPlanInsertUpdateDTO request,
            final OAuth2Authentication authentication) {
        final Long insertUpdateBenefitPlan = this.benefitPlanService.insertUpdateBenefitPlan(request);
        final CustomMessageWithId result = new CustomMessageWithId();
        result.setId(insertUpdateBenefitPlan);
        if (request.getId() != null) {
            result.setMessage("Save benefit plan sucessfully.");
        } else {
            result.setMessage("Save benefit plan sucessfully.");
        }
        result.setError(false);
        return new ResponseEntity<CustomMessageWithId>(result, HttpStatus.OK);
    }

    /**
     * Returns the service-built settings payload for one plan; the outcome for an unknown id is
     * decided by the service.
     */
    @RequestMapping(value = "/benefitplan/{id}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<BenefitPlanSettingResultDTO> myRequestBenefit(@PathVariable("id") final Long id,
            final OAuth2Authentication authentication, final HttpServletRequest request) {
        final BenefitPlanSettingResultDTO createPayloadForInsert = this.benefitPlanService
                .createPayloadForInsert(id);
        return new ResponseEntity<BenefitPlanSettingResultDTO>(createPayloadForInsert, HttpStatus.OK);
    }

    /**
     * Lists every reason stored for the plan as one unpaged list.
     */
    @RequestMapping(value = "/benefitplan/{benefitPlanId}/reason", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<List<BenefitPlanReason>> getListReason(
            @PathVariable("benefitPlanId") final Long benefitPlanId, final OAuth2Authentication authentication,
            final HttpServletRequest request) {
        final List<BenefitPlanReason> findByBenefitPlanId = this.benefitPlanReasonRepository
                .findByBenefitPlanId(benefitPlanId);
        return new ResponseEntity<List<BenefitPlanReason>>(findByBenefitPlanId, HttpStatus.OK);
    }

    /**
     * Upserts a reason: a body id updates that reason, and no id creates a new one under the plan
     * in the path.
     */
    @RequestMapping(value = "/benefitplan/{benefitPlanId}/reason", method = RequestMethod.POST)
    @ResponseBody
    public ResponseEntity<CustomMessage> insertBenefitPlanReason(
            @PathVariable("benefitPlanId") final Long benefitPlanId, @RequestBody final BenefitPlanReasonDTO request,
            final OAuth2Authentication authentication) {
        if (request.getId() != null) {
            final Optional<BenefitPlanReason> findById = this.benefitPlanReasonRepository.findById(request.getId());
            // An unknown body id aborts with CustomGenericException before anything is saved.
            if (!findById.isPresent()) {
                throw new CustomGenericException("Something went wrong,please contact admin.");
            }
            final BenefitPlanReason benefitPlanReason = findById.get();
            // Only the name changes on update; the reason keeps the plan it already belongs to.
            benefitPlanReason.setName(request.getName());
            this.benefitPlanReasonRepository.save(benefitPlanReason);
        } else {
            final BenefitPlanReason benefitPlanReason = new BenefitPlanReason();
            // New reasons take their plan from the path, not from the body.
            benefitPlanReason.setBenefitPlanId(benefitPlanId);
            benefitPlanReason.setName(request.getName());
            this.benefitPlanReasonRepository.save(benefitPlanReason);
        }

        final CustomMessage result = new CustomMessage();
        if (request.getId() != null) {
            result.setMessage("Save benefit plan reason sucessfully.");
        } else {
            result.setMessage("Save benefit plan reason sucessfully.");
        }
        result.setError(false);

        return new ResponseEntity<CustomMessage>(result, HttpStatus.OK);
    }

    /**
     * Upserts a plan detail with the same id rule as insertBenefitPlanReason; amount, grade id and
     * field flag are copied from the body in both branches.
     */
    @RequestMapping(value = "/benefitplan/{benefitPlanId}/detail", method = RequestMethod.POST)
    @ResponseBody
    public ResponseEntity<CustomMessage> insertupdatebenefitPlanDetail(
            @PathVariable("benefitPlanId") final Long benefitPlanId, @RequestBody final BenefitPlanDetailDTO request,
            final OAuth2Authentication authentication) {
        if (request.getId() != null) {
            final Optional<BenefitPlanDetail> findById = this.benefitPlanDetailRepository.findById(request.getId());
            if (!findById.isPresent()) {
                throw new CustomGenericException("Something went wrong,please contact admin.");
            }
            final BenefitPlanDetail benefitPlanDetail = findById.get();
            benefitPlanDetail.setAmount(request.getAmount());
            // The update branch leaves the stored plan id as it is; only the create branch below
            // sets it from the path.
            benefitPlanDetail.setGradeId(request.getGradeId());
            benefitPlanDetail.setIsField(request.getIsField());
            this.benefitPlanDetailRepository.save(benefitPlanDetail);
        } else {
            final BenefitPlanDetail benefitPlanDetail = new BenefitPlanDetail();
            benefitPlanDetail.setAmount(request.getAmount());
            benefitPlanDetail.setGradeId(request.getGradeId());
            benefitPlanDetail.setBenefitPlanId(benefitPlanId);
            benefitPlanDetail.setIsField(request.getIsField());
            this.benefitPlanDetailRepository.save(benefitPlanDetail);
        }

        final CustomMessage result = new CustomMessage();
        if (request.getId() != null) {
            result.setMessage("Save benefit plan detail sucessfully.");
        } else {
            result.setMessage("Save benefit plan detail sucessfully.");
        }
        result.setError(false);
        return new ResponseEntity<CustomMessage>(result, HttpStatus.OK);
    }

    /**
     * Deletes take only the id from the POST body; other DTO fields are ignored.
     */
    @RequestMapping(value = "/benefitplandetail/delete", method = RequestMethod.POST)
    @ResponseBody
    public ResponseEntity<CustomMessage> deleteBenefitPlanDetail(@RequestBody final BenefitPlanDetailDTO request,
            final OAuth2Authentication authentication) {
        this.benefitPlanDetailRepository.deleteById(request.getId());
        return new ResponseEntity<CustomMessage>(
                new CustomMessage("Delete benefit plan detail successfully", false),
                HttpStatus.OK);
    }

    /**
     * Same body-id delete pattern as deleteBenefitPlanDetail, applied to a reason.
     */
    @RequestMapping(value = "/benefitplanreason/delete", method = RequestMethod.POST)
    @ResponseBody
    public ResponseEntity<CustomMessage> deleteBenefitPlanReason(@RequestBody final BenefitPlanReasonDTO request,
            final OAuth2Authentication authentication) {
        this.benefitPlanReasonRepository.deleteById(request.getId());
        return new ResponseEntity<CustomMessage>(
                new CustomMessage("Delete benefit plan reason successfully", false),
                HttpStatus.OK);
    }

    /**
     * Same body-id delete pattern, applied to a whole plan through the plan repository.
     */
    @RequestMapping(value = "/benefitplan/delete", method = RequestMethod.POST)
    @ResponseBody
    public ResponseEntity<CustomMessage> deleteBenefitPlan(@RequestBody final BenefitPlanInsertUpdateDTO request,
            final OAuth2Authentication authentication) {
        this.benefitPlanRepository.deleteById(request.getId());
        return new ResponseEntity<CustomMessage>(new CustomMessage("Delete benefit plan successfully", false),
                HttpStatus.OK);
    }

    /**
     * The lookup requires both the reason id and the plan id to match, so a reason stored under
     * another plan gets the same 204 with no body as a missing one.
     */
    @RequestMapping(value = "/benefitplan/{benefitPlanId}/reason/{id}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<BenefitPlanReason> getReason(@PathVariable("benefitPlanId") final Long benefitPlanId,
            @PathVariable("id") final Long id, final OAuth2Authentication authentication,
            final HttpServletRequest request) {
        final Optional<BenefitPlanReason> findByBenefitPlanId = this.benefitPlanReasonRepository
                .findByIdAndBenefitPlanId(id, benefitPlanId);
        if (findByBenefitPlanId.isPresent()) {
            return new ResponseEntity<BenefitPlanReason>(findByBenefitPlanId.get(), HttpStatus.OK);
        }
        return new ResponseEntity<BenefitPlanReason>(HttpStatus.NO_CONTENT);
    }

    /**
     * Loads the plan's details and attaches each one's grade entry from the full grade list,
     * matched by grade id.
     */
    @RequestMapping(value = "/benefitplan/{id}/detail", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<List<BenefitPlanDetail>> getListDetail(@PathVariable("id") final Long id,
            final OAuth2Authentication authentication, final HttpServletRequest request) {
        final List<BenefitPlanDetail> findByBenefitPlanId = this.benefitPlanDetailRepository
                .findByBenefitPlanId(id);
        final List<IdLabelDTO> listGrade = this.gradeRepository.findAllCustom();
        // This is a nested scan of details against grades, and the break keeps the first grade
        // with an equal id; for example, a detail with gradeId 3 checked against grades with ids 1
        // and 3 gets the second entry.
        for (final BenefitPlanDetail benefitPlanDetail : findByBenefitPlanId) {
            for (final IdLabelDTO x : listGrade) {
                // The null check keeps equals from being called on a missing grade id; such
                // details, and details whose grade id is not in the list, get no grade attached
                // here.
                if (benefitPlanDetail.getGradeId()!=null && benefitPlanDetail.getGradeId().equals(x.getId())) {
                    benefitPlanDetail.setGrade(x);
                    break;
                }
            }
        }

        return new ResponseEntity<List<BenefitPlanDetail>>(findByBenefitPlanId, HttpStatus.OK);
    }

    /**
     * Delegates with the detail id first and the plan id second; how the pair is resolved, and
     * what an unknown id gives, is up to the service.
     */
    @RequestMapping(value = "/benefitplan/{benefitPlanId}/detail/{id}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<BenefitPlanDetailSettingResultDTO> getBenefitPlanDetail(
            @PathVariable("benefitPlanId") final Long benefitPlanId, @PathVariable("id") final Long id,
            final OAuth2Authentication authentication,
            final HttpServletRequest request) {
        final BenefitPlanDetailSettingResultDTO createPayload = this.benefitPlanDetailService.createPayload(id,
                benefitPlanId);
        return new ResponseEntity<BenefitPlanDetailSettingResultDTO>(createPayload, HttpStatus.OK);
    }
}
