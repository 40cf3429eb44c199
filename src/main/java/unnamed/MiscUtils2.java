/*
 * Static helpers with no shared state: weighted and distinct random picks, array searches, color,
 * dp and angle math, calendar-day counting, zip extraction, and analytics events tagged with the
 * device locale. copyAssetDatabase installs a zipped database from assets by copying it out and
 * passing it to unzipTo. parseTargetConfig turns an order string into a TargetConfig: it cuts out
 * the createdAt text with extractCreatedAt, then hands the nested data string to parseActions.
 * parseActions builds a stack of DrawAction objects made of DrawStep points, with undo and redo
 * already applied.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MiscUtils2
{
    /**
     * Picks a key with probability weight divided by total. rnd is uniform in 1..sum, and the
     * second pass returns the first key whose running total reaches it; with weights {A:1, B:3},
     * sum is 4, rnd 1 returns A and rnd 2 to 4 return B. A key of weight 0 is never chosen, and
     * nextInt throws if the weights sum to zero or less.
     */
    public static int randomWeightedKey(Map<Integer, Integer> chance) {
        int result = 0;
        int sum = 0;
        for (Map.Entry<Integer, Integer> e : chance.entrySet()) {
            sum += e.getValue();
        }

        int rnd = new Random().nextInt(sum) + 1;

        int rndSum = 0;
        for (Map.Entry<Integer, Integer> e : chance.entrySet()) {
            rndSum += e.getValue();
            if (rnd <= rndSum) {
                return e.getKey();
            }
        }

        return result;
    }
    /**
     * Extracts every entry of the zip at filePath into targetDir. targetDir is joined directly to
     * entry names, so it must end with a separator. Returns false at the first entry that fails,
     * leaving files already written in place, and true once all entries are written.
     */
    public static boolean unzipTo(String filePath, String targetDir)
    {
        ZipInputStream inZip = null;
        try {

            FileInputStream iStream = new FileInputStream(filePath); //文件输入流
            inZip = new ZipInputStream(new BufferedInputStream(iStream));
            ZipEntry zipEntry;
            String szName = "";
            while ((zipEntry = inZip.getNextEntry()) != null) {
                try {
                    String entryInfo = "=" + zipEntry;
                    byte[] buffer = new byte[1024 * 4];
                    szName = zipEntry.getName();
                    File file = new File(targetDir + szName);
                    if (zipEntry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    // 需要创建文件夹
                    File parentFolder = new File(file.getParent());
                    // Parent folders are created here because a file entry can come before its
                    // directory entry, or have none at all.
                    if (parentFolder.exists() == false) {
                        parentFolder.mkdirs();
                    }

                    FileOutputStream fos = null;
                    BufferedOutputStream dest = null;
                    fos = new FileOutputStream(file);
                    dest = new BufferedOutputStream(fos, buffer.length);
                    try {
                        while (true) {
                            int count;
                            // On a ZipInputStream, -1 marks the end of the current entry, not of
                            // the whole archive.
                            count = inZip.read(buffer, 0, buffer.length);
                            if (count == -1) break;
                            dest.write(buffer, 0, count);
                        }
                        dest.flush();
                    } finally {
                        dest.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            inZip.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (inZip != null) {
                try {
                    inZip.close();
                } catch (Exception ignored) {
                }
            }
        }
        return true;
    }

    /**
     * 将{@code bitmap}转换为PNG格式的byte数组
     */
    public static byte[] bitmapToPngBytes(final Bitmap bitmap)
    {
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }

    public static boolean containsInt(final int[] ary, final int val)
    {
        for (int i = 0; i < ary.length; i++)
            if (ary[i] == val)
                return true;

        return false;
    }

    /**
     * Copies asset name into the files directory, unzips it into the directory of database db,
     * then deletes the copy. Returns false without doing anything if db already exists, so the
     * install happens once; otherwise the result is unzipTo's result, or false if copying fails.
     */
    public static boolean copyAssetDatabase(Context context, String name, String db)
    {
        String filesPath = context.getFilesDir() + "/";
        String databasePath = context.getDatabasePath(db).getParent()
                + "/";

        try {
            File dbF = new File(databasePath + db);
            if (dbF.exists()) {
                return false;
            }

            File dir = new File(databasePath);
            if (!dir.exists()) {
                dir.mkdir();
            }

            File fil = new File(filesPath);
            if (!fil.exists()) {
                fil.mkdir();
            }
            try {
                InputStream io = context.getAssets().open(name);
                OutputStream os = null;
                try {
                    os = new FileOutputStream(filesPath + name);
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = io.read(buffer)) > 0) {
                        os.write(buffer, 0, length);
                    }
                    os.flush();
                } finally {
                    try {
                        if (os != null) os.close();
                    } finally {
                        io.close();
                    }
                }
                boolean unzipped = unzipTo(filesPath + name, databasePath);
                // The temporary copy is removed whether or not unzipping succeeded.
                File fou = new File(filesPath + name);
                if (fou.exists()) {
                    fou.delete();
                }
                return unzipped;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static int dpToPx(Context context, float dpValue)
    {
        int result;
        DisplayMetrics mDisplayMetrics = context.getResources().getDisplayMetrics();
        float px = dpValue * mDisplayMetrics.density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; 10 dp at
        // density 2.75 gives 27.5 + 0.5, which truncates to 28.
        result = (int) (px + 0.5f);
        return result;
    }

    public static void reportEventWithLocale(Context context, String event) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("locale", getLocale(context));
        MobclickAgent.onEvent(context, event, params);
    }

    public static void reportEvent(Context context, String event, Map<String, String> params) {
        // Writes into the caller's map, replacing any locale entry already there, so the map
        // passed in must be mutable.
        params.put("locale", getLocale(context));
        MobclickAgent.onEvent(context, event, params);
    }

    public static int indexOfFloat(float[] list, float value)
    {
        for (int i = 0; i < list.length; i++)
        {
            // Uses an exact == comparison, so NaN never matches and 0.0f matches -0.0f; returns
            // the first matching index, or -1 if there is none.
            if (list[i] == value)
                return i;
        }
        return -1;
    }

    public static int withAlpha(float alpha, int color)
    {
        // Scales alpha from 0..1 to 0..255, clamps it and places it in the top byte, replacing the
        // color's own alpha; 0.5 gives 127 (0x7F), so 0xFF112233 becomes 0x7F112233. Adding
        // instead of OR gives the same result because the low 24 bits of a are zero.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & color;
        return a + rgb;
    }

    /**
     * Returns the text from the quoted createdAt key up to, but not including, the quoted random
     * key; this relies on createdAt coming before random in msg. Returns an empty string when
     * createdAt does not appear.
     */
    public static String extractCreatedAt(String msg) {
        if (msg.contains("createdAt")) {
            int s = msg.indexOf("'createdAt'");
            int e = msg.indexOf("'random'");

            msg = msg.substring(s, e);
        } else {
            msg = "";
        }
        return msg;
    }

    public static int angleBetween(Point a, Point b)
    {
        // Gives the direction from a to b in degrees within -180..180, truncated toward zero;
        // a=(0,0) and b=(0,1) give 90.
        return (int) (Math.atan2(b.y - a.y, b.x - a.x) * (180 / Math.PI));
    }

    /**
     * Returns the indices of the n largest values, largest first, by sorting a copy and looking
     * each value up again. Equal values map to the same first index: {5,9,9} with n=2 gives {1,1}.
     * n must not exceed ary.length.
     */
    public static int[] topIndices(float[] ary, int n)
    {
        int[] result = new int[n];
        float[] sorted = ary.clone();
        Arrays.sort(sorted);
        for (int i = 0; i < n; i++)
        {
            float nth = sorted[sorted.length - 1 - i];
            result[i] = indexOfFloat(ary, nth);
        }
        return result;
    }

    public static String getLocale(Context context) {
        return context.getResources().getConfiguration().locale.toString();
    }

    /**
     * Fills n slots with distinct values from 1..bound-1, drawing again on a zero or a repeat. The
     * inner loop keeps retrying until a value is accepted, so it needs at least n values available
     * in that range.
     */
    public static int[] randomDistinctNonZero(int n, int bound)
    {
        Random rand = new Random();
        int[] result = new int[n];
        for (int i = 0, j = 0; j < n; j++)
        {
            while (i < n)
            {
                int r = rand.nextInt(bound);
                if (r == 0) continue;
                if (!containsInt(result, r))
                {
                    result[i++] = r;
                    break;
                }
            }
        }
        return result;
    }

    public static String getVersionName(Context context) {
        String versionName = "";

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int toOpaqueColor(int color)
    {
        // Keeps the red, green and blue bytes and drops alpha; Color.rgb then sets alpha to 255,
        // so 0x80123456 becomes 0xFF123456.
        int r = color >> 16 & 0xff;
        int g = color >>  8 & 0xff;
        int b = color >>  0 & 0xff;
        return Color.rgb(r, g, b);
    }

    /**
     * Counts calendar days in the default time zone, ignoring time of day. Full years from begin's
     * year up to end's year are added, 366 for Gregorian leap years, then the day-of-year
     * difference. From the last day of a non-leap year (day 365) to the first day of the next year
     * (day 1): 365 + (1 - 365) = 1. Within one year the result is negative when end comes before
     * begin.
     */
    public static int daysBetween(long begin, long end) {
        Date bD = new Date(begin);
        Date eD = new Date(end);
        Calendar bC = Calendar.getInstance();
        bC.setTime(bD);

        Calendar eC = Calendar.getInstance();
        eC.setTime(eD);

        int b_d = bC.get(Calendar.DAY_OF_YEAR);
        int e_d = eC.get(Calendar.DAY_OF_YEAR);

        int b_year = bC.get(Calendar.YEAR);
        int e_year = eC.get(Calendar.YEAR);

        int result = 0;
        if (b_year != e_year) {
            for (int i = b_year; i < e_year; i++) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    result += 366;
                } else {
                    result += 365;
                }
            }
            result += (e_d - b_d);
        } else {
            result = e_d - b_d;
        }

        return result;
    }

    /**
     * Replays a JSON object keyed "0", "1", ... in key order. The first int of each array is a
     * command: -1 draws, -2 and -3 undo and redo, and any other value is skipped. gPaths holds the
     * actions still drawn and is the only stack returned.
     */
    public static Stack<DrawAction> parseActions(String goodsStr)
    {
        Stack<DrawAction> gPaths = new Stack<DrawAction>();
        Stack<DrawAction> rPaths = new Stack<DrawAction>();
        try {
            JSONObject pathsJSON = new JSONObject(goodsStr);
            int i = 0;
            while (pathsJSON.get(i + "") != null)
            {
                JSONArray pathConf = (JSONArray) pathsJSON.get(i + "");
                // i moves forward before the empty check, so an empty array does not stall the
                // loop.
                i++;

                if (pathConf == null || pathConf.length() == 0)
                    continue;

                // -2 moves the newest action onto rPaths and -3 moves it back. A -2 while gPaths
                // is empty is ignored.
                if (pathConf.getInt(0) == -2)
                {
                    if (!gPaths.isEmpty())
                        rPaths.push(gPaths.pop());
                    continue;
                }
                else if (pathConf.getInt(0) == -3)
                {
                    if (!rPaths.isEmpty())
                        gPaths.push(rPaths.pop());
                    continue;
                }

                DrawAction sa = null;
                int type = pathConf.getInt(0);
                // A new draw leaves rPaths as it is, so a later -3 can still bring back an action
                // undone before it.
                if (type == -1)
                {
                    type = pathConf.getInt(0);
                    // Any stored alpha is dropped, so every parsed color is opaque.
                    int color = toOpaqueColor(pathConf.getInt(1));
                    int size = pathConf.getInt(2);

                    Stack<DrawStep> spList = new Stack<DrawStep>();

                    // The array layout is [-1, color, size], then x,y,s triples from index 3.
                    // Starting j at 1 gives k = 3, 6, ...; a length of 9 or 10 reads the two
                    // triples at 3-5 and 6-8, and trailing values short of a full triple are
                    // ignored.
                    for (int j = 1; j < (pathConf.length() / 3); j++)
                    {
                        int k = j * 3;

                        int x = pathConf.getInt(k + 0);
                        int y = pathConf.getInt(k + 1);
                        int s = pathConf.getInt(k + 2);

                        spList.push(new DrawStep(x, y, s));
                    }

                    sa = new DrawAction(type, color, size, spList);
                    gPaths.push(sa);
                }
            }
        } catch (JSONException e) {
            // get() throws once the next index is missing, which ends the loop
        }

        // Any JSON error, including a non-int value, ends parsing and returns the actions built so
        // far; an unparsable goodsStr gives an empty stack.
        return gPaths;
    }

    /**
     * Cuts the createdAt text out of order before parsing it and keeps that text as its own field.
     * It then reads target (upper-cased), count, locale, random and data; data must be a string
     * that holds the JSON for parseActions. Returns null if any of these keys is missing or has
     * the wrong type.
     */
    public static TargetConfig parseTargetConfig(String order) {
        String createdAt = extractCreatedAt(order);
        String str = order.replace(createdAt, "");

        TargetConfig config = null;

        try {
            JSONObject goods = new JSONObject(str);
            String target = goods.getString("target").toUpperCase();
            int count = goods.getInt("count");
            Stack<DrawAction> paths = parseActions(goods.getString("data"));

            String locale = goods.getString("locale");

            int random = goods.getInt("random");
            config = new TargetConfig(target, count, paths, locale, createdAt, random);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return config;
    }

    public static void openInGooglePlay(Context context, String playId) {
        try {
            if (TextUtils.isEmpty(playId)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + playId);
            Intent in = new Intent(Intent.ACTION_VIEW, uri);
            in.setPackage("com.android.vending");
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(in);
        } catch (Exception e) {
            DebugLog.log("don't find Google play Store");
        }
    }
}
