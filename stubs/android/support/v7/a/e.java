// Stand-in for AppCompat's activity (android.support.v7.app.AppCompatActivity, kept under the obfuscated
// name the app's code calls): not served on Maven Central; only the members this app calls.
package android.support.v7.a;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

/** A FragmentActivity whose toolbar is the platform action bar. */
public class e extends FragmentActivity {

   /** Sets the toolbar as the action bar (setSupportActionBar). */
   public void a(Toolbar toolbar) {
      setActionBar(toolbar);
   }

   /** The fragment manager (getSupportFragmentManager). */
   public FragmentManager e() {
      return getSupportFragmentManager();
   }
}
