// Stand-in for the zxing module's CaptureActivity (the camera QR scanner, a device). The scanned text is
// the launching intent's "result" extra, else the system property ydg.scan.text; it comes back with
// RESULT_OK in the result extras under "result". With neither, the scan is cancelled.
package zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    public static final String RESULT = "result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(RESULT);
        if (text == null) {
            text = System.getProperty("ydg.scan.text");
        }
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(RESULT, text));
        }
        finish();
    }
}
