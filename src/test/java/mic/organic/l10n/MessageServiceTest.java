/*
 * Checks message lookup from the resource bundle: plain keys, placeholders filled from arguments,
 * a missing key shown between "===" markers, and the static instance giving the same text as the
 * injected bean.
 */
package mic.organic.l10n;

import static org.testng.Assert.*;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.testng.AbstractTestNGSpringContextTests;
import org.testng.annotations.Test;

@ContextConfiguration("classpath:/mic.spring.xml")
public class MessageServiceTest extends AbstractTestNGSpringContextTests {

	@Autowired
	private MessageService messageService;

	@Test
	public void messagesComeFromTheBundleWithPlaceholdersFilled() {
		assertEquals(messageService.t("login.title"), "Organic");
		assertEquals(messageService.ta("login.welcome", "Ann"), "Welcome, Ann");
		// The roles come as one list element holding "A, B", which fills a single placeholder.
		assertEquals(messageService.t("login.roles", Arrays.asList("A, B")), "Your roles: A, B");
		assertEquals(messageService.t("no.such.key"), "=== no.such.key ===");
		assertEquals(MessageServiceImpl.getInstance().t("login.title"), "Organic");
	}
}
