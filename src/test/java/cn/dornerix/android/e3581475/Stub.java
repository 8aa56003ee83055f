/*
 * Test helper that starts one stub server process per JVM, runs NetApiThread instances with a
 * Result listener, and pumps the Robolectric main looper while it waits for background work. The
 * process lives until the JVM shuts down, so all tests share whatever the stub has stored.
 */
package cn.dornerix.android.e3581475;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.dornerix.android.e3581475.uc.netapi.NetApiThread;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts stubs/StubServer.java once per test run as its own process, runs the app's
 * threads as their callers do, and waits for background work.
 */
public final class Stub {

    public static void start() throws Exception {
        // A system property, not a static field: Robolectric may load this class more than once.
        synchronized (System.class) {
            if (System.getProperty("stub.started") != null) {
                return;
            }
            // Runs the stub as a single source file with this JVM's java launcher. The relative
            // paths resolve against the working directory.
            Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "stubs/StubServer.java", "stubs/shop-data.txt").redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = out.readLine()) != null && !line.contains("stub server ready")) {
                System.out.println(line);
            }
            // A null line means the output ended before the ready marker appeared.
            if (line == null) {
                throw new IllegalStateException("the stub server did not start");
            }
            // Keeps draining the output so the child process cannot block on a full pipe.
            new Thread(() -> out.lines().forEach(System.out::println)).start();
            System.setProperty("stub.started", "true");
        }
    }

    /** Sets the listener, starts the thread and waits for its report. */
    public static Result run(NetApiThread thread) throws InterruptedException {
        Result result = new Result();
        thread.settListener(result);
        thread.start();
        // After 20 seconds the result is returned even if the thread has not reported.
        thread.join(20000);
        return result;
    }

    /** Runs the main looper's due tasks until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** What a thread reported: its return code (0 on success) and its object. */
    public static class Result implements NetApiThread.NetApiThreadListener {
        public Integer code;
        public Object obj;

        @SuppressWarnings("unchecked")
        public <T> T obj() {
            return (T) obj;
        }

        @Override
        public void onNetApiStart() {
        }

        @Override
        public void onNetApiSuccess(String threadKey, Object returnObj) {
            code = 0;
            obj = returnObj;
        }

        @Override
        public void onNetApiFail(String threadKey, int returnCode) {
            code = returnCode;
        }
    }
}
