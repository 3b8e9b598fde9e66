package cn.melrinor;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes the trace of an uncaught exception to a file in logPath, then hands it on to the
 * handler that was the default before. uploadUrl is accepted but nothing is uploaded.
 */
public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {
	private Thread.UncaughtExceptionHandler defaultHandler;
	private String logPath;

	public CustomExceptionHandler(String logPath, String uploadUrl) {
		this.logPath = logPath;
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			PrintWriter writer = new PrintWriter(new FileWriter(new File(logPath, "crash_"
					+ System.currentTimeMillis() + ".txt")));
			ex.printStackTrace(writer);
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
