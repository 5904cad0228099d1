/*
 * Constants shared across the code; its one member maps each OpenDocument file extension, leading
 * dot included, to its MIME type.
 */
package mic.organic.core;

/**
 * Constants shared by the Organic parts.
 */
public class OrganicConstants {

	/**
	 * OpenDocument file extensions with their MIME types.
	 */
	public enum OoMimetype {
		ODT(".odt", "application/vnd.oasis.opendocument.text"),
		/**
		 * Template kinds have their own extension and a -template suffix on the MIME type.
		 */
		OTT(".ott", "application/vnd.oasis.opendocument.text-template"),
		ODS(".ods", "application/vnd.oasis.opendocument.spreadsheet"),
		OTS(".ots", "application/vnd.oasis.opendocument.spreadsheet-template"),
		ODP(".odp", "application/vnd.oasis.opendocument.presentation"),
		OTP(".otp", "application/vnd.oasis.opendocument.presentation-template"),
		ODG(".odg", "application/vnd.oasis.opendocument.graphics"),
		OTG(".otg", "application/vnd.oasis.opendocument.graphics-template"),
		/**
		 * Chart, formula, database, image and master document have no template entry here.
		 */
		ODC(".odc", "application/vnd.oasis.opendocument.chart"),
		ODF(".odf", "application/vnd.oasis.opendocument.formula"),
		ODB(".odb", "application/vnd.oasis.opendocument.database"),
		ODI(".odi", "application/vnd.oasis.opendocument.image"),
		ODM(".odm", "application/vnd.oasis.opendocument.text-master");

		/**
		 * Includes the leading dot, so it can be compared with the end of a file name as is, e.g.
		 * name.endsWith(ODT.getExtension()).
		 */
		private final String extension;
		private final String mimetype;

		OoMimetype(String extension, String mimetype) {
			this.extension = extension;
			this.mimetype = mimetype;
		}

		public String getExtension() {
			return extension;
		}

		public String getMimetype() {
			return mimetype;
		}
	}
}
