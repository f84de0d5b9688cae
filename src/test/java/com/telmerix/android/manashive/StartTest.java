/*
 * Checks the splash activity's delay before home, its dot animation after it is destroyed, and its
 * back behaviour, advancing the main looper's clock by hand.
 */
package com.telmerix.android.manashive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 1, and the README's start command: the splash, then the home screen after its delay.
 */
public class StartTest extends AppTest {

   @Test
   public void splashOpensHomeAfterItsDelay() {
      ActivityController<ConverterLuncher> controller = Robolectric.buildActivity(ConverterLuncher.class).setup();
      ConverterLuncher splash = controller.get();
      DotsProgressBar dots = splash.findViewById(R.id.dots);
      // Nothing is launched at 3900 ms, but by 4100 ms home has started, so the delay lies between
      // 3.9 s and 4.1 s.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
      assertEquals(null, shadowOf(splash).peekNextStartedActivity());
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
      assertTrue(splash.isFinishing());
      AndroidHomeConverter home = next(splash, AndroidHomeConverter.class);
      System.out.println("Reached screen: " + home.getClass().getSimpleName() + " with tabs " + home.pager.getAdapter().getPageTitle(0) + ", " + home.pager.getAdapter().getPageTitle(1));
      // The dots' active index is recorded before the splash is destroyed; 900 ms later it must be
      // unchanged, so the animation stops with the activity.
      int index = dots.activeIndex;
      controller.pause().stop().destroy();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
      assertEquals(index, dots.activeIndex);
   }

   @Test
   public void backOnTheSplashEndsTheApp() {
      ConverterLuncher splash = Robolectric.buildActivity(ConverterLuncher.class).setup().get();
      try {
         // Back must exit the app, caught as ExitTrapped, and leave the splash finishing.
         splash.onBackPressed();
         fail("the app did not exit");
      } catch (ExitTrapped expected) {
      }
      assertTrue(splash.isFinishing());
   }
}
