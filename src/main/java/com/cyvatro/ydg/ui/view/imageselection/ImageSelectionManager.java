/*
 * Builds picture grids. Each setRecyclerView call wraps the caller's list in a Grid adapter, and
 * the manager keeps every Grid so one call can detach all their listeners. A Grid shows the items
 * with Glide and, when editable and not full, one extra add cell that opens PictureSelector. Picks
 * and deletes edit the caller's list in place and both end in changed(), which redraws the grid
 * and hands that same list to the listener. Picked images first pass through stamp, which draws
 * the current watermark onto a JPEG copy and stores that copy's path instead.
 */
package com.cyvatro.ydg.ui.view.imageselection;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.utils.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A grid of pictures on a RecyclerView: shown only, or editable with an add cell that opens the
 * gallery (PictureSelector) and a delete mark on each picture. Pictures picked while a watermark
 * is set get its lines drawn on a copy.
 */
public class ImageSelectionManager {

    private final Context context;
    /**
     * Holds every Grid created for the manager's lifetime, so unSetOnDataChangeListener can reach
     * them all.
     */
    private final List<Grid> grids = new ArrayList<>();
    /**
     * JSON text read by stamp when a pick result arrives, so a later setWatermark changes only the
     * pictures picked after it.
     */
    private String watermark;

    private ImageSelectionManager(Context context) {
        this.context = context;
    }

    /**
     * Returns a new manager on each call; nothing is shared between calls.
     */
    public static ImageSelectionManager getInstance(Context context) {
        return new ImageSelectionManager(context);
    }

    /** The WatermarkBean (JSON) drawn on the pictures picked from now on. */
    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }

    /**
     * @param selectionMode PictureSelector's SelectModeConfig (2: several at once)
     * @param withVideo     whether videos may be picked too
     */
    public void setRecyclerView(RecyclerView recyclerView, boolean editable, int itemWidth, int selectionMode, int spanCount,
                                int maxCount, boolean withVideo, List<ImgAndVideoBean> list, OnDataChangeListener listener) {
        // The caller's list is kept by reference, so the grid's adds and deletes show up in it
        // directly.
        Grid grid = new Grid(editable, itemWidth, selectionMode, maxCount, withVideo, list, listener);
        grids.add(grid);
        // spanCount sets only the columns; the cell size comes from itemWidth.
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyclerView.setAdapter(grid);
    }

    /**
     * Only the listeners are cleared; the grids stay registered and still redraw on change.
     */
    public void unSetOnDataChangeListener() {
        for (Grid grid : grids) {
            grid.listener = null;
        }
    }

    private String stamp(String path) {
        // No watermark or an undecodable file leaves the picture as it is, and its original path
        // is returned.
        Bitmap source = TextUtils.isEmpty(watermark) ? null : BitmapFactory.decodeFile(path);
        if (source == null) {
            return path;
        }
        // Copied to a mutable ARGB_8888 bitmap because a Canvas can only draw into a mutable one.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Text is a thirtieth of the picture width, at least 12 px; a 3000 px wide photo gets 100
        // px text.
        paint.setTextSize(Math.max(12, bitmap.getWidth() / 30f));
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        JSONObject mark = JSON.parseObject(watermark);
        // Keys absent from the JSON give null lines, which the loop below skips.
        String[] lines = {mark.getString("time"), mark.getString("enterpriseName"), mark.getString("providerName"), mark.getString("address")};
        Canvas canvas = new Canvas(bitmap);
        // Room for all four lines at 1.2 × text size is kept above the bottom, even when some are
        // skipped; a height of 4000 with 100 px text puts the first baseline at 3520.
        float y = bitmap.getHeight() - paint.getTextSize() * 1.2f * lines.length;
        for (String line : lines) {
            if (!TextUtils.isEmpty(line)) {
                // Lines are indented by one text size from the left edge.
                canvas.drawText(line, paint.getTextSize(), y, paint);
                y += paint.getTextSize() * 1.2f;
            }
        }
        // nanoTime gives each stamped copy its own name in the cache directory.
        File out = new File(context.getCacheDir(), "watermark_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return out.getPath();
        } catch (IOException e) {
            // If writing fails, the unstamped original path is used.
            return path;
        }
    }

    /**
     * One adapter per setRecyclerView call; it uses the manager's context and watermark.
     */
    private class Grid extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final boolean editable;
        final int itemWidth;
        final int selectionMode;
        final int maxCount;
        final boolean withVideo;
        final List<ImgAndVideoBean> list;
        /**
         * Not final so that unSetOnDataChangeListener can clear it.
         */
        OnDataChangeListener listener;

        Grid(boolean editable, int itemWidth, int selectionMode, int maxCount, boolean withVideo, List<ImgAndVideoBean> list, OnDataChangeListener listener) {
            this.editable = editable;
            this.itemWidth = itemWidth;
            this.selectionMode = selectionMode;
            this.maxCount = maxCount;
            this.withVideo = withVideo;
            this.list = list;
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            // One extra cell for adding while editable and below maxCount: maxCount 9 with 3 items
            // gives 4 cells, and with 9 items there are 9 cells and no add cell.
            return list.size() + (editable && list.size() < maxCount ? 1 : 0);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_image_selection, parent, false);
            // Forces a square of itemWidth px whatever the layout file says.
            view.getLayoutParams().width = itemWidth;
            view.getLayoutParams().height = itemWidth;
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView picture = holder.itemView.findViewById(R.id.img_picture);
            View add = holder.itemView.findViewById(R.id.tv_add);
            View delete = holder.itemView.findViewById(R.id.tv_delete);
            // Position list.size() exists only when getItemCount added the add cell.
            boolean isAdd = position == list.size();
            add.setVisibility(isAdd ? View.VISIBLE : View.GONE);
            delete.setVisibility(!isAdd && editable ? View.VISIBLE : View.GONE);
            if (isAdd) {
                // A recycled picture cell can be reused as the add cell, so its old image is
                // cleared and the whole cell is made to open the gallery.
                picture.setImageDrawable(null);
                holder.itemView.setOnClickListener(v -> pick());
                return;
            }
            Glide.with(context).load(list.get(position).getValue()).centerCrop().into(picture);
            // Removes the whole-cell click that an earlier binding as the add cell may have left.
            holder.itemView.setOnClickListener(null);
            delete.setOnClickListener(v -> {
                // Reads the holder's current position at click time rather than the position
                // captured when the cell was bound.
                list.remove(holder.getAdapterPosition());
                changed();
            });
        }

        private void pick() {
            PictureSelector.create(context)
                    .openGallery(withVideo ? SelectMimeType.ofAll() : SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectionMode(selectionMode)
                    .setMaxSelectNum(maxCount - list.size())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            for (LocalMedia media : result) {
                                ImgAndVideoBean bean = new ImgAndVideoBean();
                                // Type comes from the MIME prefix; a missing MIME type counts as
                                // an image.
                                bean.setType(media.getMimeType() != null && media.getMimeType().startsWith("video") ? "video" : "image");
                                // Only images are stamped; videos keep their real path.
                                bean.setValue("image".equals(bean.getType()) ? stamp(media.getRealPath()) : media.getRealPath());
                                list.add(bean);
                            }
                            // A single redraw and callback after all picks have been appended.
                            changed();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }

        /**
         * Redraws the whole grid, then passes the live list itself to the listener.
         */
        private void changed() {
            notifyDataSetChanged();
            if (listener != null) {
                listener.onDataChange(list);
            }
        }
    }
}
