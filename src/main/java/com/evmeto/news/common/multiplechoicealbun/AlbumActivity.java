/*
 * Runs as a picker that returns a result. onCreate reads the limit and the earlier choices from
 * the extras, builds the grid and the button in code, fills the grid from the media store, and
 * hands the adapter the same selectedDataList that the click listener edits. The button label is
 * refreshed after every tap. Pressing the button returns a copy of that list with RESULT_OK and
 * closes the screen; leaving any other way sets no result, so the caller gets no list.
 */
package com.evmeto.news.common.multiplechoicealbun;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evmeto.news.common.multiplechoicealbun.adpter.AlbumGridViewAdapter;

import java.util.ArrayList;

/**
 * Picks pictures from the phone's album: a grid of the pictures (newest first) with a check box
 * each, at most "selectedImgNum" of them. The pictures already chosen come in and the chosen ones
 * go back in "dataList" (the add-picture tile "show_add_new_image_btn" of the caller is left out).
 */
public class AlbumActivity extends AppCompatActivity {

    private static final String ADD_TILE = "show_add_new_image_btn";

    private final ArrayList<String> selectedDataList = new ArrayList<>();
    private int selectedImgNum = 9;
    private Button okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extras an empty bundle is used, so the limit falls back to 9 and no earlier
        // choices are loaded.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        selectedImgNum = extras.getInt("selectedImgNum", 9);
        ArrayList<String> chosen = extras.getStringArrayList("dataList");
        if (chosen != null) {
            for (String path : chosen) {
                // The caller's add-picture tile is dropped here so it never counts against the
                // limit.
                if (!ADD_TILE.equals(path)) {
                    selectedDataList.add(path);
                }
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        // Height 0 with weight 1 lets the grid take all the space the button leaves.
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        okButton = new Button(this);
        okButton.setGravity(Gravity.CENTER);
        root.addView(okButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        AlbumGridViewAdapter adapter = new AlbumGridViewAdapter(this, this, loadImages(), selectedDataList, false, -1, false);
        adapter.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CheckBox checkBox, int position, String path, boolean isChecked) {
                // Unchecking removes the path. Checking when the list already holds selectedImgNum
                // paths undoes the tick and shows a notice: with a limit of 9 and 9 chosen, a
                // tenth tap leaves 9. Otherwise the path is added unless it is already there, so
                // no path is listed twice.
                if (!isChecked) {
                    selectedDataList.remove(path);
                } else if (selectedDataList.size() >= selectedImgNum) {
                    checkBox.setChecked(false);
                    Toast.makeText(AlbumActivity.this, "最多选择" + selectedImgNum + "张图片", Toast.LENGTH_SHORT).show();
                } else if (!selectedDataList.contains(path)) {
                    selectedDataList.add(path);
                }
                updateOkButton();
            }

            @Override
            public void onSingelItemClick(CheckBox checkBox, int position, String path, boolean isChecked) {
            }
        });
        grid.setAdapter(adapter);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                // A new list is sent so the result does not share the live selection.
                bundle.putStringArrayList("dataList", new ArrayList<>(selectedDataList));
                data.putExtras(bundle);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // The first call shows the earlier choices against the limit, e.g. 3/9; okButton must
        // already exist when it runs.
        updateOkButton();
    }

    private void updateOkButton() {
        okButton.setText("完成(" + selectedDataList.size() + "/" + selectedImgNum + ")");
    }

    private ArrayList<String> loadImages() {
        ArrayList<String> paths = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        // Only the file path column is read, newest first. A null cursor or a null path gives
        // fewer entries rather than an error, and a failed query returns whatever was read so far.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    paths.add(path);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return paths;
    }
}
