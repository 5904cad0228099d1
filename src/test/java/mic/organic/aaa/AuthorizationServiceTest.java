/*
 * Checks that the authorization service grants actions on a resource to roles through policies,
 * and that the action and property DAOs find what they store. The account and the roles roleA,
 * roleB and roleC come from the shared test base class. The resource is an anonymous one with the
 * fixed id 42, so listing by the resource and by the bare id must agree.
 */
package mic.organic.aaa;

import static org.testng.Assert.*;

import mic.organic.aaa.dao.ActionDao;
import mic.organic.aaa.dao.OrganicPropertyDao;
import mic.organic.aaa.model.AccountModel;
import mic.organic.aaa.model.ActionModel;
import mic.organic.aaa.model.OrganicPropertyModel;
import mic.organic.aaa.model.PolicyModel;
import mic.organic.aaa.spi.AaaBuilder;
import mic.organic.aaa.spi.AuthorizationService;
import mic.organic.core.Resource;
import mic.organic.testng.AbstractAaaTests;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.testng.annotations.Test;

@ContextConfiguration("classpath:/mic.spring.xml")
public class AuthorizationServiceTest extends AbstractAaaTests {

	@Autowired
	private AuthorizationService authorizationService;

	@Autowired
	private ActionDao actionDao;

	@Autowired
	private OrganicPropertyDao organicPropertyDao;

	private final Resource resource = new Resource() {
		@Override
		public int getId() {
			return 42;
		}
	};

	@Test
	public void policiesGrantActionsToRoles() throws Exception {
		AccountModel account = createAccountWithRoles();
		ActionModel read = actionDao.create(AaaBuilder.buildPermission("read", "Read", "reads"));
		// One policy is created per role, so two roles give two; repeating a role that already has
		// one adds none.
		assertEquals(authorizationService.addPolicy(account, read, resource, roleA, roleB).size(), 2);
		// once per role
		assertEquals(authorizationService.addPolicy(account, read, resource, roleA).size(), 0);
		// canDo holds when any of the given roles has a policy, so roleC alone fails but roleC
		// with roleB passes.
		assertTrue(authorizationService.canDo(read, resource, roleC, roleB));
		assertFalse(authorizationService.canDo(read, resource, roleC));
		assertEquals(authorizationService.listPolicies(resource).size(), 2);
		assertEquals(authorizationService.listPolicies(42).size(), 2);

		authorizationService.removePolicy(resource, read, roleA);
		assertFalse(authorizationService.canDo(read, resource, roleA));
		assertEquals(authorizationService.listPolicies(42).size(), 1);
	}

	@Test
	public void policyCrud() throws Exception {
		AccountModel account = createAccountWithRoles();
		ActionModel write = actionDao.create(new ActionModel("write"));
		PolicyModel policy = authorizationService.createPolicy(new PolicyModel(account, 7, write, roleC));
		// The id is derived from the resource id, the action and the role, so it can be recomputed
		// from those three values.
		assertEquals(policy.getId(), PolicyModel.calculateId(7, write, roleC));
		assertSame(authorizationService.findPolicy(policy.getId()), policy);
		policy.setCode("p7");
		authorizationService.updatePolicy(policy);
		assertEquals(authorizationService.findPolicy(policy.getId()).getCode(), "p7");
		assertTrue(authorizationService.findAllPolicys().contains(policy));
		assertTrue(authorizationService.deletePolicy(policy));
		assertNull(authorizationService.findPolicy(policy.getId()));
	}

	@Test
	public void propertiesAndActionsAreFound() {
		organicPropertyDao.create(new OrganicPropertyModel("colour", "green"));
		assertEquals(organicPropertyDao.findByKey("colour").getValue(), "green");
		assertNull(organicPropertyDao.findByKey("size"));
		ActionModel action = actionDao.create(new ActionModel("print", null, "prints"));
		assertSame(actionDao.findByCode("print"), action);
		// Built with a null label, the action falls back to its code.
		assertEquals(action.getLabel(), "print");
	}
}
