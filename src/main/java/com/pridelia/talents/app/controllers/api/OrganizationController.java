/*
 * Pages organizations by name. The usage parameter chooses between the general name search and a
 * report-specific query.
 */
package com.pridelia.talents.app.controllers.api;

import com.pridelia.talents.app.dao.OrganizationRepository;
import com.pridelia.talents.app.model.hr.Organization;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class OrganizationController {
    @Autowired
    OrganizationRepository organizationRepository;

    /**
     * name and usage are marked required but also carry defaults, so Spring supplies an empty
     * string when either is absent.
     */
    @RequestMapping(value = "/organization/find", method = RequestMethod.GET)
    public Page<Organization> find(OAuth2Authentication authentication, @RequestParam(value = "name", required = true, defaultValue = "") String name, @RequestParam(value = "page", required = false, defaultValue = "0") String page, @RequestParam(value = "size", required = false, defaultValue = "20") String size, @RequestParam(value = "usage", required = true, defaultValue = "") String usage){
        PageRequest pageable = PageRequest.of(Integer.parseInt(page), Integer.parseInt(size));

        Page<Organization> listOrganization = null;
        // An empty usage runs the plain name search and "report" runs findOrganizationForReport.
        // Any other value leaves the result null, and null is returned as is.
        if (usage.equals("")){
            // The name is wrapped in % wildcards on both paths, so a caller passes bare text such
            // as fin and the query receives %fin%.
            listOrganization = organizationRepository.findByNameContainsOrderByName("%" + name + "%",pageable);
        }else if (usage.equals("report")){
            listOrganization = organizationRepository.findOrganizationForReport("%" + name + "%",pageable);
        }

        if(listOrganization == null) return null;
        return listOrganization;
    }
}
