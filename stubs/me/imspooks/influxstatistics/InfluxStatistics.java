// Stand-in for InfluxStatistics (me.imspooks.influxstatistics), which no registry here serves: written for CraftiBots
// from its callers, handing the work to influxdb-java.
package me.imspooks.influxstatistics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.influxdb.InfluxDB;
import org.influxdb.InfluxDBFactory;
import org.influxdb.dto.Point;
import org.influxdb.dto.Query;

public class InfluxStatistics {

    private final Map<String, String> tags;
    private final List<StatisticPoint> points = new ArrayList<>();
    private InfluxDB influxDB;

    public InfluxStatistics(Map<String, String> tags) {
        this.tags = tags;
    }

    public void addStatistic(StatisticPoint point) {
        points.add(point);
    }

    public void connect(String host, String username, String password, String database) {
        influxDB = InfluxDBFactory.connect(host, username, password);
        influxDB.query(new Query("CREATE DATABASE \"" + database + "\""));
        influxDB.setDatabase(database);
    }

    /**
     * Writes each statistic as one point, with the values of this moment.
     *
     * @return the milliseconds it took
     */
    public long upload() {
        long start = System.currentTimeMillis();
        for (StatisticPoint point : points) {
            point.values.clear();
            point.preUpload();
            influxDB.write(Point.measurement(point.getName()).tag(tags).fields(point.values).build());
        }
        return System.currentTimeMillis() - start;
    }

    public void close() {
        if (influxDB != null) influxDB.close();
    }

}
