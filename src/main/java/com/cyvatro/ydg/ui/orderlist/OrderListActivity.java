/*
 * Hosts the order list screen: it inflates its own binding, hands it to an OrderListViewModel
 * scoped to this activity, and feeds the search box into that view model. A keyboard search stores
 * the trimmed text in keyword and sets isSearch, which the order list fragments observe to reload.
 * Chooser results for request codes 1011 and 1012 come back in onActivityResult. There the chosen
 * Uri becomes a local File, which goes to the view model with its request code when its name
 * contains .pdf.
 */
package com.cyvatro.ydg.ui.orderlist;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.FileUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.cyvatro.ydg.R;
import com.cyvatro.ydg.base.BaseActivity;
import com.cyvatro.ydg.data.LocalFileBean;
import com.cyvatro.ydg.databinding.ActivityOrderListBinding;
import com.cyvatro.ydg.gps.LocationUtils;
import com.cyvatro.ydg.utils.StatusBarUtil;
import com.cyvatro.ydg.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class OrderListActivity extends BaseActivity {

    private ActivityOrderListBinding binding;
    private OrderListViewModel mViewModel;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_order_list;
    }

    @Override
    protected String setTitle() {
        hideHeader();
        return "";
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        StatusBarUtil.setTransparentForWindow(this);
        changeStatusIconColor(true);
        // The binding is inflated here and its root set as the content view, so its views are the
        // ones on screen when handed to the view model.
        binding = ActivityOrderListBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        mViewModel = new ViewModelProvider(this).get(OrderListViewModel.class);
        // Gives the view model this activity's binding and context; the fragments reach the same
        // activity-scoped instance.
        mViewModel.setBinding(binding, this);

        binding.editContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL, sent for an Enter key, has the same value as IME_ACTION_UNSPECIFIED,
                // so Enter also searches; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    hideKeyboard();
                    // 获取输入框的内容
                    String content = binding.editContent.getText().toString().trim();
                    // A blank box stores an empty keyword and still triggers the reload.
                    mViewModel.keyword = content;
                    mViewModel.isSearch.setValue(true);
                    return true;
                }
                return false;
            }
        });//搜索（键盘搜索）监听

    }


    public void onClickBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        //取消定位广播
        LocationUtils.unregister(mCtx);
        mViewModel.onDestroy();
        mViewModel = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1011 is the contract dialog's PDF chooser, 1012 the one of the order type 1 job-info upload.
        if(requestCode == 1011 || requestCode == 1012){
            if (resultCode == RESULT_OK) {
                // data is read without a null check, so a RESULT_OK reply must carry an Intent.
                File file=uriToFileApiQ(this,data.getData());
                // Only the name is checked: a content Uri passes when its MIME type maps to the
                // pdf extension, because the cache copy is named from that extension.
                if(file!=null && file.getName().contains(".pdf")){
                    LocalFileBean localFileBean=new LocalFileBean();
                    localFileBean.setName(file.getName());
                    localFileBean.setPath(file.getPath());
                    // Forwarded with the request code that started the chooser.
                    mViewModel.setFile(localFileBean,requestCode);
                }else {
                    // Also shown when the copy failed or the Uri had another scheme, since file is
                    // then null.
                    ToastUtil.show("请选择pdf文件");
                }
            }
        }
    }

    /**
     * Returns a File for file and content Uris, and null for a null Uri, any other scheme or a
     * failed copy; a file Uri is used in place, while a content Uri is copied into the cache
     * directory so it can be read by path.
     */
    public File uriToFileApiQ(Context context, Uri uri) {
        File file = null;
        //android10以上转换
        if (uri == null) {
            return null;
        }
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //把文件复制到沙盒目录
            ContentResolver contentResolver = context.getContentResolver();

            // The two numbers are added as longs before the string join: currentTimeMillis plus
            // Math.round of a value in [1000, 2000), so 1000 to 2000. For example, a sum of 5000
            // with type application/pdf gives 5000.pdf; an unmapped type gives a null extension
            // and the suffix null.
            String displayName = System.currentTimeMillis() + Math.round((Math.random() + 1) * 1000)
                    + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));


            File cache = new File(context.getCacheDir().getAbsolutePath(), displayName);
            // try-with-resources closes both streams even when the copy throws.
            try (InputStream is = contentResolver.openInputStream(uri);
                 FileOutputStream fos = new FileOutputStream(cache)) {
                // FileUtils.copy exists from Android 10 on; below it the bytes are copied by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    FileUtils.copy(is, fos);
                } else {
                    byte[] buffer = new byte[8192];
                    int len;
                    // read returns -1 at end of stream; each pass writes only the len bytes
                    // actually read.
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                }
                file = cache;
            } catch (IOException e) {
                // On failure file stays null and the method returns null.
                e.printStackTrace();

            }
        }
        return file;
    }

}
