/*
 * Spring REST controller for payroll data-approval requests of two kinds, long leave cash and bank
 * (payroll) account. Submitting inserts a request through DAPayrollService, finds the stored
 * request id and its approver chain through AddressRequestRepository, and returns each approver's
 * device id with the request number. The GET endpoints are thin public wrappers that each fix a
 * category name ("Long Leave Cash" or "Payroll Account") and hand off to a shared private helper
 * for one query shape: own requests, requests awaiting the caller's approval, or approval history.
 * Most helpers first resolve the caller from the OAuth2 authentication name to a SysUser, then
 * pass the service either that user's employee id or the id of its first employment record.
 */
package com.pridelia.talents.app.controllers.api.user.dataapproval;

import com.pridelia.talents.app.dao.AddressRequestRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dto.PayrollRequestApprDTO;
import com.pridelia.talents.app.dto.PayrollRequestApprHistoryDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hrnew.HREmployment;
import com.pridelia.talents.app.services.DataApprovalService;
import com.pridelia.talents.app.services.dataapproval.DAPayrollService;
import com.pridelia.talents.app.utils.CustomMessageTest;

import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * Every mapping below resolves under the "api" prefix, whether or not its own path starts with a
 * slash.
 */
@RestController
@RequestMapping("api")
public class DAPayrollController {

    /**
     * Maps the authenticated username, case-insensitively, to the SysUser whose employee id scopes
     * every query.
     */
    @Autowired
    UserRepository userRepository;

    /**
     * Used here only for the requester-or-approver check guarding the two history-by-approval-id
     * endpoints.
     */
    @Autowired
    DataApprovalService dataApprovalService;

    /**
     * Performs the request inserts and every list, detail and history query this controller
     * returns.
     */
    @Autowired
    DAPayrollService payrollService;

    /**
     * Used only by the submit flow, to find the stored request id, the approver chain for a
     * category, and each approver's device id.
     */
    @Autowired
    AddressRequestRepository addressRequestRepository;

