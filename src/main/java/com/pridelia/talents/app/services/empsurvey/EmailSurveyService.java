/*
 * Gives two independent survey mail helpers. getAllEmail reads the office mail address of every
 * employee hired at least one year ago. sendEmail sends a fixed plain-text survey invitation, with
 * the caller's subject, to a single fixed recipient. The left joins to employment and survey
 * tables add no filter, so an employee with several matching employment or progress rows can
 * appear more than once.
 */
package com.pridelia.talents.app.services.empsurvey;

import com.pridelia.talents.app.model.hr.GlobalMapper;

import java.util.HashMap;
import java.util.List;

import javax.mail.MessagingException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mail.MailException;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Service;

@Service
public class EmailSurveyService {

	@Autowired
	private JavaMailSender javaMailSender;

	@Autowired
	JdbcTemplate jdbcTemplate;
	
	public List<HashMap<String, Object>> getAllEmail(){
		String sql = "SELECT he.office_mail as email FROM hr_employee he LEFT JOIN hr_employment hem ON hem.employee_id = he.id LEFT JOIN survey_progress ps ON ps.employment_id = hem.id LEFT JOIN survey_session ss ON ss.id = ps.session_id WHERE TIMESTAMPDIFF( YEAR, he.hire_date, NOW() ) >= 1";
		List<HashMap<String, Object>> res = jdbcTemplate.query(sql, new GlobalMapper());
		return res;
	}
	
	/**
	 * Failures are reported through the returned text rather than thrown, so callers must compare
	 * the string to detect an error.
	 */
	public String sendEmail(String subject) {
		
		String body = 
				"Dear Rekan-rekan Perwira ExampleCo yang Terhormat,\r\n\r\n"
				+ "Pengisian Survey sedang berlangsung. Mohon partisipasinya untuk mengisi survey karyawan dengan ketentuan sebagai berikut : \r\n"
				+ "1. Mengetahui tingkat kepuasan karyawan terhadap Perusahaan \r\n"
				+ "2. Mengetahui faktor-faktor penting yang mempengaruhi tingkat kepuasan karyawan \r\n"
				+ "3. Mendapatkan hal-hal yang yang ingin diketahui untuk perbaikan di masa yang akan datang \r\n"
				+ "\r\n"
				+ "Terima kasih.";
        try {

            MimeMessage mimeMessage = javaMailSender.createMimeMessage();
            // false creates a simple, non-multipart message, so setText sends plain text with no
            // attachments.
            MimeMessageHelper mimeMessageHelper = new MimeMessageHelper(mimeMessage, false);
            mimeMessageHelper.setFrom("survey.sender@mail.example");
            mimeMessageHelper.setTo(InternetAddress.parse("survey.recipient@mail.example"));
            mimeMessageHelper.setText(body);
            mimeMessageHelper.setSubject(subject);

            // Sending the mail
            javaMailSender.send(mimeMessage);
            return "Mail sent Successfully";
        }
		
        // Catch block to handle the MailException
        catch (MailException e) {

            // Display message when exception occurred
            e.printStackTrace();
            return "Error Sending Mail......";
        } catch (MessagingException e) {
            e.printStackTrace();
            return "Error Sending Mail......";
        }

    }
	
}
