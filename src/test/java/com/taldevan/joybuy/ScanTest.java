/*
 * Tests the scanner reached from the home screen's scan button, with graphics in native mode so
 * bitmaps hold real pixels to encode and decode. openScanner grants the camera permission, opens
 * home and taps scan, and decoded feeds text straight to the scanner's decoder delegate, skipping
 * the camera. Known barcodes fill a basket that leads to pay; text codes are returned to home,
 * which opens either pay or a web page. returnResult carries the scanner's result back as Android
 * would. Other tests cover the permission request, an unknown barcode, the torch, and decoding a
 * picture from the gallery.
 */
package com.taldevan.joybuy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.taldevan.joybuy.base.activity.AgentWebActivity;
import com.taldevan.joybuy.modules.main.business.pay.PayActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.FragActivity;
import com.taldevan.joybuy.modules.main.ui.acitivity.ScannerSonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.BackendServer;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning a QR code or barcode from the home screen's scan button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {
    private BackendServer server;
    /**
     * Set by openScanner or by a test; returnResult hands the scanner's result to this activity.
     */
    private FragActivity home;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        TestEnv.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        TestEnv.stopServer(server);
    }

    /** The home screen's scan button, with the camera permission granted, opens the scanner. */
    private ScannerSonActivity openScanner() {
        // Granted before the tap, so the button opens the scanner at once instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home = Robolectric.buildActivity(FragActivity.class).setup().get();
        home.findViewById(R.id.ll_scan_serch).performClick();
        return (ScannerSonActivity) TestEnv.startNext();
    }

    /** What the camera's decoder hands the screen for a decoded code. */
    static void decoded(ScannerSonActivity scanner, String text) {
        // mDelegate is a private field of the library view, read by reflection; calling the
        // delegate directly skips the camera preview.
        QRCodeView.Delegate d = ReflectionHelpers.getField(scanner.findViewById(R.id.zxingview), "mDelegate");
        d.onScanQRCodeSuccess(text);
    }

    /** Hands a finished screen's result back to the screen that started it, as Android does. */
    static void returnResult(Activity caller, Activity finished) {
        // The result is only final once the screen has called finish.
        assertTrue(finished.isFinishing());
        // Uses the finished screen's own start intent as the request, together with the result
        // code and result intent it set.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void scannedBarcodesFillTheBasketAndLeadToPay() {
        ScannerSonActivity scanner = openScanner();
        View basket = scanner.findViewById(R.id.sbv_scan_shop);
        // The basket stays hidden until the first known barcode is scanned.
        assertEquals(View.GONE, basket.getVisibility());
        // This barcode is scanned twice, so its line ends with a quantity of 2.
        decoded(scanner, "6901234567892");
        assertTrue(TestEnv.waitFor(basket::isShown, 5000));
        decoded(scanner, "6901234567908");
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(scanner).contains("坚果礼包"), 5000));
        decoded(scanner, "6901234567892");
        // 33.25 appears once the third scan is counted, and the same total is later put into the
        // pay amount.
        assertTrue(TestEnv.waitFor(() -> TestEnv.texts(scanner).contains("33.25"), 5000));
        List<String> texts = TestEnv.texts(scanner);
        assertTrue(texts.contains("茉莉绿茶"));
        assertTrue(texts.contains("规格:500ml"));
        assertTrue(texts.contains("￥12.50"));
        assertEquals("2", ((android.widget.TextView) scanner.findViewById(R.id.rv_red_pop)).getText().toString());
        assertFalse(scanner.isFinishing());

        scanner.findViewById(R.id.tv_submit).performClick();
        Activity pay = TestEnv.startNext();
        assertTrue(pay instanceof PayActivity);
        // The bar-code extra joins id@quantity pairs with underscores: C2001 with quantity 2 is
        // the line scanned twice, and C2002 was scanned once.
        assertEquals("C2001@2_C2002@1", pay.getIntent().getStringExtra("key_intent_bar_code"));
        // The pay screen's amount field is filled with the basket total.
        assertEquals("33.25", ((EditText) pay.findViewById(R.id.edittext)).getText().toString());
    }

    @Test
    public void scanButtonAsksForTheCameraAndOpensTheScannerOnceGranted() {
        home = Robolectric.buildActivity(FragActivity.class).setup().get();
        // Without the camera permission, the tap asks for it instead of opening the scanner.
        TestEnv.tap(home.findViewById(R.id.ll_scan_serch));
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is passed to onRequestPermissionsResult by hand, using the request code the
        // activity used.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(TestEnv.startNext() instanceof ScannerSonActivity);
    }

    @Test
    public void unknownBarcodeLeavesTheBasketEmpty() {
        ScannerSonActivity scanner = openScanner();
        // A code the server has no product for.
        decoded(scanner, "1234567890");
        // The condition is never true, so this only gives the lookup time; the basket must still
        // be hidden afterwards.
        TestEnv.waitFor(() -> false, 1500);
        assertEquals(View.GONE, scanner.findViewById(R.id.sbv_scan_shop).getVisibility());
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void textCodesGoBackHomeAPayCodeToPayOtherTextToTheWebPage() {
        ScannerSonActivity scanner = openScanner();
        decoded(scanner, "xileapp://shopId=5001");
        // The scanner finishes with the text as its result, and home decides what to open.
        returnResult(home, scanner);
        Activity pay = TestEnv.startNext();
        assertTrue(pay instanceof PayActivity);
        assertEquals("xileapp://shopId=5001", pay.getIntent().getStringExtra("key_intent_code"));
        // The pay screen's error area stays hidden for this code.
        assertEquals(View.GONE, pay.findViewById(R.id.ll_error).getVisibility());

        // A second scan is opened from the same home activity.
        home.findViewById(R.id.ll_scan_serch).performClick();
        scanner = (ScannerSonActivity) TestEnv.startNext();
        decoded(scanner, "https://shop.example/item/1");
        returnResult(home, scanner);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), web.getComponent().getClassName());
        // The web screen's URL is read from a static field on AgentWebActivity, not from the
        // intent.
        assertEquals("https://shop.example/item/1", AgentWebActivity.mUrl);
    }

    @Test
    public void torchTogglesAndAGalleryPictureIsDecoded() throws Exception {
        ScannerSonActivity scanner = openScanner();
        View torch = scanner.findViewById(R.id.iv_torch);
        // Each tap flips the torch and swaps the icon; getCreatedFromResId tells which drawable
        // resource is shown.
        torch.performClick();
        assertEquals(R.drawable.troch_open, shadowOf(((android.widget.ImageView) torch).getDrawable()).getCreatedFromResId());
        torch.performClick();
        assertEquals(R.drawable.troch_close, shadowOf(((android.widget.ImageView) torch).getDrawable()).getCreatedFromResId());

        // The storage permission is granted so that the gallery entry goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        scanner.findViewById(R.id.rl_dcim).performClick();
        Intent pick = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // An all-white 200x200 picture holds no code, so decoding it must show the not-found toast
        // and keep the scanner open.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xFFFFFFFF);
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(blank, "blank.png")));
        assertTrue(TestEnv.waitFor(() -> "未发现二维码/条码".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(scanner.isFinishing());

        // A 300-pixel QR code of a pay text; decoding it finishes the scanner with the text in
        // result_content.
        Bitmap code = QRCodeEncoder.syncEncodeQRCode("xileapp://shopId=5002", 300);
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(code, "code.png")));
        assertTrue(TestEnv.waitFor(scanner::isFinishing, 5000));
        Intent result = shadowOf(scanner).getResultIntent();
        assertNotNull(result);
        assertEquals("xileapp://shopId=5002", result.getStringExtra("result_content"));
    }

    /**
     * Writes the bitmap as a PNG into the cache directory and returns a file URI for it, which the
     * tests pass as the picked picture.
     */
    private static Uri picture(Bitmap bitmap, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
