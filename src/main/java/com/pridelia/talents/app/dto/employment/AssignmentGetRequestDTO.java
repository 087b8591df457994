/*
 * Declares no fields; its Jackson annotation would keep any null-valued property out of the
 * serialized JSON.
 */
package com.pridelia.talents.app.dto.employment;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AssignmentGetRequestDTO {

}
