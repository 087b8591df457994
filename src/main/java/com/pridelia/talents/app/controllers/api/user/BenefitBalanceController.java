/*
 * Returns, one page at a time, the benefit balances of the calling user's employee at a given
 * date, filtered by name and sorted by bp.name ascending.
 */
package com.pridelia.talents.app.controllers.api.user;

import com.pridelia.talents.app.dao.BenefitBalanceRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hr.BenefitBalance;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class BenefitBalanceController {

    @Autowired
    BenefitBalanceRepository benefitBalanceRepository;

    @Autowired
    UserRepository userRepository;

    @RequestMapping(value = "/benefitbalance", method = RequestMethod.GET)
    public @ResponseBody ResponseEntity<Page<BenefitBalance>> listBenefitPlan(
    		OAuth2Authentication authentication,
            @RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
            @RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
            @RequestParam(value = "name", required = false, defaultValue = "") String name,
            @RequestParam(value = "effectiveDate", required = false) String effectiveDate,
    		HttpServletRequest request){

    	SysUser user  = this.userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        Sort sorting = new Sort(Sort.Direction.ASC, "bp.name");
        PageRequest pageRequest = PageRequest.of(page, size, sorting);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date effDate = null;

        // Only a missing effectiveDate means today; an empty value is not null, so it goes to
        // parse and fails as a wrong date format.
        if(effectiveDate == null) {
        	effDate = new Date();
        }

        else {
	        try {
				// SimpleDateFormat is lenient by default, so out-of-range fields roll over instead
				// of failing; only text that does not fit yyyy-MM-dd throws.
				effDate = sdf.parse(effectiveDate);
	        }

	        catch(ParseException e) {
	        	e.printStackTrace();
	        	// The parse error becomes a CustomGenericException carrying the message Wrong Date
	        	// Format, after its stack trace is printed.
	        	throw new CustomGenericException("Wrong Date Format");
	        }
        }

        // '%' is a char, but adding it to the String name gives String concatenation, so "abc"
        // becomes "%abc%".
        Page<BenefitBalance> findBenefitBalance = benefitBalanceRepository.findBenefitBalance(user.getEmployeeId(), '%'+name+'%', effDate, pageRequest);

        return new ResponseEntity<>(findBenefitBalance, HttpStatus.OK);

    }
}
