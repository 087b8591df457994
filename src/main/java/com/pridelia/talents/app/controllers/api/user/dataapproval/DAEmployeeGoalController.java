/*
 * Serves read-only GET endpoints under api/user/dataApproval/employeeGoal that return employee
 * goal approval requests, both as paged lists and as single items. Most handlers first turn the
 * OAuth2 principal's name into a SysUser through UserRepository and take its employee id; the
 * waiting list takes an employment id instead. List handlers build a PageRequest sorted on the
 * request date and pass it with the raw filter strings to DAPAEmployeeGoalService. Each result is
 * wrapped in a ResponseEntity, and an empty Optional becomes 204 No Content. The handlers share no
 * state beyond the injected beans.
 */
package com.pridelia.talents.app.controllers.api.user.dataapproval;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalRequestDTO;
import com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalRequestHistoryDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.dataapproval.DAPAEmployeeGoalService;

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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class DAEmployeeGoalController {

    /**
     * Maps the login name from the authentication to a SysUser; the employee id of that user
     * scopes nearly every query below.
     */
    @Autowired
    UserRepository userRepository;

    /**
     * In this class it is called only by the history-by-approval-id handler, for its
     * requester-or-approver check.
     */
    @Autowired
    DataApprovalService dataApprovalService;

    /**
     * Receives every query; the controller itself only resolves the caller and builds page
     * requests.
     */
    @Autowired
    DAPAEmployeeGoalService service;

    /**
     * Caller's own requests, newest first. If page and size are omitted they default to 0 and 15,
     * which gives the first fifteen rows. status and both date bounds arrive as unparsed strings
     * and are null when absent. requestNo defaults to an empty string, not null.
     */
    @RequestMapping(value = "user/dataApproval/employeeGoal/myrequest", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Page<EmployeeGoalRequestDTO>> myRequest(
            @RequestParam(value = "action", defaultValue = "all") String action,
            @RequestParam(value = "status", required = false) String status,
            @RequestParam(value = "requestDateStart", required = false) String requestDateStart,
            @RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
            @RequestParam(value = "page",  defaultValue = "0", required = false) Integer page,
            @RequestParam(value = "size", defaultValue = "15",  required = false) Integer size,
            @RequestParam(value = "requestNo", required = false, defaultValue = "") String requestNo,
            OAuth2Authentication authentication,
            HttpServletRequest request) {

        // The name comes from the user part of the OAuth2 authentication, not the client part, so
        // the SysUser found here is the end user behind the token.
        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        // Descending, whereas the other list endpoints sort ascending so their oldest requests
        // come first.
        Sort sorting = new Sort(Sort.Direction.DESC, "requestDate");

        // PageRequest.of throws IllegalArgumentException for a negative page or a size below one,
        // so for example size=0 fails here before the service is called.
        PageRequest pageRequest = PageRequest.of(page, size, sorting);

        // The caller's employee id, the filters, the servlet request and the page request are
        // passed together; the page the service returns goes back unchanged.
        Page<EmployeeGoalRequestDTO> findByEmployeeAndModule = service.findByEmployeeAndModule(user.getEmployeeId(), status, request, requestDateStart, requestDateEnd, pageRequest, requestNo);

        return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
    }

    /**
     * Single request looked up by approval id together with the caller's employee id.
     */
    @RequestMapping(value = "user/dataApproval/employeeGoal/myrequest/{dataApprovalId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<EmployeeGoalRequestDTO> myRequestPersonalById(
            @PathVariable("dataApprovalId") long dataApprovalId,
            OAuth2Authentication authentication,
            HttpServletRequest request) {

        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        Optional<EmployeeGoalRequestDTO> resultOpt = service.findByEmployeeAndId(user.getEmployeeId(), dataApprovalId, request);

        if (resultOpt.isPresent()) {
            return new ResponseEntity<>(resultOpt.get(), HttpStatus.OK);
        }

        // An empty Optional gets 204 with no body, not 404, so clients have to check the status
        // code rather than expect an error.
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    /**
     * status defaults to "In Progress" here, so leaving it out still filters, unlike myrequest
     * where it stays null; ppl defaults to an empty string.
     */
    @RequestMapping(value = "user/dataApproval/employeeGoal/needapproval", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Page<EmployeeGoalRequestDTO>> needApprovalCert(
            @RequestParam(value = "action", defaultValue = "all") String action,
            @RequestParam(value = "status",required = false, defaultValue = "In Progress") String status,
            @RequestParam(value = "requestDateStart", required = false) String requestDateStart,
            @RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
            @RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
            @RequestParam(value = "page",  defaultValue = "0", required = false) Integer page,
            @RequestParam(value = "size", defaultValue = "15",  required = false) Integer size,
            OAuth2Authentication authentication,
            HttpServletRequest request) {

        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        // Ascending on requestDate: on page 0 with size 15, the fifteen earliest requests come
        // first.
        Sort sorting = new Sort(Sort.Direction.ASC, "requestDate");

        PageRequest pageRequest = PageRequest.of(page, size, sorting);

        Page<EmployeeGoalRequestDTO> findByEmployeeAndModule = service.findNeedApprovalList(user.getEmployeeId(), status, request, requestDateStart, requestDateEnd, ppl, pageRequest);

        return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
    }

    /**
     * Same parameters, defaults and ascending sort as needapproval, but the arguments go to
     * findShowApprovalList.
     */
    @RequestMapping(value = "user/dataApproval/employeeGoal/showapproval", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Page<EmployeeGoalRequestDTO>> showApprovalCert(
            @RequestParam(value = "action", defaultValue = "all") String action,
            @RequestParam(value = "status",required = false, defaultValue = "In Progress") String status,
            @RequestParam(value = "requestDateStart", required = false) String requestDateStart,
            @RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
            @RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
            @RequestParam(value = "page",  defaultValue = "0", required = false) Integer page,
            @RequestParam(value = "size", defaultValue = "15",  required = false) Integer size,
            OAuth2Authentication authentication,
            HttpServletRequest request) {

        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        Sort sorting = new Sort(Sort.Direction.ASC, "requestDate");

        PageRequest pageRequest = PageRequest.of(page, size, sorting);

        Page<EmployeeGoalRequestDTO> findByEmployeeAndModule = service.findShowApprovalList(user.getEmployeeId(), status, request, requestDateStart, requestDateEnd, ppl, pageRequest);

        return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
    }

    /**
     * Overloads the list method of the same name; Spring picks between them by the mapped path,
     * not by the Java signature. Returns 204 when the service finds nothing for this employee and
     * id.
     */
    @RequestMapping(value = "user/dataApproval/employeeGoal/showapproval/{dataApprovalId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<EmployeeGoalRequestDTO> showApprovalCert(
            @PathVariable("dataApprovalId") long dataApprovalId,
            OAuth2Authentication authentication,
            HttpServletRequest request) {

        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        Optional<EmployeeGoalRequestDTO> resultOpt = service.findShowApprovalById(user.getEmployeeId(), dataApprovalId, request);

        if (resultOpt.isPresent()) {
            return new ResponseEntity<>(resultOpt.get(), HttpStatus.OK);
        }

        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    /**
     * Takes only the approval id and the servlet request, so no user is resolved on this path.
     */
    @RequestMapping(value = "/user/dataApproval/employeeGoal/showHistoryApprovalById/{dataApprovalId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<List<EmployeeGoalRequestHistoryDTO>> getHistoryShowApprovalBio(
            @PathVariable("dataApprovalId") long dataApprovalId,
            HttpServletRequest request) {

        List<EmployeeGoalRequestHistoryDTO> findByEmployeeAndModule = service.findShowHistoryApprovalByApprovalId(dataApprovalId, request);

        // An empty history still comes back as 200 with an empty JSON array, unlike the
        // single-item endpoints.
        return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
    }

    /**
     * Same parameters and defaults as the other ascending lists.
     */
    @RequestMapping(value = "user/dataApproval/employeeGoal/waitingapproval", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Page<EmployeeGoalRequestDTO>> waitingApprovalCert(
            @RequestParam(value = "action", defaultValue = "all") String action,
            @RequestParam(value = "status",required = false, defaultValue = "In Progress") String status,
            @RequestParam(value = "requestDateStart", required = false) String requestDateStart,
            @RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
            @RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
            @RequestParam(value = "page",  defaultValue = "0", required = false) Integer page,
            @RequestParam(value = "size", defaultValue = "15",  required = false) Integer size,
            OAuth2Authentication authentication,
            HttpServletRequest request) {

        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        // Uses an employment id rather than the employee id: the id of whichever element the
        // employee's employment collection yields first from its iterator. If that collection is
        // empty, next() throws NoSuchElementException.
        Long employmentId = user.getEmployee().getEmployment().iterator().next().getId();

        Sort sorting = new Sort(Sort.Direction.ASC, "requestDate");

        PageRequest pageRequest = PageRequest.of(page, size, sorting);

        Page<EmployeeGoalRequestDTO> findByEmployeeAndModule = service.findWaitingApprovalList(employmentId, request, pageRequest);

        return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
    }

    /**
     * Detail view for the needapproval list; an empty result gets 204 in the same way as the other
     * single-item handlers.
     */
    @RequestMapping(value = "user/dataApproval/employeeGoal/needapproval/{dataApprovalId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<EmployeeGoalRequestDTO> needApprovalCert(
            @PathVariable("dataApprovalId") long dataApprovalId,
            OAuth2Authentication authentication,
            HttpServletRequest request) {

        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        Optional<EmployeeGoalRequestDTO> resultOpt = service.findNeedApprovalById(user.getEmployeeId(), dataApprovalId, request);

        if (resultOpt.isPresent()) {
            return new ResponseEntity<>(resultOpt.get(), HttpStatus.OK);
        }

        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    /**
     * History list for the caller; status has no default here, so it is null when omitted.
     */
    @RequestMapping(value = "/user/dataApproval/employeeGoal/historyApproval", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Page<EmployeeGoalRequestHistoryDTO>> getHistoryApprovalCert(
            @RequestParam(value = "action", defaultValue = "all") String action,
            @RequestParam(value = "status", required = false) String status,
            @RequestParam(value = "requestDateStart", required = false) String requestDateStart,
            @RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
            @RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
            @RequestParam(value = "page", defaultValue = "0", required = false) Integer page,
            @RequestParam(value = "size", defaultValue = "15", required = false) Integer size,
            OAuth2Authentication authentication,
            HttpServletRequest request) {

        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        // The sort key has a "pr." prefix, unlike the bare "requestDate" of the other lists, and
        // it reaches the service unchanged inside the PageRequest.
        Sort sorting = new Sort(Sort.Direction.ASC, "pr.requestDate");

        PageRequest pageRequest = PageRequest.of(page, size, sorting);

        // Rows come back as history DTOs rather than request DTOs, matching the declared Page
        // type.
        Page<EmployeeGoalRequestHistoryDTO> findByEmployeeAndModule = service.findHistoryApproval(user.getEmployeeId(), status, request, requestDateStart, requestDateEnd, ppl, pageRequest);

        return new ResponseEntity(findByEmployeeAndModule, HttpStatus.OK);
    }

    @RequestMapping(value = "/user/dataApproval/employeeGoal/historyApprovalById/{dataApprovalId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<List<EmployeeGoalRequestHistoryDTO>> getHistoryApprovalBio(
            @PathVariable("dataApprovalId") long dataApprovalId,
            OAuth2Authentication authentication, HttpServletRequest request) {
        // The check runs before any data is read: the approval id and the caller's employee id go
        // to isRequesterOrApprover. A false answer returns 204, the same status used for an empty
        // result, so the client cannot tell a refusal from missing data.
        if (!dataApprovalService.isRequesterOrApprover(dataApprovalId,
                userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName()).getEmployeeId()))
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);

        // Reached only once the check passes; an empty list still returns 200.
        List<EmployeeGoalRequestHistoryDTO> findByEmployeeAndModule = service.findHistoryApprovalByApprovalId(dataApprovalId, request);

        return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
    }

    /**
     * Keyed by a detail id, not an approval id, together with the caller's employee id; an empty
     * Optional returns 204.
     */
    @RequestMapping(value = "/user/dataApproval/employeeGoal/historyApproval/{dataApprovalDetailId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<EmployeeGoalRequestHistoryDTO> getHistoryApprovalDetailCert(
            @PathVariable("dataApprovalDetailId") long dataApprovalDetailId,
            OAuth2Authentication authentication,
            HttpServletRequest request) {

        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        Optional<EmployeeGoalRequestHistoryDTO> findByEmployeeAndModule = service.findHistoryApprovalByIdAndEmployee(user.getEmployeeId(), dataApprovalDetailId, request);

        if (findByEmployeeAndModule.isPresent()) {
            return new ResponseEntity<>(findByEmployeeAndModule.get(), HttpStatus.OK);
        }

        return new ResponseEntity(HttpStatus.NO_CONTENT);
    }

}
