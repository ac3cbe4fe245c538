/*
 * Builds a DownloadItem from a file of zero-terminated key/value strings in a folder, and also
 * offers helpers that read text files, pull tagged sections out of them and delete empty files.
 * File names, map keys, separators and log messages come from the short table through decode,
 * which XORs a slice of it with a key given at each call. loadFromFile reads segments with
 * readNullTerminatedString, checks the first against a fixed marker, pairs the rest into a map and
 * passes that to buildDownloadItem, which parses a counts entry and feeds TaskFactory.create.
 * readFileContent adds each file it opens to the shared static readFiles list.
 */
package com.torranix;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class ConfigLoader {
    /**
     * Holds the characters of every string decode produces, laid end to end; a string is a slice
     * given by a start and end index, each entry XORed with that string's key.
     */
    private static short[] encodedStrings = {
        7361, 7362, 7383, 7404, 7361, 7382, 7376, 7388,
        7361, 7383, 7325, 7382, 7366, 7363, 361, 358,
        371, 366, 369, 354, 376, 373, 374, 355,
        376, 373, 354, 375, 360, 373, 371, 9257,
        9278, 9272, 9268, 9257, 9279, 9339, 9269, 9268,
        9263, 9339, 9259, 9274, 9266, 9257, 9338, 9339,
        9279, 9257, 9268, 9259, 9338, 9339, 9342, 9256,
        9972, 9955, 9957, 9961, 9972, 9954, 9894, 9972,
        9955, 9959, 9954, 9894, 9952, 9959, 9967, 9962,
        9895, 9894, 9891, 9973, 7632, 7634, 7619, 7575,
        7634, 7618, 7623, 7575, 7621, 7634, 7636, 7640,
        7621, 7635, 7575, 7633, 7646, 7643, 7634, 7575,
        7638, 7621, 7632, 7620, 7575, 7634, 7621, 7621,
        7640, 7621, 9619, 9616, 9628, 9629, 9600, 9631,
        9619, 9630, 9682, 9617, 9629, 9631, 9682, 9627,
        9628, 9620, 9629, 9682, 9628, 9629, 9606, 9682,
        9617, 9600, 9623, 9619, 9606, 9623, 9622, 1202,
        1205, 1199, 1160, 1199, 1210, 1199, 1214, 1160,
        1199, 1193, 86, 7988, 1296, 1287, 1287, 1306,
        1287, 1365, 1299, 1306, 1287, 1304, 1300, 1281,
        1365, 1300, 1281, 1365, 1360, 1286, 4963, 4980,
        4980, 4969, 4980, 4902, 4960, 4969, 4980, 4971,
        4967, 4978, 4902, 4975, 4968, 4978, 4949, 4978,
        4967, 4978, 4963, 4949, 4978, 4980, 4902, 4899,
        4981, 1873, 1856, 1875, 1874, 1860, 1793, 1864,
        1871, 1877, 1906, 1856, 1877, 1860, 1900, 1856,
        1873, 1793, 1863, 1856, 1864, 1869, 7572, 7566,
        7561, 7560, 2808, 2814, 2799, 5632, 5660, 5669,
        5654, 5633, 5632, 5658, 5660, 5661, 4944, 4935,
        4935, 4954, 4935, 4885, 4947, 4954, 4935, 4952,
        4948, 4929, 4885, 4948, 4929, 4885, 4931, 4944,
        4935, 4934, 4956, 4954, 4955, 9434, 9421, 9421,
        9424, 9421, 9470, 9435, 9435, 9421, 7802, 7777,
        7780, 7777, 7776, 7800, 7777, 1871, 1859, 1864,
        1865, 1889, 1887, 1867, 7133, 7110, 7108, 7115,
        7161, 7112, 7133, 7105, 4717, 4727, 4729, 4720,
        4735, 4722, 4688, 4735, 4723, 4731, 6520, 6511,
        6511, 6515, 6514, 6480, 6510, 6522, 7720, 7727,
        7738, 7736, 7728, 1738, 1747, 1748, 1729, 1731,
        1739, 7297, 7306, 7325, 7306, 7377, 7393, 6371,
        6393, 6387, 6399, 1309, 5494, 6040, 6038, 6017,
        6045, 6038, 6047, 9469, 9458, 9447, 9466, 9445,
        9462, 9439, 9468, 9460, 2449, 2470, 2484, 2495,
        2474, 2461, 2482, 2471, 2490, 2469, 2486, 2463,
        2492, 2484, 2557, 2471, 2475, 2471, 8192, 8214,
        8221, 8215, 8218, 8221, 8212, 8227, 8193, 8220,
        8208, 8214, 8192, 8192, 3932, 3935, 3915, 1920,
        1948, 1926, 1937, 1941, 1936, 1978, 1941, 1945,
        1937, 804, 821, 6501, 6503, 6522, 6518, 6512,
        6502, 6502, 6491, 6516, 6520, 6512, 402, 391,
        4693, 4699, 4679, 4627, 4680, 4703, 4690, 4683,
        4699, 3558, 1597, 2501, 2516, 2515, 4514, 4531,
        4522, 4532, 1489, 1498, 1485, 1498, 1429, 1495,
        1498, 1493, 1500, 1429, 1519, 1491, 1481, 1502,
        1498, 1503, 1429, 1500, 1502, 1487, 1512, 1487,
        1498, 1496, 1488, 1519, 1481, 1498, 1496, 1502,
        1427, 1549, 1543, 1549, 1586, 1553, 1561, 1582,
        1567, 1546, 1558, 3163, 3167, 3160, 3197, 3166,
        3158, 3169, 3152, 3141, 3161, 3817, 3823, 3833,
        3822, 3797, 3832, 1354, 1375, 1392, 1381, 1400,
        1383, 1396, 1329, 1379, 1396, 1394, 1406, 1379,
        1397, 1329, 1400, 1407, 1399, 1406, 1356, 1329,
        1380, 1378, 1396, 1379, 1368, 1397, 1323, 1329,
        1332, 1378, 8314, 8304, 8314, 8261, 8294, 8302,
        9820, 9805, 9805, 9835, 9816, 9807, 9806, 9812,
        9810, 9811, 8557, 8568, 8535, 8514, 8543, 8512,
        8531, 8470, 8516, 8531, 8533, 8537, 8516, 8530,
        8470, 8543, 8536, 8528, 8537, 8555, 8470, 8535,
        8518, 8518, 8544, 8531, 8516, 8517, 8543, 8537,
        8536, 8460, 8470, 8467, 8517, 8369, 8363, 8345,
        8360, 8360, 8350, 8375, 8362, 8381, 8383, 8362,
        8375, 8365, 8374, 8380, 4389, 4400, 4383, 4362,
        4375, 4360, 4379, 4446, 4364, 4379, 4381, 4369,
        4364, 4378, 4446, 4375, 4368, 4376, 4369, 4387,
        4446, 4375, 4365, 4415, 4366, 4366, 4408, 4369,
        4364, 4379, 4377, 4364, 4369, 4363, 4368, 4378,
        4420, 4446, 4443, 4365, 10009, 10015, 10008, 9992,
        4067, 4078, 4090, 4065, 4076, 4071, 4059, 4070,
        4066, 4074, 4558, 4571, 4596, 4577, 4604, 4579,
        4592, 4533, 4583, 4592, 4598, 4602, 4583, 4593,
        4533, 4604, 4603, 4595, 4602, 4552, 4533, 4601,
        4596, 4576, 4603, 4598, 4605, 4545, 4604, 4600,
        4592, 4527, 4533, 4528, 4582, 6196, 6179, 6179,
        6206, 6179, 6257, 6199, 6206, 6179, 6204, 6192,
        6181, 5341, 5340, 5267, 5338, 5341, 5319, 5344,
        5319, 5330, 5319, 5334, 5344, 5319, 5313, 9647,
        9646, 9628, 9687, 9666, 195, 244, 240, 245,
        177, 226, 232, 226, 229, 244, 252, 177,
        253, 254, 246, 177, 247, 227, 254, 252,
        177, 255, 240, 229, 248, 231, 244, 177,
        227, 244, 242, 254, 227, 245, 177, 247,
        248, 253, 244, 185, 253, 244, 255, 246,
        229, 249, 171, 177, 180, 226, 177, 243,
        232, 229, 244, 226, 184, 171, 177, 180,
        226, 1424, 1461, 1461, 1521, 1445, 1465, 1464,
        1442, 1521, 1443, 1460, 1458, 1470, 1443, 1461,
        1521, 1463, 1464, 1469, 1460, 1521, 1445, 1470,
        1521, 1469, 1464, 1442, 1445, 1521, 1463, 1470,
        1443, 1521, 1458, 1469, 1460, 1456, 1471, 1464,
        1471, 1462, 1521, 1469, 1456, 1442, 1445, 1469,
        1448, 1535, 1019, 1018, 1000, 931, 950, 5900,
        6007, 5898, 6013, 5997, 61, 4096, 4177, 4207,
        4216, 4216, 4197, 4216, 4144, 2516, 8853, 8834,
        8832, 8888, 8853, 8834, 8836, 8840, 8853, 8835,
        8905, 8851, 8863, 8851, 5291, 5291, 6542, 7906,
        7906, 7906, 7906, 7906, 7906, 7906, 7906, 7906,
        7906, 7906, 7906, 7906, 7906, 7906, 7906, 6109,
        6122, 6120, 6118, 6140, 6139, 6122, 6141, 6063,
        6118, 6113, 6121, 6112, 6140, 6069, 6021, 6945,
        6957, 6972, 6931, 6974, 6953, 6959, 6947, 6974,
        6952, 7010, 6968, 6964, 6968, 2702, 2724, 2734,
        2729, 2744, 2736, 2813, 2702, 2706, 2813, 2740,
        2739, 2747, 2738, 2734, 2791, 2775, 284, 317,
        308, 317, 300, 317, 376, 317, 309, 296,
        300, 289, 376, 298, 317, 315, 311, 298,
        316, 376, 318, 305, 308, 317, 376, 381,
        299
    };
    /**
     * Public and shared across callers; readFileContent appends to it on every successful open,
     * and nothing in this class removes entries.
     */
    public static List<File> readFiles;

    static {
        // Created once when the class loads, so readFiles is never null when readFileContent adds
        // to it.
        ConfigLoader.readFiles = new ArrayList<File>();
    }

    // Decodes one string from the XOR-encoded table
    private static String decode(int offset, int length, int keyByte) {
        // The second argument is an exclusive end index, not a count, so the result has length
        // minus offset characters; decode(0, 14, k) gives 14 characters and decode(146, 147, k)
        // gives one.
        char[] buffer = new char[length - offset];
        for (int i = 0; i < length - offset; ++i) {
            // The XOR is done in int and then cast to char, which keeps the low 16 bits of each
            // entry.
            buffer[i] = (char)(ConfigLoader.encodedStrings[offset + i] ^ keyByte);
        }
        return new String(buffer);
    }

    // Reads a file of zero-terminated key/value strings and builds an item from it
    public static DownloadItem loadFromFile(Context context, String folderPath, TaskFactory taskFactory) {
        // Returns null at once, after one error log, if any of the three arguments is missing.
        if (context == null || folderPath == null || taskFactory == null) {
            Logger.e(decode(76, 106, 7607));
            return null;
        }

        // The data file has a fixed name inside folderPath; a missing or unreadable file yields
        // null without logging.
        File targetDataFile = new File(folderPath, decode(0, 14, 7347));
        if (!targetDataFile.exists() || !targetDataFile.canRead()) {
            return null;
        }

        BufferedInputStream dataStream = null;
        try {
            dataStream = new BufferedInputStream(new FileInputStream(targetDataFile));
            // The first segment must equal a fixed marker; an empty file gives a null marker,
            // which also fails this check.
            String streamMarker = readNullTerminatedString(dataStream);

            if (streamMarker == null || !streamMarker.equals(decode(14, 31, 295))) {
                Logger.e(decode(56, 76, 9862), streamMarker);
                return null;
            }

            String pendingKey = null;
            Map<String, String> configMapData = new HashMap<String, String>();

            // Segments alternate between key and value, so marker, a, 1, b, 2 gives the map {a=1,
            // b=2}; a repeated key keeps its last value.
            while (true) {
                String segmentVal = readNullTerminatedString(dataStream);
                // Null means the stream ran out; readNullTerminatedString drops any bytes after
                // the last zero, so a trailing unterminated segment is ignored.
                if (segmentVal == null) {
                    // An odd number of segments leaves a key with no value, and the whole file is
                    // rejected.
                    if (pendingKey != null) {
                        Logger.e(decode(31, 56, 9307), pendingKey);
                        return null;
                    }
                    return buildDownloadItem(context, configMapData, taskFactory);
                }
                if (pendingKey == null) {
                    pendingKey = segmentVal;
                } else {
                    configMapData.put(pendingKey, segmentVal);
                    pendingKey = null;
                }
            }
        } catch (IOException ioErr) {
            ioErr.printStackTrace();
        } finally {
            // The stream is closed on every path, including the early returns inside the loop.
            if (dataStream != null) {
                try {
                    dataStream.close();
                } catch (IOException closeErr) {
                    closeErr.printStackTrace();
                }
            }
        }
        return null;
    }

    // Builds an item from the key/value map read from disk
    public static DownloadItem buildDownloadItem(Context context, Map<String, String> paramMap, TaskFactory taskFactory) {
        // A session must exist for the context before any parsing is done; otherwise the item is
        // not built.
        if (paramMap == null) return null;
        if (Session.getInstance(context) == null) {
            Logger.e(decode(106, 135, 9714));
            return null;
        }

        // This entry is required and holds the counts as name/number pairs; a null or
        // all-whitespace value ends the build.
        String rawCfgSet = paramMap.get(decode(135, 146, 1243));
        if (rawCfgSet == null || rawCfgSet.trim().length() <= 0) {
            Logger.e(decode(673, 687, 5299));
            return null;
        }

        Map<String, Integer> countsDictionary = null;
        try {
            countsDictionary = new HashMap<String, Integer>();
            // String.split treats the decoded separator as a regular expression, and trailing
            // empty parts are dropped from the result.
            String[] mapGroups = rawCfgSet.split(decode(146, 147, 122));
            boolean parsedAll = true;
            for (int length = mapGroups.length, i = 0; i < length; ++i) {
                String singleGroup = mapGroups[i];
                String[] splitPairs = singleGroup.split(decode(147, 148, 7950));
                // A group that does not split into exactly two parts throws away the whole counts
                // map, not just that group.
                if (splitPairs.length != 2) {
                    Logger.e(decode(148, 166, 1397), singleGroup);
                    parsedAll = false;
                    break;
                }
                // Integer.parseInt throws on a non-numeric count, which the catch below turns into
                // a null map; a repeated name keeps its last number.
                countsDictionary.put(splitPairs[0], Integer.parseInt(splitPairs[1]));
            }
            if (!parsedAll) {
                countsDictionary = null;
            }
        } catch (Exception fmtErr) {
            Logger.e(decode(166, 193, 4870), rawCfgSet);
            fmtErr.printStackTrace();
            countsDictionary = null;
        }

        if (countsDictionary == null) {
            Logger.e(decode(193, 214, 1825), paramMap.size());
            return null;
        }

        try {
            // Both entries are required; a missing one ends up in the catch below
            countsDictionary.get(decode(214, 218, 7655)).intValue();
            // Like the line above, this unboxes a required count so that a missing name throws
            // here rather than later.
            countsDictionary.get(decode(218, 221, 2699)).intValue();
            String trackingUid = paramMap.get(decode(221, 230, 5747));

            // The tracking id is required; null and empty strings both end the build.
            if (TextUtils.isEmpty(trackingUid)) {
                Logger.e(decode(230, 253, 4917));
                return null;
            }

            String payDevcode = paramMap.get(decode(253, 262, 9407));
            // Optional string entries fall back to this one fixed value rather than null, so
            // create receives non-null strings for them.
            final String defaultNull = decode(262, 269, 7695);
            if (payDevcode == null) payDevcode = defaultNull;

            String payCodeVal = paramMap.get(decode(269, 276, 1836));
            if (payCodeVal == null) payCodeVal = defaultNull;

            String typeVal = paramMap.get(decode(276, 284, 7081));
            if (typeVal == null) typeVal = defaultNull;

            String infoCodeVal = paramMap.get(decode(284, 294, 4638));
            if (infoCodeVal == null) infoCodeVal = defaultNull;

            paramMap.get(decode(294, 302, 6429));

            String keyVal = paramMap.get(decode(302, 307, 7771));
            if (keyVal == null) keyVal = defaultNull;

            String extraKey = paramMap.get(decode(307, 313, 1696));
            if (extraKey != null) {
                // When both are present the result is keyVal, a fixed joiner, then extraKey; if
                // keyVal was absent the fallback value is used as its first part.
                keyVal = keyVal + decode(313, 319, 7403) + extraKey;
            }

            byte[] encodedKey = null;
            Integer actionInt = countsDictionary.get(decode(319, 323, 6288));
            String separator = decode(323, 324, 1332);
            String wrapper = decode(324, 325, 5470);

            // Only a positive count takes this path. infoCodeVal is extended with the old
            // payCodeVal between wrapper and separator before payCodeVal is replaced, so the two
            // statements must stay in this order.
            if (actionInt != null && actionInt > 0) {
                infoCodeVal = infoCodeVal + wrapper + payCodeVal + separator;
                payCodeVal = decode(325, 331, 6099);
            }

            final String customBase64Alphabet = paramMap.get(decode(331, 340, 9363));
            // encodedKey stays null unless this entry is present and non-empty, and it reaches
            // create as is.
            if (customBase64Alphabet != null && !customBase64Alphabet.isEmpty()) {
                encodedKey = FileUtils.toBytes(null, customBase64Alphabet, decode(340, 358, 2515));
            }

            String prodName = paramMap.get(decode(358, 372, 8307));
            if (prodName == null) prodName = defaultNull;

            Integer prodNameFlags = countsDictionary.get(decode(372, 375, 3887));
            String processedProdName = prodName;
            // With a count of 3 and a product name X, processedProdName becomes X, wrapper, 3,
            // separator; with no count it is the plain name.
            if (prodNameFlags != null) {
                processedProdName = prodName + wrapper + prodNameFlags + separator;
            }

            String shortCodeVar = paramMap.get(decode(375, 385, 2036));
            if (shortCodeVar == null) shortCodeVar = defaultNull;

            Integer shortCodeFlags = countsDictionary.get(decode(385, 387, 833));
            // Same pattern as the product name: the count is placed between wrapper and separator
            // only when present.
            if (shortCodeFlags != null) {
                shortCodeVar = shortCodeVar + wrapper + shortCodeFlags + separator;
            }

            String orderIdVar = paramMap.get(decode(387, 398, 6421));
            if (orderIdVar == null) orderIdVar = defaultNull;

            Integer orderIdFlags = countsDictionary.get(decode(398, 400, 503));
            if (orderIdFlags != null) {
                orderIdVar = orderIdVar + wrapper + orderIdFlags + separator;
            }

            Map<String, String> additionalHeadersMap = null;
            String rawHeaders = paramMap.get(decode(400, 409, 4670));
            final String mapSep = decode(409, 410, 3564);
            final String equalsCol = decode(410, 411, 1536);

            // Unlike the counts entry, header chunks that do not split into exactly two parts are
            // skipped one by one, and the map stays null when the entry is absent.
            if (rawHeaders != null) {
                additionalHeadersMap = new HashMap<String, String>();
                String[] splitHeadersList = rawHeaders.split(mapSep);
                for (String chunk : splitHeadersList) {
                    String[] kvChunk = chunk.split(equalsCol);
                    if (kvChunk.length == 2) {
                        additionalHeadersMap.put(kvChunk[0], kvChunk[1]);
                    }
                }
            }

            // Both counts are required here: a missing one throws NullPointerException on
            // unboxing, caught below. Multiplying by 1000L and dividing by 1000L is done in long,
            // so counts of 5 and 2500 give 5000 + 2 = 5002, with the division truncating.
            long secTime = countsDictionary.get(decode(411, 414, 2464)) * 1000L;
            long milVal = countsDictionary.get(decode(414, 418, 4551)) / 1000L;
            long finalStartTime = secTime + milVal;

            if (keyVal == null) keyVal = "";
            else {
                // Splits on mapSep as a regex, drops parts that contain a fixed substring and
                // appends mapSep after each kept part. So parts a, b, c with b dropped give a,
                // sep, c, sep, and dropping all parts leaves an empty string.
                String[] parsed = keyVal.split(mapSep);
                if (parsed != null && parsed.length != 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int j = 0; j < parsed.length; ++j) {
                        if (!parsed[j].contains(decode(418, 449, 1467))) {
                            builder.append(parsed[j]);
                            builder.append(mapSep);
                        }
                    }
                    keyVal = builder.toString();
                }
            }

            // The last two entries looked up here may be null and are passed through as they are.
            DownloadItem createdItem = taskFactory.create(orderIdVar, shortCodeVar, finalStartTime, infoCodeVal, payDevcode, keyVal, payCodeVal, processedProdName, typeVal, paramMap.get(decode(449, 459, 1662)), paramMap.get(decode(459, 469, 3121)), trackingUid, encodedKey, additionalHeadersMap, false, false);

            // Each optional entry below is copied onto the item only when present; otherwise the
            // value set by create is left in place.
            String netVarN = paramMap.get(decode(469, 475, 3740));
            if (netVarN != null) {
                Logger.debug(decode(475, 506, 1297), netVarN);
                createdItem.configValue = netVarN;
            }

            String netVarX = paramMap.get(decode(506, 512, 8201));
            if (netVarX != null) {
                createdItem.extraValue = netVarX;
            }

            String netVarG = paramMap.get(decode(512, 522, 9789));
            if (netVarG != null) {
                Logger.debug(decode(522, 557, 8502), netVarG);
                createdItem.secondaryValue = netVarG;
            }

            String netVarP = paramMap.get(decode(557, 572, 8408));
            if (netVarP != null) {
                Logger.debug(decode(572, 612, 4478), netVarP);
                // The flag is true only for a case-insensitive match with one fixed word; any
                // other present value sets it false.
                createdItem.flagEnabled = netVarP.equalsIgnoreCase(decode(612, 616, 10093));
            }

            String netVarO = paramMap.get(decode(616, 626, 3983));
            if (netVarO != null) {
                Logger.debug(decode(626, 661, 4501), netVarO);
                try {
                    // A value that does not parse is logged and longValue keeps what create set,
                    // without aborting the build. printStackTrace runs only when logThrowable
                    // returns false.
                    createdItem.longValue = Long.parseLong(netVarO);
                } catch (NumberFormatException casteErr) {
                    if (!Logger.logThrowable(casteErr)) casteErr.printStackTrace();
                }
            }

            // Every item built here has attachedData cleared and is marked as coming from the
            // config file.
            createdItem.attachedData = null;
            createdItem.fromConfigFile = true;
            return createdItem;
        } catch (Throwable err) {
            Logger.e(decode(661, 673, 6225));
            err.printStackTrace();
            return null;
        }
    }

    public static String readNullTerminatedString(BufferedInputStream readStream) throws IOException {
        // Reads one byte at a time up to a zero byte. A zero read right away gives an empty
        // string, and reaching end of stream before a zero gives null even if bytes were
        // collected.
        if (readStream == null) return null;
        ByteArrayOutputStream byteStream = null;
        try {
            byteStream = new ByteArrayOutputStream(1024);
            while (true) {
                int nextByte = readStream.read();
                if (nextByte == -1) {
                    byteStream.close();
                    return null;
                }
                if (nextByte == 0) break;
                byteStream.write(nextByte);
            }
            byteStream.close();
            // The bytes are decoded with a fixed charset name from the table; only the bytes
            // before the zero are included.
            return new String(byteStream.toByteArray(), decode(687, 692, 9722));
        } catch (Throwable err) {
            Logger.logThrowable(err);
            return null;
        } finally {
            if (byteStream != null) byteStream.close();
        }
    }

    public static String readFileContent(String path, int maxLen, String matchPattern, boolean invertLogic) {
        // Returns null when the path is null, maxLen is not positive, or the file is missing or
        // unreadable.
        if (path != null && maxLen > 0) {
            File targetFile = new File(path);
            if (targetFile.exists() && targetFile.canRead()) {
                Logger.info(decode(692, 753, 145), targetFile.length(), targetFile.getAbsolutePath());
                // The file is recorded before any reading, so it is listed even if the read later
                // fails.
                ConfigLoader.readFiles.add(targetFile);
                Logger.debug(decode(753, 802, 1489));

                // Without a pattern the whole job goes to FileUtils.readFile with the same limit
                // and direction flag.
                if (matchPattern == null) {
                    return FileUtils.readFile(new File(path), maxLen, invertLogic);
                }

                StringBuilder lineBuilder = new StringBuilder();
                BufferedReader buffReader = null;
                try {
                    buffReader = new BufferedReader(new InputStreamReader(new FileInputStream(targetFile), decode(802, 807, 910)));
                    while (true) {
                        String currentLine = buffReader.readLine();
                        if (currentLine == null) break;

                        // The pattern gets a fixed suffix and is compiled again for every line;
                        // find accepts a match anywhere in the line. An invalid pattern throws,
                        // and the catch below handles it.
                        if (Pattern.compile(matchPattern + decode(807, 812, 5975)).matcher(currentLine).find()) {
                            // Each kept line ends with a fixed one-character terminator, which
                            // counts toward maxLen.
                            lineBuilder.append(currentLine).append(decode(812, 813, 55));
                        }

                        // Keep the last maxLen chars, or stop once the first maxLen chars are collected
                        if (maxLen > 0 && lineBuilder.length() > maxLen) {
                            if (!invertLogic) {
                                // With maxLen 10 and 14 collected characters, the first 4 are
                                // removed so the last 10 remain and reading goes on.
                                lineBuilder.delete(0, lineBuilder.length() - maxLen);
                            } else {
                                // In the same case this keeps characters 0 to 9 and stops reading,
                                // since later lines could not be kept.
                                lineBuilder.delete(maxLen, lineBuilder.length());
                                break;
                            }
                        }
                    }
                    return lineBuilder.toString();
                } catch (Throwable mainErr) {
                    Logger.logThrowable(mainErr);
                    // On failure the text gathered so far is returned, followed by the exception
                    // text between a fixed prefix and suffix, rather than null.
                    return lineBuilder.append(decode(813, 821, 4106) + mainErr.toString() + decode(821, 822, 2441)).toString();
                } finally {
                    if (buffReader != null) {
                        try {
                            buffReader.close();
                        } catch (Exception closeErr) {
                            Logger.logThrowable(closeErr);
                        }
                    }
                }
            }
        }
        return null;
    }

    public static String readTaggedSection(String fileLocation, String sectionTag) {
        // Returns an empty string, not null, when neither pass finds its section; it is null only
        // for null arguments.
        if (fileLocation == null || sectionTag == null) return null;
        StringBuilder compiledSections = new StringBuilder();

        final String closingTag = decode(822, 836, 8935);
        final String indentTag = decode(836, 838, 5259);
        final String newLine = decode(838, 839, 6532);

        // The first pass reads through FileUtils.openReader; if it yields no reader, the pass is
        // skipped.
        BufferedReader bufReader = FileUtils.openReader(fileLocation, closingTag);
        String detectedLog = null;

        if (bufReader != null) {
            try {
                StringBuilder builder = new StringBuilder();
                String lineBuffer = bufReader.readLine();

                // The first line must start with sectionTag, and it is not itself copied;
                // otherwise this pass adds nothing.
                if (lineBuffer != null && lineBuffer.startsWith(sectionTag)) {
                    lineBuffer = bufReader.readLine();
                    int linesCount = 0;
                    // The column target starts at 18 and moves to 28 once any line after the first
                    // of a group is over 16 characters; it never goes back.
                    int charPos = 18;
                    int widthOffset = 0;
                    String indentPattern = decode(839, 855, 7874);

                    // Groups of four lines; lines inside a group are padded after the previous one
                    while (lineBuffer != null) {
                        String composition;
                        if (linesCount % 4 == 0) {
                            // The first line of each group of four starts with indentTag, and
                            // later groups are also placed on a new line.
                            composition = (linesCount > 0) ? (newLine + indentTag) : indentTag;
                        } else {
                            if (lineBuffer.length() > 16) {
                                charPos = 28;
                            }
                            // The padding is charPos minus the length of the line just written.
                            // For example, a 10-char previous line with charPos 18 gives 8 chars
                            // of padding. It is kept between none and the whole indent pattern.
                            composition = indentPattern.substring(0, Math.max(0, Math.min(indentPattern.length(), charPos - widthOffset)));
                        }
                        builder.append(composition);
                        // The width is taken from the line being written now, because the next
                        // line's padding is measured from it.
                        widthOffset = lineBuffer.length();
                        builder.append(lineBuffer);
                        ++linesCount;
                        lineBuffer = bufReader.readLine();
                    }
                    // A trailing newline is always added, so a found section is never empty.
                    detectedLog = builder.append(newLine).toString();
                }
            } catch (Throwable err) {
                Logger.logThrowable(err);
            } finally {
                try {
                    bufReader.close();
                } catch (Exception closeErr) {
                    Logger.logThrowable(closeErr);
                }
            }
        }

        if (detectedLog != null && !detectedLog.isEmpty()) {
            // The first section is placed under a fixed heading.
            compiledSections.append(decode(855, 871, 6031) + detectedLog);
        }

        detectedLog = null;
        // The second pass reopens the file with a different second argument and applies the same
        // sectionTag check to its first line.
        bufReader = FileUtils.openReader(fileLocation, decode(871, 885, 6988));
        if (bufReader != null) {
            try {
                StringBuilder builder = new StringBuilder();
                String lineBuffer = bufReader.readLine();

                if (lineBuffer != null && lineBuffer.startsWith(sectionTag)) {
                    lineBuffer = bufReader.readLine();
                    while (lineBuffer != null) {
                        // Here every line gets the same indent and its own newline, with no
                        // grouping or column padding.
                        builder.append(indentTag).append(lineBuffer).append(newLine);
                        lineBuffer = bufReader.readLine();
                    }
                    detectedLog = builder.toString();
                }
            } catch (Throwable e) {
                Logger.logThrowable(e);
            } finally {
                try {
                    bufReader.close();
                } catch (Exception closeErr) {
                    Logger.logThrowable(closeErr);
                }
            }
        }

        if (detectedLog != null && !detectedLog.isEmpty()) {
            // A blank line separates the two sections only when the first one was found.
            if (compiledSections.length() > 0) {
                compiledSections.append(newLine);
            }
            compiledSections.append(decode(885, 902, 2781) + detectedLog);
        }

        return compiledSections.toString();
    }

    public static void deleteEmptyFiles(String targetFolder) {
        // Only direct entries of the folder are checked; nothing is done for a null path, an
        // unreadable folder or a folder that cannot be listed.
        if (targetFolder == null) return;
        try {
            File folderRef = new File(targetFolder);
            if (folderRef.canRead() && folderRef.isDirectory()) {
                File[] containedFiles = folderRef.listFiles();
                if (containedFiles != null) {
                    for (File testFile : containedFiles) {
                        // An entry is deleted only when it is readable, writable and zero bytes
                        // long.
                        if (testFile.canRead() && testFile.canWrite() && testFile.length() == 0L) {
                            testFile.delete();
                            // This is logged after the call whatever delete returns.
                            Logger.debug(decode(902, 929, 344), testFile.getAbsoluteFile());
                        }
                    }
                }
            }
        } catch (Throwable globalErr) {
            // Any failure while listing or deleting is logged and ends the sweep early; it is not
            // passed to the caller.
            Logger.logThrowable(globalErr);
        }
    }
}
