/*
 * Replaces the base plan's display-only flag with one computed from the plan's closing date.
 */
package com.pridelia.talents.app.projection.pa.goalplan;

import org.springframework.beans.factory.annotation.Value;

public interface PAGoalPlanBaseCustomProj extends PAGoalPlanBaseProj {
	/**
	 * The flag is forced to true once closingDate is on or before dateNow, so a plan that closed
	 * yesterday is display-only whatever is stored; otherwise the stored displayOnly value passes
	 * through.
	 */
	@Override
	@Value("#{target.closingDate<=target.dateNow ?true :target.displayOnly}")
	Boolean getDisplayOnly();
}
