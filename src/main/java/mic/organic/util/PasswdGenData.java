/*
 * Builds the trigram table once per instance by reading the word list line by line and counting
 * every run of three letters. sigma is the total count, so get(c1, c2, c3) divided by sigma is a
 * trigram's share.
 */
package mic.organic.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Letter trigram counts (a-z as 0-25) taken from the word list passwdgen-words.txt beside this
 * class.
 */
public class PasswdGenData {

	private static final String WORDS = "passwdgen-words.txt";

	private final long[][][] tris = new long[26][26][26];

	private long sigma;

	public PasswdGenData() {
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(PasswdGenData.class.getResourceAsStream(WORDS), "UTF-8"))) {
			String word;
			while ((word = reader.readLine()) != null) {
				// A word of length n adds n-2 trigrams; for example, "cat" adds one, and words
				// under three letters add none. Each line must hold only lowercase a-z, or the
				// index falls outside 0-25 and the read throws.
				for (int i = 0; i + 2 < word.length(); i++) {
					tris[word.charAt(i) - 'a'][word.charAt(i + 1) - 'a'][word.charAt(i + 2) - 'a']++;
					sigma++;
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + WORDS, e);
		}
	}

	public long get(int c1, int c2, int c3) {
		return tris[c1][c2][c3];
	}

	public long getSigma() {
		return sigma;
	}
}
