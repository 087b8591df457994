/*
 * Serves admin REST endpoints for review periods: a date-filtered list, a single lookup, a guarded
 * insert-or-update, a delete and a paged name lookup. The list turns optional yyyy-MM-dd strings
 * into a date range before querying. Saving first asks a database function, through JdbcTemplate,
 * whether the requested range crosses existing PA_REVIEW_PERIOD rows, and refuses the save if it
 * does. Writes then go through the inherited upsertData and deleteData of GeneralSettingService
 * after objectName is set.
 */
package com.pridelia.talents.app.controllers.api.admin;

import com.pridelia.talents.app.dao.pa.PAReviewPeriodRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.pa.reviewperiod.ReviewPeriodForUpserDTO;
import com.pridelia.talents.app.model.pa.PAReviewPeriod;
import com.pridelia.talents.app.projection.pa.reviewperiod.PAReviewPeriodProj;
import com.pridelia.talents.app.services.admin.GeneralSettingService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/admin")
public class AdReviewPeriodController extends GeneralSettingService {

	@Autowired
	PAReviewPeriodRepository pAReviewPeriodRepository;
	
	@Autowired
	JdbcTemplate jdbcTemplate;
	
	public static String reviewPeriod_str = "Review Period";
	
	@RequestMapping(value = "reviewPeriod", method = RequestMethod.GET)
	public ResponseEntity<?> getListData(
			OAuth2Authentication authentication, 
    		@RequestParam(value="name",required = false, defaultValue = "")String name,
    		@RequestParam(value="startDate", required = false, defaultValue="")String startDate,
    		@RequestParam(value="endDate",required = false, defaultValue = "")String endDate
			) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date startDateDate = null;
		Date endDateDate = null;
		// When both dates are given they are parsed in one try block: a bad start leaves both null
		// and a bad end leaves only the end null, since the exception is only printed and the
		// query still runs.
		if(!startDate.equals("") && !endDate.equals("")) {
			
			try {
				startDateDate = sdf.parse(startDate);
				endDateDate = sdf.parse(endDate);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			// With at most one date given, each missing side is replaced by a fixed far bound, so
			// supplying only endDate still searches from the fixed lower bound up to that end.
			if(startDate.equals("")) {

				try {
					startDateDate = sdf.parse("2000-01-01");

				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else {
				try {
					startDateDate = sdf.parse(startDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			if(endDate.equals("")) {

				try {
					endDateDate = sdf.parse("4000-12-31");
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else {
				try {
					endDateDate = sdf.parse(endDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
	
		}

		// Returns a plain list rather than a page, sorted by name ascending; name is wrapped in %
		// as in the other searches.
		List<PAReviewPeriodProj> findAllCustom = pAReviewPeriodRepository.findAllCustom("%"+name+"%", startDateDate,endDateDate,Sort.by(Sort.Direction.ASC, "name"));		
		
		return new ResponseEntity<>(findAllCustom,HttpStatus.OK);
	}
	
	@RequestMapping(value = "reviewPeriod/{id}", method = RequestMethod.GET)
	public ResponseEntity<?> getData(@PathVariable("id") Long id){
		Optional<PAReviewPeriodProj> opt = pAReviewPeriodRepository.findByIdCustom(id);	
		return getDetailData(opt);
	}
    
	 
    @RequestMapping(value = "reviewPeriod", method = RequestMethod.POST)
    public ResponseEntity<?> upsertData(@RequestBody ReviewPeriodForUpserDTO request) {	    	
    	objectName = reviewPeriod_str;
    	PAReviewPeriod data = new PAReviewPeriod();
    	// mode is INSERT without an id and UPDATE with one, and is passed to the database function
    	// together with that id.
    	String mode = "INSERT"; 
    	if(request.getId() != null)
    		mode = "UPDATE";
    	
    	// Eight positional arguments: start, end, table name, two nulls, mode, the id or null, and
    	// a final null. A null result would make the Boolean unboxing in the check below throw.
    	Boolean isCrossing = jdbcTemplate.queryForObject("select f_check_crossing_date_range(?,?,?,?,?,?,?,?)", Boolean.class, new Object[]{request.getStartDate(), request.getEndDate(), "PA_REVIEW_PERIOD",null,null,mode,request.getId() == null ? null : request.getId(),null} );
    	
    	SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
    	
    	// When the function reports a crossing, the save stops before any copy or write, and the
    	// message shows both dates in dd-MMM-yyyy form.
    	if(isCrossing) {
			throw new CustomGenericException("You already have data inputed within "+sdf.format(request.getStartDate())+" to "+sdf.format(request.getEndDate()));
		}	
    	
		BeanUtils.copyProperties(request, data);
		
		return upsertData(data, pAReviewPeriodRepository);
    	
    }
    @RequestMapping(value = "reviewPeriod/delete", method = RequestMethod.POST)
	public ResponseEntity<?> deleteData(@RequestBody ReviewPeriodForUpserDTO request) {
    	objectName = reviewPeriod_str;
    	return deleteData(pAReviewPeriodRepository.findById(request.getId()), request.getId(),pAReviewPeriodRepository);
    }
    
    /**
     * Paged name lookup with a default size of 10 and no explicit sort.
     */
    @RequestMapping(value = "/reviewPeriod/find", method = RequestMethod.GET)
    public ResponseEntity<?> find(
    		@RequestParam(value="page", required=false, defaultValue = "0")Integer page,
    		@RequestParam(value="name", required=false, defaultValue = "")String name,
    		@RequestParam(value="size", required=false, defaultValue="10")Integer size)
    {
		
        return new ResponseEntity<>(pAReviewPeriodRepository.findAllByName("%"+name+"%",PageRequest.of(page, size)), HttpStatus.OK);

    }
}
