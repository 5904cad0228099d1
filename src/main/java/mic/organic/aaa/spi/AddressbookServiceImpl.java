/*
 * Implements the address book service for persons, addresses and organizations, each read and
 * written through its own DAO. Every public method uses MANDATORY transaction propagation, so it
 * runs only inside a transaction the caller has already opened, and calls between methods of this
 * class share that transaction. Link methods look entities up by id, throw a RuntimeException
 * naming the missing id, update both ends of the relation in memory and write through the DAOs.
 * Deleting an organization first detaches its persons through deleteOrganizationPersonCollection.
 * The hierarchy methods walk an organization's parent chain and build either a stack or a dashed
 * name from it.
 */
package mic.organic.aaa.spi;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import mic.organic.aaa.dao.AddressDao;
import mic.organic.aaa.dao.OrganizationDao;
import mic.organic.aaa.jpa.PersonDao;
import mic.organic.aaa.model.AddressModel;
import mic.organic.aaa.model.OrganizationModel;
import mic.organic.aaa.model.PersonModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("addressbookService")
public class AddressbookServiceImpl implements AddressbookService {
    /**
     * Static and shared by every instance; log() fills it on first use.
     */
    private static Logger logger;
    @Autowired
    private PersonDao personDao;

    @Autowired
    private AddressDao addressDao;

    @Autowired
    private OrganizationDao organizationDao;

