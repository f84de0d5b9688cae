// Stand-in for AppCompat's android.support.v7.app.AppCompatActivity: not served on Maven Central; only
// the members this app calls.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

/** A FragmentActivity whose toolbar is the platform action bar. */
public class AppCompatActivity extends FragmentActivity {

   /** Sets the toolbar as the action bar. */
   public void setSupportActionBar(Toolbar toolbar) {
      setActionBar(toolbar);
   }
}
