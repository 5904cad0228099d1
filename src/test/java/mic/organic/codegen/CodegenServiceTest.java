/*
 * Registers a counter-based code generator, renders codes from its pattern and checks that its
 * counter carries into new Spring contexts built from the same configuration. Because the counter
 * is stored, a later context goes on where an earlier one stopped instead of starting again.
 */
package mic.organic.codegen;

import static org.testng.Assert.*;

import mic.organic.core.OrganicException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.testng.AbstractTestNGSpringContextTests;
import org.testng.annotations.Test;

/** Each call commits, so a second context over the same database sees the saved counters. */
@ContextConfiguration("classpath:/mic.spring.xml")
public class CodegenServiceTest extends AbstractTestNGSpringContextTests {

	@Autowired
	private CodegenService codegenService;

	/**
	 * The counter begins at 100 and the pattern writes "INV-" followed by the counter; the year
	 * placeholder stays empty unless the context gives it a value.
	 */
	private static CodegenStateModel invoices(String code) {
		return new CodegenStateModel(code, "DEFAULT_CODE_FACTORY", "class=mic.organic.codegen.CounterCodegen,beginIndex=100",
				"INV-#{code}#{year!}", code, "invoices");
	}

	@Test
	public void counterCodesAreRenderedAndContinueInASecondContext() throws Exception {
		codegenService.registerCodegen(invoices("invoice"));
		assertEquals(codegenService.generateCode("invoice"), "INV-100");
		CodegenContext context = new CodegenContext();
		context.add("year", "/2026");
		// With a year value in the context, the second code is INV-101 followed by that value.
		assertEquals(codegenService.generateCode("invoice", context), "INV-101/2026");
		assertTrue(codegenService.findCodegen("invoice") instanceof CounterCodegen);
		assertTrue(codegenService.findCodegenList().contains(codegenService.findCodegen("invoice")));
		try {
			codegenService.generateCode("nothing");
			fail();
		} catch (OrganicException e) {
			assertEquals(e.getMessage(), "codegen does not exists :nothing");
		}

		GenericXmlApplicationContext second = new GenericXmlApplicationContext("classpath:/mic.spring.xml");
		try {
			CodegenService restored = (CodegenService) second.getBean(CodegenService.SERVICE_NAME);
			// A new context knows no generators until their saved states are restored, after which
			// the counter goes on at 102.
			assertNull(restored.findCodegen("invoice"));
			restored.restoreCodegenStates();
			assertEquals(restored.generateCode("invoice"), "INV-102");
		} finally {
			second.close();
		}

		// generators configured at startup are stored, and a second context continues their counter
		for (String first : new String[] { "B50", "B52" }) {
			GenericXmlApplicationContext boot = new GenericXmlApplicationContext("classpath:/mic/organic/codegen/boot.spring.xml");
			try {
				CodegenService configured = (CodegenService) boot.getBean(CodegenService.SERVICE_NAME);
				assertEquals(configured.generateCode("boot"), first);
				assertEquals(configured.generateCode("boot"), first.equals("B50") ? "B51" : "B53");
			} finally {
				boot.close();
			}
		}

		codegenService.unregisterCodegen("invoice");
		assertNull(codegenService.findCodegen("invoice"));
	}
}
