/*
 * Turns an employee's biodata change into a pending request with a data approval record, and
 * serves the lookups that employees and approvers use to read those requests. InsertBiodata checks
 * that the employee exists and has no pending request, validates enum fields and fills the request
 * from the employee's stored record. It then creates the request through EmployeeRequestService
 * and the approval through the inherited dataApprovalService. The query methods parse optional
 * date bounds, build LIKE patterns and pass EmployeeRequestRepository a server name built from the
 * talents.protocol property and the HTTP request. Repositories, env and parseDate not declared
 * here come from DAParentService.
 */
package com.pridelia.talents.app.services.dataapproval;

import com.pridelia.talents.app.dao.EmployeeRequestRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.personal.BiodataRequestDTO;
import com.pridelia.talents.app.dto.personal.BiodataRequestHistoryDTO;
import com.pridelia.talents.app.model.hr.Employee;
import com.pridelia.talents.app.model.hr.EmployeeRequest;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.services.EmployeeRequestService;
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
public class DABiodataService extends DAParentService {

  /**
   * Holds pending biodata requests, looked up per employee; it backs the duplicate check and every
   * query below.
   */
  @Autowired EmployeeRequestRepository employeeRequestRepository;

  @Autowired EmployeeRequestService employeeRequestService;

  /**
   * Checks only enum membership: a null marital status or education passes, and a value not listed
   * in its PersonalEnum throws CustomGenericException. No field is required.
   */
  public void Validate(BiodataRequestDTO request) {

    if (request.getMaritalStatus() != null
        && !EnumUtils.findA(PersonalEnum.MaritalStatus.class, request.getMaritalStatus())) {
      throw new CustomGenericException("Submit Failed - Marital Status not found!");
    }
    if (request.getLastEducation() != null
        && !EnumUtils.findA(PersonalEnum.Education.class, request.getLastEducation())) {
      throw new CustomGenericException("Submit Failed - Last Education not found!");
    }
  }

  @Transactional
  public String InsertBiodata(
      BiodataRequestDTO request,
      Long claimForEmployeeId,
      Long requesterEmployeeId) {
    Optional<VwEmpAssignment> employeeViewOpt =
        vwEmpAssignmentRepository.findById(claimForEmployeeId);
    // A missing assignment view row and a missing employee row give different errors in the else
    // branches at the bottom.
    if (employeeViewOpt.isPresent()) {
      Optional<Employee> optEmp = employeeRepository.findById(claimForEmployeeId);
      if (optEmp.isPresent()) {

        // Only one pending biodata request per employee is allowed, so any existing
        // EmployeeRequest for the claimed employee stops a new one.
        Optional<EmployeeRequest> optReq = employeeRequestRepository.findByEmployeeId(claimForEmployeeId);
        if (optReq.isPresent())  {
          throw new CustomGenericException("Already Submit Personal - Biodata");
        } else {
          // Runs before the copy below, so the marital status and last education it checks are the
          // values as they arrived in the DTO.
          Validate(request);

          Optional<RequestCategoryType> optReqCat =
              requestCategoryTypeRepository.findByName("Biodata");
          if (optReqCat.isPresent()) {
            Long categoryId = optReqCat.get().getId();
         
            // Each setter from here to the SIM fields fills the DTO from the stored Employee
            // before createRequest runs, replacing whatever value the DTO held for that field.
            request.setEmail(optEmp.get().getEmail());
            request.setFamilyCardNo(optEmp.get().getFamilyCardNo());
            request.setMaritalStatus(optEmp.get().getMaritalStatus());
            request.setMarriedDate(optEmp.get().getMarriedDate());
            request.setMobilePhone(optEmp.get().getMobilePhone());
            request.setNpwpNo(optEmp.get().getNpwpNo());
            request.setLastEducation(optEmp.get().getLastEducation());
            request.setNircNo(optEmp.get().getNircNo());
            request.setOfficeMail(optEmp.get().getOfficeMail());

            request.setEmergencyContactName(optEmp.get().getEmergencyContactName());
            request.setEmergencyContactRelationship(optEmp.get().getEmergencyContactRelationship());
            request.setEmergencyContactPhone(optEmp.get().getEmergencyContactPhone());
            request.setEmergencyContactAddres(optEmp.get().getEmergencyContactAddress());

            request.setBloodType(optEmp.get().getBloodType());

            request.setBirthPlace(optEmp.get().getBirthPlace());
            request.setBirthDate(optEmp.get().getBirthDate());
            request.setReligion(optEmp.get().getReligion());
            request.setNationality(optEmp.get().getNationality());

            request.setNoSimA(optEmp.get().getNoSimA());
            request.setSimADate(optEmp.get().getSimADate());
            request.setSimAExpiredDate(optEmp.get().getSimAExpiredDate());
            request.setNoSimB(optEmp.get().getNoSimB());
            request.setSimBDate(optEmp.get().getSimBDate());
            request.setSimBExpiredDate(optEmp.get().getSimBExpiredDate());
            request.setNoSimC(optEmp.get().getNoSimC());
            request.setSimCDate(optEmp.get().getSimCDate());
            request.setSimCExpiredDate(optEmp.get().getSimCExpiredDate());

            // Created before the approval record, which refers to this request's id; the request
            // number is what the caller gets back.
            EmployeeRequest rsltRequest =
                employeeRequestService.createRequest(claimForEmployeeId, request);

            String requestNo = rsltRequest.getRequestNo();
            Optional<VwEmpAssignment> requestorViewOpt =
                vwEmpAssignmentRepository.findById(requesterEmployeeId);
            // Approval routing uses the requester's work location type, position level and region;
            // if the requester has no assignment view row, no approval record is written but the
            // request number is still returned.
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
                  "Biodata",
                  requestorView.getRegionalId());
            }
            return requestNo;
          }
        }
      } else {
        throw new CustomGenericException("You don't have Biodata");
      }
    } else {
      throw new CustomGenericException(
          "Something went wrong,please contact Admin - Employee Detail Not Found");
    }
    // Reached only when no "Biodata" request category is found.
    throw new CustomGenericException("Something went wrong,please contact admin.");
  }

