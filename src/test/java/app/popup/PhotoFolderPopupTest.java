/*
 * Builds a folder picker popup over a bare activity, gives it two folders, and drives it through
 * its list adapter. The listener records selections and dismissals in order, so the test can check
 * both the event sequence and the popup's own selected index.
 */
package app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ms.xunmi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.res.model.PhotoFolder;

/** J92: the folder picker lists the folders it was given and reports the one picked. */
@RunWith(RobolectricTestRunner.class)
public class PhotoFolderPopupTest {

    private static PhotoFolder folder(String name, int photos) {
        PhotoFolder f = new PhotoFolder();
        f.name = name;
        for (int i = 0; i < photos; i++) f.photoPaths.add("/sdcard/DCIM/" + name + i + ".jpg");
        // The first photo path becomes the cover, so photos must be at least 1 here.
        f.coverPath = f.photoPaths.get(0);
        return f;
    }

    @Test
    public void listsFoldersAndReportsANewPick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        // The anchor is attached as the content view so the popup has a window to show against.
        activity.setContentView(anchor);
        List<String> events = new ArrayList<>();
        PhotoFolderPopup popup = new PhotoFolderPopup(activity, anchor, new PhotoFolderPopup.OnFolderSelectedListener() {
            public void onItemSelected(int index) {
                events.add("selected " + index);
            }

            public void onDismiss() {
                events.add("dismiss");
            }
        });
        ArrayList<PhotoFolder> folders = new ArrayList<>();
        folders.add(folder("全部图片", 3));
        folders.add(folder("相机", 2));
        popup.setFolders(folders);
        popup.showWithAnimation();
        // Runs pending main-looper tasks so that isShowing reflects the shown popup.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.isShowing());

        ListView list = popup.getContentView().findViewById(R.id.content_lv);
        // Builds row 1 straight from the adapter, without waiting for the list to lay out, and
        // checks that it shows the folder name and its photo count.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("相机", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.count_tv)).getText().toString());

        list.performItemClick(row, 1, 0);
        // The click reports the index first and the dismissal second.
        assertEquals(List.of("selected 1", "dismiss"), events);
        assertEquals(1, popup.getSelectedIndex());
        // Advancing 300 ms of virtual time lets the dismissal run to completion, so the popup is
        // no longer showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(popup.isShowing());
    }
}
