/*
 * Five health tips in two parallel arrays: a title and its body share an index, so any edit must
 * keep both arrays the same length and order.
 */
package app.walking.tips;

/** The walk tab's health tips: titles and bodies at the same index. */
public class WalkTips {
  public static final String[] tipTitles = {
      "饭后稍歇再走",
      "每天多走一点",
      "选一双合脚的鞋",
      "边走边补水",
      "抬头挺胸走",
  };

  public static final String[] tipBodies = {
      "吃完饭先休息半小时左右再散步，肠胃会更舒服。",
      "每天比前一天多走几百步，身体更容易适应新的运动量。",
      "鞋底柔软有弹性，能减轻膝盖和脚踝的负担。",
      "走路前后各喝一杯水，少量多次比一次喝很多更好。",
      "身体保持挺直，双臂自然摆动，步子不必迈得太大。",
  };
}
