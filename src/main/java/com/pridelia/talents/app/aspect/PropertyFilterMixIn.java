/*
 * Jackson mix-in that attaches the filter id "PropertyFilter" to any class.
 */
package com.pridelia.talents.app.aspect;

import com.fasterxml.jackson.annotation.JsonFilter;

@JsonFilter("PropertyFilter")
class PropertyFilterMixIn {
}
