/*
 * REST endpoints under /api/user/dataApproval/personal/certificate handle certification change
 * requests: submitting one, listing and opening the caller's own requests, listing and opening
 * requests that await the caller's approval, and reading approval history. Each handler resolves
 * the OAuth2 principal to a SysUser and sends that user's employee id, never a client-supplied id,
 * to DACertificationService. Paged handlers combine page and size with a sort fixed in code and
 * return the service's Page directly. Lookups by id answer 204 No Content when nothing comes back.
 * The history-by-approval handler checks participation through DataApprovalService first.
 */
package com.pridelia.talents.app.controllers.api.user.dataapproval;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dto.personal.CertificationRequestDTO;
import com.pridelia.talents.app.dto.personal.CertificationRequestHistoryDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.services.DataApprovalService;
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
public class DACertificationController {

    /**
     * Source of the SysUser behind the bearer token; its employee id is what every call below is
     * scoped by.
     */
    @Autowired
    UserRepository userRepository;

    /**
     * Consulted only by the history-by-approval endpoint, to check whether the caller is requester
     * or approver.
     */
    @Autowired
    DataApprovalService dataApprovalService;

    /**
     * All certification reads and the insert in this controller are delegated here.
     */
    @Autowired
    DACertificationService certService;

    /**
     * Submits a certification change request. Unlike the biodata submit, the servlet request is
     * forwarded to InsertCertification along with the body and the caller's employee id, which
     * fills both employee arguments.
     */
    @RequestMapping(value = "user/dataApproval/personal/certificate/submit", method = RequestMethod.POST)
    public ResponseEntity<CustomMessage> submitApprovalCertificate(
            OAuth2Authentication authentication,
            @RequestBody CertificationRequestDTO request,
            HttpServletRequest requestServlet) {

        // Taken from the token's authentication, so the posted body has no say over which employee
        // the request belongs to.
        SysUser user = userRepository
                .findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        // The returned string is what the client sees as the request number in the success
        // message.
        String insertRequest = certService.InsertCertification(request, user.getEmployeeId(), user.getEmployeeId(), requestServlet);

        return new ResponseEntity<>(
                new CustomMessage("Submit Certificate Sucessfully (Request No : " + insertRequest + ")", false),
                HttpStatus.OK);
    }

