package com.pridelia.talents.utils;

public class EnumUtils {

	private EnumUtils() {
	}

	/**
	 * Whether the value names one of the enum's constants, by its name or by its description.
	 */
	public static <E extends Enum<E>> boolean findA(Class<E> enumClass, String value) {
		for (E constant : enumClass.getEnumConstants()) {
			if (constant.name().equals(value) || value.equals(description(constant))) {
				return true;
			}
		}
		return false;
	}

	private static Object description(Enum<?> constant) {
		try {
			return constant.getClass().getField("description").get(constant);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}
}
