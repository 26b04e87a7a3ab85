/*
 * Runs its own Robolectric test from main() and exits with 0 only if that run succeeded. The test
 * builds StartActivity through its lifecycle. It then walks the decor view tree depth first,
 * printing one line for each visible view that is a TextView or has an id from the app's own
 * package.
 */
package com.obrilia.videodownloaderforinstagram;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (mvn -q test-compile exec:java): Robolectric starts the Application named in
 * the manifest, then the launcher activity, and this prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

  public static void main(String[] args) {
    // An explicit -D setting wins; only an unset property is given the value "false".
    if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
      System.setProperty("robolectric.usePreinstrumentedJars", "false");
    }
    System.exit(JUnitCore.runClasses(Launch.class).wasSuccessful() ? 0 : 1);
  }

  @Test
  public void start() {
    Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
    System.out.println("Screen: " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
    print(activity.getWindow().getDecorView(), activity);
  }

  private static void print(View view, Activity activity) {
    // A hidden or gone view is skipped together with its whole subtree, because the recursion
    // below is never reached for it.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    String id = "";
    try {
      // The package check leaves framework ids such as the content frame unnamed, so only the
      // app's own layout ids are printed.
      if (view.getId() != View.NO_ID
          && activity.getPackageName().equals(activity.getResources().getResourcePackageName(view.getId()))) {
        id = activity.getResources().getResourceEntryName(view.getId());
      }
    } catch (Resources.NotFoundException noResourceId) {
      // views made in code have no resource name
    }
    // Example: a LinearLayout with app id "root" prints "LinearLayout root", and a TextView
    // without one prints "TextView : Hello". A FrameLayout without an app id prints nothing, but
    // its children are still visited.
    boolean own = !id.isEmpty();
    if (own || view instanceof TextView) {
      String text = view instanceof TextView ? ": " + ((TextView) view).getText() : "";
      System.out.println(view.getClass().getSimpleName() + " " + id + text);
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i), activity);
      }
    }
  }
}
