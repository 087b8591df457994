/*
 * Empty class with no fields or methods, so it exposes no projection data.
 */
package com.pridelia.talents.app.projection.hr.employment;

public class EmploymentCompleteProj {
}
