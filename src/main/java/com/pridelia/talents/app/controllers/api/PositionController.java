/*
 * Pages positions by name in one of three ways chosen by request flags. When isOrganizationLocked
 * is true, the search is narrowed by the position of an employee assignment. That is the caller's
 * own assignment, or another employee's when the caller holds the Request for Employee Admin
 * authority and passes an employee number. Otherwise the active flag picks between an active-only
 * name search and a plain one.
 */
package com.pridelia.talents.app.controllers.api;

import com.pridelia.talents.app.dao.PositionRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.VwEmpAssignmentRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hr.Position;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import java.util.Collection;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class PositionController {

    @Autowired
    PositionRepository positionRepository;

    @Autowired
    VwEmpAssignmentRepository vwEmpAssignmentRepository;

    @Autowired
    UserRepository userRepository;

    @RequestMapping(value = "/position/find", method = RequestMethod.GET)
    public Page<?> find(OAuth2Authentication authentication, @RequestParam(value = "name", required = false, defaultValue = "") String name, @RequestParam(value = "page", required = false, defaultValue = "0") String page, @RequestParam(value = "size", required = false, defaultValue = "20") String size, @RequestParam(value = "isOrganizationLocked", required = false, defaultValue = "false") String isOrganizationLocked, @RequestParam(value = "employeeNo", required = false, defaultValue = "") String employeeNo, @RequestParam(value = "active", required = false, defaultValue = "false") String active){
        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        // The caller's assignment is loaded by primary key, using the employee id, before any
        // branch runs. Every request therefore needs a caller with an assignment row, even when
        // the locked branch is not taken; get() throws NoSuchElementException otherwise.
        VwEmpAssignment vwEmpAssignment = vwEmpAssignmentRepository.findById(user.getEmployeeId()).get();
        // Unlocked searches are sorted ascending by name; page and size must parse as integers.
        PageRequest pageable = PageRequest.of(Integer.parseInt(page), Integer.parseInt(size), Sort.by(Sort.Direction.ASC, "name"));

        Page<?> listOrganization = null;

        // The flag is compared case-sensitively, so only the exact text true selects the locked
        // branch.
        if (isOrganizationLocked.equals("true")){
            // The locked branch rebuilds the page request without the name sort, so ordering there
            // is whatever findByNameAndPositionId applies.
            pageable = PageRequest.of(Integer.parseInt(page), Integer.parseInt(size));
            Collection<? extends GrantedAuthority> authorities = authentication.getAuthorities();
            Boolean isAdmin = false;
            // employeeNo switches the assignment only for callers holding the Request for Employee
            // Admin authority; others keep their own.
            if (!employeeNo.equals("")){
                for (GrantedAuthority x:authorities){
                    if (x.getAuthority().equals("Request for Employee Admin")){
                        isAdmin = true;
                        break;
                    }
                }
                if (isAdmin){
                    Optional<VwEmpAssignment> findByEmployeeNo = vwEmpAssignmentRepository.findByEmployeeNo(employeeNo);
                    // An admin who names an unknown employee number gets CustomGenericException
                    // instead of a search on their own position.
                    if (!findByEmployeeNo.isPresent()){
                        throw new CustomGenericException("Employee Not found.");
                    }
                    vwEmpAssignment = findByEmployeeNo.get();
                }
            }
            listOrganization = positionRepository.findByNameAndPositionId("%" + name + "%",vwEmpAssignment.getPositionId(),pageable);
        }else {
            // Only the exact lowercase text true enables the active-only search; "True" falls
            // through to the plain search.
            if (active.equals("true")){
                listOrganization = positionRepository.findByNameContainsActive("%" + name + "%",pageable);
            }else {
                listOrganization = positionRepository.findByNameContains("%" + name + "%",pageable);
            }
        }

        if(listOrganization == null) return null;
        return listOrganization;
    }


    @RequestMapping(value = "/positionLocked/find", method = RequestMethod.GET)
    public Page<Position> positionLockedFind(OAuth2Authentication authentication,
                                        @RequestParam(value = "name", required = false, defaultValue = "") String name,
                                        @RequestParam(value = "page", required = false, defaultValue = "0") String page,
                                        @RequestParam(value = "size", required = false, defaultValue = "20") String size){
        Page<Position> listOrganization = null;

        if(listOrganization == null) return null;
        return listOrganization;
    }
}
