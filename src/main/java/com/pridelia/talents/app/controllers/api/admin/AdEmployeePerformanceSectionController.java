/*
 * Serves an admin lookup of the sections of one employee performance record, but only after
 * confirming that the given employment takes part in it. The participant repository acts as a
 * gate: without a matching participant row the request fails with a CustomGenericException. With
 * one, the section repository's full list for that performance id is returned with status 200.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceParticipantRepository;
import com.pridelia.talents.app.dao.pa.PAEmployeePerformanceSectionRepository;
import com.pridelia.talents.app.dto.CustomGenericException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/admin")
public class AdEmployeePerformanceSectionController {


    @Autowired
    PAEmployeePerformanceSectionRepository employeePerformanceSectionRepository;

    @Autowired
    PAEmployeePerformanceParticipantRepository employeePerformanceParticipantRepository;

    @RequestMapping(value = "/employeePerformanceSection/find", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity getEmpPerfSection(OAuth2Authentication authentication, @RequestParam("employmentId") Long employmentId, @RequestParam("employeePerformanceId") Long employeePerformanceId) {
        // The employment id only gates access and does not narrow the returned list, so two
        // participants of the same performance receive the same sections.
        if (!employeePerformanceParticipantRepository.findByEmployeePerformanceIdAndEmploymentId(employeePerformanceId, employmentId).isPresent()) {
            throw new CustomGenericException("Section Not Found!");
        }

        return ResponseEntity.ok(employeePerformanceSectionRepository.findAllByEmployeePerformanceId(employeePerformanceId));
    }

}
