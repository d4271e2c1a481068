/*
 * Shows short toasts and converts JSON through the one Gson that GsonHolder hands out. Both
 * directions share its settings, such as reading a null string as empty, as StorageTest checks.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import app.storage.GsonHolder;

/** Toasts and JSON through the app's one shared Gson. */
public class JsonUtils {

  public static void showToast(Context context, String text) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
  }

  public static <T> T fromJson(String json, Class<T> type) {
    return GsonHolder.getInstance().getGson().fromJson(json, type);
  }

  public static String toJson(Object object) {
    return GsonHolder.getInstance().getGson().toJson(object);
  }
}
