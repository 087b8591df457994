/*
 * Admin REST endpoints for performance templates and the sections and periods that belong to them.
 * List endpoints page through repository projections with fixed ascending sorts: templates by
 * name, sections by sequenceNo and periods by startDate. Single lookups pass a projection Optional
 * to the inherited getDetailData. Writes set the inherited objectName to the matching label, copy
 * the DTO onto a new entity and call the inherited two-argument upsertData. Deletes look the row
 * up by the DTO's id and call the inherited three-argument deleteData. Section saves first ask a
 * repository for a weight figure and reject anything above 100.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.pa.PAPerformancePeriodRepository;
import com.pridelia.talents.app.dao.pa.PAPerformanceSectionMasterDetailRepository;
import com.pridelia.talents.app.dao.pa.PAPerformanceSectionRepository;
import com.pridelia.talents.app.dao.pa.PAPerformanceTemplateRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.pa.performanceperiod.PerformancePeriodForUpsertDTO;
import com.pridelia.talents.app.dto.pa.performancesection.PerformanceSectionForUpsertDTO;
import com.pridelia.talents.app.dto.pa.performancetemplate.PerformanceTemplateForUpsertDTO;
import com.pridelia.talents.app.model.pa.PAPerformancePeriod;
import com.pridelia.talents.app.model.pa.PAPerformanceSection;
import com.pridelia.talents.app.model.pa.PAPerformanceTemplate;
import com.pridelia.talents.app.projection.pa.performanceperiod.PAPerformancePeriodProj;
import com.pridelia.talents.app.projection.pa.performancesection.PAPerformanceSectionProj;
import com.pridelia.talents.app.projection.pa.performancetemplate.PAPerformanceTemplateProj;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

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
@RequestMapping("api/admin")
public class AdPerformanceController extends GeneralSettingService{

	/**
	 * These labels are assigned to the inherited objectName before each upsert or delete of the
	 * matching entity.
	 */
	public static String performanceTemplateStr="Performance Template";
	public static String performanceSectionStr="Performance Section";
	public static String performancePeriodStr="Performance Period";
    
	@Autowired
	PAPerformanceTemplateRepository pAPerformanceTemplateRepository;
	
	@Autowired
	PAPerformanceSectionRepository pAPerformanceSectionRepository;
	
	@Autowired
	PAPerformancePeriodRepository pAPerformancePeriodRepository;
	
	@Autowired
	PAPerformanceSectionMasterDetailRepository pAPerformanceSectionMasterDetailRepository;
	
    @RequestMapping(value = "performanceTemplate", method = RequestMethod.GET)
	public ResponseEntity<?> getListData(OAuth2Authentication authentication, 
			@RequestParam(value = "page",required = false, defaultValue = "0")Integer  page,
			@RequestParam(value = "size",required = false, defaultValue = "15")Integer size,
			@RequestParam(value = "name",required = false, defaultValue = "")String name){

    	// The name is wrapped in % signs, so "Annual" is sent as "%Annual%" and the default empty
    	// name as "%%". Results are sorted ascending by name.
    	Page<PAPerformanceTemplateProj> profList =
    			pAPerformanceTemplateRepository.findAllCustom("%"+name+"%", PageRequest.of(page, size,Sort.by(Sort.Direction.ASC,"name")));

		return new ResponseEntity<Page<PAPerformanceTemplateProj>>(profList,HttpStatus.OK);
	}

	
	@RequestMapping(value = "performanceTemplate/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getData(@PathVariable("id") Long id){
		Optional<PAPerformanceTemplateProj> performanceTemplate = pAPerformanceTemplateRepository.findByIdCustom(id);
		return getDetailData(performanceTemplate);
	}
	
	/**
	 * This one-argument upsertData overloads the inherited two-argument version. The call at its
	 * end passes an entity and a repository, so it resolves to the inherited method and does not
	 * recurse.
	 */
	@RequestMapping(value="performanceTemplate",method = RequestMethod.POST)
	public ResponseEntity<?> upsertData(@RequestBody PerformanceTemplateForUpsertDTO request){

		super.objectName=performanceTemplateStr;

		PAPerformanceTemplate data=new PAPerformanceTemplate();
		BeanUtils.copyProperties(request, data);


		return upsertData(data,pAPerformanceTemplateRepository);
	}
	
	
	
	 @RequestMapping(value = "performanceTemplate/{performanceTemplateId}/section", method = RequestMethod.GET)
		public ResponseEntity<?> getListDataSection(OAuth2Authentication authentication,
				@RequestParam(value = "page",required = false, defaultValue = "0")Integer  page,
				@RequestParam(value = "size",required = false, defaultValue = "15")Integer size,
				@PathVariable("performanceTemplateId") Long performanceTemplateId){

	    	// Only sections of the template named in the path are returned, ordered by sequenceNo
	    	// ascending.
	    	Page<PAPerformanceSectionProj> profList =
	    			pAPerformanceSectionRepository.findAllCustomByPerformanceTemplateId(performanceTemplateId, PageRequest.of(page, size,Sort.by(Sort.Direction.ASC,"sequenceNo")));

			return new ResponseEntity<Page<PAPerformanceSectionProj>>(profList,HttpStatus.OK);
		}

		
		@RequestMapping(value = "performanceTemplate/{performanceTemplateId}/section/{id}", method = RequestMethod.GET)
		public ResponseEntity<?> getdataSection(@PathVariable("id") Long id,
				@PathVariable("performanceTemplateId") Long performanceTemplateId){
			// The repository receives the template id first and the section id second, the reverse
			// of this method's parameter order.
			Optional<PAPerformanceSectionProj> performanceSection = pAPerformanceSectionRepository.findByIdCustomByPerformanceTemplateId(performanceTemplateId , id);
			return getDetailData(performanceSection);
		}
		
		@RequestMapping(value="performanceTemplateSection",method = RequestMethod.POST)
		public ResponseEntity<?> upsertDataSection(@RequestBody PerformanceSectionForUpsertDTO request){

			super.objectName=performanceSectionStr;

			// This starting value of 0 is always overwritten by one of the two branches below.
			Double checkPerformanceWeight=new Double(0);
			// A new section, which has no id, is checked with "INSERT" and a null id. An existing
			// one uses "UPDATE" with its own id, so the repository also receives the id of the
			// section being edited.
			if(request.getId()==null) {
				checkPerformanceWeight = pAPerformanceSectionMasterDetailRepository.checkPerformanceWeight("PA_PERFORMANCE_SECTION", "INSERT", null, request.getPerformanceTemplateId(), request.getWeight(),null);	
			}else {
				checkPerformanceWeight = pAPerformanceSectionMasterDetailRepository.checkPerformanceWeight("PA_PERFORMANCE_SECTION", "UPDATE", request.getId(), request.getPerformanceTemplateId(), request.getWeight(),null);
			}
			
			// Only a result strictly above 100 is rejected: 100 passes, while 100.5 throws before
			// anything is copied or saved.
			if(checkPerformanceWeight>100) {
				throw new CustomGenericException("Weight inputed is more than 100%.");
			}
			
			PAPerformanceSection data=new PAPerformanceSection();
			BeanUtils.copyProperties(request, data);

			return upsertData(data,pAPerformanceSectionRepository);
		}
		
		
		
		 @RequestMapping(value = "performanceTemplate/{performanceTemplateId}/period", method = RequestMethod.GET)
			public ResponseEntity<?> getListDataPeriod(OAuth2Authentication authentication,
					@RequestParam(value = "page",required = false, defaultValue = "0")Integer  page,
					@RequestParam(value = "size",required = false, defaultValue = "15")Integer size,
					@PathVariable("performanceTemplateId") Long performanceTemplateId){

		    	Page<PAPerformancePeriodProj> profList =
		    			pAPerformancePeriodRepository.findAllCustomByPerformanceTemplateId(performanceTemplateId, PageRequest.of(page, size,Sort.by(Sort.Direction.ASC,"startDate")));

				return new ResponseEntity<Page<PAPerformancePeriodProj>>(profList,HttpStatus.OK);
			}

			
			@RequestMapping(value = "performanceTemplate/{performanceTemplateId}/period/{id}", method = RequestMethod.GET)
			public ResponseEntity<?> getdataPeriod(@PathVariable("id") Long id,
					@PathVariable("performanceTemplateId") Long performanceTemplateId){
				Optional<PAPerformancePeriodProj> performancePeriod = pAPerformancePeriodRepository.findByIdCustomByPerformanceTemplateId(performanceTemplateId , id);
				return getDetailData(performancePeriod);
			}
			
			/**
			 * Unlike sections, periods are saved without any weight check before the upsert.
			 */
			@RequestMapping(value="performanceTemplatePeriod",method = RequestMethod.POST)
			public ResponseEntity<?> upsertDataPeriod(@RequestBody PerformancePeriodForUpsertDTO request){

				super.objectName=performancePeriodStr;

				PAPerformancePeriod data=new PAPerformancePeriod();
				BeanUtils.copyProperties(request, data);

				return upsertData(data,pAPerformancePeriodRepository);
			}
	
    /**
     * The two deleteData methods in this class differ only by DTO type, and both share their name
     * with the inherited three-argument deleteData they call. Spring routes to each one by its own
     * URL.
     */
    @RequestMapping(value="performanceTemplate/delete",method = RequestMethod.POST)
    public ResponseEntity<?> deleteData(@RequestBody PerformanceTemplateForUpsertDTO request) {
        super.objectName=performanceTemplateStr;
        return deleteData(pAPerformanceTemplateRepository.findById(request.getId()), request.getId(), pAPerformanceTemplateRepository);
    }
    
    @RequestMapping(value="performanceTemplateSection/delete",method = RequestMethod.POST)
    public ResponseEntity<?> deleteDatasection(@RequestBody PerformanceSectionForUpsertDTO request) {
        super.objectName=performanceSectionStr;
        return deleteData(pAPerformanceSectionRepository.findById(request.getId()), request.getId(), pAPerformanceSectionRepository);
    }
    
    @RequestMapping(value="performanceTemplatePeriod/delete",method = RequestMethod.POST)
    public ResponseEntity<?> deleteData(@RequestBody PerformancePeriodForUpsertDTO request) {
        super.objectName=performancePeriodStr;
        return deleteData(pAPerformancePeriodRepository.findById(request.getId()), request.getId(), pAPerformancePeriodRepository);
    }

}
