/*
 * Shows the bitmap held in FirstEditPageActivity.resultBitmap on the second blend screen. When
 * that field is null, the image view shows nothing.
 */
package com.blendphotoeditor.blendphotoeditor.blendermixer.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.wh.shandu.R;

/**
 * Blend editor, second page: shows the snapshot of the first page's edit area.
 */
public final class SecondEditPageActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_edit_page);
        ((ImageView) findViewById(R.id.resultImage)).setImageBitmap(FirstEditPageActivity.resultBitmap);
    }
}
