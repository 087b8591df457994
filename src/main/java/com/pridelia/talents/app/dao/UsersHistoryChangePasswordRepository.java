/*
 * Plain JPA repository for UsersHistoryChangePassword with only the inherited methods.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.UsersHistoryChangePassword;

import org.springframework.data.jpa.repository.JpaRepository;

public interface UsersHistoryChangePasswordRepository extends JpaRepository<UsersHistoryChangePassword,Long> {

}
