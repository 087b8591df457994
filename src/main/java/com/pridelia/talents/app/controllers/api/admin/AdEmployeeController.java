/*
 * Two paged employee searches over the VwEmpAssignment view. Each handler first resolves the
 * caller's SysUser through a case-insensitive username lookup and answers 204 No Content with no
 * body when no user is found. Otherwise it passes the search term twice, an empty string, the
 * stored username and the page request to a repository query. The two handlers differ in one way:
 * find wraps the term in % wildcards, while detail passes it unchanged.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.VwEmpAssignmentRepository;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hr.VwEmpAssignment;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/admin")
public class AdEmployeeController {

	@Autowired
	UserRepository userRepository;
	
	@Autowired 
	VwEmpAssignmentRepository vwEmpAssignmentRepository;
	
	@RequestMapping(value = "/employee/find", method = RequestMethod.GET)
	public ResponseEntity<Page<VwEmpAssignment>> find(
			OAuth2Authentication authentication,
			@RequestParam(value = "page", required = false, defaultValue = "0") String page,
			@RequestParam(value = "q", required = false, defaultValue = "") String q,
			@RequestParam(value = "size", required = false, defaultValue = "10") String size
	){
		
		// Non-numeric page or size values throw NumberFormatException before any lookup is done.
		PageRequest pageable = PageRequest.of(Integer.parseInt(page), Integer.parseInt(size));
		
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		if (user == null) {
			return new ResponseEntity<Page<VwEmpAssignment>>(HttpStatus.NO_CONTENT);
		}
		
		Page<VwEmpAssignment> listEmployee = null;
		
		// The same wildcard term fills both search slots, so an empty q becomes "%%" in each. The
		// caller's stored username, not the raw login name, is passed on.
		listEmployee = vwEmpAssignmentRepository.findByQExUser("%"+q+"%", "%"+q+"%","",user.getUsername(),pageable);
		
		return (listEmployee == null) ? null : new ResponseEntity<>(listEmployee, HttpStatus.OK);
	}
	
	@RequestMapping(value = "/employee/find/detail", method = RequestMethod.GET)
	public ResponseEntity<Page<VwEmpAssignment>> findData(
			OAuth2Authentication authentication,
			@RequestParam(value = "page", required = false, defaultValue = "0") String page,
			@RequestParam(value = "q", required = false, defaultValue = "") String q,
			@RequestParam(value = "size", required = false, defaultValue = "10") String size
	){
		
		PageRequest pageable = PageRequest.of(Integer.parseInt(page), Integer.parseInt(size));
		
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		if (user == null) {
			return new ResponseEntity<Page<VwEmpAssignment>>(HttpStatus.NO_CONTENT);
		}
		
		Page<VwEmpAssignment> listEmployee = null;
		
		// Here q is passed without wildcards, so whether it matches exactly or partly depends on
		// the repository query; an empty q is sent as an empty string.
		listEmployee = vwEmpAssignmentRepository.findByQExUserDetail(q, q,"",user.getUsername(),pageable);
		
		return (listEmployee == null) ? null : new ResponseEntity<>(listEmployee, HttpStatus.OK);
	}
	
}
