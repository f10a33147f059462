/*
 * Builds a four-row menu from the InteractionEntity extra, appends each row's unread count, and
 * opens a different screen for each row. The row order set in initData must match the position
 * checks in the click listener: 0 comments, 1 tip-offs, 2 questions, 3 activities. Without the
 * extra, every row shows without a count.
 */
package com.evmeto.news.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evmeto.news.R;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.activites.ui.MyActivitesContainerActivity;
import com.evmeto.news.baoliao.ui.MySourceReplyListActivity;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.memberCenter.beans.AccountBaseInfo;
import com.evmeto.news.memberCenter.ui.MyMemberCenterActivity;
import com.evmeto.news.political.ui.MyPoliticalListActivity;
import com.evmeto.news.util.NetworkUtils;

import java.util.ArrayList;

/**
 * "My interactions": the replies to my comments, tip-offs and questions and my activities, each
 * with its unread count from the "interaction" extra, each opening its own list.
 */
public class MyInteractionActivity extends BaseActivity {

    /**
     * interaction is null when the extra is absent, and every read in initData guards against
     * that.
     */
    private AccountBaseInfo.InteractionEntity interaction;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_interaction;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A bundle without "interaction" yields null here rather than failing.
        interaction = (AccountBaseInfo.InteractionEntity) extras.getSerializable("interaction");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        setStatusBar();
        ArrayList<String> items = new ArrayList<>();
        // Each label gets its count appended; for example, 3 comment replies shows the comment
        // label followed by " (3)".
        items.add(getString(R.string.my_interaction_comment) + count(interaction == null ? 0 : interaction.getCommentReply()));
        items.add(getString(R.string.my_tipoffs) + count(interaction == null ? 0 : interaction.getTipoffReply()));
        items.add(getString(R.string.my_interaction_politics) + count(interaction == null ? 0 : interaction.getPoliticsReply()));
        items.add(getString(R.string.my_interaction_activity) + count(interaction == null ? 0 : interaction.getActivityReply()));
        ListView listView = findViewById(R.id.my_interaction_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Each branch sets the target class and adds its own extras to one shared bundle,
                // which is attached after the chain.
                if (position == 0) {
                    intent.setClass(mContext, MyMemberCenterActivity.class);
                    bundle.putInt("mctype", 1);
                } else if (position == 1) {
                    intent.setClass(mContext, MySourceReplyListActivity.class);
                    bundle.putString("columnName", getString(R.string.my_tipoffs));
                } else if (position == 2) {
                    // This row passes three extras: the label as columnName, the isMyPolitical
                    // flag, and a NewColumn built on the spot.
                    intent.setClass(mContext, MyPoliticalListActivity.class);
                    // as the user centre opens "my questions": the list takes a column of its own
                    NewColumn myPolitical = new NewColumn();
                    myPolitical.columnName = getString(R.string.my_interaction_politics);
                    myPolitical.columnID = -1;
                    bundle.putString("columnName", getString(R.string.my_interaction_politics));
                    bundle.putBoolean("isMyPolitical", true);
                    bundle.putSerializable("column", myPolitical);
                } else {
                    intent.setClass(mContext, MyActivitesContainerActivity.class);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Counts of zero or below add nothing, so 0 shows the bare label and 5 adds " (5)".
     */
    private String count(int unread) {
        return unread > 0 ? " (" + unread + ")" : "";
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.my_interaction_title);
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
