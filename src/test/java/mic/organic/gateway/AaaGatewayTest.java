/*
 * Drives the AAA gateway with JSON objects for organizations, persons, accounts, roles and
 * policies, and checks how it wraps errors. Each gateway call commits on its own, so what one call
 * stores the next one sees. Policies are set up through the services inside a TransactionTemplate,
 * which commits them before the gateway reads them back. Ids are found by scanning lists for the
 * codes the test chose.
 */
package mic.organic.gateway;

import static org.testng.Assert.*;

import java.util.List;

import mic.organic.aaa.dao.ActionDao;
import mic.organic.aaa.model.ActionModel;
import mic.organic.aaa.model.PolicyModel;
import mic.organic.aaa.model.RoleModel;
import mic.organic.aaa.spi.AccountService;
import mic.organic.aaa.spi.AuthorizationService;
import mic.organic.core.OrganicException;
import mic.organic.core.Resource;
import mic.organic.json.OrganizationJson;
import mic.organic.json.PersonJson;
import mic.organic.json.PolicyJson;
import mic.organic.json.RoleJson;

import org.apache.struts2.json.JSONUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.testng.AbstractTestNGSpringContextTests;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.TransactionSystemException;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;
import org.testng.annotations.Test;

/** The AaaGateway calls that the aaaSmd action does not reach; each commits on its own. */
@ContextConfiguration("classpath:/mic.spring.xml")
public class AaaGatewayTest extends AbstractTestNGSpringContextTests {

	@Autowired
	private AaaGateway aaaGateway;

	@Autowired
	private AccountService accountService;

	@Autowired
	private AuthorizationService authorizationService;

	@Autowired
	private ActionDao actionDao;

	@Autowired
	private PlatformTransactionManager transactionManager;

	@Test
	public void personsAndOrganizations() throws Exception {
		OrganizationJson org = new OrganizationJson();
		org.setCode("GW_ORG");
		aaaGateway.organizationPersist(org);
		int orgId = aaaGateway.organizationFind("GW_ORG").getId();
		assertNull(aaaGateway.organizationFind("GW_NONE"));
		boolean listed = false;
		// Any matching id sets the flag; the loop does not stop early.
		for (OrganizationJson json : aaaGateway.organizationList()) listed |= json.getId() == orgId;
		assertTrue(listed);

		PersonJson person = new PersonJson();
		person.setCode("gw_p");
		person.setDisplayName("Gee");
		person.setOrganizationId(orgId);
		aaaGateway.personPersist(person);
		// The id is found by scanning the list for the code set above and stays 0 if none matches.
		int id = 0;
		for (PersonJson json : aaaGateway.personList()) {
			if ("gw_p".equals(json.getCode())) id = json.getId();
		}
		PersonJson stored = aaaGateway.personFind(id);
		assertEquals(stored.getOrganizationCode(), "GW_ORG");
		stored.setDisplayName("Changed");
		// Persisting a JSON that carries an id updates the stored person, keeping fields such as
		// the organization.
		aaaGateway.personPersist(stored);
		// an update keeps what the JSON does not carry
		assertEquals(aaaGateway.personFind(id).getDisplayName(), "Changed");
		assertEquals(aaaGateway.personFind(id).getOrganizationId(), orgId);

		// -1 clears the organization, reported then as 0; an unknown id arrives as an
		// OrganicException whose cause holds the service message.
		aaaGateway.updatePersonOrganization(id, -1);
		assertEquals(aaaGateway.personFind(id).getOrganizationId(), 0);
		try {
			aaaGateway.updatePersonOrganization(id, 987654);
			fail();
		} catch (OrganicException e) {
			assertEquals(e.getCause().getMessage(), "organization '987654' not found");
		}
		// Each id gets its own result: null for the unknown id, true for the removed person.
		assertEquals(aaaGateway.personRemove(987654, id), new Boolean[] { null, true });
		assertNull(addressbookPersonCode(id));
	}

	/**
	 * Returns the code of the listed person with the given id, or null once that person is no
	 * longer listed.
	 */
	private String addressbookPersonCode(int id) {
		for (PersonJson json : aaaGateway.personList()) {
			if (json.getId() == id) return json.getCode();
		}
		return null;
	}

	@Test
	public void accountsByLoginAndRolesWithTheirLabels() {
		assertEquals(aaaGateway.accountFindByLogin("admin").getDisplayName(), "Administrator");
		assertNull(aaaGateway.accountFindByLogin("nobody"));
		String label = null;
		for (RoleJson role : aaaGateway.roleList()) {
			if ("ADMIN".equals(role.getCode())) label = role.getLabel();
		}
		assertEquals(label, "Administrator");
	}

	@Test
	public void errorsCarryACodeAndTheirMessageButNoStack() throws Exception {
		// A commit failure maps to the generic error code and keeps the cause's message.
		JsonException commit = new JsonException(new TransactionSystemException("commit failed"));
		assertEquals(commit.getEc(), JsonError.Generic);
		assertEquals(commit.getMessage(), "commit failed");
		String store = JSONUtil.serialize(new ErrorDatastoreJson(new IllegalStateException("boom")), null, null, false, false);
		assertTrue(store.contains("\"message\":\"boom\""), store);
		// The serialized error holds the message but no stack frame naming this test class.
		assertFalse(store.contains("AaaGatewayTest"), store);
	}

	@Test
	public void policies() {
		final Resource resource = new Resource() {
			@Override
			public int getId() {
				return 4711;
			}
		};
		// Made inside a template-run transaction so the policy is committed before the gateway
		// looks it up; the call returns the id of the single policy created for the ADMIN role.
		final int policyId = new TransactionTemplate(transactionManager).execute(new TransactionCallback<Integer>() {
			@Override
			public Integer doInTransaction(TransactionStatus status) {
				RoleModel admin = accountService.findRoleByCode("ADMIN");
				ActionModel action = actionDao.create(new ActionModel("gw_read"));
				return authorizationService.addPolicy(accountService.findAccountByLogin("admin"), action, resource, admin).get(0).getId();
			}
		});
		assertEquals(aaaGateway.policyFind(policyId).getId(), policyId);
		List<PolicyJson> all = aaaGateway.policyList();
		assertTrue(all.size() >= 1);
		assertEquals(aaaGateway.policyList(4711).get(0).getId(), policyId);
		// Removal returns one result per id given.
		assertEquals(aaaGateway.policyRemove(policyId), new Boolean[] { true });
		assertTrue(aaaGateway.policyList(4711).isEmpty());
	}
}
