/*
 * Lets an authenticated caller reset an employee's login password to the bank account number on
 * that employee's first payroll row. The method saves the old password hash in a password-history
 * row, then stores the newly encoded password with fresh modification stamps. It then writes a
 * separate change-history row. The caller, resolved from the OAuth2 token, is named as the
 * modifier or actor on all three rows written.
 */
package com.pridelia.talents.app.controllers.api;

import com.pridelia.talents.app.dao.SysUserHistoryPasswordRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.UsersHistoryChangePasswordRepository;
import com.pridelia.talents.app.dto.AdminResetPasswordDTO;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.model.User;
import com.pridelia.talents.app.model.UsersHistoryChangePassword;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hr.EmployeePayroll;
import com.pridelia.talents.app.model.hr.Employment;
import com.pridelia.talents.app.model.sys.SysUserHistoryPassword;
import com.pridelia.talents.app.utils.CustomMessage;

import java.util.Date;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class AdminController {

    @Autowired
    UserRepository userRepository;

    @Autowired
    private PasswordEncoder passwordEncoder;

    @Autowired
    UsersHistoryChangePasswordRepository usersHistoryChangePasswordRepository;

    @Autowired
    SysUserHistoryPasswordRepository sysUserHistoryPasswordRepository;

    @RequestMapping(value = "/admin/changepassword", method = RequestMethod.POST)
    public @ResponseBody
    ResponseEntity<CustomMessage> forgot(@RequestBody AdminResetPasswordDTO request, OAuth2Authentication authentication ) {
        // The caller is looked up by the token's user name, and its username is stamped on every
        // record saved below.
        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());

        User userForReset = userRepository.findByEmployeeId(request.getEmployeeId());

        // Only the first element of the employment set is used, so the employee must have at least
        // one employment; next() on an empty set throws NoSuchElementException.
        Employment employment = userForReset.getEmployee().getEmployment().iterator().next();

        Set<EmployeePayroll> employeePayroll = employment.getEmployeePayroll();
        // The new password comes from a payroll bank account, so an employee with no payroll rows
        // gets CustomGenericException and nothing is written.
        if(employeePayroll.size() > 0){
            // The current hash is saved before it is overwritten, so the history table keeps the
            // previous password.
            SysUserHistoryPassword sysUserHistoryPassword = new SysUserHistoryPassword();

            sysUserHistoryPassword.setPassword(userForReset.getPassword());
            sysUserHistoryPassword.setAod(new Date());
            sysUserHistoryPassword.setModifiedDate(new Date());
            sysUserHistoryPassword.setModifiedBy(user.getUsername());
            sysUserHistoryPassword.setDescription("Changed From admin-service");
            sysUserHistoryPassword.setUserId(userForReset.getId());

            sysUserHistoryPasswordRepository.save(sysUserHistoryPassword);

            // The first payroll row's bank account, run through the configured PasswordEncoder,
            // becomes the new stored password, and passwordChanged is set to false along with the
            // new stamps.
            userForReset.setPassword(passwordEncoder.encode(employeePayroll.iterator().next().getBankAccount()));
            userForReset.setModifiedDate(new Date());
            userForReset.setModifiedBy(user.getUsername());
            userForReset.setPasswordChanged(false);
            userForReset.setLastChangePassword(new java.util.Date());

            userRepository.save(userForReset);

            // This second record holds only the target's username and the acting caller's
            // username.
            UsersHistoryChangePassword userHistory = new UsersHistoryChangePassword();
            userHistory.setUsername(userForReset.getUsername());
            userHistory.setActionByUsername(user.getUsername());

            usersHistoryChangePasswordRepository.save(userHistory);
            return new ResponseEntity(new CustomMessage("Password has been changed successfully", false),
                    HttpStatus.OK);
        }else {
            throw new CustomGenericException("This Employee don't have a Bank Account.");
        }
    }
}
