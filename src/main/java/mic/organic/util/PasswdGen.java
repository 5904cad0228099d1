package mic.organic.util;

import java.security.SecureRandom;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Generator of pronounceable words built from letter trigram frequencies. */
public class PasswdGen {
	
	private static Logger logger;
	protected Logger log() {
		if (logger==null) {
			logger = LoggerFactory.getLogger(getClass());
		}
		return logger;
	}
	
	private static final String alphabet = "abcdefghijklmnopqrstuvwxyz";

	private static PasswdGenData data = null;

	public static void main(String[] args) {
		PasswdGen passwdGen = new PasswdGen();
		passwdGen.printPasswords();
	}

	public void printPasswords() {
		StringBuilder sb = new StringBuilder("\n");
		
		for (int i = 0; i < 15; i++) {
			sb.append(generate(8)).append('\n');
		}
		
		log().info(sb.toString());
	}

	/**
	 * data is static, so each new instance replaces the table that all instances share.
	 */
	public PasswdGen() {
		data = new PasswdGenData();
	}

	public String generate(int pwlen) {
		long sum = 0;
		Random ran = new SecureRandom();
		StringBuilder password = new StringBuilder(pwlen);

		// Draws a point in [0, getSigma()) and walks every trigram count in a-z order. The first
		// trigram whose running sum passes the point starts the word, so frequent trigrams are
		// picked more often. A pwlen below 3 still yields these three letters.
		double pik = ran.nextDouble();
		long ranno = (long) (pik * data.getSigma());
		sum = 0;
		for (int c1 = 0; c1 < 26; c1++) {
			for (int c2 = 0; c2 < 26; c2++) {
				for (int c3 = 0; c3 < 26; c3++) {
					sum += data.get(c1, c2, c3);
					if (sum > ranno) {// get the 3 1st letters
						password.append(alphabet.charAt(c1));
						password.append(alphabet.charAt(c2));
						password.append(alphabet.charAt(c3));
						// Setting all three indices to 26 ends every loop right after this
						// trigram.
						c1 = 26;
						c2 = 26;
						c3 = 26; // make the for loops exit
					}
				}
			}
		}
		// Each further letter is drawn from the counts of trigrams that start with the last two
		// letters. Example: counts 2, 0, 6 for a, b, c give sum 8; ranno 0-1 picks a and 2-7 picks
		// c.
		for (int nchar = 3; nchar < pwlen; nchar++) {
			int c1 = alphabet.indexOf(password.charAt(nchar - 2));
			int c2 = alphabet.indexOf(password.charAt(nchar - 1));
			sum = 0;
			for (int c3 = 0; c3 < 26; c3++) {
				sum += data.get(c1, c2, c3);
			}
			if (sum == 0) { // we cannot find any appropriate letter
							// so just exit the too-short word
				break;
			}
			pik = ran.nextDouble();
			ranno = (long) (pik * sum);
			sum = 0;
			for (int c3 = 0; c3 < 26; c3++) { // find next char to add to word
				sum += data.get(c1, c2, c3);
				if (sum > ranno) { // get the next letter
					password.append(alphabet.charAt(c3));
					c3 = 26; // to quit the c3 for loop
				}
			}
		}

		return password.toString();
	}

}
