/*
 * Handles employee requests to add or change a certification record, and the queries that list
 * those requests for requesters and approvers. InsertCertification checks that the employee
 * exists. It then fills the request's current-value fields from the stored certification, or
 * clears them for a new entry, runs Validate, saves the request through CertifcationRequestService
 * and opens a data approval for it. The other methods turn optional date and text filters into
 * Date values and LIKE patterns, add the server name built from the talents.protocol property, and
 * pass them to CertificationRequestRepository. The repositories, env, dataApprovalService, isEmpty
 * and parseDate are inherited from DAParentService.
 */
package com.pridelia.talents.app.services.dataapproval;

import com.pridelia.talents.app.dao.CertificationRepository;
import com.pridelia.talents.app.dao.CertificationRequestRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.personal.CertificationRequestDTO;
import com.pridelia.talents.app.dto.personal.CertificationRequestHistoryDTO;
import com.pridelia.talents.app.model.hr.Certification;
import com.pridelia.talents.app.model.hr.CertificationRequest;
import com.pridelia.talents.app.model.hr.Employee;
import com.pridelia.talents.app.model.hr.RequestCategoryType;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;
import com.pridelia.talents.app.services.CertifcationRequestService;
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
public class DACertificationService extends DAParentService {
    @Autowired
    CertificationRequestRepository certificationRequestRepository;

    @Autowired
    CertificationRepository certificationRepository;

    @Autowired
    CertifcationRequestService certifcationRequestService;

    /**
     * Checks the change values a user submitted and throws CustomGenericException with the message
     * for the first failing field, so each call reports one problem.
     */
    public void Validate(CertificationRequestDTO request) {

        // A null or zero certificationId means a new certification, so every chg field from name
        // to date must be filled. For an edit of an existing certification these checks are
        // skipped and blank chg fields are accepted.
        if (request.getCertificationId() == null || request.getCertificationId().equals(0L)) {
            if (isEmpty(request.getChgName())) {
                throw new CustomGenericException("Submit Failed - Name is Required!");
            }

            if (isEmpty(request.getChgNo())) {
                throw new CustomGenericException("Submit Failed - Number of Certificate is Required!");
            }

            if (isEmpty(request.getChgPrinciple())) {
                throw new CustomGenericException("Submit Failed - Principle is Required!");
            }

            if (isEmpty(request.getChgType())) {
                throw new CustomGenericException("Submit Failed - Type is Required!");
            }

            if (isEmpty(request.getChgDate())) {
                throw new CustomGenericException("Submit Failed - Certification Date is Required!");
            }
        }

        // The type is checked against PersonalEnum.CertificateType whenever one is sent, for new
        // entries and edits alike. A null type gets past this check only for edits, because the
        // block above already rejects it for new entries.
        if (request.getChgType() != null && (!EnumUtils.findA(PersonalEnum.CertificateType.class, request.getChgType()))) {
            throw new CustomGenericException("Submit Failed - Type not found!");
        }

    }

    /**
     * Creates a certification request for claimForEmployeeId on behalf of requesterEmployeeId and
     * returns its request number. Each failure throws CustomGenericException, which is thrown
     * without a throws clause and is therefore unchecked, so the transaction rolls back any writes
     * made before it.
     */
    @Transactional
    public String InsertCertification(CertificationRequestDTO request, Long claimForEmployeeId, Long requesterEmployeeId, HttpServletRequest requestServlet) {

        // Used only for the attachment URL built near the end of the method.
        String http = env.getProperty("talents.protocol");

        Optional<VwEmpAssignment> employeeViewOpt = vwEmpAssignmentRepository.findById(claimForEmployeeId);
        		
        // Both the assignment view and the Employee row must exist for the claimed employee, and
        // the two failures throw different messages.
        if (employeeViewOpt.isPresent()) {
            Optional<Employee> optEmp = employeeRepository.findById(claimForEmployeeId);

            if (optEmp.isPresent()) {
                // A positive id means an edit of a stored certification. Null, zero and negative
                // ids take the else branch.
                if (request.getCertificationId() != null && request.getCertificationId() > 0) {
                    // reject if a request already exists for this certification
                    Optional<CertificationRequest> optReq = certificationRequestRepository.findByCertificationId(request.getCertificationId());

                    // Any existing request found for this certification id blocks a new one.
                    if (optReq.isPresent()) {
                        throw new CustomGenericException("Already Submit Personal - Certification");
                    }

                    Optional<Certification> optCert = certificationRepository.findById(request.getCertificationId());
                    if (!optCert.isPresent()) {
                        throw new CustomGenericException("Error Submit : Certification Not Found!");
                    }
                    // A certification that belongs to another employee is reported with the same
                    // message as a missing one.
                    if (!optCert.get().getEmployeeId().equals(claimForEmployeeId)) {
                        throw new CustomGenericException("Error Submit : Certification Not Found!");
                    }

                    // The plain fields take the certification as currently stored, while the chg
                    // fields keep the user's proposed values, so the DTO passed to createRequest
                    // holds both the stored and the proposed values.
                    request.setCertificationId(optCert.get().getId());
                    request.setNo(optCert.get().getNo());
                    request.setName(optCert.get().getName());
                    request.setDescription(optCert.get().getDescription());
                    request.setExpired(optCert.get().getExpired());
                    request.setDate(optCert.get().getDate());
                    request.setType(optCert.get().getType());
                    request.setPrinciple(optCert.get().getPrinciple());
                } else {
                    // A new certification has no stored values, so any current-value fields the
                    // client sent are cleared before the request is saved.
                    request.setNo(null);
                    request.setName(null);
                    request.setDescription(null);
                    request.setExpired(null);
                    request.setDate(null);
                    request.setType(null);
                    request.setPrinciple(null);
                }
                // Runs after the fields are settled and before any request is written.
                Validate(request);

                // The approval category is looked up by the fixed name "Certificate". If that row
                // is missing, the method throws before createRequest, so no request is saved.
                Optional<RequestCategoryType> optReqCat = requestCategoryTypeRepository.findByName("Certificate");
                if (optReqCat.isPresent()) {
                    Long categoryId = optReqCat.get().getId();
                    CertificationRequest rsltRequest = certifcationRequestService.createRequest(claimForEmployeeId, request);
                    String requestNo = rsltRequest.getRequestNo();

                    //ProsesApproval
                    Optional<VwEmpAssignment> requestorViewOpt = vwEmpAssignmentRepository.findById(requesterEmployeeId);
                    // The approval is routed by the requester's work location type, position level
                    // and region, not the claimed employee's. If the requester has no assignment
                    // view, the request is still saved and its number returned with no data
                    // approval created.
                    if (requestorViewOpt.isPresent()) {
                        VwEmpAssignment requestorView = requestorViewOpt.get();
                        dataApprovalService.createDataApproval(1, requesterEmployeeId, "Personal", rsltRequest.getId(), "In Progress",
                                claimForEmployeeId, request.getAttachments(), categoryId, requestorView.getWorkLocationType(),
                                requestorView.getPositionLevelId().longValue(), "Certificate", requestorView.getRegionalId());

                    }
                    // The attachment path is stored only for a non-null, non-empty attachments
                    // value. It is the server name followed by the path that dataApprovalService
                    // returns.
                    if (request.getAttachments() != null && !request.getAttachments().equals("")) {
                        certifcationRequestService.updateFileName(Utils.getServerName(http, requestServlet) +
                                dataApprovalService.getPathFilenameAttachment(), rsltRequest);


                    }

                    return requestNo;
                } else {
                    throw new CustomGenericException("Something went wrong,please contact admin.");
                }
            } else {
                throw new CustomGenericException("You don't have Profile");
            }
        } else {
            throw new CustomGenericException("Something went wrong,please contact Admin - Employee Detail Not Found");
        }
    }

