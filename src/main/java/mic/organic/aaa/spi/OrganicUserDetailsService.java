/*
 * Loads a login account through AccountService and turns it into a Spring Security user: each role
 * becomes an authority prefixed with "ROLE_", and the user is enabled unless the account is
 * disabled. The account service must be set through its setter before any lookup.
 */
package mic.organic.aaa.spi;

import java.util.ArrayList;
import java.util.List;

import mic.organic.aaa.model.AccountModel;
import mic.organic.aaa.model.RoleModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.support.MessageSourceAccessor;
import org.springframework.dao.DataAccessException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.SpringSecurityMessageSource;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.transaction.annotation.Transactional;

public class OrganicUserDetailsService implements UserDetailsService {
	private static Logger logger;

	protected Logger log() {
		if (logger == null) {
			logger = LoggerFactory.getLogger(getClass());
		}
		return logger;
	}

	protected MessageSourceAccessor messages = SpringSecurityMessageSource.getAccessor();

	private AccountService accountService;

	public void setAccountService(AccountService accountService) {
		this.accountService = accountService;
	}

	@Transactional(readOnly = true)
	public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException, DataAccessException {
		AccountModel account = accountService.findAccountByLogin(username);
		// An unknown login ends the lookup with UsernameNotFoundException carrying the login, with
		// the message taken from the Spring Security message source or the default text.
		if (account == null) {
            throw new UsernameNotFoundException(messages.getMessage(
                    "OrganicUserDetailsService.notFound", new Object[] { username },
                    "Username {0} not found"), username);
        }
		List<GrantedAuthority> authorities = new ArrayList<GrantedAuthority>();
		for (RoleModel role : account.getRoleList()) {
			// A role code ADMIN becomes ROLE_ADMIN, the prefix Spring Security's role checks
			// expect by default.
			authorities.add(new GrantedAuthorityImpl("ROLE_" + role.getCode()));
		}
		GrantedAuthorityImpl[] impls = new GrantedAuthorityImpl[0];
		// The three true flags mark the account as not expired, its credentials as not expired and
		// the account as not locked; only the disabled flag limits the user.
		return new User(account.getLogin(), account.getPassword(), !account.getDisabled(), true, true, true, authorities.toArray(impls));
	}
}
