package com.pridelia.talents.app.utils;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hr.GlobalMapper;

import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.oauth2.provider.OAuth2Authentication;

/**
 * Helper base for IDP controllers, built from field-injected JDBC and user repository access. It
 * offers ResponseEntity shortcuts and a lookup of the caller's employee assignment.
 */
public class IDPUtils {

    @Autowired
    public JdbcTemplate jdbcTemplate;

    @Autowired
    public UserRepository userRepository;

    /**
     * Each response helper builds a CustomMessage with the flag argument false and differs only in
     * the HTTP status; 204 responses normally carry no body to the client.
     */
    public ResponseEntity<CustomMessage> mBad400(String message) {
        return new ResponseEntity(new CustomMessage(message, false), HttpStatus.BAD_REQUEST);
    }

    public ResponseEntity<CustomMessage> mOk200(String message) {
        return new ResponseEntity(new CustomMessage(message, false), HttpStatus.OK);
    }

    public ResponseEntity<CustomMessage> mNo204(String message) {
        return new ResponseEntity(new CustomMessage(message, false), HttpStatus.NO_CONTENT);
    }

    /**
     * Resolves the OAuth user by case-insensitive username, then queries vw_employee_assignment
     * using the stored username as employee_no. Rows come back as column-to-value maps from
     * GlobalMapper, and the list is empty when no assignment matches.
     */
    public List<HashMap<String,Object>> _user(OAuth2Authentication authentication){
        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        List<HashMap<String,Object>> rest = jdbcTemplate.query("SELECT * FROM vw_employee_assignment WHERE employee_no = (?)",
                new GlobalMapper(), user.getUsername());
        return rest;
    }
}
