/*
 * A full-screen dropdown that lists photo folders below an anchor view and reports which one the
 * user picks. BasePopup's constructor runs the init hooks, which wire the ListView to an inner
 * FolderAdapter. Callers then supply folders with setFolders and open the popup with
 * showWithAnimation. Opening slides the list down while the root fades in; closing reverses this
 * and removes the window only after 300 ms. Both row taps and root taps go through the overridden
 * dismiss.
 */
package app.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.ms.xunmi.R;
import app.ui.res.image.ImageLoader;
import app.ui.res.model.PhotoFolder;

import com.meiqia.meiqiasdk.util.MQUtils;
import com.meiqia.meiqiasdk.widget.MQImageView;

import java.util.ArrayList;
import java.util.List;

public class PhotoFolderPopup extends BasePopup implements AdapterView.OnItemClickListener {
    private ListView folderListView;
    private FolderAdapter folderAdapter;
    private LinearLayout rootLayout;
    private OnFolderSelectedListener listener;
    /**
     * Defaults to 0, so the first folder counts as selected before any tap.
     */
    private int selectedIndex;

    public interface OnFolderSelectedListener {
        void onItemSelected(int index);

        void onDismiss();
    }

    public PhotoFolderPopup(Activity activity, View anchorView, OnFolderSelectedListener listener) {
        super(activity, R.layout.mq_pw_photo_folder, anchorView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // This is assigned only after the super constructor has run the init hooks, so listener is
        // still null inside them.
        this.listener = listener;
    }

    @Override
    protected void initView() {
        rootLayout = findView(R.id.root_ll);
        folderListView = findView(R.id.content_lv);
    }

    @Override
    protected void initData() {
        setAnimationStyle(android.R.style.Animation);
        // Replaces BasePopup's transparent background with a translucent black whose alpha byte is
        // 0x90.
        setBackgroundDrawable(new ColorDrawable(0x90000000));
        folderAdapter = new FolderAdapter();
        folderListView.setAdapter(folderAdapter);
    }

    @Override
    public void dismiss() {
        ViewPropertyAnimatorCompat listViewViewPropertyAnimator = ViewCompat.animate(folderListView);
        // Moves the list up by the full decor height over 300 ms; for example, a 1920 px tall
        // window gives a translationY of -1920.
        listViewViewPropertyAnimator.translationY(-decorView.getHeight());
        listViewViewPropertyAnimator.setDuration(300);
        listViewViewPropertyAnimator.start();

        ViewPropertyAnimatorCompat rootViewViewPropertyAnimator = ViewCompat.animate(rootLayout);
        // The root first jumps to full opacity, and a second request then fades it to 0 over the
        // same 300 ms.
        rootViewViewPropertyAnimator.alpha(1);
        rootViewViewPropertyAnimator.setDuration(0);
        rootViewViewPropertyAnimator.start();

        ViewPropertyAnimatorCompat rootLayoutAnimator = ViewCompat.animate(rootLayout);
        rootLayoutAnimator.alpha(0.0f);
        rootLayoutAnimator.setDuration(300);
        rootLayoutAnimator.start();
        // The listener hears about the dismissal at once, before the delayed close below removes
        // the window.
        if (listener != null) {
            listener.onDismiss();
        }
        folderListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This calls PopupWindow's own dismiss, because calling dismiss() here would
                // re-enter this override and restart the animation; the 300 ms delay matches the
                // animations above.
                PhotoFolderPopup.super.dismiss();
            }
        }, 300);
    }

    @Override
    protected void initListener() {
        rootLayout.setOnClickListener(this);
        folderListView.setOnItemClickListener(this);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setFolders(ArrayList<PhotoFolder> photoFolders) {
        folderAdapter.setFolders(photoFolders);
    }

    public void showWithAnimation() {
        // decorView must be non-null at this point, so call this only once the activity window has
        // a decor view.
        showAsDropDown(anchorView);

        ViewPropertyAnimatorCompat listViewViewPropertyAnimator = ViewCompat.animate(folderListView);
        // The list is first placed above the screen instantly and then animated back to its
        // laid-out position, which produces a slide-down.
        listViewViewPropertyAnimator.translationY(-decorView.getHeight());
        listViewViewPropertyAnimator.setDuration(0);
        listViewViewPropertyAnimator.start();
        listViewViewPropertyAnimator = ViewCompat.animate(folderListView);
        listViewViewPropertyAnimator.translationY(0);
        listViewViewPropertyAnimator.setDuration(300);
        listViewViewPropertyAnimator.start();

        ViewPropertyAnimatorCompat rootViewViewPropertyAnimator = ViewCompat.animate(rootLayout);
        rootViewViewPropertyAnimator.alpha(0);
        rootViewViewPropertyAnimator.setDuration(0);
        rootViewViewPropertyAnimator.start();
        rootViewViewPropertyAnimator = ViewCompat.animate(rootLayout);
        rootViewViewPropertyAnimator.alpha(1);
        rootViewViewPropertyAnimator.setDuration(300);
        rootViewViewPropertyAnimator.start();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.root_ll) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Notifies only when the tapped row differs from the current selection; tapping row 0
        // before any other pick sends nothing, because selectedIndex starts at 0. The popup closes
        // either way.
        if (listener != null && selectedIndex != position) {
            listener.onItemSelected(position);
        }
        selectedIndex = position;
        dismiss();
    }

    private class FolderAdapter extends BaseAdapter {
        private int imageSize;
        private int thumbSize;

        private List<PhotoFolder> folders;

        public FolderAdapter() {
            super();
            this.folders = new ArrayList<>();
            // Integer division. A screen width of 1080 gives 108, and 1085 also gives 108.
            this.imageSize = MQUtils.getScreenWidth(activity) / 10;
            this.thumbSize = imageSize;
        }

        @Override
        public PhotoFolder getItem(int i) {
            return folders.get(i);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the id argument of onItemClick carries nothing, and
            // selection works by position instead.
            return 0;
        }

        public void setFolders(ArrayList<PhotoFolder> folders) {
            // A non-null list is stored by reference and is not copied. A null argument clears the
            // list currently held, which after an earlier call is the caller's own list.
            if (folders != null) {
                this.folders = folders;
            } else {
                this.folders.clear();
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            FolderViewHolder holder;
            // Only a new row inflates its views and caches them in the tag; a recycled row reuses
            // the holder it already has.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mq_item_photo_folder, viewGroup, false);
                holder = new FolderViewHolder();
                holder.image = view.findViewById(R.id.photo_iv);
                holder.nameText = view.findViewById(R.id.name_tv);
                holder.countText = view.findViewById(R.id.count_tv);
                view.setTag(holder);
            } else {
                holder = (FolderViewHolder) view.getTag();
            }
            PhotoFolder folder = getItem(i);

            holder.nameText.setText(folder.name);
            holder.countText.setText(String.valueOf(folder.count()));

            // Both size arguments use imageSize, which is one tenth of the screen width.
            ImageLoader.load(activity, holder.image, folder.coverPath, R.drawable.mq_ic_holder_light, R.drawable.mq_ic_holder_light, imageSize, thumbSize, null);
            return view;
        }
    }

    private class FolderViewHolder {
        public MQImageView image;
        public TextView nameText;
        public TextView countText;
    }
}
