/*
 * Runs daily timed jobs that trigger notifications by publishing messages through the injected
 * RabbitTemplate. Most jobs send fixed JSON event strings to the notifFYI routing key, leaving
 * message content to whatever consumes those events. One job first runs a database procedure
 * through JdbcTemplate before publishing. The IDP job reads every row from its repository and
 * builds one complete email payload per row for the notifAction routing key. The jobs keep no
 * state of their own beyond the three injected beans.
 */
package com.pridelia.talents.app.controllers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pridelia.talents.app.dao.idp.IDPScheduledRepository;
import com.pridelia.talents.app.model.idp.IDPScheduled;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.amqp.AmqpException;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class ScheduledController {
    
    @Autowired
    IDPScheduledRepository idpScheduledRepository;
    
    @Autowired
    RabbitTemplate template;
    
    @Autowired
    JdbcTemplate jdbcTemplate;
    
    /**
     * Spring's six-field cron (second, minute, hour, day, month, weekday) fires this daily at
     * 00:01:00 in the server's time zone.
     */
    @Scheduled(cron = "0 1 0 * * *")
    public void RejectAndEmailReminderApproval() {
        
        // The procedure runs before any event is sent; if it throws, the exception leaves the
        // method and none of the four events below are published.
        jdbcTemplate.update("call p_auto_reject_approval(null)");
        
        // Each payload is a hand-written JSON literal; convertAndSend with only a routing key
        // publishes to the template's default exchange.
        template.convertAndSend("notifFYI", "{\"event\":\"NOTIF_REMINDER_AUTO_REJECT\"}");
        template.convertAndSend("notifFYI", "{\"event\":\"NOTIF_APPROVAL_REMINDER_AUTO_REJECT\"}");
        template.convertAndSend("notifFYI", "{\"event\":\"NOTIF_AUTO_REJECT\"}");
        template.convertAndSend("notifFYI", "{\"event\":\"NOTIF_APPROVAL_AUTO_REJECT\"}");
        System.out.println("Scheduled task running tgl : " + LocalDateTime.now());
    }
    
    @Scheduled(cron = "0 0 4 * * *")
    public void NotifPicRecruitment() {
        
        template.convertAndSend("notifFYI", "{\"event\":\"NOTIF_FKP_PIC\"}");
        System.out.println("Scheduled task PIC recruitment running tgl : " + LocalDateTime.now());
    }

    /**
     * Fires daily at 02:00:00 and publishes two separate events in sequence.
     */
    @Scheduled(cron = "0 0 2 * * *")
    public void NotifSyncFailed() {
        
        template.convertAndSend("notifFYI", "{\"event\":\"NOTIF_SYNC_FAILED\"}");
        template.convertAndSend("notifFYI", "{\"event\":\"NOTIF_MULTIPLE_ASSIGNMENT\"}");
        System.out.println("Scheduled task Sync Failed running tgl : " + LocalDateTime.now());
    }

    @Scheduled(cron = "0 0 6 * * *")
    public void NotifIDP() {
        
        // Every stored row yields one message, so an empty result publishes nothing and only the
        // final log line runs.
        List<IDPScheduled> res=idpScheduledRepository.findAll();
        ObjectMapper mapper = new ObjectMapper();
        for(int i=0;i<res.size();i++) {
            String subject = "Reminder IDP";
            res.get(i).getTargetDate();
            // Gives a two-digit day, the full month name in the JVM's default locale and a
            // four-digit year, joined by hyphens.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMMM-yyyy");
            String format=sdf.format(res.get(i).getTargetDate());
            System.out.println(format);   
            String content = "<html><p>Yth. Bapak/Ibu Karyawan Example Company<br> SALAM PERWIRA!!<br> Hai " + res.get(i).getName() +" - "+res.get(i).getPositionName()+"<br><br><br>Berikut kami informasikan status permohonan pengajuan anda yang akan melebihi batas waktu persetujuan<br><br><table><tr><td>1. "+res.get(i).getDevName()+" sebelum tanggal</td><td>"+format+"</td></tr></table><br><div>Jika sudah dilaksanakan, mohon untuk melakukan upload evidence di Menu IDP - My Monitoring IDP pada HC EAZY Anda.</div><br><div>Jika ada pertanyaan, bisa menghubungi Contact Person (WA) 080000000000</div><br><div>Terima Kasih</div><br><br><br><br><div>Best Regards,</div><br>Talent Management<br>Human Capital<br>PT Example Company<br>Example Tower Lt. 1<br>Jl. Example Street No. 1<br>Example City 00000<br>Tel. (00-00) 000 0000<br><div>Fax. (00-00) 000 0001 ext 000</div><br></html>";
            // LinkedHashMap keeps the keys in insertion order, so the JSON always lists recipient,
            // subject, then message.
            Map<String, String> message = new LinkedHashMap<>();
            message.put("recipient", res.get(i).getEmail());
            message.put("subject", subject);
            message.put("message", content);
            // Only serialization and sending are guarded, so one failed send is logged and the
            // loop continues with the next row.
            try {
                template.convertAndSend("notifAction", mapper.writeValueAsString(message));
            } catch (AmqpException | JsonProcessingException e) {
                e.printStackTrace();
            }
            
        }
        
        
        System.out.println("Scheduled Task IDP Reminder pengecekan running tgl : " + LocalDateTime.now());
    }
    
    @Scheduled(cron = "0 0 0 * * *")
    public void NotifPAReminder() {
        System.out.println("Scheduled task reminder PA running tgl : " + LocalDateTime.now());
    }
    
    /**
     * The two jobs below use this same 04:00:00 schedule, and nothing in this class orders the
     * three jobs against each other.
     */
    @Scheduled(cron = "0 0 4 * * *")
    public void NotifDisciplineReminder() {

        template.convertAndSend("notifFYI", "{\"event\":\"NOTIF_EMPLOYEE_DISCIPLINE\"}");
        System.out.println("Scheduled task reminder Discipline running tgl : " + LocalDateTime.now());
    }
    
    @Scheduled(cron = "0 0 4 * * *")
    public void NotifDisciplineUploadAttachmentReminder() {

        template.convertAndSend("notifFYI", "{\"event\":\"NOTIF_EMPLOYEE_DISCIPLINE_UPLOAD_ATTACHMENT\"}");
        System.out.println("Scheduled task reminder Discipline Upload running tgl : " + LocalDateTime.now());
    }
}
