/*
 * Provides admin endpoints under api/admin to list, read and edit stored talents parameters, which
 * are keyed by group and key. Editing never creates a row. The POST finds the single existing
 * parameter for the group and key, refuses it when locked, and changes only its value and
 * description. It then passes the loaded entity to the inherited upsertData.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.TalentsParameterRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.admin.TalentsParameterForUpsertDTO;
import com.pridelia.talents.app.model.TalentsParameter;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/admin")
public class AdTalentsParameterController extends GeneralSettingService{

	@Autowired
	TalentsParameterRepository repository;

	public static String talentsParam_str = "Talent Parameter";

	/**
	 * objectName is set once at construction, since every write through this controller concerns
	 * the same kind of object.
	 */
	public AdTalentsParameterController() {
		super();
		objectName = talentsParam_str;
	}

	@RequestMapping(value = "talentsParam", method = RequestMethod.GET)
	public ResponseEntity<?> getListData(@RequestParam(value = "group", required = false, defaultValue = "") String group, @RequestParam(value = "key", required = false, defaultValue = "") String key) {
		// With the empty-string defaults, an absent filter reaches the repository as "%" and a
		// given one is wrapped, so group "pay" becomes "%pay%".
		if(group!=null) group = "%"+group+"%";
		if(key!=null) key = "%"+key+"%";
		List<TalentsParameter> findAll = repository.findAllWCriteria(group, key);
		return new ResponseEntity<>(findAll, HttpStatus.OK);
	}

	@RequestMapping(value = "talentsParam/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getData(@PathVariable(value = "id") Long id) {
		return getDetailData(repository.findById(id));
	}

	@RequestMapping(value = "talentsParam", method = RequestMethod.POST)
	public ResponseEntity<?> upsertData(@RequestBody TalentsParameterForUpsertDTO request) {
		if (request.getKey() == null || request.getKey().isEmpty()) {
			throw new CustomGenericException("Key is Required!");
		}
		if (request.getValue() == null || request.getValue().isEmpty()) {
			throw new CustomGenericException("Value is Required!");
		}

		List<TalentsParameter> optTalentParam = repository.findByGroupKeyAndKey(request.getGroupKey(), request.getKey());
		// Zero matches and duplicate matches are both reported as not found, so exactly one row
		// must exist for the group and key.
		if (optTalentParam.size() != 1) {
			throw new CustomGenericException("Data Not Found!");
		}

		// A null lock flag counts as unlocked; only an explicit true blocks the edit.
		if (optTalentParam.get(0).getTalentsLocked() != null && optTalentParam.get(0).getTalentsLocked()) {
			throw new CustomGenericException("Data is Locked, cannot Edit!");
		}

		// Only value and description are taken from the request. The group, key, lock flag and
		// every other field of the stored row stay as loaded.
		optTalentParam.get(0).setValue(request.getValue());
		optTalentParam.get(0).setDescription(request.getDescription());

		TalentsParameter currData = optTalentParam.get(0);
		return upsertData(currData, repository);
	}
}
