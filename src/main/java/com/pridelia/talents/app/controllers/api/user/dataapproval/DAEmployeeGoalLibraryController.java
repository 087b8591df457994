/*
 * Serves read-only GET endpoints under api/user/dataApproval/employeeGoalLibrary for goal library
 * approval requests: the caller's own requests, the needapproval list, single items and an
 * approval's history. Each handler turns the OAuth2 principal's name into a SysUser and passes its
 * employee id, the raw filter strings and the servlet request to
 * DAPARequestEmployeeGoalLibraryService. List handlers build a request-date PageRequest and return
 * the service's page with 200. Single-item handlers answer 204 when the Optional is empty. The
 * history handler first asks DataApprovalService whether the caller is the requester or an
 * approver.
 */
package com.pridelia.talents.app.controllers.api.user.dataapproval;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalLibraryRequestDTO;
import com.pridelia.talents.app.dto.pa.employeegoal.EmployeeGoalLibraryRequestHistoryDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.dataapproval.DAPARequestEmployeeGoalLibraryService;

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
public class DAEmployeeGoalLibraryController {

    /**
     * Resolves the logged-in name to a SysUser whose employee id scopes each query.
     */
    @Autowired
    UserRepository userRepository;

    /**
     * Used here only for the requester-or-approver check in the history handler.
     */
    @Autowired
    DataApprovalService dataApprovalService;

    /**
     * Receives all queries; this controller builds page requests and picks response codes only.
     */
    @Autowired
    DAPARequestEmployeeGoalLibraryService service;

    /**
     * Caller's own library requests, newest first, fifteen per page by default. status and the
     * date bounds are null when absent, and requestNo defaults to an empty string.
     */
    @RequestMapping(value = "user/dataApproval/employeeGoalLibrary/myrequest", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Page<EmployeeGoalLibraryRequestDTO>> myRequest(
            @RequestParam(value = "action", defaultValue = "all") String action,
            @RequestParam(value = "status", required = false) String status,
            @RequestParam(value = "requestDateStart", required = false) String requestDateStart,
            @RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
            @RequestParam(value = "page",  defaultValue = "0", required = false) Integer page,
            @RequestParam(value = "size", defaultValue = "15",  required = false) Integer size,
            @RequestParam(value = "requestNo", required = false, defaultValue = "") String requestNo,
            OAuth2Authentication authentication,
            HttpServletRequest request) {

        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        Sort sorting = new Sort(Sort.Direction.DESC, "requestDate");

        // PageRequest.of throws IllegalArgumentException for a negative page or a size below one.
        PageRequest pageRequest = PageRequest.of(page, size, sorting);

        Page<EmployeeGoalLibraryRequestDTO> findByEmployeeAndModule = service.findByEmployeeAndModule(user.getEmployeeId(), status, request, requestDateStart, requestDateEnd, pageRequest, requestNo);

        return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
    }

    /**
     * One of the caller's requests, looked up by approval id together with the employee id; an
     * empty Optional gets 204 with no body.
     */
    @RequestMapping(value = "user/dataApproval/employeeGoalLibrary/myrequest/{dataApprovalId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<EmployeeGoalLibraryRequestDTO> myRequestPersonalById(
            @PathVariable("dataApprovalId") long dataApprovalId,
            OAuth2Authentication authentication,
            HttpServletRequest request) {

        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        Optional<EmployeeGoalLibraryRequestDTO> resultOpt = service.findByEmployeeAndId(user.getEmployeeId(), dataApprovalId, request);

        if (resultOpt.isPresent()) {
            return new ResponseEntity<>(resultOpt.get(), HttpStatus.OK);
        }

        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    /**
     * status defaults to "In Progress", so omitting it still filters; ppl defaults to an empty
     * string.
     */
    @RequestMapping(value = "user/dataApproval/employeeGoalLibrary/needapproval", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Page<EmployeeGoalLibraryRequestDTO>> needApprovalCert(
            @RequestParam(value = "action", defaultValue = "all") String action,
            @RequestParam(value = "status", required = false, defaultValue = "In Progress") String status,
            @RequestParam(value = "requestDateStart", required = false) String requestDateStart,
            @RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
            @RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
            @RequestParam(value = "page", defaultValue = "0", required = false) Integer page,
            @RequestParam(value = "size", defaultValue = "15", required = false) Integer size,
            OAuth2Authentication authentication,
            HttpServletRequest request) {

        // Both println calls write to standard output on every call; the second one includes the
        // ppl value.
        System.out.println("Test Open All Request Goal Library Name ... ");

        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        System.out.println("Test Open All Request Goal Library Name ... " + ppl);

        // Ascending, so the oldest requests come first, whereas myrequest lists newest first.
        Sort sorting = new Sort(Sort.Direction.ASC, "requestDate");

        PageRequest pageRequest = PageRequest.of(page, size, sorting);

        Page<EmployeeGoalLibraryRequestDTO> findByEmployeeAndModule = service.findNeedApprovalList(user.getEmployeeId(), status, request, requestDateStart, requestDateEnd, ppl, pageRequest);

        return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
    }

    /**
     * Overloads the list method of the same name; Spring tells them apart by the path with the id
     * variable. Returns 204 when nothing matches.
     */
    @RequestMapping(value = "user/dataApproval/employeeGoalLibrary/needapproval/{dataApprovalId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<EmployeeGoalLibraryRequestDTO> needApprovalCert(
            @PathVariable("dataApprovalId") long dataApprovalId,
            OAuth2Authentication authentication,
            HttpServletRequest request) {

        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        Optional<EmployeeGoalLibraryRequestDTO> resultOpt = service.findNeedApprovalById(user.getEmployeeId(), dataApprovalId, request);

        if (resultOpt.isPresent()) {
            return new ResponseEntity<>(resultOpt.get(), HttpStatus.OK);
        }

        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @RequestMapping(value = "/user/dataApproval/employeeGoalLibrary/historyApprovalById/{dataApprovalId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<List<EmployeeGoalLibraryRequestHistoryDTO>> getHistoryApprovalBio(
            @PathVariable("dataApprovalId") long dataApprovalId,
            OAuth2Authentication authentication, HttpServletRequest request) {
        // The check comes before the lookup: if isRequesterOrApprover is false for this approval
        // id and the caller's employee id, the handler returns 204, the same status as no data.
        if (!dataApprovalService.isRequesterOrApprover(dataApprovalId,
                userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName()).getEmployeeId()))
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);

        // Reached only after the check passes; an empty history list still returns 200.
        List<EmployeeGoalLibraryRequestHistoryDTO> findByEmployeeAndModule = service.findHistoryApprovalByApprovalId(dataApprovalId, request);

        return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
    }

}
