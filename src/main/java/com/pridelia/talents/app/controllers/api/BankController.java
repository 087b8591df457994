/*
 * Serves the bank list to a caller whose token user name matches a stored user. It answers 204 No
 * Content when the user lookup or the service returns null, and 200 with the banks otherwise.
 */
package com.pridelia.talents.app.controllers.api;

import com.pridelia.talents.app.dao.BankRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.model.Bank;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.services.BankService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class BankController {

    @Autowired
    BankService bankService;

    @Autowired
    BankRepository bankRepository;

    @Autowired
    UserRepository userRepository;

    @RequestMapping(value = "/bank", method = RequestMethod.GET)
    public @ResponseBody ResponseEntity<Iterable<Bank>> listBank(OAuth2Authentication authentication){

        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        // An unknown caller gets the same 204 response as a null result from the service, not an
        // error status.
        if(user == null){
            return new ResponseEntity(HttpStatus.NO_CONTENT);
        }

        // The user found above is only checked for existence; findByCompany takes no argument, so
        // the caller does not filter the result here.
        Iterable<Bank> banks = bankService.findByCompany();
        if(banks == null){
            return new ResponseEntity(HttpStatus.NO_CONTENT);
        }
        return new ResponseEntity(banks, HttpStatus.OK);
    }
}
