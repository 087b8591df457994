/*
 * Admin REST endpoints for workflow delegations, where one employee hands work to another for a
 * date range. Listing filters by employee, delegate and an as-of date. Upsert checks both
 * employees against the assignment view and checks the dates against today at midnight. It then
 * asks a database function whether the range crosses existing data, and finally passes an entity
 * copied from the DTO to the inherited upsertData. Deletes, and start-date edits once a delegation
 * has started, are refused while findActiveWorkflowDelegationById reports the delegation active at
 * the current instant.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.VwEmpAssignmentRepository;
import com.pridelia.talents.app.dao.WorkflowDelegationRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.admin.WorkflowDelegationForUpsertDTO;
import com.pridelia.talents.app.model.WorkflowDelegation;
import com.pridelia.talents.app.projection.wf.delegation.DelegationBaseProj;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Optional;

import org.apache.commons.lang3.time.DateUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/admin")
public class AdDelegationController extends GeneralSettingService {

    @Autowired
    WorkflowDelegationRepository workflowDelegationRepository;

    @Autowired
    VwEmpAssignmentRepository vwEmpAssignmentRepository;

    @Autowired
    JdbcTemplate jdbcTemplate;

    /**
     * Sets the inherited objectName once, so every inherited getDetailData, upsertData and
     * deleteData call from this controller uses the delegation label.
     */
    public AdDelegationController() {
        this.objectName = "Workflow Delegation";
    }

    @RequestMapping(value = "delegation", method = RequestMethod.GET)
    public ResponseEntity<?> getListDelegation(
            @RequestParam(value = "employee", required = false, defaultValue = "%") String employee,
            @RequestParam(value = "delegate", required = false, defaultValue = "%") String delegateTo,
            @RequestParam(value = "asOfDate", required = false) String asOfDateStr,
            @RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
            @RequestParam(value = "size", required = false, defaultValue = "15") Integer size) {

        // Both filters are wrapped in % wildcards, so the default "%" becomes "%%%" and leaves the
        // filter open, while "ann" becomes "%ann%".
        employee = "%" + employee + "%";
        delegateTo = "%" + delegateTo + "%";

        // There are three outcomes. No parameter gives today at midnight. An empty string leaves
        // null. Text that fails to parse as yyyy-MM-dd is caught and also leaves null, and what a
        // null date does to the filter is up to findAllWithParam.
        Date asOfDate = null;
        if (asOfDateStr == null) {
            asOfDate = DateUtils.truncate(new Date(), Calendar.DAY_OF_MONTH);
        } else {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                if (!asOfDateStr.equals("")) {
                    asOfDate = sdf.parse(asOfDateStr);
                }
            } catch (Exception ex) {
            }
        }

        // The page number is zero-based, with 15 rows by default, ordered by ascending start date.
        Sort sorting = new Sort(Sort.Direction.ASC, "startDate");

        PageRequest pageRequest = PageRequest.of(page, size, sorting);

        return new ResponseEntity<>(workflowDelegationRepository.findAllWithParam(employee, delegateTo, asOfDate, pageRequest), HttpStatus.OK);
    }

    @RequestMapping(value = "delegation/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> getDelegation(@PathVariable("id") final Long id) {
        return getDetailData(workflowDelegationRepository.findByIdFetch(id));
    }

    @RequestMapping(value = "delegation", method = RequestMethod.POST)
    public ResponseEntity<?> upsertDelegation(@RequestBody WorkflowDelegationForUpsertDTO request) {

        // Midnight of the current day, so date-only request values compare by day: a start date
        // equal to today gives compareTo 0, not a negative value.
        Date today = DateUtils.truncate(new Date(), Calendar.DAY_OF_MONTH);

        if (request.getEmployeeId() == null) {
            throw new CustomGenericException("Employee is Required!");
        }

        // Both ids must exist in the employee assignment view, not just be non-null; a missing
        // assignment gives the same message as a missing id.
        if (!vwEmpAssignmentRepository.findByEmployeeId(request.getEmployeeId()).isPresent()) {
            throw new CustomGenericException("Employee is Required!");
        }

        if (request.getDelegateToEmployeeId() == null) {
            throw new CustomGenericException("Delegate Employee is Required!");
        }

        if (!vwEmpAssignmentRepository.findByEmployeeId(request.getDelegateToEmployeeId()).isPresent()) {
            throw new CustomGenericException("Delegate Employee is Required!");
        }

        if (request.getEmployeeId().equals(request.getDelegateToEmployeeId())) {
            throw new CustomGenericException("Employee and Delegate Employee is Equal!");
        }

        if (request.getStartDate() == null) {
            throw new CustomGenericException("Start Date is Required!");
        }
        if (request.getEndDate() == null) {
            throw new CustomGenericException("End Date is Required!");
        }

        // Equal start and end dates pass, so a one-day delegation is allowed.
        if (request.getEndDate().before(request.getStartDate())) {
            throw new CustomGenericException("End Date Must be Future Date, Equal or Greater than Start Date!");
        }

        // Sent to the crossing-check function below, together with the id, to tell a new record
        // from an edit.
        String mode = "INSERT";

        if (request.getId() != null) {
            mode = "UPDATE";
            // Whether the delegation counts as active is decided with the current instant, not
            // with today at midnight.
            Optional<DelegationBaseProj> findActiveWorkflowDelegationById = workflowDelegationRepository.findActiveWorkflowDelegationById(request.getId(), new Date());
            if (findActiveWorkflowDelegationById.isPresent()) {
                DelegationBaseProj workflowDelegation = findActiveWorkflowDelegationById.get();
                // An active delegation that has already started may still be saved, but only when
                // the submitted start date is identical to the stored one.
                if (workflowDelegation.getStartDate().compareTo(today) <= 0
                        && workflowDelegation.getStartDate().compareTo(request.getStartDate()) != 0) {
                    throw new CustomGenericException("this delegation have been started and start date can't be modified.");
                }
            } else {
                // The delegation is not active now. A stored start on or before today is treated
                // as expired, and otherwise the stored start lies in the future. If the id matches
                // no row, no date rule is applied here.
                Optional<WorkflowDelegation> findById = workflowDelegationRepository.findById(request.getId());
                if (findById.isPresent()) {
                    WorkflowDelegation workflowDelegation = findById.get();
                    if (workflowDelegation.getStartDate().compareTo(today) <= 0) {
                        throw new CustomGenericException("this delegation have been expired and can't be modified.");
                    } else if (workflowDelegation.getStartDate().compareTo(request.getStartDate()) <= 0
                            && request.getStartDate().compareTo(today) == 0) {
                        throw new CustomGenericException("Start Date Must be Future Date!");
                    } else if (workflowDelegation.getStartDate().compareTo(request.getStartDate()) >= 0
                            && request.getStartDate().compareTo(today) <= 0) {
                        throw new CustomGenericException("Start Date Must be Future Date!");
                    }
                }
            }
        } else {
            // New records must start tomorrow or later; a start of today gives compareTo 0 and is
            // refused.
            if (request.getStartDate().compareTo(today) <= 0) {
                throw new CustomGenericException("Start Date Must be Future Date!");
            }
        }

        // True means the range overlaps data already recorded. The arguments are the range, the
        // WF_DELEGATION key, a null, the employee, the mode, the id (null on insert) and the
        // module from the request.
        Boolean isCrossing = jdbcTemplate.queryForObject("select f_check_crossing_date_range(?,?,?,?,?,?,?,?)", Boolean.class,
                request.getStartDate(),
                request.getEndDate(),
                "WF_DELEGATION",
                null,
                request.getEmployeeId(),
                mode,
                request.getId() == null ? null : request.getId(),
                request.getModule());

        // Used only to show the range in the error message as day, abbreviated month and year.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");

        if (isCrossing) {
            throw new CustomGenericException("You already have data inputed within " + sdf.format(request.getStartDate()) + " to " + sdf.format(request.getEndDate()));
        }

        WorkflowDelegation wd = new WorkflowDelegation();
        // Copies same-named properties, including id, so the id the request carried is what the
        // inherited upsertData receives.
        BeanUtils.copyProperties(request, wd);

        return upsertData(wd, workflowDelegationRepository);
    }

    @RequestMapping(value = "delegation/delete", method = RequestMethod.POST)
    public ResponseEntity<?> deleteDelegation(@RequestBody WorkflowDelegationForUpsertDTO request) {

        // A delegation active at this instant can't be deleted. Otherwise the lookup result,
        // possibly an empty Optional, goes to the inherited deleteData with the id.
        Optional<DelegationBaseProj> findActiveWorkflowDelegationById = workflowDelegationRepository.findActiveWorkflowDelegationById(request.getId(), new Date());
        if (findActiveWorkflowDelegationById.isPresent()) {
            throw new CustomGenericException("this delegation have been started and can't be deleted.");
        }

        return deleteData(workflowDelegationRepository.findById(request.getId()), request.getId(), workflowDelegationRepository);
    }

}
