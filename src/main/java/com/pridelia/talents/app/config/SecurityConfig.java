/*
 * Backs user authentication with JDBC queries. A lookup loads a user case-insensitively from users
 * and takes their authorities from their groups. A bcrypt encoder checks passwords, and the
 * AuthenticationManager is exposed as a bean so the OAuth2 authorization server can run the
 * password grant. The HTTP setup also opens /oauth/token to unauthenticated requests and turns off
 * CSRF checking.
 */
package com.pridelia.talents.app.config;

import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;

/**
 * The users of the users table sign in with their bcrypt password; a disabled user is refused.
 * Their authorities are those of the groups they are members of (group_members, group_authorities).
 */
@Configuration
@EnableWebSecurity
public class SecurityConfig extends WebSecurityConfigurerAdapter {

	private final JdbcTemplate jdbcTemplate;

	public SecurityConfig(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	@Bean
	public PasswordEncoder passwordEncoder() {
		return new BCryptPasswordEncoder();
	}

	@Bean
	@Override
	public UserDetailsService userDetailsService() {
		// Runs one users query per lookup and, for each matching row, a second query for group
		// authorities keyed on the stored username; DISTINCT drops an authority granted through
		// several groups, and a user in no group gets an empty authority list.
		return username -> {
			List<User> users = jdbcTemplate.query(
					"SELECT username, password, enabled FROM users WHERE LOWER(username) = LOWER(?)",
					(rs, i) -> {
						List<String> authorities = jdbcTemplate.queryForList(
								"SELECT DISTINCT ga.authority FROM group_members gm"
										+ " JOIN group_authorities ga ON ga.group_id = gm.group_id"
										+ " WHERE LOWER(gm.username) = LOWER(?)",
								String.class, rs.getString("username"));
						// Only enabled comes from the table; account expiry, credential expiry and
						// lock are always passed as true, and the principal takes the username's
						// stored casing rather than the typed one.
						return new User(rs.getString("username"), rs.getString("password"),
								rs.getBoolean("enabled"), true, true, true,
								AuthorityUtils.createAuthorityList(authorities.toArray(new String[0])));
					}, username);
			if (users.isEmpty()) {
				throw new UsernameNotFoundException(username);
			}
			// If several rows match once case is ignored, the first row the database returns is
			// used.
			return users.get(0);
		};
	}

	@Bean
	@Override
	public AuthenticationManager authenticationManagerBean() throws Exception {
		// Exposed as a bean so AuthorizationServerConfig can inject it for the password grant.
		return super.authenticationManagerBean();
	}

	@Override
	protected void configure(HttpSecurity http) throws Exception {
		http.csrf().disable().authorizeRequests().antMatchers("/oauth/token").permitAll();
	}
}