    /**
     * Pages through the caller's own certification requests, latest first. Filters are optional
     * strings left for the service to parse, and requestNo is empty rather than null when absent.
     */
    @RequestMapping(value = "user/dataApproval/personal/certificate/myrequest", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Page<CertificationRequestDTO>> myRequestCertificate(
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

        // Sort order is set here, not by the client: newest requestDate first.
        Sort sorting = new Sort(Sort.Direction.DESC, "requestDate");
        // Zero-based pages: page=1, size=15 covers rows 15 to 29. A negative page or a size of 0
        // makes PageRequest.of throw IllegalArgumentException before any query runs.
        PageRequest pageRequest = PageRequest.of(page, size, sorting);

        Page<CertificationRequestDTO> findByEmployeeAndModule = certService.findCertByEmployeeAndModule(
                user.getEmployeeId(), status, request, requestDateStart, requestDateEnd, pageRequest, requestNo);
        return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
    }

    /**
     * Loads one of the caller's requests by approval id, passing the caller's employee id so the
     * service can restrict the match.
     */
    @RequestMapping(value = "user/dataApproval/personal/certificate/myrequest/{dataApprovalId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<CertificationRequestDTO> myRequestPersonalById(
            @PathVariable("dataApprovalId") long dataApprovalId,
            OAuth2Authentication authentication,
            HttpServletRequest request) {

        SysUser user = userRepository
        .findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        Optional<CertificationRequestDTO> resultOpt = certService.findCertByEmployeeAndId(user.getEmployeeId(), dataApprovalId, request);

        // When the Optional is empty the response is 204 No Content with no body, not 404.
        if (resultOpt.isPresent()) {
            return new ResponseEntity<>(resultOpt.get(), HttpStatus.OK);
        }

        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    /**
     * Lists certification requests waiting on the caller to approve. With no status given, "In
     * Progress" is used; ppl is forwarded as given and defaults to an empty string.
     */
    @RequestMapping(value = "user/dataApproval/personal/certificate/needapproval", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Page<CertificationRequestDTO>> needApprovalCert(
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

        // Oldest requestDate first, so the longest-waiting items lead, the reverse of the
        // requester's list.
        Sort sorting = new Sort(Sort.Direction.ASC, "requestDate");
        PageRequest pageRequest = PageRequest.of(page, size, sorting);

        Page<CertificationRequestDTO> findByEmployeeAndModule = certService.findCertNeedApprovalList(
                user.getEmployeeId(), status, request, requestDateStart, requestDateEnd, ppl, pageRequest);

        return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
    }

    /**
     * Same name as the list handler above; the extra {dataApprovalId} path segment is what routes
     * a request here.
     */
    @RequestMapping(value = "user/dataApproval/personal/certificate/needapproval/{dataApprovalId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<CertificationRequestDTO> needApprovalCert(
            @PathVariable("dataApprovalId") long dataApprovalId,
            OAuth2Authentication authentication,
            HttpServletRequest request) {

        SysUser user = userRepository
        .findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        Optional<CertificationRequestDTO> resultOpt = certService.findCertNeedApprovalById(user.getEmployeeId(), dataApprovalId, request);

        if (resultOpt.isPresent()) {
            return new ResponseEntity<>(resultOpt.get(), HttpStatus.OK);
        }

        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    /**
     * The leading slash in this mapping makes no difference, because Spring combines it with the
     * class-level api prefix.
     */
    @RequestMapping(value = "/user/dataApproval/personal/certificate/historyApproval", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Page<CertificationRequestHistoryDTO>> getHistoryApprovalCert(
            @RequestParam(value = "status", required = false) String status,
            @RequestParam(value = "requestDateStart", required = false) String requestDateStart,
            @RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
            @RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
            @RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
            @RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
            OAuth2Authentication authentication,
            HttpServletRequest request) {
        SysUser user = userRepository
                .findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        // This sort key is qualified with pr., unlike the plain requestDate used elsewhere, and
        // reaches findHistoryApprovalCert unchanged, so it has to match a name that service's
        // query can sort by.
        Sort sorting = new Sort(Sort.Direction.ASC, "pr.requestDate");
        PageRequest pageRequest = PageRequest.of(page, size, sorting);

        Page<CertificationRequestHistoryDTO> findByEmployeeAndModule = certService.findHistoryApprovalCert(
                user.getEmployeeId(), status, request, requestDateStart, requestDateEnd, ppl, pageRequest);

        return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
    }

    /**
     * Returns the whole history list for one approval id. findHistoryApprovalByApprovalIdCert gets
     * no employee id, so the participation check is the only caller restriction applied here.
     */
    @RequestMapping(value = "/user/dataApproval/personal/certificate/historyApprovalById/{dataApprovalId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<List<CertificationRequestHistoryDTO>> getHistoryApprovalBio(
            @PathVariable("dataApprovalId") long dataApprovalId,
            OAuth2Authentication authentication, HttpServletRequest request) {
        // Non-participants get 204 No Content, indistinguishable from an approval with nothing to
        // return.
        if (!dataApprovalService.isRequesterOrApprover(dataApprovalId,
                userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName()).getEmployeeId()))
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);

        List<CertificationRequestHistoryDTO> findByEmployeeAndModule = certService.findHistoryApprovalByApprovalIdCert(dataApprovalId, request);

        return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
    }

    /**
     * Fetches a single history entry by detail id, scoped by the caller's employee id handed to
     * the service.
     */
    @RequestMapping(value = "/user/dataApproval/personal/certificate/historyApproval/{dataApprovalDetailId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<CertificationRequestHistoryDTO> getHistoryApprovalDetailCert(
            @PathVariable("dataApprovalDetailId") long dataApprovalDetailId,
            OAuth2Authentication authentication, HttpServletRequest request) {
        SysUser user = userRepository
                .findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        Optional<CertificationRequestHistoryDTO> findByEmployeeAndModule = certService.findHistoryApprovalByIdAndEmployeeCert(
                user.getEmployeeId(), dataApprovalDetailId, request);

        // An absent entry gives 204 No Content, matching the other single-item endpoints.
        if(findByEmployeeAndModule.isPresent()){
            return new ResponseEntity<>(findByEmployeeAndModule.get(), HttpStatus.OK);
        }

        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }
}
