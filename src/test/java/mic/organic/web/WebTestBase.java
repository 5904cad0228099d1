/*
 * Supplies the HTTP helpers the web tests use. startServer fills the static base URL that send
 * prefixes to every path, so send works only after startServer has run. basic builds the
 * Authorization header value. The server and base are static and set once, so every subclass in
 * one JVM talks to the same server.
 */
package mic.organic.web;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.testng.AbstractTestNGSpringContextTests;
import org.testng.annotations.BeforeClass;

/**
 * Starts the web application of src/main/webapp once, on a free local port; the test's own
 * context shares its database.
 */
@ContextConfiguration("classpath:/mic.spring.xml")
public abstract class WebTestBase extends AbstractTestNGSpringContextTests {

	/**
	 * Null until the first startServer; never stopped here, so it lives for the rest of the JVM.
	 */
	private static Server server;

	protected static String base;

	@BeforeClass
	public static synchronized void startServer() throws Exception {
		if (server == null) {
			server = new Server();
			// No port is set, so the connector binds a free one, read back after start.
			ServerConnector connector = new ServerConnector(server);
			connector.setHost("127.0.0.1");
			server.addConnector(connector);
			WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
			// Parent loader priority makes the web application load classes from the test
			// classpath first, the same ones the test context uses.
			webapp.setParentLoaderPriority(true);
			server.setHandler(webapp);
			server.start();
			base = "http://127.0.0.1:" + connector.getLocalPort();
		}
	}

	/** A response: status, headers and body. */
	protected static class Reply {
		int status;
		HttpURLConnection connection;
		String body;

		String header(String name) {
			return connection.getHeaderField(name);
		}
	}

	/** Sends a request; headers come as name, value pairs, a null body makes a GET. */
	protected static Reply send(String path, String body, String... headers) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		// Redirects are not followed, so tests can assert a 302 and its Location header.
		c.setInstanceFollowRedirects(false);
		// Headers must come in pairs; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < headers.length; i += 2) {
			c.setRequestProperty(headers[i], headers[i + 1]);
		}
		if (body != null) {
			// Enabling output makes HttpURLConnection send a POST.
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		Reply reply = new Reply();
		reply.connection = c;
		reply.status = c.getResponseCode();
		// getInputStream throws for statuses of 400 and up, so the error stream is read instead;
		// it can be null when there is no error body.
		InputStream in = reply.status < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
		}
		// A missing stream leaves the body as an empty string rather than null.
		reply.body = bytes.toString("UTF-8");
		return reply;
	}

	protected static String basic(String login, String password) {
		// Encodes login:password in Base64, e.g. admin and admin give Basic YWRtaW46YWRtaW4=.
		return "Basic " + Base64.getEncoder().encodeToString((login + ":" + password).getBytes(StandardCharsets.UTF_8));
	}
}
