/*
 * Admin endpoints for the goal library: a filtered, paged list, a single-record read, and
 * create/update and delete that hand off to the inherited GeneralSettingService helpers. The list
 * call first rejects unknown formula or category values, then turns request parameters into LIKE
 * patterns and nullable filters for a custom repository query. Each write sets the inherited
 * objectName to the goal library label before delegating. A create or rename is refused when the
 * name is already taken.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.OrganizationGroupRepository;
import com.pridelia.talents.app.dao.pa.PAGoalLibraryRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.pa.goallibrary.GoalLibraryForUpsertDTO;
import com.pridelia.talents.app.model.pa.PAGoalLibrary;
import com.pridelia.talents.app.projection.pa.goallibrary.PAGoalLibraryProj;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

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
@RequestMapping("api/admin")
public class AdGoalLibraryController extends GeneralSettingService {

	@Autowired
	PAGoalLibraryRepository pAGoalLibraryRepository;
	
	@Autowired
	OrganizationGroupRepository organizationGroupRepository;
	
	/**
	 * Label assigned to the inherited objectName before each upsert or delete in this controller.
	 */
	public static String goalLibrary_str = "Goal Library";

	@RequestMapping(value = "goalLibrary", method = RequestMethod.GET)
	public ResponseEntity<?> getListData(OAuth2Authentication authentication,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			@RequestParam(value = "name", required = false, defaultValue = "") String name,
			@RequestParam(value = "perspective", required = false, defaultValue = "") String perspective,
			@RequestParam(value = "org", required = false, defaultValue = "") String orgGrp,
			@RequestParam(value = "formula", required = false, defaultValue = "") String formulaType,
			@RequestParam(value = "category", required = false, defaultValue = "") String category,
			@RequestParam(value = "status", required = false, defaultValue = "") String statusStr) {

		// An empty filter becomes null for the query. A non-empty one must be one of the four
		// formula labels, compared ignoring case, so "FORMULA 2" passes while "formula 5" throws.
		if (formulaType.equals("")) {
			formulaType = null;
		} else {
			if(formulaType.equalsIgnoreCase("formula 1")
					|| formulaType.equalsIgnoreCase("formula 2")
					|| formulaType.equalsIgnoreCase("formula 3")
					|| formulaType.equalsIgnoreCase("formula 4")) {
				
			} else {
				throw new CustomGenericException("Formula Type is not Found!");
			}
		}
		
		
		// Unlike the formula check, category matching is case-sensitive: "KPI" and "Other" pass,
		// while "kpi" throws.
		if (category.equals("")) {
			category = null;
		} else {
			if(category.equals("KPI")
					|| category.equals("Other")
					) {
				
			} else {
				throw new CustomGenericException("Category is not found!");
			}
		}
		
		// Text filters are wrapped for LIKE matching, so name "sales" becomes "%sales%" and an
		// empty name becomes "%%". Status maps "" to null (no filter), exactly "true" to true, and
		// anything else, such as "TRUE", to false. Results are sorted by name ascending.
		Page<PAGoalLibraryProj> findAllCustom = pAGoalLibraryRepository.findAllCustomAdmin(
				"%" + name + "%"
				, "%" + perspective + "%"
				, "%" + orgGrp + "%"
				, formulaType
				, category
				, (statusStr.equals("")) ? null : (statusStr.equals("true") ? true : false)
				, PageRequest.of(page, size, Sort.by(Sort.Direction.ASC, "name")));

		return new ResponseEntity<>(findAllCustom, HttpStatus.OK);
	}

	@RequestMapping(value = "goalLibrary/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getData(@PathVariable("id") Long id) {
		return getDetailData(pAGoalLibraryRepository.findByIdCustom(id));
	}

	@RequestMapping(value = "goalLibrary", method = RequestMethod.POST)
	public ResponseEntity<?> upsertData(@RequestBody GoalLibraryForUpsertDTO request) {
		objectName = goalLibrary_str;

		PAGoalLibrary data = new PAGoalLibrary();
				
		// A positive count means the name is already stored. The check only lets it through when
		// the request carries an id whose stored record has exactly this name. Re-saving record 7
		// named "A" as "A" is accepted, while a new record or a rename to "A" throws.
		Integer findGoalLibaryName = pAGoalLibraryRepository.findByInputName(request.getName());
		boolean sameName = request.getId() != null && pAGoalLibraryRepository.findById(request.getId())
				.map(PAGoalLibrary::getName).filter(n -> n.equals(request.getName())).isPresent();
		if(findGoalLibaryName > 0 && !sameName) {
			throw new CustomGenericException("Goal library name already exist or exactly same");
		}
		
		// Properties are copied onto a fresh entity, so fields the DTO lacks keep the entity's
		// defaults when the inherited upsert receives it.
		BeanUtils.copyProperties(request, data);
		return upsertData(data, pAGoalLibraryRepository);
	}

	@RequestMapping(value = "goalLibrary/delete", method = RequestMethod.POST)
	public ResponseEntity<?> deleteData(@RequestBody GoalLibraryForUpsertDTO request) {
		objectName = goalLibrary_str;
		return deleteData(pAGoalLibraryRepository.findById(request.getId()), request.getId(), pAGoalLibraryRepository);
	}
}
