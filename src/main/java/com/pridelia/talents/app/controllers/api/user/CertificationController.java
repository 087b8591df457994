/*
 * Serves the signed-in user's own certifications under /api/user/certificate. Each request maps
 * the OAuth2 user name to a SysUser through UserRepository and uses that user's employee id to
 * scope the data. The list pages certifications by employee id, sorted by name. The detail
 * endpoint returns a certification only when it belongs to that employee.
 */
package com.pridelia.talents.app.controllers.api.user;

import com.pridelia.talents.app.dao.CertificationRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hr.Certification;

import java.util.Objects;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class CertificationController {

    @Autowired
    CertificationRepository certificationRepository;

    @Autowired
    UserRepository userRepository;

    @RequestMapping(value = "user/certificate", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Page<Certification>> listCertificate(final OAuth2Authentication authentication,
            @RequestParam(value = "page", required = false, defaultValue = "0") final Integer page,
            @RequestParam(value = "size", required = false, defaultValue = "15") final Integer size,
            final HttpServletRequest request) {
        // Paging defaults are page 0 and size 15; PageRequest.of rejects a negative page or a size
        // below 1.
        final Sort sorting = new Sort(Sort.Direction.ASC, "name");
        final PageRequest pageRequest = PageRequest.of(page, size, sorting);
        // The caller is resolved from the user-authentication name of the OAuth2 token, so results
        // depend on who is signed in, not on any request parameter.
        final SysUser user = this.userRepository
                .findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        final Page<Certification> findAll = this.certificationRepository.findByEmployeeId(user.getEmployeeId(),
                pageRequest);
        return new ResponseEntity<Page<Certification>>(findAll, HttpStatus.OK);
    }

    @RequestMapping(value = "user/certificate/{id}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Certification> getCertificateDetail(final OAuth2Authentication authentication,
            @PathVariable("id") final Long id, final HttpServletRequest request) {
        // The certification is loaded by id first, and ownership is checked only after the caller
        // is resolved.
        final Optional<Certification> findById = this.certificationRepository.findById(id);
        final SysUser user = this.userRepository
                .findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        // Objects.equals does not throw on null employee ids, and it treats two null ids as equal.
        // A missing certification and one owned by another employee both fall through to the 204
        // with no body.
        if (findById.isPresent() && Objects.equals(findById.get().getEmployeeId(), user.getEmployeeId())) {
            return new ResponseEntity<Certification>(findById.get(), HttpStatus.OK);
        }
        return new ResponseEntity<Certification>(HttpStatus.NO_CONTENT);
    }
}
