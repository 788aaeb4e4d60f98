/*
 * Runs the first blend-editor screen. It wires the photo tab to EditPageClickHandler, the next
 * button to EditLauncher and the creation button to the list screen. A picked image returns
 * through onActivityResult under request code 100 and is shown in the photo view. Permission
 * answers are split into granted and denied lists and then routed by request code. Code 7 goes to
 * EditPageClickHandler through EventRouter, and code 8 goes to EditLauncher through
 * CallbackAdapter.
 */
package com.blendphotoeditor.blendphotoeditor.blendermixer.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.wh.shandu.R;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.CallbackAdapter;
import app.dispatch.EventRouter;
import editor.EditLauncher;
import editpage.EditPageClickHandler;

/**
 * Blend editor, first page: pick a photo into the edit area, then go on to the second page.
 */
public final class FirstEditPageActivity extends AppCompatActivity {
    /**
     * Static and read by SecondEditPageActivity, which displays it. This class never assigns it.
     */
    public static Bitmap resultBitmap;
    public String editMode = "0";
    public View editLayout;
    public ImageView photoImage;
    public ImageView photoTab;
    public ImageView backgroundTab;
    public ImageView blendTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_edit_page);
        editLayout = findViewById(R.id.editLayout);
        photoImage = findViewById(R.id.photoImage);
        photoTab = findViewById(R.id.photoTab);
        backgroundTab = findViewById(R.id.backgroundTab);
        blendTab = findViewById(R.id.blendTab);
        // Puts all three tabs in their unpressed images before any of them is tapped.
        resetViews();
        photoTab.setOnClickListener(new EditPageClickHandler(this));
        findViewById(R.id.next).setOnClickListener(new EditLauncher(this));
        findViewById(R.id.myCreation).setOnClickListener(v -> startActivity(new Intent(this, MyCreationListPageActivity.class)));
    }

    public void resetViews() {
        photoTab.setImageResource(R.drawable.photo_unpress);
        backgroundTab.setImageResource(R.drawable.bg_unpress);
        blendTab.setImageResource(R.drawable.blend_unpress);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled. A cancelled pick or missing data leaves the photo
        // unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            photoImage.setImageURI(data.getData());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // split fills both lists and returns whether everything was granted. Request codes other
        // than 7 and 8 are dropped after the split.
        boolean all = EditPageClickHandler.split(permissions, grantResults, granted, denied);
        if (requestCode == 7) {
            new EventRouter(new EditPageClickHandler(this), 0).onResult(all, granted, denied);
        } else if (requestCode == 8) {
            new CallbackAdapter(new EditLauncher(this), 10).onResult(all, granted, denied);
        }
    }
}
