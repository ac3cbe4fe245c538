/*
 * Turns uncaught exceptions into crash reports and keeps itself installed as the JVM default
 * uncaught-exception handler. register and unregister swap it in and out, and keep the handler
 * that was there before so it can be handed each fatal crash afterwards. applyRemoteSwitch chooses
 * between the two from a remote config flag. uncaughtException calls handleUncaught under a static
 * lock; handleUncaught builds an item with buildCrashReport, passes it to TaskUploader, and then
 * chains to the earlier handler. If there is no handler to chain to, it kills the process.
 */
package com.torranix;

import android.content.Context;

import java.util.HashMap;

/**
 * The instance state is shared by register, unregister and applyRemoteSwitch, which all
 * synchronize on this instance; crash handling synchronizes on the static lock instead.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static short[] encodedStrings = {2366, 2415, 2425, 2385, 2375, 2375, 2389, 2387, 2385, 2324, 2395, 2370, 2385, 2374, 2324, 2392, 2397, 2393, 2397, 2368, 2324, 2375, 2397, 2382, 2385, 2318, 2309, 2308, 2308, 2308, 4182, 4186, 4114, 4123, 4105, 4186, 4120, 4127, 4127, 4116, 4186, 4121, 4111, 4110, 4110, 4127, 4126, 4187, 4135, 7910, 7863, 7871, 7832, 7821, 7823, 7815, 7884, 7811, 7834, 7817, 7838, 7884, 7808, 7813, 7809, 7813, 7832, 7884, 7839, 7813, 7830, 7817, 7884, 7894, 1920, 1932, 1920, 1992, 1985, 2003, 1920, 1986, 1989, 1989, 1998, 1920, 1987, 2005, 2004, 2004, 1989, 1988, 1920, 1921, 2045, 9869, 4451, 4449, 4458, 4388, 4471, 4464, 4453, 4455, 4463, 4388, 4449, 4470, 4470, 4459, 4470, 4388, 4385, 4471, 202, 209, 220, 222, 202, 216, 215, 203, 250, 199, 220, 218, 207, 203, 214, 208, 209, 3234, 3241, 3262, 3241, 3304, 3243, 3258, 3241, 3259, 3232, 3304, 3232, 3241, 3238, 3244, 3236, 3245, 3258, 3304, 3239, 3262, 3245, 3258, 3304, 3309, 3244, 3300, 3304, 3238, 3239, 3304, 3238, 3245, 3245, 3244, 3304, 3259, 3245, 3260, 3302, 5910, 5914, 5912, 5979, 5908, 5915, 5905, 5895, 5914, 5916, 5905, 5979, 5916, 5915, 5889, 5904, 5895, 5915, 5908, 5913, 5979, 5914, 5894, 5979, 5927, 5888, 5915, 5889, 5916, 5912, 5904, 5948, 5915, 5916, 5889, 5969, 5920, 5915, 5910, 5908, 5888, 5906, 5917, 5889, 5949, 5908, 5915, 5905, 5913, 5904, 5895, 7648, 7651, 7649, 7657, 7671, 7666, 7586, 7665, 7675, 7665, 7670, 7655, 7663, 7586, 7656, 7651, 7668, 7651, 7586, 7658, 7651, 7660, 7654, 7662, 7655, 7664, 7608, 7586, 7591, 7665, 1803, 1800, 1802, 1794, 1820, 1817, 1865, 1795, 1800, 1823, 1800, 1865, 1793, 1800, 1799, 1805, 1797, 1804, 1819, 1875, 1865, 1868, 1818, 8434, 8421, 8423, 8425, 8435, 8436, 8421, 8434, 8421, 8420, 8352, 8426, 8417, 8438, 8417, 8352, 8429, 8431, 8430, 8425, 8436, 8431, 8434, 8378, 8352, 8357, 8435, 9910, 9917, 9898, 9917, 9980, 9919, 9908, 9917, 9906, 9915, 9913, 9912, 9980, 9896, 9907, 9980, 9977, 9918, 1610, 1600, 1610, 1561, 1629, 1628, 1631, 1624, 1612, 1621, 1613, 1561, 1621, 1624, 1610, 1613, 1561, 1617, 1624, 1623, 1629, 1621, 1628, 1561, 1628, 1623, 1629, 1560, 6894, 6884, 6894, 6845, 6905, 6904, 6907, 6908, 6888, 6897, 6889, 6845, 6897, 6908, 6894, 6889, 6845, 6901, 6908, 6899, 6905, 6897, 6904, 6845, 6894, 6889, 6908, 6895, 6889, 6844, 280, 274, 280, 287, 270, 262, 331, 259, 266, 261, 271, 263, 270, 331, 270, 261, 271, 330, 3893, 3903, 3893, 3890, 3875, 3883, 3942, 3886, 3879, 3880, 3874, 3882, 3875, 3942, 3893, 3890, 3879, 3892, 3890, 3943, 5728, 5745, 5730, 5744, 5739, 5745, 5734, 5747, 5740, 5745, 5751, 5667, 5743, 5730, 5744, 5751, 5667, 5739, 5730, 5741, 5735, 5743, 5734, 5667, 5734, 5741, 5735, 5666, 4745, 4760, 4747, 4761, 4738, 4760, 4751, 4762, 4741, 4760, 4766, 4810, 4742, 4747, 4761, 4766, 4810, 4738, 4747, 4740, 4750, 4742, 4751, 4810, 4761, 4766, 4747, 4760, 4766, 4811, 5344, 5366, 5361, 5361, 5350, 5357, 5367, 5283, 5363, 5361, 5356, 5344, 5350, 5360, 5360, 5283, 5351, 5354, 5350, 2204, 2231, 2208, 2231, 2294, 2197, 2212, 2231, 2213, 2238, 2294, 2206, 2231, 2214, 2214, 2227, 2232, 2294, 2229, 2231, 2211, 2213, 2227, 2294, 2228, 2223, 2294, 2291, 2213, 2302, 2291, 2226, 2303, 1246, 1218, 1219, 1241, 1162, 1225, 1222, 1227, 1241, 1241, 1162, 1218, 1227, 1241, 1162, 1218, 1227, 1220, 1230, 1222, 1231, 1230, 1162, 1246, 1218, 1219, 1241, 1162, 1231, 1234, 1225, 1231, 1242, 1246, 1219, 1221, 1220, 8852, 8854, 8859, 8859, 8919, 8836, 8846, 8836, 8835, 8850, 8858, 8919, 8863, 8854, 8857, 8851, 8859, 8850, 8837, 4019, 3992, 3983, 3992, 4057, 4026, 3992, 3981, 3994, 3985, 4057, 4017, 3992, 3977, 3977, 3996, 3991, 10021, 9998, 10009, 9998, 10063, 9996, 10013, 9998, 10012, 9991, 10063, 9991, 9998, 9985, 9995, 9987, 9994, 10013, 10063, 9990, 10012, 10063, 9995, 9990, 10012, 9998, 9997, 9987, 9994, 10049, 10063, 10021, 10010, 10012, 10011, 10063, 10013, 9994, 10011, 10010, 10013, 9985, 10049, 5891, 5890, 5965, 5919, 5896, 5888, 5890, 5913, 5896, 5965, 5903, 5912, 5913, 5965, 5918, 5913, 5892, 5889, 5889, 5965, 5918, 5913, 5890, 5919, 5896, 5964, 7221, 7230, 7209, 7230, 7200, 7228, 7213, 7230, 7212, 7223, 8816, 8827, 8812, 8827, 8805, 8825, 8827, 8814, 8825, 8818, 3371, 3386, 3369, 3387, 3360, 3432, 3386, 3373, 3384, 3367, 3386, 3388, 3432, 3391, 3369, 3387, 3432, 3371, 3364, 3367, 3387, 3373, 3372, 3432, 3370, 3377, 3432, 3386, 3373, 3365, 3367, 3388, 3373, 3432, 3428, 3432, 3391, 3361, 3364, 3364, 3432, 3366, 3367, 3388, 3432, 3389, 3384, 3364, 3367, 3369, 3372, 3432, 3388, 3367, 3432, 3338, 3389, 3375, 3364, 3377, 3432, 3428, 3432, 3384, 3386, 3361, 3366, 3388, 3432, 3364, 3367, 3371, 3369, 3364, 3432, 3374, 3367, 3386, 3432, 3360, 3373, 3364, 3384, 3374, 3389, 3364, 3433, 874, 881, 893, 826, 889, 872, 891, 873, 882, 826, 894, 891, 878, 891, 873, 826, 892, 891, 883, 886, 827, 7864, 7818, 7887, 7820, 7822, 7809, 7887, 7819, 7808, 7887, 7809, 7808, 7835, 7815, 7814, 7809, 7816, 7887, 7832, 7814, 7835, 7815, 7887, 7822, 7887, 7809, 7834, 7811, 7811, 7887, 7835, 7815, 7837, 7808, 7832, 7822, 7821, 7811, 7818, 7873, 2479, 2523, 2535, 2534, 2556, 2479, 2508, 2557, 2542, 2556, 2535, 2479, 2508, 2542, 2554, 2556, 2538, 2539, 2479, 2509, 2550, 2479, 2510, 2497, 2525, 2479, 2467, 2479, 2527, 2499, 2524, 2479, 2523, 2528, 2479, 2505, 2534, 2551, 2479, 2510, 2497, 2525, 2479, 2467, 2479, 2523, 2535, 2534, 2556, 2479, 2523, 2557, 2542, 2540, 2538, 2479, 2498, 2542, 2550, 2479, 2509, 2538, 2479, 2497, 2528, 2555, 2479, 2522, 2556, 2538, 2537, 2554, 2531, 2478, 2516, 2509, 2554, 2536, 2531, 2550, 2514, 2245, 2297, 2296, 2274, 2225, 2258, 2275, 2288, 2274, 2297, 2225, 2258, 2288, 2276, 2274, 2292, 2293, 2225, 2259, 2280, 2225, 2256, 2271, 2243, 2225, 2237, 2225, 2241, 2269, 2242, 2225, 2245, 2302, 2225, 2263, 2296, 2281, 2225, 2256, 2271, 2243, 2225, 2237, 2225, 2245, 2297, 2296, 2274, 2225, 2245, 2275, 2288, 2290, 2292, 2225, 2268, 2288, 2280, 2225, 2259, 2292, 2225, 2271, 2302, 2277, 2225, 2244, 2274, 2292, 2295, 2276, 2301, 2224, 4236, 4234, 4252, 4235, 4313, 4245, 4246, 4254, 4313, 4234, 4240, 4227, 4252, 4291, 4316, 4253, 2009, 2014, 1995, 1993, 1985, 1930, 1996, 2008, 1995, 1991, 1999, 1930, 1936, 1935, 1998, 1926, 1930, 1986, 1995, 2009, 1930, 1993, 1995, 2015, 2009, 1999, 1930, 1935, 1992, 4002, 5935, 15, 43, 43, 43, 43, 43, 43, 192, 137, 171, 191, 185, 175, 174, 234, 168, 179, 240, 192, 8200, 8160, 5441, 5479, 5489, 5478, 5456, 5493, 5472, 5493, 9442, 9451, 9444, 9454, 9446, 9455, 9386, 9449, 9464, 9451, 9465, 9442, 9386, 9455, 9464, 9464, 9445, 9464, 9386, 9391, 9465, 4377, 4374, 4373, 4361, 4383, 4442, 4368, 4379, 4364, 4379, 4442, 4375, 4373, 4372, 4371, 4366, 4373, 4360, 4443, 9901, 9914, 9896, 9891, 9910, 4071, 4044, 4059, 4044, 3981, 4032, 4034, 4035, 4036, 4057, 4034, 4063, 3981, 4057, 4034, 3981, 4056, 4035, 4063, 4040, 4042, 4036, 4062, 4057, 4040, 4063, 3991, 3981, 3976, 4062};

    // Each string is stored XOR-ed with its own key in encodedStrings[from, to)
    private static String decryptString(int from, int to, int key) {
        // The result length is to - from, so a call such as (95,96,key) yields a one-character
        // string; from must not exceed to.
        char[] chars = new char[to - from];
        for (int i = 0; i < to - from; i++) {
            chars[i] = (char) (encodedStrings[from + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Set true by register even on its early returns, and false by unregister; handleUncaught
     * skips reporting while it is false.
     */
    public boolean registered = false;
    public AppConfigManager settings;
    public Context context;
    public TaskUploader reporter;
    public Session session;
    /**
     * Counts successful installs minus restores by unregister; register refuses to install again
     * once it reaches 10.
     */
    public int registerCount;
    /**
     * Holds whatever default handler was installed before this one; fatal crashes are forwarded to
     * it and unregister puts it back.
     */
    public Thread.UncaughtExceptionHandler previousHandler;
    /**
     * Static, so repeated crashes are compared across every instance; it is read and written only
     * under lock.
     */
    public static String lastCrashThreadName;
    /**
     * Shared by uncaughtException and isSameCrashThread; Java monitors are reentrant, so taking it
     * again inside handleUncaught does not block.
     */
    public static final Object lock = new Object();
    /**
     * Filled only when the prior default handler's class name equals one fixed name; it is used
     * for a repeated crash on the same thread and when the previous handler cannot be used.
     */
    public Thread.UncaughtExceptionHandler fallbackHandler;

    public CrashHandler(Context context, TaskUploader reporter, AppConfigManager settings, Session session) {
        this.context = context;
        this.reporter = reporter;
        this.settings = settings;
        this.session = session;
    }

    /**
     * getMessage is called up to three times here, so a Throwable whose message changes between
     * calls could give mixed results.
     */
    public static String getSafeMessage(Throwable throwable) {
        if (throwable.getMessage() == null) return "";
        // Messages of 1000 characters or fewer are returned unchanged. A 1500-character message
        // keeps its first 1000 characters and gets two fixed suffixes appended.
        if (throwable.getMessage().length() <= 1000) return throwable.getMessage();
        return throwable.getMessage().substring(0, 1000)+decryptString(0,30,2356) + decryptString(30,49,4218);
    }

    /**
     * A maxLength of zero or less disables the limit; a null throwable gives null rather than an
     * empty string.
     */
    public static String stackTraceToString(Throwable throwable, int maxLength) {
        if (throwable == null) return null;
        StringBuilder sb = new StringBuilder();
        try {
            if (throwable.getStackTrace() != null) {
                for (StackTraceElement stackTraceElement : throwable.getStackTrace()) {
                    // The limit is checked before each frame is appended, so the text can run past
                    // maxLength by one frame plus the marker. With maxLength 20480 and 20400
                    // characters already written, the next frame is still added, and the marker
                    // comes on the following pass.
                    if (maxLength > 0 && sb.length() >= maxLength) {
                        sb.append(decryptString(49,74,7916)).append(maxLength).append(decryptString(74,95,1952));
                        break;
                    }
                    sb.append(stackTraceElement.toString());
                    // Each frame is followed by the same one-character separator, including the
                    // last frame.
                    sb.append(decryptString(95,96,9863));
                }
            }
        } catch (Throwable error) {Logger.error(decryptString(96,114,4356), error.toString());}
        return sb.toString();
    }

    /**
     * Returns false only when some frame on the current thread's stack has the handler's class
     * name and a fixed method name. A null handler counts as true, although the caller in
     * handleUncaught rejects null itself.
     */
    public static boolean isCrashHandlerOnStack(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        if (uncaughtExceptionHandler == null) return true;
        String name = uncaughtExceptionHandler.getClass().getName();
        for (StackTraceElement stackTraceElement : Thread.currentThread().getStackTrace()) {
            String className = stackTraceElement.getClassName();
            String methodName = stackTraceElement.getMethodName();
            if (name.equals(className) && decryptString(114,131,191).equals(methodName)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isSameCrashThread(Thread thread) {
        synchronized (lock) {
            // Threads are matched by name, not identity. Two fatal crashes on threads both named
            // "main" count as the same thread, while a crash on another thread name resets the
            // record.
            if (lastCrashThreadName == null || !thread.getName().equals(lastCrashThreadName)) {
                lastCrashThreadName = thread.getName();
                return false;
            }
            return true;
        }
    }

    public final void register() {
        synchronized (this) {
            // With 10 installs already counted, the call only logs the limit and changes nothing
            // else.
            if (registerCount >= 10) {
                Logger.info(decryptString(131,171,3272), 10);
                return;
            }
            this.registered = true;
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            if (defaultUncaughtExceptionHandler != null) {
                // Comparing class names rather than references also stops a second CrashHandler
                // instance from replacing one that is already installed; registerCount is left
                // unchanged in that case.
                if (getClass().getName().equals(defaultUncaughtExceptionHandler.getClass().getName())) {
                    return;
                }
                // Only this one class of prior handler is also kept as fallbackHandler; any
                // non-null prior handler still becomes previousHandler below.
                if (decryptString(171,222,6005).equals(defaultUncaughtExceptionHandler.getClass().getName())) {
                    Logger.info(decryptString(222,252,7554), defaultUncaughtExceptionHandler.toString());
                    this.fallbackHandler = defaultUncaughtExceptionHandler;
                } else {
                    Logger.info(decryptString(252,275,1897), defaultUncaughtExceptionHandler.toString());
                }
                this.previousHandler = defaultUncaughtExceptionHandler;
            }
            // The handler is installed only after the prior one has been saved, so that the prior
            // handler is never lost.
            Thread.setDefaultUncaughtExceptionHandler(this);
            this.registerCount++;
            Logger.info(decryptString(275,302,8320), toString());
        }
    }

    public final void applyRemoteSwitch(ReportConfig reportConfig) {
        synchronized (this) {
            if (reportConfig != null) {
                boolean enabled = reportConfig.enableNetworkUpload;
                // Nothing happens when the flag already matches registered. register and
                // unregister lock this same monitor again, which Java allows for the thread
                // already holding it.
                if (enabled != this.registered) {
                    Logger.info(decryptString(302,320,9948), enabled);
                    if (reportConfig.enableNetworkUpload) {
                        register();
                    } else {
                        unregister();
                    }
                }
            }
        }
    }

    public final void handleUncaught(Thread thread, Throwable throwable, boolean fatal, String extraMessage, byte[] extraData) {
        // These texts are decoded up front so that the finally block can log them without further
        // work while the process may be dying.
        String previousReturnedText = decryptString(320,348,1593);
        String passingToPreviousText = decryptString(348,378,6813);
        String fallbackReturnedText = decryptString(378,396,363);
        String passingToFallbackText = decryptString(396,416,3910);
        String afterExitText = decryptString(416,444,5635);
        String noHandlerText = decryptString(444,474,4842);
        String killingProcessText = decryptString(474,493,5251);
        if (fatal) {
            Logger.error(decryptString(493,526,2262), thread.getName(), thread.getId());
            // A second fatal crash on the same thread name skips normal reporting: it goes
            // straight to fallbackHandler, or the process is killed. If the fallback returns,
            // execution carries on into the reporting below.
            if (isSameCrashThread(thread)) {
                Logger.info(decryptString(526,563,1194));
                if (this.fallbackHandler != null) {
                    Logger.info(decryptString(563,582,8951));
                    this.fallbackHandler.uncaughtException(thread, throwable);
                } else {
                    Logger.error(killingProcessText);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                }
            }
        } else {
            Logger.error(decryptString(582,599,4089));
        }
        try {
            // The return still runs the finally block, so fatal crashes are chained onward even
            // when reporting is switched off.
            if (!this.registered) {
                Logger.debug(decryptString(599,642,10095));
                return;
            }
            // An unloaded config only gives a warning here; the enableNetworkUpload value read
            // next is used anyway.
            if (!this.settings.isConfigLoaded()) {
                Logger.warn(decryptString(642,668,5997));
            }
            boolean netUploadEnabled = this.settings.getConfig().enableNetworkUpload;
            String fatalLabel = decryptString(668,678,7295);
            String nonFatalLabel = decryptString(678,688,8762);
            // The report is logged locally and not uploaded only when uploads are off and the
            // config has really loaded. With an unloaded config, processing carries on to build
            // and submit a report.
            if (!netUploadEnabled && this.settings.isConfigLoaded()) {
                Logger.error(decryptString(688,775,3400));
                TaskUploader.logReport(fatal ? fatalLabel : nonFatalLabel, FileUtils.currentTimeText(), this.session.processName, thread.getName(), FileUtils.stackTraceOf(throwable), null);
                return;
            }
            DownloadItem crashReport = buildCrashReport(thread, throwable, fatal, extraMessage, extraData);
            if (crashReport == null) {
                Logger.error(decryptString(775,796,794));
            } else {
                TaskUploader.logReport(fatal ? fatalLabel : nonFatalLabel, FileUtils.currentTimeText(), this.session.processName, thread.getName(), FileUtils.stackTraceOf(throwable), crashReport);
                // When handleTask returns false, the item is queued with a 3000 ms delay; the
                // fatal flag is passed along.
                if (!this.reporter.handleTask(crashReport)) {
                    this.reporter.enqueue(crashReport, 3000L, fatal);
                }
                if (fatal) {
                    this.reporter.checkPolicy(crashReport);
                }
            }
        } catch (Throwable error) {
            // Errors while reporting are swallowed, so the finally block still gets to forward the
            // crash; printStackTrace is used only when the logger declines the trace.
            if (!Logger.logStackTrace(error)) {
                error.printStackTrace();
            }
        } finally {
            // A fatal crash is passed on to the previous handler, else to the system handler, else the process is killed
            if (fatal) {
                Thread.UncaughtExceptionHandler handler = this.previousHandler;
                // The previous handler is used only if no frame of its class with the fixed method
                // name is active on this thread. Otherwise the code falls back to fallbackHandler,
                // and with neither available the process ends.
                if (handler != null && isCrashHandlerOnStack(handler)) {
                    Logger.error(passingToPreviousText);
                    this.previousHandler.uncaughtException(thread, throwable);
                    Logger.error(previousReturnedText);
                } else if (this.fallbackHandler != null) {
                    Logger.error(passingToFallbackText);
                    this.fallbackHandler.uncaughtException(thread, throwable);
                    Logger.error(fallbackReturnedText);
                } else {
                    Logger.error(noHandlerText);
                    Logger.error(killingProcessText);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    // System.exit follows killProcess for the case where the kill does not end the
                    // process at once.
                    System.exit(1);
                    Logger.error(afterExitText);
                }
            }
        }
    }

    public final DownloadItem buildCrashReport(Thread thread, Throwable throwable, boolean fatal, String extraMessage, byte[] extraData) {
        // Returning null here makes handleUncaught log and skip both the upload and the policy
        // check.
        if (throwable == null) {
            Logger.warn(decryptString(796,836,7919));
            return null;
        }
        // A nonzero slowDownCount on the monitor's upload state, together with a fatal crash, adds
        // a fixed tag to the message. The tag appears only in the branch without a cause chain.
        boolean isCurrentDetailSlowDown = CrashMonitor.getInstance().uploadState.slowDownCount.get() != 0;
        String processTagForSlowDown = (isCurrentDetailSlowDown && fatal) ? decryptString(836,917,2447) : "";
        if (isCurrentDetailSlowDown && fatal) {
            Logger.error(decryptString(917,990,2193));
        }
        DownloadItem downloadItem = new DownloadItem();
        downloadItem.memoryStats = DeviceInfo2.getMemoryStats();
        downloadItem.availableStorage = DeviceInfo2.getAvailableStorage();
        downloadItem.externalStorageAvailable = DeviceInfo2.getExternalStorageAvailable();
        downloadItem.freeRam = this.session.getFreeRam();
        downloadItem.totalRam = this.session.getTotalRam();
        downloadItem.totalStorage = this.session.getTotalStorage();
        downloadItem.systemLog = FileUtils.readSystemLog(this.context, 20480, null);
        downloadItem.userLogBytes = LogRecorder.snapshot();
        Logger.info(decryptString(990,1006,4345), downloadItem.userLogBytes == null ? 0 : downloadItem.userLogBytes.length);
        // crashType is 0 for a fatal crash and 2 for a non-fatal one; no other value is set here.
        downloadItem.crashType = fatal ? 0 : 2;
        downloadItem.deviceToken = this.session.getDeviceToken();
        downloadItem.versionName = this.session.versionName;
        downloadItem.androidId = this.session.getAndroidId();
        downloadItem.deviceModel = this.session.getDeviceModel();
        String name = throwable.getClass().getName();
        String safeMessage = getSafeMessage(throwable);
        // getSafeMessage never returns null for a non-null throwable, so this guard only repeats
        // its empty-string rule.
        String message = safeMessage != null ? safeMessage : "";
        Logger.error(decryptString(1006,1035,1962), throwable.getStackTrace().length, throwable.getCause() != null);
        String topFrame = throwable.getStackTrace().length > 0 ? throwable.getStackTrace()[0].toString() : "";
        Throwable rootCause = throwable;
        // The loop follows getCause to the innermost cause; a throwable with no cause stays as
        // rootCause, which picks the else branch below.
        while (rootCause != null && rootCause.getCause() != null) {
            rootCause = rootCause.getCause();
        }
        String stackTrace;
        // With a cause chain, type, message and address describe the root cause. exceptionStack
        // then joins the outer type, message and top frame with the root's type, message and full
        // stack, using fixed separators between them.
        if (rootCause != null && rootCause != throwable) {
            downloadItem.exceptionType = rootCause.getClass().getName();
            downloadItem.exceptionMessage = getSafeMessage(rootCause);
            if (downloadItem.exceptionMessage == null) {
                downloadItem.exceptionMessage = "";
            }
            if (rootCause.getStackTrace().length > 0) {
                downloadItem.exceptionAddress = rootCause.getStackTrace()[0].toString();
            }
            stackTrace = stackTraceToString(rootCause, 20480);
            downloadItem.exceptionStack = name
                    + decryptString(1035,1036,3992) + message
                    + decryptString(1036,1037,5925) + topFrame
                    + decryptString(1037,1044,5) + decryptString(1044,1056,202) + downloadItem.exceptionType
                    + decryptString(1035,1036,3992) + downloadItem.exceptionMessage
                    + decryptString(1036,1037,5925) + stackTrace;
        } else {
            // Without a cause, every field comes from the thrown exception itself, and only this
            // branch adds the slow-down tag to the message.
            downloadItem.exceptionType = name;
            downloadItem.exceptionMessage = StringUtil.concat(message, processTagForSlowDown);
            if (downloadItem.exceptionMessage == null) {
                downloadItem.exceptionMessage = "";
            }
            downloadItem.exceptionAddress = topFrame;
            // Stacks are capped near 20480 characters, as traced in stackTraceToString.
            stackTrace = stackTraceToString(throwable, 20480);
            downloadItem.exceptionStack = stackTrace;
        }
        downloadItem.crashTime = System.currentTimeMillis();
        // getBytes uses the platform default charset, so the digest depends on it for any
        // non-ASCII stack text.
        downloadItem.stackDigest = FileUtils.digest(downloadItem.exceptionStack.getBytes());
        try {
            downloadItem.allThreadStacks = FileUtils.getAllThreadStacks(20480, false);
            downloadItem.processName = this.session.processName;
            // For thread "main" with id 1, the key is "main", a fixed character, "1" and another
            // fixed character.
            downloadItem.threadName = thread.getName() + decryptString(1056,1057,8224) + thread.getId() + decryptString(1057,1058,8137);
            // The crashing thread's entry in the all-threads map is replaced by the stack chosen
            // above, which may be the root cause's stack.
            downloadItem.allThreadStacks.put(downloadItem.threadName, stackTrace);
            downloadItem.wifiMac = this.session.getWifiMac();
            this.session.getHandlers();
            downloadItem.handlers = null;
            this.session.getPlugins();
            downloadItem.plugins = null;
            downloadItem.createdAt = this.session.createdAt;
            downloadItem.launchState = this.session.launchState;
            if (fatal) {
                // Fatal items go to onFinished before sdkLevel, sceneId, userInfo and customKeys
                // are filled in below.
                this.reporter.onFinished(downloadItem);
            } else {
                // Extras are attached only to non-fatal reports, and only when non-empty; the
                // message is stored in a one-entry map under a fixed key.
                boolean hasExtraMessage = extraMessage != null && extraMessage.length() > 0;
                boolean hasExtraData = extraData != null && extraData.length > 0;
                if (hasExtraMessage) {
                    downloadItem.extraInfo = new HashMap<>(1);
                    downloadItem.extraInfo.put(decryptString(1058,1066,5396), extraMessage);
                }
                if (hasExtraData) {
                    downloadItem.extraBytes = extraData;
                }
            }
            downloadItem.sdkLevel = this.session.getSdkLevel();
            downloadItem.sceneId = this.session.sceneId;
            downloadItem.userInfo = this.session.getUserInfo();
            downloadItem.customKeys = this.session.getCustomKeys();
        } catch (Throwable error) {Logger.error(decryptString(1066,1087,9354), error.toString());}
        return downloadItem;
    }

    public final void unregister() {
        synchronized (this) {
            this.registered = false;
            Logger.info(decryptString(1087,1106,4474));
            // The previous handler is restored only when the current default's class name contains
            // a fixed substring; otherwise only the registered flag changes.
            if (Thread.getDefaultUncaughtExceptionHandler().getClass().getName().contains(decryptString(1106,1111,9935))) {
                Logger.info(decryptString(1111,1141,4013), toString());
                Thread.setDefaultUncaughtExceptionHandler(this.previousHandler);
                // Decrementing lets a later register succeed again, even after the 10-install
                // limit was reached.
                this.registerCount--;
            }
        }
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // The static lock makes crashes from different threads run through handleUncaught one at a
        // time. Each of them is treated as fatal, with no extra message or data.
        synchronized (lock) {
            handleUncaught(thread, throwable, true, null, null);
        }
    }
}
