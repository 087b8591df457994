/*
 * Handles employee requests to add or change an education record, and the queries that list them
 * for requesters and approvers. InsertData checks that the employee exists, then copies the stored
 * education into the request's current-value fields for an edit, or clears them for a new entry.
 * It then runs Validate, saves the request through EducationRequestService and opens a data
 * approval under the "Education" category. The query methods turn optional date and text filters
 * into Date values and LIKE patterns, add the server name from the talents.protocol property, and
 * pass them to EducationRequestRepository. The repositories, env, dataApprovalService, isEmpty and
 * parseDate are inherited from DAParentService.
 */
package com.pridelia.talents.app.services.dataapproval;

import com.pridelia.talents.app.dao.EducationRepository;
import com.pridelia.talents.app.dao.EducationRequestRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.personal.EducationRequestDTO;
import com.pridelia.talents.app.dto.personal.EducationRequestHistoryDTO;
import com.pridelia.talents.app.model.hr.Education;
import com.pridelia.talents.app.model.hr.EducationRequest;
import com.pridelia.talents.app.model.hr.Employee;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.services.EducationRequestService;
import com.pridelia.talents.app.utils.Utils;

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
public class DAEducationService extends DAParentService {
    @Autowired
    EducationRequestRepository educationRequestRepository;

    @Autowired
    EducationRepository educationRepository;


    @Autowired
    EducationRequestService educationRequestService;


    /**
     * Throws CustomGenericException naming the first empty change field, checked in the order
     * written, so the user sees one missing field at a time. No field value is checked against a
     * list of allowed values here.
     */
    public void Validate(EducationRequestDTO request) {


        // Only a new education, with a null or zero educationId, must have all sixteen chg fields
        // filled. Edits skip every check, so a partial change passes.
        if (request.getEducationId() == null || request.getEducationId().equals(0L)) {
            if (isEmpty(request.getChgInstitutionName())) {
                throw new CustomGenericException("Submit Failed - institution is Required!");
            }

            if (isEmpty(request.getChgEducationType())) {
                throw new CustomGenericException("Submit Failed - EducationType is Required!");
            }

            if (isEmpty(request.getChgFaculty())) {
                throw new CustomGenericException("Submit Failed - Faculty is Required!");
            }

            if (isEmpty(request.getChgMajor())) {
                throw new CustomGenericException("Submit Failed - Major is Required!");
            }

            if (isEmpty(request.getChgCountry())) {
                throw new CustomGenericException("Submit Failed - Country is Required!");
            }
            if (isEmpty(request.getChgStateOrProvince())) {
                throw new CustomGenericException("Submit Failed - State or Province is Required!");
            }

            if (isEmpty(request.getChgCity())) {
                throw new CustomGenericException("Submit Failed - City Status is Required!");
            }

            if (isEmpty(request.getChgStartMonth())) {
                throw new CustomGenericException("Submit Failed - Start Month Status is Required!");
            }


            if (isEmpty(request.getChgStartYear())) {
                throw new CustomGenericException("Submit Failed - Start Year is Required!");
            }
            if (isEmpty(request.getChgEndMonth())) {
                throw new CustomGenericException("Submit Failed - End Month is Required!");
            }
            if (isEmpty(request.getChgEndYear())) {
                throw new CustomGenericException("Submit Failed - End Year is Required!");
            }
            if (isEmpty(request.getChgCertificationNo())) {
                throw new CustomGenericException("Submit Failed - Certification Number is Required!");
            }
            if (isEmpty(request.getChgCertificateDate())) {
                throw new CustomGenericException("Submit Failed - Certificate Date is Required!");
            }
            if (isEmpty(request.getChgDesertationTitle())) {
                throw new CustomGenericException("Submit Failed - Desertation Title is Required!");
            }
            // GPA scale is checked before GPA itself, so a request missing both reports the scale.
            if (isEmpty(request.getChgGpaScale())) {
                throw new CustomGenericException("Submit Failed - GPA Scale is Required!");
            }
            if (isEmpty(request.getChgGpa())) {
                throw new CustomGenericException("Submit Failed - GPA is Required!");
            }

        }

    }

