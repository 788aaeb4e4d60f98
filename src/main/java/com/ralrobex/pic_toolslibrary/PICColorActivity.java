/*
 * Lets the user open an image and read the colour of any pixel under a movable marker, or switch
 * to a mode where the image can be panned, pinch-zoomed and refitted. A picked image is loaded in
 * onActivityResult, stored in bitmap and fitted to the screen by fitImage, which writes
 * imageMatrix to the ImageView. onTouchEvent branches on pickMode. In pick mode it moves
 * selectView, maps its position back through imageMatrix to a bitmap pixel and fills the floating
 * info card; otherwise it edits imageMatrix from drag and pinch gestures. suo toggles between the
 * two modes, and copy puts the card's hex text on the clipboard.
 */
package com.ralrobex.pic_toolslibrary;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.ralrobex.pic_toolslibrary.utils.DensityUtils;
import com.ralrobex.pic_toolslibrary.utils.ImageFileUtils;
import com.ralrobex.pic_toolslibrary.utils.ImageUtils;
import com.ralrobex.pic_toolslibrary.utils.PermissionHelper;
import com.ralrobex.pic_toolslibrary.utils.SelectView;
import com.ralrobex.pic_toolslibrary.utils.TapDetector;
import com.wh.shandu.R;

import app.click.FinishClickListener;
import app.click.PicColorHelper;

import compat.SystemBarCompat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import statusbar.SdkConfig;
import tip.TipDialogBuilder;

public class PICColorActivity extends AppCompatActivity {

