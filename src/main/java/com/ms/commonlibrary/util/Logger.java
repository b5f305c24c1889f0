/*
 * Wraps android.util.Log with a global on/off switch and a minimum level, and prefixes each
 * message with the thread name, file and line of the first stack frame outside this class.
 * getLogger hands out a single shared instance. The one-argument methods log under the fixed tag,
 * while the two-argument ones take a tag. printJson reindents JSON text and writes it line by line
 * through the debug method between two fixed lines, so its output also passes the debug level
 * check.
 */
package com.ms.commonlibrary.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志记录和打印器
 */
@SuppressWarnings("ALL")
public class Logger {
	/** 换行标识 */
	private final static String LINE_SEPARATOR = System.getProperty("line.separator");
	private final static String tag = "love_club";
	private final static int JSON_INDENT = 4;
	/**
	 * Minimum priority to log; each method writes only when logLevel is at or below its own Log
	 * constant.
	 */
	private static int logLevel = Log.DEBUG;
	private static boolean logFlag = true;
	/**
	 * Gates printJson on its own, separately from logFlag, which still applies to each line
	 * printJson writes.
	 */
	private static boolean jsonLogFlag = true;

	private Logger() {
	}
	
	/** 返回调用log方法所在的线程名、文件名和行号 */
	private String getFunctionName() {
		// Walks the current stack from the top and skips native frames, Thread's own frames and
		// Logger's frames, so the first remaining frame is the code that called the logger. The
		// result looks like "[ main: MainActivity.java:42 ]".
		StackTraceElement[] sts = Thread.currentThread().getStackTrace();

		if (sts == null) {
			return null;
		}

		for (StackTraceElement st : sts) {
			if (st.isNativeMethod()) {
				continue;
			}

			if (st.getClassName().equals(Thread.class.getName())) {
				continue;
			}

			if (st.getClassName().equals(Logger.class.getName())) {
				continue;
			}
			return new StringBuffer().append("[ ").append(Thread.currentThread().getName()).append(": ").append(st.getFileName()).append(":").append(st.getLineNumber()).append(" ]").toString();
		}
		// Reached only when every frame was skipped; callers then log the bare message without the
		// prefix.
		return null;
	}

	private static Logger logger = new Logger();

	public static Logger getLogger() {
		return logger;
	}

	public void d(Object message) {
		if (!logFlag) {
			return;
		}
		if (logLevel <= Log.DEBUG) {
			String name = this.getFunctionName();
			if (name != null) {
				Log.d(tag, name + " - " + message);
			} else {
				// message.toString() here needs a non-null message, whereas the concatenation
				// above prints null as "null".
				Log.d(tag, message.toString());
			}
		}
	}

	public void e(Object message) {
		if (!logFlag) {
			return;
		}
		if (logLevel <= Log.ERROR) {
			String name = this.getFunctionName();
			if (name != null) {
				Log.e(tag, name + " - " + message);
			} else {
				Log.e(tag, message.toString());
			}
		}
	}

	public void i(Object message) {
		if (!logFlag) {
			return;
		}
		if (logLevel <= Log.INFO) {
			String name = this.getFunctionName();
			if (name != null) {
				Log.i(tag, name + " - " + message);
			} else {
				Log.i(tag, message.toString());
			}
		}
	}

	/**
	 * The second argument is passed on as the header text, not as a tag, and every line is logged
	 * under the fixed tag.
	 */
	public void printJson(String tag, String msg) {
		this.printJson(Logger.tag, tag, msg);
	}

	public void v(Object message) {
		if (!logFlag) {
			return;
		}
		// Log.VERBOSE is below Log.DEBUG, so with logLevel at its initial value this check fails
		// and nothing is written.
		if (logLevel <= Log.VERBOSE) {
			String name = this.getFunctionName();
			if (name != null) {
				Log.v(tag, name + " - " + message);
			} else {
				Log.v(tag, message.toString());
			}
		}
	}

