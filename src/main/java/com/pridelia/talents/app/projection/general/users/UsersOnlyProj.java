/*
 * User account view built on SelfServiceProj, so it inherits only the id. Creation and
 * modification audit fields are therefore declared here directly, alongside login, password-change
 * and mobile-version details.
 */
package com.pridelia.talents.app.projection.general.users;

import com.pridelia.talents.app.projection.general.SelfServiceProj;

import java.util.Date;

public interface UsersOnlyProj extends SelfServiceProj {

  String getUsername();
  String getPassword();
  Boolean getEnabled();
  String getEmail();
  Long getEmployeeId();
  String getPhotoProfile();
  String getUserAgent();
  String getlastLoginAddress();
  Date getLastLoginTime();
  Date getLastChangePassword();
  Boolean getPasswordChanged();
  Integer getMobileVersion();
  String getCreatedBy();
  String getModifiedBy();
  Date getCreatedDate();
  Date getModifiedDate();
 
}
