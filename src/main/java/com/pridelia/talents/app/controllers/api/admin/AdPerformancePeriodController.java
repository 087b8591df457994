/*
 * Serves one admin search over performance periods and picks one of two repository queries based
 * on which request parameters are present. Without an effective date, it runs the general find
 * with the text filter, the optional employment id, the active flag and the optional date flag.
 * With a date and no employment id, it parses the date and searches by effective date. Both
 * queries sort by name ascending and return 15 rows per page by default.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.pa.PAPerformancePeriodRepository;
import com.pridelia.talents.app.projection.pa.performanceperiod.PAPerformancePeriodBaseProj;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

import java.text.ParseException;
import java.text.SimpleDateFormat;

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
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/admin")
public class AdPerformancePeriodController extends GeneralSettingService {

    @Autowired
    PAPerformancePeriodRepository pAPerformancePeriodRepository;

    @RequestMapping(value = "performancePeriod/find", method = RequestMethod.GET)
    public ResponseEntity<?> getListData(OAuth2Authentication authentication,
                                              @RequestParam(value = "page", defaultValue="0", required = false) Integer page,
                                              @RequestParam(value = "size", defaultValue="15", required = false) Integer size,
                                              @RequestParam(value = "active", required = false, defaultValue = "false") String active,
                                              @RequestParam(value = "employmentId", required = false) Long employmentId,
                                              @RequestParam(value = "effectiveDate", required = false, defaultValue = "") String effectiveDate,
                                              @RequestParam(value = "q", required = false, defaultValue = "") String q,
                                              @RequestParam(value = "dateFlag", required = false, defaultValue = "") String dateFlag) throws ParseException {

        // Stays null unless the effective-date branch runs. A request that carries both
        // effectiveDate and employmentId therefore reaches the final return with no body and
        // status 200.
        Page<PAPerformancePeriodBaseProj> find = null;

        if(effectiveDate.equals("")){
            // An empty dateFlag is passed to the query as null rather than as an empty string.
            dateFlag = dateFlag.equals("") ? null : dateFlag;
            // Only the exact text false gives false for active; any other value, such as False or
            // yes, is sent as true. A missing employmentId is passed on as null, and q is wrapped
            // as %q%.
            return new ResponseEntity(pAPerformancePeriodRepository.find("%"+q+"%",
                employmentId, active.equals("false") ? false : true, dateFlag, PageRequest.of(page, size, Sort.by(Sort.Direction.ASC, "name"))), HttpStatus.OK);
        }else if(!effectiveDate.equals("") && employmentId == null) {
            // The text must begin in yyyy-MM-dd form, and text that cannot be parsed throws
            // ParseException out of the method. SimpleDateFormat is lenient by default, so
            // out-of-range fields roll over instead of failing.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            find = pAPerformancePeriodRepository.findByEffectiveDate("%"+q+"%",
                sdf.parse(effectiveDate), PageRequest.of(page, size, Sort.by(Sort.Direction.ASC, "name")));
        }

        return new ResponseEntity(find, HttpStatus.OK);
    }
}
