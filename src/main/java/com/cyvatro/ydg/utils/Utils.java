package com.cyvatro.ydg.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hand-offs to other apps.
 */
public class Utils {

    /** Opens the dialer with the number filled in. */
    public static void dialPhoneNumber(Context context, String phoneNumber) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    /** Opens the PDF at the URL in a viewer the user picks, under the title. */
    public static void PDFReview(Activity activity, String url, String title) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "application/pdf");
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
