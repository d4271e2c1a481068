/*
 * Reads and writes account data in the private "JUZHEN_Account_DATA" preferences file: an agree
 * flag, a token, a random ID, and two config objects kept as JSON strings. Each method opens the
 * file itself, and each write uses commit, which saves synchronously before it returns. The config
 * getters return a new default object when nothing is stored, so callers get an object rather than
 * null there, while getRandomId can return null.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norberex.duo.bean.ADConfigInfo;
import com.norberex.duo.bean.MyAppServerConfigInfo;

import app.util.JsonUtils;

/** SharedPreferences-based persistence. */
public class PrefsStore {

  public static ADConfigInfo getAdConfigInfo(Context context) {
    SharedPreferences prefs = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
    String adConfigInfoJson = prefs.getString("adConfigInfo", null);
    // A missing or empty string gives a new default ADConfigInfo instead of parsing.
    if (TextUtils.isEmpty(adConfigInfoJson)) {
      return new ADConfigInfo();
    }
    return JsonUtils.fromJson(adConfigInfoJson, ADConfigInfo.class);
  }

  public static boolean isAgreed(Context context) {
    SharedPreferences prefs = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
    // Returns false when the key has never been stored.
    return prefs.getBoolean("agree",false);
  }

  public static String getRandomId(Context context) {
    SharedPreferences prefs = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
    // Returns null until saveRandomId has run, and RandomIdProvider relies on that to decide
    // whether to generate an ID.
    return prefs.getString("randomId",null);
  }

  public static MyAppServerConfigInfo getAppConfigInfo(Context context) {
    SharedPreferences prefs = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
    String appConfigInfoJson = prefs.getString("appConfigInfo", null);
    if (TextUtils.isEmpty(appConfigInfoJson)){
      return new MyAppServerConfigInfo();
    }
    return JsonUtils.fromJson(appConfigInfoJson, MyAppServerConfigInfo.class);
  }

  public static String getToken(Context context) {
    SharedPreferences prefs = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
    // Defaults to an empty string, not null, unlike getRandomId.
    return prefs.getString("token","");
  }

  public static void saveToken(Context context, String token) {
      SharedPreferences prefs = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("token",token);
      editor.commit();
  }

  public static void saveRandomId(Context context, String randomId) {
      SharedPreferences prefs = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("randomId",randomId);
      editor.commit();
  }

  public static void saveAppConfigInfo(Context context, MyAppServerConfigInfo info) {
      SharedPreferences prefs = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      // Passing null for a value works like removing the key, so getAppConfigInfo then answers
      // with a default object.
      editor.putString("appConfigInfo", info == null?null:JsonUtils.toJson(info));
      editor.commit();
  }
}
