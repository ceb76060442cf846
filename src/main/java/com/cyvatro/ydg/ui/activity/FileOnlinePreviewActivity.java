/*
 * Takes a news record from "EXTRA_DATA", treats its content as a file location, and lays the file
 * out as a vertical stack of ImageViews. Content starting with "http" is downloaded on a worker
 * thread into the cache directory and shown from there on the UI thread; any other content is
 * opened as a local path. show picks PDF or picture by the file extension. page adds one view per
 * picture or PDF page to layoutPages, which must be set before show runs.
 */
package com.cyvatro.ydg.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.data.NewsListBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows the file handed in "EXTRA_DATA" (its content: a local path or a URL): a PDF page by page,
 * anything else as a picture. "EXTRA_TITLE" is the title.
 */
public class FileOnlinePreviewActivity extends BaseActivity {

    /**
     * Container for the page views. page appends to it in call order, so PDF pages appear top to
     * bottom.
     */
    private LinearLayout layoutPages;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_file_online_preview;
    }

    @Override
    protected String setTitle() {
        String title = getIntent().getStringExtra("EXTRA_TITLE");
        return TextUtils.isEmpty(title) ? "文件预览" : title;
    }

    @Override
    protected void initListener() {
        layoutPages = findViewById(R.id.layout_pages);
    }

    @Override
    protected void initData() {
        NewsListBean.RecordsDTO file = (NewsListBean.RecordsDTO) getIntent().getSerializableExtra("EXTRA_DATA");
        // A missing record and empty content both end in the same toast.
        String content = file == null ? null : file.getContent();
        if (TextUtils.isEmpty(content)) {
            showToast("文件无法打开");
        } else if (content.startsWith("http")) {
            new Thread(() -> {
                File local = new File(getCacheDir(), "preview_" + Uri.encode(content.substring(content.lastIndexOf('/') + 1)));
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(content).build()).execute();
                     FileOutputStream out = new FileOutputStream(local)) {
                    // The whole body is read into memory and written in one go. The response and
                    // the stream both close when the try block ends.
                    out.write(response.body().bytes());
                    // Views may only be touched on the UI thread, so showing the file is posted
                    // back there.
                    runOnUiThread(() -> show(local));
                } catch (IOException e) {
                    runOnUiThread(() -> showToast("文件无法打开"));
                }
            }).start();
        } else {
            show(new File(content));
        }
    }

    private void show(File file) {
        // Any name not ending in .pdf, compared in lower case, goes to Glide as a picture in a
        // single page view.
        if (!file.getName().toLowerCase().endsWith(".pdf")) {
            ImageView image = page();
            Glide.with(this).load(file).into(image);
            return;
        }
        // The renderer takes ownership of the file descriptor and closes it when the try ends. A
        // file that is not a valid PDF throws here.
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // PdfRenderer allows only one open page at a time, so each page closes before the
                // next one opens.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Each page is scaled to the screen width, keeping its aspect ratio. For
                    // example, a 595 by 842 page on a 1080-pixel-wide screen is 1080 * 842 / 595 =
                    // 1528 pixels high. Math.max keeps the height at least 1.
                    Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / page.getWidth()), Bitmap.Config.ARGB_8888);
                    // Rendering draws onto the bitmap as it is, so the bitmap is filled white
                    // first; otherwise transparent areas of the page would stay transparent.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    page().setImageBitmap(bitmap);
                }
            }
        } catch (IOException | RuntimeException e) {
            // Any failure shows the same toast. Pages already added before the failure stay on
            // screen.
            showToast("文件无法打开");
        }
    }

    /**
     * Each call appends a new full-width view. adjustViewBounds makes its height follow the
     * image's aspect ratio.
     */
    private ImageView page() {
        ImageView image = new ImageView(this);
        image.setAdjustViewBounds(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // This margin is in pixels, not dp.
        params.bottomMargin = 8;
        layoutPages.addView(image, params);
        return image;
    }
}
