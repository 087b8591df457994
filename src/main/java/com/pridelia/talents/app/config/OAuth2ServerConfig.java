package com.pridelia.talents.app.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.oauth2.config.annotation.configurers.ClientDetailsServiceConfigurer;
import org.springframework.security.oauth2.config.annotation.web.configuration.AuthorizationServerConfigurerAdapter;
import org.springframework.security.oauth2.config.annotation.web.configuration.EnableAuthorizationServer;
import org.springframework.security.oauth2.config.annotation.web.configuration.EnableResourceServer;
import org.springframework.security.oauth2.config.annotation.web.configuration.ResourceServerConfigurerAdapter;
import org.springframework.security.oauth2.config.annotation.web.configurers.AuthorizationServerEndpointsConfigurer;
import org.springframework.security.oauth2.provider.token.TokenStore;
import org.springframework.security.oauth2.provider.token.store.InMemoryTokenStore;

/**
 * The sign-in: an authorization server that hands out tokens for the password and refresh_token
 * grants at /oauth/token, to the client of the security.oauth2.client settings, and a resource
 * server that asks for one on /api/**.
 */
public class OAuth2ServerConfig {

	@Configuration
	@EnableAuthorizationServer
	public static class AuthorizationServerConfig extends AuthorizationServerConfigurerAdapter {

		@Value("${security.oauth2.client.client-id}")
		private String clientId;

		@Value("${security.oauth2.client.client-secret}")
		private String clientSecret;

		/**
		 * When the property is absent, tokens last 43200 seconds, which is 12 hours.
		 */
		@Value("${security.oauth2.client.access-token-validity-seconds:43200}")
		private int accessTokenValidity;

		private final AuthenticationManager authenticationManager;
		private final UserDetailsService userDetailsService;
		private final PasswordEncoder passwordEncoder;

		/**
		 * Receives the authentication manager, user lookup and password encoder beans that
		 * SecurityConfig defines; the password grant cannot run without the authentication
		 * manager.
		 */
		public AuthorizationServerConfig(AuthenticationManager authenticationManager,
				UserDetailsService userDetailsService, PasswordEncoder passwordEncoder) {
			this.authenticationManager = authenticationManager;
			this.userDetailsService = userDetailsService;
			this.passwordEncoder = passwordEncoder;
		}

		/**
		 * Tokens live only in this process's memory, so they are lost on restart and are not seen
		 * by another running instance.
		 */
		@Bean
		public TokenStore tokenStore() {
			return new InMemoryTokenStore();
		}

		@Override
		public void configure(ClientDetailsServiceConfigurer clients) throws Exception {
			// The secret is stored bcrypt-encoded because the client's credentials at /oauth/token
			// are checked through the same PasswordEncoder, which compares the raw secret with an
			// encoded value.
			clients.inMemory().withClient(clientId).secret(passwordEncoder.encode(clientSecret))
					.authorizedGrantTypes("password", "refresh_token").scopes("read", "write")
					.accessTokenValiditySeconds(accessTokenValidity);
		}

		@Override
		public void configure(AuthorizationServerEndpointsConfigurer endpoints) {
			// Calling tokenStore() inside this @Configuration class yields the container's single
			// bean, so the endpoints use the same store; the UserDetailsService reloads the user
			// when a refresh_token grant is handled.
			endpoints.tokenStore(tokenStore()).authenticationManager(authenticationManager)
					.userDetailsService(userDetailsService);
		}
	}

	@Configuration
	@EnableResourceServer
	public static class ResourceServerConfig extends ResourceServerConfigurerAdapter {

		@Override
		public void configure(HttpSecurity http) throws Exception {
			http.antMatcher("/api/**").authorizeRequests().anyRequest().authenticated();
		}
	}
}
