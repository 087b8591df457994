/*
 * Serves two form payloads for the signed-in user, found from the token's username with a
 * case-insensitive user lookup. The benefit-plan form is built from a category id, the user's
 * employee id and a transaction date. The absence-type form is built from a type name, the user
 * and whether the token carries the Absence Admin authority.
 */
package com.pridelia.talents.app.controllers.api.user;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dto.AbsenceTypeDTO;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.RequestCategoryDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.services.RequestCategoryTypeService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class RequestCategoryTypeController {

    @Autowired
    UserRepository userRepository;

    @Autowired
    RequestCategoryTypeService requestCategoryTypeService;

    /**
     * transDate is optional; the category id comes from the path.
     */
    @RequestMapping(value = "/user/requestCategory/{id}/benefitPlan", method = RequestMethod.GET)
    public @ResponseBody ResponseEntity<RequestCategoryDTO> benefitPlanForm(@PathVariable("id") Long id,
            @RequestParam(value = "transDate", required = false) String transDate, OAuth2Authentication authentication) {

        SysUser user = this.userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        // Without transDate the payload is built for the current moment; with it, the string must
        // be in yyyy-MM-dd form, and a parse failure is reported as CustomGenericException instead
        // of ParseException.
        Date trxDate = new Date();
        if (transDate != null) {
            try {
                trxDate = new SimpleDateFormat("yyyy-MM-dd").parse(transDate);
            } catch (ParseException e) {
                throw new CustomGenericException("Wrong Date Format");
            }
        }
        return new ResponseEntity<>(requestCategoryTypeService.createPayload(id, user.getEmployeeId(), trxDate), HttpStatus.OK);
    }

    @RequestMapping(value = "/user/requestCategory/absenceType", method = RequestMethod.GET)
    public @ResponseBody ResponseEntity<AbsenceTypeDTO> absenceTypeForm(@RequestParam(value = "name") String name,
            OAuth2Authentication authentication) {

        SysUser user = this.userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        // The match is exact and case-sensitive; these authorities are the group authorities
        // loaded in SecurityConfig for the password grant.
        Boolean isAdmin = false;
        for (GrantedAuthority x : authentication.getAuthorities()) {
            if (x.getAuthority().equals("Absence Admin")) {
                isAdmin = true;
                break;
            }
        }
        return new ResponseEntity<>(requestCategoryTypeService.createAbsencePayload(name, user, isAdmin), HttpStatus.OK);
    }
}
