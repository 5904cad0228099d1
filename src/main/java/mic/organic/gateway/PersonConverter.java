/*
 * Copies person fields between the persistence model and its JSON form, in both directions, as a
 * Spring service. Each direction fills the given target, or a fresh one when the target is null,
 * lets the base converter handle its part first, and then copies the person fields one by one.
 * Only the model-to-JSON direction carries the organization, flattened into its id and code.
 */
package mic.organic.gateway;

import mic.organic.aaa.model.PersonModel;
import mic.organic.json.PersonJson;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class PersonConverter extends AbstractJsonConverter<PersonModel, PersonJson> {
	/**
	 * Shared by all instances and set lazily on first use, from the class of whichever instance
	 * calls log first.
	 */
	private static Logger logger;

	@Override
	protected Logger log() {
		if (logger == null) {
			logger = LoggerFactory.getLogger(this.getClass());
		}
		return logger;
	}

	@Override
	public PersonModel jsonToModel(PersonJson from, PersonModel to) {
		if (to == null) {
			to = new PersonModel();
		}
		super.jsonToModel(from, to);
		// Blank codes are stored as null, so "" or "  " becomes null, while " ab " is kept as is,
		// untrimmed.
		to.setCode(StringUtils.isBlank(from.getCode())?null:from.getCode());
		to.setTitle(from.getTitle());
		to.setEmail(from.getEmail());
		to.setDisplayName(from.getDisplayName());
		to.setInfo(from.getInfo());
		to.setCity(from.getCity());
		to.setAddress(from.getAddress());
		to.setCompany(from.getCompany());
		to.setZip(from.getZip());
		to.setCountry(from.getCountry());
		to.setPhone(from.getPhone());
		to.setExtension(from.getExtension());
		to.setFirstName(from.getFirstName());
		to.setLastName(from.getLastName());
		to.setBornDate(from.getBornDate());
		to.setBornIn(from.getBornIn());
		return to;
	}

	@Override
	public PersonJson modelToJson(PersonModel from, PersonJson to) {
		if (to == null) {
			to = new PersonJson();
		}
		super.modelToJson(from, to);
		to.setCode(from.getCode());
		to.setTitle(from.getTitle());
		to.setEmail(from.getEmail());
		to.setDisplayName(from.getDisplayName());
		to.setInfo(from.getInfo());
		to.setCity(from.getCity());
		to.setAddress(from.getAddress());
		to.setCompany(from.getCompany());
		to.setZip(from.getZip());
		to.setCountry(from.getCountry());
		to.setPhone(from.getPhone());
		to.setExtension(from.getExtension());
		to.setFirstName(from.getFirstName());
		to.setLastName(from.getLastName());
		to.setBornDate(from.getBornDate());
		to.setBornIn(from.getBornIn());
		// Without an organization, the two organization fields keep whatever the target already
		// held.
		if (from.getOrganization() != null) {
			to.setOrganizationId(from.getOrganization().getId());
			to.setOrganizationCode(from.getOrganization().getCode());
		}
		return to;
	}
}