    /**
     * Branches on the exact, case-sensitive type strings "Long Leave" and "Bank Account"; these
     * differ from the category names ("Long Leave Cash", "Payroll Account") that the approver
     * lookup and the GET endpoints use. The type must be non-null, because the first equals call
     * on it happens before either branch.
     */
    @RequestMapping(value = "user/dataApproval/payroll/submit", method = RequestMethod.POST)
    public ResponseEntity<CustomMessageTest> submitApprovalPayroll(OAuth2Authentication authentication,
            @RequestBody PayrollRequestApprDTO request) {
        // Resolves the caller before branching, since both branches file the request under this
        // user's employee id.
        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        System.out.println("param " + request.getType() + " remark " + request.getRemark());
		System.out.println("-----------------user insert request awal "+request.getType().equals("Long Leave"));

        if (request.getType().equals("Long Leave")) {
            // The caller's employee id goes in both id arguments; the returned string is the
            // request number shown in the response and is also the key for finding the stored
            // request's id.
            String insertRequest = payrollService.InsertLongLeaveCashRequest(request, user.getEmployeeId(),
                    user.getEmployeeId());
			System.out.println("-----------------user insert request");
            
            // Approver ids come as "#id##id#"; collect the device id of each approver
            String replaceString = "";
            // These start empty so that a request with no approver chain still answers 200, with
            // an empty device string.
            String listIdApprover = "";
            String listDeviceString = "";
            // The approver lookup needs the numeric request id, not the request number the insert
            // returned, so the insert must come first.
            Long requestIdReq = addressRequestRepository.findIdUserRequestPayroll(insertRequest);
            // Queried under the category "Long Leave Cash", not the submitted type "Long Leave".
            String listApprover =  addressRequestRepository
                    .findUserApprover(user.getEmployeeId(), requestIdReq, "Long Leave Cash");
					System.out.println("-----------------user insert aprover "+listApprover);
				// A null chain skips the device lookup entirely and leaves listDeviceString as "".
				if (listApprover != null) {	
            // Example: "#12##34#" becomes "#12,34#" here and "12,34" on the next line, once the
            // outer markers are stripped.
            replaceString = listApprover.replaceAll("##", ",");
            listIdApprover = replaceString.replaceAll("#", "");

            // "12,34" splits into ["12", "34"]; a chain with no ids leaves a single empty element,
            // which Long.valueOf rejects with NumberFormatException.
            List<String> myList = new ArrayList<String>(Arrays.asList(listIdApprover.split(",")));
            int size = myList.size();

            List deviceIdList = new ArrayList<String>();
            String indexssss = "";
            for (int i = 0; i < size; i++) {
                // Each element must parse as a long; any other text in the chain throws
                // NumberFormatException and aborts the response after the insert has already
                // happened.
                Long listLong = Long.valueOf(myList.get(i));
                String listMentahDeviceId = addressRequestRepository.findDeviceIdApprover(listLong);
                // Device ids are added in approver-chain order, one per id; a null lookup result
                // is added as null.
                deviceIdList.add(listMentahDeviceId);
            }
            // List.toString produces the bracketed, comma-and-space form, e.g. "[devA, devB]",
            // which is what clients receive as the third message argument.
            listDeviceString = deviceIdList.toString();
			}
            // Always 200 on this branch; the message embeds the request number from the insert.
            return new ResponseEntity<>(new CustomMessageTest("Submit Long Leave Request Sucessfully (Request No : " + insertRequest + ")", false, listDeviceString),
                    HttpStatus.OK);
			
        } else if (request.getType().equals("Bank Account")) {
            // Same flow as the long-leave branch, but the insert goes through the bank-account
            // service method.
            String insertRequest = payrollService.InsertBankAccountRequest(request, user.getEmployeeId(),
                    user.getEmployeeId());
			
            Long requestIdReq = addressRequestRepository.findIdUserRequestPayroll(insertRequest);
            // Looked up under the category "Payroll Account", matching the bank GET endpoints
            // rather than the submitted type "Bank Account".
            String listApprover =  addressRequestRepository
                    .findUserApprover(user.getEmployeeId(), requestIdReq, "Payroll Account");
            String listDeviceString = "";
            if (listApprover != null) {
            // Same "#12##34#" to "12,34" reduction as in the long-leave branch.
            String replaceString = listApprover.replaceAll("##", ",");
            String listIdApprover = replaceString.replaceAll("#", "");

            // Split, parse and device lookup follow the same rules as above: every element must
            // parse as a long.
            List<String> myList = new ArrayList<String>(Arrays.asList(listIdApprover.split(",")));
            int size = myList.size();

            List deviceIdList = new ArrayList<String>();
            String indexssss = "";
            for (int i = 0; i < size; i++) {
                Long listLong = Long.valueOf(myList.get(i));
                String listMentahDeviceId = addressRequestRepository.findDeviceIdApprover(listLong);
                deviceIdList.add(listMentahDeviceId);
            }
            // Bracketed "[devA, devB]" form, as in the long-leave branch.
            listDeviceString = deviceIdList.toString();
            }

			// Always 200 here, with the request number and the possibly empty device string.
			return new ResponseEntity<>(new CustomMessageTest("Submit Bank Account Sucessfully (Request No : " + insertRequest + ")", false, listDeviceString),
                    HttpStatus.OK);
			
					
        } else {
            // An unrecognised type returns 204 with no body, and nothing is inserted.
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);
        }
    }

    /**
     * Lists the caller's own requests in one category, newest first. Requests are keyed by the
     * first employment record's id rather than by employee id, so an employee with several
     * employment records only sees whichever one the collection's iterator yields first; an empty
     * collection throws NoSuchElementException.
     */
    private ResponseEntity<Page<PayrollRequestApprDTO>> myRequestPayroll(String status, String requestDateStart,
            String requestDateEnd,
            Integer page, Integer size, OAuth2Authentication authentication, HttpServletRequest request,
            String categoryName, String requestNo) {
        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        Sort sorting = new Sort(Sort.Direction.DESC, "requestDate");
        PageRequest pageRequest = PageRequest.of(page, size, sorting);
        Page<PayrollRequestApprDTO> findByEmployeeAndModule = payrollService
                .findPayrollByEmployeeAndModule(((HREmployment) user.getEmployee().getEmployment().iterator().next()).getId(), status,
                        request, requestDateStart, requestDateEnd, pageRequest, categoryName, '%' + requestNo + '%');
        return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
    }

    /**
     * Detail of one of the caller's own requests, scoped by the same first-employment id as the
     * list, so an id outside that scope gives 204 rather than an error.
     */
    private ResponseEntity<PayrollRequestApprDTO> myRequestPayrollById(long dataApprovalId,
            OAuth2Authentication authentication,
            HttpServletRequest request, String categoryName) {
        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        Optional<PayrollRequestApprDTO> resultOpt = payrollService.findPayrollByEmployeeAndId(
                ((HREmployment) user.getEmployee().getEmployment().iterator().next()).getId(), dataApprovalId, request, categoryName);
        if (resultOpt.isPresent()) {
            return new ResponseEntity<>(resultOpt.get(), HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);
        }
    }

    /**
     * Lists requests awaiting the caller's approval, oldest first, so the longest-waiting requests
     * head page 0. Unlike the own-request helpers, it scopes by the employee id, not by an
     * employment id.
     */
    private ResponseEntity<Page<PayrollRequestApprDTO>> needApprovalPayroll(String status, String requestDateStart,
            String requestDateEnd,
            String ppl, Integer page, Integer size, OAuth2Authentication authentication, HttpServletRequest request, String categoryName) {
        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        Sort sorting = new Sort(Sort.Direction.ASC, "requestDate");
        PageRequest pageRequest = PageRequest.of(page, size, sorting);
        Page<PayrollRequestApprDTO> findByEmployeeAndModule = payrollService.findPayrollNeedApprovalList(
                user.getEmployeeId(), status, request, requestDateStart, requestDateEnd, ppl, pageRequest, categoryName);
        return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
    }

    /**
     * Single pending request for the caller as approver; 204 when the service finds none for this
     * employee, id and category.
     */
    private ResponseEntity<PayrollRequestApprDTO> needApprovalPayroll(long dataApprovalId,
            OAuth2Authentication authentication,
            HttpServletRequest request, String categoryName) {
        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        Optional<PayrollRequestApprDTO> resultOpt = payrollService
                .findPayrollNeedApprovalById(user.getEmployeeId(), dataApprovalId, request, categoryName);
        if (resultOpt.isPresent()) {
            return new ResponseEntity<>(resultOpt.get(), HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);
        }
    }

    /**
     * Long leave cash own-request list. Page defaults to 0 and size to 15; status and the date
     * bounds are passed through as null when omitted.
     */
    @RequestMapping(value = "user/dataApproval/llc/myrequest", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Page<PayrollRequestApprDTO>> myRequestLLC(
            @RequestParam(value = "status", required = false) String status,
            @RequestParam(value = "requestDateStart", required = false) String requestDateStart,
            @RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
            @RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
            @RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
            @RequestParam(value = "requestNo", required = false, defaultValue = "") String requestNo,
            OAuth2Authentication authentication, HttpServletRequest request) {
        return myRequestPayroll(status, requestDateStart, requestDateEnd, page, size, authentication, request,
                "Long Leave Cash", requestNo);
    }

    /**
     * Long leave cash detail, limited to the caller's own requests.
     */
    @RequestMapping(value = "user/dataApproval/llc/myrequest/{dataApprovalId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<PayrollRequestApprDTO> myRequestLLCById(@PathVariable("dataApprovalId") long dataApprovalId,
            OAuth2Authentication authentication, HttpServletRequest request) {
        return myRequestPayrollById(dataApprovalId, authentication, request, "Long Leave Cash");
    }

    /**
     * Pending long leave cash approvals; status defaults to "In Progress" and ppl to "", unlike
     * the own-request list, where status has no default.
     */
    @RequestMapping(value = "user/dataApproval/llc/needapproval", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Page<PayrollRequestApprDTO>> needApprovalLLC(
            @RequestParam(value = "status", required = false, defaultValue = "In Progress") String status,
            @RequestParam(value = "requestDateStart", required = false) String requestDateStart,
            @RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
            @RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
            @RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
            @RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
            OAuth2Authentication authentication, HttpServletRequest request) {
        return needApprovalPayroll(status, requestDateStart, requestDateEnd, ppl, page, size, authentication, request,
                "Long Leave Cash");
    }

    /**
     * Pending long leave cash request by approval id, limited to requests the caller approves.
     */
    @RequestMapping(value = "user/dataApproval/llc/needapproval/{dataApprovalId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<PayrollRequestApprDTO> needApprovalLLC(
            @PathVariable("dataApprovalId") long dataApprovalId, OAuth2Authentication authentication,
            HttpServletRequest request) {
        return needApprovalPayroll(dataApprovalId, authentication, request, "Long Leave Cash");
    }

    /**
     * Bank account own-request list, with the same defaults and requestNo contains-matching as the
     * long-leave one.
     */
    @RequestMapping(value = "user/dataApproval/bank/myrequest", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Page<PayrollRequestApprDTO>> myRequestBank(
            @RequestParam(value = "status", required = false) String status,
            @RequestParam(value = "requestDateStart", required = false) String requestDateStart,
            @RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
            @RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
            @RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
            @RequestParam(value = "requestNo", required = false, defaultValue = "") String requestNo,
            OAuth2Authentication authentication, HttpServletRequest request) {
        return myRequestPayroll(status, requestDateStart, requestDateEnd, page, size, authentication, request,
                "Payroll Account", requestNo);
    }

    /**
     * Bank account own-request detail, scoped like the long-leave detail.
     */
    @RequestMapping(value = "user/dataApproval/bank/myrequest/{dataApprovalId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<PayrollRequestApprDTO> myRequestBankById(@PathVariable("dataApprovalId") long dataApprovalId,
            OAuth2Authentication authentication, HttpServletRequest request) {
        return myRequestPayrollById(dataApprovalId, authentication, request, "Payroll Account");
    }

    /**
     * Pending bank account approvals, with status defaulting to "In Progress".
     */
    @RequestMapping(value = "user/dataApproval/bank/needapproval", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Page<PayrollRequestApprDTO>> needApprovalBank(
            @RequestParam(value = "status", required = false, defaultValue = "In Progress") String status,
            @RequestParam(value = "requestDateStart", required = false) String requestDateStart,
            @RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
            @RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
            @RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
            @RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
            OAuth2Authentication authentication, HttpServletRequest request) {
        return needApprovalPayroll(status, requestDateStart, requestDateEnd, ppl, page, size, authentication, request,
                "Payroll Account");
    }

    /**
     * Pending bank account request by approval id for the caller as approver.
     */
    @RequestMapping(value = "user/dataApproval/bank/needapproval/{dataApprovalId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<PayrollRequestApprDTO> needApprovalBank(
            @PathVariable("dataApprovalId") long dataApprovalId, OAuth2Authentication authentication,
            HttpServletRequest request) {
        return needApprovalPayroll(dataApprovalId, authentication, request, "Payroll Account");
    }

    /**
     * Approval history the caller has taken part in, oldest first. The sort key carries a "pr."
     * qualifier, unlike the bare "requestDate" in the other list helpers.
     */
    private ResponseEntity<Page<PayrollRequestApprHistoryDTO>> getHistoryApprovalPayroll(String status,
            String requestDateStart, String requestDateEnd, String ppl, Integer page, Integer size,
            OAuth2Authentication authentication, HttpServletRequest request, String categoryName) {
        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        Sort sorting = new Sort(Sort.Direction.ASC, "pr.requestDate");
        PageRequest pageRequest = PageRequest.of(page, size, sorting);
        Page<PayrollRequestApprHistoryDTO> findByEmployeeAndModule = payrollService.findHistoryApprovalPayroll(
                user.getEmployeeId(), status, request, requestDateStart, requestDateEnd, ppl, pageRequest, categoryName);
        return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
    }

    /**
     * Performs no user lookup or access check of its own; both public callers run
     * isRequesterOrApprover before reaching it.
     */
    private ResponseEntity<List<PayrollRequestApprHistoryDTO>> getHistoryApprovalByIdPayroll(long dataApprovalId,
            HttpServletRequest request, String categoryName) {
        List<PayrollRequestApprHistoryDTO> findByEmployeeAndModule = payrollService
                .findHistoryApprovalByApprovalIdPayroll(dataApprovalId, request, categoryName);
        return new ResponseEntity<>(findByEmployeeAndModule, HttpStatus.OK);
    }

    /**
     * One history entry by detail id, scoped by the caller's employee id, so a detail outside that
     * scope yields 204.
     */
    private ResponseEntity<PayrollRequestApprHistoryDTO> getHistoryApprovalDetailPayroll(
            @PathVariable("dataApprovalDetailId") long dataApprovalDetailId, OAuth2Authentication authentication,
            HttpServletRequest request, String categoryName) {
        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        Optional<PayrollRequestApprHistoryDTO> findByEmployeeAndModule = payrollService
                .findHistoryApprovalByIdAndEmployeePayroll(user.getEmployeeId(), dataApprovalDetailId, request,
                        categoryName);
        if (findByEmployeeAndModule.isPresent()) {
            return new ResponseEntity<>(findByEmployeeAndModule.get(), HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);
        }
    }

    /**
     * The access check answers 204, not an error status, when the caller is neither requester nor
     * approver, so the response looks the same as a request with no history.
     */
    @RequestMapping(value = "/user/dataApproval/llc/historyApprovalById/{dataApprovalId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<List<PayrollRequestApprHistoryDTO>> getHistoryApprovalLLC(
            @PathVariable("dataApprovalId") long dataApprovalId, OAuth2Authentication authentication, HttpServletRequest request) {
        if (!dataApprovalService.isRequesterOrApprover(dataApprovalId,
                userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName()).getEmployeeId()))
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);
        return getHistoryApprovalByIdPayroll(dataApprovalId, request, "Long Leave Cash");
    }

    /**
     * Long leave cash history entry by detail id; access comes from the employee scoping in the
     * helper, not from isRequesterOrApprover.
     */
    @RequestMapping(value = "/user/dataApproval/llc/historyApproval/{dataApprovalDetailId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<PayrollRequestApprHistoryDTO> getHistoryApprovalDetailLLC(
            @PathVariable("dataApprovalDetailId") long dataApprovalDetailId, OAuth2Authentication authentication,
            HttpServletRequest request) {
        return getHistoryApprovalDetailPayroll(dataApprovalDetailId, authentication, request, "Long Leave Cash");
    }

    /**
     * Long leave cash history list; this overload differs from the by-id one in path and
     * parameters, and status has no default here.
     */
    @RequestMapping(value = "/user/dataApproval/llc/historyApproval", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Page<PayrollRequestApprHistoryDTO>> getHistoryApprovalLLC(
            @RequestParam(value = "status", required = false) String status,
            @RequestParam(value = "requestDateStart", required = false) String requestDateStart,
            @RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
            @RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
            @RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
            @RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
            OAuth2Authentication authentication, HttpServletRequest request) {
        return getHistoryApprovalPayroll(status, requestDateStart, requestDateEnd, ppl, page, size, authentication,
                request, "Long Leave Cash");
    }

    /**
     * Bank account history for one approval, guarded by the same requester-or-approver check.
     */
    @RequestMapping(value = "/user/dataApproval/bank/historyApprovalById/{dataApprovalId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<List<PayrollRequestApprHistoryDTO>> getHistoryApprovalBank(
            @PathVariable("dataApprovalId") long dataApprovalId, OAuth2Authentication authentication, HttpServletRequest request) {
        if (!dataApprovalService.isRequesterOrApprover(dataApprovalId,
                userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName()).getEmployeeId()))
            return new ResponseEntity<>(HttpStatus.NO_CONTENT);
        return getHistoryApprovalByIdPayroll(dataApprovalId, request, "Payroll Account");
    }

    /**
     * Bank account history entry by detail id, scoped to the caller's employee id.
     */
    @RequestMapping(value = "/user/dataApproval/bank/historyApproval/{dataApprovalDetailId}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<PayrollRequestApprHistoryDTO> getHistoryApprovalDetailBank(
            @PathVariable("dataApprovalDetailId") long dataApprovalDetailId, OAuth2Authentication authentication,
            HttpServletRequest request) {
        return getHistoryApprovalDetailPayroll(dataApprovalDetailId, authentication, request, "Payroll Account");
    }

    /**
     * Bank account history list, with page 0 and size 15 by default and ppl defaulting to "".
     */
    @RequestMapping(value = "/user/dataApproval/bank/historyApproval", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Page<PayrollRequestApprHistoryDTO>> getHistoryApprovalBank(
            @RequestParam(value = "status", required = false) String status,
            @RequestParam(value = "requestDateStart", required = false) String requestDateStart,
            @RequestParam(value = "requestDateEnd", required = false) String requestDateEnd,
            @RequestParam(value = "ppl", defaultValue = "", required = false) String ppl,
            @RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
            @RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
            OAuth2Authentication authentication, HttpServletRequest request) {
        return getHistoryApprovalPayroll(status, requestDateStart, requestDateEnd, ppl, page, size, authentication,
                request, "Payroll Account");
    }
}
