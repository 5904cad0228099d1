/*
 * Account value object for JSON: id and code from AbstractJson, plus a password and a display name
 * held as plain strings.
 */
package mic.organic.json;

import mic.organic.gateway.AbstractJson;

public class AccountJson extends AbstractJson {
	private String password;
	private String displayName;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
