/*
 * Every public overload runs nextVal in a new transaction. nextVal finds or creates the setting
 * row, re-reads it under a pessimistic write lock, decides the value to issue from the reset,
 * maximum and cycle rules, stores the following value as the counter and then formats the number.
 * The counter row is the only shared state, so concurrent callers for one module and type queue on
 * that lock.
 */
package com.pridelia.talents.app.services;

import com.pridelia.talents.app.dao.TalentsTransactionNoRepository;
import com.pridelia.talents.app.dto.CustomGenericException;
import com.pridelia.talents.app.model.TalentsTransactionNo;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.LockModeType;
import javax.persistence.PersistenceContext;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/*
 * Hands out the next transaction (request) number of a module and request type,
 * following the setting in talents_transaction_no. As in the rest of the project, the format holds
 * %NO% (the sequence, padded to sequence_length), %MONTH_ROMAN% and %YEAR%; also %MONTH%, %DAY% and
 * %POSITION_LEVEL%.
 */
@Service
public class TalentsTransactionNoService {

	/**
	 * Used for generated settings and for settings with a blank format; {PREFIX} becomes the
	 * initials of module and type, e.g. Personal and Work Experience give PWE.
	 */
	private static final String DEFAULT_FORMAT = "{PREFIX}/%YEAR%/%MONTH_ROMAN%/%NO%";
	private static final String[] ROMAN_MONTHS = { "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X", "XI", "XII" };

	@Autowired
	TalentsTransactionNoRepository talentsTransactionNoRepository;

	@PersistenceContext
	EntityManager entityManager;

	/**
	 * REQUIRES_NEW commits the number and the new counter apart from the caller's transaction, so
	 * a rolled-back caller still consumes the number and the row lock is released once this call
	 * returns.
	 */
	@Transactional(propagation = Propagation.REQUIRES_NEW)
	public String getTransactionNextVal(String module) {
		return nextVal(module, null, null);
	}

	@Transactional(propagation = Propagation.REQUIRES_NEW)
	public String getTransactionNextVal(String module, String type) {
		return nextVal(module, type, null);
	}

	@Transactional(propagation = Propagation.REQUIRES_NEW)
	public String getTransactionNextVal(String module, String type, String positionLevelName) {
		return nextVal(module, type, positionLevelName);
	}

	/**
	 * synchronized serializes callers within this bean instance; the pessimistic lock below is
	 * what orders callers across instances.
	 */
	private synchronized String nextVal(String module, String type, String positionLevelName) {
		// A blank module throws; a null type is treated as the empty type.
		if (module == null || module.trim().equals("")) {
			throw new CustomGenericException("Transaction number module is required");
		}
		String normalizedType = type == null ? "" : type;

		TalentsTransactionNo setting = findSetting(module, normalizedType);
		if (setting == null) {
			setting = createDefaultSetting(module, normalizedType);
		}
		// Re-reads the row with a pessimistic write lock and refreshes it so the counter is the
		// committed value, not a stale copy from the persistence context; other callers for the
		// same setting wait here until this transaction commits.
		setting = entityManager.find(TalentsTransactionNo.class, setting.getId(), LockModeType.PESSIMISTIC_WRITE);
		entityManager.refresh(setting);

		LocalDate today = LocalDate.now();
		// A null or zero increment becomes 1 and a null minimum becomes 1.
		long increment = setting.getSequenceIncrement() == null || setting.getSequenceIncrement() == 0 ? 1L : setting.getSequenceIncrement();
		long minValue = setting.getSequenceMinValue() == null ? 1L : setting.getSequenceMinValue();

		Long current = setting.getSequenceCurValue();
		// A due reset discards the stored counter so numbering restarts at the minimum.
		if (current != null && isResetDue(setting, today)) {
			current = null;
		}
		// The stored value is the next number to hand out, not the last one issued: current 7 with
		// increment 1 issues 7 and stores 8.
		long next = current == null ? minValue : current;
		// A null or non-positive maximum means no limit. Past the maximum, cycling restarts at the
		// minimum, otherwise an error naming module and type is thrown; maximum 99, current 100
		// and cycling on issues 1 and stores 2 with the defaults.
		if (setting.getSequenceMaxValue() != null && setting.getSequenceMaxValue() > 0 && next > setting.getSequenceMaxValue()) {
			if (Boolean.TRUE.equals(setting.getSequenceCycle())) {
				next = minValue;
			} else {
				throw new CustomGenericException("Transaction number for " + module
						+ (normalizedType.equals("") ? "" : " - " + normalizedType) + " has reached its maximum value");
			}
		}

		setting.setSequenceCurValue(next + increment);
		talentsTransactionNoRepository.save(setting);
		// Flushing runs the counter update inside the locked transaction, so a failing update
		// surfaces before any number is returned.
		entityManager.flush();

		return format(setting, module, normalizedType, positionLevelName, next, today);
	}

	/**
	 * Tries an exact module and type match first; for an empty type it also tries a null type and
	 * then a case-insensitive scan for a blank type. Finally a case-insensitive scan over all rows
	 * treats a null stored type as empty. Returns null only when nothing matches; the scans load
	 * every setting.
	 */
	private TalentsTransactionNo findSetting(String module, String type) {
		TalentsTransactionNo setting = talentsTransactionNoRepository.findByModuleAndType(module, type);
		if (setting == null && type.equals("")) {
			setting = talentsTransactionNoRepository.findByModuleAndType(module, null);
			if (setting == null) {
				for (TalentsTransactionNo x : talentsTransactionNoRepository.findAll()) {
					if (module.equalsIgnoreCase(x.getModule()) && (x.getType() == null || x.getType().equals(""))) {
						return x;
					}
				}
			}
		}
		if (setting == null) {
			for (TalentsTransactionNo x : talentsTransactionNoRepository.findAll()) {
				if (module.equalsIgnoreCase(x.getModule()) && type.equalsIgnoreCase(x.getType() == null ? "" : x.getType())) {
					return x;
				}
			}
		}
		return setting;
	}

