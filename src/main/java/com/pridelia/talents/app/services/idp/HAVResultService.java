/*
 * Lists, finds, saves and deletes HAV result records through a Spring Data repository. The save
 * and delete responses are built by helpers inherited from GeneralSettingService. Each write first
 * sets the inherited objectName field and then hands its data and the repository to the parent
 * helper.
 */
package com.pridelia.talents.app.services.idp;

import com.pridelia.talents.app.dao.idp.HAVResultRepository;
import com.pridelia.talents.app.dto.idp.HAVResultDTO;
import com.pridelia.talents.app.model.HAVResultEntity;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

import java.util.Optional;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
public class HAVResultService extends GeneralSettingService {

    public static String HAVRESULT = "HAV RESULT";

    @Autowired
    HAVResultRepository havResultRepository;

    public Page<HAVResultEntity> getHavResultList(Integer size, Integer page, String filterValue){

        // A filter that is empty or only whitespace lists all records; any other filter is wrapped
        // in % wildcards for findByCNameCustom. PageRequest.of takes a zero-based page index.
        if (!filterValue.isEmpty() && !filterValue.trim().equalsIgnoreCase("")){
            return havResultRepository.findByCNameCustom(PageRequest.of(page, size), "%" + filterValue + "%");
        } else{
            return havResultRepository.findAll(PageRequest.of(page, size));
        }
    }

    public Optional<HAVResultEntity> getHavResultbyId(Long id){
        Optional<HAVResultEntity> findById = havResultRepository.findById(id);
        return findById;
    }

    public ResponseEntity<?> upsertHavResult(HAVResultDTO request){
        // Set before upsertData runs, so the helper works under this object name.
        objectName = HAVRESULT;
        HAVResultEntity data = new HAVResultEntity();
        // Copies each property with a matching name and a compatible type from the DTO into a new
        // entity. upsertData then decides how the entity is saved.
        BeanUtils.copyProperties(request,data);
        return upsertData(data,havResultRepository);
    }

    public ResponseEntity<?> deleteHavResult(Long id){
        objectName = HAVRESULT;
        // The lookup result is passed as an Optional, so deleteData receives an empty one when the
        // id is unknown.
        return deleteData(havResultRepository.findById(id),id,havResultRepository);
    }

}
