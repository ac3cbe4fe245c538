/*
 * Holds one process-wide record of app, device and user details that crash and ANR reports draw
 * on. The constructor gathers fixed facts right away: package version, process name, model, app
 * label, an OS version string, selected manifest meta-data entries, whether a named database
 * exists, and a private preferences handle. Most other values are read on the first getter call
 * and cached in fields, so later calls skip the system lookup. Maps and tag strings that can
 * change are guarded by per-field lock objects or by the instance monitor, and map getters hand
 * out copies. getInstance creates the single instance, and getCurrent only returns it, null before
 * that.
 */
package com.torranix;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.Principal;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Session {
    /**
     * Shared instance assigned by getInstance; it stays null until that first call.
     */
    public static Session instance;
    /**
     * Masked character table read only through decodeString. Each string is a fixed slice with its
     * own key, so inserting or removing an entry shifts every later slice and breaks the start and
     * end indexes used throughout the class.
     */
    private static short[] encodedStrings = {334, 329, 321, 324, 3111, 3130, 3110, 3130, 3111, 5857, 5882, 5887, 5882, 5883, 5859,
            5882, 8597, 8650, 8648, 8661, 8665, 8597, 358, 298, 292, 301, 293, 288, 295, 300, 4365, 4386, 4392, 4414,
            4387, 4389, 4392, 4460, 41, 105, 96, 115, 96, 105, 37, 5804, 6950, 6961, 6947, 6952, 6973, 6971, 6949, 6964,
            6964, 6971, 6951, 6956, 6949, 6954, 6954, 6945, 6952, 7744, 7767, 7749, 7758, 7771, 7773, 7747, 7762, 7762,
            7773, 7764, 7751, 7760, 7761, 7755, 7757, 7756, 4214, 4193, 4211, 4216, 4205, 4203, 4209, 4218, 4213, 4214,
            4216, 4209, 4203, 4208, 4209, 4214, 4193, 4211, 555, 551, 549, 614, 572, 557, 550, 555, 557, 550, 572, 614,
            570, 556, 549, 614, 573, 573, 545, 556, 8799, 8776, 8794, 8785, 8772, 8770, 8796, 8781, 8781, 8770, 8799,
            8776, 8788, 8785, 8793, 8770, 8787, 8786, 8678, 8689, 8675, 8680, 8701, 8699, 8677, 8694, 8673, 8677, 794,
            781, 799, 788, 769, 775, 796, 785, 779, 793, 794, 788, 797, 2063, 2072, 2058, 2049, 2068, 2066, 2060, 2077,
            2077, 2052, 2057, 5007, 7734, 7719, 7719, 7720, 7742, 7731, 5132, 5130, 5133, 5149, 10210, 10229, 10215,
            10220, 10233, 10207, 10212, 10210, 10207, 2408, 2393, 2393, 2313, 2368, 2394, 2313, 2383, 2368, 2395, 2394,
            2397, 2313, 2397, 2368, 2372, 2380, 2313, 2397, 2374, 2313, 2379, 2380, 2313, 2368, 2375, 2394, 2397, 2376,
            2373, 2373, 2380, 2381, 2313, 2374, 2375, 2313, 2397, 2369, 2380, 2313, 2381, 2380, 2399, 2368, 2378, 2380,
            2311, 7457, 7478, 7460, 7471, 7482, 7484, 7456, 7468, 7470, 7470, 7468, 7469, 7484, 7477, 7458, 7471, 7478,
            7462, 7472, 6959, 6947, 6945, 7020, 6949, 6946, 6954, 6947, 7020, 6959, 6974, 6953, 6957, 6968, 6953, 7020,
            6953, 6946, 6952, 8302, 8319, 8297, 8302, 8247, 8305, 8319, 8291, 8297, 397, 400, 402, 511, 406, 411, 485,
            511, 506, 428, 706, 724, 707, 711, 724, 707, 657, 730, 724, 712, 663, 711, 720, 733, 708, 724, 657, 706,
            729, 734, 708, 733, 725, 657, 735, 734, 709, 657, 723, 724, 657, 724, 732, 705, 709, 712, 657, 660, 706,
            657, 660, 706, 3404, 3402, 3405, 3421, 992, 999, 1002, 1013, 995, 9602, 9631, 9694, 9603, 9621, 9619, 9605,
            9602, 9621, 9974, 8963, 7910, 7931, 7866, 7920, 7921, 7926, 7905, 7923, 7923, 7925, 7926, 7928, 7921, 4492,
            4563, 4561, 4556, 4544, 4492, 4560, 4550, 4559, 4549, 4492, 4560, 4567, 4546, 4567, 4566, 4560, 7599, 7561,
            7578, 7576, 7582, 7561, 7595, 7570, 7583, 7617, 9863, 9857, 9874, 9872, 9878, 9857, 9900, 9859, 9882, 9879,
            865, 859, 776, 833, 860, 776, 841, 776, 862, 833, 858, 860, 861, 841, 836, 776, 837, 841, 843, 832, 833,
            838, 845, 791, 776, 3921, 3962, 3952, 3942, 3893, 3964, 3937, 3893, 3965, 3956, 3942, 3893, 3965, 3962,
            3962, 3966, 3893, 3955, 3943, 3956, 3960, 3952, 3882, 3893, 1856, 1883, 1858, 1858, 4816, 3453, 3430, 3455,
            3455, 6344, 6355, 6346, 6346, 8646, 8689, 8675, 8680, 8701, 8663, 8672, 8687, 8653, 8682, 8674, 8683, 8695,
            6854, 661, 289, 348, 77, 90, 85, 65, 87, 80, 88, 81, 62, 35, 62, 59, 109, 3202, 3221, 3226, 3214, 3224,
            3231, 3223, 3230, 266, 285, 274, 262, 272, 279, 287, 278, 377, 304, 298, 377, 316, 308, 297, 301, 288, 7423,
            1835, 1840, 1845, 1840, 1841, 1833, 1840, 4885, 4963, 4984, 4989, 4980, 7321, 7331, 7331, 7333, 7349, 7330,
            7340, 8878, 8856, 8847, 8852, 8860, 8849, 8883, 8840, 8848, 8863, 8856, 8847, 8833, 1575, 1542, 1565, 1579,
            1548, 1551, 1542, 1563, 1548, 1557, 7016, 6985, 6994, 7015, 6976, 6994, 6979, 6996, 7002, 7330, 7353, 7344,
            7360, 7309, 4653, 4662, 4671, 4687, 3747, 3754, 3803, 3730, 9597, 9588, 9477};
    public String uuid;
    public String appId;
    public String deviceToken;
    public long createdTime;
    public boolean enabled = true;
    /**
     * Field initializers run before the constructor body, so these decoded defaults already exist
     * when the constructor starts.
     */
    public String platform = decodeString(4, 9, 3092);
    public String unknownText = decodeString(9, 16, 5780);
    /**
     * Starts as the same text as unknownText and is replaced only through setUserTag.
     */
    public String userTag = this.unknownText;
    public String userData = "";
    /**
     * Each lock guards the field its name points to: uuid, prefsCache, userInfo, customKeys,
     * sdkLevel, unknownText and extraInfo. userTag and userData use the instance monitor instead.
     */
    public final Object uuidLock = new Object();
    public final Object prefsLock = new Object();
    public final Object userInfoLock = new Object();
    public final Object customKeysLock = new Object();
    public final Object sdkLevelLock = new Object();
    public final Object tagLock = new Object();
    public final Object extraInfoLock = new Object();
    /**
     * Filled by dumpPrefs under prefsLock. Entries are merged in and never removed, so values from
     * earlier reads stay in later output.
     */
    public HashMap<String, String> prefsCache = new HashMap<>();
    public List<String> pendingMessages = new ArrayList<>();
    public final long createdAt = System.currentTimeMillis();
    public String androidId = null;
    public String deviceId = null;
    public String channel = null;
    public String locale = null;
    public final Context appContext;
    public boolean collectEnabled = true;
    public String cpuAbi = null;
    public String romVersion = null;
    public String kernelVersion = null;
    public String serialNumber = null;
    /**
     * -1 means not yet read. The getters re-read whenever the cached value is zero or below, so a
     * lookup that yields 0 or a negative error value is tried again on the next call.
     */
    public long totalRam = -1;
    public long freeRam = -1;
    public long totalStorage = -1;
    public String versionName = null;
    public String wifiMac = null;
    public String appVersion = null;
    public String appVersionCode = null;
    public String appLabel = null;
    public String bundleId = null;
    /**
     * Boxed so that null can mean not yet computed; isRooted fills it once.
     */
    public Boolean rooted = null;
    public String networkType = null;
    public String carrier = null;
    public int orientation = -1;
    public String language = null;
    public String timezone = null;
    /**
     * -1 until assigned; getSdkLevel reads it under sdkLevelLock.
     */
    public int sdkLevel = -1;
    /**
     * Trimmed parts of one meta-data value, or null when that entry is absent or empty. It comes
     * from Arrays.asList, so the list has a fixed size and rejects adds and removes.
     */
    public List<String> channelKeys = null;
    public Map<String, String> userInfo = new HashMap<>();
    public Map<String, String> extraInfo = new HashMap<>();
    public Map<String, String> customKeys = new HashMap<>();
    /** Extra details an ANR report carries. */
    public Map<String, String> extras = new HashMap<>();
    public boolean nativeCrashEnabled = true;
    public String buildTag = this.unknownText;
    public long appStartTime = 0;
    public long foregroundTime = 0;
    public long backgroundTime = 0;
    public long pauseTime = 0;
    public String packageName;
    public String publicKey = null;
    public String appKey = "";
    public SharedPreferences prefs;
    public boolean active = true;
    /**
     * Boxed like rooted: null until isEmulator or isDebuggable computes and caches the answer.
     */
    public Boolean emulatorFlag = null;
    public Boolean debuggableFlag = null;
    public String cachedUrl = null;
    public String cachedToken = null;
    public String systemProps = null;
    public String cachedBrand = null;
    public String signatureInfo = null;
    /**
     * When set, setNativeCrashEnabled forwards the new state to it. It is cast to
     * NativeCrashHandler there, so it must be of that type.
     */
    public NativeCrashBridge nativeHandler = null;
    /** How the app was started, and the scene the app was in; reports carry both. */
    public int launchState = 0;
    public int sceneId = 0;
    public boolean debugMode = false;
    public boolean noDatabase = false;
    /**
     * These four final fields are assigned exactly once, in the constructor.
     */
    public final String processName;
    public final String osType;
    public final String model;
    public final String osVersion;

    // Decodes an XOR-masked slice of the string table.
    private static String decodeString(int start, int end, int key) {
        // The slice is half-open: start is included and end is not, so decodeString(0, 4, k) gives
        // four characters, each table entry XORed with k and narrowed to a char. Callers must keep
        // start <= end <= table length, or the array read throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * The label, meta-data and preferences steps check for a null context themselves. The database
     * check has no such test, and a null context there throws inside its try and is caught.
     */
    public Session(Context context) {
        // This is the fallback for both the model and the OS release. The release read below
        // overwrites it when it succeeds.
        String unknownValue = decodeString(0, 4, 296);
        appContext = FileUtils.getAppContext(context);
        PackageInfo info = PackageUtil.getPackageInfo(context);
        // When no PackageInfo is found, appVersion, versionName and appVersionCode stay null.
        if (info != null) {
            try {
                // Both fields start equal. appVersion may later be replaced by a meta-data value,
                // while versionName keeps the package's own.
                appVersion = info.versionName;
                versionName = appVersion;
                // The int version code becomes decimal text, for example 42 becomes "42".
                appVersionCode = Integer.toString(info.versionCode);
            } catch (Throwable e) {
                if (!Logger.logThrowable(e)) {
                    e.printStackTrace();
                }
            }
        }
        packageName = PackageUtil.getPackageName(context);

        // Process name from the process's command line file, falling back to the pid.
        int myPid = android.os.Process.myPid();
        FileReader reader = null;
        String name;
        try {
            // The path is a decoded prefix, then the pid, then a decoded suffix.
            reader = new FileReader(decodeString(16, 22, 8634) + myPid + decodeString(22, 30, 329));
            // A single read takes at most 512 chars. Unused slots of a new char array are '\0', so
            // the scan stops at the end of the data read or at the first '\0' inside it, whichever
            // comes first. A full 512-char read with no '\0' keeps all 512.
            char[] buffer = new char[512];
            reader.read(buffer);
            int length;
            for (length = 0; length < buffer.length && buffer[length] != '\0'; length++) {}
            name = new String(buffer).substring(0, length);
        } catch (Throwable e) {
            if (!Logger.logThrowable(e)) {
                e.printStackTrace();
            }
            // Any failure here, including a missing file, gives the pid as decimal text, for
            // example "1234".
            name = String.valueOf(myPid);
        } finally {
            // Closed in finally so the reader is released on both paths, and a close failure is
            // ignored.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) {}
            }
        }
        processName = name;
        osType = DeviceInfo.getOsType();

        String deviceModel;
        // If reading the model throws, the constructor's fallback text is used instead.
        try {
            deviceModel = Build.MODEL;
        } catch (Throwable e) {
            if (!Logger.logThrowable(e)) {
                e.printStackTrace();
            }
            deviceModel = unknownValue;
        }
        model = deviceModel;

        String label = null;
        // The label stays null when the context is null, when either lookup returns null, or when
        // any step throws.
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (packageManager != null && applicationInfo != null) {
                    CharSequence applicationLabel = packageManager.getApplicationLabel(applicationInfo);
                    if (applicationLabel != null) {
                        label = applicationLabel.toString();
                    }
                }
            } catch (Throwable e) {
                if (!Logger.logThrowable(e)) {
                    e.printStackTrace();
                }
                label = null;
            }
        }
        appLabel = label;

        // The StringBuilder is seeded with a decoded prefix before the release is read; the
        // release is appended only after that read.
        StringBuilder builder = new StringBuilder(decodeString(30, 38, 4428));
        try {
            unknownValue = Build.VERSION.RELEASE;
        } catch (Throwable e) {
            if (!Logger.logThrowable(e)) {
                e.printStackTrace();
            }
        }
        // Built as prefix + release + separator + system version. If the release read threw, the
        // fallback sits in the middle.
        osVersion = builder.append(unknownValue).append(decodeString(38, 45, 5)).append(DeviceInfo.getSystemVersion()).toString();
        String description = model + decodeString(45, 46, 5783) + osVersion;

        // Eight meta-data key names. Each one is looked up in the manifest bundle and copied as
        // text into metaData only when present, so later steps see only keys that existed with a
        // non-null value.
        String bundleIdKey = decodeString(46, 63, 7012);
        String appVersionKey = decodeString(63, 80, 7682);
        String flagKey = decodeString(80, 98, 4148);
        String publicKeyKey = decodeString(98, 118, 584);
        String numberKey = decodeString(118, 136, 8733);
        String appKeyKey = decodeString(136, 146, 8612);
        String channelKeysKey = decodeString(146, 159, 856);
        String channelKey = decodeString(159, 170, 2125);
        // metaData stays null when the context is null, the bundle is absent, or the lookup
        // throws, and in each case the whole apply step below is skipped.
        Map<String, String> metaData = null;
        if (context != null) {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo.metaData != null) {
                    metaData = new HashMap<>();
                    // Values go through toString, so integer or boolean meta-data arrive as text,
                    // for example 5 becomes "5".
                    Object value = applicationInfo.metaData.get(channelKeysKey);
                    if (value != null) {
                        metaData.put(channelKeysKey, value.toString());
                    }
                    value = applicationInfo.metaData.get(channelKey);
                    if (value != null) {
                        metaData.put(channelKey, value.toString());
                    }
                    value = applicationInfo.metaData.get(bundleIdKey);
                    if (value != null) {
                        metaData.put(bundleIdKey, value.toString());
                    }
                    value = applicationInfo.metaData.get(appVersionKey);
                    if (value != null) {
                        metaData.put(appVersionKey, value.toString());
                    }
                    value = applicationInfo.metaData.get(flagKey);
                    if (value != null) {
                        metaData.put(flagKey, value.toString());
                    }
                    value = applicationInfo.metaData.get(publicKeyKey);
                    if (value != null) {
                        metaData.put(publicKeyKey, value.toString());
                    }
                    value = applicationInfo.metaData.get(numberKey);
                    if (value != null) {
                        metaData.put(numberKey, value.toString());
                    }
                    value = applicationInfo.metaData.get(appKeyKey);
                    if (value != null) {
                        metaData.put(appKeyKey, value.toString());
                    }
                }
            } catch (Throwable e) {
                if (!Logger.logThrowable(e)) {
                    e.printStackTrace();
                }
                metaData = null;
            }
        }
        // Entries are applied in a fixed order inside one try. A throw at any step keeps the
        // assignments already made and skips the rest.
        if (metaData != null) {
            try {
                List<String> keys;
                try {
                    String channelList = metaData.get(channelKeysKey);
                    if (channelList != null && channelList.length() != 0) {
                        // String.split treats the one-character separator as a regular expression
                        // and drops trailing empty parts. Each part is then trimmed, so "x" +
                        // separator + " y" yields "x" and "y".
                        String[] parts = channelList.split(decodeString(170, 171, 5027));
                        for (int index = 0; index < parts.length; index++) {
                            parts[index] = parts[index].trim();
                        }
                        keys = Arrays.asList(parts);
                    } else {
                        keys = null;
                    }
                } catch (Throwable e) {
                    if (!Logger.logThrowable(e)) {
                        e.printStackTrace();
                    }
                    keys = null;
                }
                channelKeys = keys;
                // The channel is also stored as a custom key under a decoded name. putCustomKey
                // drops the value and logs a warning if it is empty.
                String channelValue = metaData.get(channelKey);
                if (channelValue != null) {
                    channel = channelValue;
                    putCustomKey(decodeString(171, 177, 7799), channel);
                }
                // Only appVersion is overridden here; versionName keeps the value from
                // PackageInfo.
                String versionValue = metaData.get(appVersionKey);
                if (versionValue != null) {
                    appVersion = versionValue;
                }
                String bundleIdValue = metaData.get(bundleIdKey);
                if (bundleIdValue != null) {
                    bundleId = bundleIdValue;
                }
                String flagValue = metaData.get(flagKey);
                if (flagValue != null) {
                    flagValue.equalsIgnoreCase(decodeString(177, 181, 5240));
                }
                String publicKeyValue = metaData.get(publicKeyKey);
                if (publicKeyValue != null) {
                    publicKey = publicKeyValue;
                }
                // An invalid number here skips the remaining entries.
                String numberValue = metaData.get(numberKey);
                if (!TextUtils.isEmpty(numberValue)) {
                    Integer.parseInt(numberValue);
                }
                // Read last, so appKey keeps its "" default when the entry is absent or when an
                // earlier step threw.
                String appKeyValue = metaData.get(appKeyKey);
                if (appKeyValue != null) {
                    appKey = appKeyValue;
                }
            } catch (Throwable e) {
                if (!Logger.logThrowable(e)) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // Checks only whether a database file with a decoded name exists. A missing file sets
            // noDatabase and logs once, and any failure is printed only while SdkConfig.debug is
            // on.
            if (!context.getDatabasePath(decodeString(181, 190, 10112)).exists()) {
                noDatabase = true;
                Logger.debug(decodeString(190, 238, 2345));
            }
        } catch (Throwable e) {
            if (SdkConfig.debug) {
                e.printStackTrace();
            }
        }
        // prefs stays null for a null context, so code that uses it must check for null first.
        prefs = context != null ? context.getSharedPreferences(decodeString(238, 257, 7523), Context.MODE_PRIVATE) : null;
        Logger.debug(decodeString(257, 276, 6988));
    }

    /**
     * Returns without creating, so it yields null before getInstance has run. Both methods lock
     * the class, so a reader sees a fully assigned instance.
     */
    public static synchronized Session getCurrent() {
        return instance;
    }

    /**
     * The first context passed wins. Later calls return the same instance and ignore their
     * argument, even when it differs.
     */
    public static synchronized Session getInstance(Context context) {
        if (instance == null) {
            instance = new Session(context);
        }
        return instance;
    }

    /**
     * A null result is not cached, so the lookup repeats on each call until it returns a value.
     */
    public final String getAndroidId() {
        if (this.androidId == null) {
            this.androidId = DeviceInfo.getAndroidId(this.appContext);
        }
        return this.androidId;
    }

    /**
     * True when any path in DeviceInfo.genericStrings exists or Build.TAGS contains a decoded
     * marker. The result is computed once and cached.
     */
    public final Boolean isRooted() {
        if (this.rooted == null) {
            String[] paths = DeviceInfo.genericStrings;
            int length = paths.length;
            // found starts true and is cleared only when the scan runs past the end, so stopping
            // at the first existing path keeps it true. An empty array gives false.
            boolean found = true;
            int index = 0;
            while (true) {
                if (index >= length) {
                    found = false;
                    break;
                } else if (new File(paths[index]).exists()) {
                    break;
                } else {
                    index++;
                }
            }
            // A null TAGS value is treated as not containing the marker, leaving the path check to
            // decide.
            String tags = Build.TAGS;
            this.rooted = (tags != null && tags.contains(decodeString(276, 285, 8218))) || found;
        }
        return this.rooted;
    }

    /**
     * Prefixing "" turns a null id into the text "null", so the field is never null after the
     * first call and the lookup never repeats.
     */
    public final String getWifiMac() {
        if (this.wifiMac == null) {
            this.wifiMac = "" + DeviceInfo.getUniqueId(this.appContext);
            Logger.info(decodeString(285, 295, 479), this.wifiMac);
        }
        return this.wifiMac;
    }

    /**
     * Returns null instead of an empty map, and otherwise a copy taken under the lock, so callers
     * can iterate the result while other threads write.
     */
    public final Map<String, String> getUserInfo() {
        synchronized (this.userInfoLock) {
            if (this.userInfo.size() <= 0) {
                return null;
            }
            return new HashMap<>(this.userInfo);
        }
    }

    /**
     * A null tag is stored as the text "null" because of the concatenation. The instance monitor
     * is the same one getUserTag uses.
     */
    public final void setUserTag(String tag) {
        synchronized (this) {
            this.userTag = "" + tag;
        }
    }

    /**
     * Key and value must both pass FileUtils.isEmpty as non-empty. Otherwise nothing is stored and
     * a warning logs both as text, with null shown as "null". An existing key is overwritten.
     */
    public final void putCustomKey(String key, String value) {
        if (!FileUtils.isEmpty(key) && !FileUtils.isEmpty(value)) {
            synchronized (this.customKeysLock) {
                this.customKeys.put(key, value);
            }
            return;
        }
        Logger.warn(decodeString(295, 337, 689), "" + key, "" + value);
    }

    /**
     * The field is updated first and then forwarded to the handler with code 14 and one of two
     * decoded strings chosen by the flag. Without a handler only the field changes.
     */
    public final void setNativeCrashEnabled(boolean enabled) {
        this.nativeCrashEnabled = enabled;
        NativeCrashBridge nativeCrashBridge = this.nativeHandler;
        if (nativeCrashBridge != null) {
            ((NativeCrashHandler) nativeCrashBridge).a(14, enabled ? decodeString(337, 341, 3384) : decodeString(341, 346, 902));
        }
    }

    /**
     * Same null-or-copy rule as getUserInfo, under extraInfoLock.
     */
    public final Map<String, String> getExtraInfo() {
        synchronized (this.extraInfoLock) {
            if (this.extraInfo.size() <= 0) {
                return null;
            }
            return new HashMap<>(this.extraInfo);
        }
    }

    /**
     * Same rule as setUserTag: null becomes "null", under the instance monitor.
     */
    public final void setUserData(String data) {
        synchronized (this) {
            this.userData = "" + data;
        }
    }

    /**
     * Same null-or-copy rule as getUserInfo, under customKeysLock.
     */
    public final Map<String, String> getCustomKeys() {
        synchronized (this.customKeysLock) {
            if (this.customKeys.size() <= 0) {
                return null;
            }
            return new HashMap<>(this.customKeys);
        }
    }

    /**
     * Locked read, so a value written under sdkLevelLock is seen here.
     */
    public final int getSdkLevel() {
        synchronized (this.sdkLevelLock) {
            return this.sdkLevel;
        }
    }

    public final Map<String, CrashPlugin> getPlugins() {
        synchronized (this) {
        }
        return null;
    }

    /**
     * Built once and cached: up to two property lines, each added only when its value is non-null,
     * then one line taken from a file. Property values stay in DeviceInfo's static fields, so
     * later calls skip that lookup, while a null value is looked up again.
     */
    public final String getSystemProps() {
        if (this.systemProps == null) {
            Context context = this.appContext;
            StringBuilder sb = new StringBuilder();
            String firstKey = decodeString(346, 355, 9712);
            if (DeviceInfo.cachedValue == null) {
                DeviceInfo.cachedValue = FileUtils.getSystemProperty(context, firstKey);
            }
            // Each property line has the shape key, separator, value, lineEnd.
            String lineEnd = decodeString(355, 356, 9980);
            String separator = decodeString(356, 357, 9087);
            if (DeviceInfo.cachedValue != null) {
                sb.append(firstKey);
                sb.append(separator);
                sb.append(DeviceInfo.cachedValue);
                sb.append(lineEnd);
            }
            String secondKey = decodeString(357, 370, 7828);
            if (DeviceInfo.cachedOtherValue == null) {
                DeviceInfo.cachedOtherValue = FileUtils.getSystemProperty(context, secondKey);
            }
            if (DeviceInfo.cachedOtherValue != null) {
                sb.append(secondKey);
                sb.append(separator);
                sb.append(DeviceInfo.cachedOtherValue);
                sb.append(lineEnd);
            }
            BufferedReader bufferedReader = null;
            String result;
            try {
                // Lines are scanned until one starts with a decoded ten-character prefix (table
                // slice 387 to 397). substring(10) removes exactly that prefix, so the two must
                // stay the same length. A line made of the prefix followed by "  x " gives "x".
                bufferedReader = new BufferedReader(new FileReader(decodeString(370, 387, 4515)));
                String readLine;
                do {
                    readLine = bufferedReader.readLine();
                } while (readLine != null && !readLine.startsWith(decodeString(387, 397, 7675)));
                if (readLine != null) {
                    String trimmed = readLine.substring(10).trim();
                    // The file line comes last and has no trailing lineEnd.
                    sb.append(decodeString(397, 407, 9971));
                    sb.append(separator);
                    sb.append(trimmed);
                }
                result = sb.toString();
            } catch (Throwable error) {
                Logger.logThrowable(error);
                result = sb.toString();
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        Logger.logThrowable(e);
                    }
                }
            }
            // Cached even when partial or empty; after this the method only returns the stored
            // text.
            this.systemProps = result;
        }
        return this.systemProps;
    }

    /**
     * Computed once, logged, and cached, so the log line appears only on the first call.
     */
    public final boolean isEmulator() {
        if (this.emulatorFlag == null) {
            this.emulatorFlag = DeviceInfo.isEmulator();
            Logger.info(decodeString(407, 432, 808) + this.emulatorFlag);
        }
        return this.emulatorFlag;
    }

    /**
     * Caches the result of DeviceInfo.isHooked on first call and logs it once.
     */
    public final boolean isDebuggable() {
        if (this.debuggableFlag == null) {
            this.debuggableFlag = DeviceInfo.isHooked(this.appContext);
            Logger.info(decodeString(432, 456, 3861) + this.debuggableFlag);
        }
        return this.debuggableFlag;
    }

    /**
     * Replaces the id under uuidLock. getUuid creates its id under the same lock, so the two calls
     * cannot interleave.
     */
    public final void resetUuid() {
        synchronized (this.uuidLock) {
            this.uuid = UUID.randomUUID().toString();
        }
    }

    /**
     * Creates an id on first use and returns the same text until resetUuid replaces it.
     */
    public final String getUuid() {
        synchronized (this.uuidLock) {
            if (this.uuid == null) {
                this.uuid = UUID.randomUUID().toString();
            }
            return this.uuid;
        }
    }

    public final String getChannel() {
        if (!FileUtils.isEmpty(null)) {
            return null;
        }
        return this.channel;
    }

    /**
     * Read under tagLock, the lock named for this field.
     */
    public final String getUnknownText() {
        synchronized (this.tagLock) {
            return this.unknownText;
        }
    }

    /**
     * Falls back to getSerialNumber and caches the result. When collection is off that result is
     * "", which is non-null, so it stays cached even if collection is enabled later.
     */
    public final String getDeviceToken() {
        String token = this.deviceToken;
        if (token != null) {
            return token;
        }
        this.deviceToken = getSerialNumber();
        return this.deviceToken;
    }

    public final String getUserTag() {
        synchronized (this) {
            return this.userTag;
        }
    }

    public final String getUserData() {
        synchronized (this) {
            return this.userData;
        }
    }

    /**
     * Returns "" while collectEnabled is false, without caching anything.
     */
    public final String getCpuAbi() {
        if (!this.collectEnabled) {
            return "";
        }
        if (this.cpuAbi == null) {
            DeviceInfo.getCpuAbi();
            this.cpuAbi = decodeString(456, 460, 1838);
        }
        return this.cpuAbi;
    }

    /**
     * Recomputed whenever the cached text lacks a decoded marker character, not only when it is
     * null.
     */
    public final String getRomVersion() {
        if (!this.collectEnabled) {
            return "";
        }
        String current = this.romVersion;
        if (current == null || !current.contains(decodeString(460, 461, 4842))) {
            DeviceInfo.getManufacturer();
            this.romVersion = decodeString(461, 465, 3347);
        }
        return this.romVersion;
    }

    /**
     * Like getCpuAbi: returns "" while collection is off, otherwise sets the field once.
     */
    public final String getKernelVersion() {
        if (!this.collectEnabled) {
            return "";
        }
        if (this.kernelVersion == null) {
            DeviceInfo.getCpuType();
            this.kernelVersion = decodeString(465, 469, 6310);
        }
        return this.kernelVersion;
    }

    /**
     * Uses the same DeviceInfo.getAndroidId call as getAndroidId but caches in its own field, so
     * each getter makes its own first lookup. A null result is retried.
     */
    public final String getSerialNumber() {
        if (!this.collectEnabled) {
            return "";
        }
        if (this.serialNumber == null) {
            this.serialNumber = DeviceInfo.getAndroidId(this.appContext);
        }
        return this.serialNumber;
    }

    /**
     * Re-read while the cached value is zero or below, following the -1 rule on the field.
     */
    public final long getTotalRam() {
        if (this.totalRam <= 0) {
            this.totalRam = DeviceInfo.getTotalRam(this.appContext);
        }
        return this.totalRam;
    }

    /**
     * Fills freeRam from DeviceInfo.getTotalMemory and retries while the value is zero or below.
     */
    public final long getFreeRam() {
        if (this.freeRam <= 0) {
            this.freeRam = DeviceInfo.getTotalMemory();
        }
        return this.freeRam;
    }

    /**
     * Storage size is block count times block size, both widened to long before multiplying. For
     * example, 1,000,000 blocks of 4096 bytes gives 4,096,000,000, beyond int range. A failure
     * stores -2 and an unmounted volume stores 0, and both are read again on the next call.
     */
    public final long getTotalStorage() {
        long size;
        if (this.totalStorage <= 0) {
            if (DeviceInfo.isExternalStorageMounted()) {
                try {
                    StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
                    size = ((long) statFs.getBlockCount()) * ((long) statFs.getBlockSize());
                } catch (Throwable error) {
                    if (!Logger.logThrowable(error)) {
                        error.printStackTrace();
                    }
                    size = -2;
                }
            } else {
                size = 0;
            }
            this.totalStorage = size;
        }
        return this.totalStorage;
    }

    /**
     * A null result is not cached, so the lookup repeats until it returns a value.
     */
    public final String getDeviceId() {
        if (this.deviceId == null) {
            this.deviceId = DeviceInfo.getPropertyValue(this.appContext, true);
        }
        return this.deviceId;
    }

    /**
     * Merges every entry of a decoded preferences file into prefsCache as text, then formats the
     * whole cache. Each entry becomes an opening char, key, middle char, value and two closing
     * chars. The text is logged, stored as a custom key, and returned; the method returns null
     * when the cache is empty.
     */
    public final String dumpPrefs() {
        try {
            Map<String, ?> all = this.appContext.getSharedPreferences(decodeString(469, 482, 8580), Context.MODE_PRIVATE).getAll();
            if (!all.isEmpty()) {
                synchronized (this.prefsLock) {
                    for (Map.Entry<String, ?> next : all.entrySet()) {
                        try {
                            // A failure on one entry, such as a null value whose toString throws,
                            // skips only that entry.
                            this.prefsCache.put(next.getKey(), next.getValue().toString());
                        } catch (Throwable error) {
                            Logger.logThrowable(error);
                        }
                    }
                }
            }
        } catch (Throwable error) {
            Logger.logThrowable(error);
        }
        // The cache is read again under the lock after the merge, so entries from earlier calls
        // still appear even if this read failed.
        synchronized (this.prefsLock) {
            if (!this.prefsCache.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, String> next : this.prefsCache.entrySet()) {
                    sb.append(decodeString(482, 483, 6813));
                    sb.append(next.getKey());
                    sb.append(decodeString(483, 484, 697));
                    sb.append(next.getValue());
                    sb.append(decodeString(484, 486, 380));
                }
                Logger.debug(decodeString(486, 499, 30), sb.toString());
                putCustomKey(decodeString(499, 507, 3281), sb.toString());
                return sb.toString();
            }
        }
        Logger.debug(decodeString(507, 524, 345));
        return null;
    }

    /**
     * Describes the first signing certificate as labelled lines: issuer, serial in hex, validity
     * start and end, and two digests of the encoded certificate, with no lineEnd after the last.
     * The result is cached, but a null result is computed again on the next call.
     */
    public final String getSignatureInfo() {
        if (this.signatureInfo == null) {
            Context context = this.appContext;
            String currentPackage = PackageUtil.getPackageName(context);
            String info = null;
            if (currentPackage != null) {
                PackageInfo packageInfo = null;
                try {
                    // Only the first signature is used below.
                    packageInfo = context.getPackageManager().getPackageInfo(currentPackage, PackageManager.GET_SIGNATURES);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                if (packageInfo != null) {
                    Signature[] signatures = packageInfo.signatures;
                    if (!(signatures == null || signatures.length == 0)) {
                        byte[] byteArray = packageInfo.signatures[0].toByteArray();
                        String lineEnd = decodeString(524, 525, 7413);
                        StringBuilder sb = new StringBuilder();
                        // Placeholder for absent parts, and also the whole result when no text
                        // could be built.
                        String missing = decodeString(525, 532, 1886);
                        if (byteArray != null && byteArray.length > 0) {
                            try {
                                CertificateFactory factory = CertificateFactory.getInstance(decodeString(532, 537, 4941));
                                // These early returns leave signatureInfo null, so the next call
                                // tries again.
                                if (factory == null) {
                                    return null;
                                }
                                X509Certificate x509Certificate = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(byteArray));
                                if (x509Certificate == null) {
                                    return null;
                                }
                                sb.append(decodeString(537, 544, 7376));
                                Principal issuerDN = x509Certificate.getIssuerDN();
                                if (issuerDN != null) {
                                    sb.append(issuerDN.toString());
                                } else {
                                    sb.append(missing);
                                }
                                sb.append(lineEnd);
                                sb.append(decodeString(544, 557, 8957));
                                BigInteger certificateSerial = x509Certificate.getSerialNumber();
                                if (issuerDN != null) {
                                    // Written in base 16, for example serial 255 becomes "ff".
                                    sb.append(certificateSerial.toString(16));
                                } else {
                                    sb.append(missing);
                                }
                                sb.append(lineEnd);
                                sb.append(decodeString(557, 567, 1641));
                                Date notBefore = x509Certificate.getNotBefore();
                                if (issuerDN != null) {
                                    sb.append(notBefore.toString());
                                } else {
                                    sb.append(missing);
                                }
                                sb.append(lineEnd);
                                sb.append(decodeString(567, 576, 6950));
                                Date notAfter = x509Certificate.getNotAfter();
                                if (issuerDN != null) {
                                    sb.append(notAfter.toString());
                                } else {
                                    sb.append(missing);
                                }
                                sb.append(lineEnd);
                                sb.append(decodeString(576, 581, 7409));
                                // Both digest algorithm names come from the table.
                                // FileUtils.toHexString renders the bytes, and a null or empty hex
                                // string falls back to the placeholder.
                                String firstDigest = FileUtils.toHexString(MessageDigest.getInstance(decodeString(581, 585, 4734)).digest(x509Certificate.getEncoded()));
                                if (firstDigest == null || firstDigest.length() <= 0) {
                                    sb.append(missing);
                                } else {
                                    sb.append(firstDigest);
                                }
                                sb.append(lineEnd);
                                sb.append(decodeString(585, 589, 3822));
                                String secondDigest = FileUtils.toHexString(MessageDigest.getInstance(decodeString(589, 592, 9520)).digest(x509Certificate.getEncoded()));
                                if (secondDigest == null || secondDigest.length() <= 0) {
                                    sb.append(missing);
                                } else {
                                    sb.append(secondDigest);
                                }
                            } catch (CertificateException e) {
                                if (!Logger.logThrowable(e)) {
                                    e.printStackTrace();
                                }
                            } catch (Throwable error) {
                                if (!Logger.logThrowable(error)) {
                                    error.printStackTrace();
                                }
                            }
                        }
                        // An empty builder means nothing was appended, so the placeholder alone is
                        // stored.
                        if (sb.length() != 0) {
                            missing = sb.toString();
                        }
                        info = missing;
                    }
                }
            }
            this.signatureInfo = info;
        }
        return this.signatureInfo;
    }

    /**
     * Read fresh on every call, with no caching.
     */
    public final String getBuildInfo() {
        return Build.FINGERPRINT;
    }

    /**
     * Fixed at construction, falling back to the constructor's default text when the model read
     * failed.
     */
    public final String getDeviceModel() {
        return this.model;
    }

    public final Map<String, CrashPlugin> getHandlers() {
        synchronized (this) {
        }
        return null;
    }
}
