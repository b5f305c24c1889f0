/*
 * Maps a numeric level to one of five tier strings, and from that tier to a text colour, an
 * English name and three drawable resources. getLevel picks the tier using level bands that depend
 * on BaseApp.isIsMan(). Every other public method compares the result of getLevel against the five
 * tier strings in a fixed order. The three static arrays hold resource ids in that same order,
 * with index 0 for the lowest tier through index 4 for the highest.
 */
package com.ms.commonlibrary.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.ms.commonlibrary.BaseApp;
import com.ms.commonlibrary.R;

public class LevelUtil {

    /**
     * The three arrays are filled once in the static block and share one index per tier, so any
     * index must mean the same tier in all of them.
     */
    private static int[] levelimgs = new int[5];
    private static int[] levelBgs = new int[5];
    private static int[] levelRight = new int[5];

    static {
        levelimgs[0] = R.mipmap.userdetail_achievement_silver_icon;
        levelimgs[1] = R.mipmap.userdetail_achievement_gold_icon;
        levelimgs[2] = R.mipmap.userdetail_achievement_platinum_icon;
        levelimgs[3] = R.mipmap.userdetail_achievement_diamond_icon;
        levelimgs[4] = R.mipmap.userdetail_achievement_star_icon;
        levelBgs[0] = R.mipmap.userdetail_achievement_sliver_bg;
        levelBgs[1] = R.mipmap.userdetail_achievement_gold_bg;
        levelBgs[2] = R.mipmap.userdetail_achievement_platinum_bg;
        levelBgs[3] = R.mipmap.userdetail_achievement_diamond_bg;
        levelBgs[4] = R.mipmap.userdetail_achievement_star_bg;
        levelRight[0] = R.mipmap.userdetail_achievement_jump_sliver;
        levelRight[1] = R.mipmap.userdetail_achievement_jump_icon;
        levelRight[2] = R.mipmap.userdetail_achievement_jump_platinum;
        levelRight[3] = R.mipmap.userdetail_achievement_jump_diamond;
        levelRight[4] = R.mipmap.userdetail_achievement_jump_star;
    }

    /**
     * Resolves the tier once and returns its fixed colour; for example, level 12 falls in the
     * second tier under both band sets and yields #A88B64.
     */
    public static int getColor(int level) {
        String l = getLevel(level);
        if (l.equals("\u767d\u94f6\u8d35\u65cf")) {
            return Color.parseColor("#67699C");
        } else if (l.equals("\u9ec4\u91d1\u8d35\u65cf")) {
            return Color.parseColor("#A88B64");
        } else if (l.equals("\u94c2\u91d1\u8d35\u65cf")) {
            return Color.parseColor("#8567A6");
        } else if (l.equals("\u94bb\u77f3\u8d35\u65cf")) {
            return Color.parseColor("#57A2D8");
        } else if (l.equals("\u661f\u8000\u8d35\u65cf")) {
            return Color.parseColor("#B9688C");
        }
        return -1;
    }

    /**
     * Uses the same tier lookup as getColor and returns the English label for the tier.
     */
    public static String getEnglishNames(int level) {
        String l = getLevel(level);
        if (l.equals("\u767d\u94f6\u8d35\u65cf")) {
            return "Silver noble";
        } else if (l.equals("\u9ec4\u91d1\u8d35\u65cf")) {
            return "Gold noble";
        } else if (l.equals("\u94c2\u91d1\u8d35\u65cf")) {
            return "Platinum nobles";
        } else if (l.equals("\u94bb\u77f3\u8d35\u65cf")) {
            return "Diamond noble";
        } else if (l.equals("\u661f\u8000\u8d35\u65cf")) {
            return "Star yao noble";
        }
        return "";
    }

    /**
     * BaseApp.isIsMan() is read on every call, so one level can map to different tiers: level 45
     * is the fourth tier in levelMan (41-55) but the top tier in levelWoman (above 40).
     */
    public static String getLevel(int level) {
        if (BaseApp.isIsMan()) {
            return levelMan(level);
        } else {
            return levelWoman(level);
        }
    }

