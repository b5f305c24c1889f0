/*
 * Tests the profile editing screen for the seeded user 13800000009, whose stored profile fills the
 * form when the screen opens. Text fields are sent only when Save is tapped. The avatar and the
 * voice intro are each saved as soon as the picker's result has been uploaded. Hobbies and job are
 * chosen from list dialogs filled from the server. pick() writes a 2048-byte cache file and
 * delivers it, with a duration, through the picture library's static listener. openList() taps a
 * row and returns the list of the newest AlertDialog.
 */
package com.ms.xunmi.sessions.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import backend.BackendServer;
import backend.Db;

/** J94-J98 and J100: editing the profile (nickname, signature, fields, avatar, hobbies, job, voice intro). */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {

    private BackendServer server;
    private Db.User me;
    private EditUserInfoActivity activity;

    @Before
    public void open() {
        server = TestSupport.backend();
        me = TestSupport.loginAs(server, "13800000009");
        // The activity is built after login so that it loads this user's profile.
        activity = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        TestSupport.settle();
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    /** Returns this file, with this duration, as what the picker chose. */
    private void pick(String name, long duration) throws IOException {
        File f = new File(activity.getCacheDir(), name);
        // The 2048 zero bytes become the voice size "2048" asserted below.
        Files.write(f.toPath(), new byte[2048]);
        LocalMedia media = new LocalMedia();
        media.setPath(f.getPath());
        // The duration is in milliseconds. 6000 is stored as a duration of "6".
        media.setDuration(duration);
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        TestSupport.settle();
    }

    private ListView openList(int row) {
        activity.findViewById(row).performClick();
        TestSupport.settle();
        // The cast fails if the newest dialog is not an androidx AlertDialog.
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    @Test
    public void savingSendsEachChangedField() {
        assertEquals("测试男", field(R.id.etNickname).getText().toString());
        field(R.id.etNickname).setText("新名字");
        field(R.id.etSignature).setText("今天天气不错");
        field(R.id.etHeight).setText("182");
        field(R.id.etCity).setText("南京");
        field(R.id.etBirthday).setText("1998-05-20");
        activity.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();
        assertEquals("资料修改成功", ShadowToast.getTextOfLatestToast());
        // Height is typed as "182" but stored as the integer 182. Weight was not edited and keeps
        // its seeded value of 72.
        assertEquals(Arrays.asList("新名字", "今天天气不错", 182, "南京", "1998-05-20", 72),
                Arrays.asList(me.nickName, me.signature, me.height, me.city, me.birthday, me.weight));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPickedAvatarIsUploadedAndSaved() throws IOException {
        activity.findViewById(R.id.ivAvatar).performClick();
        // The avatar is saved without tapping Save, which is why the success toast already shows.
        pick("face.jpg", 0);
        assertEquals("资料修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.db().files.containsKey(me.headImage.substring(me.headImage.indexOf("files/") + 6)));
    }

    @Test
    public void hobbiesAndJobArePickedFromTheServersLists() {
        // Position 2 is checked in addition to the hobby the user already had. The saved ids are
        // position plus one, so positions 0 and 2 become [1, 3]. The dialog applies its choice
        // only when its positive button is tapped.
        openList(R.id.tvHobby).performItemClick(null, 2, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertEquals(Arrays.asList(1, 3), me.hobbies);
        // Reopening the dialog checks the positions that match the saved ids.
        assertEquals("{0=true, 2=true}", openList(R.id.tvHobby).getCheckedItemPositions().toString());
        ListView jobs = openList(R.id.tvJob);
        // A single tap on a job applies it with no confirm button. Position 1 saves job id 2 and
        // shows "教育".
        jobs.performItemClick(null, 1, 1);
        TestSupport.settle();
        assertEquals(2, me.jobId);
        assertEquals("教育", ((TextView) activity.findViewById(R.id.tvJob)).getText().toString());
    }

    @Test
    public void aPickedVoiceIntroIsUploaded() throws IOException {
        activity.findViewById(R.id.tvVoice).performClick();
        pick("voice.mp3", 6000);
        assertEquals("资料修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("6", me.speedShow.get("duration"));
        assertEquals("2048", me.speedShow.get("size"));
        String url = me.speedShow.get("url");
        assertEquals(2048, server.db().files.get(url.substring(url.indexOf("files/") + 6)).length);
        // Opening the stored URL reports audio/mpeg, so the backend serves the upload as MP3
        // audio.
        assertEquals("audio/mpeg", new URL(url).openConnection().getContentType());
    }
}
