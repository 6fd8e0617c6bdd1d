/*
 * Shifts a latitude and longitude pair into the coordinate frame that NavigationLauncher.openBaidu
 * writes into its link.
 */
package com.pelnevel.android.lyyd.school.widget;

public class CoordinateConverter {
    public static double PI = 3.141592653589793;
    public static double X_PI = 52.35987755982988;
    public static double EARTH_RADIUS = 6378245.0;
    public static double ECCENTRICITY_SQ = 0.006693421622965943;

    /**
     * 高德地图 -> 百度地图坐标转换
     */
    public static double[] transform(double gpsLat, double gpsLon) {
        double bdLon = gpsLon, bdLat = gpsLat;
        double x = bdLon, y = bdLat;
        // Longitude serves as x and latitude as y. The radius and angle get small sine and cosine
        // nudges, then offsets of 0.0065 and 0.006 are added. The result is latitude first, like
        // the input.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        bdLon = z * Math.cos(theta) + 0.0065;
        bdLat = z * Math.sin(theta) + 0.006;
        return new double[]{bdLat, bdLon};
    }
}
