package mic.organic.gateway;

/**
 * A placeholder Json implementation whose id is always 0.
 */
public class NullJson extends AbstractJson {

	public NullJson() {
	}

	@Override
	public int getId() {
		return 0;
	}

}
