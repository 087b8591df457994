/*
 * Serves REST endpoints under the "api" prefix for employee discipline records. They give list and
 * detail views for the signed-in employee, their team, and callers holding the "SP Online Admin"
 * authority, and they record the document download and upload steps. Most handlers resolve the
 * caller by loading the SysUser by the OAuth2 user name, then take the id of the first employment
 * in that employee's collection and pass it to repository queries. Search text is wrapped in LIKE
 * wildcards, and a server name built from the "talents.protocol" property and the request goes to
 * the queries. Upload needs the EmployeeDisciplinePath record that download creates or marks, so
 * download must come first.
 */
package com.pridelia.talents.app.controllers.api.user;

import com.pridelia.talents.app.dao.AssignmentRepository;
import com.pridelia.talents.app.dao.DisciplineRepository;
import com.pridelia.talents.app.dao.EmployeeDisciplinePathRepository;
import com.pridelia.talents.app.dao.EmployeeDisciplineRepository;
import com.pridelia.talents.app.dao.EmployeeRepository;
import com.pridelia.talents.app.dao.EmploymentRepository;
import com.pridelia.talents.app.dao.TalentsParameterRepository;
import com.pridelia.talents.app.dao.UserRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.dto.DirectEmployeeDTO;
import com.pridelia.talents.app.dto.edr.EmployeeDisciplineDetailDTO;
import com.pridelia.talents.app.dto.edr.UploadAttachmentDisciplineDTO;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.model.hr.Discipline;
import com.pridelia.talents.app.model.hr.EmployeeDiscipline;
import com.pridelia.talents.app.model.hr.EmployeeDisciplinePath;
import com.pridelia.talents.app.model.hr.Employment;
import com.pridelia.talents.app.model.hrnew.HREmployment;
import com.pridelia.talents.app.projection.hr.employee.EmployeeProfileProj;
import com.pridelia.talents.app.services.dataapproval.DAParentService;
import com.pridelia.talents.app.utils.CustomMessage;
import com.pridelia.talents.app.utils.Utils;
import com.pridelia.talents.utils.PrideliaUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Holds no request state of its own, so concurrent requests share only the injected repositories
 * and the Environment.
 */
@RestController
@RequestMapping("api")
public class EmployeeDisciplineController extends DAParentService {

	@Autowired
	UserRepository userRepository;

	@Autowired
	AssignmentRepository assignmentRepository;

	@Autowired
	EmployeeDisciplineRepository employeeDisciplineRepository;

	@Autowired
	EmployeeDisciplinePathRepository employeeDisciplinePathRepository;

	@Autowired
	DisciplineRepository disciplineRepository;

	@Autowired
	EmployeeRepository employeeRepository;

	/**
	 * Read only for "talents.protocol", which is combined with the current request by
	 * Utils.getServerName before being passed to each list and detail query.
	 */
	@Autowired
	Environment env;
	
	@Autowired
	EmploymentRepository employmentRepository;

	/**
	 * Supplies two parameters here: the comma-separated discipline names that keep the division
	 * head signature, and the number of days a re-upload is allowed.
	 */
	@Autowired
	TalentsParameterRepository talentsParameterRepository;

	/**
	 * Lists records for which the caller's employment is passed as the requestor. Page is
	 * zero-based and size defaults to 15. A null disciplineId is passed to the query unchanged.
	 */
	@RequestMapping(value = "/user/employeediscipline", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<?> getEmployeeDiscipline(OAuth2Authentication authentication,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			@RequestParam(value = "q", required = false, defaultValue = "") String q,
			@RequestParam(value = "disciplineId", required = false) Long disciplineId, HttpServletRequest request) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// Takes whatever the employment collection's iterator yields first, so the result depends
		// on that collection's order. An employee with no employment makes next() throw
		// NoSuchElementException.
		Long employmentIdRequestor = user.getEmployee().getEmployment().iterator().next().getId();
		// PageRequest.of throws IllegalArgumentException for a negative page or a size below 1,
		// before any query runs.
		PageRequest pageRequest = PageRequest.of(page, size);
		String http = env.getProperty("talents.protocol");
		// The filter is wrapped for LIKE matching: q "ali" becomes "%ali%", and the default empty
		// q becomes "%%", which matches any value.
		return new ResponseEntity(employeeDisciplineRepository.findAllByEmploymentIdRequestor(employmentIdRequestor,
				"%" + q + "%", pageRequest, Utils.getServerName(http, request), disciplineId), HttpStatus.OK);
	}
	
