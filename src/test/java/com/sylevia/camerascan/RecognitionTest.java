/*
 * Robolectric tests of recognition, run as a logged-in member. A camera photo or an album pick
 * reaches the result screen, and the recognised text shows up in the history tab. A bank card
 * image is shown through its card adapter, the ID card screen recognises a side only once it is
 * captured, and an empty image toasts a save failure.
 */
package com.sylevia.camerascan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylevia.camerascan.activity.IdCardActivity;
import com.sylevia.camerascan.activity.MainActivity;
import com.sylevia.camerascan.activity.ScanResultActivityV2;
import com.sylevia.camerascan.activity.camera.CameraActivity;
import com.sylevia.camerascan.utils.MMKVUtils;
import com.sylevia.camerascan.utils.Utils;
import com.wildma.idcardcamera.camera.IDCardCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** Camera, album, ID card, result, history and the image helpers. */
@RunWith(RobolectricTestRunner.class)
public class RecognitionTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts with a member token stored and is_login set.
        Screens.backend().setVip("member", true);
        MMKVUtils.put("xc_access_token", "member");
        MMKVUtils.put("is_login", true);
    }

    /**
     * Reads a resource from the test classpath root; a missing file gives a null stream and fails
     * with a NullPointerException.
     */
    private static byte[] image(String name) throws Exception {
        try (InputStream in = RecognitionTest.class.getResourceAsStream("/" + name)) {
            return in.readAllBytes();
        }
    }

    /**
     * Builds and resumes CameraActivity with the given type extra.
     */
    private static CameraActivity camera(String type) {
        return Robolectric.buildActivity(CameraActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    /** Opens the next started result screen and waits for its recognised text. */
    private static String recognised(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ScanResultActivityV2.class.getName(), intent.getComponent().getClassName());
        ScanResultActivityV2 result = Screens.launch(intent);
        TextView text = result.findViewById(R.id.tv_result);
        // Recognition completes asynchronously, so this waits until the result text is not empty.
        assertTrue(Screens.settle(() -> text.getText().length() > 0));
        return text.getText().toString();
    }

    @Test
    public void photoFromCameraIsRecognisedAndKeptInHistory() throws Exception {
        CameraActivity camera = camera("General");
        // Passing the JPEG bytes straight to the picture callback skips the real camera.
        camera.onPictureTaken(image("text.jpg"), null);
        assertTrue(recognised(camera).contains("HELLO 2026"));

        // On a fresh main screen, the second tab, which is the history, must list the text that
        // was just recognised.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.<ViewPager>findViewById(R.id.view_pager).setCurrentItem(1);
        Screens.settle(() -> false, 200);
        assertTrue(Screens.texts(main.getWindow().getDecorView()).contains("HELLO 2026"));
    }

    @Test
    public void photoFromAlbumIsRecognised() throws Exception {
        CameraActivity camera = camera("General");
        Screens.click(camera.getWindow().getDecorView(), "相册");
        // The album button starts a GET_CONTENT pick for a result; the test registers the image
        // bytes under a content URI and returns that URI with RESULT_OK.
        ShadowActivity.IntentForResult pick = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri uri = Uri.parse("content://media/picked/1");
        shadowOf(camera.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image("text.jpg")));
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(recognised(camera).contains("HELLO 2026"));
    }

    @Test
    public void bankCardShowsItsNumberThroughTheBankCardAdapter() throws Exception {
        // The result screen is launched directly with path, type and side extras, which bypasses
        // the camera.
        String path = Utils.saveImageWithSuffix(image("bankcard.png"), ".png");
        ScanResultActivityV2 result = Screens.launch(new Intent(Robolectric.setupActivity(Activity.class), ScanResultActivityV2.class)
                .putExtra("path", path).putExtra("type", "BankCard").putExtra("side", 0));
        RecyclerView list = result.findViewById(R.id.rv_result);
        // Waits until the adapter holds exactly one card, then gives its rows another 200 ms to
        // bind before reading their texts.
        assertTrue(Screens.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        Screens.settle(() -> false, 200);
        String shown = Screens.texts(list);
        assertTrue(shown, shown.contains("银行卡号：6222020012345678") && shown.contains("银行名称：CHINA BANK"));
    }

    @Test
    public void idCardSideIsRecognisedOnlyOnceCaptured() throws Exception {
        IdCardActivity idCard = Robolectric.buildActivity(IdCardActivity.class).setup().get();
        // Before a front image is captured, asking to recognise the front only shows a toast and
        // starts nothing.
        Screens.click(idCard.getWindow().getDecorView(), "识别头像面");
        assertEquals("请先拍摄身份证头像面再识别", Screens.toast());
        assertNull(shadowOf(idCard).getNextStartedActivity());

        // Clicking the front image requests IDCardCamera with TYPE_IDCARD_FRONT as the request
        // code, and its result carries image_path.
        idCard.findViewById(R.id.iv_front).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(idCard).getNextStartedActivityForResult();
        assertEquals(IDCardCamera.TYPE_IDCARD_FRONT, capture.requestCode);
        String path = Utils.saveImage(image("text.jpg"));
        shadowOf(idCard).receiveResult(capture.intent, IDCardCamera.RESULT_CODE, new Intent().putExtra("image_path", path));
        Screens.click(idCard.getWindow().getDecorView(), "识别头像面");
        // The result intent carries the captured path and side 0 for the front.
        Intent result = shadowOf(idCard).getNextStartedActivity();
        assertEquals(path, result.getStringExtra("path"));
        assertEquals(0, result.getIntExtra("side", -1));
    }

    @Test
    public void unreadableImageIsToldAndNotSent() {
        // encodeFileToBase64 returns null for an empty or absent path, and an empty picture toasts
        // a save failure instead of being sent.
        assertNull(Utils.encodeFileToBase64(""));
        assertNull(Utils.encodeFileToBase64("/no/such/file.jpeg"));
        camera("General").onPictureTaken(new byte[0], null);
        assertEquals("图片保存失败", Screens.toast());
    }
}
