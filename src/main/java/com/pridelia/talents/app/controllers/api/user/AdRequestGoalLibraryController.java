/*
 * Lets a user list requests for goal library entries, view one, submit a new one through
 * DAPARequestEmployeeGoalLibraryService and delete one. The class extends GeneralSettingService
 * and sets its inherited objectName before using the inherited getDetailData and deleteData. A
 * submission is refused when its name is already in the library or in a pending request, or when
 * its id is already held by a request.
 */
package com.pridelia.talents.app.controllers.api.user;

import com.pridelia.talents.app.dao.EmploymentRepository;
import com.pridelia.talents.app.dao.OrganizationGroupRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dao.pa.PARequestGoalLibraryRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.pa.goallibrary.RequestGoalLibraryForUpsertDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hrnew.HREmployment;
import com.pridelia.talents.app.model.pa.PARequestGoalLibrary;
import com.pridelia.talents.app.projection.pa.requestGoalLibrary.PARequestGoalLibraryProj;
import com.pridelia.talents.app.services.admin.GeneralSettingService;
import com.pridelia.talents.app.services.dataapproval.DAPARequestEmployeeGoalLibraryService;
import com.pridelia.talents.app.utils.CustomMessage;

import java.util.Optional;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class AdRequestGoalLibraryController  extends GeneralSettingService {
    @Autowired
    PARequestGoalLibraryRepository pARequestGoalLibraryRepository;

    @Autowired
    OrganizationGroupRepository organizationGroupRepository;

    @Autowired
    UserRepository userRepository;

    @Autowired
    DAPARequestEmployeeGoalLibraryService service;

    @Autowired
    EmploymentRepository  employmentRepository ;

   /**
    * Shared value written into objectName by the submit and delete calls.
    */
   public static String goalLibrary_str="Request Goal Library";

    @RequestMapping(value = "/user/requestGoalLibrary", method = RequestMethod.GET)
    public ResponseEntity<?> getListData(OAuth2Authentication authentication,
                                         @RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
                                         @RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
                                         @RequestParam(value = "name", required = false, defaultValue = "") String name,
                                         @RequestParam(value = "perspective", required = false, defaultValue = "") String perspective,
                                         @RequestParam(value = "org", required = false, defaultValue = "") String orgGrp,
                                         @RequestParam(value = "formula", required = false, defaultValue = "") String formulaType,
                                         @RequestParam(value = "category", required = false, defaultValue = "") String category,
                                         @RequestParam(value = "status", required = false, defaultValue = "") String statusStr){

        SysUser user = this.userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
        Long employeeId = user.getEmployeeId();

        // An empty formula filter becomes null; only formula 1 to formula 4 are accepted, in any
        // letter case, and are passed on as written.
        if(formulaType.equals("")){
            formulaType =null;
        }else if(formulaType.equalsIgnoreCase("formula 1") || formulaType.equalsIgnoreCase("formula 2") || formulaType.equalsIgnoreCase("formula 3") || formulaType.equalsIgnoreCase("formula 4")){
        }else {
            throw  new CustomGenericException("Formula Type is not Found!");
        }

        // Unlike the formula check, category must be exactly KPI or Other, letter case included;
        // an empty value becomes null.
        if(category.equals("")) {
            category  = null;
        }else if(category.equals("KPI")){
        }else if(category.equals("Other")){
        }else {
            throw  new CustomGenericException("Category is not found!");
        }
        System.out.println("employee id "+employeeId+" name "+name+" perspective "+perspective+" organization  formula type "+formulaType+" categor "+category+"status ");
        
        // Name, perspective and org become contains patterns such as "%abc%". Status maps "" to
        // null and only the exact text "true" to TRUE, so "TRUE" or "yes" become FALSE. Results
        // are sorted by name ascending.
        Page<PARequestGoalLibraryProj> findAllCustom = pARequestGoalLibraryRepository.findAllCustomAdmin(employeeId, "%"+name+"%", "%"+perspective+"%","%"+orgGrp+"%", formulaType, category, statusStr.equals("")? null: statusStr.equals("true")? Boolean.TRUE:Boolean.FALSE,
                PageRequest.of(page, size, Sort.by(Sort.Direction.ASC, "name")));


    return new ResponseEntity<>(findAllCustom, HttpStatus.OK);
    }

    /**
     * Looks up the request by id and hands the result to the inherited getDetailData to build the
     * response.
     */
    @RequestMapping(value = "/user/requestGoalLibrary/{id}", method = RequestMethod.GET)
    public ResponseEntity<?> getData( @PathVariable("id") Long id)
    {return  getDetailData(pARequestGoalLibraryRepository.findByIdCustom(id));}


    @RequestMapping(value = "/user/requestGoalLibrary", method = RequestMethod.POST)
    public ResponseEntity<?> upsertData(OAuth2Authentication authentication, @RequestBody RequestGoalLibraryForUpsertDTO request) {
        objectName=goalLibrary_str;
        PARequestGoalLibrary data = new PARequestGoalLibrary();
        // All three lookups run before any check; the two name counts are unboxed in the
        // comparisons below, so a null count would throw there.
        Integer findGoalLibaryName = pARequestGoalLibraryRepository.findByInputName(request.getName());
        Integer findGoalLibraryNameRequest = pARequestGoalLibraryRepository.findByInputNameRequest(request.getName());
        Long  findGoalLibraryRequestId = pARequestGoalLibraryRepository.findByRequestId(request.getId());
        // The in-progress check comes first: a request whose id equals the one findByRequestId
        // returns is refused before the name checks.
        if(request.getId() != null){

            if(request.getId().equals(findGoalLibraryRequestId)){
                throw new CustomGenericException("Request Goal library In Progress ");
            }
        }
        // A name already in the library is reported before one that is only pending in a request.
        if(findGoalLibaryName >0) {
            throw new CustomGenericException("Goal library name already exist or exactly same");
        }else if(findGoalLibraryNameRequest >0) {
            throw new CustomGenericException("Request Goal Library Name In Progress");
        }else {
            String actionString = "Insert";
                SysUser user  = this.userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
                // The caller's user name is used as the employee number to find the employment;
                // without one the request is refused.
                Optional<HREmployment> optEmpl = employmentRepository.findByEmployeeNoCustom(user.getUsername());
                if(!optEmpl.isPresent()) throw  new CustomGenericException("Employee is Not Found!");
                request.setEmployeeIdRequest(optEmpl.get().getEmployeeId());
                BeanUtils.copyProperties(request,data);
               // The service receives the employment's employee id as the requester, the user's
               // employee id, the employment id and false, and returns the request number shown in
               // the reply.
               String insertRequest = service.InsertDataAdmin(request, optEmpl.get().getEmployeeId(), user.getEmployeeId(), optEmpl.get().getId(),false);

            // actionString is always Insert here, so a success reads "Submit Insert Employee Goal
            // Sucessfully (Request No : ...)".
            return  new ResponseEntity<>(new CustomMessage("Submit "+actionString+" Employee Goal Sucessfully (Request No : "+insertRequest+")", false), HttpStatus.OK);
        }
    }

    @RequestMapping(value = "/user/requestGoalLibrary/delete", method = RequestMethod.POST)
    public ResponseEntity<?> deleteData(@RequestBody RequestGoalLibraryForUpsertDTO request) {
        // objectName is set before the inherited deleteData, which receives the lookup result, the
        // id and this repository.
        objectName=goalLibrary_str;
        return deleteData(pARequestGoalLibraryRepository.findById(request.getId()),request.getId(),pARequestGoalLibraryRepository);
    }

}
