package c.f.a.a;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the styled-toast library the app calls as c.f.a.a.a_2 (a(Context, String,
 * duration, type), then show()): it shows a plain android.widget.Toast with the given text for
 * the given duration. The type (0 info, 1 success, 2 warning, 3 error) only picked the library's
 * colours and icon, so a plain toast drops it.
 */
public class a_2 {
    /** The long duration, passed as the duration argument. */
    public static int d = Toast.LENGTH_LONG;

    public static Toast a(Context context, String message, int duration, int type) {
        return Toast.makeText(context, message, duration);
    }
}
