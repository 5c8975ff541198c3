/*
 * Static helpers for dialogs, files and colours. showPrivacyDialog fills its dialog with text from
 * buildPrivacyText, which embeds ClickableSpans from buildLinkSpan; their URLs pass through
 * appendAppParams and open in AgentWebActivity via openWebPage. The callback set after
 * lab_disagree leads through nested DialogLoader prompts that can call showPrivacyDialog again.
 * Other helpers configure an image picker, save and Base64-encode files, test a colour's luminance
 * and start an update check. The static ss field is scratch shared by every buildPrivacyText call.
 */
package com.sylevia.camerascan.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.sylevia.camerascan.R;
import com.sylevia.camerascan.core.webview.AgentWebActivity;
import com.sylevia.camerascan.utils.update.CustomUpdateFailureListener;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.file.FileIOUtils;
import com.xuexiang.xutil.file.FileUtils;

import java.io.FileInputStream;
import java.io.IOException;

public final class Utils {
    /**
     * Scratch span reused for each heading in buildPrivacyText; after a call it holds only the
     * last heading.
     */
    private static SpannableString ss;

    /**
     * Throws so the helper class can't be instantiated, even by reflection.
     */
    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 显示隐私政策对话框
     */
    public static Dialog showPrivacyDialog(final Context context, final MaterialDialog.SingleButtonCallback negativeCallback) {
        // The lambda given to the builder routes its click through dispatchDialogAction; the
        // anonymous callback after lab_disagree starts the nested prompts.
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .a(R.string.title_reminder)
                .b(false)
                .a(false)
                .c(R.string.lab_agree)
                .a((materialDialog, which) ->
                        dispatchDialogAction(negativeCallback, materialDialog, which)
                )
                .d(R.string.lab_disagree)
                .b(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        materialDialog.dismiss();
                        // Dismisses the privacy dialog first, then passes DialogLoader the title,
                        // content_privacy_explain_again with app_name filled in, and two labelled
                        // listeners.
                        DialogLoader.a().a(context, ResUtils.a(R.string.title_reminder),
                                String.format(ResUtils.a(R.string.content_privacy_explain_again), ResUtils.a(R.string.app_name)),
                                ResUtils.a(R.string.lab_look_again),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Builds a fresh privacy dialog with the same context and
                                        // callback, returning the user to the start of the flow.
                                        showPrivacyDialog(context, negativeCallback);
                                    }
                                },
                                ResUtils.a(R.string.lab_still_disagree),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Second, shorter prompt: its first listener restarts the
                                        // flow like the one above, its second calls XUtil.d().
                                        DialogLoader.a().a(context, ResUtils.a(R.string.content_think_about_it_again),
                                                ResUtils.a(R.string.lab_look_again),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        showPrivacyDialog(context, negativeCallback);
                                                    }
                                                },
                                                ResUtils.a(R.string.lab_exit_app),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        XUtil.d();
                                                    }
                                                });
                                    }
                                });
                    }
                })
                .d();
        dialog.a(Utils.buildPrivacyText(context));
        // ClickableSpans react to taps only when their view uses LinkMovementMethod, so without
        // this the two policy links would do nothing.
        dialog.h().setMovementMethod(LinkMovementMethod.getInstance());
        dialog.show();
        return dialog;
    }

    /**
     * When a callback is given it must dismiss the dialog itself, since nothing here does; a null
     * callback still closes the dialog.
     */
    private static void dispatchDialogAction(MaterialDialog.SingleButtonCallback callback, MaterialDialog dialog,
                                             DialogAction which) {
        if (callback != null) {
            callback.onClick(dialog, which);
        } else {
            dialog.dismiss();
        }
    }

    private static SpannableStringBuilder buildPrivacyText(final Context context) {
        SpannableStringBuilder text = new SpannableStringBuilder();

        // Title line: the literal prefix joined with app_name, sized 1.5×; the 0.75× span added at
        // the end multiplies with it to 1.125× the base size.
        ss = new SpannableString("\u6b22\u8fce\u4f7f\u7528" + ResUtils.a(R.string.app_name));
        ss.setSpan(new RelativeSizeSpan(1.5f), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(ss);
        text.append("\n");

        text.append(String.format("我们非常重视您的隐私和个人信息保护。在您使用“%s”前,请认真阅读", ResUtils.a(R.string.app_name)));
        // Both links get URLs with the app parameters from appendAppParams; append returns the
        // builder, so the chain keeps adding to text.
        text.append(buildLinkSpan(context, appendAppParams(context, "http://static.vendor.example/html/pzys_all.html"), ResUtils.a(R.string.lab_privacy_name))).append("及")
                .append(buildLinkSpan(context, appendAppParams(context, "http://static.vendor.example/html/pzxy_all.html"), ResUtils.a(R.string.lab_xieyi_name))).append(",您同意并接受全部条")
                .append(String.format("款后方可开始使用“%s”。\n", ResUtils.a(R.string.app_name)))
                .append("另外为了更好地使用产品功能,需征求您的允许,获得以下权限: \n");

        ss = new SpannableString("一.设备信息(含硬件型号,MAC信息)\n");
        // Bold stops one character short so the trailing newline stays plain; the later headings
        // repeat this pattern.
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(ss);
        text.append(String.format(" 1.用于登录注册时作为识别真实用户而非外挂软件、机器的依据。 \n" +
                "2.用于收集统计应用产生的Bug信息,以便我们更好的改进产品。 \n" +
                "3.收集设备MAC地址等设备信息用于帮助我们分析%s在不同终端设备上的表现,以适配更多的终端设备。我们会对收集的信息进行加密，从而提高对隐私的保护。如您选择不开启此权限，您将无法使用此权限特定的功能，但不影响您使用“%s”的其它服务。\n",
                ResUtils.a(R.string.app_name), ResUtils.a(R.string.app_name)));

        ss = new SpannableString("二.存储权限\n");
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(ss);
        text.append("用于文件识别过程中保存临时文件使用。 \n");

        ss = new SpannableString("三.获取网络\n");
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(ss);
        text.append("用于判断网络质量 \n");

        ss = new SpannableString("四.获取WiFi状态 \n");
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(ss);
        text.append("用于判断当前设备是否联网。 \n");

        ss = new SpannableString("5.修改网络状态 \n");
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(ss);
        text.append("引导用户打开网络连接设置，本软件不对网络状态进行任何管理。 \n");

        // Applied last so it covers the full length, shrinking all text, including the enlarged
        // title, to 0.75×.
        text.setSpan(new RelativeSizeSpan(0.75f), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    private static SpannableString buildLinkSpan(final Context context, final String url, String label) {
        // Fills a %s placeholder in the label with an empty string; a label without format
        // specifiers comes back unchanged.
        label = String.format(label, "");
        SpannableString spannableString = new SpannableString(label);
        // The span covers the whole label and opens the captured url through openWebPage when
        // tapped.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openWebPage(context, url);
            }
        }, 0, label.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * 给链接添加上app的参数
     */
    public static String appendAppParams(Context context, String url) {
        // When StringUtils.a reports false for the url, appends app_name, app_cop_name and a fixed
        // version code as query parameters, e.g. page.html becomes
        // page.html?app_name=…&app_cop_name=…&app_version_code=…; otherwise the url is returned as
        // given.
        if (!StringUtils.a((CharSequence) url)) {
            url = url + "?app_name=" + context.getResources().getString(R.string.app_name) + "&app_cop_name="+ context.getResources().getString(R.string.app_cop_name) + "&app_version_code=20221009";
        }
        return url;
    }

    public static void openWebPage(final Context context, String url) {
        // Passes the url to AgentWebActivity as a string extra under a fixed key.
        Intent intent = new Intent(context, AgentWebActivity.class);
        intent.putExtra("com.xuexiang.xuidemo.base.webview.key_url", url);
        context.startActivity(intent);
    }

    /**
     * 根据一个color判断是否是亮色
     */
    public static boolean isLightColor(int color) {
        // Weighted luminance Y = 0.299R + 0.587G + 0.114B; returns true when 1 - Y/255 ≥ 0.382,
        // i.e. Y ≤ about 157.6. Black gives 1 - 0 = 1, so true; white gives 1 - 1 = 0, so false.
        return 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255 >= 0.382;
    }

    public static PictureSelectionModel openPictureSelector(final Activity activity) {
        // Configures, but does not launch, an image-only gallery: 1 to 8 images in multiple mode,
        // with a camera entry, preview, cropping and compression, loaded through GlideEngine.
        return PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.getInstance())
                .maxSelectNum(8)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)
                .compress(true)
                .previewEggs(true);
    }

    /**
     * 保存图片
     *
     * @param rawImage
     */
    public static String saveImage(byte[] rawImage) {
        // Delegates with the .jpeg suffix; the result is the saved path, or an empty string if the
        // write fails.
        return saveImageWithSuffix(rawImage, ".jpeg");
    }

    public static String saveImageWithSuffix(byte[] rawImage, String suffix) {
        // The file name is the DateUtils.a() value plus the suffix, in an images folder below
        // FileUtils.b().
        String path = FileUtils.b() + "/images/" + DateUtils.a() + suffix;
        boolean success = FileIOUtils.a(path, rawImage);
        // A failed write yields an empty string rather than null; encodeFileToBase64 returns null
        // for that empty path, so the two can be chained without an extra check.
        if (!success) {
            path = "";
        }
        return path;
    }

    //根据文件路径去获取base64字符串
    public static String encodeFileToBase64(String path) {
        // path must be non-null; an empty one returns null without opening anything.
        if(path.isEmpty()){
            return null;
        }
        FileInputStream inputFile = null;
        String base64 = null;
        try {
            inputFile = new FileInputStream(path);
            // Sizes the buffer from available() and reads once; NO_WRAP keeps line breaks out of
            // the Base64 result.
            byte[] buffer = new byte[inputFile.available()];
            inputFile.read(buffer);
            base64 = android.util.Base64.encodeToString(buffer, android.util.Base64.NO_WRAP);
            return base64;
        } catch (Exception e) {
            // Any failure is printed and falls through to return null, since base64 is set only
            // when encoding succeeds.
            e.printStackTrace();
        } finally {
            // Runs in finally, so the stream is closed after the return inside try as well.
            if (inputFile != null) {
                try {
                    inputFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    /**
     * 自动检测最新app更新
     * @param context
     */
    public static void checkUpdate(Context context,boolean showAll) {
        // The update address is a fixed host prefix plus the UPDATE_URL string resource.
        String updateUrl = "https://static.vendor.example" + context.getResources().getString(R.string.UPDATE_URL);
        XUpdate.a(context)
                .a(updateUrl)//更新地址
                .b();
        // showAll reaches only the CustomUpdateFailureListener handed to XUpdate after the check
        // chain.
        XUpdate.a().a(new CustomUpdateFailureListener(showAll));
    }

}
