/*
 * Drives the aaaSmd JSON-RPC endpoint of the running web application as the admin user, covering
 * accounts, groups, roles and organizations. Each area is created, found, updated, linked to the
 * others and deleted. rpc builds each request body and checks the HTTP status, and result
 * additionally fails on any JSON-RPC error. codes and id turn list results into codes and database
 * ids. The ids map and the call counter are static and shared by every test in the class, so each
 * test uses its own smd_ codes to keep its rows apart in the shared database.
 */
package mic.organic.web;

import static org.testng.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mic.organic.gateway.AaaGateway;
import mic.organic.json.PersonJson;

import org.apache.struts2.json.JSONUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.testng.annotations.Test;

/** The JSON-RPC calls of the aaaSmd action, as a signed-in client sends them. */
public class AaaSmdTest extends WebTestBase {

	/**
	 * Injected from the test's Spring context, which shares the web application's database; used
	 * here to look up organization and person ids directly.
	 */
	@Autowired
	private AaaGateway aaaGateway;

	/**
	 * Incremented per call to give each request a distinct JSON-RPC id; being static, it counts
	 * across all tests.
	 */
	private static int calls;

	@SuppressWarnings("unchecked")
	private static Map<String, Object> rpc(String method, String params) throws Exception {
		// params is spliced raw into the array, so callers pass already-encoded JSON, e.g.
		// rpc("findAccount", "7") sends params [7]; an empty string gives an empty params array.
		String body = "{\"method\":\"" + method + "\",\"params\":[" + params + "],\"id\":" + (++calls) + "}";
		Reply reply = send("/aaaSmd.action", body, "Authorization", basic("admin", "admin"), "Content-Type", "application/json-rpc");
		// Only the transport status is checked; a failed call still answers 200 with an error
		// member, as the changePassword test relies on.
		assertEquals(reply.status, 200, reply.body);
		return (Map<String, Object>) JSONUtil.deserialize(reply.body);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> result(String method, String params) throws Exception {
		Map<String, Object> reply = rpc(method, params);
		// A non-null error member fails the test, with the method name and the error in the
		// message.
		assertNull(reply.get("error"), method + ": " + reply.get("error"));
		return (Map<String, Object>) reply.get("result");
	}

	/** The codes of a datastore's items, and their ids in ids. */
	@SuppressWarnings("unchecked")
	private static List<String> codes(Map<String, Object> store, Map<String, Long> ids) {
		List<String> codes = new ArrayList<>();
		// Item order follows the reply, so callers comparing with a one-element list rely on only
		// that item being present.
		for (Map<String, Object> item : (List<Map<String, Object>>) store.get("items")) {
			codes.add((String) item.get("code"));
			// A null map skips id capture; a duplicate code overwrites the earlier id.
			if (ids != null) ids.put((String) item.get("code"), (Long) item.get("id"));
		}
		return codes;
	}

	/**
	 * Shared by all tests and never cleared, so a lookup returns the last id seen for a code.
	 */
	private static final Map<String, Long> ids = new HashMap<>();

	private static long id(String listMethod, String code) throws Exception {
		// Refreshes the map from the full list each time; if the code is absent, get returns null
		// and unboxing to long throws NullPointerException.
		codes(result(listMethod, ""), ids);
		return ids.get(code);
	}

	@Test
	public void smdListsTheMethods() throws Exception {
		// With no body the action answers with its service description, which names the RPC
		// methods.
		Reply smd = send("/aaaSmd.action", null, "Authorization", basic("admin", "admin"));
		assertTrue(smd.body.contains("\"name\":\"updateRoleGroupList\""), smd.body);
		assertTrue(smd.body.contains("\"name\":\"listNotInOrganizationPerson\""));
	}

	@Test
	public void accounts() throws Exception {
		// The create result is ignored; the id is found afterwards by listing and matching the
		// code.
		result("createAccount", "{\"code\":\"smd_ann\",\"password\":\"pw\",\"displayName\":\"Ann\"}");
		long ann = id("listAccount", "smd_ann");
		assertEquals(result("findAccount", "" + ann).get("displayName"), "Ann");
		result("updateAccountData", "{\"id\":" + ann + ",\"code\":\"smd_ann\",\"displayName\":\"Anne\"}");
		assertEquals(result("findAccount", "" + ann).get("displayName"), "Anne");
		// A successful login shows createAccount stored a usable password.
		assertEquals(send("/login.action", null, "Authorization", basic("smd_ann", "pw")).status, 200);

		// rpc is used instead of result because an error is expected; the password must stay
		// unchanged, which the next change with pw relies on.
		assertEquals(((Map<?, ?>) rpc("changePassword", ann + ",\"bad\",\"new\"").get("error")).get("message"),
				"the old password does not match");
		result("changePassword", ann + ",\"pw\",\"new\"");
		assertEquals(send("/login.action", null, "Authorization", basic("smd_ann", "new")).status, 200);

		result("createGroup", "{\"code\":\"smd_g\"}");
		result("createRole", "{\"code\":\"SMD_R\",\"label\":\"r\"}");
		// Params are a JSON array of ids to link followed by the owner's id, e.g. [12],7 links
		// group 12 to account 7.
		result("updateAccountGroupList", "[" + id("listGroup", "smd_g") + "]," + ann);
		result("updateAccountRoleList", "[" + id("listRole", "SMD_R") + "]," + ann);
		// ids.get reuses the ids captured by the id calls just above.
		assertEquals(codes(result("listInGroupAccount", "" + ids.get("smd_g")), null), Arrays.asList("smd_ann"));
		assertEquals(codes(result("listInRoleAccount", "" + ids.get("SMD_R")), null), Arrays.asList("smd_ann"));

		result("deleteAccountCollection", "[" + ann + "]");
		assertFalse(codes(result("listAccount", ""), null).contains("smd_ann"));
	}

	@Test
	public void groups() throws Exception {
		result("createAccount", "{\"code\":\"smd_gm\",\"password\":\"pw\",\"displayName\":\"Member\"}");
		result("createGroup", "{\"code\":\"smd_team\"}");
		result("createRole", "{\"code\":\"SMD_TEAM\",\"label\":\"t\"}");
		long team = id("listGroup", "smd_team");
		long member = id("listAccount", "smd_gm");
		assertEquals(result("findGroup", "" + team).get("code"), "smd_team");
		// The id stays fixed while the code is renamed, which is why later checks look for
		// smd_crew rather than smd_team.
		result("updateGroupData", "{\"id\":" + team + ",\"code\":\"smd_crew\"}");
		assertEquals(result("findGroup", "" + team).get("code"), "smd_crew");

		result("updateGroupAccountList", "[" + member + "]," + team);
		assertEquals(codes(result("listInGroupAccount", "" + team), null), Arrays.asList("smd_gm"));
		assertFalse(codes(result("listNotInGroupAccount", "" + team), null).contains("smd_gm"));
		result("updateGroupRoleList", "[" + id("listRole", "SMD_TEAM") + "]," + team);
		// The login page lists the account's roles, and this role reaches the member only through
		// its group.
		assertTrue(send("/login.action", null, "Authorization", basic("smd_gm", "pw")).body.contains("SMD_TEAM"));
		result("deleteGroupAccountCollection", "[" + member + "]," + team);
		assertTrue(codes(result("listInGroupAccount", "" + team), null).isEmpty());

		// The member is linked again so the group delete runs on a group that still has members.
		result("updateGroupAccountList", "[" + member + "]," + team);
		result("deleteGroupCollection", "[" + team + "]");
		assertFalse(codes(result("listGroup", ""), null).contains("smd_crew"));
	}

	@Test
	public void roles() throws Exception {
		result("createAccount", "{\"code\":\"smd_rm\",\"password\":\"pw\",\"displayName\":\"Holder\"}");
		result("createRole", "{\"code\":\"SMD_OPS\",\"label\":\"ops\"}");
		result("createGroup", "{\"code\":\"smd_opsgroup\"}");
		long ops = id("listRole", "SMD_OPS");
		long holder = id("listAccount", "smd_rm");
		result("updateRoleData", "{\"id\":" + ops + ",\"code\":\"SMD_OPS\",\"label\":\"Operations\"}");
		assertEquals(result("findRole", "" + ops).get("label"), "Operations");

		result("updateRoleAccountList", "[" + holder + "]," + ops);
		assertEquals(codes(result("listInRoleAccount", "" + ops), null), Arrays.asList("smd_rm"));
		assertFalse(codes(result("listNotInRoleAccount", "" + ops), null).contains("smd_rm"));
		result("updateRoleGroupList", "[" + id("listGroup", "smd_opsgroup") + "]," + ops);
		result("deleteRoleAccountCollection", "[" + holder + "]," + ops);
		assertTrue(codes(result("listInRoleAccount", "" + ops), null).isEmpty());

		// The holder is linked again so the role delete runs on a role that still has accounts.
		result("updateRoleAccountList", "[" + holder + "]," + ops);
		result("deleteRoleCollection", "[" + ops + "]");
		assertFalse(codes(result("listRole", ""), null).contains("SMD_OPS"));
	}

	@Test
	public void organizations() throws Exception {
		result("createOrganization", "{\"code\":\"SMD_TOP\"}");
		result("createOrganization", "{\"code\":\"SMD_SUB\"}");
		// Organization ids come from the gateway rather than from a list RPC.
		long top = aaaGateway.organizationFind("SMD_TOP").getId();
		long sub = aaaGateway.organizationFind("SMD_SUB").getId();
		// parentOrganizationId places sub under top; findOrganization then reports the parent by
		// its code.
		result("updateOrganizationData", "{\"id\":" + sub + ",\"code\":\"SMD_SUB\",\"info\":\"sub\",\"parentOrganizationId\":" + top + "}");
		Map<String, Object> found = result("findOrganization", "" + sub);
		assertEquals(found.get("info"), "sub");
		assertEquals(found.get("parentOrganizationCode"), "SMD_TOP");

		PersonJson person = new PersonJson();
		person.setCode("smd_p");
		aaaGateway.personPersist(person);
		// Stays 0 if no person with code smd_p is listed, so the RPCs below would then use id 0.
		long p = 0;
		for (PersonJson json : aaaGateway.personList()) {
			if ("smd_p".equals(json.getCode())) p = json.getId();
		}
		// Before linking, the new person counts as not in the organization.
		assertTrue(codes(result("listNotInOrganizationPerson", "" + sub), null).contains("smd_p"));
		result("updateOrganizationPersonList", "[" + p + "]," + sub);
		assertEquals(codes(result("listInOrganizationPerson", "" + sub), null), Arrays.asList("smd_p"));
		assertFalse(codes(result("listNotInOrganizationPerson", "" + sub), null).contains("smd_p"));
		result("deleteOrganizationPersonCollection", "[" + p + "]," + sub);
		assertTrue(codes(result("listInOrganizationPerson", "" + sub), null).isEmpty());

		result("updateOrganizationPersonList", "[" + p + "]," + sub);
		result("deleteOrganizationCollection", "[" + sub + "]");
		assertNull(aaaGateway.organizationFind("SMD_SUB"));
		// After the delete the person still exists and reports organization id 0; personFind takes
		// an int, so the long id is narrowed.
		assertEquals(aaaGateway.personFind((int) p).getOrganizationId(), 0);
	}
}
