/*
 * Returns a 16-character alphanumeric ID, generating one on the first call and saving it through
 * PrefsStore so later calls return the same stored value.
 */
package app.storage;

import android.content.Context;
import android.text.TextUtils;

import java.util.Random;

/** Generates and persists a random ID. */
public class RandomIdProvider {

  public static final int NONE = 0;

  public static String getOrCreateRandomId(Context context) {
    // An empty stored value counts as missing and is replaced with a new ID.
    if (!TextUtils.isEmpty(PrefsStore.getRandomId(context))) {
      return PrefsStore.getRandomId(context);
    }
    //生成随机数字和字母,
    Random random = new Random();
    StringBuffer buffer = new StringBuffer();
    String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";// 定义随机字符串长度集合
    int len = str.length();
    for (int i = 0; i < 16; i++) {// 随机获取16次
      int num = random.nextInt(len);// 随机获取集合中的下标
      char charAt = str.charAt(num);// 索引得到指定的字符
      buffer.append(charAt);// 将随机产生的字符添加到buffer
    }
    // The ID is saved before it is returned, so the next call takes the early return.
    PrefsStore.saveRandomId(context, buffer.toString());
    //返回数据
    return buffer.toString();
  }
}
