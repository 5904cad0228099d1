/*
 * Checks the security and skin behavior of the running web application over HTTP. It covers
 * sign-in by Basic header and by form with a session cookie, and refusal of bad credentials and
 * disabled accounts. It also covers denial of anonymous requests and the caching headers of the
 * skin servlet and skin actions. Every request goes through WebTestBase.send. The disabled-account
 * case drives the aaaSmd JSON-RPC endpoint with hand-written bodies.
 */
package mic.organic.web;

import static org.testng.Assert.*;

import org.testng.annotations.Test;

public class WebAppTest extends WebTestBase {

	/**
	 * Built once; every admin request sends the same header value.
	 */
	private static final String ADMIN = basic("admin", "admin");

	@Test
	public void seedSignsInByBasicAndFormAndSeesItsPage() throws Exception {
		Reply page = send("/login.action", null, "Authorization", ADMIN);
		assertEquals(page.status, 200);
		assertTrue(page.body.contains("Welcome, Administrator"), page.body);
		assertTrue(page.body.contains("Your roles: ADMIN (admin)"), page.body);

		// A form post answers 302 back to the login page, and the session cookie it sets is enough
		// to sign in without credentials.
		Reply form = send("/j_spring_security_check", "j_username=admin&j_password=admin");
		assertEquals(form.status, 302);
		assertTrue(form.header("Location").contains("/login.action"));
		// Keeps only the name=value part before the first semicolon, dropping attributes such as
		// Path.
		String cookie = form.header("Set-Cookie").split(";")[0];
		assertTrue(send("/login.action", null, "Cookie", cookie).body.contains("Welcome, Administrator"));
	}

	@Test
	public void wrongPasswordUnknownLoginAndDisabledAccountAreRefused() throws Exception {
		assertEquals(send("/login.action", null, "Authorization", basic("admin", "wrong")).status, 401);
		assertEquals(send("/login.action", null, "Authorization", basic("ghost", "x")).status, 401);
		Reply form = send("/j_spring_security_check", "j_username=admin&j_password=wrong");
		// A failed form sign-in redirects with login_error in the location instead of answering
		// 401.
		assertTrue(form.header("Location").contains("login_error"));
		// an account deleted through the gateway is disabled
		String rpc = "{\"method\":\"createAccount\",\"params\":[{\"code\":\"ta_off\",\"password\":\"pw\",\"displayName\":\"Off\"}],\"id\":1}";
		send("/aaaSmd.action", rpc, "Authorization", ADMIN, "Content-Type", "application/json-rpc");
		// Logging in first shows that the later 401 comes from the deletion, not from a bad
		// account.
		assertEquals(send("/login.action", null, "Authorization", basic("ta_off", "pw")).status, 200);
		String list = send("/aaaSmd.action", "{\"method\":\"listAccount\",\"params\":[],\"id\":2}", "Authorization", ADMIN,
				"Content-Type", "application/json-rpc").body;
		// The regex depends on the exact field order code, displayName, id in the reply; if it
		// does not match, replaceAll returns the whole body unchanged.
		String id = list.replaceAll(".*\"code\":\"ta_off\",\"displayName\":\"Off\",\"id\":(\\d+).*", "$1");
		send("/aaaSmd.action", "{\"method\":\"deleteAccountCollection\",\"params\":[[" + id + "]],\"id\":3}",
				"Authorization", ADMIN, "Content-Type", "application/json-rpc");
		assertEquals(send("/login.action", null, "Authorization", basic("ta_off", "pw")).status, 401);
	}

	@Test
	public void actionsWithoutAuthenticationAreDenied() throws Exception {
		// Without credentials the RPC action answers 403, while the login page redirects to the
		// login form.
		assertEquals(send("/aaaSmd.action", null).status, 403);
		Reply login = send("/login.action", null);
		assertEquals(login.status, 302);
		assertTrue(login.header("Location").contains("spring_security_login"));
	}

	@Test
	public void skinServletServesSkinFilesWithCaching() throws Exception {
		Reply css = send("/r/organic.css", null);
		assertEquals(css.status, 200);
		assertEquals(css.header("Content-Type"), "text/css");
		assertTrue(css.body.contains("font-family"));
		String lastModified = css.header("Last-Modified");
		assertNotNull(lastModified);
		// Sending the Last-Modified value back as If-Modified-Since gets 304.
		assertEquals(send("/r/organic.css", null, "If-Modified-Since", lastModified).status, 304);

		Reply missing = send("/r/nothing.css", null);
		assertEquals(missing.status, 404);
		// A missing file gets an empty body and no Last-Modified header.
		assertEquals(missing.body, "");
		assertNull(missing.header("Last-Modified"));
		// no path: an error status, with no stack trace in the body
		Reply noPath = send("/r", null);
		assertEquals(noPath.status, 500);
		assertFalse(noPath.body.contains("Exception"), noPath.body);
		// Paths outside the mapped ones get a page that mentions a refresh.
		assertTrue(send("/elsewhere", null).body.contains("refresh in 10 seconds"));
	}

	@Test
	public void skinActionRendersCssAndJsOrAnswers304() throws Exception {
		Reply css = send("/skin-css.action", null);
		assertEquals(css.status, 200);
		assertTrue(css.body.contains("/r/dojo150/dijit/themes/claro/claro.css"), css.body);
		assertEquals(css.header("Cache-Control"), "must-revalidate");
		assertNotNull(css.header("Last-Modified"));
		Reply js = send("/skin-js.action", null);
		assertTrue(js.body.contains("theme: \"claro\", skin: \"contacta\""), js.body);
		// The CSS action's Last-Modified also satisfies the JS action, so the JS is no newer than
		// that timestamp.
		assertEquals(send("/skin-js.action", null, "If-Modified-Since", css.header("Last-Modified")).status, 304);
		// a copy cached before this start is sent again
		assertEquals(send("/skin-js.action", null, "If-Modified-Since", "Thu, 01 Jan 2015 00:00:00 GMT").status, 200);
	}
}
