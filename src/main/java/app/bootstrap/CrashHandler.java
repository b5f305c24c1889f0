package app.bootstrap;

import android.content.Context;
import android.os.Looper;

import com.ms.commonlibrary.util.ActivityStack;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * 异常处理<br/>
 * 当程序发生Uncaught异常的时候,由该类来接管程序并结束进程.<br/>
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * The handler in place before init. Every uncaught exception is handed on to it.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static CrashHandler instance;

    public CrashHandler() {
    }

    /**
     * Lazily created. The public constructor still allows other instances.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * 自定义错误处理,收集错误堆栈信息.
     *
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        // Only a null throwable returns false. Any real exception counts as handled.
        if (ex == null) {
            return false;
        }
        //收集异常堆栈信息
        Writer info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Prints each cause's own trace into the same buffer after the top-level one.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        Logger.error("CrashHandler", info.toString());
        Thread thread = new Thread() {
            @Override
            public void run() {
                // The new thread gets its own Looper, and loop() blocks it there.
                Looper.prepare();
                Looper.loop();// 进入loop中的循环，查看消息队列
            }
        };
        thread.start();
        return true;
    }

    public void init(Context ctx) {
        // Keep the previous handler before replacing it, so it can still be delegated to. A second
        // init (a host that creates the Application again) keeps it: this handler is not its own.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A null ex goes to defaultHandler alone. A real one is recorded, handed on to
        // defaultHandler as well, and closes the app.
        if (!handleException(ex) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);

        } else {
            // 关闭所有界面并结束程序
            try {
                // Activities are closed and the previous handler is told before the process is
                // killed. Exceptions are swallowed so nothing rethrows from the handler.
                ActivityStack.popAll();
                if (defaultHandler != null) defaultHandler.uncaughtException(thread, ex);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            } catch (Exception e) {
            }
        }

    }

}
