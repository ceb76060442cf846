// Stand-in for the zxing module's CaptureActivity (the camera QR scanner, a device). The scanned
// customer is taken from the launching intent's "EXTRA_DATA" (name) and "EXTRA_TAG" (id) extras, else
// the system properties ydg.scan.text and ydg.scan.tag; it comes back with RESULT_OK in the same
// extras, which the home tab reads. With no name, the scan is cancelled.
package zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra("EXTRA_DATA");
        int tag = getIntent().getIntExtra("EXTRA_TAG", Integer.getInteger("ydg.scan.tag", 0));
        if (text == null) {
            text = System.getProperty("ydg.scan.text");
        }
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("EXTRA_DATA", text).putExtra("EXTRA_TAG", tag));
        }
        finish();
    }
}
