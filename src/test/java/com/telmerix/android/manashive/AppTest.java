/*
 * Base class for Robolectric app tests. Per test class it installs a SecurityManager whose
 * checkExit throws ExitTrapped. Before each test it registers MediaStoreProvider under the "media"
 * authority. Media files come from running the ffmpeg binary on the host. runUntil drives the main
 * looper against wall-clock time, and next turns the last started intent into a live activity.
 */
package com.telmerix.android.manashive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import mediastore.MediaStoreProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app under Robolectric with the media-store stand-in registered, media files made by
 * ffmpeg on the external storage, and System.exit trapped so the app's exits do not end the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

   /** Thrown in place of System.exit. */
   public static class ExitTrapped extends SecurityException {
   }

   @BeforeClass
   public static void trapExit() {
      // A manager that is already installed is left in place rather than replaced.
      if (System.getSecurityManager() == null) {
         System.setSecurityManager(new SecurityManager() {
            // Every permission is allowed, so only exits are affected.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
               throw new ExitTrapped();
            }
         });
      }
   }

   @AfterClass
   public static void releaseExit() {
      // Clearing the manager after the class lets later code exit normally again.
      System.setSecurityManager(null);
   }

   @Before
   public void registerMediaStore() {
      Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
   }

   static File external(String path) {
      File file = new File(Environment.getExternalStorageDirectory(), path);
      // The parent folders are made so ffmpeg can write to a new path.
      file.getParentFile().mkdirs();
      return file;
   }

   static File appFolder(String sub) {
      // Resolves sub under MediaConverter on external storage; for example, "Audio" gives
      // MediaConverter/Audio.
      return external("MediaConverter/" + sub);
   }

   static File ffmpeg(File out, String... input) {
      // Five extra slots: ffmpeg, -v, error and -y come before the inputs, and the output path
      // goes last. For example, two input arguments make an array of seven.
      String[] argv = new String[input.length + 5];
      argv[0] = "ffmpeg";
      argv[1] = "-v";
      argv[2] = "error";
      argv[3] = "-y";
      System.arraycopy(input, 0, argv, 4, input.length);
      argv[argv.length - 1] = out.getPath();
      try {
         // A nonzero exit status fails the test. inheritIO sends ffmpeg's error output to the test
         // log.
         if (new ProcessBuilder(argv).inheritIO().start().waitFor() != 0) {
            throw new AssertionError("ffmpeg failed for " + out);
         }
      } catch (Exception e) {
         // AssertionError is not an Exception, so the failure above passes through without being
         // wrapped again.
         throw new AssertionError(e);
      }
      return out;
   }

   static File makeAudio(String path, int seconds) {
      // The lavfi sine source makes a tone lasting the given seconds. The container follows the
      // path's extension.
      return ffmpeg(external(path), "-f", "lavfi", "-i", "sine=d=" + seconds);
   }

   static File makeVideo(String path, int seconds) {
      // A 160x120 test-pattern video plus a tone. -shortest ends the output at the shorter stream.
      return ffmpeg(external(path), "-f", "lavfi", "-i", "testsrc=d=" + seconds + ":s=160x120", "-f", "lavfi", "-i", "sine=d=" + seconds, "-shortest");
   }

   /** Runs the main looper, with real time for background tasks, until the condition holds. */
   static void runUntil(BooleanSupplier condition) {
      // A 60-second wall-clock limit.
      long end = System.currentTimeMillis() + 60000;
      while (!condition.getAsBoolean()) {
         if (System.currentTimeMillis() > end) {
            throw new AssertionError("timed out");
         }
         // Each round advances 10 ms of looper time and sleeps 20 ms of real time, so background
         // threads can finish and post their results.
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
         try {
            Thread.sleep(20);
         } catch (InterruptedException e) {
            throw new AssertionError(e);
         }
      }
   }

   /** Starts the activity that the given one started last, as the system would. */
   static <T extends Activity> T next(Activity from, Class<T> type) {
      Intent intent = shadowOf(from).getNextStartedActivity();
      // A missing intent, or one for another class, fails and names what was started.
      if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
         throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
      }
      // setup() creates, starts and resumes the activity with the intent it was started by.
      return Robolectric.buildActivity(type, intent).setup().get();
   }
}
