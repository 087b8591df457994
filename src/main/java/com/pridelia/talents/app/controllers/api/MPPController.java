/*
 * Returns a page of MPPDetail rows for a given effective date, with the type parameter choosing
 * the query. Destination searches use the position from the caller's own employee assignment,
 * found through the token's user name. A caller holding the MPP Admin authority may name another
 * employee by number instead. Origin searches take every filter from the MPP record chosen by
 * mppId, and "all" returns every detail for the date. An empty or unrecognised type leaves the
 * result null.
 */
package com.pridelia.talents.app.controllers.api;

import com.pridelia.talents.app.dao.MPPDetailRepository;
import com.pridelia.talents.app.dao.MPPRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.VwEmpAssignmentRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hr.MPP;
import com.pridelia.talents.app.model.hr.MPPDetail;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("api")
@RestController
public class MPPController {
    @Autowired
    MPPRepository mppRepository;

    @Autowired
    MPPDetailRepository mPPDetailRepository;

    @Autowired
    UserRepository userRepository;
    @Autowired
    VwEmpAssignmentRepository vwEmpAssignmentRepository;

    @RequestMapping(value = "/mpp/find", method = RequestMethod.GET)
    public Page<MPPDetail> find(
            OAuth2Authentication authentication,
            @RequestParam(value = "name", required = false, defaultValue = "") String name,
            @RequestParam(value = "page", required = false, defaultValue = "0") String page,
            @RequestParam(value = "size", required = false, defaultValue = "20") String size,
            @RequestParam(value = "effectiveDate", required = true) String effdtStr,
            @RequestParam(value = "type", required = false, defaultValue = "") String type,
            @RequestParam(value = "mppId", required = false, defaultValue = "0") Long mppId,
            @RequestParam(value = "employeeNo", required = false, defaultValue = "") String employeeNo
    ){
        System.out.println("authentication.getUserAuthentication().getName() = " + authentication.getUserAuthentication().getName());
        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        System.out.println("user.getEmployeeId() = " + user.getEmployeeId());
        // The caller must have an assignment row; get() on an empty Optional throws
        // NoSuchElementException.
        Optional<VwEmpAssignment> vwEmpAssignment = vwEmpAssignmentRepository.findByEmployeeId(user.getEmployeeId());
        VwEmpAssignment vwEmpAssignment1 = vwEmpAssignment.get();
        Collection<? extends GrantedAuthority> authorities = authentication.getAuthorities();
        Boolean isAdmin = false;
        // The employeeNo override applies only to callers holding exactly the MPP Admin authority;
        // for anyone else the parameter is ignored and the caller's own assignment stays in use.
        if (!employeeNo.equals("")){
            for (GrantedAuthority x:authorities){
                if (x.getAuthority().equals("MPP Admin")){
                    isAdmin = true;
                    break;
                }
            }
            if (isAdmin){
                Optional<VwEmpAssignment> findByEmployeeNo = vwEmpAssignmentRepository.findByEmployeeNo(employeeNo);
                // An admin who names an unknown employee number gets an error, not a fallback to
                // their own assignment.
                if (!findByEmployeeNo.isPresent()){
                    throw new CustomGenericException("Employee Not found.");
                }
                vwEmpAssignment1 = findByEmployeeNo.get();
            }
        }
        PageRequest pageable = PageRequest.of(Integer.parseInt(page), Integer.parseInt(size));
        // effectiveDate is parsed as yyyy-MM-dd. A value that cannot be parsed, such as
        // "tomorrow", has its stack trace printed and is replaced by the current date and time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date effdt;
        try {
            effdt = sdf.parse(effdtStr);
        } catch (ParseException e) {
            e.printStackTrace();
            effdt = new Date();
        }

        Page<MPPDetail> listMPP = null;
        // Type is compared without regard to case, so origin and ORIGIN take the same branch. The
        // assignment chosen above is used only by Destination.
        if (!type.equals("")){
            if (type.equalsIgnoreCase("Destination")){
                listMPP = mPPDetailRepository.findMppDestination("%" + name + "%", effdt, vwEmpAssignment1.getPositionId(), pageable);
            }else if (type.equalsIgnoreCase("Origin")){
                MPP mpp = null;
                // mppId defaults to 0, which skips the lookup. An id with no MPP row, or an MPP
                // missing its position group or company office, leaves listMPP null.
                if (mppId != 0){
                    Optional<MPP> findById = mppRepository.findById(mppId);
                    if (findById.isPresent()){
                        mpp = findById.get();
                    }
                }
                if (mpp != null){
                    if (mpp.getPositionGroup() != null && mpp.getCompanyOffice() != null) {
                        // Origin filters come entirely from the MPP record: its position group id,
                        // its own id, its type, and the regional id of its company office.
                        listMPP = mPPDetailRepository.findMppOrigin("%" + name + "%", effdt, mpp.getPositionGroup().getId(), mpp.getId(), mpp.getType(), mpp.getCompanyOffice().getRegionalId(), pageable);
                    }
                }
            }else if (type.equalsIgnoreCase("all")){
                listMPP = mPPDetailRepository.findByMppAll(effdt, pageable);
            }
        }

        if(listMPP == null) return null;
        return listMPP;
    }
}
