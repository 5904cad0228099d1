/*
 * Maps AccountModel and AccountJson field by field on top of the base class's id copy, and creates
 * the destination bean when none is given.
 */
package mic.organic.gateway;

import mic.organic.aaa.model.AccountModel;
import mic.organic.json.AccountJson;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class AccountConverter extends AbstractJsonConverter<AccountModel, AccountJson> {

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
	public AccountModel jsonToModel(AccountJson from, AccountModel to) {
		if (to == null) {
			to = new AccountModel();
		}
		super.jsonToModel(from, to);
		to.setCode(from.getCode());
		// A JSON without password, such as an account read back from the gateway, keeps the stored one.
		if (from.getPassword() != null) {
			to.setPassword(from.getPassword());
		}
		to.setDisplayName(from.getDisplayName());
		return to;
	}

	@Override
	public AccountJson modelToJson(AccountModel from, AccountJson to) {
		if (to == null) {
			to = new AccountJson();
		}
		// The password is not copied to the JSON, so outgoing account data has none, and
		// jsonToModel keeps the stored password when it comes back null.
		super.modelToJson(from, to);
		to.setCode(from.getCode());
		to.setDisplayName(from.getDisplayName());
		return to;
	}

}
