/*
 * Tests the picture effect screens: low poly, blur, grey, sketch, pixel preview, nine-grid split,
 * hidden picture, text background and watermark. Each test picks a generated PNG through
 * PicTest.pick, runs the effect, and checks pixels of the shown or saved bitmap. Background work
 * is waited on through await or saved. effect() serves the screens that share the effect_pick and
 * effect_run ids.
 */
package com.ralrobex.pic_toolslibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.wh.shandu.R;

import org.junit.Test;
import app.dispatch.EventRouter;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class PictureEffectsTest extends PicTest {
    /**
     * Reads the red channel only, which is the grey level wherever the channels are equal or the
     * image is pure black and white.
     */
    private static int grey(int c) {
        return Color.red(c);
    }

    /**
     * Collects the distinct ARGB values. The set size shows how many flat regions an effect
     * leaves.
     */
    private static Set<Integer> colours(Bitmap b) {
        Set<Integer> set = new HashSet<>();
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                set.add(b.getPixel(x, y));
            }
        }
        return set;
    }

    @Test
    public void lowPolyTriangulatesWithTheChosenPointCountAndSaves() throws Exception {
        PictureLowPolyActivity a = Robolectric.setupActivity(PictureLowPolyActivity.class);
        // Generating before any pick shows the no-picture prompt.
        a.binding.btnGenerate.performClick();
        assertTrue(texts(a).contains("请先选择图片"));
        File src = png("grad", 120, 90, (x, y) -> Color.rgb(x * 2, y * 2, 128));
        pick(a, a.binding.btnSelect, src);
        a.binding.seekBar.setProgress(60);
        a.binding.btnGenerate.performClick();
        // The result has been posted once the shown bitmap is no longer the source.
        await(() -> shown(a.imageView) != a.sourceBitmap);
        Bitmap poly = shown(a.imageView);
        assertEquals(120, poly.getWidth());
        // The 120 by 90 gradient has 10800 distinct colours. Fewer than 2500 after generating
        // shows flat-filled triangles.
        assertTrue(colours(poly).size() < 2500);
        // A second generate on the same pick is refused with the pick-again prompt.
        a.binding.btnGenerate.performClick();
        assertTrue(texts(a).contains("请重新选择图片"));
        a.binding.btnSave.performClick();
        Bitmap saved = saved(a);
        // The centre pixel (60, 45) matches between the shown and saved bitmaps.
        assertEquals(poly.getPixel(60, 45), saved.getPixel(60, 45));
        pick(a, a.binding.btnSelect, src);
        // 1500 points must give more than twice the colours of the result at progress 60.
        a.binding.seekBar.setProgress(1500);
        a.binding.btnGenerate.performClick();
        await(() -> shown(a.imageView) != a.sourceBitmap);
        assertTrue(colours(shown(a.imageView)).size() > 2 * colours(poly).size());
    }

    /**
     * Clicks effect_run without waiting, so callers use saved() to wait for the result.
     */
    private <T extends android.app.Activity> T effect(Class<T> type, File src) throws Exception {
        T a = Robolectric.setupActivity(type);
        pick(a, a.findViewById(R.id.effect_pick), src);
        a.findViewById(R.id.effect_run).performClick();
        return a;
    }

    @Test
    public void blurSoftensAnEdgeAndSaves() throws Exception {
        PictureBlurActivity none = Robolectric.setupActivity(PictureBlurActivity.class);
        none.findViewById(R.id.effect_run).performClick();
        assertTrue(texts(none).contains("请先选择图片"));
        // The edge sits between x=29 and x=30.
        Bitmap b = saved(effect(PictureBlurActivity.class, png("edge", 60, 40, (x, y) -> x < 30 ? Color.BLACK : Color.WHITE)));
        // Both pixels beside the edge end up between 20 and 235, while x=0, far from the edge,
        // stays pure black.
        int left = grey(b.getPixel(29, 20));
        int right = grey(b.getPixel(30, 20));
        assertTrue(left > 20 && left < 235 && right > 20 && right < 235);
        assertEquals(Color.BLACK, b.getPixel(0, 20));
    }

    @Test
    public void greyGivesEqualChannelsAndSaves() throws Exception {
        PictureGreyActivity none = Robolectric.setupActivity(PictureGreyActivity.class);
        none.findViewById(R.id.effect_run).performClick();
        assertTrue(texts(none).contains("请先选择图片"));
        Bitmap b = saved(effect(PictureGreyActivity.class, png("rgb", 30, 30, (x, y) -> Color.rgb(x * 8, 255 - y * 8, 90))));
        for (int c : colours(b)) {
            assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
        }
        // Pixel (29, 0) is rgb(232, 255, 90). The weights give 69.368 + 149.685 + 10.26 = 229.313,
        // which truncates to 229.
        assertEquals((int) (232 * 0.299 + 255 * 0.587 + 90 * 0.114), grey(b.getPixel(29, 0)));
    }

    @Test
    public void sketchKeepsFlatAreasWhiteAndDrawsEdges() throws Exception {
        // Each flat half stays white away from the seam at x=40.
        Bitmap b = saved(effect(PictureSketchActivity.class, png("halves", 80, 40, (x, y) -> x < 40 ? Color.RED : Color.BLUE)));
        assertEquals(Color.WHITE, b.getPixel(2, 20));
        assertEquals(Color.WHITE, b.getPixel(77, 20));
        // The seam itself is drawn darker than white.
        assertTrue(grey(b.getPixel(40, 20)) < 250);
    }

    @Test
    public void pixelScreenShowsThePickedPicture() throws Exception {
        PicturePixelActivity a = Robolectric.setupActivity(PicturePixelActivity.class);
        // A solid green picture shows unchanged at the preview's far corner.
        pick(a, a.findViewById(R.id.effect_pick), png("px", 50, 30, (x, y) -> Color.GREEN));
        assertEquals(Color.GREEN, shown(a.previewImage).getPixel(49, 29));
    }

    @Test
    public void nineGridPiecesTileTheSourceOrSplitFails() throws Exception {
        PictureNineActivity a = Robolectric.setupActivity(PictureNineActivity.class);
        // A 90 by 60 source with rgb(x, y, 7) lets each piece's bottom-right pixel identify its
        // cell.
        pick(a, a.sourceImageViews.get(0), png("cells", 90, 60, (x, y) -> Color.rgb(x, y, 7)));
        a.findViewById(R.id.nine_split).performClick();
        await(() -> a.pieceBitmaps != null);
        for (int i = 0; i < 9; i++) {
            Bitmap piece = shown(a.pieceViews[i]);
            assertEquals(30, piece.getWidth());
            // Piece i is column i%3 and row i/3 of 30 by 20 cells, so its (29, 19) pixel is source
            // (col*30+29, row*20+19). Example: i=4 gives rgb(59, 39, 7).
            assertEquals(Color.rgb(i % 3 * 30 + 29, i / 3 * 20 + 19, 7), piece.getPixel(29, 19));
        }
        assertEquals(View.GONE, a.closeBtn.getVisibility());
        assertEquals(View.GONE, a.loadingLayout.getVisibility());
        // After success the loading layout and the dialog are both closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        a.findViewById(R.id.nine_back).performClick();
        assertTrue(a.isFinishing());
        PictureNineActivity small = Robolectric.setupActivity(PictureNineActivity.class);
        pick(small, small.sourceImageViews.get(0), png("tiny", 2, 2, (x, y) -> Color.RED));
        small.findViewById(R.id.nine_split).performClick();
        // A 2 by 2 source is too small to split and produces the too-small toast.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("图片太小，无法切割", ShadowToast.getTextOfLatestToast());
        pick(small, small.sourceImageViews.get(0), png("tiny", 2, 2, (x, y) -> Color.RED));
        small.findViewById(R.id.nine_split).performClick();
        // An error sent through EventRouter kind 0 with this activity as target hides the loading
        // layout and dismisses the dialog.
        new EventRouter(small, 0).onValue(new IllegalStateException("split"));
        assertEquals(View.GONE, small.loadingLayout.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void hiddenPictureShowsTheFirstOnWhiteAndTheSecondOnBlack() throws Exception {
        PictureHideActivity a = Robolectric.setupActivity(PictureHideActivity.class);
        // The first picture is white on the left half and black on the right. The second, of a
        // different size, is white on top and black below.
        pick(a, a.firstImageView, png("first", 40, 40, (x, y) -> x < 20 ? Color.WHITE : Color.BLACK));
        a.findViewById(R.id.hide_blend).performClick();
        ShadowLooper.idleMainLooper();
        // With only the first picture, blending opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        pick(a, a.secondImageView, png("second", 20, 80, (x, y) -> y < 40 ? Color.WHITE : Color.BLACK));
        a.findViewById(R.id.hide_blend).performClick();
        Bitmap b = saved(a);
        assertEquals(100, ((ProgressBar) a.findViewById(R.id.progress_bar)).getProgress());
        // Each row holds x, y, the expected red shown over white and the expected red shown over
        // black.
        int[][] expect = {{5, 5, 255, 127}, {35, 5, 128, 127}, {5, 35, 255, 0}, {35, 35, 128, 0}};
        for (int[] e : expect) {
            int c = b.getPixel(e[0], e[1]);
            float alpha = Color.alpha(c) / 255f;
            // Over white the first picture shows (255 where it is white, 128 where black). Over
            // black the second shows (127 where white, 0 where black). Each check allows a
            // tolerance of 3.
            assertEquals(e[2], Color.red(c) * alpha + 255 * (1 - alpha), 3);
            assertEquals(e[3], Color.red(c) * alpha, 3);
        }
    }

    @Test
    public void pictureTextBackgroundColourTintsItsCard() {
        PictureTextActivity a = Robolectric.setupActivity(PictureTextActivity.class);
        a.binding.textBgCard.performClick();
        chooseColour("#00FF00");
        // Choosing #00FF00 stores opaque green in textBgColor and tints the card with it.
        assertEquals(0xFF00FF00, a.textBgColor);
        assertEquals(0xFF00FF00, ((android.graphics.drawable.ColorDrawable) a.binding.textBgCard.getBackground()).getColor());
    }

    @Test
    public void watermarkDrawsTheTextInTheChosenColourAndSaves() throws Exception {
        WaterMarkActivity a = Robolectric.setupActivity(WaterMarkActivity.class);
        pick(a, a.binding.previewImage, png("white", 200, 120, (x, y) -> Color.WHITE));
        // With empty text, b2 sets an error on the input layout and leaves the preview white.
        a.binding.waterMarkInput.setText("");
        a.findViewById(R.id.b2).performClick();
        assertNotNull(a.binding.waterMarkInputLayout.getError());
        assertEquals(Color.WHITE, shown(a.binding.previewImage).getPixel(100, 60));
        a.binding.waterMarkInput.setText("WATERMARK");
        a.binding.colorCard.performClick();
        chooseColour("#0000FF");
        Bitmap preview = shown(a.binding.previewImage);
        // After blue is chosen, the preview contains strongly blue pixels.
        assertTrue(colours(preview).stream().anyMatch(c -> Color.blue(c) - Color.red(c) > 100));
        // b3 appends two newlines to the text and redraws the preview.
        a.findViewById(R.id.b3).performClick();
        assertEquals("WATERMARK\n\n", a.waterMarkText);
        assertTrue(!preview.sameAs(shown(a.binding.previewImage)));
        preview = shown(a.binding.previewImage);
        a.findViewById(R.id.water_save).performClick();
        Bitmap s = saved(a);
        // The saved file has exactly the same colour set as the last preview.
        assertEquals(colours(preview), colours(s));
    }
}
