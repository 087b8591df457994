/*
 * JPA repository for User that also reads the SysUser entity and a UsersOnlyProj projection.
 * Username lookups compare lower-cased values, so letter case is ignored. Its bulk updates record
 * login details and clear password_changed once a password is older than a given number of months.
 */
package com.pridelia.talents.app.dao;

import com.pridelia.talents.app.model.User;
import com.pridelia.talents.app.model.generalnew.SysUser;
import com.pridelia.talents.app.projection.general.users.UsersOnlyProj;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.EntityGraph;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

public interface UserRepository extends JpaRepository<User, Long> {
    /**
     * Matches usernames regardless of letter case.
     */
    @Query("SELECT u FROM User u WHERE LOWER(u.username) = LOWER(:username)")
    User findByUsernameCaseInsensitive(@Param("username") String username);

    /**
     * The entity graph loads employee and employee.employment in the same query, so they can be
     * read without further lazy loads.
     */
    @EntityGraph(attributePaths = {"employee","employee.employment"})
    @Query("SELECT u FROM SysUser u WHERE LOWER(u.username) = LOWER(:username)")
    SysUser findByUsernameCaseInsensitiveNew(@Param("username") String username);

    /**
     * Each alias must match a getter of UsersOnlyProj. Only these columns are selected, and the
     * result is empty when no user matches.
     */
    @Query("SELECT u.id as id," +
            "u.username as username," +
                "u.password as password," +
                "u.enabled as enabled," +
                "u.email as email," +
                "u.employeeId as employeeId," +
                "u.photoProfile as photoProfile," +
                "u.userAgent as userAgent," +
                "u.lastLoginAddress as lastLoginAddress," +
                "u.lastLoginTime as lastLoginTime," +
                "u.lastChangePassword as lastChangePassword," +
                "u.passwordChanged as passwordChanged," +
                "u.mobileVersion as mobileVersion," +
                "u.createdBy as createdBy," +
                "u.modifiedBy as modifiedBy," +
                "u.createdDate as createdDate," +
                "u.modifiedDate as modifiedDate FROM User u WHERE LOWER(u.username) = LOWER(:username)")
    Optional<UsersOnlyProj> findByUsernameCaseInsensitiveUserOnly(@Param("username") String username);

    /**
     * Bulk JPQL update that goes around the persistence context, so User entities already loaded
     * keep their old values. lastLoginTime is taken from the database clock.
     */
    @Transactional
    @Modifying
    @Query("UPDATE User set userAgent = :userAgent,lastLoginTime = current_timestamp,lastLoginAddress = :remoteAddress where id = :id")
    void updateLoginInfo(@Param("userAgent") String userAgent,@Param("remoteAddress") String remoteAddress, @Param("id") Long id);

    /**
     * Derived query returning SysUser, although the repository's own entity type is User.
     */
    Optional<SysUser> findByUsername(String username);
    /**
     * Returns a single User, so duplicate emails make the call throw.
     */
    @Query
    User findByEmail(String email);

    Optional<User> findByEmailAndUsername(String email, String username);

    /**
     * Returns a single User, and null when the employee has no account.
     */
    @Query
    User findByEmployeeId(Long employeeId);
    /**
     * Selects users whose passwordPlain is set and not empty.
     */
    @Query("SELECT u FROM User u WHERE passwordPlain is not null AND passwordPlain<>''")
    List<User> findAllNeedChangePasword();
    /**
     * Native update that uses DATE_ADD with INTERVAL. It returns the number of rows changed.
     * Example: with intvlMonth 3, an enabled user who last changed their password four months ago
     * gets password_changed set to FALSE.
     */
    @Transactional
    @Modifying
    @Query(value = "UPDATE users SET password_changed=FALSE WHERE password_changed=TRUE AND DATE_ADD(last_change_password, INTERVAL :intvlMonth MONTH)<NOW() AND enabled=TRUE", nativeQuery = true)
    Integer updateExpiresPassword(@Param( "intvlMonth") Integer intvlMonth);

}
