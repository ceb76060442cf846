/*
 * A single lazily created instance registers the app id from resources with WeChat once. Its three
 * share methods each wrap the content in a WXMediaMessage and hand it to send, which builds the
 * request for the chosen scene. Link and image shares attach a thumbnail made by thumbOf, 150 px
 * wide with the aspect ratio kept, while text shares carry none.
 */
package com.cyvatro.ydg.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.cyvatro.ydg.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares text, links and pictures to WeChat through the open SDK. scene is
 * SendMessageToWX.Req.WXSceneSession (0, a chat) or WXSceneTimeline (1, Moments).
 */
public class WeChatShareUtils {

    private static final int THUMB_SIZE = 150;
    private static WeChatShareUtils instance;
    private final IWXAPI api;

    private WeChatShareUtils(Context context) {
        String appId = context.getString(R.string.wechat_app_id);
        // The api is built on the application context, so the long-lived instance does not refer
        // to whichever activity first asked for it.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    /**
     * Only the first caller's context is used, and every later context is ignored.
     */
    public static synchronized WeChatShareUtils getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatShareUtils(context);
        }
        return instance;
    }

    public void shareText(String text, int scene) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage message = new WXMediaMessage(textObject);
        message.description = text;
        send("text", message, scene);
    }

    /** A link card with title, description and the picture as its thumbnail. */
    public void shareUrl(String url, String title, Bitmap thumb, String description, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        if (thumb != null) {
            // Without a thumbnail the card is sent with title and description only.
            message.setThumbImage(thumbOf(thumb));
        }
        send("webpage", message, scene);
    }

    /** Shares the picture itself. */
    public void shareImage(int scene, Bitmap bitmap) {
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        message.setThumbImage(thumbOf(bitmap));
        send("img", message, scene);
    }

    private void send(String type, WXMediaMessage message, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the type followed by the current milliseconds, so a text share at
        // 1234 ms is tagged "text1234".
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    private static Bitmap thumbOf(Bitmap bitmap) {
        // The width is fixed at 150 and the height is scaled to keep the ratio, so a 600×400
        // bitmap gives 150×100. The Math.max guards keep a zero width from dividing by zero and
        // keep the height at least 1.
        int height = Math.max(1, THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, height, true);
    }
}
