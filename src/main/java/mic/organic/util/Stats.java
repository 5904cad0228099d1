/*
 * Accumulates round-trip-time samples. Each iterate call adds one duration to a running count, sum
 * and sum of squares. Average, variance and standard deviation are derived from these on demand in
 * long arithmetic. It also keeps the last exception and the time it was recorded. simpleReport
 * writes the figures and exception details as text, and toSAX emits them as attributes of one
 * empty stats element.
 */
package mic.organic.util;

import java.io.PrintWriter;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Bean to count statistics.
 */
public class Stats {

	private static Logger logger;
	protected Logger log() {
		if (logger == null) {
			logger = LoggerFactory.getLogger(getClass());
		}
		return logger;
	}

	private String name;
	private long iteration;
	private long rtt;
	private long rtt2;
	
	private Exception lastException;
	private long lastExceptionTimestamp;

	public Stats(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public long getIteration() {
		return iteration;
	}

	public long getRtt() {
		return rtt;
	}

	public long getRtt2() {
		return rtt2;
	}

	public long getLastExceptionTimestamp() {
		return lastExceptionTimestamp;
	}
	
	public long getAverage() {
		// Integer division truncates, and with no samples it returns -1 instead of dividing by
		// zero; e.g. rtt 25 over 2 iterations gives 12.
		return iteration != 0 ? rtt / iteration : -1L;
	}

	public Exception getLastException() {
		return lastException;
	}
	
	public void setLastException(Exception lastException) {
		// The timestamp is the time of this call, not when the exception was thrown.
		this.lastExceptionTimestamp = System.currentTimeMillis();
		this.lastException = lastException;
	}
	
	public long getVariance() {
		if (iteration == 0) {
			return 0L;
		}

		// = SquareAverage - AverageSquare
		long average = getAverage();
		// Mean of squares minus square of mean, each truncated by integer division; e.g. samples
		// 10 and 20 give rtt2 500, 500/2=250, average 15, so 250-225=25.
		return rtt2 / iteration - average * average;
	}

	public double getStandardDeviation() {
		return Math.sqrt(getVariance());
	}

	public void iterate(long rtt) {
		iteration++;
		this.rtt += rtt;
		rtt2 += rtt * rtt;
	}

	public void iterate(long t0, long t1) {
		// The duration is t1 minus t0, so the start time goes first.
		iterate(t1 - t0);
	}

	public void simpleReport(PrintWriter printWriter) {
		printWriter.print("Iterations = " + getIteration());
		printWriter.print(", total RTT = " + getRtt());
		printWriter.print(", average RTT = " + getAverage());
		printWriter.println(", Variance RTT = " + getVariance());

		if (lastException != null) {
			printWriter.println("===============================================");
			printWriter.println("Last exception is: "
					+ lastException.getMessage());
			printWriter.println(" class: "
					+ lastException.getClass().getName());
			printWriter.println(" at: "
					+ new Date(lastExceptionTimestamp));
		}
	}

	public void toSAX(ContentHandler contentHandler) throws SAXException {
		AttributesImpl attrs = new AttributesImpl();
        
		attrs.clear();
		attrs.addAttribute("", "name", "name", "CDATA", "" + getName());
		attrs.addAttribute("", "rtt", "rtt", "CDATA", "" + getRtt());
		attrs.addAttribute("", "iteration", "iteration", "CDATA", "" + getIteration());
		attrs.addAttribute("", "average", "average", "CDATA", "" + getAverage());
		attrs.addAttribute("", "variance", "variance", "CDATA", "" + getVariance());
		attrs.addAttribute("", "standardDeviation", "standardDeviation", "CDATA", "" + getStandardDeviation());

		contentHandler.startElement("", "stats", "stats", attrs);
		contentHandler.endElement("", "stats", "stats");
	}	
};
