package droid.amusing.skater.moto.core;

// All logging calls are no-ops.
public class Logger {

	/**
	 * Callers still build their argument strings, so the concatenation still runs.
	 */
	public static void info(String tag, String string) {
	}

	public static void error(String string, Throwable t) {
	}

	public static void debug(String tag, String msg) {
	}
}
