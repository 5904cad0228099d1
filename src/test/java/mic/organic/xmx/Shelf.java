package mic.organic.xmx;

import java.util.ArrayList;
import java.util.List;

/** The root of CastorUtilTest's documents, top-level so that its element name is "shelf". */
public class Shelf extends CastorUtilTest.Base {
	private List<CastorUtilTest.Book> books = new ArrayList<>();

	public List<CastorUtilTest.Book> getBook() {
		return books;
	}

	public void addBook(CastorUtilTest.Book book) {
		books.add(book);
	}
}
