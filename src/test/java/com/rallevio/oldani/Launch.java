/*
 * Boots the app as a launcher would. It asks the package manager for the package's launch intent,
 * loads the activity class that intent names and builds it with the intent. It then prints the
 * action bar title in brackets and each grid cell's name, indented. It asserts nothing, and it
 * assumes the launcher activity is an AppCompatActivity with a grid of id gv_ani.
 */
package com.rallevio.oldani;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the manifest's launcher activity under Robolectric and prints its screen.
 * Its name matches no test pattern, so only `mvn -q test -Dtest=Launch` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the manifest names a class that is not an
        // Activity.
        Class<? extends Activity> launcherClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        AppCompatActivity act = (AppCompatActivity) Robolectric.buildActivity(launcherClass, launcher).setup().get();

        System.out.println("[" + act.getSupportActionBar().getTitle() + "]");
        GridView grid = act.findViewById(R.id.gv_ani);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_name);
            System.out.println("  " + name.getText());
        }
    }
}
