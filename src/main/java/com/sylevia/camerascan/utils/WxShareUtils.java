/*
 * Shares a web page link through the WeChat open SDK: to a chat when position is false, to the
 * timeline when true. shareWebpage creates an IWXAPI for the given appid and stops with a toast if
 * the app isn't installed. Otherwise it wraps url, title, Description and the thumbnail into a
 * SendMessageToWX request and sends it.
 */
package com.sylevia.camerascan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxShareUtils {
    /**
     * @param url         分享到微信的网页url
     * @param thumbBitmap 图片bitmap对象
     * @param position    位置（是发送到好友还是朋友圈）
     */
    public static void shareWebpage(Context context, String appid, String url, String title, String Description, Bitmap thumbBitmap,boolean position) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appid);
        if (!api.isWXAppInstalled()) {
            // Any exception from showing the toast is swallowed; the method returns without
            // sending either way.
            try {
                Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = Description;
        //缩略图
        msg.setThumbImage(thumbBitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Every request carries the same transaction tag.
        req.transaction = "webpage";
        req.message = msg;
        if (!position) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }

}