    /**
     * Calls getLevel again for each comparison, up to five times, and returns the id from
     * levelRight at the matching tier index.
     */
    public static int getRightIcon(int level) {
        if (getLevel(level).equals("\u767d\u94f6\u8d35\u65cf")) {
            return levelRight[0];
        } else if (getLevel(level).equals("\u9ec4\u91d1\u8d35\u65cf")) {
            return levelRight[1];
        } else if (getLevel(level).equals("\u94c2\u91d1\u8d35\u65cf")) {
            return levelRight[2];
        } else if (getLevel(level).equals("\u94bb\u77f3\u8d35\u65cf")) {
            return levelRight[3];
        } else if (getLevel(level).equals("\u661f\u8000\u8d35\u65cf")) {
            return levelRight[4];
        }
        return 0;
    }

    /**
     * Loads the background drawable for the tier through ResourcesUtil.getDrawable on every call
     * rather than caching it.
     */
    public static Drawable getBgIcon(int level) {
        if (getLevel(level).equals("\u767d\u94f6\u8d35\u65cf")) {
            return ResourcesUtil.getDrawable(levelBgs[0]);
        } else if (getLevel(level).equals("\u9ec4\u91d1\u8d35\u65cf")) {
            return ResourcesUtil.getDrawable(levelBgs[1]);
        } else if (getLevel(level).equals("\u94c2\u91d1\u8d35\u65cf")) {
            return ResourcesUtil.getDrawable(levelBgs[2]);
        } else if (getLevel(level).equals("\u94bb\u77f3\u8d35\u65cf")) {
            return ResourcesUtil.getDrawable(levelBgs[3]);
        } else if (getLevel(level).equals("\u661f\u8000\u8d35\u65cf")) {
            return ResourcesUtil.getDrawable(levelBgs[4]);
        }
        return null;
    }

    public static Drawable getImgIcon(int level) {
        if (getLevel(level).equals("\u767d\u94f6\u8d35\u65cf")) {
            return ResourcesUtil.getDrawable(levelimgs[0]);
        } else if (getLevel(level).equals("\u9ec4\u91d1\u8d35\u65cf")) {
            return ResourcesUtil.getDrawable(levelimgs[1]);
        } else if (getLevel(level).equals("\u94c2\u91d1\u8d35\u65cf")) {
            return ResourcesUtil.getDrawable(levelimgs[2]);
        } else if (getLevel(level).equals("\u94bb\u77f3\u8d35\u65cf")) {
            return ResourcesUtil.getDrawable(levelimgs[3]);
        } else if (getLevel(level).equals("\u661f\u8000\u8d35\u65cf")) {
            return ResourcesUtil.getDrawable(levelimgs[4]);
        }
        return null;
    }

    /**
     * Starts from the top tier and overwrites it when a band matches. Any level above 55 therefore
     * keeps the top tier, and any level of 10 or less, including zero and negatives, gets the
     * lowest tier. The middle bands are 11-25, 26-40 and 41-55.
     */
    private static String levelMan(int level) {
        String string = "\u661f\u8000\u8d35\u65cf";
        if (level <= 10) { // 白银
            string = "\u767d\u94f6\u8d35\u65cf";

        } else if (level >= 11 && level <= 25) { // 黄金
            string = "\u9ec4\u91d1\u8d35\u65cf";
        } else if (level >= 26 && level <= 40) { // 铂金
            string = "\u94c2\u91d1\u8d35\u65cf";
        } else if (level >= 41 && level <= 55) { // 钻石
            string = "\u94bb\u77f3\u8d35\u65cf";
        }
        return string;
    }

    /**
     * Uses the same scheme with narrower bands of ten (11-20, 21-30 and 31-40), so the top tier
     * starts at level 41 here instead of 56.
     */
    private static String levelWoman(int level) {
        String string = "\u661f\u8000\u8d35\u65cf";
        if (level <= 10) { // 白银
            string = "\u767d\u94f6\u8d35\u65cf";

        } else if (level >= 11 && level <= 20) { // 黄金
            string = "\u9ec4\u91d1\u8d35\u65cf";
        } else if (level >= 21 && level <= 30) { // 铂金
            string = "\u94c2\u91d1\u8d35\u65cf";
        } else if (level >= 31 && level <= 40) { // 钻石
            string = "\u94bb\u77f3\u8d35\u65cf";
        }
        return string;
    }
}