@Transactional
public Optional<BiodataRequestDTO> findBioByEmployeeAndId(
    long empRequest, long dataApprovalId, HttpServletRequest request) {
  String http = env.getProperty("talents.protocol");
  return employeeRequestRepository.findByEmployeeAndId(
      empRequest, dataApprovalId, Utils.getServerName(http, request));
}

@Transactional
public Page<BiodataRequestDTO> findBioByEmployeeAndModule(
    long empRequest,
    String status,
    HttpServletRequest request,
    String requestDateStart,
    String requestDateEnd,
    PageRequest pageable,
    String requestNo) {
  String http = env.getProperty("talents.protocol");
  Date requestDateStartDate = null;
  Date requestDateEndDate = null;
  // Both bounds are parsed only when a start date is given; an end date alone is ignored and both
  // stay null.
  if (requestDateStart != null) {
    requestDateStartDate = parseDate(requestDateStart);
    requestDateEndDate = parseDate(requestDateEnd);
  }
  // '%' joined to the String requestNo gives text, so "B7" becomes "%B7%" for a substring match;
  // here pageable comes before requestNo in the parameter list.
  return employeeRequestRepository.findByEmployeeAndStatus(
      empRequest,
      status,
      requestDateStartDate,
      requestDateEndDate,
      pageable,
      Utils.getServerName(http, request),
      '%' + requestNo + '%');
}

@Transactional
public Page<BiodataRequestDTO> findBioNeedApprovalList(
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
  // An approver id of 42 becomes "%#42#%", which under LIKE matches "#42#" but not "#142#"; ppl
  // becomes a substring pattern.
  return employeeRequestRepository.findNeedApprovalBy(
      "%#" + approverEmployeeId + "#%",
      status,
      Utils.getServerName(http, request),
      requestDateStartDate,
      requestDateEndDate,
      "%" + ppl + "%",
      pageable);
}

@Transactional
public Optional<BiodataRequestDTO> findBioNeedApprovalById(long approverEmployeeId, long dataApprovalId, HttpServletRequest request) {
  String http = env.getProperty("talents.protocol");
  // Same approver pattern as the list query, narrowed to one data approval id.
  return employeeRequestRepository.findNeedApprovalById("%#" + approverEmployeeId + "#%", dataApprovalId, Utils.getServerName(http, request));
}

 // History Biodata
 public Page<BiodataRequestHistoryDTO> findHistoryApprovalBio(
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

 // The history query takes the approver id as a plain number rather than a pattern; ppl still
 // becomes a substring pattern.
 return employeeRequestRepository.findHistoryApproval(
     approverEmployeeId,
     status,
     Utils.getServerName(http, request),
     requestDateStartDate,
     requestDateEndDate,
     '%' + ppl + '%',
     pageable);
  }

  public Optional<BiodataRequestHistoryDTO> findHistoryApprovalByIdAndEmployeeBio(
          long approverEmployeeId, long dataApprovalDetailId, HttpServletRequest request) {
    String http = env.getProperty("talents.protocol");
    return employeeRequestRepository.findHistoryApprovalByIdAndEmployee(
            approverEmployeeId,
            dataApprovalDetailId,
            Utils.getServerName(http, request));
  }

  public List<BiodataRequestHistoryDTO> findHistoryApprovalByApprovalIdBio(
          long dataApprovalId, HttpServletRequest request) {
    String http = env.getProperty("talents.protocol");
    // Returns the full history of one data approval, newest action first, unpaged.
    Sort sort = Sort.by(Sort.Direction.DESC, "actionDate");
    return employeeRequestRepository.findHistoryApprovalByDataApprovalId(
            dataApprovalId,
            Utils.getServerName(http, request),
            sort);
  }


}
