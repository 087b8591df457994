/*
 * Builds a header training number by reading the stored format for a module and type and filling
 * in its %YEAR%, %TRAININGGROUPCODE% and %TRAININGNAMECODE% placeholders. The two code
 * placeholders are looked up through MasterTrainingService by training master id. No counter is
 * read or advanced here; only the formatted text is returned.
 */
package com.pridelia.talents.app.services.Training;

import com.pridelia.talents.app.dao.TalentsTransactionNoRepository;
import com.pridelia.talents.app.model.TalentsTransactionNo;
import com.pridelia.talents.app.services.TalentsTransactionNoService;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HeaderTrainingService extends TalentsTransactionNoService{

	public static final String TRANSACTIONNOMODULE = "Training";
	public static final String TRANSACTIONNOTYPE = "Header Training";
	
	@Autowired
	TalentsTransactionNoRepository talentsTransactionNoRepository;
	
	@Autowired
	MasterTrainingService masterTrainingService;

	
	/**
	 * Returns the "code" column of the first matching row, or the id as text when nothing matches;
	 * a null id or a missing column yields "null".
	 */
	private String getMasterTrainingCodebyId(Long id) {
		List<HashMap<String, Object>> masterTrainings= masterTrainingService.getMasterTrainingbyId(id);
		
		if(!masterTrainings.isEmpty()) {
			HashMap<String, Object> hashMap = masterTrainings.get(0);
			String code = String.valueOf(hashMap.get("code"));
			return code;
		}
		
		return String.valueOf(id);
	}

	public String getTransactionNextVal(String module, String type, Long trainingGroupId, Long trainingNameId, String strYear) {
		
		TalentsTransactionNo t = talentsTransactionNoRepository.findByModuleAndType(module, type);
		StringBuffer realFormat = new StringBuffer("");
		
		// A null format returns an empty string.
		if(t.getFormat()!=null) {
			// The lazy match takes each %NAME% on its own, so "TR-%YEAR%-%TRAININGNAMECODE%" with
			// year "24" and name code "ABC" gives "TR-24-ABC".
			Pattern p = Pattern.compile("\\%(.*?)\\%");
			Matcher m = p.matcher(t.getFormat());
			// A placeholder with any other name gets no replacement, so the next appendReplacement
			// or appendTail copies it into the output as written.
			while (m.find()) {
								
				if(m.group(1).equals("YEAR")) {
					m.appendReplacement(realFormat, strYear);
					
				}
				
				else if(m.group(1).equals("TRAININGGROUPCODE")){
					
					m.appendReplacement(realFormat, getMasterTrainingCodebyId(trainingGroupId));	
					
				}
				
				else if(m.group(1).equals("TRAININGNAMECODE")){
					
					m.appendReplacement(realFormat, getMasterTrainingCodebyId(trainingNameId));					
					
				}
			}
			m.appendTail(realFormat);
		
		}
		
		return realFormat.toString();
	}
	
	
}
