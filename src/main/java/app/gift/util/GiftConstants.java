/*
 * Gift quantities with their matching phrases. Both public, mutable arrays hold seven entries, so
 * the same index picks a count and its phrase.
 */
package app.gift.util;

public class GiftConstants {
    //礼物的数量
    public static int[] counts = new int[]{
            1,
            2,
            5,
            10,
            31,
            52,
            99,
    };

    //礼物数量对应的短语
    public static String[] phrases = new String[]{
            "一生一世",
            "成双成对",
            "我喜欢你",
            "十全十美",
            "想你",
            "只爱你",
            "长长久久"
    };

}
