/*
 * Admin REST endpoints for library documents. One endpoint stores an uploaded attachment on disk
 * and saves a Library row pointing at it; the other removes both the row and its file. The upload
 * goes through PrideliaUtils, whose returned file name becomes the row's path. Saving uses the
 * inherited upsertData after objectName is set to the library label. Delete rebuilds the file's
 * location by prefixing the configured upload path to that stored path.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.LibraryRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.admin.LibraryForUpsertDTO;
import com.pridelia.talents.app.model.hr.Library;
import com.pridelia.talents.app.services.admin.GeneralSettingService;
import com.pridelia.talents.app.utils.CustomMessage;
import com.pridelia.talents.utils.PrideliaUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/admin")
public class AdLibraryController extends GeneralSettingService{

    @Autowired
    LibraryRepository libraryRepository;

    @Value("${talents.protocol}")
    private String protocol;

    /**
     * This value is prefixed as-is to each stored library path when deleting, with no separator
     * added in between.
     */
    @Value("${path.upload}")
    private String pathUpload;


	public static String library_str="Library";

    @RequestMapping(value="/library",method = RequestMethod.POST)
    public ResponseEntity<?> find(OAuth2Authentication authentication, @RequestBody LibraryForUpsertDTO request, HttpServletRequest httpRequest){
        super.objectName=library_str;

        // baseName strips any client-side directory from the physical file name before it is
        // passed, with the attachments and the "library" folder name, to the upload helper.
        String fileName = PrideliaUtils.creteFileWithFileNameDetection(request.getAttachments(), "library", baseName(request.getPhysicalFileName()));

        Library library = new Library();
        library.setFileName(request.getFileName());
        library.setDescription(request.getDescription());
        library.setPath(fileName);

        // Only a request that carries an id sets it on the entity; without one the new Library
        // keeps its unset id.
        if (request.getId()!=null)
            library.setId(request.getId());

        return upsertData(library,libraryRepository);
    }

    /**
     * The name is cut after the last forward or backward slash, whichever comes later. For
     * example, "a/b\c.pdf" has them at 1 and 3, so "c.pdf" is returned. A name with neither gives
     * -1 and is returned whole, and null is returned as null.
     */
    private static String baseName(String name) {
        if (name == null)
            return null;
        int index = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return name.substring(index + 1);
    }


    @RequestMapping(value="library/delete",method = RequestMethod.POST)
    public ResponseEntity<?> deleteData(@RequestBody LibraryForUpsertDTO request,OAuth2Authentication authentication){
        Optional<Library> findById = libraryRepository.findById(request.getId());
        if (findById.isPresent()) {
          Library library = findById.get();
          // The database row is deleted before the file. If the file cannot be removed, a
          // CustomGenericException is thrown after the row deletion call has already run.
          String path = pathUpload + library.getPath();
          libraryRepository.deleteById(request.getId());
          Path filePath = Paths.get(path);
          try {
            Files.delete(filePath);
          }catch(Exception e) {
            throw new CustomGenericException("Delete File Failed. Please Contact Admin");
          }
        }
		// This line is reached after a successful delete and also when no row exists for the id,
		// so an unknown id gets the same success message.
		return new ResponseEntity<>(new CustomMessage("Delete Library successfully", false), HttpStatus.OK);

	}
}
