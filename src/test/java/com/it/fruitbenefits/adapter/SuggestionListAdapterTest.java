/*
 * Robolectric test of SuggestionListAdapter: it builds one installed and one uninstalled
 * SubjectDto, creates and binds a holder for each position, and checks each row's name, button
 * label and left drawable. The click callback appends "position tag" to a shared list, so the
 * final assertion fixes both which views report clicks and in what order.
 */
package com.it.fruitbenefits.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.it.fruitbenefits.R;
import com.it.fruitbenefits.dto.SubjectDto;
import com.it.fruitbenefits.utils.OnClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuggestionListAdapterTest {

    @Test
    public void rowsShowNameAndButtonAndClicksReachTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String logo = "android.resource://com.it.fruitbenefits/drawable/fruit1";
        SubjectDto installed = new SubjectDto("सामान्य ज्ञान", "link", logo, "com.it.hindisamanyagyan");
        installed.setAppInstall(true);
        SubjectDto notInstalled = new SubjectDto("व्रत कथा", "link", logo, "com.it.vratkatha");
        // Final so the anonymous callback can capture it; entries land in the order the clicks
        // happen.
        final List<String> clicks = new ArrayList<>();
        SuggestionListAdapter adapter = new SuggestionListAdapter(activity, Arrays.asList(installed, notInstalled),
                new OnClickListener.OnClickCallback() {
                    @Override
                    public void onClicked(View view, int position, String tag) {
                        clicks.add(position + " " + tag);
                    }
                });
        FrameLayout parent = new FrameLayout(activity);
        // View type 0 is passed for both rows; each position gets its own holder so the two
        // bindings stay apart.
        SuggestionListAdapter.ViewHolder open = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(open, 0);
        SuggestionListAdapter.ViewHolder install = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(install, 1);

        assertEquals("सामान्य ज्ञान", open.tvClassName.getText().toString());
        assertEquals(activity.getString(R.string.open_h), open.tvButton.getText().toString());
        // Index 0 of getCompoundDrawables is the left drawable: the installed row shows none, and
        // the install row shows one.
        assertNull(open.tvButton.getCompoundDrawables()[0]);
        assertEquals("व्रत कथा", install.tvClassName.getText().toString());
        assertEquals(activity.getString(R.string.install_h), install.tvButton.getText().toString());
        assertNotNull(install.tvButton.getCompoundDrawables()[0]);

        install.tvButton.performClick();
        install.itemView.performClick();
        open.tvButton.performClick();
        // The button reports tag "item" and the row itself reports "item_view", both with the
        // bound position.
        assertEquals(Arrays.asList("1 item", "1 item_view", "0 item"), clicks);
    }
}
