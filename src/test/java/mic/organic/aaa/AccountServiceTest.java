/*
 * TestNG integration tests of the account service over the Spring context from mic.spring.xml,
 * using the helpers and roles of AbstractAaaTests. They cover an account from creation through
 * soft delete to purge, roles linked to accounts directly and through groups, and the removal of
 * groups and roles.
 */
package mic.organic.aaa;

import static org.testng.Assert.*;

import java.util.Arrays;

import mic.organic.aaa.dao.AccountDao;
import mic.organic.aaa.model.AccountModel;
import mic.organic.aaa.model.GroupModel;
import mic.organic.aaa.model.RoleModel;
import mic.organic.aaa.spi.AaaBuilder;
import mic.organic.testng.AbstractAaaTests;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.testng.annotations.Test;

@ContextConfiguration("classpath:/mic.spring.xml")
public class AccountServiceTest extends AbstractAaaTests {

	@Autowired
	private AccountDao accountDao;

	@Test
	public void accountsAreCreatedFoundUpdatedDisabledAndPurged() throws Exception {
		AccountModel account = createAccount("ta_crud");
		assertTrue(account.getId() != 0);
		// assertSame requires the lookup to hand back the very instance created, not an equal
		// copy.
		assertSame(accountService.findAccount(account.getId()), account);
		// The display name comes from createAccount in AbstractAaaTests.
		assertEquals(accountService.findAccountByLogin("ta_crud").getDisplayName(), "Jane Jane Doe");
		account.setDisplayName("Renamed");
		accountService.updateAccount(account);
		assertEquals(accountService.findAccountByLogin("ta_crud").getDisplayName(), "Renamed");
		assertTrue(accountService.findAllAccounts().contains(account));

		assertTrue(accountService.deleteAccount(account));
		// A deleted account stays findable by id with disabled set, because delete only flags it.
		assertTrue(accountService.findAccount(account.getId()).getDisabled());
		// findAllAccounts lists only enabled accounts.
		assertFalse(accountService.findAllAccounts().contains(account));
		assertNull(accountService.findAccountByLogin("nobody"));
		assertTrue(accountDao.findAllDisabled().contains(account));
		assertTrue(accountDao.purge(account));
		// Purge removes the row, so find by id now returns null.
		assertNull(accountService.findAccount(account.getId()));
	}

	@Test
	public void groupsAndRolesAreLinkedAndUnlinked() throws Exception {
		AccountModel account = createAccountWithGroup();
		GroupModel group = accountService.findGroupByCode("tg_group");
		assertEquals(accountService.findGroup(group.getId()), group);
		// Groups of an account are looked up by login, here ta_group, which createAccountWithGroup
		// uses.
		assertEquals(accountService.findGroupsOfAccount("ta_group"), Arrays.asList(group));
		assertTrue(accountService.findAllGroups().contains(group));
		// direct roles first, then the group's, each once
		assertEquals(accountService.listRoleOfAccount(account), Arrays.asList(roleA, roleB, roleC, roleD));

		accountService.removeRoleFromGroup(roleD, group);
		accountService.removeRoleFromAccount(account, roleA);
		// Dropping roleD from the group and roleA from the account leaves roleB and roleC, still
		// in order.
		assertEquals(accountService.listRoleOfAccount(account), Arrays.asList(roleB, roleC));
		// The link is cleared on the role's side too, not only in the account's role list.
		assertFalse(roleA.getAccountList().contains(account));

		accountService.removeAccountFromGroup(account, group);
		assertTrue(accountService.findGroupsOfAccount("ta_group").isEmpty());
		assertTrue(accountService.findAllRoles().containsAll(Arrays.asList(roleA, roleE)));
		assertEquals(accountService.findRole(roleE.getId()).getLabel(), ROLE_E);
	}

	@Test
	public void accountWithRolesHoldsThemOnce() throws Exception {
		AccountModel account = createAccountWithRoles();
		accountService.addRolesToAccount(account, roleA, roleB);
		// Adding roleA and roleB again changes nothing; each is held once, in the order first
		// added.
		assertEquals(account.getRoleList(), Arrays.asList(roleA, roleB, roleC));
		// a role that is not stored yet is created before it is linked
		RoleModel fresh = AaaBuilder.buildRole("FRESH", "Fresh");
		accountService.addRoleToAccount(account, fresh);
		assertEquals(accountService.findRoleByCode("FRESH"), fresh);
	}

	@Test
	public void deletedGroupsAndRolesAreGone() throws Exception {
		GroupModel group = accountService.createGroup(AaaBuilder.buildGroup("tg_gone"));
		group.setCode("tg_renamed");
		accountService.updateGroup(group);
		assertNotNull(accountService.findGroupByCode("tg_renamed"));
		assertTrue(accountService.deleteGroup(group));
		// Unlike an account, a deleted group is no longer found by its code; the same holds for
		// the role below.
		assertNull(accountService.findGroupByCode("tg_renamed"));
		RoleModel role = createRole("GONE");
		assertTrue(accountService.deleteRole(role));
		assertNull(accountService.findRoleByCode("GONE"));
	}
}
