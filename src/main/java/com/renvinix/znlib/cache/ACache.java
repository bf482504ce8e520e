/*
 * Disk cache of strings and JSON objects in an ACache folder under the app cache directory, one
 * file per key named by the key's hashCode. put writes an expiry time on the first line and the
 * value after it. getAsString checks that line first, deletes an expired file and returns null.
 * Read and write failures are swallowed, so reads then return null.
 */
package com.renvinix.znlib.cache;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 磁盘缓存: 每个键一个文件, 首行为过期时刻(毫秒, 0 表示永久), 其后为内容。
 * 读取时已过期的文件被删除并返回 null。
 */
public class ACache {

	private final File cacheDir;

	private ACache(File cacheDir) {
		this.cacheDir = cacheDir;
		cacheDir.mkdirs();
	}

	public static ACache get(Context ctx) {
		// Builds a new instance on each call, but all instances share one directory and so see the
		// same entries.
		return new ACache(new File(ctx.getCacheDir(), "ACache"));
	}

	public void put(String key, String value) {
		put(key, value, 0);
	}

	/** saveTime 秒后过期; 0 表示永久 */
	public void put(String key, String value, int saveTime) {
		// For example, saveTime 60 at time T gives T + 60000. The 1000L keeps the product in long
		// arithmetic, so large saveTime values do not overflow int.
		long deadline = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
		Writer out = null;
		try {
			// Replaces any existing file for the key, expiry line included.
			out = new OutputStreamWriter(new FileOutputStream(newFile(key)), "UTF-8");
			out.write(deadline + "\n" + value);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	public void put(String key, JSONObject value) {
		put(key, value.toString());
	}

	public void put(String key, JSONObject value, int saveTime) {
		put(key, value.toString(), saveTime);
	}

	public String getAsString(String key) {
		File file = newFile(key);
		if (!file.exists()) {
			return null;
		}
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			// A missing or non-numeric first line throws NumberFormatException and yields null.
			long deadline = Long.parseLong(in.readLine());
			if (deadline != 0 && System.currentTimeMillis() > deadline) {
				// The file is closed before delete so it is not held open; the close in finally
				// then runs again, which is harmless.
				in.close();
				file.delete();
				return null;
			}
			StringBuilder sb = new StringBuilder();
			char[] buf = new char[1024];
			// read returns -1 at end of stream, which ends the loop.
			for (int n; (n = in.read(buf)) > 0; ) {
				sb.append(buf, 0, n);
			}
			return sb.toString();
		} catch (IOException | NumberFormatException e) {
			return null;
		} finally {
			close(in);
		}
	}

	public JSONObject getAsJSONObject(String key) {
		String json = getAsString(key);
		try {
			// Invalid JSON returns null, just like a missing or expired entry.
			return json == null ? null : new JSONObject(json);
		} catch (JSONException e) {
			return null;
		}
	}

	private File newFile(String key) {
		// The file name is the key's decimal hashCode, so a negative hash gives a name starting
		// with '-'.
		return new File(cacheDir, String.valueOf(key.hashCode()));
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
}
