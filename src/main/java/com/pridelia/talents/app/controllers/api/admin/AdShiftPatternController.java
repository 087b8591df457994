/*
 * Exposes admin REST endpoints under api/admin for work patterns and their numbered detail rows,
 * where each detail links a pattern to a shift. Reads go straight to the pattern and detail
 * repositories. Writes first validate the request, then copy it onto a fresh entity with BeanUtils
 * and hand it, with its repository, to the inherited upsertData helper. The delete, getDetailData
 * and getDataList helpers are likewise inherited. Each write or delete first assigns the inherited
 * objectName field the pattern or detail label, then calls the helper.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.TMPatternDtlRepository;
import com.pridelia.talents.app.dao.TMPatternRepository;
import com.pridelia.talents.app.dao.TMShiftRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.admin.TMPatternDtlForUpsertDTO;
import com.pridelia.talents.app.dto.admin.TMPatternForUpsertDTO;
import com.pridelia.talents.app.model.tm.TMPattern;
import com.pridelia.talents.app.model.tm.TMPatternDtl;
import com.pridelia.talents.app.model.tm.TMShift;
import com.pridelia.talents.app.projection.tm.patterndtl.PatternDtlAllProj;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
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
public class AdShiftPatternController extends GeneralSettingService{

	@Autowired
	TMPatternRepository repository;
	@Autowired
	TMPatternDtlRepository repositoryDtl;
	@Autowired
	TMShiftRepository tmShiftRepository;
	/**
	 * Labels assigned to the inherited objectName before pattern and detail writes and deletes, so
	 * the helper called next runs with the matching label.
	 */
	public static String pattern_str = "Pattern";
	public static String patternDetail_str = "Pattern Detail";

	@RequestMapping(value = "pattern", method = RequestMethod.GET)
	public ResponseEntity<?> getListData(@RequestParam(value = "name", required = false) String name, @RequestParam(value = "status", required = false) Boolean status) {
		// Wraps the filter in % wildcards, so "day" becomes "%day%"; a null name is passed on
		// unchanged, as is a null status.
		if(name!=null) name = "%"+name+"%";
		List<TMPattern> findAll = repository.findAllWCriteria(name, status);
		return new ResponseEntity<>(findAll, HttpStatus.OK);
	}

	@RequestMapping(value = "pattern/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getData(@PathVariable(value = "id") Long id) {
		return getDetailData(repository.findById(id));
	}

	@RequestMapping(value = "pattern/{id}/detail", method = RequestMethod.GET)
	public ResponseEntity<?> getDataDetailList(@PathVariable(value = "id") Long id) {
		// Details come back sorted by patternNo ascending, so rows follow their sequence within
		// the pattern.
		return getDataList(repositoryDtl.findByPatternId(id, Sort.by(Sort.Direction.ASC, "patternNo")));
	}

	@RequestMapping(value = "pattern/{id}/detail/{idDetail}", method = RequestMethod.GET)
	public ResponseEntity<?> getDataDetail(@PathVariable(value = "id") Long id, @PathVariable(value = "idDetail") Long idDetail) {
		Optional<PatternDtlAllProj> optPat = repositoryDtl.findByIdFetch(idDetail);
		// The detail must belong to the pattern in the path. An unknown detail id, or one that
		// belongs to another pattern, answers 204 No Content rather than an error.
		if (optPat.isPresent() && optPat.get().getPatternId().equals(id)) {
			return getDetailData(optPat);
		} else {
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
	}

	@RequestMapping(value = "pattern", method = RequestMethod.POST)
	public ResponseEntity<?> upsertData(@RequestBody TMPatternForUpsertDTO request) {
		// An empty name is rejected just like a null one; the thrown CustomGenericException ends
		// the request before anything is stored.
		if (request.getName() == null || request.getName().isEmpty()) {
			throw new CustomGenericException("Name is Required!");
		} else {
			// A missing active flag defaults to true, so a pattern is active unless the client
			// says otherwise.
			if (request.getActiveFlag()==null) {
				request.setActiveFlag(true);
			}
			objectName = pattern_str;
			TMPattern data = new TMPattern();
			// Copies same-named properties from the DTO onto a new entity, which then goes with
			// its repository to the inherited upsertData.
			BeanUtils.copyProperties(request, data);
			return upsertData(data, repository);
		}
	}

	@RequestMapping(value = "patternDetail", method = RequestMethod.POST)
	public ResponseEntity<?> upsertData(@RequestBody TMPatternDtlForUpsertDTO request) {
		// The pattern id must be present and must match a stored pattern; both failures report the
		// same message.
		if (request.getPatternId()==null) {
			throw new CustomGenericException("Pattern is Required!");
		} else {
			Optional<TMPattern> optData = repository.findById(request.getPatternId());
			if (!optData.isPresent()) {				
				throw new CustomGenericException("Pattern is Required!");
			}
		}
		// Zero is accepted as a pattern number; only null or negative values are rejected.
		if (request.getPatternNo()==null || request.getPatternNo()<0) {
			throw new CustomGenericException("Pattern No is Required!");
		} else {
			if (request.getShiftId()==null) {
				throw new CustomGenericException("Shift is Required!");
			} else {
				// The shift must exist, checked the same way as the pattern, before the detail
				// entity is built.
				Optional<TMShift> optShft = tmShiftRepository.findById(request.getShiftId());
				if (!optShft.isPresent()) {
					throw new CustomGenericException("Shift is Required!");
				} else {
					if (request.getActiveFlag()==null) {
						request.setActiveFlag(true);
					}
					objectName = patternDetail_str;
					TMPatternDtl dataDtl = new TMPatternDtl();
					BeanUtils.copyProperties(request, dataDtl);
					return upsertData(dataDtl, repositoryDtl);
				}
			}
		}
	}

	@RequestMapping(value = "pattern/delete", method = RequestMethod.POST)
	public ResponseEntity<?> deleteData(@RequestBody TMPatternForUpsertDTO request) {
		objectName = pattern_str;
		// The id is looked up here, and the Optional, the id and the repository are all passed to
		// the inherited deleteData.
		return deleteData(repository.findById(request.getId()), request.getId(), repository);		
	}

	@RequestMapping(value = "patternDetail/delete", method = RequestMethod.POST)
	public ResponseEntity<?> deleteDataDetail(@RequestBody TMPatternDtlForUpsertDTO request) {
		objectName = patternDetail_str;
		return deleteData(repositoryDtl.findById(request.getId()), request.getId(), repositoryDtl);		
	}

}
