/*
 * Minimal base view exposing only an id; UsersOnlyProj builds on it.
 */
package com.pridelia.talents.app.projection.general;

public interface SelfServiceProj  {

    Long getId();

}
