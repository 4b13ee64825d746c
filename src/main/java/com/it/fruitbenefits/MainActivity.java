/*
 * Hosts every screen in R.id.container. onCreate first shows the SpalshScreen fragment, and
 * replaceFragment swaps fragments. onBackPressed uses the back-stack depth to decide whether to
 * pop, ask before exiting, or fall back to the default behavior.
 */
package com.it.fruitbenefits;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.it.fruitbenefits.utils.DialogYesNoRate;
import com.it.fruitbenefits.utils.OnDialogRateConfirmListener;
import com.it.fruitbenefits.utils.Utilities;

public class MainActivity extends AppCompatActivity {
    Context context;
    Utilities utilities;
    /**
     * Kept as a field so the anonymous listener's onNo can dismiss the same dialog it belongs to.
     */
    DialogYesNoRate dialogYesNo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context=getApplicationContext();
        utilities=Utilities.getInstance(context);
        replaceFragment(R.id.container,new SpalshScreen(),"SpalshScreen");
    }

    public void replaceFragment(int containerViewId, Fragment fragment, String fragmentTag) {
        // commitAllowingStateLoss lets this run even after the activity state is saved, where
        // commit() would throw; the transaction is not added to the back stack.
        getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment, fragmentTag).commitAllowingStateLoss();

    }
@Override
public void onBackPressed() {
    FragmentManager fragmentManager = getSupportFragmentManager();

    Fragment mFragment = fragmentManager.findFragmentById(R.id.container);
    String tag = mFragment.getTag();

    // With exactly one entry left, back shows the exit/rate dialog instead of popping; with more
    // entries, one is popped.
    if (fragmentManager.getBackStackEntryCount() > 0) {
        if (fragmentManager.getBackStackEntryCount() == 1) {
            dialogYesNo = new DialogYesNoRate(MainActivity.this, getString(R.string.yes), getString(R.string.no), getString(R.string.rate_us), getString(R.string.confirm_h), getString(R.string.exit_app), new OnDialogRateConfirmListener() {
                @Override
                public void onYes() {
                    utilities.exit();
                }

                @Override
                public void onNo() {
                    dialogYesNo.dismiss();
                }

                @Override
                public void onRate() {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.it.fruitbenefits"));
                    startActivity(intent);
                }
            });
            dialogYesNo.show();
        } else {
            fragmentManager.popBackStack();
        }
    } else {
        // With an empty back stack, back is ignored while the splash fragment is showing and
        // otherwise gets the default activity handling.
        if (!tag.equalsIgnoreCase("SpalshScreen")) {
            super.onBackPressed();
        }
    }
}

}
