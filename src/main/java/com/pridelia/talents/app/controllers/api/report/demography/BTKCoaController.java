/*
 * Serves CRUD endpoints under api/btkcoa for BTKCoa records. Each record has a name, date, target,
 * actual and achievement. Create and update copy the five DTO fields onto an entity and save it
 * through BTKCoaService. Reads query the repository directly, except the list endpoint, which
 * first checks the caller and then uses the service. Update loads its record through find, so a
 * missing id stops the request before anything is saved.
 */
package com.pridelia.talents.app.controllers.api.report.demography;

import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.report.demography.BTKCoaRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.report.demography.BTKCoaDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.report.demography.BTKCoa;
import com.pridelia.talents.app.services.admin.GeneralSettingService;
import com.pridelia.talents.app.services.report.demography.BTKCoaService;
import com.pridelia.talents.app.utils.CustomMessage;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "api")
public class BTKCoaController extends GeneralSettingService {
    @Autowired
    BTKCoaService service;
    @Autowired
    BTKCoaRepository repository;
    @Autowired
    UserRepository userRepository;

    /**
     * The pattern only accepts values that contain at least one non-digit. So /btkcoa/2021-05
     * lands here, while /btkcoa/42 goes to find. The date string is handed to the repository
     * unparsed.
     */
    @RequestMapping(value = "/btkcoa/{date:.*[^0-9].*}", method = RequestMethod.GET)
    public ResponseEntity<List<BTKCoa>> getListReportBTKCoa(@PathVariable("date") String date) {
        List<BTKCoa> findReportBTK = repository.findAllReportBTKCoa(date);
        return  new ResponseEntity(findReportBTK, HttpStatus.OK);

    }

    @RequestMapping(value = "/btkcoa", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Iterable<BTKCoa>> listBTKCoa(OAuth2Authentication authentication){
        // The lookup uses the user name from the OAuth2 token. If no matching user is found, the
        // response is 204 with no body rather than an error.
        SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        if(user==null){
            return new ResponseEntity(HttpStatus.NO_CONTENT);
        }

        Iterable<BTKCoa> btkcoa = service.findAllBTKCoa();
        // Only a null result maps to 204; an empty collection is still returned with 200.
        if(btkcoa == null){
            return new ResponseEntity(HttpStatus.NO_CONTENT);
        }
        return new ResponseEntity(btkcoa,HttpStatus.OK);
    }

    @RequestMapping(value = "/btkcoa", method = RequestMethod.POST)
    @ResponseBody
    public ResponseEntity<CustomMessage> submitBTKCoa(@RequestBody BTKCoaDTO request){
        // The DTO's id is not copied, so only the five data fields reach the new entity.
        BTKCoa btk = new BTKCoa();
        btk.setName(request.getName());
        btk.setDate(request.getDate());
        btk.setTarget(request.getTarget());
        btk.setActual(request.getActual());
        btk.setAchievement(request.getAchievement());
        service.save(btk);
        return new ResponseEntity<>(new CustomMessage("Submit BTK Coa Success",false), HttpStatus.OK);
    }

    /**
     * Only digit-only ids, such as 42, reach this method. An absent row raises
     * CustomGenericException instead of returning null, and updateBTKCoa depends on that.
     */
    @RequestMapping(value = "/btkcoa/{id:[0-9]+}", method = RequestMethod.GET)
    public BTKCoa find(@PathVariable Long id){
        BTKCoa detail = repository.findById(id).orElse(null);
        if(detail==null){
            throw new CustomGenericException("BTK Coa not found");
        }
        return detail;
    }

    @RequestMapping(value = "/btkcoa/{id}", method = RequestMethod.PUT)
    @ResponseBody
    public ResponseEntity<CustomMessage> updateBTKCoa(@RequestBody BTKCoaDTO request, @PathVariable Long id){
        BTKCoa btk = find(id);
        // Every field is overwritten with the request value, not merged, so a field left out of
        // the body replaces the stored one.
        btk.setName(request.getName());
        btk.setDate(request.getDate());
        btk.setTarget(request.getTarget());
        btk.setActual(request.getActual());
        btk.setAchievement(request.getAchievement());
        service.save(btk);
        return new ResponseEntity<>(new CustomMessage("Update BTK Coa",false), HttpStatus.OK);
    }

    @RequestMapping(value = "/btkcoa/delete", method = RequestMethod.POST)
    public ResponseEntity<?> deleteData(@RequestBody BTKCoaDTO request){
        // The lookup result, the id and the repository are passed together to the inherited
        // deleteData, which builds the response.
        return deleteData (repository.findById(request.getId()), request.getId(), repository );
    }

}
