/*
 * Builds a sample session, attaches an account and checks the roles and groups it gathers, its
 * attribute map and the admin, user and guest flags it takes from the Spring Security context. A
 * second test checks that the banner reaches a logger and that the static Spring helper finds
 * services in a context set on it.
 */
package mic.organic.core;

import static org.testng.Assert.*;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import mic.organic.aaa.model.AccountModel;
import mic.organic.aaa.model.GroupModel;
import mic.organic.aaa.model.RoleModel;
import mic.organic.aaa.spi.AccountService;
import mic.organic.testng.AbstractAaaTests;
import mic.organic.testng.SampleConfiguration;
import mic.organic.testng.SampleSessionImpl;
import mic.organic.util.Banner;
import mic.organic.util.PrintUtils;

import org.slf4j.Logger;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.context.support.SimpleThreadScope;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.test.context.ContextConfiguration;
import org.testng.annotations.Test;

@ContextConfiguration("classpath:/mic.spring.xml")
public class OrganicSessionTest extends AbstractAaaTests {

	@Test
	@SuppressWarnings("unchecked")
	public void sessionsGatherRolesGroupsAttributesAndAuthentication() throws Exception {
		OrganicSessionImpl<AccountModel> session = (OrganicSessionImpl<AccountModel>) new SampleConfiguration().createSession();
		assertTrue(session instanceof SampleSessionImpl);
		AccountModel account = createAccountWithGroup();
		// The account from the base class helper, with its group, is expected to yield roles A to
		// D in all.
		session.setAccount(account);
		HashSet<String> roles = new HashSet<>();
		for (RoleModel role : session.getRoleList()) roles.add(role.getCode());
		assertEquals(roles, new HashSet<>(java.util.Arrays.asList("A", "B", "C", "D")));
		List<GroupModel> groups = session.getGroupList();
		assertEquals(groups.get(0).getCode(), "tg_group");

		session.setAttribute("colour", "green");
		assertEquals(session.getAttribute("colour"), "green");
		// Setting null removes the attribute again.
		session.setAttribute("colour", null);
		assertNull(session.getAttribute("colour"));
		assertFalse(session.isExpired());

		List<GrantedAuthority> authorities = new ArrayList<>();
		authorities.add(new GrantedAuthorityImpl("ROLE_ADMIN"));
		// ROLE_ADMIN gives admin, an empty context gives guest and ROLE_USER gives user; the test
		// calls refreshAuthenticationContext after each change before reading the flags.
		SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("ta_group", "x", authorities));
		session.refreshAuthenticationContext();
		assertTrue(session.getAdmin());
		assertFalse(session.getUser() || session.getGuest());
		SecurityContextHolder.clearContext();
		session.refreshAuthenticationContext();
		assertTrue(session.getGuest());
		assertFalse(session.getAdmin());
		authorities.set(0, new GrantedAuthorityImpl("ROLE_USER"));
		SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("ta_group", "x", authorities));
		session.refreshAuthenticationContext();
		assertTrue(session.getUser());
		assertFalse(session.getGuest() || session.getAdmin());
		// The holder is thread-bound by default, so clearing it keeps this authentication from
		// reaching later tests on the same thread.
		SecurityContextHolder.clearContext();

		String status = PrintUtils.sessionStatus((OrganicSession) session);
		assertTrue(status.startsWith("---------------------------------- session\nSampleSessionImpl["), status);
		// The report starts with a session header and the class name and lists the roles separated
		// by commas.
		assertTrue(status.contains("  roles=") && status.contains("D, "));
		assertEquals(PrintUtils.sessionStatus(null), "NO SESSION");
	}

	@Test
	public void bannerAndSpringHelper() {
		final List<String> lines = new ArrayList<>();
		// A logger proxy that records the last argument of each warn call and ignores every other
		// call, so the banner lines can be checked.
		Logger logger = (Logger) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Logger.class },
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("warn")) lines.add(String.valueOf(args[args.length - 1]));
						return null;
					}
				});
		Banner.setApplicationName("Organic test");
		Banner.printBanner(logger);
		assertTrue(lines.contains("Organic test"), lines.toString());

		GenericXmlApplicationContext context = new GenericXmlApplicationContext();
		// The session scope is registered before loading and refreshing, so beans in the XML using
		// it can be built without a web container, one instance per thread.
		context.getBeanFactory().registerScope("session", new SimpleThreadScope());
		context.load("classpath:/mic.spring.xml");
		context.refresh();
		OrganicSpringHelper.setApplicationContext(context);
		try {
			assertTrue(OrganicSpringHelper.getService(AccountService.SERVICE_NAME) instanceof AccountService);
			OrganicSpringHelper.listBeans();
		} finally {
			// The helper keeps the context statically, so it is reset and the context closed even
			// when an assertion fails.
			OrganicSpringHelper.setApplicationContext(null);
			context.close();
		}
	}
}
