/*
 * Pages library entries whose file name contains the given text. Each entry's path is rewritten
 * into an absolute address by prefixing the server name, built from the configured protocol and
 * the current request.
 */
package com.pridelia.talents.app.controllers.api;

import com.pridelia.talents.app.dao.LibraryRepository;
import com.pridelia.talents.app.model.hr.Library;
import com.pridelia.talents.app.utils.Utils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class LibraryController {

    @Autowired
    LibraryRepository libraryRepository;
    /**
     * Injected from the talents.protocol property and passed to Utils.getServerName to build each
     * path prefix.
     */
    @Value("${talents.protocol}")
    private String protocol;

    @RequestMapping(value = "/library/find", method = RequestMethod.GET)
    public Page<Library> find(OAuth2Authentication authentication, @RequestParam(value = "name", required = false, defaultValue = "") String name, @RequestParam(value = "page", required = false, defaultValue = "0") String page, @RequestParam(value = "size", required = false, defaultValue = "20") String size, HttpServletRequest request){
        PageRequest pageable = PageRequest.of(Integer.parseInt(page), Integer.parseInt(size));

        Page<Library> findAll = libraryRepository.findByFileNameContains("%" + name + "%",pageable);

        List<Library> content = findAll.getContent();
        // Paths are changed in place on the entities of the returned page, so the response carries
        // the prefixed values. A stored path such as /files/a.pdf is returned as the server name
        // followed by /files/a.pdf.
        for (Library x : content){
            x.setPath(Utils.getServerName(protocol, request) +  x.getPath());
        }

        return findAll;
    }
}