    /**
     * Lazily creates the logger named after the runtime class; after the first call the stored
     * instance is returned.
     */
    protected Logger log() {
        if (logger == null) {
            logger = LoggerFactory.getLogger(getClass());
        }
        return logger;
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public PersonModel createPerson(PersonModel person) {
        return personDao.create(person);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public boolean deletePerson(PersonModel person) {
        // A null person gives false without reaching the DAO.
        if (person != null) {
            return personDao.delete(person);
        } else {
            return false;
        }
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public PersonModel updatePerson(PersonModel person) {
        return personDao.update(person);
    }

    @Override
    @Transactional(readOnly = true, propagation = Propagation.MANDATORY)
    public PersonModel findPerson(int personId) {
        return personDao.find(personId);
    }

    @Override
    @Transactional(readOnly = true, propagation = Propagation.MANDATORY)
    public PersonModel findPersonByEmail(String email) {
        return personDao.findByEmail(email);
    }

    @Override
    @Transactional(readOnly = true, propagation = Propagation.MANDATORY)
    public List<PersonModel> findPersonList() {
        return personDao.findAll();
    }

    @Override
    @Transactional(readOnly = true, propagation = Propagation.MANDATORY)
    public List<PersonModel> findPersonLikeDisplayName(String displayName) {
        return personDao.findLikeDisplayName(displayName);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public AddressModel createAddress(AddressModel address) {
        return addressDao.create(address);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public boolean deleteAddress(AddressModel address) {
        return addressDao.delete(address);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public AddressModel updateAddress(AddressModel address) {
        return addressDao.update(address);
    }

    @Override
    @Transactional(readOnly = true, propagation = Propagation.MANDATORY)
    public AddressModel findAddress(int addressId) {
        return addressDao.find(addressId);
    }

    @Override
    @Transactional(readOnly = true, propagation = Propagation.MANDATORY)
    public Collection<AddressModel> findAddressList() {
        return addressDao.findAll();
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public PersonModel addAddressToPerson(int addressId, int personId) {
        // The address is looked up before the person, so when both ids are missing the address
        // error is the one thrown.
        AddressModel address = addressDao.find(addressId);
        if (address == null) {
            throw new RuntimeException("address '" + addressId + "' not found");
        }

        PersonModel person = personDao.find(personId);
        if (person == null) {
            throw new RuntimeException("person '" + personId + "' not found");
        }

        // Both ends of the link are set in memory, but only the person is passed to a DAO update.
        person.getAddressList().add(address);
        address.setPerson(person);

        personDao.update(person);

        return person;
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public PersonModel removeAddressFromPerson(int addressId, int personId) {
        AddressModel address = addressDao.find(addressId);
        if (address == null) {
            throw new RuntimeException("address '" + addressId + "' not found");
        }

        PersonModel person = personDao.find(personId);
        if (person == null) {
            throw new RuntimeException("person '" + personId + "' not found");
        }

        // Clears both ends of the link. Even if the person did not hold this address, the
        // address's person is still set to null and the person is saved.
        person.getAddressList().remove(address);
        address.setPerson(null);

        personDao.update(person);

        return person;
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public OrganizationModel createOrganization(OrganizationModel organization) {
        return organizationDao.create(organization);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public boolean deleteOrganization(OrganizationModel organization) {
        // Copies member ids into an array sized to the person set, filled in iteration order; for
        // example, three members give three slots. The members are then detached before the
        // organization is deleted.
        int[] personIds = new int[organization.getPersonList().size()];
        int i = 0;
        for (PersonModel person : organization.getPersonList()) {
            personIds[i] = person.getId();
            i++;
        }

        deleteOrganizationPersonCollection(organization.getId(), personIds);

        return organizationDao.delete(organization);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public OrganizationModel updateOrganization(OrganizationModel organization) {
        return organizationDao.update(organization);
    }

    @Override
    @Transactional(readOnly = true, propagation = Propagation.MANDATORY)
    public OrganizationModel findOrganization(int organizationId) {
        return organizationDao.find(organizationId);
    }

    @Override
    @Transactional(readOnly = true, propagation = Propagation.MANDATORY)
    public OrganizationModel findOrganizationByCode(String organizationCode) {
        return organizationDao.findByCode(organizationCode);
    }

    @Override
    @Transactional(readOnly = true, propagation = Propagation.MANDATORY)
    public List<OrganizationModel> findAllOrganizations() {
        return organizationDao.findAll();
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public OrganizationModel addOrganizationToOrganization(int departmentId, int organizationId) {

        OrganizationModel department = findOrganization(departmentId);
        if (department == null) {
            throw new RuntimeException("department '" + departmentId + "' not found");
        }

        OrganizationModel organization = organizationDao.find(organizationId);
        if (organization == null) {
            throw new RuntimeException("organization '" + organizationId + "' not found");
        }

        return organization;
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public OrganizationModel removeOrganizationFromOrganization(int departmentId, int organizationId) {
        return findOrganization(organizationId);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public void deletePersonCollection(int[] personIds) {
        // Deletes by id through the DAO; this loop makes no existence check of its own.
        for (int personId : personIds) {
            personDao.delete(personId);
        }
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public void updatePersonOrganization(int personId, int organizationId) {
        PersonModel person = personDao.find(personId);

        // -1 is the value that clears the person's organization. The organization is looked up
        // before the person is checked, so a bad organization id is reported first.
        if (organizationId != -1) {
            OrganizationModel organization = organizationDao.find(organizationId);
            if (organization == null) {
                throw new RuntimeException("organization '" + organizationId + "' not found");
            }

            if (person == null) {
                throw new RuntimeException("person '" + personId + "' not found");
            }

            person.setOrganization(organization);
        } else {
            if (person == null) {
                throw new RuntimeException("person '" + personId + "' not found");
            }
            person.setOrganization(null);
        }
        personDao.update(person);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public void addOrganizationToPersonCollection(int organizationId, int[] personIds) {

        OrganizationModel organization = organizationDao.find(organizationId);
        // Gathers the given persons; after the loop it replaces the organization's person set, so
        // the set ends up holding exactly these persons.
        Set<PersonModel> organizationPersonSet = new HashSet<>();

        if (organization == null) {
            throw new RuntimeException("organization '" + organizationId + "' not found");
        }

        for (int personId : personIds) {
            PersonModel person = personDao.find(personId);
            if (person == null) {
                throw new RuntimeException("person '" + personId + "' not found");
            }

            // remove person from the old organization
            OrganizationModel oldOrganization = person.getOrganization();
            // A person coming from another organization is removed from that organization's set,
            // which is then saved. This also runs when the old organization is the target itself,
            // whose set is replaced after the loop anyway.
            if (oldOrganization != null) {
                Set<PersonModel> oldOrgPersonList = oldOrganization.getPersonList();
                oldOrgPersonList.remove(person);
                oldOrganization.setPersonList(oldOrgPersonList);
                organizationDao.update(oldOrganization);
            }

            // add new organization to person
            person.setOrganization(organization);
            personDao.update(person);
            organizationPersonSet.add(person);
        }
        organization.setPersonList(organizationPersonSet);
        organizationDao.update(organization);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public Stack<OrganizationModel> getOrganizationHierarchy(OrganizationModel org) {
        // Pushes org, then its parent, and so on until a parent is null, so the topmost ancestor
        // ends up on top. Example: C under B under A pushes C, B, A, and peek() gives A. A null
        // org gives an empty stack.
        Stack<OrganizationModel> stack = new Stack<>();

        OrganizationModel parentOrg = org;
        while (parentOrg != null) {
            stack.push(parentOrg);
            parentOrg = parentOrg.getParentOrganization();
        }
        return stack;
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public String getAbsHierarchyName(OrganizationModel org) {
        Stack<OrganizationModel> orgHierarchy = getOrganizationHierarchy(org);
        StringBuilder absName = new StringBuilder();
        // Pops from the topmost ancestor downward, appending each code followed by the separator.
        // The substring then drops the trailing three-character " - ". Example: A, B, C build "A -
        // B - C - ", which is cut to "A - B - C".
        while (!orgHierarchy.isEmpty()) {
            absName.append(orgHierarchy.pop().getCode());
            absName.append(" - ");
        }
        return absName.substring(0, absName.length() - 3);
    }

    @Override
    @Transactional(propagation = Propagation.MANDATORY)
    public void deleteOrganizationPersonCollection(int organizationId, int[] personIds) {
        // Works on the organization's own person set: each listed person is removed from it, has
        // its organization cleared and is saved. The organization is saved once after the loop.
        OrganizationModel organization = findOrganization(organizationId);
        Set<PersonModel> organizationPersonSet = organization.getPersonList();

        for (int personId : personIds) {
            PersonModel person = findPerson(personId);
            organizationPersonSet.remove(person);
            person.setOrganization(null);
            updatePerson(person);
        }
        updateOrganization(organization);
    }
}
