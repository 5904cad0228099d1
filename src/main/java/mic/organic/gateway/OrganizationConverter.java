/*
 * Maps every contact and address field of an organization between OrganizationModel and
 * OrganizationJson after the base class copies the id, and creates the destination when it is
 * null.
 */
package mic.organic.gateway;

import mic.organic.aaa.model.OrganizationModel;
import mic.organic.json.OrganizationJson;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class OrganizationConverter extends AbstractJsonConverter<OrganizationModel, OrganizationJson> {

	// --- logging ---

	private static Logger logger;

	@Override
	protected Logger log() {
		if (logger == null) {
			logger = LoggerFactory.getLogger(this.getClass());
		}
		return logger;
	}

	// --- interface methods ---

	@Override
	public OrganizationModel jsonToModel(OrganizationJson from, OrganizationModel to) {
		if (to == null) {
			to = new OrganizationModel();
		}
		// A null source makes the base class throw before any field is read.
		super.jsonToModel(from, to);
		to.setCode(from.getCode());
		to.setInfo(from.getInfo());

		to.setEmail(from.getEmail());
		to.setWebsite(from.getWebsite());

		to.setPhone(from.getPhone());
		to.setFax(from.getFax());

		to.setAddress(from.getAddress());
		to.setCity(from.getCity());
		to.setZip(from.getZip());
		to.setCountry(from.getCountry());

		return to;
	}

	@Override
	public OrganizationJson modelToJson(OrganizationModel from, OrganizationJson to) {
		if (to == null) {
			to = new OrganizationJson();
		}
		super.modelToJson(from, to);
		to.setCode(from.getCode());
		to.setInfo(from.getInfo());

		to.setEmail(from.getEmail());
		to.setWebsite(from.getWebsite());

		to.setPhone(from.getPhone());
		to.setFax(from.getFax());

		to.setAddress(from.getAddress());
		to.setCity(from.getCity());
		to.setZip(from.getZip());
		to.setCountry(from.getCountry());

		// The parent is flattened to its id and code only in the JSON direction. jsonToModel sets
		// no parent, so a model's parent link stays as it was.
		if (from.getParentOrganization() != null) {
			to.setParentOrganizationId(from.getParentOrganization().getId());
			to.setParentOrganizationCode(from.getParentOrganization().getCode());
		}

		return to;
	}

}
