/*
 * Lists the file names of the local works and plays the tapped one; the list is refilled from
 * ColumnDataManager each time the screen resumes, so videos made in the meantime appear. A button
 * opens the drafts screen.
 */
package com.android.project.ui.works;

import android.app.Activity;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.project.R;
import com.android.project.ui.DraftsActiviry;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.manager.ColumnDataManager;

import java.io.File;

/**
 * The local works; a tap plays one.
 */
public class WorksActiviry extends BaseActivity {
    private ArrayAdapter<String> adapter;

    public static void jump(Activity activity) {
        activity.startActivity(new Intent(activity, WorksActiviry.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_works;
    }

    @Override
    protected void initViewsAndEvents() {
        ListView listView = findViewById(R.id.activity_works_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        // position indexes the manager's list, which holds because the adapter was filled from
        // that same list in the same order.
        listView.setOnItemClickListener((parent, view, position, id) ->
                VideoActivity.jump(this, ColumnDataManager.getInstance().getWorks().get(position).getPath()));
        findViewById(R.id.activity_works_draftsBtn).setOnClickListener(v -> DraftsActiviry.jump(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first fill happens here too.
        ColumnDataManager.getInstance().checkNewData();
        adapter.clear();
        for (File work : ColumnDataManager.getInstance().getWorks()) {
            adapter.add(work.getName());
        }
    }
}