    /**
     * Creates an education request for claimForEmployeeId, submitted by requesterEmployeeId, and
     * returns its request number. Failures throw the unchecked CustomGenericException, which rolls
     * back the transaction. No attachment file name is stored after the approval is created.
     */
    @Transactional
    public String InsertData(EducationRequestDTO request, Long claimForEmployeeId, Long requesterEmployeeId) {

        // The claimed employee must have both an assignment view and an Employee row; each missing
        // lookup throws its own message.
        Optional<VwEmpAssignment> employeeViewOpt = vwEmpAssignmentRepository.findById(claimForEmployeeId);

        if (employeeViewOpt.isPresent()) {
            Optional<Employee> optEmp = employeeRepository.findById(claimForEmployeeId);

            if (optEmp.isPresent()) {
                // A positive educationId is an edit. Null, zero and negative ids fall to the else
                // branch.
                if (request.getEducationId() != null && request.getEducationId() > 0) {
                    // reject if a request already exists for this education
                    Optional<EducationRequest> optReq = educationRequestRepository.findByEducationId(claimForEmployeeId,request.getEducationId());
                    // The duplicate lookup is keyed by both the employee and the education id, and
                    // any match blocks a second request.
                    if (optReq.isPresent()) {
                        throw new CustomGenericException("Already Submit Personal - Education");
                    }

                    Optional<Education> optData = educationRepository.findById(request.getEducationId());
                    if (!optData.isPresent()) {
                        throw new CustomGenericException("Error Submit : Education Not Found!");
                    }
                    // An education that belongs to another employee is rejected with the same
                    // message as a missing one.
                    if (!optData.get().getEmployeeId().equals(claimForEmployeeId)) {
                        throw new CustomGenericException("Error Submit : Education Not Found!");
                    }

                    // Current-value fields are taken from the stored education, while the chg
                    // fields keep the submitted values, so the DTO passed to createRequest holds
                    // both.
                    request.setEducationId(optData.get().getId());
                    request.setInstitutionName(optData.get().getInstitutionName());
                    request.setEducationType(optData.get().getEducationType());
                    request.setFaculty(optData.get().getFaculty());
                    request.setMajor(optData.get().getMajor());
                    request.setCountry(optData.get().getCountry());
                    request.setStateOrProvince(optData.get().getStateOrProvince());
                    request.setCity(optData.get().getCity());
                    request.setStartMonth(optData.get().getStartMonth());
                    request.setStartYear(optData.get().getStartYear());
                    request.setEndMonth(optData.get().getEndMonth());
                    request.setEndYear(optData.get().getEndYear());
                    request.setCertificationNo(optData.get().getCertificationNo());
                    request.setCertificateDate(optData.get().getCertificateDate());
                    request.setDesertationTitle(optData.get().getDesertationTitle());
                    request.setGpa(optData.get().getGpa());
                    request.setGpaScale(optData.get().getGpaScale());
                } else {
                    // A new education has nothing stored, so any current-value fields sent by the
                    // client are cleared. educationId is left as sent.
                    request.setInstitutionName(null);
                    request.setEducationType(null);
                    request.setFaculty(null);
                    request.setMajor(null);
                    request.setCountry(null);
                    request.setStateOrProvince(null);
                    request.setCity(null);
                    request.setStartMonth(null);
                    request.setStartYear(null);
                    request.setEndMonth(null);
                    request.setEndYear(null);
                    request.setCertificationNo(null);
                    request.setCertificateDate(null);
                    request.setDesertationTitle(null);
                    request.setGpa(null);
                    request.setGpaScale(null);
                }
                // Runs only after the fields are settled and before any write.
                Validate(request);

                // The category "Education" must exist. If it is missing, the method throws before
                // createRequest, so no request row is written.
                Optional<RequestCategoryType> optReqCat = requestCategoryTypeRepository.findByName("Education");
                if (optReqCat.isPresent()) {
                    Long categoryId = optReqCat.get().getId();
                    // Prints the category id, and below it the request number, to the console.
                    // This output does not affect the result.
                    System.out.println("success data id Request " + categoryId);
                    EducationRequest rsltRequest = educationRequestService.createRequest(claimForEmployeeId, request);
                    System.out.println("success data  get Request " + rsltRequest.getRequestNo());
                    String requestNo = rsltRequest.getRequestNo();


                    //ProsesApproval
                    Optional<VwEmpAssignment> requestorViewOpt = vwEmpAssignmentRepository.findById(requesterEmployeeId);
                    // Approval routing uses the requester's work location type, position level and
                    // region. If the requester has no assignment view, the request is still saved
                    // and its number returned with no approval created.
                    if (requestorViewOpt.isPresent()) {
                        VwEmpAssignment requestorView = requestorViewOpt.get();
                        dataApprovalService.createDataApproval(1, requesterEmployeeId, "Personal", rsltRequest.getId(), "In Progress",
                                claimForEmployeeId, request.getAttachments(), categoryId, requestorView.getWorkLocationType()
                                , requestorView.getPositionLevelId().longValue(), "Education", requestorView.getRegionalId());

                    }

                    return requestNo;
                } else {
                    System.out.println("gagal di data data isPresent");
                    throw new CustomGenericException("Something went wrong,please contact admin.");
                }
            } else {
                throw new CustomGenericException("You don't have Profile");
            }
        } else {
            throw new CustomGenericException("Something went wrong,please contact Admin - Education detail Not Found");
        }
    }


