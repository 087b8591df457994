/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package com.pridelia.talents.app.dto;

public class AssignmentDTO {
}