	/**
	 * Defaults are a five-digit zero-padded sequence starting at 1, reset each year, without
	 * cycling. The flush gives the new row its id in the database before nextVal locks it with
	 * find.
	 */
	private TalentsTransactionNo createDefaultSetting(String module, String type) {
		TalentsTransactionNo setting = new TalentsTransactionNo();
		setting.setModule(module);
		setting.setType(type);
		String initials = prefixOf(module, type), prefix = initials;
		// Avoids sharing a format with another setting by appending a counter: if PA's format is
		// taken the prefix becomes PA2, then PA3.
		for (int i = 2; talentsTransactionNoRepository.existsByFormat(DEFAULT_FORMAT.replace("{PREFIX}", prefix)); i++) {
			prefix = initials + i;
		}
		setting.setFormat(DEFAULT_FORMAT.replace("{PREFIX}", prefix));
		setting.setSequenceLength(5L);
		setting.setSequencePaddingCharacter("0");
		setting.setSequenceIncrement(1L);
		setting.setSequenceMinValue(1L);
		setting.setSequenceCurValue(null);
		setting.setResetbyMonth(false);
		setting.setResetbyYear(true);
		setting.setSequenceCycle(false);
		TalentsTransactionNo saved = talentsTransactionNoRepository.save(setting);
		entityManager.flush();
		return saved;
	}

	/**
	 * The modified date, else the created date, serves as the last issue date, so any other update
	 * of the row also moves it; with neither date there is no reset. A monthly reset takes
	 * precedence over a yearly one, and a call in January after issuing in December resets under
	 * either.
	 */
	private boolean isResetDue(TalentsTransactionNo setting, LocalDate today) {
		Date lastIssued = setting.getModifiedDate() != null ? setting.getModifiedDate() : setting.getCreatedDate();
		if (lastIssued == null) {
			return false;
		}
		// Converted in the server's default time zone, matching LocalDate.now() used for today.
		LocalDate last = lastIssued.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
		if (Boolean.TRUE.equals(setting.getResetbyMonth())) {
			return last.getYear() != today.getYear() || last.getMonthValue() != today.getMonthValue();
		}
		if (Boolean.TRUE.equals(setting.getResetbyYear())) {
			return last.getYear() != today.getYear();
		}
		return false;
	}

	/**
	 * Pads the sequence on the left to sequenceLength with the padding character (0 when blank):
	 * 42 with length 5 gives 00042. A length of 0 or less leaves it unpadded, and longer sequences
	 * are not cut.
	 */
	private String format(TalentsTransactionNo setting, String module, String type, String positionLevelName, long sequence, LocalDate today) {
		String padding = setting.getSequencePaddingCharacter() == null || setting.getSequencePaddingCharacter().equals("")
				? "0" : setting.getSequencePaddingCharacter();
		int length = setting.getSequenceLength() == null ? 0 : setting.getSequenceLength().intValue();
		String seq = StringUtils.leftPad(String.valueOf(sequence), length, padding);

		String pattern = setting.getFormat();
		if (pattern == null || pattern.trim().equals("")) {
			pattern = DEFAULT_FORMAT.replace("{PREFIX}", prefixOf(module, type));
		}
		String result = pattern;
		result = replaceToken(result, "%YEAR%", String.valueOf(today.getYear()));
		result = replaceToken(result, "%MONTH_ROMAN%", ROMAN_MONTHS[today.getMonthValue() - 1]);
		result = replaceToken(result, "%MONTH%", today.format(DateTimeFormatter.ofPattern("MM")));
		result = replaceToken(result, "%DAY%", today.format(DateTimeFormatter.ofPattern("dd")));
		result = replaceToken(result, "%POSITION_LEVEL%", positionLevelName == null ? "" : positionLevelName);
		// A stored format still holding {PREFIX} gets the plain initials, without the counter
		// createDefaultSetting may add.
		result = replaceToken(result, "{PREFIX}", prefixOf(module, type));
		// Without a %NO% token the padded sequence is appended to the end, so each number still
		// carries its sequence.
		if (StringUtils.contains(result, "%NO%")) {
			result = replaceToken(result, "%NO%", seq);
		} else {
			result = result + seq;
		}
		return result;
	}

	/**
	 * Case-insensitive, so %year% matches as well as %YEAR%.
	 */
	private String replaceToken(String text, String token, String value) {
		return StringUtils.replaceIgnoreCase(text, token, value);
	}

	/**
	 * Splits module and type on any run of non-alphanumeric characters and keeps each word's first
	 * character upper-cased: Personal and Work Experience give PWE, Overtime and Overtime give OO.
	 * Empty pieces from leading separators are skipped.
	 */
	private String prefixOf(String module, String type) {
		StringBuilder prefix = new StringBuilder();
		for (String word : (module + " " + (type == null ? "" : type)).trim().split("[^A-Za-z0-9]+")) {
			if (!word.equals("")) {
				prefix.append(Character.toUpperCase(word.charAt(0)));
			}
		}
		return prefix.toString();
	}
}
