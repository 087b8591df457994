/*
 * Manages the supporting-team members of a training event. It extends GeneralSettingService rather
 * than LearnUtils and defines its own sqlResponse. The list is read through JdbcTemplate, joining
 * each trn_training_event_supporting row to vw_employee_assignment where support_team equals
 * employment_id. Save and delete go through TrainingEventSupportingTeamRepository, with the save
 * handed to the inherited upsertData. Rejected requests throw CustomGenericException instead of
 * returning a message body.
 */
package com.pridelia.talents.app.controllers.api.training;

import com.pridelia.talents.app.dao.TrainingEventSupportingTeamRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.admin.TrainingEventSupportingTeamDTO;
import com.pridelia.talents.app.model.TrainingEventSupportingTeam;
import com.pridelia.talents.app.model.hr.GlobalMapper;
import com.pridelia.talents.app.services.admin.GeneralSettingService;
import com.pridelia.talents.app.utils.CustomMessage;

import java.util.HashMap;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api")
public class EventTrainingSupportingController extends GeneralSettingService {

	@Autowired
	JdbcTemplate jdbcTemplate;
	
	@Autowired
	TrainingEventSupportingTeamRepository trnRepo;
	
	@RequestMapping(value = "/admin/eventtraining/{id}/supporting", method = RequestMethod.GET)
	public ResponseEntity<?> headertrainingId(
			@PathVariable("id") int training_event_id,
			@RequestParam(value = "page", required = false, defaultValue = "0") String page,
			@RequestParam(value = "size", required = false, defaultValue = "10") String size) {					
			// Non-numeric page or size throws NumberFormatException; page 2 with size 10 yields
			// offset 20.
			int limit = Integer.parseInt(size);
			int mypage = Integer.parseInt(page);
			if (mypage < 0) {
				mypage = 0; // pagination start from 0
			}
			int offset = mypage * limit;	
			
			// From the supporting table only id and training_event_id are selected; every other
			// column comes from the view, and it is null when no assignment matches.
			String sql= "select a.id, \n" + 
					" a.training_event_id, \n" + 
					"b.* from trn_training_event_supporting a \n" + 
					"left join vw_employee_assignment b \n" + 
					"on (a.support_team = b.employment_id ) " + 
					"where a.training_event_id="+training_event_id+" order by  a.id DESC  limit "+limit+" offset "+offset;
			System.out.println("/admin/eventtraining/supporting  sql  "+sql);
			List<HashMap<String, Object>> rest= jdbcTemplate.query(sql,new GlobalMapper());	
			return new ResponseEntity<>(sqlResponse(rest,limit,mypage), HttpStatus.OK);            
	}
	
	@RequestMapping(value = "/admin/eventtraining/supporting", method = RequestMethod.POST)
	public ResponseEntity<?> headertraining(@RequestBody TrainingEventSupportingTeamDTO request){
		// ls holds the rows getValid returns for the same event and support team, and it decides
		// both branches below.
		List<TrainingEventSupportingTeam> ls = trnRepo.getValid(request.getTrainingEventId(), request.getSupportTeam());
		// For an edit, a match is allowed only when it is the row being edited. Editing id 5
		// passes when getValid returns row 5, but fails when it returns row 7.
		if(request.getId() != null && !"".equals(request.getId())) {
			if(ls.size() > 0) {
				if(!request.getId().equals(ls.get(0).getId())) {
					throw new CustomGenericException("Supporting team already exist");					
				}
			}
		}else {
			// Without an id any match means the team is already on the event.
			if(ls.size() > 0) {
				throw new CustomGenericException("Supporting team already exist");				
			}
		}
		// objectName is an inherited field assigned just before upsertData runs.
		objectName = "Supporting team";
		TrainingEventSupportingTeam data = new TrainingEventSupportingTeam();
		// Copies same-named properties from the DTO onto a fresh entity, which upsertData then
		// receives with the repository.
		BeanUtils.copyProperties(request, data);
		return upsertData(data, trnRepo);
	}
	
	@RequestMapping(value = "/admin/eventtraining/supporting/delete", method = RequestMethod.POST)
	public ResponseEntity<?> headertrainingDel(@RequestBody TrainingEventSupportingTeamDTO request) {
		// The lookup turns an unknown id into a "not found" error before deleteById is attempted.
		List<TrainingEventSupportingTeam> ls = trnRepo.getById(request.getId());
		if(ls.size() == 0) {
			throw new CustomGenericException("Supporting team not found!");
		}
		// Any exception from deleteById is printed and replaced by a generic failure message.
		try {
			trnRepo.deleteById(request.getId());
		}catch(Exception e) {
			e.printStackTrace();
			throw new CustomGenericException("Delete supporting team Failed, Please try again or contact Administrator");
		}
		
		return new ResponseEntity<>(new CustomMessage("Delete supporting team successfully", false),
				HttpStatus.OK);		
	}
	
	/**
	 * Builds the page body: "content" holds the rows. "last" is set only when fewer than limit
	 * rows came back, so a full page of exactly 10 with limit 10 has no "last" key even if nothing
	 * follows. "first" appears only for page 0; neither key is ever written as false.
	 */
	public HashMap<String, Object> sqlResponse(List<HashMap<String, Object>> rest, int limit, int mypage) {
		HashMap<String, Object> resp = new HashMap<>();
		resp.put("content", rest);
		if(rest.size() < limit) resp.put("last", true);
		if(mypage < 1) resp.put("first", true);
		return resp;
	}
}
