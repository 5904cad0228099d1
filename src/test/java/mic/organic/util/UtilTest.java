/*
 * Unit tests for utility classes without a Spring context: the pronounceable password generator,
 * browser profiles built from request headers, AES encryption with a secret given directly or
 * looked up through JNDI, and the statistics collector with its text and SAX reports.
 */
package mic.organic.util;

import static org.testng.Assert.*;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.naming.Context;

import org.springframework.mock.web.MockHttpServletRequest;
import org.testng.annotations.Test;
import org.xml.sax.helpers.DefaultHandler;

public class UtilTest {

	@Test
	public void passwdGenMakesPronounceableWords() {
		PasswdGen gen = new PasswdGen();
		Set<String> words = new HashSet<>();
		for (int i = 0; i < 20; i++) {
			// Each word must be 3 to 8 lowercase letters; more than 10 distinct words among 20
			// guards against a generator that repeats itself.
			String word = gen.generate(8);
			assertTrue(word.matches("[a-z]{3,8}"), word);
			words.add(word);
		}
		assertTrue(words.size() > 10);
		assertEquals(new PasswdGenData().getSigma() > 0, true);
	}

	@Test
	public void browserProfilesFromHeadersAndRequests() {
		Map<String, String> headers = new HashMap<>();
		headers.put("User-Agent", "Mozilla/5.0 (X11; Linux x86_64; rv:115.0) Gecko/20100101 Firefox/115.0");
		// Only the language of Accept-Language is kept, so it-IT maps to Locale.ITALIAN; the
		// profile encoding utf8 comes from the Accept-Charset value utf-8.
		headers.put("Accept-Language", "it-IT,it;q=0.9");
		headers.put("Accept-Charset", "utf-8");
		headers.put("Accept-Encoding", "gzip");
		BrowserProfile firefox = BrowserProfileBuilder.getInstance().fromHeaders(headers);
		assertTrue(firefox.getLinux() && firefox.getFf());
		assertFalse(firefox.getWindows() || firefox.getIe());
		assertEquals(firefox.getLocale(), Locale.ITALIAN);
		assertEquals(firefox.getEncoding(), "utf8");
		assertEquals(firefox.getAcceptCharset(), "utf-8");
		assertEquals(firefox.getAcceptEncoding(), "gzip");
		assertNull(firefox.getUserAgent().getBot(0));

		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1)");
		request.addHeader("Accept-Language", "en-US");
		// Without an Accept-Charset header the profile's encoding is iso-8859-15.
		BrowserProfile ie = BrowserProfileBuilder.getInstance().fromHttpRequest(request);
		assertTrue(ie.getWindows() && ie.getIe());
		assertEquals(ie.getLocale(), Locale.ENGLISH);
		assertEquals(ie.getEncoding(), "iso-8859-15");
		assertEquals(ie.getAcceptLanguage(), "en-US");

		// header names in lower case, as some containers give them
		MockHttpServletRequest lower = new MockHttpServletRequest();
		lower.addHeader("user-agent", "Mozilla/5.0 (X11; Linux x86_64; rv:115.0) Gecko/20100101 Firefox/115.0");
		lower.addHeader("accept-language", "it-IT");
		BrowserProfile lowerProfile = BrowserProfileBuilder.getInstance().fromHttpRequest(lower);
		assertTrue(lowerProfile.getLinux() && lowerProfile.getFf());
		assertEquals(lowerProfile.getLocale(), Locale.ITALIAN);

		// A request without headers sets none of the system or browser flags.
		BrowserProfile none = BrowserProfileBuilder.getInstance().fromHttpRequest(new MockHttpServletRequest());
		assertFalse(none.getLinux() || none.getWindows() || none.getFf() || none.getIe());
		assertEquals(UserAgentParser.getInstance().decodeUserAgent("Googlebot/2.1 (+http://www.google.com/bot.html)").getBot(0),
				"Googlebot/2.1");
	}

	@Test
	public void aesRoundTripsWithTheSameSecretOnly() throws Exception {
		byte[] message = "attack at dawn".getBytes("UTF-8");
		AesImpl aes = new AesImpl("secret");
		byte[] encrypted = aes.encrypt(message);
		assertEquals(aes.decrypt(encrypted), message);
		// The 14-byte message comes back as 32 hex digits, that is 16 bytes.
		assertEquals(aes.encryptAsHex(message).length(), 32);
		try {
			new AesImpl("another").decrypt(encrypted);
			fail();
		} catch (BadPaddingException e) {
			// another secret cannot decrypt
		}
		// A JNDI context proxy that answers "secret" when its first argument is the default secret
		// name and null otherwise, so the secret is read through the lookup.
		Context jndi = (Context) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Context.class },
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						return Aes.AES_SECRET_DEFAULT_JNDI_NAME.equals(args[0]) ? "secret" : null;
					}
				});
		assertEquals(new AesImpl(jndi).decrypt(encrypted), message);
		// secrets that are longer than 16 characters or hold multibyte characters
		for (String secret : new String[] { "twenty characters!!!", "s\u00e9cret" }) {
			assertEquals(new AesImpl(secret).decrypt(new AesImpl(secret).encrypt(message)), message);
		}
	}

	@Test
	public void statsAverageVarianceAndReports() throws Exception {
		StatisticsCollector collector = new StatisticsCollector();
		Stats stats = collector.createStats("rtt");
		// With no samples the average is -1.
		assertEquals(stats.getAverage(), -1L);
		stats.iterate(2);
		// The asserts fit samples 2 and 6, the second call's arguments differing by 6: total 8,
		// average 8 / 2 = 4, variance ((2 - 4)^2 + (6 - 4)^2) / 2 = 4, standard deviation 2.0.
		stats.iterate(10, 16);
		assertEquals(stats.getIteration(), 2);
		assertEquals(stats.getAverage(), 4);
		assertEquals(stats.getVariance(), 4);
		assertEquals(stats.getStandardDeviation(), 2.0);
		assertSame(collector.getStatsMap().get("rtt"), stats);

		stats.setLastException(new IllegalStateException("late"));
		StringWriter report = new StringWriter();
		stats.simpleReport(new PrintWriter(report));
		assertTrue(report.toString().startsWith("Iterations = 2, total RTT = 8, average RTT = 4, Variance RTT = 4"));
		assertTrue(report.toString().contains("Last exception is: late"));

		final Map<String, String> attributes = new HashMap<>();
		// The handler copies the attributes of every started element into one map, so a later
		// element's attribute replaces an earlier one of the same name.
		stats.toSAX(new DefaultHandler() {
			@Override
			public void startElement(String uri, String local, String name, org.xml.sax.Attributes attrs) {
				for (int i = 0; i < attrs.getLength(); i++) attributes.put(attrs.getQName(i), attrs.getValue(i));
			}
		});
		assertEquals(attributes.get("standardDeviation"), "2.0");
		assertEquals(attributes.get("name"), "rtt");
	}
}
