package com.dalnera.common.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalnera.common.app.AppContextHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * What the app knows of the device it runs on: its CPU cores and their top speed, its network and
 * its locale. The app makes one at start (AppInitializer sets instance).
 */
public final class DeviceInfo {
    public static DeviceInfo instance;

    private static final Pattern CPU_NAME = Pattern.compile("cpu[0-9]+");

    /** The top clock speed of the first core in GHz, or 0 where the system does not tell it. */
    public final double cpuSpeed;
    private final int coreCount;

    /** Reads the device's figures; the context is kept by none of them. */
    public DeviceInfo(Context context) {
        this.cpuSpeed = readCpuSpeed();
        this.coreCount = countCores();
    }

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo(AppContextHolder.context);
        }
        return instance;
    }

    public int getCoreCount() {
        return this.coreCount;
    }

    public int getProcessorCount() {
        return this.coreCount;
    }

    /** "WIFI", "MOBILE(LTE)" and the like for the active network, or "none" with no network. */
    public static String getConnectionType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        if (network == null || !network.isConnected()) {
            return "none";
        }
        String subtype = network.getSubtypeName();
        return subtype == null || subtype.isEmpty() ? network.getTypeName() : network.getTypeName() + "(" + subtype + ")";
    }

    /** The locale the app's resources are shown in, as "en_US". */
    public static String getLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return (locale != null ? locale : Locale.getDefault()).toString();
    }

    private static int countCores() {
        File[] cpus = new File("/sys/devices/system/cpu/").listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return CPU_NAME.matcher(file.getName()).matches();
            }
        });
        int fromSystem = cpus != null ? cpus.length : 0;
        return fromSystem > 0 ? fromSystem : Runtime.getRuntime().availableProcessors();
    }

    private static double readCpuSpeed() {
        File maxFreq = new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
        try (BufferedReader reader = new BufferedReader(new FileReader(maxFreq))) {
            String line = reader.readLine();
            // The file gives kHz.
            return line == null ? 0 : Long.parseLong(line.trim()) / 1000000.0;
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
    }
}
