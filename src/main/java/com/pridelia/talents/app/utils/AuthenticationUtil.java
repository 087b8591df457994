package com.pridelia.talents.app.utils;

import java.util.Collection;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.User;

/**
 * Utility class for Spring Security.
 */
public final class AuthenticationUtil {

	private AuthenticationUtil() {
	}

	/**
	 * Removes the authentication from the security context.
	 */
	public static void clearAuthentication() {
		// Only the security context of the current thread is cleared under the default holder
		// strategy.
		SecurityContextHolder.getContext().setAuthentication(null);
	}

	/**
	 * Configure the Security Context with the user "SYSTEM" holding the "test" authority.
	 */
	public static void configureAuthentication() {
		// Definition of all kind of role that the user have
		Collection<GrantedAuthority> authorities = AuthorityUtils.createAuthorityList("test");

		// User Spring Security Instance
		UsernamePasswordAuthenticationToken usernamePasswordAuthenticationToken = new UsernamePasswordAuthenticationToken(
				new User("SYSTEM", "", authorities), "", authorities);
		// The three-argument token constructor marks the token authenticated. The empty password
		// is never checked.
		SecurityContextHolder.getContext().setAuthentication(usernamePasswordAuthenticationToken);
	}

	/**
	 * Configure the Security Context with the given user holding the "test" authority.
	 */
	public static void configureAuthenticationCustom(String USERID) {
		// Definition of all kind of role that the user have
		Collection<GrantedAuthority> authorities = AuthorityUtils.createAuthorityList("test");

		// User Spring Security Instance
		UsernamePasswordAuthenticationToken usernamePasswordAuthenticationToken = new UsernamePasswordAuthenticationToken(
				new User(USERID, "", authorities), "", authorities);
		// USERID is used as given. Spring's User rejects a null or empty username with
		// IllegalArgumentException.
		SecurityContextHolder.getContext().setAuthentication(usernamePasswordAuthenticationToken);
	}
}
