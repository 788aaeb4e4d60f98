/*
 * Shows the static list of creation paths in a simple list view. On start it calls
 * EditPageClickHandler.check with request code 9. When check returns true, the activity runs its
 * own permission-result path with empty arrays. That path passes the split outcome to
 * CallbackAdapter with code 11 and then refreshes the adapter, so whatever ends up in
 * creationPaths is shown.
 */
package com.blendphotoeditor.blendphotoeditor.blendermixer.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.wh.shandu.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.dispatch.CallbackAdapter;
import editpage.EditPageClickHandler;

/**
 * The saved blend pictures, newest first.
 */
public final class MyCreationListPageActivity extends AppCompatActivity {
    /**
     * Static and backing the adapter directly, so its contents outlive the activity. Any change to
     * it must be followed by notifyDataSetChanged.
     */
    public static ArrayList<String> creationPaths = new ArrayList<>();
    public String folderName = "MyCreation";
    public File[] files;
    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, creationPaths);
        ((ListView) findViewById(R.id.creationList)).setAdapter(adapter);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        if (EditPageClickHandler.check(this, 9, granted, denied)) {
            // Passes empty arrays, so split gets no permissions to sort into the two lists.
            onRequestPermissionsResult(9, new String[0], new int[0]);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Runs for every permission answer, whatever the request code.
        new CallbackAdapter(this, 11).onResult(EditPageClickHandler.split(permissions, grantResults, granted, denied), granted, denied);
        // Refreshes after CallbackAdapter runs so that the list reflects the current
        // creationPaths.
        adapter.notifyDataSetChanged();
    }
}
