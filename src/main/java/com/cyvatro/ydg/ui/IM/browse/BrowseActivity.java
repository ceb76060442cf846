/*
 * Shows a chat's media in a horizontal ViewPager2, with BrowseBean items from the "data" extra and
 * a position label. It starts at the "index" extra. PageAdapter builds an ImageView or VideoView
 * page per item and loads it from the local path when one is set, otherwise from the URL. The
 * optional download button saves the current item through IMManager. The adapter, the label and
 * the button all share the list field, so it must be set before any of them is used.
 */
package com.cyvatro.ydg.ui.IM.browse;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.ui.IM.IMManager;

import java.util.ArrayList;

/**
 * Pages through a chat's pictures and videos ("data"), starting at "index"; with "isDownload" a
 * button saves the shown one to the gallery.
 */
public class BrowseActivity extends BaseActivity {

    private ArrayList<BrowseBean> list;
    private ViewPager2 viewPager;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_browse;
    }

    @Override
    protected String setTitle() {
        return "浏览";
    }

    @Override
    protected void initListener() {
        // Without a "data" extra the list is null and the adapter's first getItemCount throws, so
        // callers must always pass it.
        list = getIntent().getParcelableArrayListExtra("data");
        viewPager = findViewById(R.id.view_pager);
        TextView index = findViewById(R.id.tv_index);
        viewPager.setAdapter(new PageAdapter());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based: the third of five items shows 3/5.
                index.setText((position + 1) + "/" + list.size());
            }
        });
        // Called after the adapter is set, so the jump has items to land on. ViewPager2 clamps an
        // index past the end to the last page, and false skips the scroll animation.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0), false);
        View download = findViewById(R.id.tv_download);
        download.setVisibility(getIntent().getBooleanExtra("isDownload", false) ? View.VISIBLE : View.GONE);
        download.setOnClickListener(v -> save(list.get(viewPager.getCurrentItem())));
    }

    @Override
    protected void initData() {
    }

    /**
     * A file on this device, when recorded, is preferred over the network copy.
     */
    private static String source(BrowseBean bean) {
        return TextUtils.isEmpty(bean.getPath()) ? bean.getUrl() : bean.getPath();
    }

    private void save(BrowseBean bean) {
        // Only the call's effect matters here; the returned instance is not used.
        IMManager.getInstance(mCtx);
        // Videos are saved from the URL even when a local path is set.
        if ("video".equals(bean.getType())) {
            IMManager.saveVideo(bean.getUrl());
            return;
        }
        // The image is decoded to a Bitmap first because saveImage takes one. onLoadCleared has
        // nothing to release, since the bitmap is not kept.
        Glide.with(this).asBitmap().load(source(bean)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                IMManager.saveImage(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Any type other than "video", including "img", becomes an image page.
            return "video".equals(list.get(position).getType()) ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View page = viewType == 1 ? new VideoView(parent.getContext()) : new ImageView(parent.getContext());
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String source = source(list.get(position));
            if (holder.itemView instanceof VideoView) {
                VideoView video = (VideoView) holder.itemView;
                // Setting the path does not start playback; a tap starts it and the next tap
                // pauses it.
                video.setVideoPath(source);
                video.setOnClickListener(v -> {
                    if (video.isPlaying()) {
                        video.pause();
                    } else {
                        video.start();
                    }
                });
            } else {
                Glide.with(BrowseActivity.this).load(source).into((ImageView) holder.itemView);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
