/*
 * Runs Groovy and FreeMarker scripts through the script runner with bound parameters, a starting
 * result value and a resource URL, and checks how errors and early exits end.
 */
package mic.organic.scripting;

import static org.testng.Assert.*;

import java.util.Collections;

import javax.script.ScriptException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.testng.AbstractTestNGSpringContextTests;
import org.testng.annotations.Test;

@ContextConfiguration("classpath:/mic.spring.xml")
public class ScriptRunnerTest extends AbstractTestNGSpringContextTests {

	@Autowired
	private ScriptRunner scriptRunner;

	@Test
	public void scriptsRunWithParametersResultAndFromUrl() throws Exception {
		// The third argument is bound as result, so with a = 20 the script yields 20 * 2 + 1 = 41.
		assertEquals(scriptRunner.runScript(ScriptRunner.GROOVY, "a * 2 + result", 1,
				Collections.<String, Object> singletonMap("a", 20), null), 41);
		assertEquals(scriptRunner.runScript(ScriptRunner.FREEMARKER, "Hello ${who}", null,
				Collections.<String, Object> singletonMap("who", "you"), null), "Hello you");
		assertEquals(scriptRunner.runScriptFromUrl(ScriptRunner.GROOVY, "res:mic/organic/scripting/answer.groovy", null, null), 42);
		String engines = scriptRunner.scriptEngineDescription();
		assertTrue(engines.contains("Names this engine is known by: freemarker"), engines);
		assertTrue(engines.contains("groovy"));
	}

	@Test
	public void errorsSurfaceAndEarlyExitEndsQuietly() throws Exception {
		try {
			// An exception thrown inside the script reaches the caller as a ScriptException
			// carrying its message.
			scriptRunner.runScript(ScriptRunner.GROOVY, "throw new IllegalStateException('broken')", null, null);
			fail();
		} catch (ScriptException e) {
			assertTrue(e.getMessage().contains("broken"));
		}
		// scriptExit ends the script at once, so the run returns null instead of the later 7; with
		// qty bound to 3 the condition holds and the same happens.
		assertNull(scriptRunner.runScript(ScriptRunner.GROOVY, "scriptExit.withMessage('done'); 7", null, null));
		assertNull(scriptRunner.runScript(ScriptRunner.GROOVY, "if (qty > 2) scriptExit.withMessage('too many'); qty", null,
				Collections.<String, Object> singletonMap("qty", 3), null));
	}
}
