/*
 * Handles benefit plan settings: a paged listing of plans, a form payload that pairs one plan (or
 * an empty plan) with every workflow and request category type, and creating or updating a plan
 * from a request DTO. Spring injects the three repositories; the service reads plans, workflows
 * and category types through them but writes only plans. Insert and update copy the same request
 * fields, and both return the id the repository assigns or keeps.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.BenefitPlanRepository;
import com.pridelia.talents.app.dao.RequestCategoryTypeRepository;
import com.pridelia.talents.app.dao.WorkflowRepository;
import com.pridelia.talents.app.dto.BenefitPlanInsertUpdateDTO;
import com.pridelia.talents.app.dto.BenefitPlanSettingResultDTO;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.model.Workflow;
import com.pridelia.talents.app.model.hr.BenefitPlan;
import com.pridelia.talents.app.model.hr.RequestCategoryType;

import java.util.List;
import java.util.Optional;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class BenefitPlanService {

	@Autowired
	BenefitPlanRepository benefitPlanRepository;
	
	@Autowired
	WorkflowRepository workflowRepository;
	
	@Autowired
	RequestCategoryTypeRepository requestCategoryTypeRepository;
	
	/**
	 * The caller's PageRequest alone sets the page number, size and sort, and the repository page
	 * is returned as is.
	 */
	public Page<BenefitPlan> createListPayload(PageRequest pageable){
		Page<BenefitPlan> findAll = benefitPlanRepository.findAll(pageable);
		return findAll;
	}
	
	/**
	 * When no plan matches the id, the payload starts empty, so the same call serves both the
	 * new-plan form and the edit form.
	 */
	public BenefitPlanSettingResultDTO createPayloadForInsert(Long id) {
		Optional<BenefitPlan> findById = benefitPlanRepository.findById(id);
		BenefitPlanSettingResultDTO result=null;
		// Both lookup lists are loaded in full on every call, without paging, whatever the id
		// turns out to be.
		List<Workflow> workflowAll = workflowRepository.findAll();
		List<RequestCategoryType> categoryTypeAll = requestCategoryTypeRepository.findAll();
		if(findById.isPresent()) {
			BenefitPlan benefitPlan = findById.get();
			result =new BenefitPlanSettingResultDTO(benefitPlan);
		}else {
			result = new BenefitPlanSettingResultDTO();
		}
		// The lists are set after either constructor, so the form gets its options whether or not
		// a plan was found.
		result.setCategoryTypeList(categoryTypeAll);
		result.setWorkFlowList(workflowAll);
		
		return result;
	}
	
	/**
	 * Loading, changing and saving the plan run in one transaction and commit together.
	 */
	@Transactional
	public Long insertUpdateBenefitPlan(BenefitPlanInsertUpdateDTO request) {
		// A non-null id means update and a null id means insert; for example, id 7 with no stored
		// row throws instead of creating a plan.
		if(request.getId()!=null) {
			Optional<BenefitPlan> findById = benefitPlanRepository.findById(request.getId());
			if(findById.isPresent()){
				// Every field is overwritten from the request, null values included, so a request
				// that omits a field clears it on the stored plan.
				BenefitPlan benefitPlan = findById.get();
				benefitPlan.setWorkflowId(request.getWorkflowId());
				benefitPlan.setCategoryId(request.getCategoryId());
				benefitPlan.setName(request.getName());
				benefitPlan.setDescription(request.getDescription());
				benefitPlan.setEligibleType(request.getEligibleType());
				benefitPlan.setEligibleAfterMonth(request.getEligibleAfterMonth());
				benefitPlan.setProrationFlag(request.getProrationFlag());
				benefitPlan.setAllowSpouseFlag(request.getAllowSpouseFlag());
				benefitPlan.setAllowChildFlag(request.getAllowChildFlag());
				benefitPlan.setSeparateDependentFlag(request.getSeparateDependentFlag());
				benefitPlan.setBeginPeriodMonth(request.getBeginPeriodMonth());
				benefitPlan.setEndPeriodMonth(request.getEndPeriodMonth());
				benefitPlan.setClaimMethod(request.getClaimMethod());
				benefitPlan.setOccurrenceFlag(request.getOccurrenceFlag());
				benefitPlan.setOccurrenceLimit(request.getOccurrenceLimit());
				benefitPlan.setOccurrenceMonth(request.getOccurrenceMonth());
				benefitPlan.setNeedAttachment(request.getNeedAttachment());
				benefitPlan.setIsAttachmentToFusion(request.getIsAttachmentToFusion());
				benefitPlan.setStatus(request.getStatus());
				benefitPlan.setBackDateLimitDay(request.getBackDateLimitDay());
				benefitPlan.setOneTimeFlag(request.getOneTimeFlag());
				
				BenefitPlan save = benefitPlanRepository.save(benefitPlan);
				return  save.getId();
			}else {
				// An unknown id stops here and nothing is saved.
				throw new CustomGenericException("Something went wrong,please contact admin.");
			}
		}else {
			// The new entity's id is left unset so that saving assigns one. The fields copied here
			// match the update branch, so a field added to one branch must also be added to the
			// other.
			BenefitPlan benefitPlan = new BenefitPlan();
			benefitPlan.setWorkflowId(request.getWorkflowId());
			benefitPlan.setCategoryId(request.getCategoryId());
			benefitPlan.setName(request.getName());
			benefitPlan.setDescription(request.getDescription());
			benefitPlan.setEligibleType(request.getEligibleType());
			benefitPlan.setEligibleAfterMonth(request.getEligibleAfterMonth());
			benefitPlan.setProrationFlag(request.getProrationFlag());
			benefitPlan.setAllowSpouseFlag(request.getAllowSpouseFlag());
			benefitPlan.setAllowChildFlag(request.getAllowChildFlag());
			benefitPlan.setSeparateDependentFlag(request.getSeparateDependentFlag());
			benefitPlan.setBeginPeriodMonth(request.getBeginPeriodMonth());
			benefitPlan.setEndPeriodMonth(request.getEndPeriodMonth());
			benefitPlan.setClaimMethod(request.getClaimMethod());
			benefitPlan.setOccurrenceFlag(request.getOccurrenceFlag());
			benefitPlan.setOccurrenceLimit(request.getOccurrenceLimit());
			benefitPlan.setOccurrenceMonth(request.getOccurrenceMonth());
			benefitPlan.setNeedAttachment(request.getNeedAttachment());
			benefitPlan.setIsAttachmentToFusion(request.getIsAttachmentToFusion());
			benefitPlan.setStatus(request.getStatus());
			benefitPlan.setBackDateLimitDay(request.getBackDateLimitDay());
			benefitPlan.setOneTimeFlag(request.getOneTimeFlag());
			// The id returned is the one set on the saved entity.
			BenefitPlan save = benefitPlanRepository.save(benefitPlan);
			return save.getId();
		}
	}
}
