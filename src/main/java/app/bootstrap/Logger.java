/*
 * Static logger that sends each message to Android's Log at a priority picked from its level
 * character. While fileLogging is set, it also appends the message as a line to a per-day file.
 * fileLogging starts from enabled, so both are true by default and every message is written to a
 * file as well.
 */
package app.bootstrap;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {
    private static char level = 'v';
    private static Boolean enabled = true, fileLogging = enabled;
    private static String logExt = ".log";
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


    public static void error(String tag, String msg) {
        log(tag, msg, 'e');
    }


    public static void info(String tag, String msg) {
        log(tag, msg, 'i');
    }


    private static void log(String tag, String msg, char level) {
        if (enabled) {
            // Logger.level 'v' lets every requested level through; the last branch catches every
            // other combination and logs it verbosely.
            if ('e' == level && ('e' == Logger.level || 'v' == Logger.level)) {
                Log.e(tag, msg);
            } else if ('w' == level && ('w' == Logger.level || 'v' == Logger.level)) {
                Log.w(tag, msg);
            } else if ('d' == level && ('d' == Logger.level || 'v' == Logger.level)) {
                Log.d(tag, msg);
            } else if ('i' == level && ('d' == Logger.level || 'v' == Logger.level)) {
                Log.i(tag, msg);
            } else {
                Log.v(tag, msg);
            }

            // The file gets the requested level, not the priority Log was called with.
            if (fileLogging) {
                writeToFile(String.valueOf(level), tag, msg);
            }
        }
    }


    private static void writeToFile(String level, String tag, String text) {
        // Files go straight into the external storage root, one per day, named by dateFormat plus
        // logExt.
        File dir = Environment.getExternalStorageDirectory();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Date now = new Date();
        String fileName = dateFormat.format(now);
        // Fields are time, level, tag and text separated by four spaces. Opening the writer with
        // append true keeps earlier lines of the same day.
        String logLine = timeFormat.format(now) + "    " + level + "    " + tag + "    " + text;
        File logFile = new File(dir, fileName + logExt);
        try {
            FileWriter fw = new FileWriter(logFile, true);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(logLine);
            bw.newLine();
            bw.close();
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
