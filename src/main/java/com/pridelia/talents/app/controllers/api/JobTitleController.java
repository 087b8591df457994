/*
 * Pages through job titles by name, or, when the jobtitle flag is true, returns only the caller's
 * own job title. The caller's row comes from _user, inherited from LearnUtils. Any failure on the
 * own-title path falls back to the name search.
 */
package com.pridelia.talents.app.controllers.api;

import com.pridelia.talents.app.controllers.api.training.LearnUtils;
import com.pridelia.talents.app.dao.JobTitleRepository;
import com.pridelia.talents.app.model.hr.JobTitle;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;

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
public class JobTitleController extends LearnUtils {
    @Autowired
    JobTitleRepository jobTitleRepository;

    @RequestMapping(value = "/job/find", method = RequestMethod.GET)
    public Page<JobTitle> find(
            OAuth2Authentication authentication,
            @RequestParam(value = "name", required = false, defaultValue = "") String name,
            @RequestParam(value = "page", required = false, defaultValue = "0") String page,
            @RequestParam(value = "size", required = false, defaultValue = "20") String size,
            @RequestParam(value = "jobtitle", required = false, defaultValue = "") String jobttl
    ){
        // page and size arrive as strings; a non-numeric value makes parseInt throw
        // NumberFormatException before any query runs.
        PageRequest pageable = PageRequest.of(Integer.parseInt(page), Integer.parseInt(size));

        Page<JobTitle> listJob = null;
        // Only the text true selects the own-title branch, in any case and with surrounding
        // spaces; for example " TRUE " matches but "yes" does not.
        if( jobttl != null && jobttl.trim().length() > 0 && jobttl.trim().equalsIgnoreCase( "true" ) ) {
            List<HashMap<String, Object>> users = _user(authentication);
            if( users.size() > 0 ) {
                // The first row returned by _user supplies job_title_id. An empty list skips this
                // branch and leaves listJob null.
                String jobTitleId = users.get(0).get("job_title_id").toString();
                try {
                    // If parsing the id or running the query throws, the exception is swallowed
                    // and listJob stays null, which triggers the fallback below.
                    listJob = jobTitleRepository.findOneById(
                        Optional.ofNullable(jobTitleId).map(Long::valueOf).get(),
                        pageable
                    );
                } catch ( Exception e ) {}
            }
        }
        // This runs when the flag is off or the own-title lookup produced nothing. name is wrapped
        // in % wildcards before it reaches the repository.
        if( listJob == null ) listJob = jobTitleRepository.findByNameContainsOrderByName("%"+name+"%", pageable);

        return listJob;
    }
}
