/*
 * Lets the user pick one picture, show it, clear it, and split it into pieces in the background.
 * The picked bitmap lives in previewHolder. The split button hands it to a BitmapSplitter, whose
 * list callback hides the loading views and forwards the pieces through a CallbackAdapter, while
 * SplitCallback handles the too-small case. All callbacks are wired before split() starts.
 */
package com.ralrobex.pic_toolslibrary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrobex.pic_toolslibrary.utils.BitmapSplitter;
import com.ralrobex.pic_toolslibrary.utils.DensityUtils;
import com.ralrobex.pic_toolslibrary.utils.ImageUtils;
import com.ralrobex.pic_toolslibrary.utils.LoadingUtils;
import com.ralrobex.pic_toolslibrary.utils.PermissionHelper;
import com.ralrobex.pic_toolslibrary.utils.PickImageCallback;
import com.wh.shandu.R;

import java.util.Arrays;
import java.util.List;

import app.click.ClickDispatcher;
import app.dispatch.CallbackAdapter;
import app.dispatch.EventRouter;

/**
 * Nine-grid: pick a picture and cut it into a 3x3 grid of pieces.
 */
public class PictureNineActivity extends AppCompatActivity {
    /**
     * Written by onActivityResult and cleared by the close button; while it is null, the split
     * button does nothing.
     */
    public static class PreviewHolder {
        public Bitmap bitmap;
    }

    /**
     * Inner class so the failure path can reach loadingLayout. It undoes the VISIBLE state set by
     * the split click and shows a short toast.
     */
    public class SplitCallback {
        public final PictureNineActivity outer = PictureNineActivity.this;

        public void onSplitFailed() {
            loadingLayout.setVisibility(View.GONE);
            Toast.makeText(outer, "图片太小，无法切割", Toast.LENGTH_SHORT).show();
        }
    }

    public final PreviewHolder previewHolder = new PreviewHolder();
    public List<ImageView> sourceImageViews;
    public List<Bitmap> pieceBitmaps;
    public ImageView[] pieceViews;
    public View loadingLayout;
    public View closeBtn;
    public View titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_nine);
        loadingLayout = findViewById(R.id.loadingLayout);
        closeBtn = findViewById(R.id.closeBtn);
        titleView = findViewById(R.id.titleView);
        // A one-element list; index 0 is the source picture view used for picking, clearing and
        // preview.
        sourceImageViews = Arrays.asList(findViewById(R.id.sourceImage));
        // Piece views in order piece0 to piece8, so pieceViews[i] is the view for the i-th id.
        int[] ids = {R.id.piece0, R.id.piece1, R.id.piece2, R.id.piece3, R.id.piece4, R.id.piece5, R.id.piece6, R.id.piece7, R.id.piece8};
        pieceViews = new ImageView[9];
        for (int i = 0; i < 9; i++) {
            pieceViews[i] = findViewById(ids[i]);
        }
        findViewById(R.id.nine_back).setOnClickListener(new ClickDispatcher(this, 5));
        // Requests permission first; PickImageCallback with code 101 leads to onActivityResult
        // below.
        sourceImageViews.get(0).setOnClickListener(v -> PermissionHelper.requestPermission(this, new PickImageCallback(this, 101)));
        closeBtn.setOnClickListener(v -> {
            previewHolder.bitmap = null;
            sourceImageViews.get(0).setImageBitmap(null);
        });
        findViewById(R.id.nine_split).setOnClickListener(v -> {
            if (previewHolder.bitmap == null) {
                return;
            }
            DensityUtils.showLoading(this);
            // Both the loading dialog and the in-layout loading view are shown, and each success
            // or failure path must hide them again.
            loadingLayout.setVisibility(View.VISIBLE);
            BitmapSplitter splitter = new BitmapSplitter(previewHolder.bitmap, new SplitCallback());
            CallbackAdapter adapter = new CallbackAdapter(splitter, 0);
            // Assigned before split(), so a result produced right away is not lost. It dismisses
            // LoadingUtils.dialog, hides loadingLayout and passes the list to the adapter.
            splitter.listCallback = list -> {
                LoadingUtils.dialog.dismiss();
                loadingLayout.setVisibility(View.GONE);
                adapter.onListLoaded(list);
            };
            splitter.errorCallback = new EventRouter(this, 0);
            splitter.split();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // Replaces any earlier picture; the preview shows whatever loadPicked returned.
            previewHolder.bitmap = ImageUtils.loadPicked(this, data);
            sourceImageViews.get(0).setImageBitmap(previewHolder.bitmap);
        }
    }
}
