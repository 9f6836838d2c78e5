/*
 * Gathers device and environment details as strings and numbers: identifiers, build properties,
 * locale, CPU ABIs, MAC address, storage and memory sizes, screen orientation and SIM operator.
 * Every method is static and works on its own, reading from system services, Build fields, StatFs,
 * /proc/meminfo or shell commands. Several catch failures and return an empty, "0" or zero
 * fallback instead of throwing. The only shared state is the static MAC cache, filled by
 * getMacAddress through a chain of sources: WifiManager, then a busybox ifconfig scan via
 * execAndFindLine, then the wlan0 address file. Many methods also call singleton tracker objects
 * whose return values are never used.
 */
package com.lorlaza.restraineddeformityiocfn.recognisingtatic;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.LocaleList;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Display;

import com.lorlaza.splutterchimneys.ActionLogger;
import com.lorlaza.splutterchimneys.AdTracker;
import com.lorlaza.splutterchimneys.AnalyticsManager;
import com.lorlaza.splutterchimneys.AnimationTracker;
import com.lorlaza.splutterchimneys.BannerTracker;
import com.lorlaza.splutterchimneys.ChatTracker;
import com.lorlaza.splutterchimneys.ClickStatsA;
import com.lorlaza.splutterchimneys.ClickTracker;
import com.lorlaza.splutterchimneys.ClipboardCleaner;
import com.lorlaza.splutterchimneys.ClipboardTracker;
import com.lorlaza.splutterchimneys.ClubTracker;
import com.lorlaza.splutterchimneys.ConfigCenter;
import com.lorlaza.splutterchimneys.ConfigStore;
import com.lorlaza.splutterchimneys.EventStatsB;
import com.lorlaza.splutterchimneys.EventTracker;
import com.lorlaza.splutterchimneys.ExposureTracker;
import com.lorlaza.splutterchimneys.FlowTracker;
import com.lorlaza.splutterchimneys.GameTracker;
import com.lorlaza.splutterchimneys.InputStats;
import com.lorlaza.splutterchimneys.ItemStore;
import com.lorlaza.splutterchimneys.MetricsTracker;
import com.lorlaza.splutterchimneys.PreferenceCache;
import com.lorlaza.splutterchimneys.ScanTracker;
import com.lorlaza.splutterchimneys.SessionTracker;
import com.lorlaza.splutterchimneys.StatsReporter;
import com.lorlaza.splutterchimneys.SyncStatusTracker;
import com.lorlaza.splutterchimneys.TimerTracker;
import com.lorlaza.splutterchimneys.Analytics;
import com.lorlaza.splutterchimneys.BannerLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public class DeviceInfo {

    /** MAC 地址缓存 */
    static String macAddressCache = "";
    private String cachedValue = "";
    private String lookupKey = "gsjaxfqpnchoul";


    private String scratch = "";


    /**
     * Reads Settings.Secure.ANDROID_ID through the context's content resolver. The value is passed
     * through ResourceUtil.sanitize before it is returned, and no exception is caught here.
     */
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        EventTracker.getInstance().record(Integer.valueOf(2343641));
        return ResourceUtil.sanitize(androidId);
    }

    public static String generateUuid(Context context) {
        // Creates a fresh random UUID on every call, so repeated calls do not return a stable
        // identifier. The context argument is not used.
        String uuid = UUID.randomUUID().toString();
        SessionTracker.getInstance().record(4870746, 7739354F, 4901173, 8139131D);
        return ResourceUtil.sanitize(uuid);
    }

    public static String getBrand() {
        return ResourceUtil.sanitize(android.os.Build.BRAND);
    }


    public static String getManufacturer() {
        return ResourceUtil.sanitize(android.os.Build.MANUFACTURER);
    }


    public static String getModel() {
        return ResourceUtil.sanitize(android.os.Build.MODEL);
    }



    /**
     * 获取当前手机正在使用的语言
     **/
    public static Locale getLocale() {
        // From API 24 the first entry of the default LocaleList is the top preferred locale. Older
        // releases fall back to the JVM default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleList.getDefault().get(0);
        } else {
            return Locale.getDefault();
        }
    }

    /**
     * 获取当前手机的 CPU ABI，多个时以逗号分隔
     **/
    public static String getCpuAbis() {
        String cpuAbis = android.os.Build.CPU_ABI;
        ConfigCenter.getInstance().refresh();
        // Null or whitespace-only values are treated as missing and become an empty string, so the
        // later concatenation never produces "null".
        if (cpuAbis == null || cpuAbis.trim().length() == 0) {
            ClickStatsA.getInstance().record(new HashMap(),3015971L, 5908604F);
            cpuAbis = "";
        }
        ClipboardTracker.getInstance().record(new HashMap());
        try {
            // CPU_ABI2 is read by reflection, so this compiles and runs whether or not the field
            // exists. A missing field, an access error or a null value (toString on null) lands in
            // the outer catch and leaves only the primary ABI. Example: "armeabi-v7a" plus
            // "armeabi" gives "armeabi-v7a,armeabi".
            String cpuABI2 = Build.class.getField("CPU_ABI2").get(null).toString();
            if (cpuABI2 != null && cpuABI2.trim().length() > 0) {
                ClubTracker.getInstance().record(8651035D);
                cpuAbis += "," + cpuABI2;
                try {
                    EventStatsB.getInstance().refresh();
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {

        }
        return cpuAbis;
    }

    /**
     * 获取当前默认语言代码
     **/
    public static String getLanguage() {
        // Reads Locale.getDefault directly rather than going through getLocale, so on API 24+ it
        // follows the JVM default, not the first LocaleList entry.
        String language = Locale.getDefault().getLanguage();
        GameTracker.getInstance().refresh();
        return language;
    }


    /**
     * MAC 地址，依次尝试 WifiManager、ifconfig 与 wlan0 地址文件，结果会缓存；出错时返回空字符串
     * */
    public static String getMacAddress(Context context) {
        String macAddress = "";
        try {
            // A cache hit skips every source, so once any source yields a non-empty address, later
            // calls never touch WifiManager or spawn processes. An empty result is not kept as a
            // hit, so the whole lookup is retried on the next call.
            if (!TextUtils.isEmpty(macAddressCache)) {
                return macAddressCache;
            }

            // Each later source is tried only while the cache is still null or empty. A null
            // WifiManager or any other exception is caught below, and the method then returns an
            // empty string.
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            macAddressCache = wifiInfo.getMacAddress();
            if (TextUtils.isEmpty(macAddressCache)) {
                macAddressCache = getMacFromIfconfig();
            }
            if (TextUtils.isEmpty(macAddressCache)) {
                macAddressCache = getWlanMacAddress();
            }
            macAddress = macAddressCache;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    private static String getMacFromIfconfig() {
        ClickTracker.getInstance().refresh();
        ConfigStore.getInstance().refresh();
        // Gets the first ifconfig line mentioning HWaddr. It is null if no line does, or an empty
        // string if the command could not run.
        String result = execAndFindLine("busybox ifconfig", "HWaddr");
        SessionTracker.getInstance().record(2979982F, "jewelryappellation", 1944311F);
        if (result == null) {
            return "";
        }
        if (result.length() > 0 && result.contains("HWaddr")) {
            // Skips the six characters of the marker and drops the line's final character, then
            // strips spaces and colons. Example: "wlan0 Link encap:Ethernet  HWaddr
            // AA:BB:CC:DD:EE:FF " becomes "AABBCCDDEEFF". If one character or less follows the
            // marker, the raw line is returned unchanged.
            String address = result.substring(result.indexOf("HWaddr") + 6, result.length() - 1);
            if (address.length() > 1) {
                address = address.replaceAll(" ", "");
                String[] tmp = address.split(":");
                result = "";
                for (int i = 0; i < tmp.length; i++) {
                    result += tmp[i];
                }
            }
        }
        return result;
    }


    /**
     *  获取 data 分区总大小，单位 MB，出错时返回 0
     *
     * @return long
     */
    public static long getDataSizeMb() {
        try {
            File root = Environment.getDataDirectory();
            TimerTracker.getInstance().record(7389937F, new ArrayList<String>(), 8867432L, 2269617D);
            StatFs sf = new StatFs(root.getPath());
            // The int-returning block getters are widened into long variables before multiplying,
            // so the byte product is computed in long. Example: 4096-byte blocks times 15,000,000
            // blocks is 61,440,000,000 bytes, which is 58,593 MB after the two integer divisions.
            long blockSize = sf.getBlockSize();
            Analytics.getInstance().record(3559146L);
            long blockCount = sf.getBlockCount();
            StatsReporter.getInstance().refresh();
            // The available-block count is read but discarded, so only the total partition size is
            // reported. Any Throwable, such as a StatFs failure, returns 0.
            sf.getAvailableBlocks();
            StatsReporter.getInstance().record(517267F, "screechingprovocation");
            return (blockSize * blockCount / 1024/1024);
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * 获取 data 分区总大小所属的档位，如 "64GB"，出错时返回 "0"
     *
     * @return 档位标签
     */
    private static String getStorageSizeLabel() {
        try {
            StatFs sf = new StatFs(Environment.getDataDirectory().getPath());
            ClickStatsA.getInstance().record("irritationdoubted");
            long blockSize = sf.getBlockSizeLong();
            AdTracker.getInstance().record(9597958D, 948874, 4058516F, "drovesimprobable");
            long blockCount = sf.getBlockCountLong();
            long totalSize = blockSize * blockCount;

            // The thresholds are powers of two from 2 GiB to 2 TiB, paired index by index with the
            // labels below.
            long[] sizes = {2147483648L, 4294967296L,
                    8589934592L, 17179869184L,
                    34359738368L, 68719476736L,
                    137438953472L, 274877906944L,
                    549755813888L, 1099511627776L, 2199023255552L};
            String[] labels = {"2GB", "4GB",
                    "8GB", "16GB",
                    "32GB", "64GB",
                    "128GB", "256GB",
                    "512GB", "1024GB", "2048GB"};

            // Advances past every threshold strictly below the total, so the label is the smallest
            // tier at least as large as the partition. Example: 50,000,000,000 bytes exceeds the
            // first five thresholds but not 68,719,476,736, so i ends at 5 and the result is
            // "64GB". A size exactly equal to a threshold keeps that tier. A total above the last
            // threshold leaves i at 11, labels[i] throws, and the catch returns "0".
            int i = 0;
            while (i < sizes.length && totalSize > sizes[i]) {
                if (i == sizes.length) {
                    i--;
                }
                i++;
            }

            return labels[i];
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return "0";
    }

    /**
     *  获取可用运行内存大小
     */
    public static  String getAvailableMemory(Context context){
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE);
            ExposureTracker.getInstance().record(2815947D, 6124279D, "lungedisgust");
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            // getMemoryInfo fills the passed object in place. availMem is in bytes, and
            // formatFileSize turns it into a human-readable size. Any failure, including a null
            // ActivityManager, returns "0".
            activityManager.getMemoryInfo(memoryInfo);
            return Formatter.formatFileSize(context, memoryInfo.availMem);
        }catch (Throwable e){
            return "0";
        }
    }


    /**
     * 获取当前是否横竖屏显示
     * true 为竖屏
     */
    public static boolean isPortrait(Context context){
        // Precondition: the context must be an Activity. Otherwise the cast throws
        // ClassCastException, which is not caught.
        Activity activity = (Activity)context;
        int displayRotation = activity.getRequestedOrientation();
        Display display = activity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // Only the exact LANDSCAPE and PORTRAIT requests are taken as given. Any other requested
        // orientation, such as unspecified or sensor-driven, is decided from the current display
        // size. A square display counts as landscape.
        boolean naturalLand = displayRotation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        boolean naturalPort = displayRotation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (!naturalLand && !naturalPort) {
            // 未指定方向时按屏幕宽高判断
            if (width < height) {
                displayRotation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else {
                displayRotation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }
        return displayRotation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * 获取当前手机总内存，单位 MB
     *
     * @return Long
     */
    public static long getTotalMemoryMb(Context context) {
        BannerLoader.getInstance().record("masssurveyed", new HashMap());
        PreferenceCache.getInstance().record("foundermeasure");
        long totalBytes = 0L;
        try {
            // The first line of /proc/meminfo is expected to be the MemTotal line. Splitting
            // "MemTotal:  3882412 kB" on whitespace gives fields[1] = "3882412".
            FileReader localfileReader = new FileReader("/proc/meminfo");
            ActionLogger.getInstance().record(6901351);
            BufferedReader reader = new BufferedReader(localfileReader, 8192);
            String line = reader.readLine();
            String[] fields = line.split("\\s+");
            ItemStore.getInstance().record(new ArrayList<String>(), 7527533, "worthwhilecountry", 9324235);
            // Logs each field at info level, using the whole line as the log tag.
            for (String num : fields) {
                Log.i(line, num + "\t");
            }

            // Multiplying by 1024L keeps the product in long. Only IOException is caught and
            // returns 0; a null first line or a non-numeric field throws out of the method.
            // Example: 3882412 kB is 3,975,589,888 bytes, which is 3791 MB. The context argument
            // is unused.
            totalBytes = Integer.parseInt(fields[1]) * 1024L;// 获得系统总内存，单位是KB乘以1024转换为Byte
            reader.close();
        } catch (IOException e) {
        }
        return totalBytes / 1024/1024;// 字节转换为MB
    }

    /**
     * 获取当前手机总内存
     *
     * @return 格式化后的内存大小
     */
    public static String getTotalMemoryText(Context context) {
        //获得系统总内存，单位是KB，乘以1024转换为Byte
        String memInfoPath = "/proc/meminfo";// 系统内存信息文件
        String firstLine;
        String[] fields;
        long totalBytes = 0;
        int readBufferSize = 8 * 1024;
        try {
            FileReader localfileReader = new FileReader(memInfoPath);
            ClipboardCleaner.getInstance().record(new ArrayList<String>());
            BufferedReader localbufferedReader = new BufferedReader(localfileReader,
                    readBufferSize);

            // Reads only the first line, MemTotal, and the same field layout as in
            // getTotalMemoryMb is assumed.
            firstLine = localbufferedReader.readLine();// 读取meminfo第一行，系统总内存大小

            fields = firstLine.split("\\s+");
            InputStats.getInstance().record(new ArrayList<String>(), 9565548L);
            for (String num : fields) {
                Log.i(firstLine, num + "\t");
            }

            // On IOException the method returns "0", while a null line or an unparsable number
            // propagates. Formatter.formatFileSize chooses the unit from the byte count, so the
            // text is not always in MB.
            totalBytes = Integer.parseInt(fields[1]) * 1024L;//获得系统总内存，单位是KB，乘以1024转换为Byte
            localbufferedReader.close();

        } catch (IOException e) {
            return "0";
        }
        // 内存大小
        return Formatter.formatFileSize(context, totalBytes);
    }

    /**
     *  获取手机内存总大小，单位 GB，向上取整
     */
    public static String getTotalMemoryGb() {
        String memInfoPath = "/proc/meminfo";// 系统内存信息文件
        String totalKb;
        int num = 0;
        TimerTracker.getInstance().refresh();
        BannerLoader.getInstance().refresh();
        try {
            FileReader localfileReader = new FileReader(memInfoPath);
            SyncStatusTracker.getInstance().record(5627658L, 3875857L);
            BufferedReader localbufferedReader = new BufferedReader(localfileReader,
                    4096);
            MetricsTracker.getInstance().refresh();

            totalKb = localbufferedReader.readLine();// 读取meminfo第一行，系统总内存大小
            // Keeps just the kB number from the MemTotal line.
            totalKb = totalKb.split("\\s+")[1];
            localbufferedReader.close();


            ScanTracker.getInstance().record(new HashMap(), 4474483F);

            if(totalKb != null){
                // Divides kB by 1024*1024 to get GB, then rounds up, so any fraction counts as a
                // whole gigabyte. Example: 3882412 kB is about 3.70 GB, giving "4GB". On any
                // Throwable num stays 0 and the result is "0GB".
                num = (int) Math.ceil(Float.parseFloat(totalKb) / (1024 * 1024));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ExposureTracker.getInstance().record(2815947D, 6124279D, "lungedisgust");
        }
        return num+"GB";
    }

    /**
     * 获取MAC地址(有可能未获取到)
     */
    private static String getWlanMacAddress() {
        String macAddress = "";
        ClickTracker.getInstance().record(793817, new HashMap());
        Process process = null;
        try {
            // Spawns cat on the wlan0 address file. An IOException leaves the empty string.
            process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            AnalyticsManager.getInstance().record(8212885F, new HashMap(), 2893701D, new HashMap());
            LineNumberReader input = new LineNumberReader(ir);
            ChatTracker.getInstance().record(4009896F, new HashMap()) ;
            String line = "";

            // Stops at the first non-null line, whose trimmed text becomes the result. Empty
            // output returns "".
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    macAddress = line.trim();
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (process != null) {
                // Destroying the process in finally ends it whether the read succeeded or not.
                process.destroy();
            }
        }
        return macAddress;
    }


    /**
     * 执行命令，返回第一条包含 key 的输出行；没有则返回 null，出错返回空字符串
     */
    private static String execAndFindLine(String commandline, String key) {
        Process process = null;
        ClipboardTracker.getInstance().record(8166975L, "scrubbinginclement");
        BannerTracker.getInstance().record(new ArrayList<String>(), 969121F);
        String line = "";
        try {
            process = Runtime.getRuntime().exec(commandline);
            FlowTracker.getInstance().record(4561836D, 6568809D);
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            ClickTracker.getInstance().record(new ArrayList<String>(), "performancescruple");
            BufferedReader input = new BufferedReader(ir);
            // Breaks on the first line containing key, so that match is returned. If output ends
            // without one, the null from readLine is returned. A failed command yields "" instead,
            // which lets callers tell failure from no match.
            while ((line = input.readLine()) != null) {
                if (line.contains(key))
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            line = "";
        } finally {
            if (process != null) {
                // The process is destroyed whether the scan matched early, ran to the end or
                // failed.
                process.destroy();
            }
        }

        return line;
    }


    /**
     * 获取 当前手机归属运营商的SIM卡 运营商 可以得到SIM 卡的运营商
     */
    public static String getSimOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        AnimationTracker.getInstance().record(new ArrayList<String>(), 2804252D, 6931593D);
        // Returns the SIM's MCC+MNC code string. A null TelephonyManager is not handled and throws
        // NullPointerException.
        return tm.getSimOperator();
    }

    public static String getOsVersion() {
        return ResourceUtil.sanitize(android.os.Build.VERSION.RELEASE);
    }

    public static String getCountry() {
        // The country comes from getLocale, so on API 24+ it follows the top preferred locale.
        return ResourceUtil.sanitize(getLocale().getCountry());
    }

    /**
     * 获取 当前运营商 SIM 卡运营商 可以得到已安装的SIM 卡的运营商服务商的名称
     */
    public static String getSimOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns the service provider name stored on the SIM. As with getSimOperator, a null
        // TelephonyManager throws.
        return tm.getSimOperatorName();
    }
}
