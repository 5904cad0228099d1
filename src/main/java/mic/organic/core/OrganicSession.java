package mic.organic.core;

import java.util.List;

import mic.organic.aaa.model.AccountModel;
import mic.organic.aaa.model.GroupModel;
import mic.organic.aaa.model.RoleModel;
import mic.organic.util.BrowserProfile;

import org.springframework.security.core.Authentication;

/**
 * OrganicSession Interface
 *
 * 	<br>
 */
public interface OrganicSession<T extends AccountModel> {

	/** timeout in milliseconds */
	public static final long SESSION_TIMEOUT = 1200000;

	String getSessionId();

	/**
	 * SESSION_TIMEOUT of 1200000 ms is 20 minutes.
	 */
	boolean isExpired();

	/**
	 * Returns null when nothing is stored under the name.
	 */
	Object getAttribute(String name);

	/**
	 * Passing a null value removes the attribute.
	 */
	void setAttribute(String name, Object value);

	/** get current authentication account */
	T getAccount();

	/** get all permitted roles for current user */
	List<RoleModel> getRoleList();

	/** get all permitted groups for current user */
	List<GroupModel> getGroupList();

	BrowserProfile getBrowserProfile();

	void setBrowserProfile(BrowserProfile browserProfile);

	Authentication getAuthentication();

	void setAuthentication(Authentication authentication);

}
