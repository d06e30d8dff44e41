// Stand-in for InfluxStatistics (me.imspooks.influxstatistics), which no registry here serves: written for CraftiBots from its callers.
package me.imspooks.influxstatistics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One measurement: its values are gathered in preUpload() before each upload.
 */
public abstract class StatisticPoint {

    final Map<String, Object> values = new LinkedHashMap<>();

    public void addValue(String key, Number value) {
        values.put(key, value);
    }

    public abstract void preUpload();

    public abstract String getName();

}
