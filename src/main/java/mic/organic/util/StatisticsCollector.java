/*
 * Spring service keeping a registry of named Stats, ordered by name in a TreeMap. createStats
 * always builds a fresh Stats, so reusing a name replaces the earlier entry. getStatsMap returns
 * the live map itself.
 */
package mic.organic.util;

import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("statisticsCollector")
public class StatisticsCollector {

	private static Logger logger;
	protected Logger log() {
		if (logger == null) {
			logger = LoggerFactory.getLogger(getClass());
		}
		return logger;
	}
	
	public static final String SERVICE_NAME = "statisticsCollector";

    private Map<String,Stats> statsMap = new TreeMap<String,Stats>();

    public Map<String,Stats> getStatsMap() {
        return statsMap;
    }
    
    public Stats createStats(String code) {
        Stats stats = new Stats(code);
        statsMap.put(stats.getName(), stats);
        return stats;
    }

};
