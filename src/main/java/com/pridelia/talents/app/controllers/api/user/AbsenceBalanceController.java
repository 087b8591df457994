/*
 * Returns, one page at a time, the active absence balances of the calling user's employee at a
 * chosen date, filtered by name.
 */
package com.pridelia.talents.app.controllers.api.user;

import com.pridelia.talents.app.dao.AbsenceBalanceRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.model.generalnew.SysUser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class AbsenceBalanceController {

    @Autowired
    UserRepository userRepository;

    @Autowired
    AbsenceBalanceRepository absenceBalanceRepository;

    @RequestMapping(value = "/user/absencebalance", method = RequestMethod.GET)
    public ResponseEntity<?> getUserAbsenceBalance(OAuth2Authentication authentication,
    		@RequestParam(value = "name", required = false, defaultValue = "") String name,
    		@RequestParam(value = "effectiveDate", required = false, defaultValue = "") String requestDate,
                                                             @RequestParam(value = "page", required = false, defaultValue = "0")  Integer page,
                                                             @RequestParam(value = "size", required = false, defaultValue = "15") Integer size) throws ParseException {
        SysUser user  = this.userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        // Pages are ordered by startDate ascending; page numbers start at 0 and each page holds 15
        // rows unless size says otherwise.
        Sort sorting = new Sort(Sort.Direction.ASC, "startDate");

        PageRequest pageRequest = PageRequest.of(page, size, sorting);
        
        // Without an effectiveDate the balance is taken at the current moment.
        Date varRequestDate = new Date();
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        
        // A value not in yyyy-MM-dd makes parse throw ParseException, which the method declares
        // and passes on to the caller.
        if(!requestDate.equals("")) varRequestDate = sdf.parse(requestDate);
        
        
        // The name is wrapped in % for a contains match; the default empty name gives "%%", which
        // in a LIKE matches every non-null value.
        return new ResponseEntity<>( absenceBalanceRepository.findAllEmployeeActiveBalance(user.getEmployeeId(),
        		varRequestDate,
                "%"+name+"%", pageRequest), HttpStatus.OK);
    }
}
