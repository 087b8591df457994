/*
 * REST endpoints under /api/user/dataApproval/personal/biodata let a signed-in employee submit
 * biodata change requests, browse and open their own requests, browse and open requests waiting
 * for their approval, and read approval history. Every handler first turns the OAuth2 principal's
 * name into a SysUser through userRepository and hands only that user's employee id to
 * DABiodataService, so the client never says whose data is read. List handlers build a PageRequest
 * from page and size with a sort fixed in code and return the service's Page as is. Single-item
 * handlers turn an empty Optional into 204 No Content. The history-by-approval handler is the one
 * that asks DataApprovalService for an access check before reading.
 */
package com.pridelia.talents.app.controllers.api.user.dataapproval;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dto.personal.BiodataRequestDTO;
import com.pridelia.talents.app.dto.personal.BiodataRequestHistoryDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.dataapproval.DABiodataService;
import com.pridelia.talents.app.services.dataapproval.DACertificationService;
import com.pridelia.talents.app.utils.CustomMessage;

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
public class DABiodataController {

    /**
     * Maps the authenticated username to the SysUser whose employee id scopes every query and
     * insert in this controller.
     */
    @Autowired
    UserRepository userRepository;

    /**
     * Used here only by the history-by-approval endpoint, to confirm the caller took part in that
     * approval.
     */
    @Autowired
    DataApprovalService dataApprovalService;

    /**
     * Every biodata read and insert made by this controller goes through this service.
     */
    @Autowired
    DABiodataService bioService;

    @Autowired
    DACertificationService certService;

    /**
     * Creates a biodata change request from the JSON body. The caller's employee id fills both
     * employee arguments of InsertBiodata. The string it returns is echoed to the client as the
     * request number inside the success message.
     */
    @RequestMapping(value = "user/dataApproval/personal/biodata/submit", method = RequestMethod.POST)
    public ResponseEntity<CustomMessage> submitApprovalBiodata(OAuth2Authentication authentication,
            @RequestBody BiodataRequestDTO request) {
        // The user comes from the token's authentication, not from the body, so the body cannot
        // choose whose record the request is filed under.
        SysUser user = userRepository
                .findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        String insertRequest = bioService.InsertBiodata(request, user.getEmployeeId(), user.getEmployeeId());

        return new ResponseEntity<>(
                new CustomMessage("Submit Biodata Sucessfully (Request No : " + insertRequest + ")", false),
                HttpStatus.OK);
    }