	@RequestMapping(value = "admin/employeediscipline", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<?> getEmployeeDisciplineAdmin(OAuth2Authentication authentication,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			@RequestParam(value = "q", required = false, defaultValue = "") String q,
			@RequestParam(value = "disciplineId", required = false) Long disciplineId, HttpServletRequest request) {
		// Same check as isSpOnlineAdmin, written inline. It is an exact, case-sensitive match
		// against each granted authority.
		Boolean authority = false;
		for (GrantedAuthority y : authentication.getAuthorities()) {
	           
	        	if(y.getAuthority().equals("SP Online Admin")) {
	        		authority = true;
	        	}
	        }
		
		// Rejects the request before any query when no authority matched.
		if(authority.equals(false))
			throw new CustomGenericException("employee does not have authorization");
		PageRequest pageRequest = PageRequest.of(page, size);
		String http = env.getProperty("talents.protocol");
		// The admin query receives no caller id, only the filter, page, server name and discipline
		// id.
		return new ResponseEntity(employeeDisciplineRepository.findAllByAdmin(
				 "%" + q + "%", pageRequest, Utils.getServerName(http, request), disciplineId), HttpStatus.OK);
	}

	/**
	 * Uses the same caller lookup as the requestor list, but passes the employment id to
	 * findAllByEmploymentId instead of findAllByEmploymentIdRequestor.
	 */
	@RequestMapping(value = "/user/historyEmployeeDiscipline", method = RequestMethod.GET)
	@ResponseBody
	public ResponseEntity<?> getHistoryEmployee(OAuth2Authentication authentication,
			@RequestParam(value = "page", required = false, defaultValue = "0") Integer page,
			@RequestParam(value = "size", required = false, defaultValue = "15") Integer size,
			@RequestParam(value = "q", required = false, defaultValue = "") String q,
			@RequestParam(value = "disciplineId", required = false) Long disciplineId, HttpServletRequest request) {
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		Long employmentId = user.getEmployee().getEmployment().iterator().next().getId();
		PageRequest pageRequest = PageRequest.of(page, size);
		String http = env.getProperty("talents.protocol");
		return new ResponseEntity(employeeDisciplineRepository.findAllByEmploymentId(employmentId, "%" + q + "%",
				pageRequest, Utils.getServerName(http, request), disciplineId), HttpStatus.OK);
	}

	/**
	 * Returns the repository's detail result for the id and the caller's employment id as the
	 * body, with no signature filtering.
	 */
	@RequestMapping(value = "/user/historyEmployeeDiscipline/{id}", method = RequestMethod.GET)
	public ResponseEntity<EmployeeDisciplineDetailDTO> getDetailHistoryEmployeeDiscipline(@PathVariable("id") Long id,
			HttpServletRequest request, OAuth2Authentication authentication) {

		EmployeeDisciplineDetailDTO employeeDisciplineDetailDTO = null;
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		Long employmentId = user.getEmployee().getEmployment().iterator().next().getId();
		String http = env.getProperty("talents.protocol");
		employeeDisciplineDetailDTO = employeeDisciplineRepository.findByHistoryEmployeeDisciplineId(employmentId, id,
				Utils.getServerName(http, request));
		return new ResponseEntity(employeeDisciplineDetailDTO, HttpStatus.OK);
	}

	@RequestMapping(value = "/user/myTeamEmployeeDiscipline/{id}", method = RequestMethod.GET)
	public ResponseEntity<EmployeeDisciplineDetailDTO> getDetailMyTeamEmployeeDiscipline(@PathVariable("id") Long id,
			HttpServletRequest request, OAuth2Authentication authentication) {

		EmployeeDisciplineDetailDTO employeeDisciplineDetailDTO = null;
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// Unlike the other user handlers, this passes user.getEmployeeId(), an employee id rather
		// than an employment id, into the team query.
		Long employmentId = user.getEmployeeId();
		String http = env.getProperty("talents.protocol");
		employeeDisciplineDetailDTO = employeeDisciplineRepository.findMyTeamByEmployeeDisciplineId(employmentId, id,
				Utils.getServerName(http, request));

		return new ResponseEntity(employeeDisciplineDetailDTO, HttpStatus.OK);
	}

	@RequestMapping(value = "/user/employeediscipline/{id}", method = RequestMethod.GET)
	public ResponseEntity<EmployeeDisciplineDetailDTO> getDetailEmployeeDiscipline(@PathVariable("id") Long id,
			HttpServletRequest request, OAuth2Authentication authentication) {

		EmployeeDisciplineDetailDTO employeeDisciplineDetailDTO = null;
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		Long employmentIdRequestor = user.getEmployee().getEmployment().iterator().next().getId();
		String http = env.getProperty("talents.protocol");
		employeeDisciplineDetailDTO = employeeDisciplineRepository.findByEmployeeDisciplineId(employmentIdRequestor, id,
				Utils.getServerName(http, request));
		// The division head signature is only shown for disciplines listed in the parameter
		String signatureDivHC = talentsParameterRepository.findSignatureDivHead();
		// split(",") keeps surrounding spaces, so "A, B" yields " B", which will not equal "B"
		// even ignoring case.
		List<String> myList = new ArrayList<String>(Arrays.asList(signatureDivHC.split(",")));
		Boolean decisionSignature = false;
		// Sets the flag on any case-insensitive match; for example "warning" in the list matches a
		// discipline named "WARNING".
		for (int i = 0; i < myList.size(); i++) {

			if (myList.get(i).equalsIgnoreCase(employeeDisciplineDetailDTO.getDisciplineName())) {
				decisionSignature = true;

			}

		}
		// When no listed name matches, both division head fields are cleared before the DTO is
		// returned.
		if (decisionSignature.equals(false)) {
			employeeDisciplineDetailDTO.setVwDivHeadHC(null);
			employeeDisciplineDetailDTO.setJobTitleDivHead(null);
			
		}
		return new ResponseEntity(employeeDisciplineDetailDTO, HttpStatus.OK);
	}
	
	/**
	 * Admin detail lookup by record id alone. The role check runs before any repository access,
	 * and the signature rule matches the user detail view.
	 */
	@RequestMapping(value = "/admin/employeediscipline/{id}", method = RequestMethod.GET)
	public ResponseEntity<EmployeeDisciplineDetailDTO> getDetailEmployeeDisciplineAdmin(@PathVariable("id") Long id,
			HttpServletRequest request, OAuth2Authentication authentication) {

		EmployeeDisciplineDetailDTO employeeDisciplineDetailDTO = null;
		Boolean authority = false;
		for (GrantedAuthority y : authentication.getAuthorities()) {
	           
	        	if(y.getAuthority().equals("SP Online Admin")) {
	        		authority = true;
	        	}
	        }
		// Reading the property before the check has no effect on the outcome; it is only used
		// after the check passes.
		String http = env.getProperty("talents.protocol");
		if(authority.equals(false))
			throw new CustomGenericException("employee does not have authorization");
		employeeDisciplineDetailDTO = employeeDisciplineRepository.findByEmployeeDisciplineIdByAdmin(id,
				Utils.getServerName(http, request));
		// The division head signature is only shown for disciplines listed in the parameter
		String signatureDivHC = talentsParameterRepository.findSignatureDivHead();
		List<String> myList = new ArrayList<String>(Arrays.asList(signatureDivHC.split(",")));
		Boolean decisionSignature = false;
		for (int i = 0; i < myList.size(); i++) {

			if (myList.get(i).equalsIgnoreCase(employeeDisciplineDetailDTO.getDisciplineName())) {
				decisionSignature = true;

			}

		}
		if (decisionSignature.equals(false)) {
			employeeDisciplineDetailDTO.setVwDivHeadHC(null);
			employeeDisciplineDetailDTO.setJobTitleDivHead(null);
			
		}
		return new ResponseEntity(employeeDisciplineDetailDTO, HttpStatus.OK);
	}
	/**
	 * Loads the caller's profile before listing. Optional.get() throws NoSuchElementException when
	 * no profile exists, so only callers with a profile get the list from findOrderBy.
	 */
	@RequestMapping(value = "/user/discipline", method = RequestMethod.GET)
	public ResponseEntity<Iterable<Discipline>> listDiscipline(OAuth2Authentication authentication) {

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		EmployeeProfileProj employee = employeeRepository.findByIdFetch(user.getEmployeeId()).get();
		System.out.println("ini get user " + employee.getApplicantNo());
		Iterable<Discipline> listDiscipline = disciplineRepository.findOrderBy();
		return new ResponseEntity(listDiscipline, HttpStatus.OK);
	}

	/**
	 * Looks up people for the caller by employee id. Page and size arrive as strings, so a
	 * non-numeric value makes Integer.parseInt throw NumberFormatException before the user lookup.
	 */
	@RequestMapping(value = "/user/directemployee/find", method = RequestMethod.GET)
	public ResponseEntity<Page<DirectEmployeeDTO>> listDiretEmployee(OAuth2Authentication authentication,
			@RequestParam(value = "name", required = false, defaultValue = "") String name,
			@RequestParam(value = "page", required = false, defaultValue = "0") String page,
			@RequestParam(value = "q", required = false, defaultValue = "") String q,
			@RequestParam(value = "size", required = false, defaultValue = "10") String size,
			@RequestParam(value = "positionLevelLocked", required = false, defaultValue = "") String positionLevelLocked) {

		PageRequest pageable = PageRequest.of(Integer.parseInt(page), Integer.parseInt(size));
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		// A missing user ends the request with 204 and no body, instead of an error.
		if (user == null) {
			return new ResponseEntity(HttpStatus.NO_CONTENT);
		}
		Long employeeId = user.getEmployeeId();
		Page<DirectEmployeeDTO> listDirectEmployee = null;
		// The same wrapped filter is passed twice, once for each LIKE parameter of
		// findDirectEmployee.
		listDirectEmployee = employeeDisciplineRepository.findDirectEmployee("%" + q + "%", "%" + q + "%", pageable,
				employeeId);
		return new ResponseEntity(listDirectEmployee, HttpStatus.OK);
	}
	/**
	 * Admin variant with the target employment id as a query parameter. The user lookup and the
	 * 204 case run before the role check.
	 */
	@RequestMapping(value = "/admin/directemployee/find", method = RequestMethod.GET)
	public ResponseEntity<Page<DirectEmployeeDTO>> listDiretEmployeeAdmin(OAuth2Authentication authentication,
			@RequestParam(value = "name", required = false, defaultValue = "") String name,
			@RequestParam(value = "employmentId", required = false, defaultValue = "") Long employmentId,
			@RequestParam(value = "page", required = false, defaultValue = "0") String page,
			@RequestParam(value = "q", required = false, defaultValue = "") String q,
			@RequestParam(value = "size", required = false, defaultValue = "10") String size,
			@RequestParam(value = "positionLevelLocked", required = false, defaultValue = "") String positionLevelLocked) {

		PageRequest pageable = PageRequest.of(Integer.parseInt(page), Integer.parseInt(size));
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		if (user == null) {
			return new ResponseEntity(HttpStatus.NO_CONTENT);
		}
		if (!isSpOnlineAdmin(authentication))
			throw new CustomGenericException("employee does not have authorization");
		Page<DirectEmployeeDTO> listDirectEmployee = null;
		// Turns the employment into its employee id so findDirectEmployee gets the same kind of id
		// that the user variant passes. Optional.get() throws NoSuchElementException when the
		// employment is not found.
		Optional<Employment> dataUser = employmentRepository.findById(employmentId);
		listDirectEmployee = employeeDisciplineRepository.findDirectEmployee("%" + q + "%", "%" + q + "%", pageable,
				dataUser.get().getEmployeeId());
		return new ResponseEntity(listDirectEmployee, HttpStatus.OK);
	}
	/**
	 * Same as the variant above, but the employment id comes from the path. The two methods share
	 * a name and differ only in their mapping and parameters.
	 */
	@RequestMapping(value = "/admin/directemployee/find/{employmentId}", method = RequestMethod.GET)
	public ResponseEntity<Page<DirectEmployeeDTO>> listDiretEmployeeAdmin(OAuth2Authentication authentication,
			@PathVariable("employmentId") Long employmentId,
			@RequestParam(value = "name", required = false, defaultValue = "") String name,
			@RequestParam(value = "page", required = false, defaultValue = "0") String page,
			@RequestParam(value = "q", required = false, defaultValue = "") String q,
			@RequestParam(value = "size", required = false, defaultValue = "10") String size,
			@RequestParam(value = "positionLevelLocked", required = false, defaultValue = "") String positionLevelLocked) {

		PageRequest pageable = PageRequest.of(Integer.parseInt(page), Integer.parseInt(size));
		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		if (user == null) {
			return new ResponseEntity(HttpStatus.NO_CONTENT);
		}
		if (!isSpOnlineAdmin(authentication))
			throw new CustomGenericException("employee does not have authorization");
		// An unknown employmentId makes Optional.get() throw NoSuchElementException before the
		// query.
		Long employeeId = employmentRepository.findById(employmentId).get().getEmployeeId();
		Page<DirectEmployeeDTO> listDirectEmployee = null;
		listDirectEmployee = employeeDisciplineRepository.findDirectEmployee("%" + q + "%", "%" + q + "%", pageable,
				employeeId);
		return new ResponseEntity(listDirectEmployee, HttpStatus.OK);
	}
	/**
	 * Records that the caller downloaded the letter whose id is in the body. Only the id field of
	 * the posted EmployeeDiscipline is read.
	 */
	@RequestMapping(value = "/user/employeediscipline/downloadDocument", method = RequestMethod.POST)
	public ResponseEntity<CustomMessage> submitDownloadDocument(@RequestBody EmployeeDiscipline request,
			OAuth2Authentication authentication, HttpServletRequest requestServlet) {

		SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
		Long employmentId = user.getEmployee().getEmployment().iterator().next().getId();
		// A null id is treated as not found, so it is rejected by the check below instead of being
		// passed to findById.
		Optional<EmployeeDiscipline> letter = request.getId() == null ? Optional.empty()
				: employeeDisciplineRepository.findById(request.getId());
		// Only the employee whose first employment id equals the letter's employment id may record
		// the download.
		if (!letter.isPresent() || !employmentId.equals(letter.get().getEmploymentId()))
			throw new CustomGenericException("employee does not have authorization");
		Optional<EmployeeDisciplinePath> empDiscipline = employeeDisciplineRepository
				.findDocumentByEmployeeDisciplineId(request.getId());
		if (empDiscipline.isPresent()) {
			EmployeeDisciplinePath employeeDisc = empDiscipline.get();
			// Updates only on the first download, so the first download date is kept and repeat
			// calls save nothing.
			if (employeeDisc.getDownloadDocumentSp().equals(false)) {
				employeeDisc.setDownloadDocumentSp(true);
				employeeDisc.setDownloadDocumentDate(new Date());
				employeeDisciplinePathRepository.save(employeeDisc);
			}

		} else {

			// First download with no path record yet: creates one flagged as downloaded and marked
			// needSync. The upload endpoint later requires this record.
			EmployeeDisciplinePath newDisciplinePath = new EmployeeDisciplinePath();
			newDisciplinePath.setEmploymentId(employmentId);
			newDisciplinePath.setEmployeeDisciplineId(request.getId());
			newDisciplinePath.setDownloadDocumentSp(true);
			newDisciplinePath.setDownloadDocumentDate(new Date());
			newDisciplinePath.setNeedSync(true);

			employeeDisciplinePathRepository.save(newDisciplinePath);
		}

		return new ResponseEntity(new CustomMessage("Submit Sucessfully ", false), HttpStatus.OK);
	}

	/**
	 * Stores an uploaded document for a letter. It checks that the caller is the owner or an
	 * admin, that a download was recorded, and that the revision window is still open for
	 * non-admins. It then writes the file and saves the path record.
	 */
	@RequestMapping(value = "/user/employeediscipline/uploadDocument", method = RequestMethod.POST)
	public ResponseEntity<?> uploadGateway(@RequestBody UploadAttachmentDisciplineDTO request,
			OAuth2Authentication authentication) {
		System.out.println("dataaa kedua" + request.getId());
		// The lookup goes through employeeDisciplineRepository, not the path repository. An absent
		// result ends in the final else branch.
		Optional<EmployeeDisciplinePath> empDiscipline = employeeDisciplineRepository
				.findDocumentByEmployeeDisciplineId(request.getId());
		System.out.println("dataa " + empDiscipline);
		if (empDiscipline.isPresent()) {
			EmployeeDisciplinePath employeeDisc = empDiscipline.get();
			SysUser user = userRepository.findByUsernameCaseInsensitiveNew(authentication.getUserAuthentication().getName());
			// Lets admins through, otherwise requires the caller's first employment id to match
			// the record's employment id.
			if (!isSpOnlineAdmin(authentication) && !user.getEmployee().getEmployment().iterator().next().getId()
					.equals(employeeDisc.getEmploymentId()))
				throw new CustomGenericException("employee does not have authorization");
			// Rejects the upload unless the download flag is already true.
			if (employeeDisc.getDownloadDocumentSp().equals(false)) {
				throw new CustomGenericException("Anda Belum Download Surat Peringatan");
			}
			String dueDateUploaddocument = talentsParameterRepository.findDueDateUploadDocument();
			System.out.println("dataa  cekin " + empDiscipline);
			// The deadline applies only when an earlier upload date exists, so the first upload
			// has no time limit.
			if (employeeDisc.getUploadDocumentDate() != null) {
				String input = employeeDisc.getUploadDocumentDate().toString();
				// parse reads only a leading yyyy-MM-dd, so the time of day is dropped. If the
				// text does not start with that pattern, the ParseException is caught and cal
				// keeps the current time.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Calendar cal = Calendar.getInstance();

				// Parse the input date.
				try {
					cal.setTime(sdf.parse(input));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Add the configured number of due days.
				int numberOfDueDate = Integer.parseInt(dueDateUploaddocument);
				cal.add(Calendar.DAY_OF_MONTH, numberOfDueDate);
				// This is today!
				Date currDate = Calendar.getInstance().getTime();
				System.out.println("dataa  cecsffkin " + empDiscipline);
				Boolean authority = false;
				for (GrantedAuthority y : authentication.getAuthorities()) {
			           
		        	if(y.getAuthority().equals("SP Online Admin")) {
		        		authority = true;
		        	}
		        }
				// Non-admins are blocked once that deadline is earlier than now, while admins may
				// upload at any time.
				if(authority.equals(false) && cal.getTime().before(currDate)) {
					throw new CustomGenericException("Anda Sudah Tidak Bisa Revisi Dokumen");
				}

			}
			System.out.println("dataa  keteasa " + empDiscipline);
			// A re-upload only refreshes the validation date and keeps the first upload date. This
			// keeps the window above anchored to the first upload.
			if (employeeDisc.getUploadDocumentSp() != null) {

				employeeDisc.setValidationDate(new Date());

			} else {
				employeeDisc.setUploadDocumentSp(true);
				employeeDisc.setUploadDocumentDate(new Date());
				employeeDisc.setValidationDate(new Date());
			}
			// Flags the record for sync on every accepted upload.
			if (employeeDisc.getNeedSync().equals(false))
				employeeDisc.setNeedSync(true);
			
			if(request.getAttachments() != null) {
				// Writes the attachment through PrideliaUtils under the "employeediscipline" name
				// with the client's file name, and stores the returned path. The save runs only in
				// this branch.
				employeeDisc.setAttachmentPath(PrideliaUtils.creteFileWithFileNameDetection(request.getAttachments(),
						"employeediscipline", request.getPhysicalFileName()));
				employeeDisciplinePathRepository.save(employeeDisc);
			}else {
				// Without attachments, the field changes made above are never saved, because the
				// exception is thrown before any save.
				throw new CustomGenericException("file tidak ditemukan");
			}
			
		}else {
			throw new CustomGenericException("Anda Belum Download Surat Peringatan");
		}

		

		return new ResponseEntity(new CustomMessage("Submit Upload Process Successfully", false), HttpStatus.OK);
	}

	/**
	 * Returns true on the first authority that exactly equals "SP Online Admin", and false when
	 * none matches or the list is empty.
	 */
	private Boolean isSpOnlineAdmin(OAuth2Authentication authentication) {
		for (GrantedAuthority y : authentication.getAuthorities()) {
			if (y.getAuthority().equals("SP Online Admin")) {
				return true;
			}
		}
		return false;
	}

}