	public void w(Object message) {
		if (!logFlag) {
			return;
		}
		if (logLevel <= Log.WARN) {
			String name = this.getFunctionName();
			if (name != null) {
				Log.w(tag, name + " - " + message);
			} else {
				Log.w(tag, message.toString());
			}
		}
	}

	public void printJson(String tag, String headString, String prettyJsonString) {
		if (!jsonLogFlag) {
			return;
		}
		try {
			// Only text starting with { or [ is reformatted, with an indent of four spaces.
			// Anything else, or text that fails to parse, is logged as given. A null body throws
			// at startsWith.
			if (prettyJsonString.startsWith("{")) {
				JSONObject jsonObject = new JSONObject(prettyJsonString);
				prettyJsonString = jsonObject.toString(JSON_INDENT);
			} else if (prettyJsonString.startsWith("[")) {
				JSONArray jsonArray = new JSONArray(prettyJsonString);
				prettyJsonString = jsonArray.toString(JSON_INDENT);
			}
		} catch (JSONException e) {
		}
		d(tag, "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
		 
		// The header and body are joined and then split on the platform line separator, so each
		// line becomes its own debug entry behind the fixed marker prefix.
		String[] lines = (headString +  LINE_SEPARATOR + prettyJsonString).split(LINE_SEPARATOR);
		for (String line : lines) {
			d(tag, "\u2551 " + line);
		}
		d(tag, "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
	}

	public void d(String tag, Object message) {
		if (!logFlag) {
			return;
		}
		if (logLevel <= Log.DEBUG) {
			String name = this.getFunctionName();
			if (name != null) {
				Log.d(tag, name + " - " + message);
			} else {
				Log.d(tag, message.toString());
			}
		}
	}

	public void e(String tag, Object message) {
		if (!logFlag) {
			return;
		}
		if (logLevel <= Log.ERROR) {
			String name = this.getFunctionName();
			if (name != null) {
				Log.e(tag, name + " - " + message);
			} else {
				Log.e(tag, message.toString());
			}
		}
	}

	public void i(String tag, Object message) {
		if (!logFlag) {
			return;
		}
		if (logLevel <= Log.INFO) {
			String name = this.getFunctionName();
			if (name != null) {
				Log.i(tag, name + " - " + message);
			} else {
				Log.i(tag, message.toString());
			}
		}
	}

	public void v(String tag, Object message) {
		if (!logFlag) {
			return;
		}
		if (logLevel <= Log.VERBOSE) {
			String name = this.getFunctionName();
			if (name != null) {
				Log.v(tag, name + " - " + message);
			} else {
				Log.v(tag, message.toString());
			}
		}
	}

	public void w(String tag, Object message) {
		if (!logFlag) {
			return;
		}
		if (logLevel <= Log.WARN) {
			String name = this.getFunctionName();
			if (name != null) {
				Log.w(tag, name + " - " + message);
			} else {
				Log.w(tag, message.toString());
			}
		}
	}

	public void e(Throwable tr) {
		if (!logFlag) {
			return;
		}
		if (logLevel <= Log.ERROR) {
			// The Throwable and Exception overloads log a fixed "error" message with the stack
			// trace and skip the caller prefix.
			Log.e(tag, "error", tr);
		}
	}

	public void e(String tag, Throwable tr) {
		if (!logFlag) {
			return;
		}
		if (logLevel <= Log.ERROR) {
			Log.e(tag, "error", tr);
		}
	}

	public void e(Exception ex) {
		if (!logFlag) {
			return;
		}
		if (logLevel <= Log.ERROR) {
			Log.e(tag, "error", ex);
		}
	}

	public void e(String tag, Exception ex) {
		if (!logFlag) {
			return;
		}
		if (logLevel <= Log.ERROR) {
			Log.e(tag, "error", ex);
		}
	}

}
