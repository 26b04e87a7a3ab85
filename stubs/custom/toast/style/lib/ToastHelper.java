package custom.toast.style.lib;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the styled-toast library the app calls as custom.toast.style.lib.ToastHelper
 * (makeText(Context, String, type, duration), then show()): it shows a plain android.widget.Toast
 * with the given text for the given duration. The type only picked the library's colours and
 * icon, so a plain toast drops it.
 */
public class ToastHelper {
    public static final int SUCCESS = 1;

    public static Toast makeText(Context context, String message, int type, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
