/*
 * Splits a list into consecutive pages of pageSize items. The last page may be shorter.
 */
package app.gift.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表拆分工具
 */

public class ListUtil {

    /**
     * 将大List按照pageSize拆分成多个list
     */
    public static <T> List<List<T>> partition(List<T> sourceList, int pageSize) {

        // Null, empty input or a pageSize under 1 gives null, not an empty list.
        if (sourceList == null || sourceList.size() == 0 || pageSize < 1) {
            return null;
        }

        List<List<T>> newList = new ArrayList<>();
        int size = sourceList.size();
        // Rounds up: size 7 with pageSize 3 gives (7+2)/3 = 3 pages, covering [0,3), [3,6) and
        // [6,7).
        int pageCount = (size + pageSize - 1) / pageSize;
        for (int i = 0; i < pageCount; i++) {
            // Each page is a subList view backed by sourceList, not a copy.
            newList.add(sourceList.subList(i * pageSize, (i + 1) * pageSize > size ? size : pageSize * (i + 1)));
        }
        return newList;
    }
}
