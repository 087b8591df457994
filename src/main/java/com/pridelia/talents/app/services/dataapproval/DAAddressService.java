/*
 * Turns an employee's address change into a pending request with a data approval record, and
 * serves the lookups that employees and approvers use to read those requests. InsertData first
 * checks that the target employee exists. It then either loads the stored address being changed,
 * which must belong to that employee, or marks the request as a new address. After that it runs
 * Validate, creates the request through AddressRequestService and creates the approval through the
 * inherited dataApprovalService. The query methods turn date filters into Dates, build LIKE
 * patterns and pass AddressRequestRepository a server name built from the talents.protocol
 * property and the HTTP request. Repositories, env and parseDate not declared here come from
 * DAParentService.
 */
package com.pridelia.talents.app.services.dataapproval;

import com.pridelia.talents.app.dao.AddressRepository;
import com.pridelia.talents.app.dao.AddressRequestRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.personal.AddressRequestDTO;
import com.pridelia.talents.app.dto.personal.AddressRequestHistoryDTO;
import com.pridelia.talents.app.model.hr.Address;
import com.pridelia.talents.app.model.hr.AddressRequest;
import com.pridelia.talents.app.model.hr.Employee;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.services.AddressRequestService;
import com.pridelia.talents.app.utils.Utils;
import com.pridelia.talents.utils.EnumUtils;
import com.pridelia.talents.utils.PersonalEnum;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DAAddressService extends DAParentService {
  /**
   * Holds the pending address requests; InsertData uses it to refuse a second request on the same
   * address, and every query below reads through it.
   */
  @Autowired AddressRequestRepository addressRequestRepository;

  /**
   * Source of the stored addresses whose current values are copied into a change request.
   */
  @Autowired AddressRepository addressRepository;

  @Autowired AddressRequestService addressRequestService;

  /**
   * Throws CustomGenericException at the first failed check and otherwise returns normally. A
   * request with a null or 0 address id is a new address, so type, detail, city, zip code and stay
   * status must all be present; for any other id these fields are optional.
   */
  public void Validate(AddressRequestDTO request) {
    if (request.getAddressId() == null || request.getAddressId() == 0L) {
      if (isEmpty(request.getChgType())) {
        throw new CustomGenericException("Submit Failed - Address Type is Required!");
      }
      if (isEmpty(request.getChgAddress())) {
        throw new CustomGenericException("Submit Failed - Address Detail is Required!");
      }
      if (isEmpty(request.getChgCity())) {
        throw new CustomGenericException("Submit Failed - City is Required!");
      }
      if (isEmpty(request.getChgZipCode())) {
        throw new CustomGenericException("Submit Failed - Zip Code is Required!");
      }
      if (isEmpty(request.getChgStayStatus())) {
        throw new CustomGenericException("Submit Failed - Stay Status is Required!");
      }
    }

    // Runs for new and existing addresses alike: a supplied type or stay status must match an
    // entry of its PersonalEnum, while null skips the check.
    if (request.getChgType() != null
        && !EnumUtils.findA(PersonalEnum.AddressType.class, request.getChgType())) {
      throw new CustomGenericException("Submit Failed - Address Type not found!");
    }
    if (request.getChgStayStatus() != null
        && !EnumUtils.findA(PersonalEnum.StayStatus.class, request.getChgStayStatus())) {
      throw new CustomGenericException("Submit Failed - Stay Status not found!");
    }
  }

  @Transactional
  public String InsertData(
      AddressRequestDTO request, Long claimForEmployeeId, Long requesterEmployeeId) {
    // The claimed employee must appear both in the assignment view and in the employee table; the
    // two else branches at the bottom report which lookup failed.
    Optional<VwEmpAssignment> employeeViewOpt =
        vwEmpAssignmentRepository.findById(claimForEmployeeId);
    if (employeeViewOpt.isPresent()) {
      Optional<Employee> optEmp = employeeRepository.findById(claimForEmployeeId);
      if (optEmp.isPresent()) {
        // A positive address id means a change to a stored address. Only one request per address
        // is allowed, so an existing AddressRequest for that id is refused.
        if (request.getAddressId() != null && request.getAddressId() > 0) {
          Optional<AddressRequest> optReq =
              addressRequestRepository.findByAddressId(request.getAddressId());
          if (optReq.isPresent()) {
            throw new CustomGenericException("Already Submit Personal - Address");
          } else {
            Optional<Address> optData = addressRepository.findById(request.getAddressId());
            if (optData.isPresent()) {
              // The address must belong to the claimed employee; someone else's address gets the
              // same not-found message as a missing one. Its stored fields are copied into the
              // request's current-value fields, which sit beside the chg fields the employee
              // submitted.
              if (optData.get().getEmployeeId().equals(claimForEmployeeId)) {
                request.setAddressId(optData.get().getId());
                request.setType(optData.get().getType());
                request.setStayStatus(optData.get().getStayStatus());
                request.setAddress(optData.get().getAddress());
                request.setCity(optData.get().getCity());
                request.setZipCode(optData.get().getZipCode());
                request.setType(optData.get().getType());
                request.setPhone(optData.get().getPhone());
                request.setPrimaryFlag(optData.get().getPrimaryFlag());
              } else {
                throw new CustomGenericException("Error Submit : Address Not Found!");
              }
            } else {
              throw new CustomGenericException("Error Submit : Address Not Found!");
            }
          }
        } else {
          // new address: there are no current values
          request.setType(null);
          request.setStayStatus(null);
          request.setAddress(null);
          request.setCity(null);
          request.setZipCode(null);
          request.setType(null);
          request.setPhone(null);
          request.setPrimaryFlag(null);
        }

        // Runs after the branch above, so for a new address (null or 0 id) every chg field is
        // checked as required.
        Validate(request);

        // The "Address" request category must exist; if it doesn't, control falls past this block
        // to the generic error at the end.
        Optional<RequestCategoryType> optReqCat =
            requestCategoryTypeRepository.findByName("Address");
        if (optReqCat.isPresent()) {
          Long categoryId = optReqCat.get().getId();
          // The request is created before the approval record so that its id can be passed to
          // createDataApproval and its number returned.
          AddressRequest rsltRequest =
              addressRequestService.createRequest(claimForEmployeeId, request);
          String requestNo = rsltRequest.getRequestNo();
          Optional<VwEmpAssignment> requestorViewOpt =
              vwEmpAssignmentRepository.findById(requesterEmployeeId);
          // The approval record is written only when the requester has a row in the assignment
          // view; without one the request still exists and its number is still returned. Routing
          // data comes from the requester's work location type, position level and region, not
          // from the claimed employee.
          if (requestorViewOpt.isPresent()) {
            VwEmpAssignment requestorView = requestorViewOpt.get();
            dataApprovalService.createDataApproval(
                1,
                requesterEmployeeId,
                "Personal",
                rsltRequest.getId(),
                "In Progress",
                claimForEmployeeId,
                request.getAttachments(),
                categoryId,
                requestorView.getWorkLocationType(),
                requestorView.getPositionLevelId(),
                "Address",
                requestorView.getRegionalId());
          }
          return requestNo;
        }
      } else {
        throw new CustomGenericException("You don't have Profile");
      }
    } else {
      throw new CustomGenericException(
          "Something went wrong,please contact Admin - Employee Detail Not Found");
    }
    // Reached only when the "Address" category lookup finds nothing.
    throw new CustomGenericException("Something went wrong,please contact admin.");
  }

  @Transactional
  public Optional<AddressRequestDTO> findByEmployeeAndId(
      long empRequest, long dataApprovalId, HttpServletRequest request) {
    // With the HTTP request, this property gives the server name that each repository query
    // receives.
    String http = env.getProperty("talents.protocol");
    return addressRequestRepository.findByEmployeeAndId(
        empRequest, dataApprovalId, Utils.getServerName(http, request));
  }

  @Transactional
  public Page<AddressRequestDTO> findByEmployeeAndModule(
      long empRequest,
      String status,
      HttpServletRequest request,
      String requestDateStart,
      String requestDateEnd,
      String requestNo,
      PageRequest pageable) {
    String http = env.getProperty("talents.protocol");
    Date requestDateStartDate = null;
    Date requestDateEndDate = null;
    // Both date bounds are parsed only when a start date is given; an end date without a start is
    // ignored and both stay null.
    if (requestDateStart != null) {
      requestDateStartDate = parseDate(requestDateStart);
      requestDateEndDate = parseDate(requestDateEnd);
    }
    // The char '%' joined to the String requestNo yields text rather than a number, so "A12"
    // becomes "%A12%", a substring match.
    return addressRequestRepository.findByEmployeeAndStatus(
        empRequest,
        status,
        requestDateStartDate,
        requestDateEndDate,
        pageable,
        Utils.getServerName(http, request),
        '%' + requestNo + '%');
  }

  @Transactional
  public Page<AddressRequestDTO> findNeedApprovalList(
      long approverEmployeeId,
      String status,
      HttpServletRequest request,
      String requestDateStart,
      String requestDateEnd,
      String ppl,
      PageRequest pageable) {
    String http = env.getProperty("talents.protocol");
    Date requestDateStartDate = null;
    Date requestDateEndDate = null;
    if (requestDateStart != null) {
      requestDateStartDate = parseDate(requestDateStart);
      requestDateEndDate = parseDate(requestDateEnd);
    }
    // The approver id is wrapped in # marks, so 42 becomes "%#42#%"; under LIKE this fits "#42#"
    // but not "#142#". The ppl filter is wrapped in % like requestNo above.
    return addressRequestRepository.findNeedApprovalBy(
        "%#" + approverEmployeeId + "#%",
        status,
        Utils.getServerName(http, request),
        requestDateStartDate,
        requestDateEndDate,
        "%" + ppl + "%",
        pageable);
  }

  @Transactional
  public Optional<AddressRequestDTO> findNeedApprovalById(
      long approverEmployeeId, long dataApprovalId, HttpServletRequest request) {
    String http = env.getProperty("talents.protocol");
    // Uses the same "%#id#%" approver pattern as findNeedApprovalList, narrowed to one data
    // approval id.
    return addressRequestRepository.findNeedApprovalById(
        "%#" + approverEmployeeId + "#%", dataApprovalId, Utils.getServerName(http, request));
  }

  public Page<AddressRequestHistoryDTO> findHistoryApproval(
      long approverEmployeeId,
      String status,
      HttpServletRequest request,
      String requestDateStart,
      String requestDateEnd,
      String ppl,
      PageRequest pageable) {
    String http = env.getProperty("talents.protocol");
    Date requestDateStartDate = null;
    Date requestDateEndDate = null;
    if (requestDateStart != null) {
      requestDateStartDate = parseDate(requestDateStart);
      requestDateEndDate = parseDate(requestDateEnd);
    }
    // Unlike the need-approval queries, the history query takes the approver id as a plain number,
    // not a LIKE pattern.
    return addressRequestRepository.findHistoryApproval(
        approverEmployeeId,
        status,
        Utils.getServerName(http, request),
        requestDateStartDate,
        requestDateEndDate,
        "%" + ppl + "%",
        pageable);
  }

  public Optional<AddressRequestHistoryDTO> findHistoryApprovalByIdAndEmployee(
      long approverEmployeeId, long dataApprovalDetailId, HttpServletRequest request) {
    String http = env.getProperty("talents.protocol");
    return addressRequestRepository.findHistoryApprovalByIdAndEmployee(
        approverEmployeeId, dataApprovalDetailId, Utils.getServerName(http, request));
  }

  public List<AddressRequestHistoryDTO> findHistoryApprovalByApprovalId(
      long dataApprovalId, HttpServletRequest request) {
    String http = env.getProperty("talents.protocol");
    // Returns the whole approval history of one data approval ordered by action date, newest
    // first, with no paging.
    Sort sort = Sort.by(Sort.Direction.DESC, "actionDate");
    return addressRequestRepository.findHistoryApprovalByDataApprovalId(
        dataApprovalId, Utils.getServerName(http, request), sort);
  }
}
