/*
 * Serves admin REST endpoints that list, read, create or update, and delete approval groups and
 * the approval group details that link an employee to a group. Single-record reads, writes and
 * deletes first load the group (directly or through the detail's group) and throw
 * CustomGenericException when its talentsLocked flag is true. Writes copy the request DTO into a
 * new entity with BeanUtils and pass it, with its repository, to the inherited upsertData or
 * deleteData. The inherited objectName is set to one of the two label strings just before each of
 * those calls.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.ApprovalGroupDetailRepository;
import com.pridelia.talents.app.dao.ApprovalGroupRepository;
import com.pridelia.talents.app.dao.EmployeeRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.admin.ApprovalGroupDetailForUpsertDTO;
import com.pridelia.talents.app.dto.admin.ApprovalGroupForUpsertDTO;
import com.pridelia.talents.app.model.hr.ApprovalGroup;
import com.pridelia.talents.app.model.hr.ApprovalGroupDetail;
import com.pridelia.talents.app.model.hr.Employee;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "api/admin")
public class AdApprovalGroupController extends GeneralSettingService{
	
    @Autowired
	ApprovalGroupRepository approvalGroupRepository;
    
    @Autowired
	ApprovalGroupDetailRepository approvalGroupDetailRepository;
    
    @Autowired
	EmployeeRepository employeeRepository;
    
    /**
     * Labels assigned to the inherited objectName right before the inherited upsertData or
     * deleteData is called.
     */
    public static String approvalGrp_str = "Approval Group";
    public static String approvalGrpDetail_str = "Approval Group Detail";
    
    /**
     * Get Approval Group list
     * 
     * @return
     */
    @RequestMapping(value = "/approvalgroup", method = RequestMethod.GET)
    public ResponseEntity<List<ApprovalGroup>> getListApprovalGroup(@RequestParam(value = "name", required = false) String name, @RequestParam(value = "status", required = false) Boolean status, @RequestParam(value = "talentsLocked", required = false) Boolean talentsLocked) {
    	// Wraps the name in percent signs, so fin becomes %fin%, before it reaches
    	// findAllNonLocked. A null name is passed through unchanged, as are null status and
    	// talentsLocked.
    	if(name != null) {
    		name = "%"+name+"%";
    	}
    	List<ApprovalGroup> list = approvalGroupRepository.findAllNonLocked(name, status, talentsLocked);
        return new ResponseEntity<List<ApprovalGroup>>(list, HttpStatus.OK);
    }
    
    
    /**
     * get Approval Group
     * 
     * @param id
     * @return
     */
    @RequestMapping(value = "/approvalgroup/{id}", method = RequestMethod.GET)
    public ResponseEntity<ApprovalGroup> getApprovalGroup(@PathVariable(name = "id") Long id) {
    	Optional<ApprovalGroup> optData = approvalGroupRepository.findById(id);
    	if (optData.isPresent()) {
    		// A locked group is refused with an exception even though this is only a read.
    		if(optData.get().getTalentsLocked()) {
    			throw new CustomGenericException("You can't edit this record.");
    		}
    		return new ResponseEntity<ApprovalGroup>(optData.get(), HttpStatus.OK);
    	} else {
    		// An unknown id answers 204 with no body rather than an error.
    		return new ResponseEntity<ApprovalGroup>(HttpStatus.NO_CONTENT);
    	}
    }
    
    /**
     * Get Approval Group Detail list 
     * 
     * @return
     */
    @RequestMapping(value = "/approvalgroup/{approvalGroupId}/detail", method = RequestMethod.GET)
    public ResponseEntity<List<ApprovalGroupDetail>> getListApprovalGroupDetail(@PathVariable(name = "approvalGroupId") Long approvalGroupId) {
    	// Unlike the single-detail read below, this list does not check whether the group is
    	// locked.
    	List<ApprovalGroupDetail> list = approvalGroupDetailRepository.findByApprovalGroupId(approvalGroupId);
        return new ResponseEntity<List<ApprovalGroupDetail>>(list, HttpStatus.OK);
    }
    
    /**
     * get Approval Group Detail
     * 
     * @param id
     * @return
     */
    @RequestMapping(value = "/approvalgroup/{approvalGroupId}/detail/{id}", method = RequestMethod.GET)
    public ResponseEntity<ApprovalGroupDetail> getApprovalGroupDetail(@PathVariable(name = "approvalGroupId") Long approvalGroupId,
    		@PathVariable(name = "id") Long id){
    	// The next check calls getApprovalGroup() on the loaded detail, so the detail must come
    	// back with its group attached.
    	Optional<ApprovalGroupDetail> optData = approvalGroupDetailRepository.findByIdFetch(id);
    	if (optData.isPresent()) {
    		// The lock is checked before the group match, so a detail of a locked group requested
    		// under the wrong group id reports the lock message.
    		if(optData.get().getApprovalGroup().getTalentsLocked()) {
    			throw new CustomGenericException("You can't edit this record.");
    		}
    		// A detail that exists but belongs to another group is refused, so the path's group id
    		// must match the detail's own.
    		if(!optData.get().getApprovalGroupId().equals(approvalGroupId))
    			throw new CustomGenericException("Approval Group is Not Found!");
    		return new ResponseEntity<ApprovalGroupDetail>(optData.get(), HttpStatus.OK);
    	} else {
    		return new ResponseEntity<ApprovalGroupDetail>(HttpStatus.NO_CONTENT);
    	}
    }
    
    /**
     * Add or update Approval Group
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "/approvalgroup", method = RequestMethod.POST)
    public ResponseEntity<?> insertUpdateApprovalGroup(@RequestBody ApprovalGroupForUpsertDTO request){
    	// Null or empty names are rejected. A name made only of spaces passes.
    	if(request.getName() == null || request.getName().equals(""))
    		throw new CustomGenericException("Name is Required!");
    	
    	// An omitted active flag defaults to true.
    	if(request.getActiveFlag() == null)
    		request.setActiveFlag(true);
    	
    	// The lock check only runs when the id matches a stored group. A new record, or an id with
    	// no match, goes straight to the upsert.
    	if(request.getId() != null) {
    		Optional<ApprovalGroup> optGrp = approvalGroupRepository.findById(request.getId());
    		if(optGrp.isPresent()) {    			
        		if(optGrp.get().getTalentsLocked()) {
        			throw new CustomGenericException("You can't edit this record.");
        		}
    		}
    	}
    	
    	objectName = approvalGrp_str;
    	ApprovalGroup approvalGroup = new ApprovalGroup();
    	// Copies the same-named properties from the DTO onto the new entity.
    	BeanUtils.copyProperties(request, approvalGroup);
    	// Overrides any talentsLocked value the copy brought in, so the entity handed to
    	// upsertData is unlocked.
    	approvalGroup.setTalentsLocked(false);
        return upsertData(approvalGroup, approvalGroupRepository);
    }
    
    /**
     * Add or update Approval Group Detail
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "/approvalgroupDetail", method = RequestMethod.POST)
    public ResponseEntity<?> insertUpdateApprovalGroupDetail(@RequestBody ApprovalGroupDetailForUpsertDTO request){
    	// A null employee id and an id with no stored employee give the same message.
    	if(request.getEmployeeId() == null)
    		throw new CustomGenericException("Employee is Required!");
    	
    	Optional<Employee> optEmpl = employeeRepository.findById(request.getEmployeeId());
    	if(!optEmpl.isPresent())
    		throw new CustomGenericException("Employee is Required!");
    	
    	if(request.getActiveFlag() == null)
    		request.setActiveFlag(true);
    	

    	// Negative group ids are rejected here. Zero passes on to the lookup.
    	if(request.getApprovalGroupId() == null || request.getApprovalGroupId() < 0)
    		throw new CustomGenericException("Approval Group ID is Required!");
    	
    	Optional<ApprovalGroup> findGroup = approvalGroupRepository.findById(request.getApprovalGroupId());
    	if(!findGroup.isPresent())
    		throw new CustomGenericException("Approval Group ID is Not Found!");
    	
		// The detail is refused when its parent group is locked.
		if(findGroup.get().getTalentsLocked()) {
			throw new CustomGenericException("You can't edit this record.");
		}
    	
		objectName = approvalGrpDetail_str;
    	ApprovalGroupDetail approvalGroupDetail = new ApprovalGroupDetail();
    	BeanUtils.copyProperties(request, approvalGroupDetail);
        return upsertData(approvalGroupDetail, approvalGroupDetailRepository);
    }
    
    /**
     * Delete Approval Group
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "/approvalgroup/delete", method = RequestMethod.POST)
    public @ResponseBody ResponseEntity<?> deleteapprovalgroup(@RequestBody ApprovalGroupForUpsertDTO request){
    	Optional<ApprovalGroup> findById = approvalGroupRepository.findById(request.getId());
    	if(findById.isPresent()) {
    		ApprovalGroup approvalGroup = findById.get();
    		if(approvalGroup.getTalentsLocked()) {
    			throw new CustomGenericException("You can't delete this record.");
    		}
    		objectName = approvalGrp_str;
	        // The group is looked up again, and that fresh Optional is handed to deleteData along
	        // with the id.
	        return deleteData(approvalGroupRepository.findById(request.getId()), request.getId(), approvalGroupRepository);
    	} else {
    		throw new CustomGenericException("Approval Group Not Found!");
    	}
    }
    
    /**
     * Delete Approval Group Detail
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "/approvalgroupDetail/delete", method = RequestMethod.POST)
    public @ResponseBody ResponseEntity<?> deleteapprovalgroupdetail(@RequestBody ApprovalGroupDetailForUpsertDTO request){
    	Optional<ApprovalGroupDetail> findById = approvalGroupDetailRepository.findById(request.getId());
    	if(findById.isPresent()) {
    		// The lock is read from the detail's parent group, not from the detail itself.
    		if(findById.get().getApprovalGroup().getTalentsLocked()) {
    			throw new CustomGenericException("You can't delete this record.");
    		}
    	} else {
    		throw new CustomGenericException("Approval Group Detail is Not Found!");
    	}
    	
    	objectName = approvalGrpDetail_str;
        // Reached only when the detail exists and its group is unlocked. The record is fetched
        // again for deleteData.
        return deleteData(approvalGroupDetailRepository.findById(request.getId()), request.getId(), approvalGroupDetailRepository);
    }
    
}
