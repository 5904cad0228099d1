/*
 * Keeps one user's login state in memory: the account with the roles and groups reached through
 * it, a JAAS login subject, the Spring authentication, free-form attributes and a creation time
 * that drives expiry. setAccount must run before getRoleList or getGroupList, since it builds the
 * maps they copy, and setLoginContext must run before hasPrincipal or getPrincipals, since it
 * supplies the subject they read. refreshAuthenticationContext derives the admin, user and guest
 * flags from the current thread's Spring security context, apart from the stored authentication
 * field.
 */
package mic.organic.core;

import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;

import mic.organic.aaa.model.AccountModel;
import mic.organic.aaa.model.GroupModel;
import mic.organic.aaa.model.Role;
import mic.organic.aaa.model.RoleModel;
import mic.organic.util.BrowserProfile;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * OrganicSession Implementation
 *
 */
public class OrganicSessionImpl<T extends AccountModel> implements OrganicSession<T> {

	private static Logger logger;

	protected Logger log() {
		if (logger == null) {
			logger = LoggerFactory.getLogger(getClass());
		}
		return logger;
	}

	/**
	 * Fields left out of toString, so the account, authentication and login objects are not dumped
	 * through reflection.
	 */
	public static final String[] excludes = new String[] { "authentication", "account", "loginContext", "subject" };
	private String sessionId;
	private String jsessionId;
	private BrowserProfile browserProfile;

	private long creationTime;
	private T account;
	private Authentication authentication;
	private HashMap<String, RoleModel> roleMap;
	private HashMap<String, GroupModel> groupMap;
	private Map<String, Object> attributeMap;
	private LoginContext loginContext;
	private Subject subject;
	private boolean admin;
	private boolean user;
	private boolean guest;

	@Override
	public String toString() {
		ReflectionToStringBuilder builder = new ReflectionToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		if (excludes != null) builder.setExcludeFieldNames(excludes);
		return builder.toString();
	}

	public OrganicSessionImpl() {
		attributeMap = new HashMap<String, Object>();
		creationTime = System.currentTimeMillis();
		// The id is the identity hash code as text, so it is set per instance and not checked
		// against other sessions.
		sessionId = String.valueOf(hashCode());
	}

	/**
	 * Reads the current thread's Spring SecurityContext. Each call sets the flags anew: admin and
	 * user from the authorities, guest when there is no authentication.
	 */
	public void refreshAuthenticationContext() {
		SecurityContext securityContext = SecurityContextHolder.getContext();
		Authentication authentication = securityContext.getAuthentication();
		// The flags are cleared first so a second call on another thread's context keeps no flag
		// from the first.
		admin = false;
		user = false;
		guest = false;
		if (authentication != null) {
			String login = authentication.getName(); // get logged in logon
			log().debug("securityContext.authentication.name={}", login);

			if (authentication.getAuthorities() != null) {
				for (GrantedAuthority ga : authentication.getAuthorities()) {
					// Organic Security
					admin |= StringUtils.equals(ga.getAuthority(), Role.ROLE_ADMIN.toString());
					user  |= StringUtils.equals(ga.getAuthority(), Role.ROLE_USER.toString());
				}
			}

		} else {
			log().info("securityContext.authentication=null");
			guest = true;
		}
	}

	@Override
	public String getSessionId() {
		return sessionId;
	}

	public long getCreationTime() {
		return creationTime;
	}

	@Override
	public T getAccount() {
		return account;
	}

	public void setAccount(T account) {
		this.account = account;
		// detect role
		roleMap = new HashMap<String, RoleModel>();
		groupMap = new HashMap<String, GroupModel>();
		if (account != null) {
			// direct roles
			for (RoleModel role : account.getRoleList()) roleMap.put(role.getCode(), role);
			// group roles
			for (GroupModel group : account.getGroupList()) {
				groupMap.put(group.getCode(), group);
				for (RoleModel role : group.getRoleList()) roleMap.put(role.getCode(), role);
			}
		}
	}

	public boolean getAdmin() {
		return admin;
	}

	public boolean getUser() {
		return user;
	}

	public boolean getGuest() {
		return guest;
	}

	@Override
	public List<RoleModel> getRoleList() {
		// Returns a new list each time, so callers may change it without touching the session; the
		// order follows the HashMap, not the account.
		return new ArrayList<RoleModel>(roleMap.values());
	}

	@Override
	public List<GroupModel> getGroupList() {
		return new ArrayList<GroupModel>(groupMap.values());
	}

	public String getJsessionId() {
		return jsessionId;
	}

	public void setJsessionId(String jsessionId) {
		this.jsessionId = jsessionId;
	}

	@Override
	public BrowserProfile getBrowserProfile() {
		return browserProfile;
	}

	@Override
	public void setBrowserProfile(BrowserProfile browserProfile) {
		this.browserProfile = browserProfile;
	}

	@Override
	public Authentication getAuthentication() {
		return authentication;
	}

	@Override
	public void setAuthentication(Authentication authentication) {
		this.authentication = authentication;
	}

	@Override
	public boolean isExpired() {
		// Age is counted from creation, not from last use: SESSION_TIMEOUT 1200000 ms is 20
		// minutes, so a session made at time 0 is expired at 1200001 ms whatever happened in
		// between.
		return System.currentTimeMillis() - creationTime > SESSION_TIMEOUT;
	}

	@Override
	public Object getAttribute(String name) {
		return attributeMap.get(name);
	}

	@Override
	public void setAttribute(String name, Object value) {
		// A null value means removal, so getAttribute returns null both for a missing name and for
		// one set to null.
		if (value != null) {
			attributeMap.put(name, value);
		}
		else {
			attributeMap.remove(name);
		}
	}

	public boolean hasPrincipal(String roleName) {
		for (Principal principal : subject.getPrincipals()) {
			// Matches the principal name exactly and case-sensitively against the given name.
			if (principal.getName().equals(roleName)) {
				return true;
			}
		}
		return false;
	}

	public Set<String> getPrincipals() {
		Set<String> principals = new HashSet<String>();
		for (Principal principal : subject.getPrincipals()) {
			principals.add(principal.getName());
		}
		return principals;
	}

	public void setLoginContext(LoginContext loginContext) {
		this.loginContext = loginContext;
		// The subject is taken once here; later changes to the LoginContext's subject are not
		// picked up.
		this.subject = loginContext.getSubject();
	}

	public Subject getSubject() {
		return subject;
	}

	public void invalidate() {
		// Clears only the ids and the account; attributes, role and group maps and flags keep
		// their values.
		sessionId = null;
		jsessionId = null;
		account = null;
	}

}
