package mic.organic.aaa.spi;

import java.util.Collection;
import java.util.List;
import java.util.Stack;

import mic.organic.aaa.model.AddressModel;
import mic.organic.aaa.model.OrganizationModel;
import mic.organic.aaa.model.PersonModel;
import mic.organic.core.Service;

/**
 * Address book of persons, organizations and addresses. The implementation runs every method with
 * mandatory propagation, so callers must already hold a transaction.
 */
public interface AddressbookService extends Service {
    public static final String SERVICE_NAME = "addressbookService";

    /* ##################################
     * ##################################
     *          Person Area
     * ##################################
     * ################################## */

    /**
     * Create person.
     *
     * @param person
     *            the person
     * @return the person
     */
    PersonModel createPerson(PersonModel person);

    /**
     * Update person.
     *
     * @param person
     *            the person
     * @return the person
     */
    PersonModel updatePerson(PersonModel person);

    /**
     * Delete person.
     *
     * @param person
     *            the person
     * @return true, if successful
     */
    boolean deletePerson(PersonModel person);

    /**
     * Find person.
     *
     * @param personId
     *            the person id
     * @return the person
     */
    PersonModel findPerson(int personId);

    /**
     * Find person by email.
     *
     * @param email
     *            the email
     * @return the person
     */
    PersonModel findPersonByEmail(String email);

    /**
     * Find person list.
     *
     * @return the list
     */
    List<PersonModel> findPersonList();

    /**
     * Find person like a specific display name.
     *
     * @param displayName
     *            the display name
     * @return the list
     */
    List<PersonModel> findPersonLikeDisplayName(String displayName);

    /**
     * Delete person collection.
     *
     * @param personIds
     *            the person ids
     */
    @Deprecated
    void deletePersonCollection(int[] personIds);

    /**
     * Delete organization person collection.
     *
     * @param organizationId
     *            the organization id
     * @param personIds
     *            the person ids
     */
    @Deprecated
    void deleteOrganizationPersonCollection(int organizationId, int[] personIds);

    /**
     * Update person organization.
     *
     * @param personId
     *            the person id
     * @param organizationId
     *            the organization id
     */
    @Deprecated
    void updatePersonOrganization(int personId, int organizationId);

    /**
     * Adds the organization to person collection.
     *
     * @param organizationId
     *            the organization id
     * @param personIds
     *            the person ids
     */
    @Deprecated
    void addOrganizationToPersonCollection(int organizationId, int[] personIds);

    /* ##################################
     * ##################################
     *          Organization Area
     * ##################################
     * ################################## */

    /**
     * Creates an organization
     */
    OrganizationModel createOrganization(OrganizationModel organization);

    /**
     * The implementation detaches all persons of the organization before deleting it.
     */
    boolean deleteOrganization(OrganizationModel organization);

    /**
     * Updates an organization
     *
     * @param organization
     */
    OrganizationModel updateOrganization(OrganizationModel organization);

    OrganizationModel findOrganization(int organizationId);

    OrganizationModel findOrganizationByCode(String organizationCode);

    List<OrganizationModel> findAllOrganizations();

    /**
     * Give the passed organization and all its parents, the topmost parent on
     * top of the stack.
     *
     * @param org
     * @return
     */
    Stack<OrganizationModel> getOrganizationHierarchy(OrganizationModel org);

    /**
     * Give a name like "A - B - C" for the passed organization.
     *
     * @param org
     * @return
     */
    @Deprecated
    String getAbsHierarchyName(OrganizationModel org);

    @Deprecated
    OrganizationModel addOrganizationToOrganization(int departmentId, int organizationId);

    @Deprecated
    OrganizationModel removeOrganizationFromOrganization(int departmentId, int organizationId);

    /* ##################################
     * ##################################
     *          Address Area
     * ##################################
     * ################################## */
    /**
     * Creates an address
     */
    AddressModel createAddress(AddressModel address);

    boolean deleteAddress(AddressModel address);

    /**
     * Updates an address
     *
     * @param address
     */
    AddressModel updateAddress(AddressModel address);

    AddressModel findAddress(int addressId);

    Collection<AddressModel> findAddressList();

    /**
     * The implementation throws RuntimeException when either id is not found, and it checks the
     * address first.
     */
    @Deprecated
    PersonModel addAddressToPerson(int addressId, int personId);

    @Deprecated
    PersonModel removeAddressFromPerson(int addressId, int personId);
}