    /**
     * Shared picker intent, set in onCreate to accept any image type with multiple selection, and
     * launched by choose with request code 101.
     */
    public Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    public Bitmap bitmap;
    public ImageView imageView;
    public float screenWidth;
    public float screenHeight;
    /**
     * Channels of the last picked pixel, each 0..255, written in onTouchEvent.
     */
    public int alpha;
    public int red;
    public int blue;
    public int green;
    public SelectView selectView;
    public View menuView;
    public Matrix imageMatrix;
    public CardView infoCard;
    /**
     * Stays 0 when the reflective lookup in onCreate fails, so every sum that subtracts it then
     * uses the full screen height.
     */
    public float statusBarHeight = 0;
    public TextView xText;
    public TextView yText;
    public TextView alphaText;
    public TextView hexText;
    public TextView greenText;
    public TextView blueText;
    public TextView redText;
    private static final int MODE_ZOOM = 2;
    private static final int MODE_DRAG = 1;
    /**
     * 0 means no gesture, otherwise MODE_DRAG or MODE_ZOOM; it is set back to 0 on ACTION_UP or
     * ACTION_POINTER_UP.
     */
    public int touchMode = 0;
    public PointF dragStart;
    public float scale;
    public float pinchStartDistance;
    public PointF pinchCenter;
    /**
     * Snapshot of the image matrix at gesture start; each move rebuilds imageMatrix from it, so
     * offsets and scale factors are measured from the start rather than added up per event.
     */
    public Matrix savedMatrix;
    public Button lockButton;
    /**
     * True: touches move the colour marker; false: touches pan and zoom the image.
     */
    public boolean pickMode = true;
    /**
     * The ImageView's matrix captured right after a new bitmap is set; fitImage always starts from
     * it.
     */
    public Matrix baseMatrix;
    public PointF lastTouch;
    public PointF pickedPoint;
    public TapDetector tapDetector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_picture_color);

        SdkConfig sdkConfig = SdkConfig.with(this);
        sdkConfig.fitsSystemWindows(true);
        sdkConfig.statusBarColor(R.color.backgroundColor);
        sdkConfig.navigationBarColor(R.color.appbarColor);
        sdkConfig.autoDarkMode(true);
        sdkConfig.barParams.enabled = true;
        SystemBarCompat.prepare();
        sdkConfig.init();

        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // Display size in pixels, used as the area the image is fitted and centred in.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // read the status bar height from the internal dimen resource
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds a resource id, which getDimensionPixelSize turns into a height in
            // pixels.
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        menuView = (View) findViewById(R.id.mMenu1);
        imageView = (ImageView) findViewById(R.id.mImageView1);
        selectView = (SelectView) findViewById(R.id.mImageView2);
        infoCard = (CardView) findViewById(R.id.mLayout1);
        LinearLayout infoLayout = (LinearLayout) findViewById(R.id.mLayout2);
        xText = (TextView) findViewById(R.id.mTVx);
        yText = (TextView) findViewById(R.id.mTVy);
        alphaText = (TextView) findViewById(R.id.mTVa);
        hexText = (TextView) findViewById(R.id.mTVr);
        greenText = (TextView) findViewById(R.id.mTVg);
        blueText = (TextView) findViewById(R.id.mTVb);
        redText = (TextView) findViewById(R.id.mTVc);
        lockButton = (Button) findViewById(R.id.suo);
        dragStart = new PointF();
        pinchCenter = new PointF();
        imageMatrix = new Matrix();
        savedMatrix = new Matrix();
        baseMatrix = new Matrix();
        lastTouch = new PointF();
        pickedPoint = new PointF();

        // Until an image is chosen, the marker is hidden, no bitmap is shown and the hex line
        // carries a prompt instead of a colour.
        selectView.setVisibility(View.GONE);
        imageView.setImageBitmap(null);
        hexText.setText(getString(R.string.please_select_pic));

        tapDetector = new PicColorHelper(this);

        findViewById(R.id.bakc_pic).setOnClickListener(new FinishClickListener(this));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch before an image is loaded only repeats the prompt.
        if (bitmap == null) {
            hexText.setText(getString(R.string.change_pic));
        } else {
            if (pickMode) {
                selectView.setVisibility(View.VISIBLE);
                // The marker moves by the finger's change since the last event, so it is dragged
                // from where it was instead of jumping under the finger.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouch.set(event.getX(), event.getY());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getX() - lastTouch.x;
                        float dy = event.getY() - lastTouch.y;
                        float newX = selectView.pointX + dx;
                        selectView.pointX = newX;
                        float newY = selectView.pointY + dy;
                        selectView.pointY = newY;
                        // undo the move on an axis that would leave the view bounds
                        if (newX < 0 || newX > selectView.maxX) {
                            // Example: pointX 5 and dx -8 give -3, so x is set back to 5 while y
                            // can still follow the finger.
                            selectView.pointX = newX - dx;
                        }
                        if (newY < 0 || newY > selectView.maxY) {
                            selectView.pointY = newY - dy;
                        }
                        selectView.invalidate();
                        lastTouch.set(event.getX(), event.getY());
                        break;
                }

                // map the marker position from view coordinates to bitmap coordinates
                float[] mf = new float[9];
                // Inverts translate-then-scale: bitmap x = (view x - MTRANS_X) / MSCALE_X, so with
                // translation 100 and scale 2, view x 300 maps to bitmap x 100; the y axis divides
                // by the same MSCALE_X value.
                imageMatrix.getValues(mf);
                pickedPoint.set(
                        (selectView.get_x() - mf[Matrix.MTRANS_X]) / mf[Matrix.MSCALE_X],
                        (selectView.get_y() - mf[Matrix.MTRANS_Y]) / mf[Matrix.MSCALE_X]
                );
                int viewX = (int) selectView.get_x();
                int viewY = (int) selectView.get_y();
                // The int cast truncates toward zero, so a value such as -0.5 becomes pixel 0.
                int pickedX = (int) pickedPoint.x;
                int pickedY = (int) pickedPoint.y;

                // By default the card sits 16dp to the right of the marker and its bottom 16dp
                // above it.
                int cardLeft = viewX + (int) DensityUtils.dpToPx(this, 16);
                int cardBottom = viewY - (int) DensityUtils.dpToPx(this, 16);
                // Past the screen's middle, the card flips to the marker's left: subtracting its
                // width plus 32dp puts its right edge 16dp left of the marker. For example, marker
                // x 800 on a 1080-wide screen gives cardLeft above 540, so the card moves left.
                if (cardLeft > screenWidth / 2) {
                    cardLeft -= infoCard.getWidth() + (int) DensityUtils.dpToPx(this, 32);
                }
                // In the upper half, the card flips below the marker, with its top then 16dp under
                // it.
                if (cardBottom < (screenHeight - statusBarHeight) / 2) {
                    cardBottom += infoCard.getHeight() + (int) DensityUtils.dpToPx(this, 32);
                }
                // Positions the card directly with its current width and height.
                infoCard.layout(cardLeft, cardBottom - infoCard.getHeight(), cardLeft + infoCard.getWidth(), cardBottom);

                // Only positions inside the bitmap read a pixel; any other position clears the
                // fields and shows an out-of-range message.
                if (pickedX >= 0 && pickedX < bitmap.getWidth() && pickedY >= 0 && pickedY < bitmap.getHeight()) {
                    int pixel = bitmap.getPixel(pickedX, pickedY);
                    alpha = Color.alpha(pixel);
                    red = Color.red(pixel);
                    green = Color.green(pixel);
                    blue = Color.blue(pixel);
                    // Coordinates are shown 1-based.
                    xText.setText("x=" + (pickedX + 1));
                    yText.setText("y=" + (pickedY + 1));
                    alphaText.setText("A=" + alpha);
                    redText.setText("R=" + red);
                    greenText.setText("G=" + green);
                    blueText.setText("B=" + blue);
                    String hexDigits = "";
                    String outerfd = "";

                    // build ARGB hex, prepending channels from blue to alpha
                    for (int i = 0; i < 4; i++) {
                        if (i == 0) {
                            hexDigits = Integer.toHexString(blue);
                        } else if (i == 1) {
                            hexDigits = Integer.toHexString(green);
                        } else if (i == 2) {
                            hexDigits = Integer.toHexString(red);
                        } else if (i == 3) {
                            hexDigits = Integer.toHexString(alpha);
                        }
                        outerfd = hexDigits + outerfd;
                        // Each channel adds one or two hex digits, and an odd total length means
                        // the newest channel had one digit, so a leading zero is added. For
                        // example, A=255, R=16, G=128, B=5 builds 05, 8005, 108005, FF108005,
                        // shown as #FF108005.
                        if (outerfd.length() % 2 != 0) outerfd = "0" + outerfd;
                    }
                    hexText.setText("#" + outerfd.toUpperCase());
                    // Weighted brightness of the colour (luma weights 0.299/0.587/0.114). Above 191, black text and a black marker
                    // stay readable on the card; otherwise white is used.
                    double grey = red * 0.299 + (green * 0.587 + blue * 0.114);

                    // Pure yellow (255,255,0) gives about 226, so it gets black text and a black
                    // marker; the card background takes the picked colour without its alpha.
                    if (grey > 191) {
                        redText.setTextColor(Color.parseColor("#000000"));
                        xText.setTextColor(Color.parseColor("#000000"));
                        yText.setTextColor(Color.parseColor("#000000"));
                        alphaText.setTextColor(Color.parseColor("#000000"));
                        hexText.setTextColor(Color.parseColor("#000000"));
                        greenText.setTextColor(Color.parseColor("#000000"));
                        blueText.setTextColor(Color.parseColor("#000000"));
                        infoCard.setCardBackgroundColor(Color.rgb(red, green, blue));
                        selectView.setColor(0, 0, 0);

                    } else {
                        redText.setTextColor(Color.parseColor("#FFFFFF"));
                        xText.setTextColor(Color.parseColor("#FFFFFF"));
                        yText.setTextColor(Color.parseColor("#FFFFFF"));
                        alphaText.setTextColor(Color.parseColor("#FFFFFF"));
                        hexText.setTextColor(Color.parseColor("#FFFFFF"));
                        greenText.setTextColor(Color.parseColor("#FFFFFF"));
                        blueText.setTextColor(Color.parseColor("#FFFFFF"));
                        infoCard.setCardBackgroundColor(Color.rgb(red, green, blue));
                        selectView.setColor(255, 255, 255);

                    }
                } else {
                    xText.setText("");
                    yText.setText("");
                    alphaText.setText("");
                    hexText.setText(getString(R.string.out_of_picture_range));
                    greenText.setText("");
                    blueText.setText("");
                    redText.setText("");

                }

            } else {
                // ACTION_MASK strips the pointer index bits, so ACTION_POINTER_DOWN and
                // ACTION_POINTER_UP match for any finger.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Zoom starts only when a second finger lands more than 10px from the
                        // first, which keeps pinchStartDistance, later a divisor, away from zero.
                        if (event.getPointerCount() == 2) {
                            if (pointerDistance(event) > 10) {
                                touchMode = MODE_ZOOM;
                                savedMatrix.set(imageView.getImageMatrix());
                                pinchStartDistance = pointerDistance(event);
                                pinchCenter.set(
                                        (event.getX(1) + event.getX(0)) / 2,
                                        (event.getY(1) + event.getY(0)) / 2
                                );
                            }
                        }
                        break;
                    // ACTION_UP falls through, so lifting the last finger or any extra finger both
                    // end the gesture.
                    case MotionEvent.ACTION_UP:

                    case MotionEvent.ACTION_POINTER_UP:

                        touchMode = 0;
                        break;
                    case MotionEvent.ACTION_DOWN:
                        boolean doubleTapHandled = false;

                        // count taps; enough quick taps in a row refit the image
                        if (tapDetector.lastTapTime != 0L
                                && System.currentTimeMillis() - tapDetector.lastTapTime > tapDetector.interval) {
                            // A gap longer than the detector's interval since the previous tap
                            // restarts the count; a lastTapTime of 0 means no tap is pending.
                            tapDetector.reset();
                        }
                        tapDetector.lastTapTime = System.currentTimeMillis();
                        // When the count reaches targetCount, the image is refitted through the
                        // helper's activity reference and the count restarts, and this tap does
                        // not begin a drag.
                        if (++tapDetector.tapCount == tapDetector.targetCount) {
                            ((PicColorHelper) tapDetector).activity.fitImage();
                            tapDetector.reset();
                            doubleTapHandled = true;
                        }
                        if (doubleTapHandled) break;

                        // Otherwise a single finger begins a drag from the current image matrix.
                        touchMode = MODE_DRAG;
                        savedMatrix.set(imageView.getImageMatrix());
                        dragStart.set(event.getX(), event.getY());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (touchMode == MODE_DRAG) {
                            // The total offset from the drag start is applied to the snapshot, so
                            // repeated moves do not accumulate.
                            imageMatrix.set(savedMatrix);
                            imageMatrix.postTranslate(
                                    event.getX() - dragStart.x,
                                    event.getY() - dragStart.y
                            );

                        } else if (touchMode == MODE_ZOOM && event.getPointerCount() == 2) {
                            float distance = pointerDistance(event);
                            if (distance > 10) {
                                // The factor is relative to the pinch start: fingers spread from
                                // 100px to 200px give 2, i.e. twice the snapshot's scale.
                                scale = distance / pinchStartDistance;

                                imageMatrix.set(savedMatrix);

                                float[] mf = new float[9];
                                imageMatrix.getValues(mf);
                                // Below scale 0.25 further shrinking, and above 4 further
                                // enlarging, is replaced by factor 1; the check reads the scale
                                // held at gesture start.
                                if (mf[Matrix.MSCALE_X] < 0.25f && scale < 1 || mf[Matrix.MSCALE_X] > 4 && scale > 1)
                                    scale = 1;

                                // The pivot is the midpoint saved at pinch start, with its y
                                // shifted up by statusBarHeight.
                                imageMatrix.postScale(scale, scale, pinchCenter.x, pinchCenter.y - statusBarHeight);
                            }
                        }
                        break;
                }
                // Applied after every event in this mode, including events that leave imageMatrix
                // unchanged.
                imageView.setImageMatrix(imageMatrix);
            }
        }
        // Every touch is reported as consumed.
        return true;
    }

    /**
     * Asks for permission first; the picker's result comes back to onActivityResult with request
     * code 101.
     */
    public void choose(View view) {
        PermissionHelper.Companion.request(PICColorActivity.this, new PermissionHelper.Companion.Callback() {
            @Override
            public void onGranted() {
                startActivityForResult(intent, 101);
            }

            @Override
            public void onDenied() {
                Toast.makeText(PICColorActivity.this, "" + getString(R.string.please_examine_premiss), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Copies whatever the hex line shows, which is a prompt or a range message when no pixel is
     * picked, then confirms with a green tip dialog.
     */
    public void copy(View view) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cmb.setPrimaryClip(ClipData.newPlainText("clipboard", hexText.getText().toString()));
        TipDialogBuilder tip = TipDialogBuilder.create(this);
        tip.setTitle(getResources().getString(R.string.copy_success));
        tip.setMessage(getString(R.string.copy_success_to_shear_plate));
        tip.setColor(0xff4caf50);
        tip.show();
    }

    /**
     * Scales the bitmap, keeping its aspect ratio, to fit and centre it in the area below the
     * status bar.
     */
    public void fitImage() {
        if (bitmap == null) {
            Toast.makeText(PICColorActivity.this, "" + getString(R.string.please_examine_premiss), Toast.LENGTH_SHORT).show();
        } else {
            float bitmapWidth = bitmap.getWidth();
            float bitmapHeight = bitmap.getHeight();
            // A bitmap relatively taller than the area is fitted by height, otherwise by width.
            // For example, a 1080x1920 screen with a 60px status bar leaves 1080x1860 (ratio about
            // 0.58), so a 1024x512 bitmap (ratio 2) is fitted by width with scale 1080/1024, about
            // 1.05.
            if (bitmapWidth / bitmapHeight < screenWidth / (screenHeight - statusBarHeight)) {
                scale = (screenHeight - statusBarHeight) / bitmapHeight;
            } else {
                scale = screenWidth / bitmapWidth;
            }

            // First centre the unscaled bitmap in the area, then scale about the area's centre so
            // it stays centred.
            imageMatrix.set(baseMatrix);
            imageMatrix.postTranslate(
                    (screenWidth - bitmapWidth) / 2,
                    (screenHeight - statusBarHeight - bitmapHeight) / 2
            );
            imageMatrix.postScale(scale, scale, screenWidth / 2, (screenHeight - statusBarHeight) / 2);

            imageView.setImageMatrix(imageMatrix);
        }
    }

    /**
     * Distance between the first two pointers; both callers check for exactly two pointers first.
     */
    public float pointerDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled picker changes nothing.
        if (requestCode == 101) {
            if (resultCode == -1) {
                final List<String> strings = new ArrayList<String>();
                if (data != null) {
                    // Multiple selections arrive as ClipData and a single one through getData();
                    // only the first resulting path is loaded.
                    if (data.getClipData() != null) {
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            ClipData.Item item = data.getClipData().getItemAt(i);
                            Uri uri = item.getUri();
                            //上面已经拿到多张图片的Uri，下面直接转path
                            strings.add(ImageFileUtils.getPathFromUri(getApplicationContext(), uri));
                        }
                    } else {
                        strings.add(ImageFileUtils.getPathFromUri(getApplicationContext(), data.getData()));
                    }
                }
                // Decoded within 1024 by 1024 bounds; a null result means it could not be loaded,
                // and a toast asks for a smaller image.
                bitmap = ImageUtils.loadBitmap(strings.get(0), 1024, 1024);
                if (null == bitmap) {
                    Toast.makeText(this, "图片尺寸过大，无法使用，请更换小尺寸的图", Toast.LENGTH_SHORT).show();
                    return;
                }
                imageView.setImageBitmap(bitmap);
                // Capturing the matrix right after the bitmap is set gives fitImage its starting
                // point.
                baseMatrix.set(imageView.getImageMatrix());
                fitImage();
            }
        }
    }

    /**
     * Switching to zoom mode hides the marker and card, and switching back shows them; the button
     * names the mode it would switch to next.
     */
    public void suo(View view) {
        if (pickMode) {
            pickMode = false;
            infoCard.setVisibility(View.GONE);
            selectView.setVisibility(View.GONE);
            lockButton.setText(getString(R.string.get_color));
        } else {
            pickMode = true;
            infoCard.setVisibility(View.VISIBLE);
            selectView.setVisibility(View.VISIBLE);
            lockButton.setText(getString(R.string.zoom_pic));
        }

    }
}
