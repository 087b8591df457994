/*
 * Serves the learning-library records: a paged list filtered by a name pattern, a status, both or
 * neither, a lookup by id, a save that first rejects a name already in use, and a delete. Before a
 * save or delete it sets the inherited objectName to the library label, then passes the entity and
 * repository to the inherited upsertData or deleteData, which build the response.
 */
package com.pridelia.talents.app.services.idp;

import com.pridelia.talents.app.dao.idp.LearningLibraryRepository;
import com.pridelia.talents.app.dto.idp.LearningLibDTO;
import com.pridelia.talents.app.model.LearningLibraryEntity;
import com.pridelia.talents.app.services.admin.GeneralSettingService;
import com.pridelia.talents.app.utils.CustomMessageWithId;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
public class LearningLibraryService extends GeneralSettingService {

    /**
     * Used both as the inherited objectName and as the prefix of the duplicate-name message.
     */
    public static String LEARNINGLIBRARY = "Learning Library";

    @Autowired
    LearningLibraryRepository learningLibraryRepository;

    public Page<LearningLibraryEntity> getLearnLibList(Integer size,
                                                       Integer page,
                                                       String filterValue,
                                                       Integer status) {
        System.out.println("status " + status);
        // filterValue must not be null; empty or whitespace-only text counts as no filter. The
        // four branches cover name and status, name only, status only, and neither. For example,
        // "java" with status 1 queries with "%java%" and 1, while "  " with a null status falls
        // through to findAll. The pattern wraps the untrimmed text.
        if (!(filterValue.isEmpty() || filterValue.trim().equalsIgnoreCase("")) && status != null) {

            return learningLibraryRepository.findByCNameStatusCustom(
                    PageRequest.of(page, size), "%" + filterValue + "%", status);
        } else if (!(filterValue.isEmpty() || filterValue.trim().equalsIgnoreCase(""))) {
            return learningLibraryRepository.findByCNameCustom(
                    PageRequest.of(page, size), "%" + filterValue + "%");
        } else if (status != null){
            return learningLibraryRepository.findByStatusCustom(PageRequest.of(page, size), status);
        } else {
            return learningLibraryRepository.findAll(PageRequest.of(page, size));
        }
    }

    /**
     * Returns an empty Optional when no row has this id.
     */
    public Optional<LearningLibraryEntity> getLearnLibbyId(Long id) {
        Optional<LearningLibraryEntity> findById = learningLibraryRepository.findById(id);

        return findById;
    }

    public ResponseEntity<?> upsertLearnLib(LearningLibDTO request) {
        objectName = LEARNINGLIBRARY;
        LearningLibraryEntity data = new LearningLibraryEntity();
        // Copies the DTO's matching properties, id included, into a fresh entity.
        BeanUtils.copyProperties(request, data);

        // The name check runs before any write. On a clash the method answers 400 with the
        // request's id, and nothing is saved.
        Boolean checkDuplicateCompetencyData = checkDuplicateLibLearningData(data.getId(), data.getName());
        if (checkDuplicateCompetencyData) {
            return new ResponseEntity<>(new CustomMessageWithId(LEARNINGLIBRARY + " Data already exist.", true, data.getId()), HttpStatus.BAD_REQUEST);
        }
        return upsertData(data, learningLibraryRepository);
    }

    public Boolean checkDuplicateLibLearningData(Long id, String name) {
        // A null id, as for a new record, becomes 0 so the repository query gets a concrete value
        // next to the name. Any row it returns counts as a duplicate.
        id = id != null ? id : 0;
        List<LearningLibraryEntity> findDuplicateData = learningLibraryRepository.findNotUniqueName(name, id);

        if(findDuplicateData.isEmpty()) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public ResponseEntity<?> deleteLearnLib(Long id) {
        objectName = LEARNINGLIBRARY;
        return deleteData(learningLibraryRepository.findById(id), id, learningLibraryRepository);
    }
}