    /**
     * Lists the caller's own biodata requests, newest first. status and both date bounds are
     * optional and passed on as raw strings for the service to interpret. requestNo defaults to an
     * empty string rather than null.
     */
    @RequestMapping(value = "user/dataApproval/personal/biodata/myrequest", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Page<BiodataRequestDTO>> myRequesBiodata(
            @RequestParam(value = "status", required = false) String status,
            @RequestParam(value = "requestDateStart", required = false) String requestDateStart,
            @RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
            @RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
            @RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
            @RequestParam(value = "requestNo", required = false, defaultValue = "") String requestNo,
            OAuth2Authentication authentication,
            HttpServletRequest request) {
        SysUser user = userRepository
                .findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        // The client cannot change the sort. Descending on requestDate puts the latest submission
        // on page 0.
        Sort sorting = new Sort(Sort.Direction.DESC, "requestDate");
        // Pages are zero-based, so page=2 with size=15 asks for rows 30 to 44. PageRequest.of
        // rejects a negative page or a size below 1 with IllegalArgumentException, before the
        // service is reached.
        PageRequest pageRequest = PageRequest.of(page, size, sorting);

        Page<BiodataRequestDTO> findByEmployeeAndModule = bioService.findBioByEmployeeAndModule(
                user.getEmployeeId(), status, request, requestDateStart, requestDateEnd, pageRequest, requestNo);

        return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
    }

    /**
     * Fetches one request by approval id; the caller's employee id is passed along with it for the
     * service to scope the lookup.
     */
    @RequestMapping(value = "user/dataApproval/personal/biodata/myrequest/{dataApprovalId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<BiodataRequestDTO> myRequestPersonalById(
            @PathVariable("dataApprovalId") long dataApprovalId,
            OAuth2Authentication authentication,
            HttpServletRequest request) {

        SysUser user = userRepository
        .findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        Optional<BiodataRequestDTO> resultOpt = bioService.findBioByEmployeeAndId(user.getEmployeeId(), dataApprovalId, request);

        // An empty Optional yields 204 No Content with no body, not 404, so clients must read 204
        // as nothing found.
        if (resultOpt.isPresent()) {
            return new ResponseEntity<>(resultOpt.get(), HttpStatus.OK);
        }

        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    /**
     * Lists biodata requests awaiting the caller as approver. status defaults to "In Progress"
     * when omitted, and ppl is an extra filter passed through as given, empty by default.
     */
    @RequestMapping(value = "user/dataApproval/personal/biodata/needapproval", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Page<BiodataRequestDTO>> needApprovalBio(
            @RequestParam(value = "status", required = false, defaultValue = "In Progress") String status,
            @RequestParam(value = "requestDateStart", required = false) String requestDateStart,
            @RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
            @RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
            @RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
            @RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
            OAuth2Authentication authentication,
            HttpServletRequest request) {
        SysUser user = userRepository
                .findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        // Ascending on requestDate, so the oldest waiting request is listed first, the reverse of
        // the requester's own list.
        Sort sorting = new Sort(Sort.Direction.ASC, "requestDate");
        PageRequest pageRequest = PageRequest.of(page, size, sorting);

        Page<BiodataRequestDTO> findByEmployeeAndModule = bioService.findBioNeedApprovalList(
                user.getEmployeeId(), status, request, requestDateStart, requestDateEnd, ppl, pageRequest);

        return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
    }

    /**
     * Shares its name with the list handler; Spring routes between them by the {dataApprovalId}
     * path segment.
     */
    @RequestMapping(value = "user/dataApproval/personal/biodata/needapproval/{dataApprovalId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<BiodataRequestDTO> needApprovalBio(
            @PathVariable("dataApprovalId") long dataApprovalId,
            OAuth2Authentication authentication,
            HttpServletRequest request) {

        SysUser user = userRepository
        .findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        Optional<BiodataRequestDTO> resultOpt = bioService.findBioNeedApprovalById(user.getEmployeeId(), dataApprovalId, request);

        if (resultOpt.isPresent()) {
            return new ResponseEntity<>(resultOpt.get(), HttpStatus.OK);
        }

        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    /**
     * The leading slash here, absent in other mappings, changes nothing: Spring joins it with the
     * class-level api prefix either way.
     */
    @RequestMapping(value = "/user/dataApproval/personal/biodata/historyApproval", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Page<BiodataRequestHistoryDTO>> getHistoryApprovalBio(
            @RequestParam(value = "status", required = false) String status,
            @RequestParam(value = "requestDateStart", required = false) String requestDateStart,
            @RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
            @RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
            @RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
            @RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
            OAuth2Authentication authentication, HttpServletRequest request) {
        SysUser user = userRepository
                .findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        // Unlike the other lists, this sort key carries a pr. qualifier. It is handed to
        // findHistoryApprovalBio unchanged, so it must name something that service's query can
        // sort on.
        Sort sorting = new Sort(Sort.Direction.ASC, "pr.requestDate");
        PageRequest pageRequest = PageRequest.of(page, size, sorting);

        Page<BiodataRequestHistoryDTO> findByEmployeeAndModule = bioService.findHistoryApprovalBio(
                user.getEmployeeId(), status, request, requestDateStart, requestDateEnd, ppl, pageRequest);

        return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
    }

    /**
     * Returns every history entry for one approval id. The service call takes no employee id, so
     * the isRequesterOrApprover check below is what limits who may read it here.
     */
    @RequestMapping(value = "/user/dataApproval/personal/biodata/historyApprovalById/{dataApprovalId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<List<BiodataRequestHistoryDTO>> getHistoryApprovalBio(
            @PathVariable("dataApprovalId") long dataApprovalId,
            OAuth2Authentication authentication, HttpServletRequest request) {
        // A caller who is neither requester nor approver gets 204 No Content, the same answer an
        // empty result gives, so the two cases look alike to the client.
        if (!dataApprovalService.isRequesterOrApprover(dataApprovalId,
                userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName()).getEmployeeId()))
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);


        List<BiodataRequestHistoryDTO> findByEmployeeAndModule = bioService.findHistoryApprovalByApprovalIdBio(dataApprovalId, request);

        return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
    }

    /**
     * Returns one history entry by its detail id, with the caller's employee id passed for
     * scoping. An empty result answers 204.
     */
    @RequestMapping(value = "/user/dataApproval/personal/biodata/historyApproval/{dataApprovalDetailId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<BiodataRequestHistoryDTO> getHistoryApprovalDetailBio(
            @PathVariable("dataApprovalDetailId") long dataApprovalDetailId,
            OAuth2Authentication authentication, HttpServletRequest request) {
        SysUser user = userRepository
                .findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

                Optional<BiodataRequestHistoryDTO> findByEmployeeAndModule = bioService.findHistoryApprovalByIdAndEmployeeBio(
                user.getEmployeeId(), dataApprovalDetailId, request);

        if(findByEmployeeAndModule.isPresent()){
            return new ResponseEntity<>(findByEmployeeAndModule.get(), HttpStatus.OK);
        }

        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

}
