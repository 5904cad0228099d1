/*
 * Exercises the address book service against the Spring context: persons, organizations and
 * addresses are created, found, linked, changed and deleted. Each test builds its data through the
 * service and then checks both the finder results and the model objects it holds. Links such as a
 * person's organization or an address's person are expected to change on both sides. The
 * assertSame checks expect the finders to hand back the same instance that create returned.
 */
package mic.organic.aaa;

import static org.testng.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import mic.organic.aaa.model.AddressModel;
import mic.organic.aaa.model.OrganizationModel;
import mic.organic.aaa.model.PersonModel;
import mic.organic.aaa.spi.AaaBuilder;
import mic.organic.aaa.spi.AddressbookService;
import mic.organic.testng.AbstractAaaTests;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.testng.annotations.Test;

@ContextConfiguration("classpath:/mic.spring.xml")
public class AddressbookServiceTest extends AbstractAaaTests {

	@Autowired
	private AddressbookService addressbookService;

	private PersonModel person(String first, String last) {
		return addressbookService.createPerson(AaaBuilder.buildPerson(first, last, "123", "1", first + "@example.org"));
	}

	@Test
	public void personsAreStoredAndFound() {
		PersonModel ann = person("Ann", "Lee");
		PersonModel bob = person("Bob", "Ray");
		assertSame(addressbookService.findPerson(ann.getId()), ann);
		assertSame(addressbookService.findPersonByEmail("Bob@example.org"), bob);
		assertNull(addressbookService.findPersonByEmail("nobody@example.org"));
		// The % signs act as wildcards; the pattern is expected to match Ann Lee's display name
		// and not Bob Ray's, so the result holds exactly one person.
		assertEquals(addressbookService.findPersonLikeDisplayName("%n l%"), Arrays.asList(ann));
		assertTrue(addressbookService.findPersonList().containsAll(Arrays.asList(ann, bob)));

		assertTrue(addressbookService.deletePerson(ann));
		// Deleting null is answered with false rather than an exception.
		assertFalse(addressbookService.deletePerson(null));
		// Bob is removed by id instead of by object; both lookups must then come back empty.
		addressbookService.deletePersonCollection(new int[] { bob.getId() });
		assertNull(addressbookService.findPerson(ann.getId()));
		assertNull(addressbookService.findPerson(bob.getId()));
	}

	@Test
	public void organizationsHoldPersonsAndHierarchy() {
		OrganizationModel a = addressbookService.createOrganization(AaaBuilder.buildOrganization("A", "a.org"));
		OrganizationModel b = AaaBuilder.buildOrganization("B", "b.org");
		b.setParentOrganization(a);
		addressbookService.createOrganization(b);
		OrganizationModel c = AaaBuilder.buildOrganization("C", "c.org");
		c.setParentOrganization(b);
		addressbookService.createOrganization(c);
		assertEquals(addressbookService.findOrganizationByCode("C"), c);
		// The hierarchy runs from the given organization up through its parents to the root, while
		// the absolute name joins the same chain root first with " - ".
		assertEquals(addressbookService.getOrganizationHierarchy(c), Arrays.asList(c, b, a));
		assertEquals(addressbookService.getAbsHierarchyName(c), "A - B - C");
		c.setInfo("changed");
		addressbookService.updateOrganization(c);
		assertEquals(addressbookService.findOrganization(c.getId()).getInfo(), "changed");
		assertTrue(addressbookService.findAllOrganizations().containsAll(Arrays.asList(a, b, c)));

		PersonModel ann = person("Ann", "Org");
		PersonModel bob = person("Bob", "Org");
		// Assigning organization c to both persons in one call also fills c's person set, which
		// the next assertion reads directly.
		addressbookService.addOrganizationToPersonCollection(c.getId(), new int[] { ann.getId(), bob.getId() });
		assertEquals(c.getPersonList(), new HashSet<>(Arrays.asList(ann, bob)));
		// moving a person takes it out of its old organization
		addressbookService.addOrganizationToPersonCollection(b.getId(), new int[] { bob.getId() });
		assertEquals(c.getPersonList(), Collections.singleton(ann));
		assertSame(bob.getOrganization(), b);
		// Detaching clears the person's organization and empties b's person set again.
		addressbookService.deleteOrganizationPersonCollection(b.getId(), new int[] { bob.getId() });
		assertNull(bob.getOrganization());
		assertTrue(b.getPersonList().isEmpty());

		addressbookService.updatePersonOrganization(bob.getId(), a.getId());
		assertSame(bob.getOrganization(), a);
		// An organization id of -1 clears the person's organization, while an id that does not
		// exist fails with a message naming it.
		addressbookService.updatePersonOrganization(bob.getId(), -1);
		assertNull(bob.getOrganization());
		try {
			addressbookService.updatePersonOrganization(bob.getId(), 987654);
			fail();
		} catch (RuntimeException e) {
			assertEquals(e.getMessage(), "organization '987654' not found");
		}

		// Deleting c also detaches its remaining member Ann and ends the code lookup.
		assertTrue(addressbookService.deleteOrganization(c));
		assertNull(ann.getOrganization());
		assertNull(addressbookService.findOrganizationByCode("C"));
	}

	@Test
	public void addressesAreStoredAndJoinPersons() {
		AddressModel address = addressbookService.createAddress(AaaBuilder.buildAddress("mailto:ann@example.org"));
		assertSame(addressbookService.findAddress(address.getId()), address);
		assertTrue(addressbookService.findAddressList().contains(address));
		address.setUri("mailto:ann@example.com");
		addressbookService.updateAddress(address);
		assertEquals(addressbookService.findAddress(address.getId()).getUri(), "mailto:ann@example.com");

		PersonModel ann = person("Ann", "Mail");
		// Linking shows on both sides: the address appears in Ann's list and points back to her,
		// and removal undoes both.
		addressbookService.addAddressToPerson(address.getId(), ann.getId());
		assertEquals(ann.getAddressList(), Arrays.asList(address));
		assertSame(address.getPerson(), ann);
		addressbookService.removeAddressFromPerson(address.getId(), ann.getId());
		assertTrue(ann.getAddressList().isEmpty());
		assertNull(address.getPerson());
		try {
			// An unknown person id fails with a message that names the id.
			addressbookService.removeAddressFromPerson(address.getId(), 987654);
			fail();
		} catch (RuntimeException e) {
			assertEquals(e.getMessage(), "person '987654' not found");
		}

		assertTrue(addressbookService.deleteAddress(address));
		assertNull(addressbookService.findAddress(address.getId()));
	}
}
