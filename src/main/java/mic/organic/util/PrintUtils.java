/*
 * Static helpers that build plain-text status blocks. accountStatus returns only a header line.
 * sessionStatus returns "NO SESSION" for null; otherwise it gives the session's toString and then
 * each role code followed by ", ", so the list ends with a trailing separator.
 */
package mic.organic.util;

import mic.organic.aaa.model.AccountModel;
import mic.organic.aaa.model.RoleModel;
import mic.organic.core.OrganicSession;

public class PrintUtils {

	public static String accountStatus() {
		StringBuilder sb = new StringBuilder();

		sb.append("---------------------------------- accounts\n");
		return sb.toString();
	}
	
	public static String sessionStatus(OrganicSession<AccountModel> session) {
		StringBuilder sb = new StringBuilder();

		if (session == null) {
			sb.append("NO SESSION");
		} else {
			sb.append("---------------------------------- session\n");
			sb.append(session.toString());
			sb.append("\n  roles=");
			for (RoleModel role : session.getRoleList()) {
				sb.append(role.getCode()).append(", ");
			}
			sb.append("\n");
		}
		
		return sb.toString();
	}
};
