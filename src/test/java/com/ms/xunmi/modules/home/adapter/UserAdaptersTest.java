/*
 * UserAdapterBack and UserAdapter each bind one sample user, parsed from JSON by Gson, directly
 * through their holder methods, outside any activity flow, and the tests check the texts and
 * visibility they set. A plain set-up Activity supplies the context; the RecyclerView only hosts
 * the adapter, and holders are created and bound by hand.
 */
package com.ms.xunmi.modules.home.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ms.commonlibrary.network.bean.HomeUserListBean;
import com.ms.xunmi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J39: the two other row adapters bind a user row. */
@RunWith(RobolectricTestRunner.class)
public class UserAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The sample user has an empty job, a non-empty loginLabel, two images and level 3, so the
     * tests reach the job fallback, the online label and the level badge.
     */
    private final HomeUserListBean.Result man = new Gson().fromJson("{\"uid\":7,\"nickName\":\"阿杰\",\"gender\":\"MALE\","
            + "\"age\":28,\"height\":\"178\",\"city\":\"杭州\",\"job\":\"\",\"signature\":\"健身\",\"online\":true,"
            + "\"loginLabel\":\"在线\",\"imageCount\":2,\"userStatus\":2,\"level\":3}", HomeUserListBean.Result.class);

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    /**
     * The back row joins age and the 岁 suffix into one label, then the city followed by the
     * separator even though the job is empty. It also shows the image count, the cert logo and,
     * for this male user, the level badge holding 3.
     */
    @Test
    public void theBackRowShowsLabelsAndTheManLevel() {
        UserAdapterBack adapter = new UserAdapterBack();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.addData(man);
        UserAdapterBack.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 0);
        View row = holder.itemView;
        assertEquals("阿杰", text(row, R.id.tv_nickname).getText().toString());
        assertEquals("28岁", text(row, R.id.tv_user_label).getText().toString());
        assertEquals("杭州 | ", text(row, R.id.tv_user_label2).getText().toString());
        assertEquals("2", text(row, R.id.tv_image_count).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_cert_logo).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_level_bg).getVisibility());
        assertEquals("3", text(row, R.id.iv_level).getText().toString());
    }

    @Test
    public void aBackRowReboundForAUserWithoutLoginLabelShowsNoStatus() {
        // The copy is the same user with an empty loginLabel.
        JsonObject json = new Gson().toJsonTree(man).getAsJsonObject();
        json.addProperty("loginLabel", "");
        UserAdapterBack adapter = new UserAdapterBack();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.addData(man);
        adapter.addData(new Gson().fromJson(json, HomeUserListBean.Result.class));
        UserAdapterBack.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        // One holder is bound first to the labelled user and then to the copy, so the second bind
        // must clear the text and hide the icon that the first one set.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals("", text(holder.itemView, R.id.tv_online).getText().toString());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.iv_online).getVisibility());
    }

    @Test
    public void theFirstRowShowsGenderCityAndJobFallbacks() {
        // A hand-built row holds only the view ids that UserAdapter's convert looks up, which
        // avoids inflating the real item layout.
        LinearLayout row = new LinearLayout(activity);
        int[] texts = {R.id.tv_nickname, R.id.btn_sayHello, R.id.tv_user_gender, R.id.tv_user_city, R.id.tv_user_job, R.id.tv_sign};
        for (int id : texts) {
            TextView t = new TextView(activity);
            t.setId(id);
            row.addView(t);
        }
        ImageView avatar = new ImageView(activity);
        avatar.setId(R.id.img_head);
        row.addView(avatar);
        LinearLayout online = new LinearLayout(activity);
        online.setId(R.id.ll_online);
        row.addView(online);
        UserAdapter adapter = new UserAdapter();
        // The adapter is attached to a RecyclerView before convert is called directly.
        new RecyclerView(activity).setAdapter(adapter);
        adapter.convert(new UserAdapter.ViewHolder(row), man);
        assertEquals("阿杰", text(row, R.id.tv_nickname).getText().toString());
        // MALE shows as 男, the empty job falls back to 未知行业, and online true leaves ll_online
        // visible.
        assertEquals("男", text(row, R.id.tv_user_gender).getText().toString());
        assertEquals("杭州", text(row, R.id.tv_user_city).getText().toString());
        assertEquals("未知行业", text(row, R.id.tv_user_job).getText().toString());
        assertEquals(View.VISIBLE, online.getVisibility());
    }
}
