// Stand-in for AppCompat's android.support.v7.widget.Toolbar: not served on Maven Central; only the members
// this app calls.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The platform toolbar under AppCompat's name. */
public class Toolbar extends android.widget.Toolbar {

   /**
    * Unlike AppCompat's, this extends the platform Toolbar.
    */
   public Toolbar(Context context) {
      super(context);
   }

   public Toolbar(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }
}