    /**
     * Returns one request of empRequest identified by dataApprovalId and passes the server name,
     * built from the protocol property and the servlet request, to the query.
     */
    @Transactional
    public Optional<CertificationRequestDTO> findCertByEmployeeAndId(long empRequest, long dataApprovalId, HttpServletRequest request) {

        String http = env.getProperty("talents.protocol");

        return certificationRequestRepository.findByEmployeeAndId(empRequest, dataApprovalId, Utils.getServerName(http, request));
    }

    @Transactional
    public Page<CertificationRequestDTO> findCertByEmployeeAndModule(long empRequest,
                                                                     String status,
                                                                     HttpServletRequest request,
                                                                     String requestDateStart,
                                                                     String requestDateEnd,
                                                                     PageRequest pageable,
                                                                     String requestNo) {

        String http = env.getProperty("talents.protocol");
        Date requestDateStartDate = null;
        Date requestDateEndDate = null;
        // Dates are parsed only when a start date is given, and the end date is parsed with it. An
        // end date sent without a start date is ignored and both values stay null.
        if (requestDateStart != null) {
            requestDateStartDate = parseDate(requestDateStart);
            requestDateEndDate = parseDate(requestDateEnd);
        }

        // requestNo is wrapped as a LIKE pattern, so "12" becomes "%12%". String concatenation
        // turns a null requestNo into "%null%".
        return certificationRequestRepository.findByEmployeeAndStatus(empRequest, status, requestDateStartDate, requestDateEndDate, pageable, Utils.getServerName(http, request), '%' + requestNo + '%');
    }

    @Transactional
    public Page<CertificationRequestDTO> findCertNeedApprovalList(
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

        // The approver id is wrapped as "%#id#%", so 42 gives "%#42#%", which matches text
        // containing "#42#" but not "#142#". ppl is wrapped as "%ppl%".
        return certificationRequestRepository.findNeedApprovalBy("%#" + approverEmployeeId + "#%", status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, "%" + ppl + "%", pageable);
    }

    @Transactional
    public Optional<CertificationRequestDTO> findCertNeedApprovalById(
            long approverEmployeeId,
            long dataApprovalId,
            HttpServletRequest request) {

        String http = env.getProperty("talents.protocol");

        // Uses the same approver pattern as the list query, narrowed to a single data approval id.
        return certificationRequestRepository.findNeedApprovalById("%#" + approverEmployeeId + "#%", dataApprovalId, Utils.getServerName(http, request));
    }

    public Page<CertificationRequestHistoryDTO> findHistoryApprovalCert(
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
        return certificationRequestRepository.findHistoryApproval(approverEmployeeId, status, Utils.getServerName(http, request), requestDateStartDate, requestDateEndDate, "%" + ppl + "%", pageable);
    }

    public Optional<CertificationRequestHistoryDTO> findHistoryApprovalByIdAndEmployeeCert(long approverEmployeeId, long dataApprovalDetailId, HttpServletRequest request) {

        String http = env.getProperty("talents.protocol");

        return certificationRequestRepository.findHistoryApprovalByIdAndEmployee(approverEmployeeId, dataApprovalDetailId, Utils.getServerName(http, request));
    }

    public List<CertificationRequestHistoryDTO> findHistoryApprovalByApprovalIdCert(long dataApprovalId, HttpServletRequest request) {

        String http = env.getProperty("talents.protocol");

        // History entries come back newest action first.
        Sort sort = Sort.by(Sort.Direction.DESC, "actionDate");
        return certificationRequestRepository.findHistoryApprovalByDataApprovalId(dataApprovalId, Utils.getServerName(http, request), sort);
    }

}