    /**
     * Looks up one of empRequest's requests by dataApprovalId and passes the server name, from the
     * protocol property and the servlet request, to the query.
     */
    @Transactional
    public Optional<EducationRequestDTO> findByEmployeeAndId(long empRequest, long dataApprovalId, HttpServletRequest request) {

        String http = env.getProperty("talents.protocol");

        return educationRequestRepository.findByEmployeeAndId(empRequest, dataApprovalId, Utils.getServerName(http, request));
    }

    @Transactional
    public Page<EducationRequestDTO> findByEmployeeAndModule(long empRequest, String status, HttpServletRequest request,
                                                             String requestDateStart,
                                                             String requestDateEnd,
                                                             PageRequest pageable, String requestNo) {

        String http = env.getProperty("talents.protocol");
        System.out.println("testing findbyemploye module");
        Date requestDateStartDate = null;
        Date requestDateEndDate = null;
        // Both dates are parsed only when a start date is present. An end date alone is ignored
        // and both values stay null.
        if (requestDateStart != null) {
            System.out.println("testing findbyemploye datestart "+requestDateStart);
            requestDateStartDate = parseDate(requestDateStart);
            requestDateEndDate = parseDate(requestDateEnd);
        }

        System.out.println("testing findbyemploye datestart kluar if "+requestDateStartDate+" "+requestDateStart);
        // requestNo becomes a contains pattern, so "7" becomes "%7%". Concatenation turns a null
        // requestNo into "%null%".
        return educationRequestRepository.findByEmployeeAndStatus(empRequest,status, requestDateStartDate, requestDateEndDate,pageable,Utils.getServerName(http, request),'%'+requestNo+'%');
    }

    @Transactional
    public Page<EducationRequestDTO> findNeedApprovalList(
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

        // The approver id is wrapped in # markers, so 42 becomes "%#42#%", which matches text
        // containing "#42#" but not "#142#". ppl is wrapped as "%ppl%".
        return educationRequestRepository.findNeedApprovalBy("%#" + approverEmployeeId + "#%", status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, "%" + ppl + "%", pageable);
    }

    @Transactional
    public Optional<EducationRequestDTO> findNeedApprovalById(long approverEmployeeId, long dataApprovalId, HttpServletRequest request) {

        String http = env.getProperty("talents.protocol");

        // Single-item form of the approver query, using the same "%#id#%" pattern.
        return educationRequestRepository.findNeedApprovalById("%#"+approverEmployeeId+"#%",dataApprovalId,Utils.getServerName(http, request));
    }



    public Page<EducationRequestHistoryDTO> findHistoryApproval(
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

        return educationRequestRepository.findHistoryApproval(approverEmployeeId, status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, "%" + ppl + "%", pageable);
    }

    /**
     * Fetches one history entry by its data approval detail id, limited to the given approver.
     */
    public Optional<EducationRequestHistoryDTO> findHistoryApprovalByIdAndEmployee(long approverEmployeeId, long dataApprovalDetailId, HttpServletRequest request) {

        String http = env.getProperty("talents.protocol");

        return educationRequestRepository.findHistoryApprovalByIdAndEmployee(approverEmployeeId, dataApprovalDetailId, Utils.getServerName(http, request));
    }

    public List<EducationRequestHistoryDTO> findHistoryApprovalByApprovalId(long dataApprovalId, HttpServletRequest request) {

        String http = env.getProperty("talents.protocol");

        // Entries are ordered by actionDate descending, so the latest action comes first.
        Sort sort = Sort.by(Sort.Direction.DESC, "actionDate");
        return educationRequestRepository.findHistoryApprovalByDataApprovalId(dataApprovalId, Utils.getServerName(http, request), sort);
    }

}
